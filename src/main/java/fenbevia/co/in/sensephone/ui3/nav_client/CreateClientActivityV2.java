/*
 * Lets the user fix a new client's position on a map, then hands off to
 * CreateCustomClientActivityV2 for the remaining details and returns the finished client to its
 * caller. The starting position comes from the lat and lon extras, or from saved state after
 * recreation. It is held in clientLocation, which map taps, place search results and the final
 * client all share. Tapping the search box opens PlaceSearchActivity under request 179. The chosen
 * place's details arrive in onPlaceDetailLoaded, which moves the pin and opens the details screen
 * under request 7861, whose result onActivityResult completes. Flags from the extras decide
 * whether map taps may move the pin.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import network.PlacesDataSource;
import app.binding.CreateClientBinding;
import app.form.UserSession;
import app.presenter.PlaceDetailPresenter;
import app.presenter.PlaceDetailView;
import app.sync.LastLocationRepository;
import app.util.AppUtils;
import app.util.LocationProvider;
import app.util.SensephonePreferences;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import fenbevia.co.in.sensephone.model.PlaceResult;
import fenbevia.co.in.sensephone.ui2.PlaceSearchActivity;

public class CreateClientActivityV2
      extends AppCompatActivity
      implements
      OnMapReadyCallback,
      PlaceDetailView {

  LastLocationRepository lastLocationRepository;
  LocationProvider lifecycleObserver;
  ProgressDialog progressDialog;
  @Inject
  UserSession sessionManager;
  private CreateClientBinding binding;
  /**
   * clientLocation is the pin position and is edited in place; onMapReady points currentLocation
   * at the same object, which is sent to the place search as its reference point.
   */
  private Location clientLocation,currentLocation;
  Marker marker;
  PlaceSearchTouchListener touchListener;
  private GoogleMap map;
  /**
   * Radius copied onto the new client, read from the tgr preference with a default of 250.
   */
  private float radius;
  private SensephonePreferences preferences = null;
  private PlaceDetailPresenter placeDetailPresenter;
  private PlaceResult pickedPlace;
  /**
   * Flags from the launch extras; onMapPositionChanged uses them to lock or free the pin.
   */
  private boolean fromTask=false;
  private boolean fromBaseTask = false;
  boolean canOverrideLocation = false;

  private void onCancelClicked(View view) {
    finish();
  }


  private void onMapTypeToggled(CompoundButton button, boolean isChecked) {
    if(map == null) return;
    if(isChecked) {
      map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    } else {
      map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }
  }

  /**
   * Moves the pin to the tapped point unless locked. From the base task screen the pin moves only
   * when overriding is allowed; from within a task it does not move; otherwise it moves freely.
   * The base task flag is checked first, so with both flags set and override allowed a tap still
   * moves the pin.
   */
  private void onMapPositionChanged(LatLng point) {
    if(fromBaseTask) {
      if(canOverrideLocation) {
        marker.setPosition(point);
        clientLocation.setLatitude(point.latitude);
        clientLocation.setLongitude(point.longitude);
      } else {
        AppUtils.showMessageResource(this,R.string.can_not_change_postion_of_new_client,false);

      }
    } else if(fromTask) {
      AppUtils.showMessageResource(this,R.string.can_not_change_postion_of_new_client,false);
    } else {
      marker.setPosition(point);
      clientLocation.setLatitude(point.latitude);
      clientLocation.setLongitude(point.longitude);
    }
  }

  /**
   * Does nothing unless a cached list exists under the ccf preference key; otherwise it opens the
   * details screen with the current pin and any picked place.
   */
  private void onPickLocationClicked(View view) {
    if(!AppUtils.hasCachedList(preferences, "ccf")){
      return;
    }
    Intent createCustomClient = new Intent (this,CreateCustomClientActivityV2.class);
    createCustomClient.putExtra("pickedPlace",pickedPlace);
    createCustomClient.putExtra("ClientLocation",clientLocation);
    startActivityForResult(createCustomClient, 7861);

  }

  /**
   * map.clear removes the previous pin before a new non-draggable one is added, so the pin moves
   * only through map taps or a place search.
   */
  private void updateMarker() {
   if(clientLocation != null){ 
     map.clear();
     LatLng position = new LatLng(
           clientLocation.getLatitude(),
           clientLocation.getLongitude());
     marker = map.addMarker(
           new MarkerOptions()
           .position(position)
           .draggable(false));
     AppUtils.moveCameraTo(position,map);

   }
  }

  @Override
  public void onPlaceDetailLoaded(PlaceDetailResponse response) {
    // Only a response whose status equals the OK string resource moves the pin; any other status
    // is ignored without a message.
    if (response.status.equals(getString(R.string.OK))) {
        PlaceResult result = response.result;
        clientLocation.setLatitude(result.geometry.location.lat);
        clientLocation.setLongitude( result.geometry.location.lng);
        updateMarker();
        binding.searchView.setQuery(result.name,false);
        pickedPlace = result;
        // A successful place pick goes straight on to the details screen with the same extras the
        // location button sends.
        Intent createCustomClient = new Intent (this,CreateCustomClientActivityV2.class);
        createCustomClient.putExtra("pickedPlace",pickedPlace);
        createCustomClient.putExtra("ClientLocation",clientLocation);
        startActivityForResult(createCustomClient, 7861);
    }
  }

  @Override
  public void onError(String msg) {
    AppUtils.showMessageDialog(this, getString(R.string.error)+msg,false);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    map = googleMap;
    // The my-location layer is turned on when either fine or coarse permission is granted.
    if(ContextCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_COARSE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
      map.setMyLocationEnabled(true);
    }
    map.getUiSettings().setMapToolbarEnabled(false);

    updateMarker();
    map.setOnMapClickListener(this::onMapPositionChanged);
    // The location button gets a listener only when a client location exists; otherwise an error
    // dialog is shown.
    if(clientLocation!= null) {
      currentLocation = clientLocation;
      binding.btnLocationSelected.setOnClickListener(this::onPickLocationClicked);
    } else {
      AppUtils.showMessageDialog(this, getString(R.string.error), false);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 7861 && data != null) {
      // The pin position, not anything from the details screen, becomes the client's coordinates;
      // canOverride, company, timestamp and radius are also set here.
      double lat = clientLocation.getLatitude();
      double lon = clientLocation.getLongitude();
      Client newClient = (Client) data.getSerializableExtra("ClientObject");
      // A null ClientObject finishes without setting a result, which the caller receives as
      // RESULT_CANCELED.
      if (newClient == null) {
        finish();
        return;
      }
      newClient.latitude = lat;
      newClient.longitude = lon;
      newClient.canOverride = 0;
      newClient.companyID = sessionManager.getCompanyId();
      newClient.timestamp=System.currentTimeMillis();
      newClient.radius=radius;
      Intent intent = new Intent();
      intent.putExtra("ClientObject",newClient);
      setResult(RESULT_OK, data);
      finish();
    } else if (requestCode == 179 && data != null && data.getSerializableExtra("Place") != null) {
      // The search returns only the place id; onPlaceDetailLoaded moves the pin once its details arrive.
      Place place = (Place) data.getSerializableExtra("Place");
      // Requests only the address components, formatted address, geometry and name fields for the
      // chosen place id.
      placeDetailPresenter.fetchPlaceDetail("YOUR_PLACES_API_KEY",
            "address_component,formatted_address,geometry,name", place.place_id);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CreateClientBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    preferences = ((ApplicationClass) getApplicationContext()).getPreferences();

    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().
          findFragmentById(R.id.travel_map_create_client);
    lifecycleObserver = new LocationProvider(this);
    getLifecycle().addObserver(lifecycleObserver);
    placeDetailPresenter = new PlaceDetailPresenter(new PlacesDataSource());
    placeDetailPresenter.attach(this);
    ((ApplicationClass) getApplication()).getAppComponent().inject(this);
    mapFragment.getMapAsync(this);

    // Missing lat or lon extras fall back to 0.
    clientLocation = new Location("");
    clientLocation.setLatitude(getIntent().getDoubleExtra("lat", 0));
    clientLocation.setLongitude(getIntent().getDoubleExtra("lon", 0));
    radius = preferences.getFloat("tgr",250f);

    Bundle extras = getIntent().getExtras();

    if(extras != null) {
      // Either task flag hides the search box, so the place search cannot be opened to move the
      // pin.
      if(extras.getBoolean("fromInATask")) {
        fromTask = true;
        binding.searchView.setVisibility(View.INVISIBLE);
      }
      if(extras.getBoolean("isFromBaseTaskActivity")) {
        fromBaseTask = true;
        binding.searchView.setVisibility(View.INVISIBLE);
      }
      if(extras.getBoolean("can_override_client_location")) {
        canOverrideLocation = true;
      }
    }

    // Saved state replaces the position from the extras, so a pin moved before recreation is kept.
    if (savedInstanceState != null) {
      clientLocation = savedInstanceState.getParcelable("clientLocation");
      currentLocation = savedInstanceState.getParcelable("currentLocation");
    }

    binding.backButton.setOnClickListener(this::onCancelClicked);
    touchListener = new PlaceSearchTouchListener();
    binding.searchView.setOnTouchListener(touchListener);
    binding.satelliteView.setOnCheckedChangeListener(this::onMapTypeToggled);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if(progressDialog != null && progressDialog.isShowing()) {
      progressDialog.cancel();
    }
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("clientLocation",clientLocation);
    outState.putParcelable("currentLocation",currentLocation);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStop() {
    super.onStop();
    placeDetailPresenter.detach();
  }

  /**
   * Consumes every touch on the search box, so the box does not take focus itself; a press opens
   * PlaceSearchActivity under request 179 with currentLocation, and onActivityResult turns its
   * result into a place detail fetch.
   */
  public class PlaceSearchTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {// when the view is pressed
        Intent placeSearchIntent = new Intent(CreateClientActivityV2.this, PlaceSearchActivity.class);
        placeSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        placeSearchIntent.putExtra("location", currentLocation);
        startActivityForResult(placeSearchIntent, 179);
      }
      return true;
    }
  }
}
