/*
 * Shows a two-page pager, attendance then shift, whose tabs live in the activity's shared top-bar
 * tab layout rather than in this fragment's own layout. onCreateView hides the top-bar buttons,
 * builds the pager and tabs, gets an activity-scoped TeamSummaryViewModel and registers a back
 * handler. The pause/resume and start/stop callbacks show and hide activity-owned views (the tab
 * layout and the user ID text), because those views outlive this screen. onDestroyView detaches
 * the tab mediator, and the back handler clears the adapter's fragments before leaving the
 * dashboard.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.FragmentDashboardNavBinding;

import java.util.ArrayList;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance.AttendanceFragment;
import fenbevia.co.in.sensephone.ui3.nav_dashboard.shift.ShiftFragment;

import app.expense.FragmentPagerAdapter;

import app.util.AppUtils;

import app.viewmodel.TeamSummaryViewModel;

public class DashboardNavFragment extends Fragment {
    FragmentDashboardNavBinding binding;
    FragmentPagerAdapter adapter;
    TabLayout tabLayout;
    TeamSummaryViewModel viewModel;
    TabLayoutMediator tabLayoutMediator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardNavBinding.inflate(inflater, container, false);

        // The tab layout is looked up in the activity, so any visibility change here also affects
        // other screens until it is reset.
        tabLayout = requireActivity().findViewById(R.id.topBar_tabLayout);

        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);

        setupViewPager();
        // Scoping to the activity gives every fragment in the same activity the same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(TeamSummaryViewModel.class);
        Log.i("stating", "onCreate nav dashboard");

        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed and
        // added again on each onCreateView.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        return binding.getRoot();
    }

    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AttendanceFragment());
        fragments.add(new ShiftFragment());


        // Titles are matched to pages by index, so this order must match the fragments list:
        // position 0 is attendance and position 1 is shift.
        ArrayList<Integer> tabTitles = new ArrayList<>();
        tabTitles.add(R.string.attendance);
        tabTitles.add(R.string.shift);

        adapter = new FragmentPagerAdapter(null, fragments, requireActivity());
        binding.viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through tab taps.
        binding.viewPager.setUserInputEnabled(false);

        tabLayout.setVisibility(View.VISIBLE);

        tabLayoutMediator = new TabLayoutMediator(tabLayout, binding.viewPager, (tab, position) -> {
            setTabText(tabTitles, tab, position);
        });
        // Attaching creates one tab per adapter page and calls the lambda for each position to set
        // its title.
        tabLayoutMediator.attach();
    }

    private static void setTabText(ArrayList<Integer> tabTitles, TabLayout.Tab tab, int position) {
        // tabTitles has two entries, so a position of 2 or higher throws
        // IndexOutOfBoundsException.
        tab.setText(tabTitles.get(position));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared tabs so the next screen does not show them.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);
        // Restores the tabs hidden in onPause.
        tabLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStart() {
        super.onStart();
        // getActivity is null if the fragment is detached, so the lookup is skipped then.
        if (getActivity() != null)
            getActivity().findViewById(R.id.topBar_userIDTv).setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null)
            getActivity().findViewById(R.id.topBar_userIDTv).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabLayoutMediator != null) {
            // Detaching removes the mediator's listeners from the pager and tab layout, and
            // nulling it makes a second call do nothing.
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
    }

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Disabling first stops this callback from catching later back presses.
            setEnabled(false);
            adapter.clearFragments();
            // The pop is inclusive, so the nav_dashboard destination itself is removed as well.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_dashboard, true);
        }
    };
}
