/*
 * Shows the end-of-travel sheet for a task's latest travel leg, and lets the user close that leg,
 * check into the task or dismiss the sheet. onCreateView reads the task from the arguments, fills
 * in the planned figures and asks MapDashboardActivity to draw the route; after that, the end
 * button's own text is the state that onEndTravelClick switches on. Ending a leg checks the
 * current location against the destination geofence or the client polygon, and when out of range
 * the user may recalculate. Recalculating either builds a route locally or requests directions,
 * whose response comes back over EventBus. saveTravelEnd writes the changed leg into the task and
 * then to Firebase or the local repository, depending on offline mode.
 */
package fenbevia.co.in.sensephone.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class EndTravelFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    @BindView(R.id.layout_fragment)
    ConstraintLayout layoutFragment;

    @BindView(R.id.iv_cross)
    ImageView btCross;

    @BindView(R.id.iv_time)
    ImageView ivTime;

    @BindView(R.id.tv_time)
    TextView tvDateTime;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_time_taken)
    TextView tvTimeTaken;

    @BindView(R.id.bt_end_travel)
    TextView btEndTravel;

    @BindView(R.id.bt_override_location)
    TextView btOverrideLocation;

    /**
     * Read from preference "user" (-1 when unset) and stamped as lastModifiedByEmpID on every
     * save.
     */
    int userId;
    private Task task;
    private TTT travelLeg;
    /**
     * Seeded from the "LastLocation" argument and replaced by each Location event while started;
     * distance checks and the new destination are taken from it.
     */
    private Location lastLocation;
    private SensephonePreferences preferences;
    /**
     * Distance in metres beyond which showEndedState offers dismiss instead of start task;
     * preference "tgr", default 250.
     */
    private float threshold;


    /**
     * When true, saves go to localDao, and taskReference and completionListener are never created.
     */
    boolean offlineMode;

    @Inject
    TaskRepository localDao;


    private DatabaseReference taskReference;
    private View rootView;
    CrashReportingFailureListener completionListener;
    private Unbinder unbinder;

    /**
     * Passes the measured height of the marker view to the activity as map padding, so the map
     * content is not hidden under this sheet.
     */
    private void applyBottomPadding() {
        if (viewForCalculateHeight != null) {
            int sheetHeight = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(sheetHeight, 40);
        }
    }

    private void scheduleHeightUpdate() {
        // Posted so it runs after layout; before the first layout pass getHeight returns 0.
        rootView.post(this::applyBottomPadding);
    }

    /**
     * Builds "planned - actual" strings and strikes through the planned part; e.g. origDistance
     * 12000 and currentDistance "9.5" give "12.0 - 9.5" plus the km text, and origTravelTime 900 s
     * gives "15 - " plus the minutes taken.
     */
    private void showTravelSummary(TTT travelLeg, long timeTaken, String currentDistance) {
        //show distance and travel time
        String distanceString = String.format("%.1f", travelLeg.origDistance / 1000)
                + " - " + currentDistance + " " + getString(R.string.km_text);

        SpannableString distance = new SpannableString(distanceString);

        String time = TimeUnit.SECONDS.toMinutes((long) travelLeg.origTravelTime)
                + " - " + timeTaken + getString(R.string.min);

        SpannableString travelTime = new SpannableString(time);

        // The span ends at the first space, so only the leading planned number is struck through.
        distance.setSpan(new StrikethroughSpan(), 0, distanceString.indexOf(" "), 0);
        travelTime.setSpan(new StrikethroughSpan(), 0, time.indexOf(" "), 0);

        tvDistance.setText(distance);
        tvTimeTaken.setText(travelTime);
    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The "task" argument is required: onCreateView dereferences task without a null check.
    if (getArguments() != null) {
        task = (Task) getArguments().getSerializable("task");
        lastLocation = getArguments().getParcelable("LastLocation");
    }
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_client_end_travel, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    String today = DateFormats.DATE_FORMAT.format(new Date());

    ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);

    //show client name
    if (task.clientInfo != null)
        tvName.setText(task.clientInfo.getTitle());
    else tvName.setText(task.taskAddress);

    //show travel start time
    List<TTT> travelObjects = task.travelObjects;
    // The start time comes from the first leg; when the task has no legs, the current time is
    // shown instead.
    if (travelObjects != null) {
        String tvTime = DateFormats.timeFormat.format(travelObjects.get(0).startTime);
        String tvDate = DateFormats.dateFormat.format(task.travelObjects.get(0).startTime);

        tvDateTime.setText(getString(R.string.started_at) + ": " + tvTime + " " + tvDate);
    } else {
        String tvTime = DateFormats.timeFormat.format(new Date());
        String tvDate = DateFormats.dateFormat.format(new Date());

        tvDateTime.setText(getString(R.string.started_at) + ": " + tvTime + " " + tvDate);
    }


    preferences = new SensephonePreferences(getActivity());
    userId = preferences.getInt("user", -1);
    threshold = preferences.getFloat("tgr", 250.f);
    offlineMode = AppUtils.isOfflineMode(preferences);

    if (!offlineMode) {
        // Task data is keyed by user and by the task's date.
        taskReference = FirebaseDatabase.getInstance().getReference("tasks/" + userId + "/" + task.date);
        completionListener = new CrashReportingFailureListener();
    }

    // The last leg is the one being ended; every later edit and save works on it.
    travelObjects = task.travelObjects;

    if (travelObjects != null) {
        travelLeg = travelObjects.get(travelObjects.size() - 1);

        //show planned distance and travel time
        String currentDistance = String.format("%.1f", travelLeg.distance / 1000);
        // Planned distance is in metres, e.g. 4500 is shown as "4.5" plus the km text.
        tvDistance.setText(currentDistance + " " + getString(R.string.km_text));

        // Planned travel time is in seconds, e.g. 600 is shown as "10" plus the minutes text.
        String timeTaken = String.format("%.0f", travelLeg.travelTime / 60)
                + getString(R.string.min);
        tvTimeTaken.setText(timeTaken);

        // Used only to draw the geofence; the range check in onEndTravelClick computes it again.
        float radius = AppUtils.getGeofenceRadius(preferences, task.clientInfo);

        // The site polyline is drawn only for clients with a non-zero site type
        if (task.clientInfo == null || task.clientInfo.siteType == 0) {
            ((MapDashboardActivity) getActivity()).showTravelRoute(travelLeg, true, radius, null);
        } else {
            ((MapDashboardActivity) getActivity()).showTravelRoute(travelLeg, true, radius, task.clientInfo.polyline);
        }
    }

    scheduleHeightUpdate();

    // The end button's handler branches on the button's current text rather than on a field.
    btEndTravel.setOnClickListener(v -> onEndTravelClick(v));

    btOverrideLocation.setOnClickListener(v -> onOverrideClick(v));

    btCross.setOnClickListener(v -> onCloseClick(v));

    return rootView;
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Clears the view fields bound in onCreateView.
    unbinder.unbind();
}

