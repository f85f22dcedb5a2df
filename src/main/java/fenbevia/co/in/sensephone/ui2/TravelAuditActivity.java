/*
 * Shows one recorded trip, a TTT read from the "travel" intent extra, as text and on a Google map.
 * onCreate fills in the distance and duration text, then requests the map asynchronously. When
 * onMapReady stores the map, drawTravelRoute plots the start and finish markers and the decoded
 * route in blue. If one was recorded, it also adds an original destination with its planned route
 * in grey, then animates the camera to fit every point. drawTravelRoute uses map without a null
 * check, so it depends on being called from onMapReady.
 */
package fenbevia.co.in.sensephone.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.maps.android.PolyUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.TTT;

import app.base2.BaseActivity;

import app.util.AppUtils;
import app.util.DateFormats;

public class TravelAuditActivity extends BaseActivity  implements OnMapReadyCallback {

    @BindView(R.id.tv_distanceToTask) TextView tv_distance;
    @BindView(R.id.tv_travelTime) TextView tv_travelTime;
    private TTT travel;
    private GoogleMap map;
    Unbinder unbinder;

    /**
     * newLatLngBounds with 150 px padding throws IllegalStateException if the map view has not
     * been laid out yet; that case is reported to Crashlytics and the camera stays where it is.
     */
    private void moveCameraToBounds(LatLngBounds.Builder bounds) {
        try {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 150));
        } catch (IllegalStateException ile) {
            FirebaseCrashlytics.getInstance().recordException(ile);
        }
    }

    private void moveCameraToBoundsOnUiThread(final LatLngBounds.Builder bounds) {
        // Makes sure the camera animation runs on the main thread whatever thread the delayed task
        // fires on.
        runOnUiThread(() -> moveCameraToBounds(bounds));
    }

    public void drawTravelRoute() {
        // With no trip extra, the map is styled but gets no markers and no camera move.
        if (travel == null)
            return;
        // Clearing first stops repeated calls from stacking duplicate markers and lines.
        map.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        LatLng start = new LatLng(travel.srcLat, travel.srcLon);
        AppUtils.addMarker(2, start, getString(R.string.start) + ": " + DateFormats.dateFormat.format(travel.startTime), map, this);
        LatLng end = new LatLng(travel.destLat, travel.destLon);
        AppUtils.addMarker(2, end, getString(R.string.finish) + ": " + DateFormats.dateFormat.format(travel.endTime), map, this);
        // Start and end are always included, so bounds.build() later always has at least one point
        // and does not throw for an empty builder.
        bounds.include(start);
        bounds.include(end);
        if (travel.polyline != null) {
            // PolyUtil.decode turns the encoded polyline string into points; each point goes into
            // the bounds so the camera fits the whole route, not just its two ends.
            List<LatLng> latLngs = PolyUtil.decode(travel.polyline);
            for(LatLng latLng : latLngs)
                bounds.include(latLng);
            map.addPolyline(new PolylineOptions().color(Color.BLUE).addAll(
                    latLngs).width(2));

        }
        // Original destination, when one was recorded
        if (travel.origDestLat != 0 && travel.origDestLon != 0) {
            // Reached only when both original coordinates are non-zero; a zero in either one is
            // taken to mean no original destination was recorded.
            LatLng origDest = new LatLng(travel.origDestLat, travel.origDestLon);
            bounds.include(origDest);
            if (travel.origPolyline != null) {
                List<LatLng> latLngs = PolyUtil.decode(travel.origPolyline);
                for(LatLng latLng : latLngs)
                    bounds.include(latLng);
                // Dark grey at width 1, against the blue width-2 actual route, keeps the planned
                // route visually separate.
                map.addPolyline(new PolylineOptions().color(0xFFA9A9A9).addAll(
                        latLngs).width(1));

            }
            AppUtils.addMarker(2, origDest, getString(R.string.orginal_destination), map, this);
        }
        // The camera move is posted 200 ms later, and the bounds builder is built only when that
        // task runs.
        new Handler().postDelayed(() -> moveCameraToBoundsOnUiThread(bounds), 200);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.setMapStyle(MapStyleOptions
                .loadRawResourceStyle(this, R.raw.google_map_style));
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        drawTravelRoute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_travel);
        unbinder = ButterKnife.bind(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.travel_map);
        travel = (TTT) getIntent().getSerializableExtra("travel");
        if (travel != null) {
            // Distance is divided by 1000 and shown with two decimals, e.g. 12340 becomes "12.34".
            String distance = String.format("%.2f", travel.distance / 1000.0);
            // Start and end times are in milliseconds and converted to whole minutes with
            // truncation, e.g. 5,430,000 ms becomes 90.
            long duration = TimeUnit.MILLISECONDS.toMinutes(travel.endTime - travel.startTime);
            if (travel.origDestLat != 0 && travel.origDestLon != 0) {
                // Original values on the first line, struck through, actual values below
                String origDist = String.format("%.2f", travel.origDistance / 1000.0) + "\n" + distance + " " + getString(R.string.km_text);
                SpannableString originalDistanceText = new SpannableString(origDist);
                // origTravelTime is in seconds and the cast drops any fraction, e.g. 1830.7
                // becomes 1830 s, which is 30 minutes.
                String origTime =  TimeUnit.SECONDS.toMinutes((long) travel.origTravelTime) + "\n" + duration + getString(R.string.min);
                SpannableString originalTimeText = new SpannableString(origTime);
                // The span runs from index 0 up to the newline, so only the original first-line
                // value is struck out, e.g. "15.20\n12.34 km" strikes characters 0 to 5.
                originalDistanceText.setSpan(new StrikethroughSpan(), 0, origDist.indexOf("\n"), 0);
                originalTimeText.setSpan(new StrikethroughSpan(), 0, origTime.indexOf("\n"), 0);
                tv_distance.setText(originalDistanceText);
                tv_travelTime.setText(originalTimeText);
            } else {
                tv_distance.setText(distance + " " + getString(R.string.km_text));
                tv_travelTime.setText(duration + getString(R.string.min));
            }
        }
        // Requested even when there is no trip, so onMapReady still runs and styles an empty map.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound TextView fields once the activity is torn down.
        unbinder.unbind();
    }
}
