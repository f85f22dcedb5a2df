/*
 * Shows calls, meetings and tasks from ActivityRepository in an overdue list and an upcoming list,
 * filtered by kind and by a date range chosen through the activity-scoped DealListViewModel.
 * loadActivities turns the date filter into a list of day timestamps and switches which LiveData
 * is observed. ActivitiesObserver debounces emissions with a 100 ms Timer, and RefreshTask posts
 * showActivities to the UI thread. showActivities keeps only items whose first status equals the
 * value stored in preferences for their type, drops items of other kinds, and splits the rest by
 * finish time against now. Floating buttons open the create screens, and a side drawer holds the
 * filters.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.databinding.ActivityBaseBinding;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.DrawerController;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity;
import fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity;

public class ActivityBaseFragment extends Fragment {
    @Inject ActivityRepository activityRepository;
    DealListViewModel filterViewModel;
    ActivityBaseBinding binding;
    private ActivityAdapter<ActivityBase> overdueAdapter;
    private ActivityAdapter<ActivityBase> upcomingAdapter;
    /**
     * Null until the first loadActivities call; a request for the same filter skips the repository
     * query.
     */
    private ActivityFilter currentFilter;
    /**
     * The three status filters are read once per view from preferences and default to -1.
     */
    private int callStatusFilter;
    private int meetingStatusFilter;
    private int taskStatusFilter;

    /**
     * Null means every kind is shown.
     */
    private AppUtils.EntityType activityKindFilter = null;

    private LiveData<List<ActivityBase>> activitiesLiveData;

    /**
     * A single instance is reused across filter changes, so its pending refresh and timer carry
     * over when the observed LiveData is swapped.
     */
    private ActivitiesObserver activitiesObserver = new ActivitiesObserver();

    @Override
    public void onAttach(Context context) {
        // The injected repository must be set before onCreateView calls loadActivities.
        super.onAttach(context);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().injectActivityBaseFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityBaseBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        overdueAdapter = new ActivityAdapter<>(this.getActivity(), null);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.overdueList.setLayoutManager(layoutManager);
        binding.overdueList.setAdapter(overdueAdapter);
        binding.overdueList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ViewCompat.setNestedScrollingEnabled(binding.overdueList, false);

        upcomingAdapter = new ActivityAdapter<>(this.getActivity(), null);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.upcomingList.setLayoutManager(layoutManager1);
        binding.upcomingList.setAdapter(upcomingAdapter);
        binding.upcomingList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ViewCompat.setNestedScrollingEnabled(binding.upcomingList, false);

        // The controller is attached here and again on every drawer toggle.
        final DrawerController drawerController = new DrawerController();
        drawerController.attach(root, getActivity());
        binding.filterButton.setOnClickListener(v -> toggleDrawer(drawerController, root, v));
        binding.createCallButton.setOnClickListener(this::onCreateCallClicked);
        binding.createMeetingButton.setOnClickListener(this::onMeetingClicked);
        binding.createTaskButton.setOnClickListener(this::onTaskClicked);
        root.findViewById(R.id.tv_reset_filter).setOnClickListener(v -> resetFilter());

        // Changes to these stored statuses take effect only when the view is recreated.
        PreferenceStore preferenceStore = new PreferenceStore(getContext());
        meetingStatusFilter = preferenceStore.getInt("smpoi", -1);
        callStatusFilter =  preferenceStore.getInt("sccoi", -1);
        taskStatusFilter =  preferenceStore.getInt("stcoi", -1);

        filterViewModel = new ViewModelProvider(requireActivity()).get(DealListViewModel.class);
        // Both LiveData values are delivered again whenever the view starts, so the filters are
        // reapplied each time.
        filterViewModel.getKindFilter().observe(getViewLifecycleOwner(), s -> applyTypeFilter(s));
        filterViewModel.getStatusFilter().observe(getViewLifecycleOwner(), s -> applyFilter(s));
        // The initial load uses ALL; a later status emission of "five" maps to the same filter and
        // only re-observes the data.
        loadActivities(ActivityFilter.ALL);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Maps "one" to all kinds, "two" to calls, "three" to meetings and "four" to tasks; any other
     * value means all kinds. The value must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void applyTypeFilter(String filter) {
        switch (filter) {
            case "one":
                activityKindFilter = null;
                break;
            case "two":
                activityKindFilter = AppUtils.EntityType.Call;
                break;
            case "three":
                activityKindFilter = AppUtils.EntityType.Meeting;
                break;
            case "four":
                activityKindFilter = AppUtils.EntityType.Task;
                break;
            default:
                activityKindFilter = null;
                break;
        }

        // Refilters the last loaded value without querying the repository again.
        refreshList();
    }

    /**
     * Maps "five" to ALL, "six" to OVERDUE, "seven" to TODAY, "eight" to TOMORROW, "nine" to
     * THIS_WEEK and "ten" to NEXT_WEEK; any other value means ALL.
     */
    private void applyFilter(String filter) {
        ActivityFilter statusFilter;
        switch (filter) {
            case "five":
                statusFilter = ActivityFilter.ALL;
                break;
            case "six":
                statusFilter = ActivityFilter.OVERDUE;
                break;
            case "seven":
                statusFilter = ActivityFilter.TODAY;
                break;
            case "eight":
                statusFilter = ActivityFilter.TOMORROW;
                break;
            case "nine":
                statusFilter = ActivityFilter.THIS_WEEK;
                break;
            case "ten":
                statusFilter = ActivityFilter.NEXT_WEEK;
                break;
            default:
                statusFilter = ActivityFilter.ALL;
                break;
        }

        loadActivities(statusFilter);
        // After a filter change, refreshList reads the newly assigned LiveData, whose value may
        // still be null. That shows the empty view until the observer's refresh arrives.
        refreshList();
    }

    @OnClick(R.id.tv_reset_filter)
    public void resetFilter() {
        filterViewModel.setKindFilter("one");
        filterViewModel.setStatusFilter("five");
    }

    private void refreshList() {
        // Reapply...
        showActivities(activitiesLiveData.getValue());
    }

    private void showActivities(List<ActivityBase> activities) {
        // No data at all shows emptyView; filterEmptyView is reserved for the case where data
        // exists but every item fails its status filter.
        if (activities == null || activities.size() == 0) {
            binding.filterEmptyView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        } else {
            // Create a new list filtered based on current setup....
            List<ActivityBase> filtered = new ArrayList<>();
            for (ActivityBase activityBase : activities) {

                // Items are dispatched on the name of their entity type; any type other than
                // Calls, Meetings and SFATasks is dropped.
                switch (activityBase.getEntityType().toString()) {
                    case "Calls":
                        Call call = (Call)activityBase;
                        
                        // An item is kept only when its first status equals the stored filter. For
                        // example, with callStatusFilter 3, a call whose status list starts with 3
                        // is kept, while one starting with 5 or with a null list is dropped.
                        if (call.callStatus == null || call.callStatus.get(0) != callStatusFilter) {
                            // Ignore... not valid...
                        } else {
                            filtered.add(activityBase);
                        }
                        break;
                    case "Meetings":
                        Meeting meeting = (Meeting)activityBase;
                        
                        if (meeting.meetingStatus == null || meeting.meetingStatus.get(0) != meetingStatusFilter) {
                            // Ignore... not valid...
                        } else {
                            filtered.add(activityBase);
                        }
                        break;
                    case "SFATasks":
                        SFATask task = (SFATask)activityBase;
                        
                        if (task.taskStatus == null || task.taskStatus.get(0) != taskStatusFilter) {
                            // Ignore... not valid...
                        } else {
                            filtered.add(activityBase);
                        }
                        break;
                    default:
                        break;
                }
            }

            // Every item failed its status filter, so the method returns before splitting the
            // items.
            if (filtered.size() == 0) {
                binding.filterEmptyView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.GONE);
                return;
            } else {
                binding.filterEmptyView.setVisibility(View.GONE);
            }

            long currentTimestamp = System.currentTimeMillis();
            // Under TODAY, a past item is listed only when its finish time lies after this value
            // and before now.
            long endOfDay = AppUtils.getStartOfDay();

            List<ActivityBase> overdue = new ArrayList<>();
            List<ActivityBase> upcoming = new ArrayList<>();

            for (ActivityBase activityBase : filtered) {
                // The kind filter compares activityType with the type code of the chosen
                // EntityType.
                if (activityKindFilter != null) {
                    if (activityBase.activityType != activityKindFilter.getType()) {
                        continue;
                    }
                }

                long timestamp = activityBase.getFinishTimestamp();

                // A finish time before now makes an item overdue, and a finish time equal to or
                // after now makes it upcoming. For example, with now at 1000, an item finishing at
                // 999 is overdue and one finishing at 1000 is upcoming.
                if (timestamp < currentTimestamp) {
                    if (currentFilter == ActivityFilter.TODAY) {
                        if (endOfDay < timestamp) {
                            overdue.add(activityBase);
                        }
                    } else if (currentFilter == ActivityFilter.THIS_WEEK) {
                        overdue.add(activityBase);
                    } else {
                        overdue.add(activityBase);
                    }
                }  else {
                    upcoming.add(activityBase);
                }
            }

            // The kind filter or the TODAY bound can empty both lists even when the status filter
            // kept items; this case shows emptyView, not filterEmptyView.
            if (overdue.size() == 0 && upcoming.size() == 0) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.contentView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.VISIBLE);

                // If it is this filter display list....
                if (currentFilter == ActivityFilter.ALL || currentFilter == ActivityFilter.OVERDUE ||
                        currentFilter == ActivityFilter.TODAY ||
                        currentFilter == ActivityFilter.THIS_WEEK) {
                    if (overdue.size() != 0) {
                        binding.overdueHeader.setVisibility(View.VISIBLE);

                        // Items are split by finish time but sorted by start time, in ascending
                        // order.
                        Collections.sort(overdue, new TimestampComparator());
                        overdueAdapter.setItems(overdue);
                        binding.overdueList.setVisibility(View.VISIBLE);
                    } else {
                        binding.overdueList.setVisibility(View.GONE);
                        binding.overdueHeader.setVisibility(View.GONE);
                    }
                } else {
                    binding.overdueList.setVisibility(View.GONE);
                    binding.overdueHeader.setVisibility(View.GONE);
                }

                // OVERDUE always hides the upcoming section.
                if (currentFilter != ActivityFilter.OVERDUE && upcoming.size() != 0) {
                    binding.upcomingHeader.setVisibility(View.VISIBLE);

                    Collections.sort(upcoming, new TimestampComparator());
                    upcomingAdapter.setItems(upcoming);
                    binding.upcomingList.setVisibility(View.VISIBLE);
                } else {
                    binding.upcomingHeader.setVisibility(View.GONE);
                    binding.upcomingList.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadActivities(ActivityFilter filter) {
        // Detaching the old LiveData first ensures only one source drives activitiesObserver.
        if (activitiesLiveData != null) {
            activitiesLiveData.removeObservers(getViewLifecycleOwner());
        }

        // For the same filter the existing LiveData is re-observed without a new query.
        if (currentFilter == filter) {
            // Nothing to do....
        } else {
            currentFilter = filter;

            List<Long> dates = null;
            switch (filter) {
                case ALL:
                    // ALL, OVERDUE and TODAY take their day timestamps from
                    // AppUtils.getDayTimestamps with different counts.
                    dates = AppUtils.getDayTimestamps(30, 30);
                    break;
                case OVERDUE:
                    dates = AppUtils.getDayTimestamps(30, 0);
                    break;
                case TODAY:
                    dates = AppUtils.getDayTimestamps(0, 0);
                    break;
                case TOMORROW:
                    Calendar calendar = Calendar.getInstance();
                    // Gives one timestamp one day from now, keeping the current time of day.
                    calendar.add(Calendar.DATE, 1);

                    dates = new ArrayList<>(1);
                    dates.add(calendar.getTimeInMillis());
                    break;
                case THIS_WEEK:
                    calendar = Calendar.getInstance();
                    // Gives seven timestamps, starting from the Monday of the calendar's current
                    // week at the current time of day and stepping one day at a time.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    dates = new ArrayList<>(7);
                    dates.add(calendar.getTimeInMillis());

                    for (int i = 0; i < 6; i++) {
                        calendar.add(Calendar.DATE, 1);
                        dates.add(calendar.getTimeInMillis());
                    }
                    break;
                case NEXT_WEEK:
                    calendar = Calendar.getInstance();
                    // Moves to the following week first, then to its Monday, and gives seven
                    // consecutive days the same way as THIS_WEEK.
                    calendar.set(Calendar.WEEK_OF_YEAR, calendar.get(Calendar.WEEK_OF_YEAR) + 1);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    dates = new ArrayList<>(7);
                    dates.add(calendar.getTimeInMillis());

                    for (int i = 0; i < 6; i++) {
                        calendar.add(Calendar.DATE, 1);
                        dates.add(calendar.getTimeInMillis());
                    }
                    break;
            }

            activitiesLiveData =  activityRepository.getActivities(dates);
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        activitiesLiveData.observe(getViewLifecycleOwner(), activitiesObserver);
    }

    //////////////////////////////////
    ////////MENU LISTENERS/////////////
    //////////////////////////////////

    private void toggleDrawer(DrawerController drawerController, View root, View view) {
        // The controller is reattached on every toggle.
        drawerController.attach(root, this.getActivity());

        // The filter drawer sits on the END side; this opens it when closed and closes it when
        // open.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else {
            binding.drawerLayout.openDrawer(Gravity.END);
        }
    }

    private void onCreateCallClicked(View v) {
        binding.fabMenu.close(true);
        startActivity(new Intent(this.getActivity(), CreateCallActivity.class));
        binding.fabMenu.close(true);
    }

    private void onMeetingClicked(View v) {
        startActivity(new Intent(this.getActivity(), CreateMeetingActivity.class));
        binding.fabMenu.close(true);
    }

    private void onTaskClicked(View v) {
        startActivity(new Intent(this.getActivity(), CreateSfaTaskActivity.class));
        binding.fabMenu.close(true);
    }

    /**
     * Coalesces LiveData emissions. The first emission schedules a RefreshTask 100 ms later,
     * emissions before that task runs only replace its list, and emissions after it ran schedule a
     * new task. A burst inside 100 ms therefore produces one showActivities call with the latest
     * list.
     */
    class ActivitiesObserver implements Observer<List<ActivityBase>> {
        /**
         * Timer runs its tasks on its own background thread, which is why RefreshTask hands the
         * work to the UI thread.
         */
        private Timer debounceTimer = new Timer();

        private RefreshTask pendingRefresh;

        @Override
        public void onChanged(List<ActivityBase> activityBases) {
            if (pendingRefresh == null) {
                pendingRefresh = new RefreshTask(activityBases);
                debounceTimer.schedule(pendingRefresh, 100);
            } else if (pendingRefresh.ran == false) {
                pendingRefresh.update(activityBases);
            } else {
                pendingRefresh = new RefreshTask(activityBases);
                debounceTimer.schedule(pendingRefresh, 100);
            }
        }
    }

    public class RefreshTask extends TimerTask {
        private List<ActivityBase> pendingActivities;
        /**
         * Set when the timer fires, so later emissions schedule a new task instead of updating
         * this one.
         */
        private boolean ran = false;

        RefreshTask(List<ActivityBase> activities) {
            this.pendingActivities = activities;
        }

        private void refreshOnUi() {
            // binding is cleared in onDestroy, so a refresh landing after that does not touch
            // views.
            if (binding == null) {
                return;
            }
            showActivities(pendingActivities);
        }

        public void update(List<ActivityBase> activities){
            pendingActivities = activities;
        }

        @Override
        public void run() {
            ran = true;

            Activity activity = getActivity();

            // A fragment no longer attached has no activity, and the refresh is then dropped.
            if (activity != null) {
                activity.runOnUiThread(() -> refreshOnUi());
            }
        }
    }

    enum ActivityFilter {
        ALL,
        OVERDUE,
        TODAY,
        TOMORROW,
        THIS_WEEK,
        NEXT_WEEK
    }

    private static class TimestampComparator implements Comparator<ActivityBase> {
        @Override
        public int compare(ActivityBase x, ActivityBase y) {
            // Sorts by start timestamp in ascending order; Long.compare avoids the overflow that
            // subtracting the timestamps could cause.
            return Long.compare(x.getStartTimestamp(), y.getStartTimestamp());
        }
    }
}
