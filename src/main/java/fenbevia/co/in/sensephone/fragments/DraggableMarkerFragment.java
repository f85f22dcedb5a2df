package fenbevia.co.in.sensephone.fragments;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fenbevia.co.in.sensephone.R;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

/*This class is used to show location of the task marker and to provide actions like start task or
get direction for the given task marker
 */

public class DraggableMarkerFragment extends Fragment {
    //connect view with objects
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Its text doubles as state: it reads either start task or directions, and the click handler
     * branches on which one is shown.
     */
    @BindView(R.id.btn_TakeAction)
    TextView btTakeAction;
    @BindView(R.id.iv_cross)
    ImageView btCross;
    @BindView(R.id.layout_fragment)
    ConstraintLayout layout;
    /**
     * Its measured height is passed to the activity as bottom map padding.
     */
    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    private Unbinder unbinder;
    /**
     * Both come from the fragment arguments; markerLocation is used without a null check in
     * updateActionButton and the click handler, so callers must supply it.
     */
    private Location markerLocation, lastLocation;
    private String currentDate;
    private SensephonePreferences session;
    private AddressTask addressTask;
    View rootView;

    public DraggableMarkerFragment() {
        // Required empty public constructor
    }
    //update action button in fragment
    private void updateActionButton(double lat, double lon) {
        // The distance check compares the given position with the marker; the label shows start
        // task when near and directions otherwise.
        LatLng latLng = new LatLng(markerLocation.getLatitude(), markerLocation.getLongitude());
        if (AppUtils.isWithinGeofence(lat, lon, latLng.latitude, latLng.longitude, session, null)) {
            btTakeAction.setText(R.string.start_task);
        }
        else {
            btTakeAction.setText(R.string.directions);
        }
    }
    //on clicking the take action button (directions or start task)
    private void onTakeActionClicked(View view) {
        // The task is built from the marker position and current time; created and modified
        // timestamps share one value so they match exactly.
        Task task = new Task();
        long timeInMillis = System.currentTimeMillis();
        task.adminAssigned = 0;
        task.date = DateFormats.dateFormat.format(timeInMillis);
        task.employeeID = session.getUserId();
        task.latitude = markerLocation.getLatitude();
        task.longitude = markerLocation.getLongitude();
        task.taskAddress = tvAddress.getText().toString().trim();
        task.createdTS = timeInMillis;
        task.lastModifiedTs = timeInMillis;

        // Compares against the localized string, so the decision follows whichever label
        // updateActionButton last set.
        if (btTakeAction.getText().equals(getString(R.string.directions))) {
            if (((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_directions)))
                ((MapDashboardActivity) getActivity()).startTravelToTask(task);
        } else {
            if (((MapDashboardActivity) getActivity()).canStartAction(getString(R.string.start_a_task))) {
                // Starting a task is refused when the latest fix comes from a mock provider;
                // lastLocation must be non-null to reach here.
                if (lastLocation.isFromMockProvider())
                    AppUtils.showMessage(getActivity(), R.string.gps_spoofer_detected, false);
                else {
                    ((MapDashboardActivity) getActivity()).startTask(null);
                }
            }
        }
    }

    private void onCrossClicked(View view) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    private void applyMapPadding() {
        // Null once unbound, so a height update posted after the view is destroyed does nothing.
        if (viewForCalculateHeight != null) {
            int mapPadding = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(mapPadding, 40);
        }
    }

    private void postHeightUpdate() {
        // Posted so the height is read after layout; reading it directly in onCreateView would
        // give 0.
        rootView.post(() -> applyMapPadding());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            markerLocation = getArguments().getParcelable("MarkerLocation");
            lastLocation = getArguments().getParcelable("lastLocation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dragable_marker, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        session = new SensephonePreferences(getActivity());
        // Formatted once when the view is created, so it does not advance if the fragment stays
        // open past midnight.
        currentDate = DateFormats.dateFormat.format(new Date());
        // Without a known position the button keeps its layout text until the first location event
        // arrives.
        if (lastLocation != null) {
            updateActionButton(lastLocation.getLatitude(), lastLocation.getLongitude());
        }

        addressTask = new AddressTask();
        // The address lookup runs off the main thread; its result resizes the card, so padding is
        // recomputed in onPostExecute.
        addressTask.execute(markerLocation);

        btTakeAction.setOnClickListener(this::onTakeActionClicked);

        postHeightUpdate();
        btCross.setOnClickListener(this::onCrossClicked);
        // consume clicks on the card
        layout.setOnClickListener(v -> {});

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so a late result does not touch unbound views; unbind must come after, since
        // it nulls those views.
        if (addressTask != null && !addressTask.isCancelled()) addressTask.cancel(true);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread so the button text can be changed directly from each new location
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLocation(Location location) {
        lastLocation = location;
        updateActionButton(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so location events are not delivered while
        // the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    class AddressTask extends AsyncTask<Location, Void, String> {
        @Override
        protected String doInBackground(Location... markerLocation) {
            // A null marker location yields a placeholder message instead of a geocoder lookup.
            return (markerLocation[0] == null) ? "Fetching address..(needs internet)" :
                    AppUtils.getAddressFromLatLng(markerLocation[0].getLatitude(),
                            markerLocation[0].getLongitude(), getActivity());
        }

        @Override
        protected void onPostExecute(String address) {
            tvAddress.setText(address);
            postHeightUpdate();
        }
    }
}
