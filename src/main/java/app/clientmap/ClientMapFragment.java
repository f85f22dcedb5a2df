/*
 * Shows the employee's clients and sites on a map, with a bottom-sheet navigation host for client
 * details, and gates task and travel actions on attendance. Clients observed from a view model are
 * turned into markers or filled polygons by a background task, which posts each map addition to
 * the main thread. The radio filter then toggles the visibility of these overlays. Tapping a
 * marker or polygon, or picking a search result, opens details in the sheet and focuses the
 * client; a picked place becomes a task, directions are fetched through a presenter, and
 * drawDirections draws labelled routes. The map, current location, attendance flag and current
 * task are fields shared by all these paths, and the map is null until onMapReady, so drawing
 * waits for it.
 */
package app.clientmap;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.DialogUtils;

import belrara.viewmodel.AttendanceViewModel;
import belrara.viewmodel.ClientViewModel;

import app.binding.ClientFragmentBinding;

import app.sync.FormRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.maps.android.PolyUtil;
import com.afollestad.materialdialogs.DialogAction;
import org.greenrobot.eventbus.EventBus;
import app.common.Pair2;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.presenter.DirectionsPresenter;
import app.presenter.DirectionsView;
import app.presenter.PlaceDetailPresenter;
import app.presenter.PlaceDetailView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui3.nav_client.SmartSearchActivityV2;

import app.viewmodel.HomeViewModel;
import app.viewmodel.LastLocationViewModel;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import app.form.UserSession;

import interfaces.TaskListItem;

import network.PlacesDataSource;
import network.RemoteDataSource;

/**
 * Acts as the map-ready callback and as the view of both presenters, so fetched directions and
 * place details are delivered back into this fragment.
 */
