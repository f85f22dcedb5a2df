/*
 * Runs the task map as one activity that swaps steps in and out of a single bottom sheet
 * container. Every step is a fragment shown through showSheet or showDefaultSheet, and it calls
 * back the public methods here to draw on the map, open the next step or save tasks. Map drawings
 * are tracked in fields so clearMapOverlays can remove them before anything new is drawn; client
 * markers are kept apart and redrawn from the local client store. Location fixes and sheet states
 * travel over EventBus, registered only between onStart and onStop. The default sheet hears of the
 * day's timeline through listeners it registers here.
 */
package fenbevia.co.in.sensephone.ui2;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base2.BaseActivity;
import app.presenter.DirectionsPresenter;
import app.presenter.DirectionsView;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.fragments.DraggableMarkerFragment;
import fenbevia.co.in.sensephone.fragments.EndTravelFragment;
import fenbevia.co.in.sensephone.fragments.FormListFragment;
import fenbevia.co.in.sensephone.fragments.InATaskFragment;
import fenbevia.co.in.sensephone.fragments.PhotoDetailFragment;
import fenbevia.co.in.sensephone.fragments.StartTravelFragment;
import fenbevia.co.in.sensephone.model.BottomSheetStateEvent;
import fenbevia.co.in.sensephone.model.CompletedFormData;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import network.RemoteDataSource;

/**
 * The older tasks-and-clients map: a map with a search bar, a bottom bar naming the active task,
 * and a bottom sheet that shows one step at a time (a dropped pin, the route to start travelling
 * on, the travel to end). A long press on the map drops a pin there; directions come from the
 * server. Tasks are written to the realtime database under tasks/<employee>/<day>, or to the local
 * task store in offline mode, and the task being travelled to or worked on is kept as the active
 * task.
 */
public class MapDashboardActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMapLongClickListener, DirectionsView {

    View btClient;
    View btTask;
    TextView tvTaskButtonText;
    TextView tvClientButtonText;
    SearchView searchViewMap;
    View searchView;
    ConstraintLayout bottomBarLayout;
    /**
     * Stroke and fill colours of the destination's polygon or geofence circle.
     */
    int uberColor;
    int uberColorLight;

    private Unbinder unbinder;
    /**
     * Made in onCreate; holds the user id, the duty state, the active task and the offline-mode
     * setting.
     */
    private SensephonePreferences preferences;
    private GoogleMap map;
    /**
     * Null until the first fix arrives; actions that need a position refuse, or skip the camera
     * move, while it is null.
     */
    private Location lastLocation;
    private BottomSheetBehavior<View> bottomSheet;
    private DirectionsPresenter directionsPresenter;
    /**
     * At most one directions dialog is tracked; either directions callback or onDestroy dismisses
     * it.
     */
    private MaterialDialog progressDialog;

