/*
 * Shows clients from the repository in a searchable list beside a map, lets the user pick one to
 * see its geofence or route drawn against the task location, and returns either a newly created
 * client or a cancel result to the caller. onCreate reads the launch extras. Unless the screen was
 * opened from the BelraRa dashboard, it observes the repository, and each load runs
 * onClientsLoaded, which filters the clients and builds the adapter. Choosing a row goes through
 * ClientSelectionCallback into showRouteToClient, which schedules color flashes and a range dialog
 * on one shared Handler. lastLocation is shared by the adapter, the map and the add-client flow,
 * and comes either from the launch intent or from the live location view model.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.ui.IconGenerator;

import network.RemoteDataSource;
import app.base2.BaseActivity;
import app.binding.NewClientSearchBinding;
import app.expense.ClientAdapter2;
import app.presenter.ClientPhotoPresenter;
import app.presenter.ClientPhotoView;
import app.sync.ClientDataRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import app.viewmodel.LastLocationViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.LastLocation;

public class ClientSearchActivityV2 extends BaseActivity implements ClientPhotoView, OnMapReadyCallback {

  NewClientSearchBinding binding;

  private GoogleMap map;
  private Handler handler;
  /**
   * Hold the last posted color-change task and the range-check dialog task, so a new selection or
   * onPause can remove them from handler before they run.
   */
  private Runnable markerAnimation;
  private Runnable rangeCheckTask;
  /**
   * Task location used for list distances, the map marker and the lat/lon handed to the create
   * screen; set from the LastLocation extra or, in live mode, from each view model update.
   */
  private Location lastLocation;
  private SensephonePreferences preferences;

  boolean hideClientMap;
  boolean allowModification;
  /**
   * Passed to the adapter and, when false, marks the create screen as opened from within a task;
   * onCreate forces it true when the map is hidden.
   */
  boolean taskType;
  /**
   * Value of the Type extra, matched by filterClients.
   */
  String filterMode;
  LastLocationViewModel locationViewModel;
  private boolean useLiveLocation;
  private ClientPhotoPresenter photoUploader;
  /**
   * Client whose route is drawn as soon as the map is ready when the screen is opened from the
   * BelraRa dashboard.
   */
  Client belraRaClient;
  @Inject
  ClientDataRepository clientRepository;
  boolean fromBelraRaDashboard;
  private ClientAdapter2 clientAdapter;
  boolean fromBaseTaskActivity;

  /**
   * Wired only from onCreate when modification is allowed; otherwise the add button gets no click
   * handler.
   */
  private void setUpAddButton() {

    binding.addNewClientButton.setOnClickListener(this::onAddClientClicked);
  }

  // Filter clients based on task type
  private List<Client> filterClients(String filterType,List<Client> clients) {
    // Splits the clients into sites and individual clients and returns the group asked for:
    // "Client" gives individuals, "Client|Site" gives individuals followed by sites, and any other
    // value gives only sites. filterType must be non-null, since a switch on a null String throws
    // a NullPointerException.
    List<Client> filteredClients = new ArrayList<>();
    // Separate clients and sites
    List<Client>individualClients = new ArrayList<>();
    List<Client> sites = new ArrayList<>();
    for (Client c : clients) {
      // An employeeID of -2 is the only test used here to tell a site from a client.
      if(c.employeeID == -2) {
        // Really really Ugly code to check if it's a site
        sites.add(c);
      } else {
        individualClients.add(c);
      }
    }
    // Runs on every load, so it resets the add button's visibility from allowModification; the
    // default branch then hides it again because only sites are listed.
    if(allowModification) {
      binding.addNewClientButton.setVisibility(View.VISIBLE);
    } else {
      binding.addNewClientButton.setVisibility(View.GONE);
    }
    switch (filterType) {
      case "Client":
        return individualClients;
      case "Client|Site":
        filteredClients.addAll(individualClients);
        filteredClients.addAll(sites);
        return filteredClients;
      default:
        binding.addNewClientButton.setVisibility(View.GONE);
        return sites;
    }
  }

  /**
   * Renders msg into a bubble bitmap with IconGenerator style 2 and places it at point; zIndex 1
   * draws it above markers left at the default zIndex of 0.
   */
  private MarkerOptions createLocationMarker(LatLng point, String msg) {
    IconGenerator iconGenerator = new IconGenerator(this);
    iconGenerator.setStyle(2);

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
    Bitmap icon = iconGenerator.makeIcon(spannableStringBuilder);
    return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(icon)).position(point).zIndex(1.0f);
  }

  private int getColorCompat(int colorResID) {
    return ContextCompat.getColor(this,colorResID);
  }



  /**
   * Opens the create screen only when location services are on and a task location is known;
   * otherwise it shows the enable-GPS message or the GPS status. The result returns to
   * onActivityResult under request code 773.
   */
  private void onAddClientClicked(View view) {
    final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if(!AppUtils.isLocationEnabled(this,locationManager)) {
      AppUtils.showMessageResource(this, R.string.please_enable_gps,false);
      return ;
    }
     Intent createClient = new Intent(this, CreateClientActivityV2.class);
    Bundle extras = new Bundle();
    if(lastLocation != null) {
      extras.putDouble("lat", lastLocation.getLatitude());
      extras.putDouble("lon", lastLocation.getLongitude());
      // taskType false means the search was opened from within a task, which the create screen
      // uses to stop map taps from moving the new client's pin.
      if(!taskType) {
        extras.putBoolean("fromInATask",true);
      }
      // Forwards the caller's permission to move the pin, defaulting to false when the launch
      // intent lacks it.
      extras.putBoolean(
            "can_override_client_location",
            getIntent().getBooleanExtra(
                  "can_override_client_location",
                  false));
      extras.putBoolean("isFromBaseTaskActivity",fromBaseTaskActivity);
      createClient.putExtras(extras);
      startActivityForResult(createClient, 773);
   }else {
      AppUtils.checkGpsAndShowStatus(this);
    }
  }

  /**
   * Rebuilds lastLocation from each view model update and then rebuilds the whole adapter, so list
   * distances follow the latest position.
   */
  private void onLiveLocation(List<Client> clients,LastLocation lastLocationObj) {
      lastLocation = new Location("");
      lastLocation.setLatitude(lastLocationObj.lat);
      lastLocation.setLongitude(lastLocationObj.lon);
      List<Client> filteredClients = filterClients(filterMode,clients);

      showClientList(filteredClients);

    AppUtils.logMessage(
          "ClientSearchActivityV2", "Got live location data from view model: "
                + lastLocationObj.lat
                + ", "
                + lastLocationObj.lon,
          this);

  }

  private void onCloseClicked(View view) {
    setResult(RESULT_CANCELED);
    finish();
  }

  private void setCircleColor(Circle circle, int colorResID) {
    circle.setFillColor(getColorCompat(colorResID));
  }

  private void setPolylineColor(Polyline polyline, int colorResID) {
    polyline.setColor(getColorCompat(colorResID));
  }

  /**
   * Wipes the route and geofence drawn by showRouteToClient, leaving only the task marker
   * re-centered at zoom 16, then closes the dialog.
   */
  private void onRangeDialogOk(MarkerOptions marker, DialogInterface dialogInterface, int i) {
    map.clear();
    map.addMarker(marker);
    map.moveCamera(
          CameraUpdateFactory.newLatLngZoom(
                new LatLng(lastLocation.getLatitude(),
                      lastLocation.getLongitude()), 16f));
    dialogInterface.dismiss();
  }

  /**
   * Not cancelable, so the user must press OK, which runs onRangeDialogOk to clear the map.
   */
  private void showNotWithinRange(MarkerOptions marker) {
    new AlertDialog.Builder(this)
          .setTitle(R.string.not_at_location)
          .setMessage(
                "Client is not within range of task start location. Always make sure" +
                      " to start the task at the client's location.")
          .setPositiveButton(R.string.OK, (dialogInterface, i) ->
                onRangeDialogOk(marker,dialogInterface,i)
          ).setCancelable(false).show();
  }

  /**
   * Builds a dirty ClientPhoto pointing at the client's local photo path and hands it to the
   * presenter; success arrives in onClientPhotoUploaded and failure in onError.
   */
  private void uploadClientPhoto(Client client) {
    ClientPhoto photo = new ClientPhoto();
    photo.ppath = client.photoPath;
    photo.dirty = true;
    photo.clientID = client.clientID;
    photoUploader.uploadClientPhoto(photo);
  }

  /**
   * Called for each emission of the repository's client LiveData; a null list is ignored. In live
   * mode the list is shown only once the location view model emits, because distances need
   * lastLocation; otherwise the intent's lastLocation is used at once.
   */
  public void onClientsLoaded(List<Client> clients) {
    if(clients == null) {return;}
    if(useLiveLocation) {
      locationViewModel.getLastLocationLive().observe(this, lastLocationObj -> onLiveLocation(clients,lastLocationObj));
    } else {
      List<Client> filteredClients = filterClients(filterMode,clients);
      showClientList(filteredClients);
    }
    // Filtering happens only on submit, not while typing: a non-empty query is trimmed and passed
    // to the adapter, and an empty one clears the filter.
    binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        if(query.length() > 0) {
          clientAdapter.filter(query.trim());
        } else {
          clientAdapter.clearFilter();
        }
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return true;
      }
    });
    // The search box becomes visible only after a client load.
    binding.searchView.setVisibility(View.VISIBLE);
    AppUtils.hideKeyboard(this);
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    map = googleMap;
    // With neither fine nor coarse location permission granted, it returns before styling the map
    // or drawing anything.
    if(ContextCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_COARSE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    map.setMapStyle(
          MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
    // Scrolling, rotation and tilt are turned off, so the map moves only by code; pinch zoom is
    // not disabled here.
    map.setMyLocationEnabled(false);
    map.getUiSettings().setZoomControlsEnabled(false);
    map.getUiSettings().setMapToolbarEnabled(false);
    map.getUiSettings().setCompassEnabled(false);
    map.getUiSettings().setMyLocationButtonEnabled(false);
    map.getUiSettings().setRotateGesturesEnabled(false);
    map.getUiSettings().setTiltGesturesEnabled(false);
    map.getUiSettings().setScrollGesturesEnabled(false);

    // In live mode lastLocation can still be null here if the view model has not emitted yet,
    // which leads to the error dialog.
    if(lastLocation != null) {
      map.clear();
      LatLng lastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
      MarkerOptions startTaskMarker = createLocationMarker(lastLatLng, "Task Location");
      map.addMarker(startTaskMarker);
      AppUtils.moveCameraTo(lastLatLng,map);
      // In dashboard mode no list is loaded, so the route to the passed client is drawn straight
      // away.
      if(fromBelraRaDashboard) {
        showRouteToClient(belraRaClient);
      }

    } else {
      AppUtils.showMessageDialog(this,"Last Location can't be null ",false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only a successful return from the create screen; any other result leaves this screen
    // open.
    if((requestCode == 773) && resultCode == RESULT_OK) {
      Client client = (Client) data.getSerializableExtra("ClientObject");
      long current = System.currentTimeMillis();
      // Creator and last modifier both come from the client's own employeeID, and both timestamps
      // share one clock reading.
      client.lastModifiedByEmpID = client.employeeID;
      client.lastModifiedTs = current;
      client.createdByEmpID = client.employeeID;
      client.createdTS = current;

      AppUtils.logMessage("ClientSearchActivityV2",
            "Adding new client, location : "
                  + client.latitude + " , " + client.longitude, this);
      clientRepository.saveClient(client,true);
      if(client.photoPath != null) {
        // onActivityResult runs before onResume, while the presenter is still detached by onPause,
        // so it is reattached before uploading.
        if(!photoUploader.isAttached()) {
          photoUploader.attach(this);
        }
        uploadClientPhoto(client);
      }
      // The new client goes back to the caller under the Client key and this screen closes.
      Intent intent=new Intent();
      intent.putExtra("Client",client);
      setResult(RESULT_OK,intent);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    setResult(RESULT_CANCELED);
    finish();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = NewClientSearchBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Preferences and the injected repository must both be ready before the flags below are read
    // and the LiveData is observed.
    preferences = ((ApplicationClass) getApplicationContext()).getPreferences();
    ((ApplicationClass) getApplication()).getAppComponent().inject(this);
    SupportMapFragment mapFragment = (SupportMapFragment)
          getSupportFragmentManager().findFragmentById(R.id.fragment_home_map);

    // The icsome preference selects live location from the view model over the LastLocation intent
    // extra.
    useLiveLocation = preferences.getBoolean("icsome",false);
    photoUploader = new ClientPhotoPresenter(new RemoteDataSource(getApplication()));
    belraRaClient = (Client) getIntent().getSerializableExtra("BelraRaVisitClient");
    fromBelraRaDashboard = getIntent().getBooleanExtra("NavFromBelraRaDashboard",false);
    filterMode = getIntent().getStringExtra("Type");
    taskType = getIntent().getBooleanExtra("TaskType",false);
    hideClientMap = getIntent().getBooleanExtra("hideClientMap",false);
    // Modification defaults to true when the caller does not pass AllowClientModification.
    allowModification = getIntent().getBooleanExtra("AllowClientModification",true);
    fromBaseTaskActivity = getIntent().getBooleanExtra("isFromBaseTaskActivity",false);
    // Hiding the map forces taskType true, so the add flow never flags the create screen as
    // in-task, and moves the guideline to 0.
    if(hideClientMap && !fromBelraRaDashboard) {
      taskType = true;
      binding.guideline.setGuidelinePercent(0f);
    }
    // Dashboard mode sets the guideline to 1.0 instead, and the check above keeps hideClientMap
    // from applying in that mode.
    if(fromBelraRaDashboard) {
      binding.guideline.setGuidelinePercent(1.0f);
    }

    if(useLiveLocation) {
      locationViewModel =  new ViewModelProvider(this).get(LastLocationViewModel.class);
    } else {
      lastLocation = getIntent().getParcelableExtra("LastLocation");
    }
    // Dashboard mode loads no client list and hides search and add; otherwise the repository
    // LiveData drives onClientsLoaded for the life of this activity.
    if(fromBelraRaDashboard) {
      binding.addNewClientButton.setVisibility(View.GONE);
      binding.searchView.setVisibility(View.GONE);
    } else {
      clientRepository.getAllClientsLiveData().observe(this, this::onClientsLoaded);
      if(fromBaseTaskActivity) {
        if(!allowModification) {
          binding.addNewClientButton.setVisibility(View.GONE);
        } else {
          setUpAddButton();
        }
      } else {
        // When preferences disallow modification, the button is only dimmed to 40% and gets no
        // click listener.
        if (!AppUtils.isClientModificationAllowed(preferences)) {
          binding.addNewClientButton.setAlpha(0.4f);
        } else {
          setUpAddButton();
        }
      }
    }
    binding.backButton.setOnClickListener(this::onCloseClicked);
    // The map is requested last, so onMapReady sees lastLocation and the dashboard flags already
    // set.
    mapFragment.getMapAsync(this);
    Window window = getWindow();
    window.setStatusBarColor(getResources().getColor(R.color.newUnoloScreenColor));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Detaches the presenter, which onResume reattaches, and removes the pending range-check
    // dialog and the most recently posted color change.
    photoUploader.detach();
    if(handler != null && markerAnimation != null) {
      handler.removeCallbacks(markerAnimation);
    }
    if(handler != null && rangeCheckTask != null) {
      handler.removeCallbacks(rangeCheckTask);
    }
  }
  @Override
  protected void onResume() {
    super.onResume();
    if(!photoUploader.isAttached()) {
      photoUploader.attach(this);
    }

  }

  @Override
  public void onClientPhotoUploaded(ClientPhoto photo) {
    AppUtils.showMessageResource(this, R.string.photo_uploaded_successfully,false);
  }


  /**
   * Replaces clientAdapter with a new one on each call, passing lastLocation, taskType and the
   * clma preference; the search listener reads the field, so queries go to the newest adapter.
   */
  public void showClientList(List<Client> clients) {
    boolean isFromClmaTask = preferences.getBoolean("clma",false);
    ClientSelectionCallback selectionCallback = new ClientSelectionCallback();
    clientAdapter = new ClientAdapter2(
          this, lastLocation, preferences,
          taskType, selectionCallback, isFromClmaTask);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
    binding.clientsList.setLayoutManager(linearLayoutManager);
    binding.clientsList.setItemAnimator(new DefaultItemAnimator());
    binding.clientsList.setAdapter(clientAdapter);
    clientAdapter.setClients(clients);


    // count is incremented before the check, so the fifth client ends the loop and at most four
    // clients are logged with their distance from lastLocation.
    int count = 0;
    for (Client c : clients) {
      if (++count >= 5) {
        break;
      }
       AppUtils.logMessage(
             "ClientSearchActivityV2",
             "Top 5 clients on the client list this is -> " + count + c.toString() + " ` distance from current location : "
                   + AppUtils.distanceTo(lastLocation, c.latitude, c.longitude),
             this);
    }
  }

  /**
   * Redraws the map for one client: removes callbacks left from the previous selection, vibrates
   * once, restores the task marker, outlines the client as a circle or path, frames the camera,
   * and schedules flashes and the range dialog on a fresh Handler. map and lastLocation must be
   * non-null.
   */
  public void showRouteToClient(Client client) {
    Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
    if(handler != null && markerAnimation != null) {
      handler.removeCallbacks(markerAnimation);
    }
    if(handler != null && rangeCheckTask != null) {
      handler.removeCallbacks(rangeCheckTask);
    }
    handler = new Handler();

    // VibrationEffect needs API 26, so older devices get no vibration.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      VibrationEffect vibrationEffect = VibrationEffect.createOneShot(200,
            VibrationEffect.DEFAULT_AMPLITUDE);
      // Every time vibration is called old one will get cancelled
      vibrator.cancel();
      vibrator.vibrate(vibrationEffect);
    }
    map.clear();
    LatLng lastLatLng = new LatLng(
          lastLocation.getLatitude(),
          lastLocation.getLongitude());
    MarkerOptions marker = createLocationMarker(lastLatLng, "Task Location");
    map.addMarker(marker);

    if (client.siteType == 0) {// site type 0 is drawn as a circle
      Circle circle;
      // The geofence is a circle of client.radius meters around the client's coordinates.
      List<LatLng> points = new ArrayList<>();
      CircleOptions circleOptions = new CircleOptions()
            .center(new LatLng(client.latitude, client.longitude))
            .radius(client.radius)
            .strokeWidth(5)
            .fillColor(getColorCompat(R.color.uber_color_light))
            .strokeColor(getColorCompat(R.color.uber_color));
      circle = map.addCircle(circleOptions);
      // Seven color changes 300 ms apart: i = 1 to 6 alternate white for odd and brightRed for
      // even at 300 to 1800 ms, and i = 7 restores uber_color at 2100 ms.
      for (int i = 1; i <= 7; i++) {
        int colorID;
        if (i == 7) {
          colorID = R.color.uber_color;
        } else colorID = (i % 2 == 0) ? R.color.brightRed : R.color.white;

        int finalColorID = colorID;
        // if circle is used ,modify color of circle
        markerAnimation = () -> setCircleColor(circle, finalColorID);
        handler.postDelayed(markerAnimation, i * 300);
      }

       AppUtils.addMarker(2, new LatLng(client.latitude, client.longitude), client.clientName, map, this);
      // The camera fits the task location and the client center with 100 px padding; the circle's
      // radius is not part of the bounds.
      points.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
      points.add(new LatLng(client.latitude, client.longitude));
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (LatLng point : points) {
        builder.include(new LatLng(point.latitude, point.longitude));
      }

      LatLngBounds bounds = builder.build();
      CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngBounds(bounds, 100);
      map.moveCamera(cameraUpdates);


    } else {
      PolylineOptions polylineOptions;
      // client.polyline is an encoded path and must decode to at least one point for get(0) below.
      List<LatLng> points = PolyUtil.decode(client.polyline);
      // Finds the westernmost vertex by longitude, seeded with the first point; the loop skips the
      // first and last indices. For longitudes 77.1, 77.0, 77.3 only index 1 is checked and the
      // minimum becomes 77.0.
      LatLng minLatlng = points.get(0);
      LatLng maxLatlng = points.get(points.size() - 1);
      for (int i = 1; i < points.size() - 1; i++) {
        if (points.get(i).longitude > maxLatlng.longitude) {
          maxLatlng = points.get(i);
        }
        if (points.get(i).longitude < minLatlng.longitude) {
          minLatlng = points.get(i);
        }
      }
      List<LatLng> boundsPoints = new ArrayList<>();
      Polyline polyline;

      // The client's name label sits on the first vertex of the path.
      AppUtils.addMarker(2, points.get(0), client.clientName, map, this);
      // Bounds are built from the westernmost vertex and the task location only, with 100 px
      // padding.
      boundsPoints.add(new LatLng(minLatlng.latitude, minLatlng.longitude));
      boundsPoints.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));

      LatLngBounds.Builder builder = new LatLngBounds.Builder();

      for (LatLng point : boundsPoints) {
        builder.include(new LatLng(point.latitude, point.longitude));
      }
      LatLngBounds bounds = builder.build();
      CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngBounds(bounds, 100);
      map.moveCamera(cameraUpdates);
      // The second color call replaces the first, so the path is drawn brightRed before the
      // flashes start.
      polylineOptions = new PolylineOptions()
            .addAll(points)
            .geodesic(false)
            .color(getColorCompat(R.color.uber_color_light))
            .color(getColorCompat(R.color.brightRed))
            .width(5);
      polyline = map.addPolyline(polylineOptions);
      // Same seven-step timing as the circle, applied to the path color.
      for (int i = 1; i <= 7; i++) {
        int colorID;
        if (i == 7) {
          colorID = R.color.uber_color;
        } else colorID = (i % 2 == 0) ? R.color.brightRed : R.color.white;

        int finalColorID = colorID;
        // if polyline is used ,modify color of polyline
        markerAnimation = () -> setPolylineColor(polyline, finalColorID);
        handler.postDelayed(markerAnimation, i * 300);
      }
    }
    // The not-at-location dialog is posted at 3200 ms for every selection, after the last color
    // change at 2100 ms.
    rangeCheckTask = () -> showNotWithinRange(marker);
    handler.postDelayed(rangeCheckTask,3200);
  }

  @Override
  public void onError(String msg, ClientPhoto photo) {
    // On upload failure the photo is stored in preferences for a later upload.
    AppUtils.showMessageResource(this, R.string.network_error_saving_photo_for_later_upload,false);
    AppUtils.saveClientPhoto(preferences, photo);
  }

  /**
   * Handed to the adapter in showClientList; a row selection comes back here and draws that
   * client's route.
   */
  public class ClientSelectionCallback {

    public void onClientSelected(Client client) {
     showRouteToClient(client);
    }

  }

}
