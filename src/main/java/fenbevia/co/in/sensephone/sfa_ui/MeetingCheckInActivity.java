/*
 * Shows a recorded check-in: the address and time come from intent extras, and a map marks the
 * coordinates passed in. The delete button returns a result with a "Deleted" flag and closes the
 * screen, and the close icon acts as back.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import fenbevia.co.in.sensephone.R;

public class MeetingCheckInActivity extends FragmentActivity implements OnMapReadyCallback {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_screen_name)
    TextView tvScreenName;
    @BindView(R.id.bt_edit)
    ImageView btEdit;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bt_delete_checkIn)
    Button btDeleteCheckIn;

    private Unbinder unbinder;

    private GoogleMap map;

    /**
     * Read from the intent in onCreate, with 0 used when an extra is missing. onMapReady places
     * the marker at whatever values these hold when the map becomes ready.
     */
    double latitude;
    double longitude;

    /**
     * Returns result code 1246 with "Deleted" set to true, so the caller removes the check-in.
     */
    private void onDeleteCheckInClicked(View v) {
        Intent i = new Intent();
        i.putExtra("Deleted", true);
        setResult(1246, i);
        finish();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Adds a single titled marker and centers the camera on it at zoom level 13.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        LatLng checkInLocation = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions().position(checkInLocation).title("Check-in location"));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(checkInLocation, 13));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_check_in);
        // The views must be bound before they are hidden or given listeners below.
        unbinder = ButterKnife.bind(this);
        //Hide unwanted views
        btSave.setVisibility(View.GONE);
        btEdit.setVisibility(View.GONE);
        //Set title
        tvScreenName.setText("Check-in detail");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        tvAddress.setText(getIntent().getStringExtra("CheckInAddress"));
        tvTime.setText(getIntent().getStringExtra("CheckInTime"));
        latitude = getIntent().getDoubleExtra("ChecinLat", 0d);
        longitude = getIntent().getDoubleExtra("ChecinLng", 0d);
        btDeleteCheckIn.setOnClickListener(v -> {
            onDeleteCheckInClicked(v);
        });
        ivClose.setOnClickListener(v -> {
            onBackClicked(v);
        });
    }

    /**
     * Releases the ButterKnife view bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