    private Marker destinationMarker;
    private Circle geofenceCircle;
    private Polygon sitePolygon;
    /**
     * Drawn routes, and the hidden alternatives that setInvalidRoutesVisible toggles;
     * clearMapOverlays empties both.
     */
    private final List<Polyline> routeLines = new ArrayList<>();
    private final List<Polyline> invalidRouteLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_dashboard);
        unbinder = ButterKnife.bind(this);
        preferences = new SensephonePreferences(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_dashboard_map);
        // The map arrives later through onMapReady; until then map is null and every drawing step
        // is skipped.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.map_dashboard_sheet));
        // The sheet starts hidden; showing a step collapses it to its peek height.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        directionsPresenter = new DirectionsPresenter(new RemoteDataSource(getApplication()));
        directionsPresenter.attach(this);

        // The bottom bar names a task still on the go, read from the preferences.
        Task activeTask = AppUtils.getActiveTask(preferences);
        if (activeTask != null) {
            showActiveTask(activeTask);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fixes posted while the activity is stopped are not received here, so lastLocation can be
        // older than the newest fix.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        directionsPresenter.detach();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        unbinder.unbind();
    }

    /** Fixes from the location service; the first one centres the map. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        // Only the first fix moves the camera, at zoom 13; if the map is not ready yet, onMapReady
        // centres on the stored fix instead.
        boolean first = lastLocation == null;
        lastLocation = location;
        if (first && map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13.0F));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The map's own toolbar is turned off; a long press opens the pin step instead.
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMapLongClickListener(this);
        if (lastLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 13.0F));
        }
        // Clients loaded before the map was ready are drawn now.
        showClientMarkers();
    }

    /** Drops a pin: the pin's sheet offers directions to it, or a task there when already near. */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // A new pin replaces any earlier pin, route, polygon or geofence.
        clearMapOverlays();
        if (map != null) {
            destinationMarker = map.addMarker(new MarkerOptions().position(latLng));
        }
        // The pin's position is passed as a Location, with the last fix beside it, which may be
        // null.
        Location markerLocation = new Location("marker");
        markerLocation.setLatitude(latLng.latitude);
        markerLocation.setLongitude(latLng.longitude);
        Bundle args = new Bundle();
        args.putParcelable("MarkerLocation", markerLocation);
        args.putParcelable("lastLocation", lastLocation);
        showSheet(new DraggableMarkerFragment(), args);
    }

    /** Closes the open step and goes back to the map with its search and bottom bar. */
    public void prepareSearch() {
        Fragment sheet = getSupportFragmentManager().findFragmentById(R.id.map_dashboard_sheet);
        if (sheet != null) {
            // Removing with commit() throws if it runs after the activity's state was saved.
            getSupportFragmentManager().beginTransaction().remove(sheet).commit();
        }
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        clearMapOverlays();
        if (map != null) {
            // Padding set by updateMapPadding is reset, so the map fills the screen again.
            map.setPadding(0, 0, 0, 0);
        }
        searchView.setVisibility(View.VISIBLE);
        bottomBarLayout.setVisibility(View.VISIBLE);
    }

    /** Keeps the map's controls and camera clear of a sheet of the given height plus a margin in dp. */
    public void updateMapPadding(int height, int margin) {
        // Example: a 300 px sheet with a 16 dp margin at density 2.0 gives 300 + 32 = 332 px, used
        // both as the map's bottom padding and as the sheet's peek height.
        int finalHeight = (int) (height + dpToPx(margin));
        if (map != null) {
            map.setPadding(0, 0, 0, finalHeight);
        }
        bottomSheet.setPeekHeight(finalHeight);
    }

    /** Shows or hides the routes that are neither the fastest nor the shortest. */
    public void setInvalidRoutesVisible(boolean visible) {
        for (Polyline line : invalidRouteLines) {
            line.setVisible(visible);
        }
    }

    /**
     * An action needs the user on duty and no other task on the go; otherwise a dialog says why
     * and the action is refused.
     */
    public boolean canStartAction(String reason) {
        // The duty check comes first, and being on duty is read as requesting location updates;
        // the active-task check follows.
        if (!preferences.isRequestingLocationUpdates()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.attendance_not_marked)
                    .setMessage(getString(R.string.you_need_to_mark_attendance_to) + " " + reason)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
            return false;
        }
        Task activeTask = AppUtils.getActiveTask(preferences);
        if (activeTask != null) {
            // "Go to task" reopens the in-task step with the last fix and override 0.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.cannot_start_tavel_task)
                    .setMessage(R.string.task_active_finish_travel)
                    .setNegativeButton(R.string.OK, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.go_to_task, (dialog, which) -> showInATask(lastLocation, 0))
                    .show();
            return false;
        }
        return true;
    }

    /** Asks for routes from here to the task (a site's polygon centre for a site). */
    public void startTravelToTask(Task task) {
        if (lastLocation == null) {
            AppUtils.showLocationUnavailable(this);
            return;
        }
        // A site (siteType 1) is routed to its polygon's centre, any other task to its own
        // coordinates; both are first runs, so the routes get drawn.
        if (task.clientInfo != null && task.clientInfo.siteType == 1) {
            LatLng dest = AppUtils.getPolygonCenterPoint(task.clientInfo.polyline);
            requestDirections(lastLocation.getLatitude(), lastLocation.getLongitude(), dest.latitude, dest.longitude, task, true);
        } else {
            requestDirections(lastLocation.getLatitude(), lastLocation.getLongitude(), task.latitude, task.longitude, task, true);
        }
    }

    /**
     * Asks the server for directions. A first run draws the routes and opens the start-travel
     * step; any other run hands the reply to the open step (the end of a travel).
     */
    public void requestDirections(double startLat, double startLng, double endLat, double endLng, Task task, boolean firstRun) {
        // An earlier dialog is closed first so only one is tracked; the new one can't be cancelled
        // and stays until a directions callback.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .content(R.string.getting_directions)
                .show();
        directionsPresenter.fetchDirections(startLat, startLng, endLat, endLng, task, firstRun);
    }

    @Override
    public void onDirectionsLoaded(DirectionsResponse directions, Task task, Boolean firstRun) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A later run's reply goes to EventBus whatever its success value, for the open step to
        // handle.
        if (!firstRun) {
            EventBus.getDefault().post(directions);
        } else if (directions.success == 1) {
            showStartTravel(task, directions);
        } else if (directions.success == 2) {
            AppUtils.showMessage(this, R.string.cannot_find_route_to_destination_msg, false);
        } else {
            AppUtils.showMessage(this, R.string.error_getting_route, false);
        }
    }

    @Override
    public void onDirectionsError(String error, double sourceLat, double sourceLon, double destLat, double destLon, Task task) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Only the message is shown; the failed request's coordinates and task are not used.
        AppUtils.showMessage(this, error, false);
    }

    private void showStartTravel(Task task, DirectionsResponse directions) {
        // Fastest and shortest are picked before the map is cleared, and they can be the same
        // route.
        Route fastest = AppUtils.getFastestRoute(directions.routes);
        Route shortest = AppUtils.getShortestRoute(directions.routes);
        clearMapOverlays();
        if (map != null) {
            for (Route route : directions.routes) {
                List<LatLng> points = PolyUtil.decode(route.p);
                // The fastest route is blue and 13 wide; the shortest, if it differs, is green and
                // 8 wide. When one route is both, the fastest style wins because it is checked
                // first. Every other route is grey and hidden until setInvalidRoutesVisible(true).
                if (route == fastest || route == shortest) {
                    routeLines.add(map.addPolyline(new PolylineOptions().addAll(points)
                            .width(route == fastest ? 13 : 8)
                            .color(route == fastest ? Color.BLUE : Color.rgb(0, 128, 0))));
                } else {
                    invalidRouteLines.add(map.addPolyline(new PolylineOptions().addAll(points)
                            .width(8).color(0xFFA9A9A9).visible(false)));
                }
            }
            destinationMarker = map.addMarker(new MarkerOptions().position(new LatLng(task.latitude, task.longitude)));
        }
        Bundle args = new Bundle();
        args.putSerializable("Task", task);
        // The step gets the fastest route, plus the whole response for the others.
        args.putSerializable("Route", fastest);
        args.putParcelable("LastLocation", lastLocation);
        args.putSerializable("DirectionsResponse", directions);
        showSheet(new StartTravelFragment(), args);
    }

    /** Opens the end-of-travel step for a task whose travel has started. */
    public void showEndTravel(Task task) {
        // The bottom bar is updated before the step opens.
        showActiveTask(task);
        Bundle args = new Bundle();
        args.putSerializable("task", task);
        args.putParcelable("LastLocation", lastLocation);
        showSheet(new EndTravelFragment(), args);
    }

    /**
     * Draws a travel leg's route; with showDestination, its destination and the place the user
     * must reach: the site's polygon, or a circle of the geofence radius.
     */
    public void showTravelRoute(TTT travelLeg, boolean showDestination, float radius, String polyline) {
        clearMapOverlays();
        if (map == null) return;
        // A leg with no planned polyline draws no route but can still draw its destination.
        if (travelLeg.polyline != null && !travelLeg.polyline.isEmpty()) {
            routeLines.add(map.addPolyline(new PolylineOptions().addAll(PolyUtil.decode(travelLeg.polyline))
                    .width(13).color(Color.BLUE)));
        }
        if (showDestination) {
            LatLng destination = new LatLng(travelLeg.destLat, travelLeg.destLon);
            destinationMarker = map.addMarker(new MarkerOptions().position(destination));
            // A site polygon wins over the radius; with neither, or with a radius of 0 or less,
            // only the marker is drawn.
            if (polyline != null) {
                sitePolygon = map.addPolygon(new PolygonOptions().addAll(PolyUtil.decode(polyline))
                        .fillColor(uberColorLight).strokeColor(uberColor).strokeWidth(5));
            } else if (radius > 0) {
                geofenceCircle = map.addCircle(new CircleOptions().center(destination).radius(radius)
                        .strokeWidth(5).strokeColor(uberColor).fillColor(uberColorLight));
            }
        }
    }

    /** Draws the path a travel leg actually took, next to the one that was planned. */
    public void showTravelPath(TTT travelLeg) {
        clearMapOverlays();
        if (map == null) return;
        // The planned route is grey and 8 wide and the taken path blue and 13 wide; either is
        // skipped when empty.
        if (travelLeg.origPolyline != null && !travelLeg.origPolyline.isEmpty()) {
            routeLines.add(map.addPolyline(new PolylineOptions().addAll(PolyUtil.decode(travelLeg.origPolyline))
                    .width(8).color(0xFFA9A9A9)));
        }
        if (travelLeg.polyline != null && !travelLeg.polyline.isEmpty()) {
            routeLines.add(map.addPolyline(new PolylineOptions().addAll(PolyUtil.decode(travelLeg.polyline))
                    .width(13).color(Color.BLUE)));
        }
    }

    /** Names the task on the go in the bottom bar. */
    public void showActiveTask(Task task) {
        // A task without client info is named by its address.
        tvTaskButtonText.setText(task.clientInfo != null ? task.clientInfo.getTitle() : task.taskAddress);
    }

    /** Lists the company's forms in the sheet; a picked form opens with the user's last fix. */
    public void addForm() {
        Bundle args = new Bundle();
        args.putParcelable("lastLocation", lastLocation);
        showSheet(new FormListFragment(), args);
    }

    /** Shows a photo of the timeline in the sheet: the picture, its description, place and time. */
    public void focusPhoto(Photo photo) {
        Bundle args = new Bundle();
        args.putSerializable("Photo", photo);
        showSheet(new PhotoDetailFragment(), args);
    }

    /** Goes back from a step to the task: the sheet closes and the map centres on the task's place. */
    public void showTaskDetails(Task task) {
        // prepareSearch clears the sheet and the drawings first, so the task's marker is the only
        // overlay; the camera zooms to 16.
        prepareSearch();
        if (map != null) {
            LatLng place = new LatLng(task.latitude, task.longitude);
            destinationMarker = map.addMarker(new MarkerOptions().position(place));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(place, 16.0F));
        }
    }

    /** Checks in to the task where the user is, though not at the task's place (an override). */
    public void checkInToTask(Task task) {
        if (lastLocation == null) {
            AppUtils.showLocationUnavailable(this);
            return;
        }
        // One timestamp serves as both the check-in and the last-modified time, with this user as
        // modifier.
        long now = System.currentTimeMillis();
        task.timeCheckedIn = now;
        task.lastModifiedByEmpID = preferences.getUserId();
        task.lastModifiedTs = now;
        saveTask(task);
        showInATask(lastLocation, 1);
    }

    /**
     * Starts a task here and now: a null task becomes a new task at the current position. Needs
     * the user on duty and a location.
     */
    public void startTask(Task task) {
        if (!preferences.isRequestingLocationUpdates()) {
            AppUtils.showMessage(this, R.string.not_on_duty, false);
            return;
        }
        if (lastLocation == null) {
            AppUtils.showLocationUnavailable(this);
            return;
        }
        // AppUtils.startTaskHere builds or updates the task from the user id and the last fix; it
        // is saved, then the in-task step opens with override 0.
        saveTask(AppUtils.startTaskHere(task, preferences.getUserId(), lastLocation));
        AppUtils.onTaskStarted(this);
        showInATask(lastLocation, 0);
    }

    /**
     * The user is at work on the active task: the map centres on the location and the sheet shows
     * the task at work (InATaskFragment). An override of 1 means the check-in was made away from
     * the task's place.
     */
    public void showInATask(Location location, int override) {
        // Leftover routes and pins are cleared; a null location leaves the camera where it is, but
        // the step still opens.
        clearMapOverlays();
        Task activeTask = AppUtils.getActiveTask(preferences);
        if (activeTask != null) {
            showActiveTask(activeTask);
        }
        if (map != null && location != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0F));
        }
        Bundle args = new Bundle();
        args.putParcelable("lastLocation", location);
        args.putInt("override", override);
        showSheet(new InATaskFragment(), args);
    }

    private void saveTask(Task task) {
        // Online, the task is written under its day and id and then kept as the active task;
        // offline, only the local task store gets it and the active task is not changed here.
        if (!AppUtils.isOfflineMode(preferences)) {
            FirebaseDatabase.getInstance().getReference("tasks/" + preferences.getUserId() + "/" + task.date)
                    .child(task.taskID).setValue(task);
            AppUtils.saveActiveTask(preferences, task);
        } else {
            new TaskRepository(getApplication()).saveTask(task);
        }
    }

    private void showSheet(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // commitAllowingStateLoss lets a step open from a callback that runs after the state was
        // saved; such a step is not restored if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_dashboard_sheet, fragment)
                .commitAllowingStateLoss();
        // A step hides the search and the bottom bar and opens at its peek; prepareSearch brings
        // them back.
        searchView.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.GONE);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void clearMapOverlays() {
        // Client markers are kept in their own list and are not removed here.
        for (Polyline line : routeLines) {
            line.remove();
        }
        routeLines.clear();
        for (Polyline line : invalidRouteLines) {
            line.remove();
        }
        invalidRouteLines.clear();
        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }
        if (geofenceCircle != null) {
            geofenceCircle.remove();
            geofenceCircle = null;
        }
        if (sitePolygon != null) {
            sitePolygon.remove();
            sitePolygon = null;
        }
    }

    private float dpToPx(int dp) {
        // Example: 16 dp at density 3.0 gives 48.0 px.
        return dp * getResources().getDisplayMetrics().density;
    }
    /** Moves the sheet to the state (e.g. expanded) and tells the open step, which may show more. */
    public void setBottomSheetState(int state) {
        bottomSheet.setState(state);
        // The new state is also posted as an event for whichever step is open.
        BottomSheetStateEvent event = new BottomSheetStateEvent();
        event.state = state;
        EventBus.getDefault().post(event);
    }

    /** Hands the open step today's photos of the task (photos/<employee>/<day>) as photo events. */
    public void notifyPhotosForTask(String taskID) {
        postTodaysRecordsOfTask("photos/", Photo.class, photo -> photo.taskID, taskID);
    }

    /** Hands the open step today's filled forms of the task (formData/<employee>/<day>) as form events. */
    public void notifyFormsForTask(String taskID) {
        postTodaysRecordsOfTask("formData/", CompletedFormData.class, form -> form.taskID, taskID);
    }

    /** Posts each of today's records under root/<employee>/<day> that belongs to the task. */
    private <T> void postTodaysRecordsOfTask(String root, Class<T> type, java.util.function.Function<T, String> taskOf, String taskID) {
        // A one-time read of today's branch; on failure nothing is posted. taskID must not be
        // null, since it is compared with each record's task id.
        FirebaseDatabase.getInstance().getReference(root + preferences.getUserId() + "/" + DateFormats.DATE_FORMAT.format(new Date()))
                .get().addOnSuccessListener(day -> {
                    for (DataSnapshot child : day.getChildren()) {
                        T record = child.getValue(type);
                        // Records that can't be read, or that belong to another task, are skipped;
                        // each match is posted on its own.
                        if (record != null && taskID.equals(taskOf.apply(record))) {
                            EventBus.getDefault().post(record);
                        }
                    }
                });
    }

    /** Tells the user the checked-out task was saved, naming its client or description. */
    public void showTaskSavedSnackbar(Task task) {
        // With neither a client name nor a description, the message has no colon part.
        String subject = task.clientInfo != null ? task.clientInfo.clientName : task.taskDescription;
        Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.task_saved) + (subject != null ? ": " + subject : ""), Snackbar.LENGTH_LONG).show();
    }

    /** Marks on the map where a form of the timeline was filled (the form itself opens over the map). */
    public void focusForm(CompletedFormData completedForm) {
        // Any earlier overlay is cleared, so only the form's marker shows.
        clearMapOverlays();
        if (map != null) {
            LatLng place = new LatLng(completedForm.latitude, completedForm.longitude);
            destinationMarker = map.addMarker(new MarkerOptions().position(place));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(place, 16.0F));
        }
    }

    // The default sheet (the day's timeline or the clients), the client details and the
    // future-task form.

    /** Told of the shown day's timeline as it changes, and of the Tasks/Clients choice. */
    public interface MapDashboardListener {
        /**
         * Called for both new and changed tasks, and in offline mode once per stored task.
         */
        void onTaskAdded(Task task);

        void onTaskRemoved(Task task);

        void onFormAdded(fenbevia.co.in.sensephone.model.CompletedFormData completedForm);

        void onFormChanged(fenbevia.co.in.sensephone.model.CompletedFormData completedForm);

        void onFormRemoved(fenbevia.co.in.sensephone.model.CompletedFormData completedForm);

        void onPhotoAdded(Photo photo);

        /**
         * Called when a photo's record changes.
         */
        void onPhotoLoaded(Photo photo);

        void onPhotoRemoved(Photo photo);

        void onFilterChanged(Boolean showTimeline);

        void onRefresh();
    }

    /** Told when the default sheet opens fully (its search shows) or goes back to its peek. */
    public interface SheetListener {
        void hideSearchView();

        void showSearchView();
    }

    /**
     * Set by the default sheet and cleared by onBottomSheetDestroyed; while it is null, timeline
     * changes are dropped.
     */
    private MapDashboardListener mapDashboardListener;
    private SheetListener sheetListener;
    private final List<Marker> clientMarkers = new ArrayList<>();
    private List<fenbevia.co.in.sensephone.model.Client> mapClients = new ArrayList<>();
    /**
     * 0, the default, shows every client.
     */
    private int clientFilter;
    /**
     * Keeps loadClients from adding a second observer.
     */
    private boolean clientsObserved;
    /**
     * Queries and listeners are added in pairs, so index i of one list belongs with index i of the
     * other.
     */
    private final List<com.google.firebase.database.Query> timelineQueries = new ArrayList<>();
    private final List<com.google.firebase.database.ChildEventListener> timelineListeners = new ArrayList<>();

    /**
     * The bottom bar's Tasks and Clients open the default sheet on the day's timeline or on the
     * clients; opened with DefaultScreen "Default" the map starts on that sheet (for the day given
     * as Date, or today).
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so bottomSheet and the views exist before the buttons and the
        // callback are set.
        super.onPostCreate(savedInstanceState);
        btTask.setOnClickListener(v -> showDefaultSheet(true, null));
        btClient.setOnClickListener(v -> showDefaultSheet(false, null));
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheet, int newState) {
                onSheetStateChanged(newState);
            }

            @Override
            public void onSlide(View sheet, float slideOffset) {
            }
        });
        // Clients are observed from here once; later calls only redraw.
        loadClients();
        // Only on a first creation: after recreation, the fragment manager restores the sheet
        // itself.
        if (savedInstanceState == null && "Default".equals(getIntent().getStringExtra("DefaultScreen"))) {
            showDefaultSheet(true, getIntent().getStringExtra("Date"));
        }
    }

    /** Shows the default sheet over the map, above the bottom bar; a null date is today. */
    public void showDefaultSheet(boolean showTimeline, String date) {
        // Unlike showSheet, this uses commit() and keeps the bottom bar visible.
        clearMapOverlays();
        Bundle args = new Bundle();
        args.putInt("BottomSheetState", BottomSheetBehavior.STATE_COLLAPSED);
        args.putParcelable("lastLocation", lastLocation);
        args.putBoolean("IsTaskScreenVisible", showTimeline);
        // Both flags carry the Tasks/Clients choice.
        args.putBoolean("TasksForDate", showTimeline);
        args.putString("Date", date);
        fenbevia.co.in.sensephone.fragments.BottomSheetFragment fragment = new fenbevia.co.in.sensephone.fragments.BottomSheetFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_dashboard_sheet, fragment)
                .commit();
        searchView.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.VISIBLE);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setMapDashboardListener(MapDashboardListener listener) {
        mapDashboardListener = listener;
    }

    public void setSheetListener(SheetListener listener) {
        sheetListener = listener;
    }

    private void onSheetStateChanged(int newState) {
        fenbevia.co.in.sensephone.model.BottomSheetStateEvent event = new fenbevia.co.in.sensephone.model.BottomSheetStateEvent();
        event.state = newState;
        EventBus.getDefault().post(event);
        // Every state is posted as an event, but only expanded and collapsed reach the sheet
        // listener; states such as dragging or hidden don't.
        if (sheetListener != null) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                sheetListener.showSearchView();
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetListener.hideSearchView();
            }
        }
    }

    /** The default sheet is back in front: the bottom bar shows under it. */
    public void onBottomSheetResumed() {
        bottomBarLayout.setVisibility(View.VISIBLE);
    }

    /** The default sheet is gone: it hears of the timeline no more. */
    public void onBottomSheetDestroyed() {
        // The listeners are dropped and the realtime-database listeners removed, so changes no
        // longer arrive.
        mapDashboardListener = null;
        sheetListener = null;
        stopTimeline();
    }

    /**
     * Tells the default sheet of the day's tasks, filled forms and photos (day key yyyy-MM-dd),
     * and of their later changes: from the realtime database under tasks/, formData/ and photos/
     * <employee>/<day>, or, in offline mode, the tasks in the local task store.
     */
    public void loadTimeline(String date) {
        // Listeners for a previously shown day are removed first.
        stopTimeline();
        int employeeId = preferences.getUserId();
        if (AppUtils.isOfflineMode(preferences)) {
            // Offline, the tasks are delivered once, with no forms, photos or later changes; a
            // sheet gone by then gets nothing.
            new TaskRepository(getApplication()).getTasksForDate(date).addOnSuccessListener(tasks -> {
                if (mapDashboardListener != null) {
                    for (Task task : tasks) {
                        mapDashboardListener.onTaskAdded(task);
                    }
                }
            });
            return;
        }
        // Online, changed tasks also go to onTaskAdded, and changed photos to onPhotoLoaded.
        listenToTimeline("tasks/" + employeeId + "/" + date, Task.class,
                MapDashboardListener::onTaskAdded, MapDashboardListener::onTaskAdded, MapDashboardListener::onTaskRemoved);
        listenToTimeline("formData/" + employeeId + "/" + date, fenbevia.co.in.sensephone.model.CompletedFormData.class,
                MapDashboardListener::onFormAdded, MapDashboardListener::onFormChanged, MapDashboardListener::onFormRemoved);
        listenToTimeline("photos/" + employeeId + "/" + date, Photo.class,
                MapDashboardListener::onPhotoAdded, MapDashboardListener::onPhotoLoaded, MapDashboardListener::onPhotoRemoved);
    }

    private <T> void listenToTimeline(String path, Class<T> type, java.util.function.BiConsumer<MapDashboardListener, T> added,
            java.util.function.BiConsumer<MapDashboardListener, T> changed, java.util.function.BiConsumer<MapDashboardListener, T> removed) {
        com.google.firebase.database.Query query = FirebaseDatabase.getInstance().getReference(path);
        timelineQueries.add(query);
        // The realtime database first reports each existing child as added, then later additions,
        // changes and removals; moves and cancellation are ignored.
        timelineListeners.add(query.addChildEventListener(new com.google.firebase.database.ChildEventListener() {
            @Override
            public void onChildAdded(com.google.firebase.database.DataSnapshot snapshot, String previousChildName) {
                passTimelineChange(added, type, snapshot);
            }

            @Override
            public void onChildChanged(com.google.firebase.database.DataSnapshot snapshot, String previousChildName) {
                passTimelineChange(changed, type, snapshot);
            }

            @Override
            public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
                passTimelineChange(removed, type, snapshot);
            }

            @Override
            public void onChildMoved(com.google.firebase.database.DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        }));
    }

    /** One timeline branch's change, passed on while a default sheet listens. */
    private <T> void passTimelineChange(java.util.function.BiConsumer<MapDashboardListener, T> change, Class<T> type,
            com.google.firebase.database.DataSnapshot snapshot) {
        // A removed child's snapshot holds its last value, so the sheet is told what went away.
        if (mapDashboardListener != null) change.accept(mapDashboardListener, snapshot.getValue(type));
    }

    private void stopTimeline() {
        // Each query removes the listener stored at the same index.
        for (int i = 0; i < timelineQueries.size(); i++) {
            timelineQueries.get(i).removeEventListener(timelineListeners.get(i));
        }
        timelineQueries.clear();
        timelineListeners.clear();
    }

    /** Draws the clients of the local store on the map, and again whenever they change. */
    public void loadClients() {
        if (clientsObserved) {
            showClientMarkers();
            return;
        }
        clientsObserved = true;
        // The observer is tied to this activity's lifecycle, so it is added once and removed when
        // the activity is destroyed.
        new TaskRepository(getApplication()).getClients().observe(this, clients -> {
            // A null list is treated as no clients.
            mapClients = clients != null ? clients : new ArrayList<>();
            showClientMarkers();
        });
    }

    /** A client made from the sheet is saved: the map's clients are drawn again. */
    public void onClientCreated() {
        // The running observer brings in the new client once the store changes; this call only
        // redraws.
        loadClients();
    }

    /** Which clients the map shows: 0 all, 1 clients only, 2 sites only (employeeID -2). */
    public void onClientFilterChanged(int filter) {
        clientFilter = filter;
        showClientMarkers();
    }

    private void showClientMarkers() {
        // All client markers are removed and drawn again; without a map the old ones are still
        // cleared but none are drawn.
        for (Marker marker : clientMarkers) {
            marker.remove();
        }
        clientMarkers.clear();
        if (map == null) return;
        for (fenbevia.co.in.sensephone.model.Client client : mapClients) {
            boolean site = client.employeeID == -2;
            // && binds tighter than ||: filter 1 skips sites, filter 2 skips other clients, and
            // any other value shows all.
            if (clientFilter == 1 && site || clientFilter == 2 && !site) continue;
            clientMarkers.add(map.addMarker(new MarkerOptions()
                    .position(new LatLng(client.latitude, client.longitude)).title(client.getTitle())));
        }
    }

    /** Shows a client's details in the sheet, with the map on the client's place. */
    public void showClientDetails(fenbevia.co.in.sensephone.model.Client client) {
        Bundle args = new Bundle();
        args.putSerializable("Client", client);
        args.putParcelable("lastLocation", lastLocation);
        showSheet(new fenbevia.co.in.sensephone.fragments.ClientDetailsFragment(), args);
        // The client's marker is added after the step opens, and the camera zooms to 16.
        if (map != null) {
            destinationMarker = map.addMarker(new MarkerOptions().position(new LatLng(client.latitude, client.longitude)));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(client.latitude, client.longitude), 16.0F));
        }
    }

    /** Directions from the last fix to the point in a maps app. */
    public void openExternalMaps(double latitude, double longitude) {
        AppUtils.openDirections(lastLocation, latitude, longitude, this);
    }

    /**
     * Opens the future-task form in the sheet: a task to edit, or a new one (following up the
     * given task, if any).
     */
    public void openFutureTaskSheet(Task task, Task followupTask) {
        Bundle args = new Bundle();
        args.putParcelable("lastLocation", lastLocation);
        // Either task may be null: no task means a new one, and no follow-up means a plain new
        // task.
        args.putSerializable("FutureTask", task);
        args.putSerializable("FollowupTask", followupTask);
        showSheet(new fenbevia.co.in.sensephone.fragments.AddFutureTaskFragment(), args);
    }

    /** Tells the user that the task is planned for its day. */
    public void showTaskScheduledSnackbar(Task task) {
        // The snackbar is anchored to the sheet.
        com.google.android.material.snackbar.Snackbar.make(findViewById(R.id.map_dashboard_sheet), getString(R.string.scheduled) + ": "
                + AppUtils.formatDisplayDate(task.date, this), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /** Shows a client's visits in the sheet; visits already at hand are shown, else they are fetched. */
    public void showClientHistory(fenbevia.co.in.sensephone.model.Client client, List<fenbevia.co.in.sensephone.common.MeetingRecord> visits) {
        Bundle args = new Bundle();
        args.putSerializable("Client", client);
        // Visits are copied into an ArrayList, which is serializable; a null list is passed as
        // null.
        args.putSerializable("ClientMeetingHistoryList", visits != null ? new ArrayList<>(visits) : null);
        showSheet(new fenbevia.co.in.sensephone.fragments.ClientMeetingHistoryFragment(), args);
    }

    /**
     * Shows one task of the timeline (done, or assigned by the admin) in the sheet; a task not yet
     * started waits for a location, which its start buttons are set from.
     */
    public void showCompletedTask(Task task, fenbevia.co.in.sensephone.model.Client client, List<fenbevia.co.in.sensephone.common.MeetingRecord> visits) {
        // Only a task neither checked in nor out needs a location; tasks with either time show
        // without one.
        if (lastLocation == null && task.timeCheckedIn == 0 && task.timeCheckedOut == 0) {
            AppUtils.showLocationUnavailable(this);
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("TaskList", task);
        args.putSerializable("Client", client);
        args.putSerializable("ClientMeetingHistoryList", visits != null ? new ArrayList<>(visits) : null);
        args.putParcelable("lastLocation", lastLocation);
        showSheet(new fenbevia.co.in.sensephone.fragments.CompletedOrAdminAssignedTaskFragment(), args);
    }

    /** A task tapped in the timeline: the task at work goes back to the in-task sheet, any other shows its details. */
    public void onTaskSelected(Task task) {
        Task activeTask = AppUtils.getActiveTask(preferences);
        // Tasks are compared by task id, so the active task's id must not be null.
        if (activeTask != null && activeTask.taskID.equals(task.taskID)) {
            showInATask(lastLocation, 0);
        } else {
            showCompletedTask(task, task.clientInfo, null);
        }
    }
}