/**
 * Delivered on the main thread after requestDirections in endTravelIfAtSource, so travelLeg and
 * lastLocation are already set when it runs.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onDirectionResponse(DirectionsResponse response) {
    handleDirectionsResponse(response);
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onNewLocation(Location location) {
    lastLocation = location;
}

/**
 * A radius of 0 selects the generic "not at location" title; otherwise the title includes the
 * radius in metres. Yes leads to recalculation using the given distance.
 */
private void showOutOfRangeDialog(double distance, float radius) {
    String recalculateMessage;
    if (radius != 0)
        recalculateMessage = getString(R.string.you_are_not_within_meter_of_your_destination, radius);
    else recalculateMessage = getString(R.string.not_at_location);

    new AlertDialog.Builder(getActivity())
            .setCancelable(false)
            .setTitle(recalculateMessage)
            .setMessage(R.string.recalculate_travelled_distance_msg)
            .setPositiveButton(R.string.yes, (dialog, which) ->
                    onRecalculateConfirmed(distance, dialog, which))
            .setNegativeButton(R.string.no,
                    (dialog, which) -> dialog.dismiss())
            .show();
}

private void handleDirectionsResponse(DirectionsResponse response) {
    float[] distanceToDestArray = new float[1];
    // Distance to the planned destination is taken before saveTravelEnd overwrites destLat/destLon
    // with the current location; computed afterwards it would be about 0.
    Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), travelLeg.destLat, travelLeg.destLon, distanceToDestArray);

    if (response.success == 1) {
        long time = System.currentTimeMillis();
        // Minutes since the leg started, e.g. 1,500,000 ms elapsed gives 25.
        long timeTaken = TimeUnit.MILLISECONDS.toMinutes(time - travelLeg.startTime);
        String currentDistance = String.format("%.1f", AppUtils.getFastestRoute(response.routes).d / 1000);

        // Must run before showTravelSummary, which reads the origDistance and origTravelTime that
        // saveTravelEnd fills in.
        saveTravelEnd(response);
        ((MapDashboardActivity) getActivity()).showTravelPath(travelLeg);

        // show travel details
        showTravelSummary(travelLeg, timeTaken, currentDistance);
        showEndedState(distanceToDestArray[0]);


    } else {
        // This placeholder route replaces the failed response's routes, so saveTravelEnd stores
        // it.
        Route route = new Route();
        // A failed lookup is saved as a route with -1 distance and time and an empty polyline, so
        // the leg is still closed and its end time recorded.
        route.d = -1.f;
        route.t = -1.f;
        route.p = "";
        response.routes = new ArrayList<>(1);
        response.routes.add(route);

        saveTravelEnd(response);
        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.error)
                .setMessage(R.string.error_in_travel_distance_and_time)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The ended state is shown only after the user acknowledges the error.
                        showEndedState(distanceToDestArray[0]);
                    }
                }).show();
    }
}