public class ClientMapFragment extends Fragment implements
        OnMapReadyCallback, DirectionsView, PlaceDetailView {

    /**
     * Set in onCreateView; supplies the filter radio group, the search view and the bottom-sheet
     * container.
     */
    ClientFragmentBinding binding;

    public String logTag = "ClientFragment";
    View mapView;
    BottomSheetBehavior<View> bottomSheet;
    /**
     * Becomes true on the first camera move to the user's location, so later location updates
     * don't snap the camera back.
     */
    private boolean initialCameraSet;
    /**
     * Time in milliseconds of the last server attendance check; starting at 0 means the first
     * check in ensureAttendance always passes the 15-minute gap.
     */
    private long lastAttendanceCheck = 0L;
    SensephonePreferences dutyManager;
    private int employeeId;
    ClientViewModel filterViewModel;
    LastLocationViewModel locationViewModel;
    AttendanceViewModel taskViewModel;
    /**
     * Client read from the "ClientObject" argument in moveCameraToLocation and shown a second
     * later by showPendingClient.
     */
    Client pendingClient;
    private Location currentLocation;
    private GoogleMap map;
    /**
     * Markers of point clients, each tagged with its Client; recreated by initLists before each
     * load and searched by focusClient and onMarkerClicked.
     */
    private List<Marker> clientMarkers;
    /**
     * Filled polygons of area sites, each tagged with its Client; hidden and shown together with
     * the markers by the filter.
     */
    private List<Polygon> clientPolylines;
    private NavController navController;
    private BitmapDescriptor siteMarkerIcon;
    private BitmapDescriptor clientMarkerIcon;
    int filterType = 0; // 0: All, 1: Clients, 2: Sites
    private Client selectedClient;

    private Marker destinationMarker;
    private Circle accuracyCircle;

    // Display Options
    int primaryColorLight;
    int primaryColor;
    /**
     * Cached attendance flag: set from the observed Attendance, overwritten by the server check in
     * onAttendanceChecked, and read by every attendance gate.
     */
    boolean hasAttendance;

    private String currentDate;
    /**
     * Latest task from the attendance view model; while it is non-null, ensureNoActiveTravel
     * blocks starting a new task or travel.
     */
    private Task currentTask = null;

    private DirectionsPresenter directionsHelper;
    private Marker travelMarker;
    /**
     * Outline of an area-site destination drawn by drawDirections, removed again by
     * clearMapOverlays.
     */
    private Polygon routePolyline;
    Marker highlightedMarker = null;

    private MaterialDialog progressDialog;

    /**
     * Label markers of the routes last drawn; reset by prepareSearch, and onMarkerClicked treats
     * taps on them as route selection.
     */
    private List<Marker> routeMarkers;
    /**
     * Links each drawn route line to its label marker, so a tap on either can highlight that pair
     * and dim the rest.
     */
    private Map<Polyline, Marker> polylineToMarker;
    private PlaceDetailPresenter placesHelper;

    /**
     * Main-looper handler; the background marker task posts every map change through it because
     * map objects may only be touched on the main thread.
     */
    Handler handler;
    MarkerLoadTask markerTask;

    private Attendance attendance;

    @Inject
    FormRepository taskRepository;

    @Inject
    UserSession employeeSession;

    /**
     * map.clear() drops every overlay, route lines and circles included, before the new client
     * list is drawn, so the old marker lists are stale and are replaced in startMarkerTask.
     */
    private void resetAndLoadClients(ArrayList<Client> result) {
        if (map != null) {
            map.clear();
            startMarkerTask(result);
        }
    }

    private void cancelMarkerTask() {
        if (markerTask != null) {
            markerTask.cancel(true);
        }
    }

    /**
     * Starts a new background load; does nothing until the map exists or when no list is given.
     */
    private void startMarkerTask(ArrayList<Client> result) {
        // The clients are observed from the map callback on (onMapReady), so map is set here.
        if (map == null || result == null) return;

        try {
            // Fresh lists match the just-cleared map, and cancelling the previous task keeps an
            // earlier, slower load from adding its markers into these lists.
            initLists();
            cancelMarkerTask();
            markerTask = new MarkerLoadTask();
            markerTask.execute(result.iterator());
        } catch (Exception e) {
            AppUtils.showMessage(requireActivity(), "2132017591" + e.getMessage(), false);
        }
    }

    /**
     * Builds marker and polygon options off the main thread, including decoding encoded polylines,
     * and posts each addition to the handler. The posts run in order, so the final focus post runs
     * after every add posted before it.
     */
    private class MarkerLoadTask extends AsyncTask<Iterator<Client>, Void, Void> {

        @Override
        @SafeVarargs
        protected final Void doInBackground(Iterator<Client>... iterator) {
            Iterator<Client> clientIterator = iterator[0];
            while (clientIterator.hasNext()) {
                Client client = clientIterator.next();
                // siteType 0 is a point client and becomes a marker; siteType 1 becomes a polygon
                // only when it has a non-empty encoded polyline; any other siteType is not drawn.
                if (client.siteType == 0) {
                    LatLng location = new LatLng(client.latitude, client.longitude);
                    // employeeID -2 selects the site icon, any other value the client icon;
                    // applyFilter uses the same test to split filter types 1 and 2.
                    BitmapDescriptor icon = client.employeeID != -2 ? clientMarkerIcon : siteMarkerIcon;
                    MarkerOptions clientMarkerOptions = new MarkerOptions()
                            .title(client.clientName)
                            .position(location)
                            .icon(icon)
                            .visible(true);

                    if (handler != null) {
                        handler.post(() -> addSiteMarker(clientMarkerOptions, client));
                    }

                } else if (client.siteType == 1) {
                    if (client.polyline != null && client.polyline.length() > 0) {
                        List<LatLng> latLngList = PolyUtil.decode(client.polyline);
                        PolygonOptions polyLineOptions = new PolygonOptions()
                                .addAll(latLngList)
                                .clickable(true)
                                .fillColor(primaryColorLight)
                                .strokeColor(primaryColor)
                                .strokeWidth(5)
                                .visible(true);
                        if (handler != null) {
                            handler.post(() -> addRoutePolyline(polyLineOptions, client));
                        }
                    }
                }
            }

            // When opened from a task with a "SelectedClient" argument, the focus is queued behind
            // the marker posts so focusClient can find that client's marker.
            if (getArguments() != null && getArguments().getBoolean("navFromTask")) {
                Client selectedClient = (Client) getArguments().getSerializable("SelectedClient");
                if (selectedClient != null) {
                    if (handler != null) {
                        handler.post(() -> focusSelectedClient(selectedClient));
                    }
                }
            }
            return null;
        }

        private void addSiteMarker(MarkerOptions markerOptions, Client client) {
            // Runs later on the main thread from a handler post; the Client tag lets the tap
            // handlers and the filter recover the client from the marker.
            if (map != null) {
                Marker mapPoint = map.addMarker(markerOptions);
                mapPoint.setTag(client);
                clientMarkers.add(mapPoint);
            }
        }

        private void addRoutePolyline(PolygonOptions polyLineOptions, Client client) {
            if (map != null) {
                Polygon routePolyline = map.addPolygon(polyLineOptions);
                routePolyline.setTag(client);
                clientPolylines.add(routePolyline);
            }
        }

        private void focusSelectedClient(Client selectedClient) {
            focusClient(selectedClient);
        }
    }

    /**
     * Used by the attendance dialogs' positive button. With "navFromClientCentricTask" set it pops
     * up to and including the nav_client destination, otherwise only the top entry, then closes
     * the dialog.
     */
    private void goBackToClientList(DialogInterface dialog) {
        if (getArguments() != null && getArguments().getBoolean("navFromClientCentricTask")) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        }
        dialog.dismiss();
    }

    private void initLists() {
        clientMarkers = new ArrayList<>();
        clientPolylines = new ArrayList<>();
    }

    /**
     * Same back navigation as goBackToClientList, with the listener signature used by
     * checkAttendanceMarked's dialog.
     */
    private void goBackToClientListClick(DialogInterface dialog, int id) {
        if (getArguments() != null && getArguments().getBoolean("navFromClientCentricTask")) {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack();
        }
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void confirmNavigateBack(DialogInterface dialog, int which) {
        goBackToClientList(dialog);
    }

    private static void dismissDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Handles the server attendance result, which may arrive after the fragment is detached, so
     * nothing runs unless it is still added. A first value of 8 sets hasAttendance, 9 clears it,
     * and any other value keeps the cached flag. The second value is appended to the dialog
     * message when attendance is off, and the callback then receives the resulting flag.
     */
    private void onAttendanceChecked(Dialog dialog, Consumer<Boolean> consumer, Pair2 result) {
        if (isAdded() && getContext() != null) {
            if (((Integer) result.getFirst()).intValue() == 8) {
                hasAttendance = true;
            } else if (((Integer) result.getFirst()).intValue() == 9) {
                hasAttendance = false;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (!hasAttendance) {
                new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                        .setCancelable(false)
                        .setTitle(R.string.auto_attendance_out)
                        .setMessage(getString(R.string.auto_out_at_task_punch_back) + "\n" + (String) result.getSecond())
                        .setPositiveButton(getString(R.string.launch_activity), this::confirmNavigateBack)
                        .setNegativeButton(R.string.cancel, ClientMapFragment::dismissDialogClick)
                        .create()
                        .show();
            }
            consumer.accept(hasAttendance);
        }
    }

    private void onAttendanceLaunch(DialogInterface dialog, int id) {
        goBackToClientList(dialog);
    }

    private static void dismissClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Positive button of the active-task dialog: sends the user to the task screen with override 0
     * and the current location.
     */
    private void navigateToStartTask(DialogInterface dialog, int id) {
        Bundle bundle = new Bundle();
        if (currentTask.customEntityID != null && !currentTask.customEntityID.isEmpty()) {
            bundle.putBoolean("navToCustomTaskActivity", true);
        } else {
            bundle.putBoolean("navToStartTask", true);
        }
        bundle.putBoolean("navToStartTask", true);
        bundle.putInt("override", 0);
        bundle.putParcelable("lastLocation", currentLocation);
        // Popping nav_client inclusively first means back from the task screen does not return to
        // this map.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_task, bundle);
    }

    private void onClientsChanged(List<Client> clients) {
        resetAndLoadClients((ArrayList<Client>) clients);
    }

    private void showPendingClient() {
        showClientDetails(pendingClient);
    }

    /**
     * A null Attendance counts as not marked; otherwise the flag is true only when eti equals 8.
     */
    private void onAttendanceChanged(Attendance attendance) {
        this.attendance = attendance;
        hasAttendance = attendance != null ? attendance.eti == 8 : false;
    }

    private void onTaskChanged(Task task) {
        currentTask = task;
    }

    /**
     * Sheet state arrives through the shared view model; a posted dragging state is not applied
     * back, since setState does not accept it.
     */
    private void onBottomSheetStateChanged(Integer state) {
        if (state != BottomSheetBehavior.STATE_DRAGGING) {
            bottomSheet.setState(state);
        }
    }

    private void checkFilterButton(Integer id) {
        binding.radioGroup.check(id);
    }

    /**
     * Stores the checked radio id in the view model and maps the three buttons to filter types 0,
     * 1 and 2; any other id is only stored.
     */
    private void onFilterChecked(RadioGroup group, int checkedId) {
        filterViewModel.setCurrentCount(checkedId);
        switch (checkedId) {
            case R.id.rb_all:
                applyFilter(0);
                break;
            case R.id.rb_clients:
                applyFilter(1);
                break;
            case R.id.rb_sites:
                applyFilter(2);
                break;
        }
    }

    /**
     * LastLocation carries only latitude and longitude, so it is wrapped in a Location with an
     * empty provider name. The camera follows only the first fix after the map exists; later fixes
     * just update currentLocation.
     */
    private void onLocationUpdated(LastLocation location) {
        if (location != null) {
            Location mockLocation = new Location("");
            mockLocation.setLatitude(location.lat);
            mockLocation.setLongitude(location.lon);
            currentLocation = mockLocation;
            if (map != null && !initialCameraSet) {
                moveCameraToLocation(mockLocation);
            }
        }
    }

    /**
     * Request code 1790 is matched in onActivityResult; prepareSearch first resets route state and
     * the camera, and any failure is shown as a message.
     */
    private void onSearchClicked(View v) {
        try {
            prepareSearch();
            Intent intent = new Intent(requireContext(), SmartSearchActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 1790);
        } catch (Exception e) {
            AppUtils.showMessage(requireActivity(), e.getMessage(), false);
        }
    }

    /**
     * Highlights the tapped route: every other pair is thinned to width 8, lowered to z 2 and its
     * label faded to 0.75 alpha, while the tapped line gets width 13, z 10 and an opaque label.
     * The Route in the label's tag is then posted on the default EventBus; non-clickable lines,
     * such as hidden routes, are ignored.
     */
    private void onRouteClicked(Polyline polyline) {
        try {
            if (polyline.isClickable()) {
                for (Map.Entry<Polyline, Marker> entry : polylineToMarker.entrySet()) {
                    if (!entry.getKey().equals(polyline)) {
                        entry.getKey().setWidth(8.0F);
                        entry.getKey().setZIndex(2.0F);
                        entry.getValue().setAlpha(0.75F);
                        entry.getValue().setZIndex(2.0F);
                    }
                }
                polyline.setWidth(13.0F);
                polyline.setZIndex(10.0F);
                Marker clientMarker = polylineToMarker.get(polyline);
                clientMarker.setAlpha(1.0F);
                clientMarker.setZIndex(10.0F);
                Route selectedRoute = (Route) clientMarker.getTag();
                if (selectedRoute == null) {
                    AppUtils.showMessage(requireActivity(), R.string.unexpected_error_please_try_again, false);
                    return;
                }
                EventBus.getDefault().post(selectedRoute);
            }
        } catch (Exception e) {
            AppUtils.showMessage(requireActivity(), "2132017591" + e.getMessage(), false);
        }
    }

    /**
     * Returning false lets the map run its default marker behaviour, centering the marker and
     * showing its info window; returning true consumes the tap.
     */
    private boolean onMarkerClicked(Marker marker) {
        // A client marker tap opens its details and records the client as selectedClient; the loop
        // stops at the first equal marker.
        if (clientMarkers != null) {
            for (int i = 0; i < clientMarkers.size(); i++) {
                Marker clientMarker = clientMarkers.get(i);
                if (clientMarker.equals(marker)) {
                    showClientDetails(selectedClient = (Client) clientMarker.getTag());
                    break;
                }
            }
        }

        if (routeMarkers != null && routeMarkers.size() != 0) {
            // Hidden routes carry the tag "Invalid" instead of a Route, so taps on their labels
            // are swallowed.
            if ("Invalid".equals(marker.getTag())) {
                return true;
            }

            for (int i = 0; i < routeMarkers.size(); i++) {
                if (routeMarkers.get(i).equals(marker)) {

                    // Same highlight as onRouteClicked, driven from the label side: the matching
                    // pair is raised and widened, and all others are dimmed. Unlike a line tap,
                    // nothing is posted on the EventBus.
                    for (Map.Entry<Polyline, Marker> entry : polylineToMarker.entrySet()) {
                        if (entry.getValue().equals(marker)) {
                            entry.getKey().setWidth(13.0F);
                            entry.getKey().setZIndex(10.0F);
                            entry.getValue().setAlpha(1.0F);
                            entry.getValue().setZIndex(10.0F);
                        } else {
                            entry.getKey().setWidth(8.0F);
                            entry.getKey().setZIndex(2.0F);
                            entry.getValue().setAlpha(0.75F);
                            entry.getValue().setZIndex(2.0F);
                        }
                    }

                    Route selectedRoute = (Route) marker.getTag();
                    if (selectedRoute == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Area-site tap: opens the details, then drops the geofence circle and any old destination
     * marker and places a new marker at the polygon centre.
     */
    private void onPolylineClicked(Polygon routePolyline) {

        Client client = (Client) routePolyline.getTag();
        showClientDetails(client);

        LatLng sitePos = AppUtils.getPolylineCenter(client.polyline);
        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
        destinationMarker = AppUtils.addMarker(2, sitePos, client.clientName, map, requireContext());
    }

    private static void dismissProgress(MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
    }

    /**
     * Second stage of checkAttendanceThen: with attendance confirmed, the result is whether no
     * task is active, which may show the active-task dialog.
     */
    private void onAttendanceResult(Consumer<Boolean> consumer, Boolean hasAttendance) {
        if (isAdded() && getContext() != null) {
            if (!hasAttendance) {
                consumer.accept(false);
            } else {
                consumer.accept(ensureNoActiveTravel());
            }
        }
    }

    /**
     * Observing against the view lifecycle means each new view re-subscribes, and the LiveData's
     * current list is delivered at once, redrawing everything.
     */
    private void observeClients() {
        filterViewModel.getClients().observe(getViewLifecycleOwner(), this::onClientsChanged);
    }

    /**
     * Starts an external map app with a view intent carrying the current position as the source
     * and the given point as the destination; without a known location it shows a notice instead.
     */
    public void openExternalNavigation(double endLat, double endLng) {
        if (currentLocation != null) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?"
                            + "saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude()
                            + "&daddr=" + endLat + "," + endLng));
            startActivity(intent);
        } else {
            AppUtils.showLocationUnavailable(requireActivity());
        }
    }

    /**
     * The same pixel value becomes the map's bottom padding and the sheet's peek height, so map
     * controls and camera framing stay above the collapsed sheet. For example, height 200 and
     * margin 16 at density 3 give 248.
     */
    public void setBottomSheetPeek(int height, int margin) {
        float finalHeight = height + dpToPx(margin);
        if (map != null) {
            map.setPadding(0, 0, 0, (int) finalHeight);
        }
        bottomSheet.setPeekHeight((int) finalHeight);
    }

    /**
     * Draws the destination and the route alternatives from a directions response, then fits the
     * camera around them. Earlier overlays are hidden or removed first, and a label marker is
     * created for every route.
     */
    public void drawDirections(Task task, DirectionsResponse result) {
        if (map == null) return;

        clearMapOverlays();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng taskPos = null;
        // Destination point: the polygon centre for an area site (siteType 1), or the task's own
        // coordinates when there is no client info or it is a point client; any other siteType
        // leaves it null.
        if (task.clientInfo != null && task.clientInfo.siteType != 0) {
            if (task.clientInfo.siteType == 1) {
                taskPos = AppUtils.getPolylineCenter(task.clientInfo.polyline);
            }
        } else {
            taskPos = new LatLng(task.latitude, task.longitude);
        }

        if (travelMarker != null) {
            travelMarker.remove();
        }

        // An area destination is outlined as a non-clickable polygon so taps fall through to
        // routes; a point destination gets a red default marker (hue 0).
        if (task.clientInfo != null && task.clientInfo.siteType != 0) {
            if (task.clientInfo.siteType == 1) {
                List<LatLng> points = PolyUtil.decode(task.clientInfo.polyline);
                PolygonOptions polylineOptions = new PolygonOptions()
                        .addAll(points)
                        .clickable(false)
                        .fillColor(primaryColorLight)
                        .strokeColor(primaryColor)
                        .strokeWidth(5)
                        .visible(true);
                routePolyline = map.addPolygon(polylineOptions);
            }
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(taskPos)
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0f));
            travelMarker = map.addMarker(markerOptions);
        }

        // The destination is part of the bounds even when there is no route, so the camera still
        // frames it.
        builder.include(taskPos);

        if (result != null) {

            // A single route can be both fastest and shortest, which is why the identity checks
            // below test the combined case first.
            Route fRoute = AppUtils.getFastestRoute(result.routes);
            Route sRoute = AppUtils.getShortestRoute(result.routes);
            routeMarkers = new ArrayList<>();
            // The old lines were hidden by clearMapOverlays above, so only their references are
            // dropped here.
            polylineToMarker.clear();

            for (int i = 0; i < result.routes.size(); i++) {
                Route route = result.routes.get(i);
                List<LatLng> points = PolyUtil.decode(route.p);
                for (LatLng point : points) {
                    builder.include(point);
                }

                // The label sits at the middle point of the decoded line; with 41 points it uses
                // index 20.
                LatLng midPoint = (points.get(points.size() / 2));

                if (route == fRoute && route == sRoute) {
                    Polyline polyline = map.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .clickable(true)
                            .width(13)
                            .color(Color.BLUE));
                    polyline.setZIndex(2.0F);

                    Marker routeMarker = AppUtils.addRouteLabelMarker(route, 2, midPoint,
                            getString(R.string.fastest) + " + " + getString(R.string.shortest), map, requireContext());
                    routeMarker.setTag(route);
                    routeMarker.setZIndex(2.0F);
                    routeMarker.setAlpha(1.0F);
                    polyline.setTag(route);
                    polylineToMarker.put(polyline, routeMarker);

                    routeMarkers.add(routeMarker);

                    // Drawing a fastest route also opens the task screen in travel mode for this
                    // task through navigateToTravel, from inside the loop.
                    navigateToTravel(task);
                } else if (route == fRoute) {
                    Polyline polyline = map.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .clickable(true)
                            .width(13)
                            .color(Color.BLUE));
                    polyline.setZIndex(2.0F);
                    Marker routeMarker = AppUtils.addRouteLabelMarker(route, 2, midPoint,
                            getString(R.string.fastest), map, requireContext());
                    routeMarker.setTag(route);
                    routeMarker.setZIndex(2.0F);
                    routeMarker.setAlpha(1.0F);
                    polyline.setTag(route);
                    polylineToMarker.put(polyline, routeMarker);
                    routeMarkers.add(routeMarker);
                    navigateToTravel(task);
                } else if (route == sRoute) {
                    // The shortest route, when it is a separate one, is drawn thinner and green
                    // below the fastest at z 1, and its label keeps the default alpha.
                    Polyline polyline = map.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .clickable(true)
                            .width(8)
                            .color(Color.rgb(0, 128, 0)));
                    polyline.setZIndex(1.0F);
                    Marker routeMarker = AppUtils.addRouteLabelMarker(route, 2, midPoint,
                            getString(R.string.shortest), map, requireContext());
                    routeMarker.setTag(route);
                    routeMarker.setZIndex(1.0F);
                    routeMarkers.add(routeMarker);
                    polyline.setTag(route);
                    polylineToMarker.put(polyline, routeMarker);
                } else {
                    // Routes that are neither fastest nor shortest are added hidden and not
                    // clickable, with a hidden label tagged "Invalid" that onMarkerClicked
                    // ignores.
                    Polyline polyline = map.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .clickable(false)
                            .width(8)
                            .color(0xFFA9A9A9)
                            .visible(false));
                    polyline.setZIndex(0.0F);
                    Marker routeMarker = AppUtils.addRouteLabelMarker(route, 2, midPoint, getString(R.string.invalid),
                            map, requireContext());
                    routeMarker.setVisible(false); // Hide it.
                    routeMarker.setTag("Invalid");
                    routeMarker.setZIndex(0.0F);
                    polyline.setTag(route);
                    routeMarkers.add(routeMarker);
                    polylineToMarker.put(polyline, routeMarker);
                }
            }
        }

        // Bounds padding in pixels: 100 when the screen width is below 720, otherwise 300.
        int padding = AppUtils.getScreenWidth(requireActivity()) < 720 ? 100 : 300;

        try {
            // newLatLngBounds with padding throws IllegalStateException when the map view has not
            // been laid out yet; that case shows a message and leaves the camera where it was.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        } catch (IllegalStateException e) {
            AppUtils.showMessage(requireActivity(), R.string.bounds, false);
        }
    }

    /**
     * Starts a task only when location updates are active, a location is known, and attendance and
     * no active task are confirmed, checked in that order, with each failure showing its own
     * message. A null task becomes an unassigned task for today at the current position. Check-in,
     * creation and modification times get the same instant before the task is stored and the task
     * screen opens.
     */
    public void startTask(Task task) {

        boolean isGpsActive = dutyManager.isRequestingLocationUpdates();
        if (isGpsActive) {
            if (currentLocation != null) {
                if (checkAttendanceAndDuty(getString(R.string.start_a_task))) {
                    if (task == null) {
                        task = new Task();
                        task.adminAssigned = 0;
                        task.date = DateFormats.DATE_FORMAT.format(new Date());
                        task.employeeID = employeeSession.getUserId();
                        task.latitude = currentLocation.getLatitude();
                        task.longitude = currentLocation.getLongitude();
                    }

                    long currentTime = System.currentTimeMillis();
                    task.timeCheckedIn = currentTime;
                    task.lastModifiedByEmpID = employeeId;
                    task.lastModifiedTs = currentTime;
                    task.createdByEmpID = employeeId;
                    task.createdTS = currentTime;

                    taskRepository.insertTask(task);
                    AppUtils.onTaskStarted(getContext());
                    navigateToTask(0);
                }
            } else {
                AppUtils.showLocationUnavailable(requireActivity());
            }
        } else {
            AppUtils.showMessage(requireActivity(), R.string.not_on_duty, false);
        }
    }

    /**
     * Pops the current bottom-sheet destination unless it is the sheet's root, so details screens
     * replace each other instead of stacking, then opens the new details and focuses the client on
     * the map. Errors are only printed.
     */
    public void showClientDetails(Client client) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Client", client);
            if (navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getId() != R.id.clientBottomSheetFragment) {
                navController.popBackStack();
            }
            navController.navigate(R.id.newClientDetailsFragment, bundle);
            focusClient(client);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMeetingHistory(Client client, List<TaskListItem> taskListItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Client", client);
        bundle.putSerializable("ClientMeetingHistoryList", (Serializable) taskListItems);
        navController.navigate(R.id.newClientMeetingHistoryFragment, bundle);
    }

    /**
     * override is passed through to the task screen; startTask uses 0.
     */
    public void navigateToTask(int override) {
        Bundle bundle = new Bundle();
        bundle.putInt("override", override);
        bundle.putBoolean("navToStartTask", true);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_task, bundle);
    }

    /**
     * Only an OK status is handled: the place becomes an unsaved task used just for routing to its
     * coordinates, with the place name as its address. Other statuses are ignored.
     */
    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse placeDetailResponse) {

        long currentTime;
        if (placeDetailResponse.status.equals(getString(R.string.OK))) {
            final PlaceResult placeResult = placeDetailResponse.result;
            currentTime = System.currentTimeMillis();
            Task task = new Task();
            task.adminAssigned = 0;
            task.date = DateFormats.DATE_FORMAT.format(currentTime);
            task.employeeID = employeeSession.getUserId();
            task.latitude = placeResult.geometry.location.lat;
            task.longitude = placeResult.geometry.location.lng;
            task.taskAddress = placeResult.name;
            task.createdTS = currentTime;
            task.lastModifiedTs = currentTime;
            getDirectionsToTask(task);
        }
    }

    /**
     * Opens the task screen in travel mode with this task, after removing the client screen from
     * the main back stack.
     */
    public void navigateToTravel(Task task) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("navToStartTravel", true);
        bundle.putSerializable("currentActiveTask", task);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigate(R.id.nav_task, bundle);
    }

    public void focusMarker(Marker marker) {
        if (marker != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
            marker.showInfoWindow();
            marker.setZIndex(10.0F);
        }
    }

    /**
     * Both checks show their own dialog on failure; callers must act on the returned value, since
     * the dialogs only inform.
     */
    public boolean checkAttendanceAndDuty(String reason) {
        if (!checkAttendanceMarked(reason)) {
            return false;
        }

        return ensureNoActiveTravel();
    }

    /**
     * Synchronous check against the cached flag only, with no server round trip; the dialog offers
     * to go back so attendance can be marked.
     */
    public boolean checkAttendanceMarked(String reason) {
        if (!hasAttendance) {
            new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                    .setCancelable(false)
                    .setTitle(R.string.attendance_not_marked)
                    .setMessage(getString(R.string.you_need_to_mark_attendance_to) + " " + reason)
                    .setPositiveButton(getString(R.string.launch_activity), this::goBackToClientListClick)
                    .setNegativeButton(R.string.cancel, ClientMapFragment::dismissDialog)
                    .create()
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Chains the asynchronous attendance check with the active-task check, so the callback gets
     * true only when both pass.
     */
    public void checkAttendanceThen(String reason, Consumer<Boolean> callback) {
        ensureAttendance(reason, hasAttendance -> onAttendanceResult(callback, hasAttendance));
    }

    /**
     * Asynchronous attendance gate. The callback gets false when attendance is not marked or the
     * device is offline, and true when checks are disabled, were done within the last 15 minutes,
     * or pass local verification. Only when the window has passed and local verification fails is
     * the server asked, with the answer coming through onAttendanceChecked.
     */
    public void ensureAttendance(String reason, Consumer<Boolean> callback) {

        if (hasAttendance) {
            if (AppUtils.isAttendanceCheckEnabled(dutyManager)) {
                long currentTime = System.currentTimeMillis();
                // Ask the server again at most once every 15 minutes
                if ((currentTime - lastAttendanceCheck) > 15 * 60 * 1000) {
                    if (!AppUtils.isAttendanceVerified(getContext(), dutyManager, attendance)) {
                        if (!AppUtils.isNetworkAvailable(requireContext())) {
                            DialogUtils.showAlert(requireContext(), getString(R.string.internet_connection_aso), null);
                            callback.accept(false);
                        } else {
                            Dialog progressDialog = DialogUtils.createProgressDialog(requireContext(), "Checking attendance status...");
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            // The time is stamped before the request, so even a failed sync holds
                            // off the next server check for 900000 ms.
                            lastAttendanceCheck = currentTime;
                            AppUtils.logMessage(logTag, "Checking attendance status from Server", requireContext());
                            taskViewModel.syncAttendance(result -> onAttendanceChecked(progressDialog, callback, result));
                        }
                    } else {
                        callback.accept(true);
                    }
                } else {
                    callback.accept(true);
                }
            } else {
                callback.accept(true);
            }
        } else {
            new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                    .setCancelable(false)
                    .setTitle(R.string.attendance_not_marked)
                    .setMessage(getString(R.string.you_need_to_mark_attendance_to) + " " + reason)
                    .setPositiveButton(getString(R.string.launch_activity), this::onAttendanceLaunch)
                    .setNegativeButton(getString(R.string.cancel), ClientMapFragment::dismissClick)
                    .create()
                    .show();
            callback.accept(false);
        }
    }

    /**
     * Hides everything through clearMapOverlays, then shows the markers matching the type. Type 0
     * shows markers of siteType 0, which covers every marker the load task creates; type 1 those
     * whose employeeID is not -2; type 2 those with -2. Polygons show for types 0 and 2, and a
     * filter change also clears route and destination overlays.
     */
    public void applyFilter(int type) {
        this.filterType = type;
        clearMapOverlays();
        if (clientMarkers != null) {
            for (Marker marker : clientMarkers) {
                Client client = (Client) marker.getTag();
                if (client != null && client.siteType == 0 && type == 0) {
                    marker.setVisible(true);
                } else if (client != null && client.employeeID != -2 && type == 1) {
                    marker.setVisible(true);
                } else if (client != null && client.employeeID == -2 && type == 2) {
                    marker.setVisible(true);
                }
            }
        }

        if (clientPolylines != null && type != 1) {
            for (Polygon polyline : clientPolylines) {
                polyline.setVisible(true);
            }
        }
    }

    /**
     * Recentres on the current location at zoom 13 when it is known and reapplies the current
     * filter; errors become a message.
     */
    public void refreshMapCamera() {
        try {
            if (currentLocation != null) {
                LatLng currPos = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currPos, 13.0F));
            }
            applyFilter(filterType);
        } catch (Exception e) {
            AppUtils.showMessage(requireActivity(), "2132017591" + e.getMessage(), false);
        }
    }

    /**
     * The progress dialog from requestDirections is closed first. A success value of 1 draws only
     * on a first run, 2 means no route was found, and anything else is a fetch error.
     */
    @Override
    public void onDirectionsLoaded(DirectionsResponse result, Task task, Boolean firstRun) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (result.success == 1) {
            if (firstRun) {
                drawDirections(task, result);
            }
        } else if (result.success == 2) {
            AppUtils.showMessage(requireActivity(), R.string.cannot_find_route_to_destination_msg, false);
        } else {
            AppUtils.showMessage(requireActivity(), R.string.error_getting_route, false);
        }
    }

    @Override
    public void onDirectionsError(String err, double startLat, double startLng, double endLat, double endLng, Task task) {
    }

    /**
     * 1790 is the search request from onSearchClicked. A "Client" extra opens its details; a
     * "Place" extra first needs attendance, then its address, geometry and name are fetched, with
     * the reply arriving in onPlaceDetailLoaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1790 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("Client")) {
                Client client = (Client) bundle.getSerializable("Client");
                showClientDetails(client);
            } else if (bundle.containsKey("Place")) {
                if (checkAttendanceMarked(getString(R.string.start_directions))) {
                    Place place = (Place) bundle.getSerializable("Place");
                    placesHelper.fetchPlaceDetail("YOUR_PLACES_API_KEY",
                            "formatted_address,geometry,name", place.place_id);
                }
            }
        }
    }

    /**
     * Density is cast to int before multiplying, so on a 2.75-density screen 10 dp gives 20, not
     * 27.5.
     */
    public float dpToPx(int dp) {
        float density = (int) getResources().getDisplayMetrics().density;
        return dp * density;
    }

    /**
     * Client markers and polygons are only hidden so applyFilter can show them again; the
     * destination marker, geofence circle, area outline and travel marker are removed, and route
     * lines with their labels are hidden.
     */
    public void clearMapOverlays() {

        if (clientMarkers != null) {
            for (Marker marker : clientMarkers) {
                marker.setVisible(false);
            }
        }

        if (clientPolylines != null) {
            for (Polygon polyline : clientPolylines) {
                polyline.setVisible(false);
            }
        }
        if (highlightedMarker != null) {
            highlightedMarker.remove();
        }

        if (travelMarker != null) {
            travelMarker.remove();
        }

        if (routePolyline != null) {
            routePolyline.remove();
        }

        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }

        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        if (polylineToMarker != null) {
            for (Map.Entry<Polyline, Marker> entry : polylineToMarker.entrySet()) {
                entry.getKey().setVisible(false);
                entry.getValue().setVisible(false);
            }
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.showMessage(requireActivity(), "2132017591" + message, false);
    }

    /**
     * Returns at once while the dialog stays up, and its positive button leads to the running
     * task, so callers must not proceed on false.
     */
    public boolean ensureNoActiveTravel() {
        if (currentTask != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage(R.string.task_active_finish_travel)
                    .setTitle(R.string.cannot_start_tavel_task)
                    .setCancelable(false)
                    .setNegativeButton(R.string.OK, ClientMapFragment::cancelDialog)
                    .setPositiveButton(R.string.go_to_task, this::navigateToStartTask);
            builder.create().show();
            return false;
        }
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The stored clients (those listed before the map arrived too) are drawn from here on; the
        // marker lists exist at once, so a tap can focus a client before its marker has loaded.
        initLists();
        observeClients();

        // Without fine or coarse location permission the method stops here, before the my-location
        // layer, which needs the permission, and before any click listener is set.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (currentLocation != null && !initialCameraSet) {
            moveCameraToLocation(currentLocation);
        }

        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        // Styling comes from the raw google_map_style resource.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_map_style));

        // Moves the my-location button of the map to the top
        try {
            // Looks up views in the map's own hierarchy by fixed numeric ids; if anything is
            // missing or of another type, the exception is logged and the button keeps its place.
            // Margins are in pixels: 320 top and 180 right.
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlp.setMargins(0, 320, 180, 0);
        } catch (Exception e) {
            Log.i(logTag, "e-> " + e.getMessage());
        }

        // The polygon listener handles area-site taps, the polyline listener handles route taps,
        // and the marker listener handles both client markers and route labels.
        map.setOnPolylineClickListener(this::onRouteClicked);
        map.setOnMarkerClickListener(this::onMarkerClicked);

        map.setOnPolygonClickListener(this::onPolylineClicked);
        // When opened from a task with a selected client, details open straight away; once the
        // client list loads, the marker task focuses the same client again with its markers
        // present.
        if (getArguments() != null) {
            boolean navFromTask = getArguments().getBoolean("navFromTask", false);
            Client selectedClient = (Client) getArguments().getSerializable("SelectedClient");
            if (navFromTask && selectedClient != null) {
                clientMarkers = new ArrayList<>();
                clientPolylines = new ArrayList<>();
                showClientDetails(selectedClient);
            }
        }
    }

    /**
     * Injection fills taskRepository and employeeSession, which onCreateView reads, so it must
     * happen here before the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        dutyManager = ((ApplicationClass) getContext().getApplicationContext()).getPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ClientFragmentBinding.inflate(inflater, container, false);
        // Hides the four top-bar buttons and the import-contacts button while this screen is
        // shown.
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);

        requireActivity().findViewById(R.id.topBar_import_contacts).setVisibility(View.GONE);
        AppUtils.updateToolbar(requireActivity(), 0);

        // These colours are read by the background marker task and by drawDirections, so they are
        // set before the map can arrive.
        primaryColor = ContextCompat.getColor(requireContext(), R.color.uber_color);
        primaryColorLight = ContextCompat.getColor(requireContext(), R.color.uber_color_light);

        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.client_dashboardMap);

        mapView = fragment.getView();
        // The map arrives later through onMapReady(), so map is null until then and drawing methods bail
        // out.
        fragment.getMapAsync(this);

        // The sheet's own navigation host supplies navController; showClientDetails and
        // showMeetingHistory navigate inside it.
        NavHostFragment navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_client_bottom_sheet);
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        }

        // Created before any client list can be observed, since the marker task posts through it.
        handler = new Handler(Looper.getMainLooper());
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetNavHost);

        placesHelper = new PlaceDetailPresenter(new PlacesDataSource());
        directionsHelper = new DirectionsPresenter(new RemoteDataSource(requireActivity().getApplication()));
        // Directions results come back to this fragment as its DirectionsView; the places
        // presenter is attached in onResume instead.
        directionsHelper.attach(this);

        employeeId = employeeSession.getUserId();

        // Created here so clearMapOverlays and drawDirections never see it null.
        polylineToMarker = new HashMap<>();

        if (currentDate == null) {
            currentDate = DateFormats.DATE_FORMAT.format(new Date());
        }

        // Activity-scoped view models are shared with the activity's other screens, including the
        // bottom-sheet fragments.
        filterViewModel = new ViewModelProvider(requireActivity()).get(ClientViewModel.class);
        filterViewModel.setCurrentCount(R.id.rb_all);

        locationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);

        taskViewModel = new ViewModelProvider(requireActivity()).get(AttendanceViewModel.class);

        new ViewModelProvider(requireActivity()).get(HomeViewModel.class)
                .getAttendance().observe(getViewLifecycleOwner(), this::onAttendanceChanged);

        taskViewModel.getCurrentTaskLiveData().observe(getViewLifecycleOwner(), this::onTaskChanged);

        clientMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.client_marker);
        siteMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.site_marker);

        // The sheet state round-trips through the view model: the callback below posts each state,
        // and this observer applies posted states, so any holder of the shared view model can set
        // the sheet state by posting.
        filterViewModel.getCount().observe(getViewLifecycleOwner(), this::onBottomSheetStateChanged);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Transient settling states are not posted.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    return;
                }

                filterViewModel.postCount(newState);

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // Runs before the map exists, so usually only the filter is reapplied; failures are caught
        // and shown.
        refreshMapCamera();

        // A radio id posted to the view model is checked here, which fires onFilterChecked just as
        // a user tap would.
        filterViewModel.getSearchCount().observe(getViewLifecycleOwner(), this::checkFilterButton);

        binding.radioGroup.setOnCheckedChangeListener(this::onFilterChecked);

        locationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLocationUpdated);

        binding.searchView.setOnClickListener(this::onSearchClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the task and flushing handler posts stops queued marker additions and the
        // delayed pending-client display from running against a destroyed view.
        cancelMarkerTask();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("checkingState", "CF onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        placesHelper.attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both presenters are detached so no result reaches a stopped fragment; placesHelper is
        // attached again in onResume.
        directionsHelper.detach();
        placesHelper.detach();
        Log.i("checkingState", "TF onPause");
    }

    public void focusClient(Client client) {
        Marker marker = null;
        // clientMarkers exists from the map's arrival on (onMapReady); before it (or on a phone
        // without Play services) there is nothing to focus, and the tap has opened the details.
        // Matching is by clientID, and the first match wins.
        if (map == null) return;
        for (Marker candidate : clientMarkers) {
            Client clientData = (Client) candidate.getTag();
            if (clientData != null && client.clientID.equals(clientData.clientID)) {
                marker = candidate;
                break;
            }
        }

        // A point client gets a geofence circle of the configured radius and a zoom to 14 on its
        // marker, skipped by focusMarker when no marker matched. An area site is centred at zoom
        // 12, and any other siteType does nothing.
        if (client.siteType == 0) {
            float fenceRadius = AppUtils.getGeofenceRadius(dutyManager, client);
            if (accuracyCircle != null) {
                accuracyCircle.remove();
            }
            if (destinationMarker != null) {
                destinationMarker.remove();
            }
            accuracyCircle = map.addCircle(new CircleOptions()
                    .center(new LatLng(client.latitude, client.longitude))
                    .radius(fenceRadius)
                    .strokeWidth(5)
                    .strokeColor(primaryColor)
                    .fillColor(primaryColorLight));
            focusMarker(marker);
        } else if (client.siteType == 1) {
            LatLng pos = AppUtils.getPolylineCenter(client.polyline);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 12));
        }
    }

    /**
     * Flags the initial camera as set and jumps to zoom 13; if a "ClientObject" argument exists,
     * that client is shown after a 1000 ms delay.
     */
    public void moveCameraToLocation(Location location) {
        initialCameraSet = true;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13.0F));
        Bundle bundle = getArguments();
        if (bundle != null) {
            pendingClient = (Client) bundle.getSerializable("ClientObject");
            if (pendingClient != null) {
                if (handler != null) {
                    handler.postDelayed(this::showPendingClient, 1000);
                }
            }
        }
    }

    /**
     * Only the filter radio group changes visibility, not the map.
     */
    public void setMapVisibility(int visibility) {
        binding.radioGroup.setVisibility(visibility);
    }

    public void refreshFilter() {
        applyFilter(filterType);
    }


    public void clearHighlight() {
        if (highlightedMarker != null) {
            highlightedMarker.remove();
        }
    }

    /**
     * A siteType 1 destination routes to the polygon centre, while no client info or a point
     * client uses the task coordinates, and other siteTypes send no request. Without a known
     * location a notice is shown instead.
     */
    public void getDirectionsToTask(Task task) {
        if (currentLocation != null) {
            if (task.clientInfo != null && task.clientInfo.siteType != 0) {
                if (task.clientInfo.siteType == 1) {
                    LatLng dest = AppUtils.getPolylineCenter(task.clientInfo.polyline);
                    requestDirections(currentLocation.getLatitude(), currentLocation.getLongitude(), dest.latitude, dest.longitude, task, true);
                }
            } else {
                requestDirections(currentLocation.getLatitude(), currentLocation.getLongitude(), task.latitude, task.longitude, task, true);
            }
        } else {
            AppUtils.showLocationUnavailable(requireActivity());
        }
    }

    /**
     * Any previous progress dialog is closed before a new non-cancelable one appears. Its cancel
     * button only closes the dialog; the fetch continues, and its result still arrives in
     * onDirectionsLoaded.
     */
    public void requestDirections(double startLat, double startLng, double endLat, double endLng, Task task, Boolean firstRun) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new MaterialDialog.Builder(requireContext())
                .progress(true, 0)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.getting_directions)
                .negativeText(R.string.cancel)
                .onNegative(ClientMapFragment::dismissProgress)
                .show();

        directionsHelper.fetchDirections(startLat, startLng, endLat, endLng, task, firstRun);
    }

    /**
     * Drops route label references so later marker taps are not read as route selections, then
     * recentres and reapplies the filter, which hides the route lines.
     */
    public void prepareSearch() {
        AppUtils.onSearchOpened(requireContext());
        routeMarkers = new ArrayList<>();
        refreshMapCamera();
    }
}
