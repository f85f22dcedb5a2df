/*
 * Runs the bottom-sheet step that ends the active task's travel leg. It shows the last travel
 * segment's distance and time, and checks the current location when the end-travel button is
 * pressed. Inside a site polygon (siteType 1) or the geofence around the travel destination, it
 * stamps the travel's end time and saves the task. Otherwise, after a 3.2 s delay, it offers to
 * recalculate: near the source it builds a local route, and elsewhere it asks DirectionsPresenter,
 * whose callbacks rewrite the travel record and stats. The button's text is the state ("end
 * travel", "start task", "dismiss"). onCreateView needs currentTask set from the arguments in
 * onCreate.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import belrara.viewmodel.TaskSearchViewModel;

import app.binding.NewEndTravelBinding;

import app.sync.FormRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import app.presenter.DirectionsView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;

import app.viewmodel.LastLocationViewModel;

import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;

import app.viewmodel.DateRangeViewModel;

import app.form.UserSession;

import app.presenter.DirectionsPresenter;

import network.RemoteDataSource;

import com.google.maps.android.PolyUtil;

public class EndTravelFragmentV2 extends Fragment implements DirectionsView {
    @Inject
    UserSession employeeIdProvider;
    @Inject
    FormRepository taskRepository;
    NewEndTravelBinding binding;
    TaskSearchViewModel statusViewModel;
    LastLocationViewModel locationViewModel;
    DateRangeViewModel loadingViewModel;
    private Task currentTask;
    private SensephonePreferences prefs;
    private Handler handler;
    private Runnable pendingRunnable;
    private MaterialDialog progressDialog;
    private DirectionsPresenter directionsPresenter;
    /**
     * Read from the "cemp" preference. When it is non-zero and overrideStatus is at least 1,
     * check-in and override go to the custom task list instead of the normal flows.
     */
    int cempFlag;
    /**
     * Holds -1 until TaskSearchViewModel publishes its task count through setOverrideStatus. While
     * it is -1, the overrideStatus >= 1 checks are false.
     */
    int overrideStatus = -1;
    /**
     * Seeded from the "LastLocation" argument and then replaced by each non-null
     * LastLocationViewModel update. Every distance and geofence check in this class measures from
     * this value.
     */
    private Location currentLocation;
    /**
     * The last element of currentTask.travelObjects, which is the leg being ended.
     * updateTravelRecord changes it in place and writes it back into that slot.
     */
    private TTT currentTravel;
    int employeeId;
    /**
     * Set from the "tgr" preference with a default of 250, and used only by onTravelEnded to
     * choose between Dismiss and Start task. onCreateView and scheduleArrivalCheck use a
     * per-client radius from AppUtils instead.
     */
    private float geofenceRadius;

    public EndTravelFragmentV2() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView dereferences currentTask without a null check, so this argument must be
            // supplied.
            currentTask =
                    (Task) getArguments().getSerializable("currentActiveTask");
            currentLocation =
                    getArguments().getParcelable("LastLocation");
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = NewEndTravelBinding.inflate(inflater, container, false);

        // All three view models are scoped to the activity, so their state is shared with the
        // other fragments that use these classes.
        loadingViewModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        locationViewModel =
                new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        statusViewModel =
                new ViewModelProvider(requireActivity()).get(TaskSearchViewModel.class);

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        locationViewModel.getLastLocationLive().observe(
            getViewLifecycleOwner(),
            this::updateLastLocation);

        // Observed with the fragment itself as owner, so this observer lives until the fragment is
        // destroyed rather than the view.
        statusViewModel.getTaskCount().observe(this, this::setOverrideStatus);
        directionsPresenter =
                new DirectionsPresenter(new RemoteDataSource(requireActivity().getApplication()));
        // Attaching makes this fragment the DirectionsView that receives onDirectionsLoaded and
        // onDirectionsError. The injection right after must run before employeeIdProvider and
        // taskRepository are used below.
        directionsPresenter.attach(this);
            ((ApplicationClass)requireActivity().getApplication()).getAppComponent().injectEndTravelFragment(this);


        if (currentTask.clientInfo != null) {
            binding.tvName.setText(currentTask.clientInfo.getTitle());
        } else {
            binding.tvName.setText(currentTask.taskAddress);
        }
        String dString1, dString2;
        // The start time comes from the first travel object, while the stats below come from the
        // last one. With no travel objects, the current time is shown instead.
        if (currentTask.travelObjects != null) {
            dString1 = DateFormats.displayTime.format(currentTask.travelObjects.get(0).startTime);
            dString2 = DateFormats.displayDate.format(currentTask.travelObjects.get(0).startTime);
        } else {
            dString1 = DateFormats.displayTime.format(new Date());
            dString2 = DateFormats.displayDate.format(new Date());
        }
        binding.tvTime.setText(getString(R.string.started_at) + ": " + dString1 + " " + dString2);

        prefs = ((ApplicationClass) requireContext().getApplicationContext()).getPreferences();
        employeeId = employeeIdProvider.getUserId();
        geofenceRadius =
                prefs.getFloat("tgr", 250.0F);
        cempFlag = prefs.getInt("cemp", 0);

        if (currentTask.travelObjects != null) {
            // This assumes a non-null travelObjects list is non-empty, because get(size - 1) on an
            // empty list throws.
            currentTravel = currentTask.travelObjects.get(currentTask.travelObjects.size() - 1);


            // Distance is in metres and travel time in seconds. For example, 12345 becomes "12.3
            // km" and 1830 s becomes "31min" (30.5 rounded by %.0f).
            binding.tvDistance.setText(String.format("%.1f", currentTravel.distance / 1000) + " " + getString(R.string.km_text));
            binding.tvTimeTaken.setText(String.format("%.0f", currentTravel.travelTime / 60) + getString(R.string.min));

            // This local variable shadows the field. For sites with a non-zero siteType, the
            // client's encoded polyline is drawn along with the route.
            float geofenceRadius = AppUtils.getGeofenceRadius(prefs, currentTask.clientInfo);
            if (currentTask.clientInfo != null && currentTask.clientInfo.siteType != 0) {
                ((TaskMapFragment) requireParentFragment().requireParentFragment()).showTravelRoute(currentTravel, true, geofenceRadius, currentTask.clientInfo.polyline);
            } else {
                ((TaskMapFragment) requireParentFragment().requireParentFragment()).showTravelRoute(currentTravel, true, geofenceRadius, null);
            }
        }


        binding.ivCross.setOnClickListener(this::onCloseClick);
        binding.btOverrideLocation.setOnClickListener(this::onOverrideClick);
        // Giving the content area a click listener makes it clickable, so taps on it are consumed
        // here instead of reaching the views beneath the sheet.
        binding.contentLayout.setOnClickListener(EndTravelFragmentV2::onNoOpClick);
        binding.btEndTravel.setOnClickListener(this::onActionButtonClick);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attach in onCreateView. The view model call passes
        // BottomSheetBehavior.STATE_COLLAPSED to it.
        directionsPresenter.detach();
        loadingViewModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a not-yet-shown not-reached dialog posted by scheduleArrivalCheck, so it does
        // not open while the fragment is paused.
        if (handler != null && pendingRunnable != null)
            handler.removeCallbacks(pendingRunnable);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The 200 ms delay lets the layout be measured first, because expandBottomSheet reads
        // viewForCalculateHeight's height.
        new Handler().postDelayed(this::expandBottomSheet, 200);
    }

    /**
     * Called after the travel record has been rewritten, with the straight-line distance from the
     * current location to the pre-update destination. If the task's date is not today, it only
     * restarts route search. For example, with tgr at 250 and a distance of 400, the button
     * becomes Dismiss, and Override appears if AppUtils allows it.
     */
    public void onTravelEnded(double distFromAlighting) {
        String currentDate = DateFormats.taskDate.format(new Date());
        if (!currentTask.date.equals(currentDate)) {
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).prepareRouteSearch();
            return;
        }
        String dString1, dString2;
        dString1 = DateFormats.displayTime.format(new Date());
        dString2 = DateFormats.displayDate.format(new Date());
        binding.tvTime.setText(getString(R.string.ended_at) + " " + dString1 + " " + dString2);
        if (distFromAlighting > geofenceRadius) {
            binding.btEndTravel.setText(R.string.dismiss);
            if (AppUtils.canOverrideLocation(currentTask)) {
                binding.btOverrideLocation.setVisibility(View.VISIBLE);
                new Handler().postDelayed(this::expandBottomSheet, 200);
            }
        } else {
            binding.btEndTravel.setText(R.string.start_task);
        }
    }

    /**
     * Handles the Yes button of the not-reached dialog. The action button was disabled when the
     * dialog was scheduled, so both paths re-enable it before returning or recalculating.
     */
    private void onRecalculateConfirmed(double distFromAlighting, DialogInterface recalculateDialog, int which) {
        if (getActivity() == null) return;
        if (!AppUtils.isNetworkConnected(requireActivity())) {
            AppUtils.showMessageResource(getActivity(), R.string.please_check_your_internet, false);
            binding.btEndTravel.setClickable(true);
            return;
        }
        binding.btEndTravel.setClickable(true);
        checkTravelFromSource(distFromAlighting);
    }

    private void onRecalculateCancelled(DialogInterface recalculateDialog, int which) {
        recalculateDialog.dismiss();
        binding.btEndTravel.setClickable(true);
    }

    /**
     * Only latitude and longitude are copied, with an empty provider name. Null updates keep the
     * previous location.
     */
    private void updateLastLocation(LastLocation lastLoc) {
        if (lastLoc != null) {
            Location location = new Location("");
            location.setLatitude(lastLoc.lat);
            location.setLongitude(lastLoc.lon);
            this.currentLocation = location;
        }
    }

    private void setOverrideStatus(Integer overrideStatus) {
        this.overrideStatus = overrideStatus;
    }

    /**
     * If the main graph's current entry was opened from home, a client-centric task or a task
     * reminder, it navigates up in the main graph. Otherwise it pops this fragment, inclusive, off
     * the bottom-sheet graph.
     */
    private void onCloseClick(final View v) {
        NavBackStackEntry entry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
        Bundle args = entry != null ? entry.getArguments() : null;
        if (args != null && (args.getBoolean("navFromHome") || args.getBoolean("navFromClientCentricTask") || args.getBoolean("navFromTaskReminder"))) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack(R.id.newEndTravelFragment, true);
        }
    }

    private void onOverrideClick(final View v) {
        overrideAndProceed(true);
    }

    private static void onNoOpClick(final View v) {
    }

    /**
     * The button text selects the action: "end travel" runs the arrival check, "start task" checks
     * in, and "dismiss" leaves the screen.
     */
    private void onActionButtonClick(final View v) {
        if (binding.btEndTravel.getText().equals(getString(R.string.end_travel_text))) {
            AppUtils.logMessage("EndTravel", "End travel pressed", requireContext());

            // A network connection is required even when the user is already inside the geofence.
            if (!AppUtils.isNetworkConnected(requireActivity())) {
                AppUtils.showMessageResource(requireActivity(), R.string.please_check_your_internet, false);
                return;
            }
            if (currentLocation == null) {
                AppUtils.checkGpsAndShowStatus(requireActivity());
                return;
            }

            // Any site type other than 0 skips the geofence check
            if (currentTask.clientInfo != null && currentTask.clientInfo.siteType != 0) {
                // siteType 1 treats the client's polyline as a polygon. Inside it, the travel ends
                // with no directions request. Outside it, the not-reached dialog is scheduled and
                // the button is locked until that dialog is answered. Other non-zero site types do
                // nothing here.
                if (currentTask.clientInfo.siteType == 1) {
                    List<LatLng> decodedPolygon = PolyUtil.decode(currentTask.clientInfo.polyline);
                    boolean isInside = AppUtils.isPointInPolygon(currentLocation, decodedPolygon);
                    if (isInside) {
                        updateTravelRecord(null);
                        binding.btEndTravel.setText(R.string.start_task);
                        return;
                    }
                    scheduleArrivalCheck(1);
                    binding.btEndTravel.setClickable(false);
                }
                return;
            }

            // Geofence check
            boolean isWithinGeofence = AppUtils.isWithinGeofenceRadius(currentLocation,
                    currentTravel.destLat,
                    currentTravel.destLon,
                    prefs,
                    currentTask.clientInfo);

            // isWithinGeofenceRadius compares the location with the travel's destination, using a
            // radius derived from the preferences and the client.
            if (!isWithinGeofence) {
                AppUtils.logMessage("EndTravel", "Not reached the client location", requireContext());
                scheduleArrivalCheck(0);
                binding.btEndTravel.setClickable(false);
            } else {
                // With "task_btn_disabled" set and a task not assigned by an admin, the button is
                // hidden and the sheet is re-peeked. In both branches the travel record is still
                // ended at the next step.
                if (prefs.getBoolean("task_btn_disabled", false) && currentTask.adminAssigned == 0) {
                    binding.btEndTravel.setVisibility(View.GONE);
                    new Handler().postDelayed(this::expandBottomSheet, 200);
                } else {
                    binding.btEndTravel.setText(R.string.start_task);
                }
                updateTravelRecord(null);
            }
        } else if (binding.btEndTravel.getText().equals(getString(R.string.start_task))) {
            AppUtils.logMessage("EndTravel", "Start task button pressed", requireContext());
            overrideAndProceed(false);
        } else if (binding.btEndTravel.getText().equals(getString(R.string.dismiss))) {
            AppUtils.logMessage("EndTravel", "Dismiss button pressed", requireContext());
            NavBackStackEntry entry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).getCurrentBackStackEntry();
            Bundle args = entry != null ? entry.getArguments() : null;
            if (args != null && (args.getBoolean("navFromHome") || args.getBoolean("navFromClientCentricTask") || args.getBoolean("navFromTaskReminder"))) {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
            } else {
                ((TaskMapFragment) requireParentFragment().requireParentFragment()).prepareRouteSearch();
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).popBackStack(R.id.newEndTravelFragment, true);
            }
        }
    }

    /**
     * The signature matches MaterialDialog's button callback, so the button argument goes unused.
     * Cancel only closes the progress dialog and does not stop the directions request.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction Button) {
        dialog.dismiss();
    }

    /**
     * Builds the override bundle with override = 1 and the task. navFromHome is copied from this
     * fragment's own arguments, not from the back-stack entry. Only tasks described as "Travel
     * generated" go to the custom task list, and only when cempFlag and overrideStatus allow it.
     */
    private void navigateWithOverride() {
        Bundle frgBundle = new Bundle();
        frgBundle.putInt("override", 1);
        frgBundle.putSerializable("navigated_from_end_travel", currentTask);
        if (getArguments() != null && getArguments().getBoolean("navFromHome")) {
            frgBundle.putBoolean("navFromHome", true);
        }
        if (cempFlag != 0 && overrideStatus >= 1 && currentTask != null && currentTask.taskDescription != null && currentTask.taskDescription.equals("Travel generated")) {
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).openCustomTaskList(frgBundle);
        } else {
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).fetchLocationForTask(currentTask, frgBundle);
        }

    }

    /**
     * Sets the sheet's peek height to the measured content height plus 10 dp. Exceptions are
     * swallowed because this runs from delayed posts that are never cancelled and may fire after
     * the fragment is detached, when requireParentFragment throws.
     */
    private void expandBottomSheet() {
        try {
            int px = (int) ((TaskMapFragment) requireParentFragment().requireParentFragment()).dpToPx(10);
            int height = binding.viewForCalculateHeight.getHeight();
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).setSheetPeek(
                    height + px);

            loadingViewModel.setStartDateIndex(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the original values next to the recalculated ones and strikes through the original,
     * which runs up to the first space. For example, origDistance 8200 and "9.4" give "8.2 - 9.4
     * km" with "8.2" struck through, and origTravelTime 900 s with 18 gives "15 - 18min".
     */
    private void showTravelStats(TTT travelSegment, long timeTravelled, String distTravelled) {
        String s = String.format("%.1f", travelSegment.origDistance / 1000) + " - " + distTravelled + " " + getString(R.string.km_text);
        SpannableString spanDist = new SpannableString(s);

        String t = TimeUnit.SECONDS.toMinutes((long) travelSegment.origTravelTime) + " - " + timeTravelled + getString(R.string.min);
        SpannableString spanTime = new SpannableString(t);
        spanDist.setSpan(new StrikethroughSpan(), 0, s.indexOf(" "), 0);
        spanTime.setSpan(new StrikethroughSpan(), 0, t.indexOf(" "), 0);

        binding.tvDistance.setText(spanDist);
        binding.tvTimeTaken.setText(spanTime);
    }

    /**
     * destinationType 0 is a geofence target: the route is drawn with the client's radius, and the
     * dialog names that radius. Type 1 is a polygon site: the polygon is drawn with radius 0, and
     * the dialog uses the generic title. The distance is measured once, when this method is
     * called.
     */
    private void scheduleArrivalCheck(int destinationType) {
        handler = new Handler();
        float distFromAlighting = AppUtils.distanceTo(currentLocation, currentTravel.destLat, currentTravel.destLon);

        if (destinationType == 0) {  // Normal task destination
            float geofenceRadius = AppUtils.getGeofenceRadius(prefs, currentTask.clientInfo);
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).drawRoute(currentTravel, true, geofenceRadius, null);

            pendingRunnable = () -> showDialogWithDistance(distFromAlighting, geofenceRadius);

        } else {  // Polygon destination

            ((TaskMapFragment) requireParentFragment().requireParentFragment()).drawRoute(currentTravel, false, 0, currentTask.clientInfo.polyline);

            pendingRunnable = () -> showDialogWithoutDistance(distFromAlighting);
        }

        // Schedule the dialog
        handler.postDelayed(pendingRunnable, 3200);
    }

    private void showNotReachedDialog(double distFromAlighting, float geofenceRadius) {
        // A radius of 0 selects the generic "not at location" title. Otherwise the radius is
        // formatted into the title string.
        String title = geofenceRadius != 0
                ? getString(R.string.you_are_not_within_meter_of_your_destination, geofenceRadius)
                : getString(R.string.not_at_location);

        new AlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setTitle(title)
                .setMessage(R.string.recalculate_travelled_distance_msg)
                .setPositiveButton(R.string.yes, (dialog, which) -> onRecalculateConfirmed(distFromAlighting, dialog, which))
                .setNegativeButton(R.string.no, (dialog, which) -> onRecalculateCancelled(dialog, which))
                .show();
    }

    /**
     * The flag chooses navigateWithOverride (Override button) or checkInTask (Start task). When
     * AppUtils reports saved forms, the current location must also lie inside a work-area
     * polyline, or only a message is shown.
     */
    private void overrideAndProceed(boolean navigateWithOverride) {
        AppUtils.logMessage("EndTravel", "Override button pressed", requireContext());

        if (AppUtils.hasSavedForms(prefs)) {
            if (AppUtils.isInAnyPolyline(currentLocation, prefs)) {
                if (navigateWithOverride) {
                    navigateWithOverride();
                } else {
                    checkInTask();
                }
            } else {
                AppUtils.showMessageResource(requireActivity(), R.string.you_are_outside_your_work_area, false);
            }
        } else {
            if (navigateWithOverride) {
                navigateWithOverride();
            } else {
                checkInTask();
            }
        }
    }

    private void onDirectionsResult(DirectionsResponse directions) {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The distance to the destination must be measured before updateTravelRecord, because a
        // non-null response replaces destLat and destLon with the current location, which would
        // make it about zero.
        float[] dist = new float[1];
        Location.distanceBetween(
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                currentTravel.destLat, currentTravel.destLon,
                dist);

        //Response success will be 1 in case of valid response; a failed request gives none.
        if (directions != null && directions.success == 1) {
            // The elapsed time since the travel's start is converted from milliseconds to whole
            // minutes.
            long travelTime = TimeUnit.MILLISECONDS.toMinutes(new Date().getTime() - currentTravel.startTime);
            Route route = AppUtils.getShortestRoute(directions.routes);

            String s = String.format("%.1f", route.d / 1000);
            updateTravelRecord(directions);
            showTravelStats(currentTravel, travelTime, s);
            onTravelEnded(dist[0]);
        }
        else {
            Route newRoute = new Route();
            newRoute.d = -1;
            newRoute.t = -1;
            newRoute.p = "";
            // A null response, which onDirectionsError passes, only stamps the end time. A
            // non-null response that failed still has its routes applied.
            updateTravelRecord(directions);

           new androidx.appcompat.app.AlertDialog.Builder(requireActivity()).setCancelable(false)
                    .setTitle(R.string.error).setMessage(R.string.error_in_travel_distance_and_time)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onTravelEnded(dist[0]);
                        }
                    }).show();
        }

    }

    private void showDialogWithDistance(float distFromAlighting,
                                        float geofenceRadius) {
        showNotReachedDialog(distFromAlighting, geofenceRadius);
    }

    private void showDialogWithoutDistance(float distFromAlighting) {
        showNotReachedDialog(distFromAlighting, 0);
    }


    /**
     * Within 100 m of the travel's source, no request is made. A single-route response is built
     * with the straight-line distance, the elapsed seconds, an empty polyline and the source
     * address. For example, at 60 m it shows "0.1" km. Farther away, it requests directions from
     * the source to the current location.
     */
    public void checkTravelFromSource(double distFromAlighting) {
        float[] dist = new float[1];
        Location.distanceBetween(
                currentLocation.getLatitude(),
                currentLocation.getLongitude(),
                currentTravel.srcLat, currentTravel.srcLon,
                dist);

        if (dist[0] < 100) {
            long currentTime = new Date().getTime();

            // The elapsed milliseconds become seconds and then whole minutes. route.t below keeps
            // seconds, matching the travelTime / 60 display in onCreateView.
            long travelTime = TimeUnit.SECONDS.toMinutes((currentTime - currentTravel.startTime) / 1000);
            String distTravelled = String.format("%.1f", dist[0] / 1000);
            DirectionsResponse directionsResponse = new DirectionsResponse();

            directionsResponse.routes = new ArrayList<>(1);
            Route route = new Route();
            directionsResponse.routes.add(route);
            route.p = "";
            route.d = dist[0];
            route.t = (currentTime - currentTravel.startTime) / 1000;
            directionsResponse.endAddress = currentTravel.srcAddress;
            updateTravelRecord(directionsResponse);
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).showTravelRoute(currentTravel, false, 0, null);
            showTravelStats(currentTravel, travelTime, distTravelled);
            onTravelEnded(distFromAlighting);
        } else {
            requestDirections(currentTravel.srcLat, currentTravel.srcLon, currentLocation.getLatitude(), currentLocation.getLongitude(), currentTask, false);
        }
    }

    /**
     * Replaces any open progress dialog with a new non-cancelable one, then starts the fetch. The
     * result arrives through onDirectionsLoaded or onDirectionsError, both of which close the
     * dialog in onDirectionsResult.
     */
    public void requestDirections(double fromLat, double fromLng,
                                  double toLat, double toLng,
                                  Task task,
                                  Boolean LocalTravel) {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new MaterialDialog.Builder(requireContext()).progress(true, 0).cancelable(false).canceledOnTouchOutside(false).autoDismiss(false)
                .content(R.string.getting_directions)
                .negativeText(R.string.cancel)
                .onNegative(EndTravelFragmentV2::dismissDialog)
                .show();
        directionsPresenter.fetchDirections(fromLat, fromLng, toLat, toLng, task, LocalTravel);
    }

    @Override
    public void onDirectionsLoaded(DirectionsResponse directions, Task task, Boolean isLocal) {
        onDirectionsResult(directions);
    }

    @Override
    public void onDirectionsError(String message, double source_lat, double source_lng, double destination_lat, double destination_lng,
                                  Task task) {
        onDirectionsResult(null);
    }
    /**
     * A task with a non-empty customEntityID is stamped as checked in, its address cleared, saved
     * and sent to the custom task activity. Reaching the next check with a non-null customEntityID
     * means it is "", and that path opens the custom task list without saving. Otherwise the task
     * is stamped, saved and started normally.
     */
    public void checkInTask() {
        if (currentLocation == null) {
            AppUtils.checkGpsAndShowStatus(requireActivity());
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("override", 0);

        if (currentTask != null && currentTask.customEntityID != null && !currentTask.customEntityID.equals("")) {
            bundle.putParcelable("lastLocation", currentLocation);
            long now = new Date().getTime();
            this.currentTask.timeCheckedIn = now;
            this.currentTask.lastModifiedByEmpID = employeeId;
            this.currentTask.lastModifiedTs = now;
            this.currentTask.taskAddress = null;
            taskRepository.saveTaskSynced(this.currentTask);
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).openCustomTaskActivity(bundle, null);
            return;
        }
        if (cempFlag != 0 && overrideStatus >= 1 && (currentTask == null || currentTask.customEntityID != null)) {
            bundle.putSerializable("navigated_from_end_travel", currentTask);
            ((TaskMapFragment) requireParentFragment().requireParentFragment()).openCustomTaskList(bundle);
            return;
        }
        bundle.putParcelable("lastLocation", currentLocation);
        long now = new Date().getTime();
        currentTask.timeCheckedIn = now;
        this.currentTask.lastModifiedByEmpID = employeeId;
        this.currentTask.lastModifiedTs = now;
        taskRepository.saveTaskSynced(currentTask);
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).navigateToStartTask(bundle);
    }




    /**
     * With a response, the orig* fields keep the destination, distance, time and polyline from
     * just before this call. The destination then becomes the current location and the metrics
     * come from the shortest route. Without a response, only the end time changes.
     */
    public void updateTravelRecord(DirectionsResponse directions) {
        if (directions != null) {
            Route shortestRoute = AppUtils.getShortestRoute(directions.routes);
            currentTravel.origDestLat = currentTravel.destLat;
            currentTravel.origDestLon = currentTravel.destLon;
            currentTravel.origDestAddress = currentTravel.destAddress;
            currentTravel.destAddress = directions.endAddress;
            currentTravel.destLat = currentLocation.getLatitude();
            currentTravel.destLon = currentLocation.getLongitude();
            currentTravel.origDistance = currentTravel.distance;
            currentTravel.distance = shortestRoute.d;
            currentTravel.origTravelTime = currentTravel.travelTime;
            currentTravel.travelTime = shortestRoute.t;
            currentTravel.origPolyline = currentTravel.polyline;
            currentTravel.polyline = shortestRoute.p;
        }
        long endTime = new Date().getTime();
        currentTravel.endTime = endTime;
        // Writes the travel back into the last slot, the same slot it was read from in
        // onCreateView.
        currentTask.travelObjects.set(currentTask.travelObjects.size() - 1, currentTravel);
        currentTask.lastModifiedByEmpID = employeeId;
        currentTask.lastModifiedTs = endTime;
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).focusTaskMarker(this.currentTask);
        taskRepository.saveTaskSynced(currentTask);
        // Passes getContext(), which is null if the fragment is no longer attached.
        AppUtils.cancelTaskReminders(getContext(), currentTask);

    }



}
