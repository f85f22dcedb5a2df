/*
 * Hosts the task list in a ViewPager2 with a single TaskFragmentV2 page and swiping turned off,
 * and sets the activity's top bar and bottom navigation for it. onCreateView builds the pager,
 * gets three activity-scoped view models, tracks a value from the date view model, and registers a
 * back handler tied to the view's lifecycle. Back either just pops the nav stack or, outside the
 * client-centric and start-task flows, also clears the pager and resets TaskMapListViewModel.
 * onDestroyView cancels any running search and hides the task top bar.
 */
package fenbevia.co.in.sensephone.ui3.nav_task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import belrara.viewmodel.TaskSearchViewModel;

import app.binding.FragmentTaskNavBinding;

import java.util.ArrayList;

import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;

import taskmap.TaskMapListViewModel;

import app.viewmodel.DateRangeViewModel;

import app.expense.FragmentPagerAdapter;

import app.util.AppUtils;

public class TaskNavFragment extends Fragment {
    TaskSearchViewModel taskViewModel;
    TaskMapListViewModel navigationViewModel;
    /**
     * Starts at 4 and is overwritten by each integer the start-date LiveData emits.
     */
    int selectedTab = 4;
    /**
     * A field, so it outlives the view; setupViewPager clears it before adding the page.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentTaskNavBinding binding;
    FragmentPagerAdapter pagerAdapter;
    DateRangeViewModel selectedTabViewModel;
    /**
     * Created enabled; because it is added with the view lifecycle owner, it is removed when the
     * view is destroyed.
     */
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // With either argument flag set, back only pops the nav stack and leaves the pager and
            // view model alone.
            if (getArguments() != null && (getArguments().getBoolean("navFromClientCentricTask") || getArguments().getBoolean("start-task"))) {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
            } else {
                // Disabling first lets a further back press reach the next handler while this view
                // is being torn down.
                this.setEnabled(false);
                pagerAdapter.clearFragments();
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
                // Reset after the pop, so the map/list state starts fresh on the next visit.
                navigationViewModel.reset();
            }
        }
    };

    private void onTabSelected(Integer selectedTabId) {
        this.selectedTab = selectedTabId;
    }


    private void setupViewPager() {
        // Without the clear, a recreated view would add a second TaskFragmentV2 to the list kept
        // from the last one.
        fragments.clear();
        fragments.add(new TaskFragmentV2());
        Bundle args = getArguments();
        // When the fragment has no arguments, null is passed to the adapter explicitly.
        if (args != null) {
            pagerAdapter = new FragmentPagerAdapter(args, fragments, requireActivity());
        } else {
            pagerAdapter = new FragmentPagerAdapter(null, fragments, requireActivity());
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only in code.
        binding.viewPager.setUserInputEnabled(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTaskNavBinding.inflate(inflater, container, false);
        setupViewPager();
        AppUtils.setTopBarIconsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        requireActivity().findViewById(R.id.topBar_import_contacts).setVisibility(View.GONE);
        AppUtils.setTopBarSearchVisibility(getActivity(), View.GONE);
        AppUtils.setTaskTopBarVisibility(getActivity(), View.VISIBLE);
        AppUtils.setTopBarMenuVisibility(getActivity(), View.GONE);
        // Only the client-centric flag hides the bottom bar; the start-task flag alone leaves it
        // visible.
        if (getArguments() != null && getArguments().getBoolean("navFromClientCentricTask")) {
            AppUtils.setBottomNavigationVisibility(requireActivity(), View.GONE);
        } else {
            AppUtils.setBottomNavigationVisibility(requireActivity(), View.VISIBLE);
        }
        // Scoped to the activity, so these instances are shared with other fragments in it and
        // outlive this fragment.
        selectedTabViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        taskViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(TaskSearchViewModel.class);
        navigationViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(TaskMapListViewModel.class);
        selectedTabViewModel.getStartDateLive().observe(getViewLifecycleOwner(), this::onTabSelected);
        // Tied to the view lifecycle, so each recreated view registers the same callback again.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set in onCreateView, so non-null here; the search is cancelled whenever the view goes,
        // not only when leaving the screen.
        taskViewModel.cancelSearch();
        AppUtils.setTaskTopBarVisibility(getActivity(), View.GONE);
    }
}