/**
 * Needs a connection because recalculating may request directions; clearing the active task marks
 * travel as over before the leg is saved.
 */
private void onRecalculateConfirmed(double distance, DialogInterface dialog, int which) {
    boolean isConnected = AppUtils.isNetworkAvailable(getActivity());
    if (!isConnected) {
        AppUtils.showMessage(getActivity(), R.string.please_check_your_internet, false);
        return;
    }
    if (!offlineMode) {

        AppUtils.saveActiveTask(preferences, null);
    }
    endTravelIfAtSource(distance);
}

/**
 * The button text moves from end travel to start task or dismiss; start task checks in, and
 * dismiss returns to search.
 */
private void onEndTravelClick(View view) {
    if (btEndTravel.getText().equals(getString(R.string.end_travel_text))) {
        boolean isConnected = AppUtils.isNetworkAvailable(getActivity());
        if (!isConnected) {
            AppUtils.showMessage(getActivity(), R.string.please_check_your_internet, false);
            return;
        }

        if (lastLocation == null) {
            AppUtils.showLocationUnavailable(getActivity());
            return;
        }

        // Straight-line metres to the planned destination; shown in the dialog and passed on to
        // showEndedState if recalculated.
        float distance = AppUtils.distanceTo(lastLocation, travelLeg.destLat, travelLeg.destLon);
        float radius = AppUtils.getGeofenceRadius(preferences, task.clientInfo);

        // Clients with a non-zero site type skip the radius check; type 1 tests the location
        // against the decoded client polygon, and other non-zero types take no action here.
        if (task.clientInfo != null && task.clientInfo.siteType != 0) {
            // site type 1 is checked against the client's polygon
            if (task.clientInfo.siteType == 1) {
                List<LatLng> polyline = PolyUtil.decode(task.clientInfo.polyline);
                boolean isWithin = AppUtils.isPointInPolygon(lastLocation, polyline);
                if (isWithin) {
                    if (!offlineMode) {

                        AppUtils.saveActiveTask(preferences, null);
                    }
                    saveTravelEnd(null);
                    // Changing the text makes the next click check into the task.
                    btEndTravel.setText(R.string.start_task);
                } else {
                    // Radius 0 gives the generic message, since a polygon has no single radius.
                    showOutOfRangeDialog(distance, 0);
                }
            }
        } else if (!AppUtils.isWithinGeofenceRadius(lastLocation, travelLeg.destLat, travelLeg.destLon, preferences, task.clientInfo)) {

            // Outside the radius the user may recalculate the distance actually travelled instead
            // of ending at the planned figures.
            showOutOfRangeDialog(distance, radius);
        } else {
            if (!offlineMode) {

                AppUtils.saveActiveTask(preferences, null);
            }
            saveTravelEnd(null);
            btEndTravel.setText(R.string.start_task);
        }
    } else if (btEndTravel.getText().equals(getString(R.string.start_task))) {
        checkInTask();
    } else if (btEndTravel.getText().equals(getString(R.string.dismiss))) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }
}

private void onOverrideClick(View v) {
    ((MapDashboardActivity) getActivity()).checkInToTask(task);
}

private void onCloseClick(View v) {
    ((MapDashboardActivity) getActivity()).prepareSearch();
}

/**
 * Handles recalculation. Within 100 m of the leg's source, the user is treated as not having left,
 * and a route is built locally; otherwise directions from source to current location are requested
 * and finished in handleDirectionsResponse.
 */
