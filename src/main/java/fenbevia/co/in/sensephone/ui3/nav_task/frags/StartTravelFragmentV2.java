/*
 * Shows the chosen route to a task in the task map's bottom sheet and starts travel along it.
 * onCreateView reads the task, route and directions from the arguments, injects the repository and
 * session through the application component, wires the buttons and renders name, distance and
 * expected time. Each update from the activity-wide LastLocationViewModel records the device
 * position and re-renders. Starting travel needs the grandparent TaskMapFragment's approval, a
 * route polyline and a known position. It then appends a TTT record to the task, saves it, cancels
 * its reminders and asks the map fragment to open end travel.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

import app.binding.FragmentNewStartTravelBinding;

import app.sync.FormRepository;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;

import app.viewmodel.DateRangeViewModel;
import app.viewmodel.LastLocationViewModel;

import app.form.UserSession;

import app.util.AppUtils;

public class StartTravelFragmentV2 extends Fragment {

    @Inject
    FormRepository taskRepository;

    @Inject
    UserSession sessionHelper;
    FragmentNewStartTravelBinding binding;

    /**
     * These are read from the arguments "currentActiveTask", "Route" and "DirectionsResponse".
     * Later code uses them without null checks, so the arguments must supply all three.
     */
    Task currentTask;
    Route route;
    DirectionsResponse directions;
    Handler handler;
    Runnable heightRunnable;

    Location currentLocation;
    LastLocationViewModel locationViewModel;
    DateRangeViewModel bottomSheetViewModel;
    private int employeeId;

    private TTT travelRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentNewStartTravelBinding.inflate(inflater, container, false);
        // Both ViewModels are scoped to the activity, so this fragment shares the same instances
        // with other fragments of that activity.
        bottomSheetViewModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);

        if (getArguments() != null) {
            currentTask = (Task) getArguments().getSerializable("currentActiveTask");
            route = (Route) getArguments().getSerializable("Route");
            directions = (DirectionsResponse) getArguments().getSerializable("DirectionsResponse");
        }

        // LiveData delivers only once the view lifecycle is started, which is after onCreateView
        // returns, so every field set below is ready when onLocationUpdated first runs.
        locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLocationUpdated);

        ApplicationClass app = (ApplicationClass) requireActivity().getApplication();
        // Must come before the sessionHelper read on the next line, because the @Inject fields
        // stay null until the component fills them.
        app.getAppComponent().inject(this);
        employeeId = sessionHelper.getUserId();

        showRouteDetails(route);

        binding.showInvalidRoutes.setOnCheckedChangeListener(this::onTrafficToggled);
        binding.btnStartTravel.setOnClickListener(this::onStartTravelClicked);
        binding.ivCross.setOnClickListener(this::onBackClicked);
        // A listener, even an empty one, makes the layout clickable, so taps on the content are
        // consumed here instead of reaching views beneath it.
        binding.contentLayout.setOnClickListener(StartTravelFragmentV2::onNoOpClick);

        bottomSheetViewModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);

        return binding.getRoot();
    }

    private static void onNoOpClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a peek adjustment still waiting in the queue so it cannot run while the fragment
        // is paused. handler is recreated on resume.
        if (handler != null && heightRunnable != null) {
            handler.removeCallbacks(heightRunnable);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is bound to the main looper because onResume runs on the main thread. The
        // 200 ms delay lets the layout be measured first, since getHeight returns 0 before layout.
        handler = new Handler();
        heightRunnable = () -> adjustBottomSheetPeek();
        handler.postDelayed(heightRunnable, 200L);
    }

    private void onLocationUpdated(LastLocation loc) {
        // Null updates are ignored, so currentLocation stays null until the first real fix.
        // Starting travel before then is ignored until a location is known.
        if(loc != null) {
            Location location = new Location("");
            location.setLatitude(loc.lat);
            location.setLongitude(loc.lon);
            currentLocation = location;
            float[] results = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    currentTask.latitude,
                    currentTask.longitude, results);
            showRouteDetails(route);
        }
    }

    /**
     * The fragment must sit two levels below a TaskMapFragment; with any other ancestor the cast
     * throws.
     */
    private void adjustBottomSheetPeek() {
        int height = binding.viewForCalculateHeight.getHeight();
        TaskMapFragment parentFragment = (TaskMapFragment) requireParentFragment().requireParentFragment();
        parentFragment.setSheetPeek(height);
        bottomSheetViewModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void onTrafficToggled(CompoundButton buttonView, boolean enabled) {
        TaskMapFragment fragment = (TaskMapFragment) requireParentFragment().requireParentFragment();
        fragment.setInvalidRoutesEnabled(enabled);
    }

    private void onStartTravelClicked(View v) {
        TaskMapFragment fragment = (TaskMapFragment) requireParentFragment().requireParentFragment();
        if (!fragment.checkAttendanceAndTravel(getString(R.string.start_a_task))) return;
        // route.p is the polyline stored on the travel record below. Without it the user is asked
        // to choose a route, and the button is re-enabled for another try.
        if (route.p == null) {
            AppUtils.showMessageResource(getActivity(), R.string.please_select_route, false);
            v.setEnabled(true);
            return;
        }

        // No position has arrived yet, so there is no start point and the click ends here.
        if (currentLocation == null) {
            v.setEnabled(true);
            return;
        }

        travelRecord = new TTT();
        travelRecord.srcLat = currentLocation.getLatitude();
        travelRecord.srcLon = currentLocation.getLongitude();

        // Chooses the destination. With no clientInfo or siteType 0, the task's own latitude and
        // longitude are used. With siteType 1, the centre of the client's polyline is used. Any
        // other siteType leaves destLat and destLon as new TTT() set them.
        if (currentTask.clientInfo != null && currentTask.clientInfo.siteType != 0) {
            if (currentTask.clientInfo.siteType == 1) {
                LatLng ll = AppUtils.getPolylineCenter(currentTask.clientInfo.polyline);
                travelRecord.destLat = ll.latitude;
                travelRecord.destLon = ll.longitude;
            }
        } else {
            travelRecord.destLat = currentTask.latitude;
            travelRecord.destLon = currentTask.longitude;
        }

        travelRecord.employeeID = employeeId;
        travelRecord.startTime = System.currentTimeMillis();
        travelRecord.taskID = currentTask.taskID;
        // showRouteDetails shows d divided by 1000 as kilometres and tt divided by 60 as minutes,
        // so d is in metres and tt in seconds.
        travelRecord.distance = route.d;
        travelRecord.travelTime = route.tt;
        travelRecord.polyline = route.p;
        travelRecord.srcAddress = directions.startAddress;
        travelRecord.destAddress = directions.endAddress;
        // The task gets the new leg and is stamped with the employee and time before the
        // background save, so the saved copy includes the travel record.
        currentTask.addTTT(travelRecord);
        currentTask.lastModifiedByEmpID = employeeId;
        currentTask.lastModifiedTs = System.currentTimeMillis();
        taskRepository.saveTaskInBackground(currentTask, true);
        AppUtils.cancelTaskReminders(getContext(), currentTask);

        // This destination is removed, inclusive, from the bottom-sheet graph before end travel
        // opens, so start travel does not stay on that back stack.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack(R.id.newStartTravelFragment, true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentActiveTask", currentTask);
        fragment.openEndTravel(bundle);
    }

    private void onBackClicked(View v) {
        BaseBundle args = null;
        NavBackStackEntry entry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        if (entry != null) {
            args = entry.getArguments();
        }
        // Back press for navigation from client centric
        // And navigation from task reminder
        if (args != null && args.getBoolean("navFromClientCentricTask", false) || (args != null && args.getBoolean("navFromTaskReminder", false))) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        } else {
            // Otherwise only this destination is removed from the bottom-sheet graph, and the main
            // host is left untouched.
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack(R.id.newStartTravelFragment, true);
        }
    }

    /**
     * The route parameter hides the field of the same name. Example: d = 12345, tt = 900 and t =
     * 780 give "12.3" plus the km text, then "15" plus the min text. Because the 120 s delay is
     * positive, " (2" plus the traffic text follows.
     */
    private void showRouteDetails(Route route) {

        if (currentTask.clientInfo != null) {
            binding.tvName.setText(currentTask.clientInfo.getTitle());
        } else {
            binding.tvName.setText(currentTask.taskAddress);
        }

        String distance = String.format("%.1f", route.d / 1000.0);
        distance += " " + getString(R.string.km_text);
        binding.tvDistance.setText(getString(R.string.distance) + distance);
        double duration = route.tt;
        String time = String.format("%.0f", duration / 60.0);
        time += getString(R.string.min);
        // The difference tt - t is shown as the traffic delay. If it is zero or negative, no
        // traffic note is added.
        double trafficDelay = route.tt - route.t;
        if (trafficDelay > 0) {
            time += " (" + String.format("%.0f", trafficDelay / 60.0);
            time += getString(R.string.min_traffic);
        }
        binding.tvTime.setText(getString(R.string.expected) + " " + time);
    }
}
