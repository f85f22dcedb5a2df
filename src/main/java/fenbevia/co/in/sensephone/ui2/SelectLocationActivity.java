/*
 * Lets the user pick a point on a Google map and returns it to the caller. The point comes from a
 * tap, a dragged marker, or a place chosen in PlaceSearchActivity. Tapped and dragged points are
 * reverse-geocoded on an AsyncTask into the shared address field. A searched place is fetched
 * through PlaceDetailPresenter, stored in selectedPlace, and clears address. Save returns the
 * Location and address when an address exists, and the PlaceResult otherwise, under result code
 * 179. Map listeners are attached only once onMapReady supplies the map.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import network.PlacesDataSource;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.presenter.PlaceDetailPresenter;
import app.presenter.PlaceDetailView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;

import app.util.AppUtils;

public class SelectLocationActivity extends FragmentActivity implements OnMapReadyCallback, PlaceDetailView {

    /**
     * Last place whose details loaded with an OK status. Save returns it only while address is
     * null.
     */
    PlaceResult selectedPlace;

    /**
     * Only the most recent reverse-geocode lookup is kept here, so it can be cancelled.
     */
    private AddressLookupTask geocodeTask;
    private Location location;
    private GoogleMap map;
    Marker marker = null;
    private PlaceDetailPresenter placesClient;
    private Location currentLocation;
    String address;

    private void onSearchClicked(View view) {
        openPlaceSearch();
    }

    /**
     * If a lookup has produced an address, the result carries the Location and Address extras.
     * Otherwise it carries PlaceResult, which is null if no search has succeeded. Pressing save
     * before a lookup finishes sees a null address and takes the PlaceResult branch.
     */
    private void onSaveClicked(View view) {

        Intent data = new Intent();
        if (address != null) data.putExtra("Location", location);
        if (address != null) data.putExtra("Address", address);
        else data.putExtra("PlaceResult", selectedPlace);
        // 179 is used as the result code rather than RESULT_OK.
        setResult(179, data);
        finish();
    }

    /**
     * Clears the map and the old marker, places a draggable marker at the tap, zooms to level 13,
     * stores the point as location and starts an address lookup.
     */
    private void onMapTapped(LatLng latLng) {
        if (marker != null) {
            marker.remove();
        }

        map.clear();

        marker = map.addMarker(new MarkerOptions().position(latLng));

        marker.setDraggable(true);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        currentLocation = new Location("");
        currentLocation.setLatitude(latLng.latitude);
        currentLocation.setLongitude(latLng.longitude);
        location = currentLocation;
        fetchAddress(currentLocation);
    }

    /**
     * Each call cancels the previous lookup and clears address before replacing geocodeTask, so an
     * earlier lookup cannot finish later and overwrite address.
     */
    private void fetchAddress(Location location) {
        if (geocodeTask != null) geocodeTask.cancel(true);
        address = null;
        geocodeTask = new AddressLookupTask();
        geocodeTask.execute(location);
    }

    /**
     * The marker added here is not stored in the marker field and is not draggable.
     */
    private void moveCameraTo(Location location) {


        map.clear();

        LatLng locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.addMarker(new MarkerOptions().position(locationLatLng));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 13));

    }

    private void setupMapListeners() {

        map.setOnMapClickListener(this::onMapTapped);
        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                LatLng LatLng = marker.getPosition();
                currentLocation = new Location("");
                currentLocation.setLatitude(LatLng.latitude);
                currentLocation.setLongitude(LatLng.longitude);
                location = currentLocation;
                fetchAddress(currentLocation);
            }
        });
    }

    /**
     * Responses whose status is not the OK string are ignored. On success the camera moves to the
     * place, and any pending lookup is cancelled with address cleared, so save returns
     * selectedPlace together with these coordinates.
     */
    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse placeDetailResponse) {
        if (placeDetailResponse.status.equals(getString(R.string.OK))) {
            selectedPlace = placeDetailResponse.result;


            Location customLocation = new Location("foo");
            customLocation.setLatitude(selectedPlace.geometry.location.lat);
            customLocation.setLongitude(selectedPlace.geometry.location.lng);
            moveCameraTo(customLocation);
            if (geocodeTask != null) geocodeTask.cancel(true);
            address = null;
            location = customLocation;
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.showMessageDialog(this, 2132017591 + message, false);
    }


    /**
     * The current location is passed to the search screen. Request code 179 matches the check in
     * onActivityResult.
     */
    public void openPlaceSearch() {
        Intent intent = new Intent(this, PlaceSearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("location", location);
        startActivityForResult(intent, 179);
    }

    /**
     * Reverse-geocodes one Location off the main thread. A null location yields a placeholder
     * string, which is then stored as the address. A cancelled AsyncTask delivers onCancelled
     * instead of onPostExecute, so a superseded lookup never writes address.
     */
    class AddressLookupTask extends AsyncTask<Location, Void, String> {

        @Override
        protected String doInBackground(Location... params) {

            Location location = params[0];

            if (location == null) {
                return "Fetching address..(needs internet)";
            }

            return AppUtils.getAddressFromLatLng(params[0].getLatitude(), params[0].getLongitude(), SelectLocationActivity.this);
        }

        @Override
        protected void onPostExecute(String address) {
            // A null geocoding result leaves address null, so save falls back to PlaceResult.
            if (address != null) {
                SelectLocationActivity.this.address = address;
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap mapPresenter) {

        map = mapPresenter;
        // Draws the marker for a location supplied by the caller. The map does not exist until
        // this callback.
        if (location != null) moveCameraTo(location);
        setupMapListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Responds only to the search request code with non-null data. The chosen place_id is used
        // to fetch details with the listed fields, and the result arrives in onPlaceDetailLoaded.
        if (requestCode == 179 && data != null) {
            Bundle extras = data.getExtras();
            if (extras.containsKey("Place")) {
                Place selectedPlace = (Place) extras.getSerializable("Place");
                placesClient.fetchPlaceDetail("YOUR_PLACES_API_KEY", "address_component,formatted_address,geometry,name", selectedPlace.place_id);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);


        SupportMapFragment mapFrag =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        View searchView = findViewById(R.id.searchView);

        Button saveButton = findViewById(R.id.save_btn);


        location = getIntent().getParcelableExtra("location");

        // A location passed in starts its lookup right away, before the map is ready.
        if (location != null) fetchAddress(location);

        placesClient = new PlaceDetailPresenter(new PlacesDataSource());
        placesClient.attach(this);
        searchView.setOnClickListener(this::onSearchClicked);
        saveButton.setOnClickListener(this::onSaveClicked);

        mapFrag
                .getMapAsync(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A lookup cancelled on pause is not restarted, so address stays null until the next tap
        // or drag.
        if (geocodeTask != null && !geocodeTask.isCancelled()) {
            geocodeTask.cancel(true);
        }
    }
}
