/*
 * Presents the expense section as tabs over a ViewPager2, with one page for each section the
 * preferences enable, in the fixed order expense, conveyance, advance. It uses the activity's tab
 * layout, toolbar and top-bar add button, which other screens share. onCreateView loads the
 * preferences and the activity-scoped ConveyanceViewModel, then builds the tabs, the page listener
 * and the add button. Page changes report the selected section to the view model, and the add
 * button opens the add screen for the current page. Resume and pause set the view model's refresh
 * flag, and back leaves the whole section.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.FragmentExpenseNavBinding;

import model.ExpenseTab;

import expenses.advance.ui.AdvanceFragment;

import java.util.ArrayList;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.ui3.nav_expense.conveyance.ConveyanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_expense.expense.ExpenseFragment;

import app.viewmodel.ConveyanceViewModel;

import app.expense.FragmentPagerAdapter;

import app.util.SensephonePreferences;
import app.util.AppUtils;

public class ExpenseNavFragment extends Fragment {

    String fragmentTag = "ExpenseMainFragment";
    TabLayout tabLayout;
    TabLayoutMediator tabLayoutMediator;
    private MaterialToolbar toolbar;
    FragmentExpenseNavBinding binding;
    FragmentPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    NavController navController;
    /**
     * -1 means no page has been selected yet; onAddClicked ignores clicks until onPageSelected
     * stores a real index.
     */
    int currentPosition = -1;
    ConveyanceViewModel viewModel;
    SensephonePreferences appConfig;
    /**
     * Set in onAttach and cleared on the first onResume, so onResume can tell its first call from
     * later calls while the fragment stays attached.
     */
    boolean isAttached = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentExpenseNavBinding.inflate(inflater, viewGroup, false);
        tabLayout = requireActivity().findViewById(R.id.topBar_tabLayout);
        toolbar = requireActivity().findViewById(R.id.toolbarNewUnolo);

        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(ConveyanceViewModel.class);
        // This must run before setupTabs, which reads appConfig to decide which pages exist.
        appConfig = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();

        setupTabs();
        setupViewPager();
        setupAddButton();
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        // Because the callback is tied to the view lifecycle owner, it is removed when this view
        // is destroyed.
        requireActivity().getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), backPressedCallback);

        return binding.getRoot();
    }

    // Leaves the expense section by popping it off the back stack
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Disabling the callback first stops it from taking later back presses, so those reach
            // the dispatcher's other handlers.
            setEnabled(false);
            pagerAdapter.clearFragments();
            Navigation.findNavController(requireActivity(),
                    R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.nav_expense, true);
        }
    };

    private void setupViewPager() {
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the same index leaves the view model untouched; only a real change
                // of page reports a new tab.
                if (currentPosition != position) {
                    // The view model expects the position the page would have with every section
                    // enabled, so it is taken from the page's fragment type.
                    Fragment page = fragments.get(position);
                    // For example, with expenses off and conveyances and advances on, page 0 is a
                    // ConveyanceFragment and maps to 1. Page 1 is an AdvanceFragment and falls
                    // through to 2.
                    int tabPosition = page instanceof ExpenseFragment ? 0
                            : page instanceof ConveyanceFragment ? 1 : 2;
                    viewModel.setSelectedTab(ExpenseTab.fromPosition(tabPosition));
                }
                currentPosition = position;
            }
        });
    }

    /**
     * tabTitle holds string resource ids in page order, so the mediator's position indexes the
     * titles and the fragments alike.
     */
    private static void applyTabTitle(ArrayList<Integer> tabTitle, TabLayout.Tab tab, int position) {
        tab.setText(tabTitle.get(position));
    }

    private void onAddClicked(View view) {
        // binding is null after onDestroy, and currentPosition is -1 before any page has been
        // selected.
        if (binding == null || currentPosition == -1) return;
        // Each branch needs both the section's preference and a matching page type. A click on a
        // page whose section is now disabled does nothing.
        if (AppUtils.isExpensesEnabled(appConfig) && fragments.get(currentPosition) instanceof ExpenseFragment) {
            if (navController != null)
                navController.navigate(R.id.addExpenseFragment);
        } else if (AppUtils.isConveyancesEnabled(appConfig) && fragments.get(currentPosition) instanceof ConveyanceFragment) {
            if (navController != null)
                navController.navigate(R.id.addConveyanceFragment);
        } else if ((AppUtils.isAdvancesEnabled(appConfig) && fragments.get(currentPosition) instanceof AdvanceFragment)) {
            if (navController != null)
                navController.navigate(R.id.add_advance_fragment);
        }
    }


    private void setupTabs() {
        // The list is cleared because onCreateView runs again when the view is rebuilt from the
        // back stack; without this, the pages would be appended twice.
        fragments.clear();
        ArrayList<Integer> list = new ArrayList<>();
        int tabCount = 0;
        if (AppUtils.isExpensesEnabled(appConfig)) {
            fragments.add(ExpenseFragment.newInstance());
            list.add(R.string.expense);
            tabCount++;
        }
        if (AppUtils.isConveyancesEnabled(appConfig)) {
            fragments.add(ConveyanceFragment.newInstance());
            list.add(R.string.conveyance);
            tabCount++;
        }
        if (AppUtils.isAdvancesEnabled(appConfig)) {
            fragments.add(AdvanceFragment.newInstance());
            list.add(R.string.advance);
            tabCount++;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            pagerAdapter = new FragmentPagerAdapter(bundle, fragments, requireActivity());
        } else {
            pagerAdapter = new FragmentPagerAdapter(null, fragments, requireActivity());
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off, so pages change only when a tab is tapped.
        binding.viewPager.setUserInputEnabled(false);
        tabLayoutMediator = new TabLayoutMediator(tabLayout, binding.viewPager, (tab, position) -> {
            applyTabTitle(list, tab, position);
        });
        tabLayoutMediator.attach();
        // With a single section the tabs are hidden and its title goes to the toolbar
        if (tabCount == 1) {
            tabLayout.setVisibility(View.GONE);
            // With exactly one section, list holds one title. The toolbar shows that section's
            // name, for example the conveyance title when only conveyances are enabled.
            toolbar.setTitle(getString(list.get(0)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            toolbar.setTitle(getString(R.string.expense));
        }
    }

    private void setupAddButton() {
        // Only the first top bar button is shown.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.VISIBLE, View.GONE, View.GONE, View.GONE);
        View topBarAddBtn = requireActivity().findViewById(R.id.topBar_add_btn);
        // The listener is set on the activity's shared button, so it replaces whatever listener
        // the previous screen set.
        topBarAddBtn.setOnClickListener(view -> onAddClicked(view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab layout belongs to the activity, so it is hidden here to keep it off the screens
        // that follow.
        if (tabLayout != null)
            tabLayout.setVisibility(View.GONE);
        // The mediator holds this view's pager on that tab layout, so it is detached with the view.
        tabLayoutMediator.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        currentPosition = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);
        if (getActivity() != null)
            getActivity().findViewById(R.id.topBar_userIDTv).setVisibility(View.GONE);

        // The first resume after attaching starts on the expense tab
        if (!isAttached) {
            // Later resumes while the fragment is still attached ask the view model to refresh.
            // One such case is coming back from an add screen reached through navController.
            viewModel.setShouldRefresh(true);
        } else {
            // On the first resume the view model's tab is reset to Expense, whatever the previous
            // visit left behind.
            viewModel.setSelectedTab(ExpenseTab.Expense);
            viewModel.setShouldRefresh(false);
            isAttached = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refresh flag is cleared on pause, so it is only true between a non-first resume and
        // the next pause.
        viewModel.setShouldRefresh(false);
    }
}
