/*
 * Keeps the pin's coordinates in clientLocation. The arguments seed it, a saved state overrides
 * it, and map taps or place lookups update it; the marker and camera follow once the map is ready.
 * The search field starts PlaceSearchActivity, the chosen place's id goes to PlaceDetailPresenter,
 * and onPlaceDetailLoaded moves the pin and fills the field. The presenter is attached in
 * onCreateView and detached in onDestroyView, and the pin survives recreation through
 * onSaveInstanceState.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.CreateClientBinding;
import app.presenter.PlaceDetailPresenter;
import app.presenter.PlaceDetailView;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.ui2.PlaceSearchActivity;
import network.PlacesDataSource;

/**
 * First step of a new client inside the dashboard: the client's pin on a map, starting at the
 * "lat"/"lon" arguments (the user's fix). A tap on the map moves the pin, the search field looks a
 * place up and moves the pin there. "Location selected" opens the details form
 * (createCustomClientFragment) with the pin and the picked place, once the client fields ("ccf")
 * are known.
 */
public class CreateClientFragment extends Fragment implements OnMapReadyCallback, PlaceDetailView {
    /**
     * Request code that onActivityResult matches to the place search result.
     */
    private static final int PLACE_SEARCH = 179;

    private CreateClientBinding binding;
    private GoogleMap map;
    /**
     * Null until the map is ready and updateMarker has run; movePin then moves this marker instead
     * of redrawing.
     */
    private Marker marker;
    private Location clientLocation;
    /**
     * Stays null unless a place lookup succeeded, so the details form may receive a null
     * pickedPlace.
     */
    private PlaceResult pickedPlace;
    private PlaceDetailPresenter placeDetailPresenter;
    private SensephonePreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreateClientBinding.inflate(inflater, container, false);
        preferences = ((ApplicationClass) requireActivity().getApplicationContext()).getPreferences();
        clientLocation = new Location("");
        Bundle args = getArguments();
        // Missing coordinates default to 0, 0.
        if (args != null) {
            clientLocation.setLatitude(args.getDouble("lat", 0));
            clientLocation.setLongitude(args.getDouble("lon", 0));
        }
        // A saved location takes priority over the arguments, so recreation keeps a pin the user
        // moved.
        if (savedInstanceState != null && savedInstanceState.getParcelable("clientLocation") != null) {
            clientLocation = savedInstanceState.getParcelable("clientLocation");
        }
        placeDetailPresenter = new PlaceDetailPresenter(new PlacesDataSource(requireContext()));
        placeDetailPresenter.attach(this);

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.searchView.setOnTouchListener(this::onSearchTouched);
        binding.satelliteView.setOnCheckedChangeListener(this::onMapTypeToggled);
        binding.btnLocationSelected.setOnClickListener(this::onLocationSelected);

        // The map is a child fragment of this layout. If it is not found, onMapReady never runs
        // and the pin lives only in clientLocation.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.travel_map_create_client);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("clientLocation", clientLocation);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach in onCreateView, so each created view has exactly one attach and
        // one detach.
        placeDetailPresenter.detach();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // The my-location layer is enabled only when fine location is already granted; no
        // permission is requested here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMapClickListener(this::movePin);
        // Draws the pin at the location known so far, which comes from the arguments or the saved
        // state.
        updateMarker();
    }

    /** Moves the pin to the point, as a tap on the map does. */
    public void movePin(LatLng point) {
        clientLocation.setLatitude(point.latitude);
        clientLocation.setLongitude(point.longitude);
        // Before the first marker exists, updateMarker creates it; after that the marker is only
        // moved, without clearing the map or moving the camera.
        if (marker != null) {
            marker.setPosition(point);
        } else {
            updateMarker();
        }
    }

    private void updateMarker() {
        if (map == null) {
            return;
        }
        // Clearing the map removes any earlier marker, so only one pin is ever drawn.
        map.clear();
        LatLng position = new LatLng(clientLocation.getLatitude(), clientLocation.getLongitude());
        marker = map.addMarker(new MarkerOptions().position(position).draggable(false));
        AppUtils.moveCameraTo(position, map);
    }

    private void onBackClicked(View view) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }

    private void onMapTypeToggled(CompoundButton button, boolean isChecked) {
        if (map != null) {
            map.setMapType(isChecked ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    private boolean onSearchTouched(View view, MotionEvent event) {
        // The field only opens the place search; it takes no text itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Intent placeSearch = new Intent(requireContext(), PlaceSearchActivity.class);
            placeSearch.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            placeSearch.putExtra("location", clientLocation);
            startActivityForResult(placeSearch, PLACE_SEARCH);
        }
        // Every touch event is consumed, including those after ACTION_DOWN, so one press opens
        // only one search.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one without a Place extra, leaves the pin unchanged.
        if (requestCode == PLACE_SEARCH && data != null && data.getSerializableExtra("Place") != null) {
            Place place = (Place) data.getSerializableExtra("Place");
            // Only the listed fields are requested for the place id; the answer comes back through
            // onPlaceDetailLoaded or onError.
            placeDetailPresenter.fetchPlaceDetail("YOUR_PLACES_API_KEY",
                    "address_component,formatted_address,geometry,name", place.place_id);
        }
    }

    @Override
    public void onPlaceDetailLoaded(PlaceDetailResponse response) {
        // Only a response whose status equals the OK string resource and that has a result moves
        // the pin; any other response is ignored without a message.
        if (response.status != null && response.status.equals(getString(R.string.OK)) && response.result != null) {
            pickedPlace = response.result;
            movePin(new LatLng(pickedPlace.geometry.location.lat, pickedPlace.geometry.location.lng));
            // movePin has already placed the marker; this redraw also centres the camera on the
            // place, which moving an existing marker does not do.
            updateMarker();
            binding.searchView.setQuery(pickedPlace.name, false);
        }
    }

    @Override
    public void onError(String error) {
        AppUtils.showMessageDialog(requireContext(), getString(R.string.error) + error, false);
    }

    /** Opens the details form for the pin; without the client fields nothing happens. */
    private void onLocationSelected(View view) {
        if (!AppUtils.hasCachedList(preferences, "ccf")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickedPlace", pickedPlace);
        // The destination receives pickedPlace, which may be null, and the pin under the key
        // ClientLocation, which differs from the saved-state key.
        bundle.putParcelable("ClientLocation", clientLocation);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                .navigate(R.id.createCustomClientFragment, bundle);
    }
}