public void endTravelIfAtSource(double distance) {
    //calculate distance from the travel's start point
    float[] distanceArray = new float[1];
    Location.distanceBetween(
            lastLocation.getLatitude(), lastLocation.getLongitude(),
            travelLeg.srcLat, travelLeg.srcLon,
            distanceArray);


    if (distanceArray[0] < 100) {
        long time = System.currentTimeMillis();
        // Elapsed seconds; e.g. 600,000 ms gives 600 s, and toMinutes then gives 10.
        long timeSpent = (time - travelLeg.startTime) / 1000;
        long timeTaken = TimeUnit.SECONDS.toMinutes(timeSpent);
        String currentDistance = String.format("%.1f", distanceArray[0] / 1000);

        DirectionsResponse response = new DirectionsResponse();
        response.routes = new ArrayList<>(1);

        Route route = new Route();
        response.routes.add(route);
        route.p = "";
        // The route holds metres and seconds, the same units saveTravelEnd copies into distance
        // and travelTime.
        route.d = distanceArray[0];
        route.t = timeSpent;
        // The end address becomes the source address, because the user is still near the start.
        response.endAddress = travelLeg.srcAddress;


        saveTravelEnd(response);
        ((MapDashboardActivity) getActivity()).showTravelRoute(travelLeg, false, 0, null);
        showTravelSummary(travelLeg, timeTaken, currentDistance);
        showEndedState(distance);
    } else {
        MapDashboardActivity activity = (MapDashboardActivity) getActivity();
        // Only requests directions; the save happens when the DirectionsResponse event arrives.
        activity.requestDirections(travelLeg.srcLat, travelLeg.srcLon, lastLocation.getLatitude(), lastLocation.getLongitude(), task, false);
    }
}

/**
 * Stamps check-in and modification times, saves the task and makes it the active task online, then
 * switches the activity to its in-task view.
 */
public void checkInTask() {
    if (lastLocation == null) {
        AppUtils.showLocationUnavailable(getActivity());
        return;
    }

    long time = System.currentTimeMillis();
    task.timeCheckedIn = time;
    task.lastModifiedByEmpID = userId;
    task.lastModifiedTs = time;

    if (!offlineMode) {

        // Written without a failure listener, unlike saveTravelEnd.
        taskReference.child(task.taskID).setValue(task);
        AppUtils.saveActiveTask(preferences, task);
    } else localDao.saveTask(task);

    ((MapDashboardActivity) getActivity()).showInATask(lastLocation, 0);
}

/**
 * A null response keeps the planned destination, distance, time and polyline; a response moves
 * those into the orig fields and replaces them with the fastest route and the current location.
 */
public void saveTravelEnd(DirectionsResponse response) {
    if (response != null) {
        Route route = AppUtils.getFastestRoute(response.routes);

        travelLeg.origDestLat = travelLeg.destLat;
        travelLeg.origDestLon = travelLeg.destLon;
        travelLeg.origDestAddress = travelLeg.destAddress;
        travelLeg.destAddress = response.endAddress;
        // The leg's end point becomes where the user actually is.
        travelLeg.destLat = lastLocation.getLatitude();
        travelLeg.destLon = lastLocation.getLongitude();
        travelLeg.origDistance = travelLeg.distance;
        travelLeg.distance = route.d;
        travelLeg.origTravelTime = travelLeg.travelTime;
        travelLeg.travelTime = route.t;
        travelLeg.origPolyline = travelLeg.polyline;
        travelLeg.polyline = route.p;
    }

    // Every call stamps the end time, whether or not a response was given.
    long time = System.currentTimeMillis();
    travelLeg.endTime = time;

    // Stores the leg back as the last element, the same position it was read from in onCreateView.
    task.travelObjects.set(task.travelObjects.size() - 1, travelLeg);

    task.lastModifiedByEmpID = userId;
    task.lastModifiedTs = time;

    ((MapDashboardActivity) getActivity()).showActiveTask(task);

    // Online writes the whole task under its ID; a failure is only reported to Crashlytics and is
    // not shown to the user.
    if (!offlineMode) {
        taskReference.child(task.taskID)
                .setValue(task)
                .addOnFailureListener(getActivity(), completionListener);
    } else localDao.saveTask(task);
}

@Override
public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so directions and location events are missed
    // while stopped.
    EventBus.getDefault().register(this);
}

/**
 * Leaves for search when the task belongs to another day; otherwise shows the end time and sets
 * the button from the distance to the planned destination.
 */
public void showEndedState(double distance) {

    String today = DateFormats.DATE_FORMAT.format(new Date());

    if (!task.date.equals(today)) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
        return;
    }

    String tvTime = DateFormats.timeFormat.format(new Date());
    String tvDate = DateFormats.dateFormat.format(new Date());

    tvDateTime.setText(getString(R.string.ended_at) + " " + tvTime + " " + tvDate);

    // For example, with the default threshold of 250, a distance of 300 m offers dismiss and
    // possibly an override, and 120 m offers start task.
    if (distance > threshold) {
        btEndTravel.setText(R.string.dismiss);
        if (AppUtils.canOverrideLocation(task)) {
            btOverrideLocation.setVisibility(View.VISIBLE);
            // Showing the override button changes the sheet height, so the map padding is measured
            // again.
            scheduleHeightUpdate();
        }
    } else {
        btEndTravel.setText(R.string.start_task);
    }
}

@Override
public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
}

/**
 * Sends failed Firebase writes to Crashlytics; it is attached with the activity, so it is removed
 * when the activity stops.
 */
class CrashReportingFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}

}
