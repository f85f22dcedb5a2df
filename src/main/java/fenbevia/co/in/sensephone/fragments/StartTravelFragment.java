/*
 * Shows a chosen route to a task and starts a travel leg along it. The arguments supply the task,
 * route, last known location and directions response. onCreateView injects the repository, reads
 * the employee id and, unless in offline mode, opens that day's Firebase node before showing the
 * route's distance and time. While the fragment is started it listens on the default EventBus: new
 * locations become the trip's start point, and new routes replace the one shown. Pressing start
 * builds a travel record, attaches it to the task, tells the activity to show the end-travel view,
 * and saves the task either to Firebase or, in offline mode, through the local repository.
 */
package fenbevia.co.in.sensephone.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.Route;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class StartTravelFragment extends Fragment {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.layout_fragment)
    ConstraintLayout layoutFragment;

    @BindView(R.id.iv_cross)
    ImageView btCross;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.bt_start_travel)
    TextView btStartTravel;

    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    @BindView(R.id.showInvalidRoutes_2)
    Switch switchShowInvalidRoutes;

    /**
     * Start point for a new travel record. It is replaced by each Location event while the
     * fragment is started.
     */
    Location lastLocation;
    Task task;
    /**
     * Its p field holds the route polyline, and a null p blocks starting travel.
     */
    Route route;
    @Inject
    TaskRepository taskRepository;
    /**
     * Supplies the start and end addresses copied into the travel record.
     */
    DirectionsResponse directionsResponse;
    /**
     * Built fresh on each successful start press.
     */
    private TTT travelRecord;
    private String todayDate;
    /**
     * Holds -1 when no "user" preference is stored.
     */
    private int employeeId;
    private SensephonePreferences sessionPrefs;
    /**
     * Created only when not in offline mode, and used only on the online save path.
     */
    private DatabaseReference tasksDbRef;

    private Unbinder unbinder;

    private void onCrossClicked(View v)
    {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    /**
     * The title comes from the client when the task has one, otherwise from its address. Distance
     * is treated as metres and times as seconds. For example, d = 12345 shows "12.3" with the km
     * text. tt = 1500 and t = 1200 show "25" minutes, and because tt exceeds t by 300 a "(5"
     * traffic part is added.
     */
    private void showRouteInfo(Route route) {
        if (task.clientInfo != null) {
            tvName.setText(task.clientInfo.getTitle());
        }
        else {
            tvName.setText(task.taskAddress);
        }
        // String.format uses the default locale, so the decimal mark can differ between devices.
        String strDistance = String.format("%.1f", (route.d/1000.0)) + " " + getString(R.string.km_text);
        tvDistance.setText(getString(R.string.distance) + strDistance);
        double travelTime = route.tt;
        String strTravelTime = String.format("%.0f", (travelTime/60)) + getString(R.string.min);
        double delay = route.tt - route.t;
        // Only a positive tt minus t adds the traffic part; zero or a negative difference shows
        // the plain time.
        if(delay > 0) {
            strTravelTime = strTravelTime + " (" + String.format("%.0f", (delay/60)) + getString(R.string.min_traffic);
        }
        tvTime.setText(getString(R.string.expected) + " " + strTravelTime);
    }

    /**
     * Passes the switch state to the activity, which shows or hides invalid routes on its map.
     */
    private void onShowInvalidRoutesChanged(CompoundButton buttonView, boolean isChecked) {
        ((MapDashboardActivity)getActivity()).setInvalidRoutesVisible(isChecked);
    }

    private void updateMapPadding() {
        // Pass the measured panel height on to the activity
        if (viewForCalculateHeight != null) {
            // Runs from a posted runnable after layout, so the height has been measured. The value
            // 40 is passed through unchanged.
            int height = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity)getActivity()).updateMapPadding(height, 40);
        }
    }

    private void onStartTravelClicked(View v) {
        MapDashboardActivity activity = (MapDashboardActivity) getActivity();
        // The activity decides whether an action may start. When it refuses, the press does
        // nothing here.
        if (activity.canStartAction(getString(R.string.start_a_task))) {
            // With no polyline, no travel is recorded: a message is shown, the button is enabled
            // again and the handler returns.
            if(route.p == null) {
                AppUtils.showMessage(getActivity(), R.string.please_select_route, false);
                v.setEnabled(true);
                return;
            }

            travelRecord = new TTT();
            travelRecord.srcLat = lastLocation.getLatitude();
            travelRecord.srcLon = lastLocation.getLongitude();

            // The destination depends on site type. With no client or type 0 it uses the task's
            // own coordinates, and with type 1 it uses the centre of the client's polygon. Any
            // other value leaves the destination fields as TTT initialises them.
            if (task.clientInfo == null || task.clientInfo.siteType == 0) {
                travelRecord.destLat = task.latitude;
                travelRecord.destLon = task.longitude;
            }
            else if (task.clientInfo.siteType == 1) {
                LatLng polygonLoc = AppUtils.getPolygonCenterPoint(task.clientInfo.polyline);
                travelRecord.destLat = polygonLoc.latitude;
                travelRecord.destLon = polygonLoc.longitude;
            }
            // Distance, travel time and polyline are copied from the route currently held, which a
            // Route event may have replaced since creation.
            travelRecord.employeeID = employeeId;
            travelRecord.startTime = System.currentTimeMillis();

            travelRecord.taskID = task.taskID;
            travelRecord.distance = route.d;
            travelRecord.travelTime = route.tt;
            travelRecord.polyline = route.p;
            travelRecord.srcAddress = directionsResponse.startAddress;
            travelRecord.destAddress = directionsResponse.endAddress;
            // The record is attached before either save, so the stored task includes it.
            task.addTTT(travelRecord);
            task.lastModifiedByEmpID = employeeId;
            task.lastModifiedTs = System.currentTimeMillis();
            // The active task is kept in preferences only when online.
            if (!AppUtils.isOfflineMode(sessionPrefs)) AppUtils.saveActiveTask(sessionPrefs, task);
            // The activity switches view before the save is issued, and the save's result is not
            // awaited here.
            activity.showEndTravel(task);
            if (!AppUtils.isOfflineMode(sessionPrefs)) {
                // Overwrites the whole task node, keyed by taskID, under the employee's day path.
                tasksDbRef.child(task.taskID).setValue(task);
            }
            else {
                // In offline mode the updated task goes to the local repository instead.
                taskRepository.updateTask(task, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // All four keys are needed in practice, because onCreateView and the start handler
            // read task, route, lastLocation and directionsResponse directly.
            task = (Task)getArguments().getSerializable("Task");
            route = (Route)getArguments().getSerializable("Route");
            lastLocation = getArguments().getParcelable("LastLocation");
            directionsResponse = (DirectionsResponse)getArguments().getSerializable("DirectionsResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_client_start_travel, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);
        // The day key and employee id together form the Firebase path.
        todayDate = DateFormats.DATE_FORMAT.format(new Date());
        sessionPrefs = new SensephonePreferences(getActivity());
        // The employee id is read here in onCreateView, so the start handler depends on this
        // method having run first.
        employeeId = sessionPrefs.getInt("user", -1);
        if (!AppUtils.isOfflineMode(sessionPrefs)) tasksDbRef = FirebaseDatabase.getInstance().getReference("tasks/" + employeeId + "/" + todayDate);

        // Uses the task and route read in onCreate, so onCreate must have found both.
        showRouteInfo(route);

        switchShowInvalidRoutes.setOnCheckedChangeListener((buttonView, isChecked) -> onShowInvalidRoutesChanged(buttonView, isChecked));

        float[] results = new float[1];
        Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), task.latitude, task.longitude, results);
        // Delays the padding update until the view has been laid out and has a real height.
        view.post(() -> updateMapPadding());
        btStartTravel.setOnClickListener(v -> onStartTravelClicked(v));
        btCross.setOnClickListener(v -> onCrossClicked(v));
        layoutFragment.setOnClickListener(v->{}); // So that click does not bleed to parent
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * Runs on the main thread and keeps the travel start point current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits both event handlers to the
        // started period. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shares its name with the Location handler, and EventBus picks the handler by the posted
     * event's type. A Route event redraws distance and time and becomes the route used when travel
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Route route) {
        this.route = route;
        showRouteInfo(route);
    }
}
