/*
 * Shows the leave section as two pages in a ViewPager2 whose tabs sit on the activity's shared
 * top-bar TabLayout, and keeps the leave data in the activity-scoped LeaveViewModel current.
 * onCreateView hides the bottom navigation, builds the pager and tab mediator, and wires the
 * top-bar add button to open the leave request screen. Each onResume injects the repository, then
 * starts two fetches for the current calendar year and stores each successful result in the view
 * model. The shared tab layout is shown on resume and hidden on pause, because other screens use
 * the same activity view. A back press clears the pager's fragments and pops the whole nav_leave
 * destination.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.LeaveNavBinding;

import repository.LeaveRepository;

import leave.ui.LeaveHistoryFragment;
import leave.ui.LeaveListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import app.expense.FragmentPagerAdapter;

import app.util.AppUtils;

import app.viewmodel.LeaveViewModel;

public class LeaveNavFragment extends Fragment {

    TabLayout tabLayout;
    TabLayoutMediator tabLayoutMediator;
    @Inject
    LeaveRepository leaveRepo;
    FragmentPagerAdapter pagerAdapter;
    NavController navController;
    /**
     * Disables itself before popping so that it does not catch later back presses, then pops
     * nav_leave inclusively, leaving this screen entirely rather than paging back inside it.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            this.setEnabled(false);
            pagerAdapter.clearFragments();
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .popBackStack(R.id.nav_leave, true);
        }
    };
    private LeaveNavBinding binding;
    LeaveViewModel leaveViewModel;

    /**
     * The titles list is built in the same order as the fragments list, so position 0 labels
     * LeaveListFragment "History" and position 1 labels LeaveHistoryFragment "Overview".
     */
    private static void setTabTitle(ArrayList<String> titles, TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void onAddClicked(View view) {

        navController.navigate(R.id.leave_request_fragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = LeaveNavBinding.inflate(inflater, container, false);
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);

        // The tab layout belongs to the activity, not this binding, and it must be found before
        // setupTabs, which attaches the mediator to it.
        tabLayout = requireActivity().findViewById(R.id.topBar_tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        setupTabs();
        setupTopBar();

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);


        // Registered against the view lifecycle, so the callback is removed when this view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        return binding.getRoot();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediator holds this view's pager on the activity's tab layout, which outlives it.
        tabLayoutMediator.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden here because the activity's tab layout would otherwise stay visible over whatever
        // screen comes next.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        tabLayout.setVisibility(View.VISIBLE);
        // The range covers the whole current year, written as year-01-01 to year-12-31 in
        // yyyy-MM-dd form. leaveRepo is injected just below, on every resume and before its first
        // use, so it is null until the first onResume.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String currentStart= year +"-01-01";
        String currentEnd = year+"-12-31";

        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().injectLeaveNav(this);
        leaveViewModel = new ViewModelProvider(requireActivity()).get(LeaveViewModel.class);



        // Both requests run at once. Leaves taken go through handleOverviewResult and the year
        // overview through handleHistoryResult, and each stores its own map in the view model.
        leaveRepo.fetchLeavesTaken(currentStart, currentEnd)
                .addOnCompleteListener((task) -> {
                    handleOverviewResult(task);
                });


        leaveRepo.fetchLeaveOverview(year).addOnCompleteListener((task) -> {
            handleHistoryResult(task);
        });
    }



    private void setupTopBar() {

        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.VISIBLE, View.GONE, View.GONE, View.GONE);
        requireActivity().findViewById(R.id.topBar_add_btn).setOnClickListener(this::onAddClicked);

    }

    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LeaveListFragment());
        fragments.add(new LeaveHistoryFragment());

        ArrayList<String> titles = new ArrayList<>();
        titles.add("History");
        titles.add("Overview");

        // The fragment's arguments pass through to the adapter, and swiping is turned off so that
        // pages change only through the tabs.
        pagerAdapter = new FragmentPagerAdapter(getArguments(), fragments, requireActivity());

        binding.viewPager2.setAdapter(pagerAdapter);
        binding.viewPager2.setUserInputEnabled(false);


        tabLayoutMediator = new TabLayoutMediator(tabLayout, binding.viewPager2, (tab, position) -> {
            setTabTitle(titles, tab, position);
        });

        tabLayoutMediator.attach();


    }

    private void handleOverviewResult(Task<HashMap<String, LeavesTaken>> task) {

        // A failed task is ignored, so the view model keeps whatever it held before.
        if (task.isSuccessful()) {

            HashMap<String, LeavesTaken> overview = task.getResult();
            leaveViewModel.setLeavesTaken(overview);
        }
    }

    private void handleHistoryResult(Task<HashMap<String, LeaveOverview>> task) {
        if (task.isSuccessful()) {

            HashMap<String, LeaveOverview> overview = task.getResult();
            leaveViewModel.setLeaveOverview(overview);
        }
    }


}
