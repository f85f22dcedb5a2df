/*
 * Lets an employee mark attendance in or out by completing a slide, over a map of the client sites
 * stored in prefs. A slide passes SlideListener's checks, then an optional photo or biometric step
 * and an optional form, then a location poll through LocationPollTask and PollCheckTask. After
 * that, markAttendance stores the event, records the duty state in prefs and starts or stops
 * tracking. lastLocation, fed by the fused location callback, is the fix that the area checks and
 * the stored event use. pendingAction, photoUri, photoUrl and formUrl carry a mark across the
 * camera and form activities and are kept in the saved instance state.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.maps.android.PolyUtil;

import permissions.dispatcher.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import fenbevia.co.in.sensephone.R;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.AppUtils;
import app.util.AppUtils.AttendanceType;
import fenbevia.co.in.sensephone.utils.NotificationHelper;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.ImageFileHelper;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.utils.SyncTask;
import fenbevia.co.in.sensephone.viewmodel.TaskViewModel;
import fenbevia.co.in.sensephone.g.PhotoListener;
import fenbevia.co.in.sensephone.g.PhotoUploader;
import fenbevia.co.in.sensephone.lib_slider.SlideView;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Roster;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.ui.FillFormActivity;

public class AttendanceActivity extends BaseActivity implements PhotoListener,
        OnMapReadyCallback {


    /**
     * Polls the Wi-Fi state every 100 ms while the system Wi-Fi panel is open. It is stopped when
     * Wi-Fi turns on, when the panel returns with request code 8889, or in onDestroy.
     */
    ScheduledExecutorService wifiExecutor;
    /**
     * Runs LocationPollTask every 2 s while a mark waits for a fresh fix. PollCheckTask and
     * onPause shut it down, so startLocationFetch makes a new one whenever it finds it shut down.
     */
    ScheduledThreadPoolExecutor pollExecutor;
    /**
     * Drives the 500 ms ticks of the fetching-location dialog that onResume shows when no fix is
     * known yet. onLocationFetchTick shuts it down once a fix arrives or 30 s pass.
     */
    ScheduledThreadPoolExecutor timeoutExecutor;
    /**
     * Latest fix, written on the main thread by the fused location callback and by
     * LocationFetcher. It is read by the geofence checks, PollCheckTask, the photo record and
     * markAttendance, and it survives recreation under the "lastLoc" key.
     */
    Location lastLocation;
    /**
     * Comes from the view model observer when useFirebase is true, and is reloaded from prefs on
     * each slide otherwise. A non-null task while on duty blocks marking.
     */
    Task currentTask;
    TaskRepository database;
    PhotoUploader photoUploader;
    Handler statusHandler;
    Handler gpsHandler;
    Runnable statusRunnable;
    /**
     * Read from the "user" pref in onStart. The value -1 means there is no employee, and onStart
     * then stops before wiring the sliders. Used in Firebase paths and photo URLs.
     */
    int employeeId;
    /**
     * Read from the "ci" pref, -1 when absent. It is the first segment of each photo URL.
     */
    int clientId;
    private SlideListener slideListener;
    private GoogleMap map;
    private GpsStatus.Listener gpsListener;
    private SatelliteStatusCallback satelliteCallback;
    private StatusReceiver statusReceiver;
    Runnable gpsRunnable;
    private Unbinder unbinder;
    /**
     * Lets the location callback move the camera to the first fix only; later fixes leave the
     * camera where the user put it.
     */
    private boolean centeredOnLocation = false;
    /**
     * Content URI handed to the camera app. If it is still non-null in onResume, a capture has
     * just finished. onActivityResult clears it when the capture did not return RESULT_OK, and
     * onResume clears it after processing.
     */
    private Uri photoUri;
    /**
     * Records which slider started the current mark. It is set at the start of SlideListener and
     * saved under "attendanceAction", so the permission, biometric and resume callbacks know which
     * slider to restore or continue with. A null value there is treated as an unexpected error.
     */
    private AttendanceType pendingAction = null;
    private ExecutorService executor;
    @BindView(R.id.slider_buttons_layout)
    CoordinatorLayout sliderButtonsLayout;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;

    @BindView(R.id.tv_gps_text)
    TextView tvGpsText;
    @BindView(R.id.gps_strength_icon)
    ImageView iv_gps_strength_icon;
    /**
     * URL returned by the form activity. If it is non-null in onResume, a form was just filled and
     * the flow skips ahead to the location fetch. Cleared after each mark and by result code 900.
     */
    private String formUrl = null;

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private BiometricCallback biometricCallback;
    /**
     * True only when this screen switched Wi-Fi on itself (below Android 10), so onBackPressed
     * turns off only Wi-Fi it enabled.
     */
    private boolean wifiTurnedOnByApp = false;
    /**
     * Stays -1 until the fused client reports availability, then holds 1 for available and 0
     * otherwise. It is stored with every saved location and attendance event and kept across
     * recreation.
     */
    private int locationAvailabilityCode = -1;
    TaskViewModel taskViewModel;
    /**
     * Blocking dialog shown while the screen waits for its first fix. It is separate from
     * progressDialog, which covers an attendance mark.
     */
    ProgressDialog locationDialog;
    /**
     * Created once in onCreate and reused for every mark. While it is showing, updateSlideText
     * also pauses its text alternation.
     */
    ProgressDialog progressDialog;
    /**
     * Non-null while a delayed reveal of the slider layout is pending. onPause removes the
     * runnable and nulls this field so a later fetch tick can schedule a new reveal.
     */
    private Handler sliderHandler;
    private Runnable sliderRunnable;

    /**
     * Taken from AppUtils.isDatabaseMigrated. When true, the active task comes from the view model
     * and photos go to the local repository. When false, the task is read from prefs and photo
     * records are written under a Firebase "photos" path.
     */
    private boolean useFirebase;
    @BindColor(R.color.brightRed)
    int brightRed;
    @BindColor(R.color.green)
    int activeGreenColor;
    @BindColor(R.color.uber_color)
    int uberColor;
    @BindColor(R.color.uber_color_light)
    int uberColorLight;
    BiometricPrompt.PromptInfo promptInfo;
    BiometricPrompt biometricPrompt;
    /**
     * Root view of the map fragment; onMapReady searches it for the view it moves to the top
     * right.
     */
    private View mapView;
    @BindView(R.id.status_label_additional)
    TextView statusLabelAdditional;
    @BindView(R.id.status_label)
    TextView statusLabel;
    @BindView(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.attendance_in_slide)
    SlideView attendanceSignIn;
    @BindView(R.id.attendance_out_slide)
    SlideView attendanceSignOut;

    /**
     * Assigned in onCreate. Duty state, rosters, geofence and verification settings are all read
     * through it.
     */
    SensephonePreferences prefs = null;

    /**
     * Wires everything the flow needs in a fixed order. Views and prefs come first, since the
     * biometric, Firebase and map choices read prefs. Then come restored state, the location
     * callback and the uploader, then the settings check and the permission-dependent map setup.
     * The Wi-Fi prompt is last because its snackbar needs the bound parentLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        executor = ((ApplicationClass) getApplicationContext()).getExecutor();
        unbinder = ButterKnife.bind(this);
        AppUtils.setupToolbar(this);
        tvToolbarText.setText(R.string.attendance);
        iv_gps_strength_icon.setVisibility(View.VISIBLE);
        tvGpsText.setVisibility(View.VISIBLE);
        prefs = new SensephonePreferences(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Biometric setup happens only for this verification setting, and only when the device has
        // enrolled biometrics or a screen lock. Otherwise biometricPrompt stays null, and
        // SlideListener applies the same two checks before calling authenticate.
        final boolean fingerprintSupported = prefs.isAokStatusOne();

        Executor fingerprintExecutor = null;
        if (fingerprintSupported) {
            if (canUseBiometrics()) {
                biometricCallback = new BiometricCallback();

                fingerprintExecutor = ContextCompat.getMainExecutor(this);
                biometricPrompt = new BiometricPrompt(AttendanceActivity.this, fingerprintExecutor, biometricCallback);
            } else if (isDeviceSecured()) {
                biometricCallback = new BiometricCallback();
                fingerprintExecutor = ContextCompat.getMainExecutor(this);
                biometricPrompt = new BiometricPrompt(AttendanceActivity.this, fingerprintExecutor, biometricCallback);
            }
        }

        useFirebase = AppUtils.isDatabaseMigrated(prefs);
        // The observer runs on the main thread, so currentTask changes between slides without
        // extra locking. In the other mode SlideListener refreshes currentTask from prefs instead.
        if (useFirebase) {
            taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
            taskViewModel.getTask().observe(this, (task -> {
                setCurrentTask(task);
            }));
        }

        // The satellite listener needs fine location. Android 7.0 and later use the GnssStatus
        // callback, older releases the GpsStatus listener. onResume also creates whichever one is
        // missing, so a permission granted later still gets a listener.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                satelliteCallback =
                        new SatelliteStatusCallback();
            } else {
                gpsListener = new GpsSatelliteListener();
            }
        }

        // Restores what onSaveInstanceState wrote, so a restart during the camera or form step can
        // still finish the mark in onResume.
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString("uri");
            if (uri != null) {
                photoUri = Uri.parse(uri);
            }
            if (savedInstanceState.getString("photoURL") != null) {
                photoUrl = savedInstanceState.getString("photoURL");
            }
            lastLocation = savedInstanceState.getParcelable("lastLoc");
            // getInt gives 0 for a missing key, but onSaveInstanceState always writes this one, so
            // a restored bundle keeps the saved value.
            locationAvailabilityCode = savedInstanceState.getInt("locationAvailabilityCode");
            pendingAction = (AttendanceType) savedInstanceState.getSerializable("attendanceAction");
            if (savedInstanceState.getString("attendanceFormURL") != null) {
                formUrl = savedInstanceState.getString("attendanceFormURL");
            }
        }

        // Single worker. startLocationFetch replaces it if onPause or PollCheckTask has shut it
        // down.
        pollExecutor = new ScheduledThreadPoolExecutor(1);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Stored as 1 or 0 so it can be saved as an int in each location record and
                // attendance event.
                int availabilityCode = locationAvailability.isLocationAvailable() ? 1 : 0;
                AttendanceActivity.this.locationAvailabilityCode = availabilityCode;
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Results arrive on the main thread, because updates are requested from onResume
                // with a null looper, so UI calls here are allowed.
                lastLocation = locationResult.getLastLocation();
                if (lastLocation != null && !centeredOnLocation) {
                    centerMapOnLocation();
                    centeredOnLocation = true;
                }
                // Only while on duty (the same flag isCheckedIn reads) is each location in the
                // batch persisted, not just the last one, together with the current availability
                // code.
                if (prefs.isRequestingLocationUpdates()) {
                    List<Location> records = locationResult.getLocations();

                    for (Location loc : records) {
                        AppUtils.saveLocation(loc, prefs, 2, 0, locationAvailabilityCode, database);
                    }
                }
            }
        };

        // The uploader is attached in onResume and detached in onPause, in step with the screen
        // being in the foreground.
        AttendanceApiService attendanceService = new AttendanceApiService(getApplication());
        photoUploader = new PhotoUploader(attendanceService);

        slideListener = new SlideListener();
        // Built once here; startLocationFetch only resets its title and message before each show.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        // Runs whether or not permission is granted. If settings need a change, the system
        // resolution dialog answers on request code 235.
        requestLocationSettings();
        // Three outcomes follow. With both granted the map is set up. With location permission
        // missing the location rationale shows first. With only activity permissions missing the
        // permissions rationale shows.
        final boolean gpsEnabled = AppUtils.hasLocationPermission(this, false);
        final boolean permissionsEnabled = AppUtils.hasActivityPermissions(this);
        if (gpsEnabled && permissionsEnabled) {
            setupMap();
        } else if (!gpsEnabled) {
            showLocationRationaleDialog();
        } else {
            showPermissionsRationale();
        }

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wm != null && !wm.isWifiEnabled()) {
            // From Android 10 the screen offers an indefinite snackbar whose action opens the
            // system Wi-Fi panel. Below that it switches Wi-Fi on directly and records doing so in
            // wifiTurnedOnByApp.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Prompt users to turn it manually
                Snackbar sb =
                        Snackbar.make(parentLayout, "Turn WiFi on for better accuracy", Snackbar.LENGTH_INDEFINITE)
                                .setAction("Turn on", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openWifiPanel(v);
                                    }
                                })
                                .setActionTextColor(Color.GREEN);
                View sbView = sb.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.black));
                sb.show();
            } else {
                Snackbar.make(parentLayout, "WiFi turned on temporarily for better accuracy",
                        Snackbar.LENGTH_LONG).show();
                wifiTurnedOnByApp = true;
                wm.setWifiEnabled(true);
            }

        }
    }

    /**
     * Dismisses the progress dialog so it does not outlive the window, then stops any Wi-Fi
     * monitor. The views are unbound last; after that the bound fields are null, which is what the
     * null checks in the UI helpers and areViewsUnbound detect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (wifiExecutor != null && !wifiExecutor.isShutdown()) {
            wifiExecutor.shutdownNow();
        }

        unbinder.unbind();
    }


    /**
     * Undoes what onResume and the fetch flow started: the pending slider reveal, fused updates,
     * the duty receiver, both executors, the GPS fallback and status runnables, the location
     * dialog, the satellite listener and the uploader. A location poll in progress stops here. The
     * camera and form steps instead continue through onResume using photoUri and formUrl.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Nulling sliderHandler matters because onLocationFetchTick schedules a reveal only while
        // it is null.
        if (sliderHandler != null && sliderRunnable != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
            sliderHandler = null;
        }
        stopLocationUpdates();

        // Uses the same condition as the registration in onResume. The catch covers the case where
        // onResume returned early for missing permission and never registered the receiver.
        if (!prefs.isSelfMarkingEnabled()) {
            if (statusReceiver != null) {
                try {
                    unregisterReceiver(statusReceiver);
                } catch (IllegalArgumentException e) {
                    // receiver was not registered in onResume
                }
            }
        }

        // shutdownNow also interrupts a running tick. startLocationFetch and onResume create fresh
        // executors when needed.
        if (pollExecutor != null && !pollExecutor.isShutdown()) {
            pollExecutor.shutdownNow();
        }
        if (timeoutExecutor != null && !timeoutExecutor.isShutdown()) {
            timeoutExecutor.shutdownNow();
        }

        if (gpsHandler != null && gpsRunnable != null) {
            gpsHandler.removeCallbacks(gpsRunnable);
        }
        if (statusHandler != null && statusRunnable != null) {
            statusHandler.removeCallbacks(statusRunnable);
        }

        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }

        LocationManager locationManager;
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        //remove satellite status listener
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Removes the same listener type that onResume registered for this API level, again
            // only under fine-location permission.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.unregisterGnssStatusCallback(satelliteCallback);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeGpsStatusListener(gpsListener);
            }
        }
        photoUploader.detach();
    }


    /**
     * Grant results go to PermissionHelper with this activity, the same helper used to start the
     * camera, location and activity permission requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Camera denial ends the current mark. After the explanation, the slider that started it is
     * shown again so the user can retry. With no pendingAction the flow state is unknown and only
     * a generic error appears.
     */
    void onCameraPermissionDenied() {
        AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
        if (pendingAction != null) {
            int slideID = pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? R.id.attendance_in_slide : R.id.attendance_out_slide;
            resetSlideButtons(slideID);
        } else {
            AppUtils.showMessage(this, R.string.unexpected_error, true);
        }
    }

    /**
     * Same recovery as onCameraPermissionDenied, with the message for a permanently refused
     * permission.
     */
    void onCameraNeverAskAgain() {
        AppUtils.showMessage(this, R.string.camera_permission_neverask_explaination, false);
        if (pendingAction != null) {
            int slideID = pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? R.id.attendance_in_slide : R.id.attendance_out_slide;
            resetSlideButtons(slideID);
        } else {
            AppUtils.showMessage(this, R.string.unexpected_error, true);
        }
    }


    /**
     * Runs after onStart, so statusReceiver already exists for registration. Without location
     * permission it returns at once and nothing below starts. Otherwise it restarts location and
     * satellite updates, attaches the uploader, waits for a first fix if needed, and resumes a
     * mark interrupted by the camera or form activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!AppUtils.hasLocationPermission(this, false)) {
            return;
        }

        requestLocationUpdates();

        // Duty status arrives by broadcast only in the non-self-marking mode, which is also the
        // mode where onStart creates statusReceiver.
        if (!prefs.isSelfMarkingEnabled()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("fenbevia.co.in.sensephone.rl");
            registerReceiver(statusReceiver, filter);

        }

        LocationManager locationManager;
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Created lazily when permission was granted after onCreate ran.
                if (satelliteCallback == null) {
                    satelliteCallback = new SatelliteStatusCallback();
                }
                locationManager.registerGnssStatusCallback(satelliteCallback);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (gpsListener == null) {
                    gpsListener = new GpsSatelliteListener();
                }
                locationManager.addGpsStatusListener(gpsListener);
            }
        }

        photoUploader.attach(this);

        // Without a fix, the sliders stay hidden behind a dialog. Ticks run at 0, 500, 1000 ms and
        // so on. With no fix, the first tick with more than 30000 ms elapsed, at about 30500 ms,
        // closes the dialog anyway.
        if (lastLocation == null) {
            locationDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            locationDialog.setMessage(getString(R.string.fetching_location_please_wait));
            locationDialog.setCancelable(false);
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.show();

            final long startTime = SystemClock.elapsedRealtime();
            timeoutExecutor = new ScheduledThreadPoolExecutor(1);
            timeoutExecutor.scheduleAtFixedRate(() -> postFetchTick(startTime), 0, 500, TimeUnit.MILLISECONDS);
        } else {
            // Show slide buttons
            CoordinatorLayout mainLayout = sliderButtonsLayout;
            // With a fix already known, for example one restored from saved state, the sliders are
            // shown straight away.
            if (mainLayout != null) {
                mainLayout.setVisibility(View.VISIBLE);
            }
        }

        // onActivityResult runs before onResume, so a cancelled capture has already cleared
        // photoUri and skips this block.
        if (photoUri != null || formUrl != null) {
            //coming back from camera/form activity so jump straight to the in-progress ui
            final SlideView slideView;
            // pendingAction must have survived. If it was lost, the mark cannot be finished and
            // the screen closes.
            if (pendingAction == AttendanceType.ATTENDANCE_CHECK_OUT) {
                slideView = attendanceSignOut;
            } else if (pendingAction == AttendanceType.ATTENDANCE_CHECK_IN) {
                slideView = attendanceSignIn;
            } else {
                AppUtils.showMessage(AttendanceActivity.this, getString(R.string.unexpected_error_please_try_again), true);
                finish();
                return;
            }

            // photoUri is cleared after processing so a later resume does not process the same
            // capture twice. A photo may still be followed by a form, so it goes through
            // startAttendanceFlow, while a returned form goes straight to the location fetch.
            if (photoUri != null) {
                Photo photo = capturePhoto();
                if (photo != null) {
                    photoUrl = photo.photoURL;
                }
                photoUri = null;

                startAttendanceFlow(slideView);
            } else {
                startLocationFetch(slideView);
            }
        }
    }

    /**
     * Writes the keys onCreate reads back. Null values are skipped, so their keys are simply
     * absent on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (photoUri != null) {
            savedInstanceState.putString("uri", photoUri.toString());
        }
        if (photoUrl != null) {
            savedInstanceState.putString("photoURL", photoUrl);
        }
        if (lastLocation != null) {
            savedInstanceState.putParcelable("lastLoc", lastLocation);
        }
        if (pendingAction != null) {
            savedInstanceState.putSerializable("attendanceAction", pendingAction);
        }
        if (formUrl != null) {
            savedInstanceState.putString("attendanceFormURL", formUrl);
        }
        savedInstanceState.putInt("locationAvailabilityCode", locationAvailabilityCode);

    }

    /**
     * Starts the 3-second loop in updateSlideText, which reposts itself; onPause removes the
     * pending post.
     */
    private void startStatusUpdater() {
        statusHandler = new Handler();
        statusRunnable = this::updateSlideText;
        statusHandler.postDelayed(statusRunnable, 3000);
    }

    /**
     * onMapReady fires once the map is available. Each call here requests another callback, and
     * onMapReady replaces map and reapplies its setup.
     */
    private void setupMap() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.travel_map);
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);
    }

    /**
     * Chooses between two modes by isSelfMarkingEnabled. With it, the sliders get SlideListener
     * and show the current duty state. Without it, both sliders are hidden and the status label
     * follows duty broadcasts.
     */
    @Override
    protected void onStart() {
        super.onStart();

        employeeId = prefs.getInt("user", -1);
        // Stops before the status loop, slide listeners and receiver are set up, so no mark can
        // start without an employee id.
        if (employeeId == -1) {
            AppUtils.showMessage(this, R.string.invalid_emp_id, false);
            return;
        }

        clientId = prefs.getInt("ci", -1);

        startStatusUpdater();

        if (prefs.isSelfMarkingEnabled()) {
            attendanceSignIn.setOnSlideCompleteListener(slideListener);
            attendanceSignOut.setOnSlideCompleteListener(slideListener);

            long storedTimeForAttendance = prefs.getLastAttendanceTime();
            // A stored time of 0 means no attendance has ever been marked. recordSignIn later
            // compares the label with the never-marked text to decide on its first-attendance
            // dialog.
            if (storedTimeForAttendance != 0) {
                // isRequestingLocationUpdates is the duty flag throughout this screen: true shows
                // the sign-out slider, false the sign-in slider.
                if (prefs.isRequestingLocationUpdates()) {
                    showSignedInState();
                } else {
                    showSignedOutState();
                }

                String formattedDate = DateFormats.DATE_TIME_FORMAT.format(storedTimeForAttendance);
                statusLabelAdditional.setText(formattedDate);
            } else {
                showSignedOutState();
                statusLabel.setText(R.string.never_marked_attendance_in);
            }

        } else {
            if (!isAutoTimeEnabled(this)) {
                AppUtils.showAutoTimeDialog(this);
            }

            // Must exist before onResume, which registers it in this mode.
            statusReceiver = new StatusReceiver();

            if (prefs.isRequestingLocationUpdates()) {
                statusLabel.setText(R.string.on_duty);
                statusLabel.setTextColor(activeGreenColor);
            } else {
                statusLabel.setText(R.string.off_duty);
                statusLabel.setTextColor(brightRed);
            }

            attendanceSignOut.setVisibility(View.GONE);
            attendanceSignIn.setVisibility(View.GONE);

            updateRosterText();
        }
    }

    /**
     * A missing setting reads as the default 0, so the check reports automatic time as off.
     */
    public static boolean isAutoTimeEnabled(Context context) {
        int autoTime = android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.AUTO_TIME, 0);
        return autoTime == 1;
    }

    void enableNotificationsAndMap() {
        NotificationHelper.createChannels((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        setupMap();
    }

    /* Show the dialog for permissions and OK is clicked */
    public void showPermissionsRationale() {
        // The dialog cannot be cancelled, so OK is the only way out. OK calls openAppSettings,
        // which requests the activity permission through PermissionHelper.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.activity_perms)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> onPermissionsDialogOk(dialog, which))
                .show();
    }

    private void onPermissionsDialogOk(DialogInterface dialog, int which) {
        openAppSettings();
    }

    void onSettingsRationale() {
        showPermissionDeniedDialog();
    }

    /* Explain the denied permission and request it again after OK is clicked */
    public void showPermissionDeniedDialog() {
        // Same non-cancelable pattern; OK also leads to openAppSettings.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.activity_permission_denied_explaination)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> onPermissionDeniedDialogOk(dialog, which))
                .show();
    }

    private void onPermissionDeniedDialogOk(DialogInterface dialog, int which) {
        openAppSettings();
    }

    public void openAppSettings() {
        PermissionHelper.requestActivityPermission(this);
    }


    /*Location Permission Rationale */
    public void showLocationRationaleDialog() {
        // OK leads to openLocationSettings, which picks the location permission request by Android
        // version.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.loc_perms)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> onLocationPermsOk(dialog, which))
                .show();
    }

    private void onLocationPermsOk(DialogInterface dialog, int which) {
        openLocationSettings();
    }

    void onLocationRationale() {
        showLocationPermissionDialog();
    }

    void onLocationPermissionDenied() {
        showLocationPermissionDialog();
    }

    void onPermissionDenied() {
        showCameraSettingsDialog();
    }

    void onLocationSettingsRationale() {
        showLocationSettingsDialog();
    }

    private void onLocationDeniedOk(DialogInterface dialog, int which) {
        openLocationSettings();
    }


    /*
      Show the dialog for location permission and after OK is clicked, request the location
      permission again */

    public void showLocationPermissionDialog() {
        // OK also goes through openLocationSettings.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.location_permission_denied_explaination)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> onLocationDeniedOk(dialog, which))
                .show();
    }


     /* GPS Settings */

    /* GPS action: onCreate() */

    public void requestLocationSettings() {
        // Builds the request from prefs and asks the settings client whether current device
        // settings satisfy it. The task completes in resolveLocationSettings.
        LocationRequest locationRequest = DateFormats.createLocationRequest(prefs);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        com.google.android.gms.tasks.Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnCompleteListener(this::resolveLocationSettings);
    }


    /**
     * getResult throws ApiException when settings are not satisfied; success needs nothing. Only
     * RESOLUTION_REQUIRED is acted on, by showing the system dialog with request code 235, and
     * cancelling it closes the screen in onActivityResult. Any other status code, or a failure to
     * show the dialog, passes without a message.
     */
    private void resolveLocationSettings(com.google.android.gms.tasks.Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
        } catch (ApiException e) {
            switch (e.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(AttendanceActivity.this, 235);
                    } catch (IntentSender.SendIntentException | ClassCastException sendEx) {
                        // Ignore the error.
                    }
                    break;
            }
        }
    }


    /*
      Tell the user to grant the location permission manually and open the app settings
      after the button is clicked */
    public void showLocationSettingsDialog() {
        // autoDismiss is off, so the dialog stays until onLocationSettingsClicked dismisses it
        // after launching settings. With cancelable also off, that button is the only way past it.
        new MaterialDialog.Builder(this)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(R.string.permission_denied)
                .content(R.string.location_permission_manual_instruction)
                .positiveText(getString(R.string.launch_activity))
                .onPositive((dialog, which) -> onLocationSettingsClicked(dialog, which))
                .show();
    }

    /**
     * Opens this app's details page in system settings with request code 7321. onActivityResult
     * has no branch for that code, so returning from settings triggers only the normal lifecycle
     * calls.
     */
    private void onLocationSettingsClicked(MaterialDialog dialog, DialogAction which) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(i, 7321);
        dialog.dismiss();
    }

    /**
     * Above Android 9 the background location request is made; on Android 9 and below, the
     * foreground one.
     */
    public void openLocationSettings() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            PermissionHelper.requestBackgroundLocationPermission(this);
        } else {
            PermissionHelper.requestLocationPermission(this);
        }
    }

    void onLocationSettingsRationaleRetry() {
        showLocationSettingsDialog();
    }


    /* Tell the user to grant the activity permission manually and open the app settings
        after the button is clicked */

    public void showCameraSettingsDialog() {
        // Same fixed, non-cancelable dialog as showLocationSettingsDialog, with the
        // activity-permission text.
        new MaterialDialog.Builder(this)
                .autoDismiss(false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(R.string.permission_denied)
                .content(R.string.activity_permission_manual_instruction)
                .positiveText(getString(R.string.launch_activity))
                .onPositive((dialog, which) -> onCameraSettingsClicked(dialog, which))
                .show();
    }

    private void onCameraSettingsClicked(MaterialDialog dialog, DialogAction which) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(i, 7321);
        dialog.dismiss();
    }

    void setupMapAfterPermission() {
        setupMap();
    }

    /**
     * Request codes used by this screen: 436 for the camera capture, 235 for the location settings
     * resolution, 8888 for the form activity and 8889 for the Wi-Fi panel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 436) {
            // A cancelled or failed capture leaves no photo to process, so photoUri is cleared
            // before onResume checks it.
            if (resultCode != RESULT_OK) {
                photoUri = null;
            }
        } else if (requestCode == 235) {
            // Refusing to change location settings ends the screen.
            if (resultCode == Activity.RESULT_CANCELED) {
                AppUtils.showMessage(AttendanceActivity.this, R.string.please_enable_gps, true);
                finish();
            }
        } else if (requestCode == 8888) {
            // Result 900 clears any form URL. RESULT_OK stores the returned "formURL" extra, which
            // makes onResume continue to the location fetch. Any other result leaves formUrl
            // unchanged.
            if (resultCode == 900) {
                formUrl = null;
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    formUrl = data.getStringExtra("formURL");
                }
            }
        } else if (requestCode == 8889) {
            // Uses shutdown rather than shutdownNow: a check already running may finish, but no
            // new ones start.
            if (wifiExecutor != null && !wifiExecutor.isShutdown()) {
                wifiExecutor.shutdown();
            }
        }
    }

    /**
     * Refreshes notification channels, then either shows the permissions rationale again or sets
     * up the map.
     */
    void checkNotificationsAndMap() {
        //Make sure that after permission is enabled (returning from settings), the notification
        // channels are setup and map is ready.
        NotificationHelper.refreshChannels((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        final boolean permissionsEnabled = AppUtils.hasActivityPermissions(this);
        if (!permissionsEnabled) {
            showPermissionsRationale();
        } else {
            setupMapAfterPermission();
        }
    }

    /**
     * super first finishes the screen as usual. Then, below Android 10 only, Wi-Fi is switched off
     * again if this screen had switched it on.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && wifiTurnedOnByApp) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            wifiTurnedOnByApp = false;
            wifiManager.setWifiEnabled(false);
            Toast.makeText(this, "WiFi turned back off", Toast.LENGTH_SHORT).show();
        }
    }

    /* Camera Permission Rationale */
    void showCameraRationale(PermissionRequest request) {
        // The slider is restored before asking, so the UI is back at rest whatever the answer.
        // Allow continues the camera permission request and Deny cancels it. A missing
        // pendingAction shows a generic error without a dialog.
        if (pendingAction != null) {
            int slideID = pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? R.id.attendance_in_slide : R.id.attendance_out_slide;
            resetSlideButtons(slideID);
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(R.string.camera_permission_rationale)
                    .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                    .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                    .show();

        } else {
            AppUtils.showMessage(this, R.string.unexpected_error, true);
        }
    }

    void proceedWithPermissionRequestLater(PermissionRequest request) {
        request.proceed();
    }

    void proceedWithPermissionRequestAgain(PermissionRequest request) {
        request.proceed();
    }

    /**
     * checkIn is true for the sign-in slider; markAttendance reads everything else from fields.
     */
    private void performAttendance(final boolean checkIn, int slideID) {
        markAttendance(checkIn);
    }

    /**
     * Called from StatusReceiver. The roster text is refreshed too, because which roster it shows
     * depends on duty state.
     */
    private void updateDutyStatus(boolean isOnDuty) {
        if (isOnDuty) {
            statusLabel.setText(R.string.on_duty);
            statusLabel.setTextColor(activeGreenColor);
        } else {
            statusLabel.setText(R.string.off_duty);
            statusLabel.setTextColor(brightRed);
        }

        updateRosterText();
    }

    /**
     * Registered only in the non-self-marking mode and called on the main thread, so it may update
     * views directly. A missing "fenbevia.co.in.sensephone.st" extra reads as false, which shows
     * off duty.
     */
    public class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("fenbevia.co.in.sensephone.rl")) {
                boolean isOnDuty = intent.getBooleanExtra("fenbevia.co.in.sensephone.st", false);
                updateDutyStatus(isOnDuty);
            }
        }
    }

    void onCameraPermissionOk(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Does nothing when no app can handle the capture intent. The URI is stored in photoUri before
     * launching so it survives recreation. onResume processes it after a RESULT_OK return on
     * request code 436.
     */
    void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            Uri outputUri;
            try {
                File file = ImageFileHelper.createImageFile(this);
                // The authority string must match the FileProvider declared for the app.
                outputUri = photoUri = FileProvider.getUriForFile(getApplicationContext(),
                        "fenbevia.co.in.sensephone.provider", file);
                if (file == null) {
                    return;
                }
            } catch (IOException e) {
                // A file creation error is reported to the user and to Crashlytics, and no camera
                // is launched.
                AppUtils.showMessage(this,
                        getResources().getString(R.string.photo_skipping_msg, e.getMessage()), false);
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            // Grants the camera app access to the URI it will write the full-size image to.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, 436);
        }
    }

    /**
     * Used by the GPS error dialog: acknowledging it closes the whole screen.
     */
    private void onGpsSettingsCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        finish();
    }

    /**
     * Loads the capture from photoUri and writes a copy scaled by 0.65 to a new file. It records
     * that file as a dirty Photo in the store chosen by useFirebase, and the upload starts now
     * only when a network is available. Returns null after a message when the bitmap cannot be
     * read or the file cannot be written.
     */
    private Photo capturePhoto() {
        Bitmap originalPhotoBitmap = ImageFileHelper.loadBitmap(photoUri, this);
        if (originalPhotoBitmap == null) {
            AppUtils.showMessage(AttendanceActivity.this, R.string.unable_to_extract_photo, false);
            return null;
        }
        Bitmap reducedPhotoBitmap = ImageFileHelper.scaleBitmap(originalPhotoBitmap, 0.65f);

        File file;
        try {
            file = ImageFileHelper.createImageFile(this);
            ImageFileHelper.writeBitmap(file, reducedPhotoBitmap);
            SimpleDateFormat sdf = DateFormats.DATE_FORMAT;
            // The date string names the Firebase subfolder and is passed to the uploader along
            // with the photo.
            String subDirName = sdf.format(new Date());

            Photo photo = new Photo();
            photo.photoPath = file.getPath();
            photo.timestamp = System.currentTimeMillis();
            photo.date = sdf.format(new Date());
            // Location fields stay unset when no fix is known yet.
            if (lastLocation != null) {
                photo.latitude = lastLocation.getLatitude();
                photo.longitude = lastLocation.getLongitude();
            }
            // Remote path of the image: client, employee, then the photo id. For clientId 12 and
            // employeeId 345 it is "12/345/" followed by the id and ".jpg". This string becomes
            // photoUrl and is stored with the attendance event.
            photo.photoURL = clientId + "/" + employeeId + "/" + photo.photoID + ".jpg";
            // Stays dirty until onPhotoUploaded marks it clean.
            photo.dirty = true;

            if (useFirebase) {
                database.insertPhoto(photo);
            } else {
                DatabaseReference ref = FirebaseDatabase.getInstance()
                        .getReference("photos/" + employeeId + "/" + subDirName);
                ref.child(photo.photoID).setValue(photo);
            }

            String[] paths;
            paths = prefs.getStoragePaths();

            // Without a network nothing is uploaded now and the record stays dirty. Otherwise the
            // upload gets entry 1 of the stored paths and the date subfolder.
            if (AppUtils.isNetworkAvailable(this)) {
                photoUploader.upload(employeeId, paths[1], photo, clientId, subDirName);
            }
            return photo;

        } catch (IOException e) {
            AppUtils.showMessage(this, R.string.error_could_not_process_photo, false);
            return null;
        }
    }

    /**
     * URL of the photo taken for the current mark. onResume sets it from capturePhoto, and it is
     * written into the Attendance event and saved under "photoURL".
     */
    private String photoUrl = null;

    /**
     * Second step after verification. The form id comes from pref "aifi" for check-in and "aofi"
     * for check-out. Without one, the location fetch starts at once. With one, the form activity
     * opens with the current fix and returns on request code 8888, after which onResume starts the
     * fetch. The local formUrl shadows the field.
     */
    private void startAttendanceFlow(SlideView slideView) {
        String formUrl;
        if (pendingAction == AttendanceType.ATTENDANCE_CHECK_IN) {
            formUrl = prefs.getString("aifi", null);
        } else {
            formUrl = prefs.getString("aofi", null);
        }
        if (formUrl == null) {
            startLocationFetch(slideView);
        } else {
            Intent thirdPartyFormIntent = new Intent(AttendanceActivity.this, FillFormActivity.class);
            thirdPartyFormIntent.putExtra("mandatoryForm", formUrl);
            thirdPartyFormIntent.putExtra("lastLocation", lastLocation);
            startActivityForResult(thirdPartyFormIntent, 8888);
        }
    }

    /**
     * Final step once a usable fix is in lastLocation; any other view id does nothing.
     */
    final void handleSlideComplete(SlideView slideView) {
        int viewID = slideView.getId();

        switch (viewID) {
            case R.id.attendance_in_slide:
                performAttendance(true, viewID);
                break;
            case R.id.attendance_out_slide:
                performAttendance(false, viewID);
                break;
        }
    }

    /**
     * Copies each event to Firebase, keyed by event id under attendanceBackup, the employee id and
     * the event's date, in both storage modes.
     */
    private void backupAttendance(Attendance attendanceEvent) {
        DatabaseReference attRef = FirebaseDatabase.getInstance()
                .getReference("attendanceBackup/" + employeeId + "/" + DateFormats.DATE_FORMAT.format(attendanceEvent.ts));
        attRef.child(attendanceEvent.id).setValue(attendanceEvent);
    }

    /**
     * The permission check mirrors requestLocationUpdates; without permission nothing was
     * requested.
     */
    private void stopLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Closes the activity started with request code 8889, the Wi-Fi panel.
     */
    private void finishWifiPanel() {
        finishActivity(8889);
    }

    /**
     * Redraws the sites for the current duty state. Polygon sites (type 1) are drawn from their
     * encoded polyline with a marker on the first vertex. Circle sites (type 0) use the radius in
     * metres with a marker at the centre, and other types are skipped. map.clear() first removes
     * the previous drawing, markers included, so repeated calls do not stack overlays.
     */
    private void drawClientSites() {
        // clear previous overlay images etc.
        map.clear();

        List<Client> sites = getClientSites();

        if (sites != null && sites.size() > 0) {
            for (int i = 0; i < sites.size(); i++) {
                Client site = sites.get(i);
                if (site.siteType == 1 && site.polyline != null && site.polyline.length() > 0) {
                    List<LatLng> polygon = PolyUtil.decode(site.polyline);
                    PolygonOptions polygonOpt = new PolygonOptions().addAll(polygon)
                            .clickable(false).fillColor(uberColorLight).strokeColor(uberColor).strokeWidth(5);
                    map.addPolygon(polygonOpt).setTag(site);
                    AppUtils.addMarker(2, polygon.get(0), site.clientName, map, this);
                } else if (site.siteType == 0) {
                    CircleOptions co = new CircleOptions().center(new LatLng(site.latitude, site.longitude))
                            .radius(site.radius).strokeWidth(5).strokeColor(uberColor).fillColor(uberColorLight);
                    map.addCircle(co);
                    AppUtils.addMarker(2, new LatLng(site.latitude, site.longitude), site.clientName, map, this);
                }
            }
            // Re-centres so the camera bounds also take in the drawn sites.
            if (lastLocation != null) {
                centerMapOnLocation();
            }
        }
    }

    /**
     * On duty it shows the active roster, off duty the next roster to sign in for: the date on one
     * line, the start and end times on the next. Without a matching roster, the "no roster" text
     * is followed by the roster list's string form.
     */
    private void updateRosterText() {
        List<Roster> retailerRosters = AppUtils.getRosters(prefs);

        Roster rosterForToday = null;
        if (prefs.isRequestingLocationUpdates()) {
            rosterForToday = AppUtils.getActiveRoster(retailerRosters);
        } else {
            rosterForToday = AppUtils.getNextSignInRoster(retailerRosters);
        }
        if (rosterForToday != null) {
            SimpleDateFormat sdf = DateFormats.TIME_FORMAT;
            String shiftStartTime = sdf.format(rosterForToday.getStartTime().getTime());
            String shiftEndTime = sdf.format(rosterForToday.getEndTime().getTime());
            SimpleDateFormat dateFormat = AppUtils.getDateFormat(this, "MMM dd, yyyy");
            String rosterText = dateFormat.format(rosterForToday.getDate()) + "\n" + shiftStartTime + " "
                    + getString(R.string.to) + " " + shiftEndTime;
            statusLabelAdditional.setText(rosterText);
        } else {
            statusLabelAdditional.setText(getResources().getString(R.string.no_roster) + "\n" + retailerRosters);
        }
    }

    private void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * Undoes showSlideInProgress after an aborted mark by showing the slider that was slid and
     * hiding the other. The hidden slider's text and colours are reset later by showSignedInState
     * or showSignedOutState. Does nothing once views are unbound.
     */
    final void resetSlideButtons(int slideID) {

        if (attendanceSignIn != null && attendanceSignOut != null && statusLabel != null) {
            switch (slideID) {
                case R.id.attendance_in_slide:
                    attendanceSignIn.setVisibility(View.VISIBLE);
                    attendanceSignOut.setVisibility(View.INVISIBLE);
                    break;

                case R.id.attendance_out_slide:
                    attendanceSignOut.setVisibility(View.VISIBLE);
                    attendanceSignIn.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Everything beyond storing the map needs a location permission, fine or coarse. That covers
     * the my-location layer and button, the style from res/raw, moving the button and drawing the
     * sites. Without permission the map stays unstyled and empty.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);

            map.getUiSettings().setMyLocationButtonEnabled(true);

            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));

            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).
                    getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right top
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Margins are in pixels: 220 from the top and 180 from the right.
            layoutParams.setMargins(0, 220, 180, 0);

            AttendanceActivity activity = this;
            // Drawing waits for the map to load because centerMapOnLocation may use
            // newLatLngBounds with padding, which needs the map to have been laid out.
            map.setOnMapLoadedCallback(() -> {
                activity.drawClientSites();
            });
        }
    }

    /**
     * Shown while on duty: the sign-out slider is visible with a red button on a green track, and
     * the status label is green. Sites are redrawn because getClientSites picks a different list
     * by duty state.
     */
    private void showSignedInState() {
        AppUtils.logMessage("AA", "showSignOutButton()", this);
        if (attendanceSignIn != null && attendanceSignOut != null && statusLabel != null) {
            attendanceSignIn.setVisibility(View.INVISIBLE);
            attendanceSignOut.setVisibility(View.VISIBLE);
            statusLabel.setText(R.string.attendance_in);
            statusLabel.setTextColor(activeGreenColor);
            attendanceSignOut.setText(getString(R.string.mark_attendance_out));
            attendanceSignOut.setButtonImage(ContextCompat.getDrawable(this, R.drawable.fast_forward));
            attendanceSignOut.setButtonBackgroundColor(ColorStateList.valueOf(brightRed));
            attendanceSignOut.setSlideBackgroundColor(ColorStateList.valueOf(activeGreenColor));
            if (map != null) {
                drawClientSites();
            }
        }
    }

    /**
     * Off-duty mirror of showSignedInState: sign-in slider with a green button on a red track and
     * a red status label.
     */
    private void showSignedOutState() {
        if (attendanceSignIn != null && attendanceSignOut != null && statusLabel != null) {
            attendanceSignOut.setVisibility(View.INVISIBLE);
            statusLabel.setText(R.string.attendance_out);
            statusLabel.setTextColor(brightRed);
            attendanceSignIn.setVisibility(View.VISIBLE);
            attendanceSignIn.setText(getString(R.string.mark_attendance_in));
            attendanceSignIn.setButtonImage(ContextCompat.getDrawable(this, R.drawable.fast_forward));
            attendanceSignIn.setButtonBackgroundColor(ColorStateList.valueOf(activeGreenColor));
            attendanceSignIn.setSlideBackgroundColor(ColorStateList.valueOf(brightRed));
            if (map != null) {
                drawClientSites();
            }
        }
    }

    /*
     Opens the WiFi panel and closes it again as soon as WiFi is on
     */

    private void openWifiPanel(View view) {

        // The monitor starts before the panel so it can close the panel as soon as Wi-Fi comes on.
        startWifiMonitor();
        Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
        startActivityForResult(panelIntent, 8889);
    }

    /**
     * Checks every 100 ms, the first after 100 ms, on a background thread. checkWifiEnabled moves
     * to the UI thread only to close the panel.
     */
    private void startWifiMonitor() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiExecutor = Executors.newSingleThreadScheduledExecutor();
        wifiExecutor.scheduleAtFixedRate(() ->
                checkWifiEnabled(wifiManager), 100, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Once Wi-Fi is on, the panel is finished on the UI thread and the executor is stopped from
     * inside its own task, so no further checks run.
     */
    private void checkWifiEnabled(WifiManager wifiManager) {
        if (wifiManager.isWifiEnabled()) {
            runOnUiThread(() -> {
                finishWifiPanel();
            });
            wifiExecutor.shutdownNow();
        }
    }

    /**
     * Turns satellite updates into the four-level GPS strength icon. It is registered in onResume
     * without a handler, so updates arrive on the main thread and may touch the icon.
     */
    class SatelliteStatusCallback extends GnssStatus.Callback {
        int lastSatelliteCount = -1;
        int missedFixCount = 0;

        @Override
        public void onStarted() {
            super.onStarted();
        }

        @Override
        public void onStopped() {
            super.onStopped();
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            super.onFirstFix(ttffMillis);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            // Only satellites with a known constellation that were used in the last fix are
            // counted.
            final int satelliteCount = status.getSatelliteCount();

            int usedSatellites = 0;
            for (int i = 0; i < satelliteCount; i++) {
                if (status.getConstellationType(i) == GnssStatus.CONSTELLATION_UNKNOWN) {
                    continue;
                }

                if (status.usedInFix(i)) {
                    usedSatellites++;
                }
            }

            // keep showing the last count for a couple of empty updates
            if (usedSatellites == 0 && lastSatelliteCount > 0) {
                // Trace with a last count of 6 followed by empty updates. The first and second
                // zero still show 6 as missedFixCount goes 0, 1, 2. The third resets
                // lastSatelliteCount to 0 and missedFixCount via -1 back to 0, so zero is shown,
                // and later zeros take the else branch.
                if (missedFixCount < 2) {
                    usedSatellites = lastSatelliteCount;
                } else {
                    missedFixCount = -1;
                    lastSatelliteCount = 0;
                }
                missedFixCount++;
            } else {
                lastSatelliteCount = usedSatellites;
                missedFixCount = 0;
            }

            // After onDestroy unbinds the views, the field is null. The view is looked up again,
            // and if it is not found the update is dropped.
            if (iv_gps_strength_icon == null) {
                iv_gps_strength_icon = findViewById(R.id.gps_strength_icon);
                if (iv_gps_strength_icon == null) {
                    return;
                }
            }
            // Icon levels: 0 satellites, 1 to 2, 3 to 4, and 5 or more.
            if (usedSatellites == 0) {
                iv_gps_strength_icon.setImageResource(R.drawable.gps_zero_white);
            } else if (usedSatellites <= 2) {
                iv_gps_strength_icon.setImageResource(R.drawable.gps_one_white);
            } else if (usedSatellites <= 4) {
                iv_gps_strength_icon.setImageResource(R.drawable.gps_two_white);
            } else {
                iv_gps_strength_icon.setImageResource(R.drawable.gps_three_white);
            }
        }
    }

    /**
     * Version of SatelliteStatusCallback for releases before Android 7.0. It uses the same
     * smoothing and icon levels and reads satellites from GpsStatus on each satellite-status
     * event.
     */
    class GpsSatelliteListener implements GpsStatus.Listener {
        int lastSatelliteCount = -1;
        int missedFixCount = 0;
        private GpsStatus gpsStatus = null;

        @Override
        public void onGpsStatusChanged(int event) {
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (ContextCompat.checkSelfPermission(AttendanceActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    int usedSatellites = 0;
                    // Passing the previous GpsStatus lets the location manager refill that object
                    // instead of creating a new one on each event.
                    gpsStatus = locationManager.getGpsStatus(gpsStatus);
                    for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                        if (satellite.usedInFix()) {
                            usedSatellites++;
                        }
                    }

                    // keep showing the last count for a couple of empty updates
                    if (usedSatellites == 0 && lastSatelliteCount > 0) {
                        if (missedFixCount < 2) {
                            usedSatellites = lastSatelliteCount;
                        } else {
                            missedFixCount = -1;
                            lastSatelliteCount = 0;
                        }
                        missedFixCount++;
                    } else {
                        lastSatelliteCount = usedSatellites;
                        missedFixCount = 0;
                    }

                    if (iv_gps_strength_icon == null) {
                        iv_gps_strength_icon = findViewById(R.id.gps_strength_icon);
                        if (iv_gps_strength_icon == null) {
                            return;
                        }
                    }
                    if (usedSatellites == 0) {
                        iv_gps_strength_icon.setImageResource(R.drawable.gps_zero_white);
                    } else if (usedSatellites <= 2) {
                        iv_gps_strength_icon.setImageResource(R.drawable.gps_one_white);
                    } else if (usedSatellites <= 4) {
                        iv_gps_strength_icon.setImageResource(R.drawable.gps_two_white);
                    } else {
                        iv_gps_strength_icon.setImageResource(R.drawable.gps_three_white);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFailed(String s) {

    }


    /**
     * Marks the photo clean in the same store capturePhoto wrote to. That is either the local
     * repository or the "dirty" child of photos/{employeeId}/{subFolder}/{photoID} in Firebase.
     */
    @Override
    public void onPhotoUploaded(String subFolder, Photo photo) {
        if (useFirebase) {
            database.markPhotoClean(photo.photoID);
        } else {
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference("photos/" + employeeId + "/" + subFolder);
            ref.child(photo.photoID).child("dirty").setValue(Boolean.FALSE);
        }
    }

    /**
     * Checks lastLocation against the single geofence polygon stored in prefs; callers have
     * already ensured lastLocation is not null. With no polygon stored, the check passes.
     */
    final boolean isWithinSiteArea() {
        String storedPolygon = prefs.getGeofence();
        if (storedPolygon != null) {
            return AppUtils.isPointInPolygon(lastLocation, PolyUtil.decode(storedPolygon));
        }
        return true; // allow action if no work area polygon is set
    }

    /**
     * Runs each precondition in turn and returns after restoring the slider whenever one fails.
     * Only a slide that passes all of them reaches the photo, biometric or direct path.
     */
    class SlideListener implements SlideView.SlideCompleteListener {
        @Override
        public void onSlideComplete(final SlideView slideView) {
            // Set first, before any check, because the permission, biometric and resume callbacks
            // read it to find the slider.
            pendingAction = slideView.getId() == R.id.attendance_in_slide ? AttendanceType.ATTENDANCE_CHECK_IN :
                    AttendanceType.ATTENDANCE_CHECK_OUT;

            // The slid control is swapped for a marking slider at once; each failing check below
            // reverts that through resetSlideButtons.
            showSlideInProgress(slideView.getId());

            final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            // When GPS is off, the slide is reset and the flow stops.
            if (!AppUtils.isLocationEnabled(AttendanceActivity.this, locationManager)) {
                AppUtils.showMessage(AttendanceActivity.this, R.string.please_enable_gps, false);
                resetSlideButtons(slideView.getId());
                return;
            }

            if (pendingAction == AttendanceType.ATTENDANCE_CHECK_IN) {
                // Applies only to check-in. For example, with setup not complete, a check-in with
                // a count of 5 or more is sent to SetupActivity with "rfaa" set, while a count of
                // 4 still proceeds.
                if (!AppUtils.isSetupComplete(prefs) && AppUtils.getAttendanceCount(prefs) >= 5) {
                    final Intent intent = new Intent(AttendanceActivity.this, SetupActivity.class);
                    intent.putExtra("rfaa", true);
                    startActivity(intent);
                    resetSlideButtons(slideView.getId());
                    return;
                }
            }

            // With no fix yet, the area checks are left to PollCheckTask, which runs them on the
            // fresh fix. Both the stored geofence and the site list must pass.
            if (lastLocation != null) {
                if (!isWithinSiteArea() || !isWithinWorkArea()) {
                    resetSlideButtons(slideView.getId());
                    AppUtils.showMessage(AttendanceActivity.this, R.string.you_are_outside_your_work_area, false);
                    return;
                }
            }

            if (ContextCompat.checkSelfPermission(AttendanceActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                AppUtils.showMessage(AttendanceActivity.this, R.string.location_permission_denied, false);
                resetSlideButtons(slideView.getId());
                return;
            }

            // Being on duty here means this slide is a check-out, and an active travel or an open
            // task must be ended first.
            final boolean onDuty = prefs.isRequestingLocationUpdates();

            if (!useFirebase) {
                // In the prefs-based mode the active task is reloaded on every slide; in the other
                // mode the observer keeps it current.
                currentTask = AppUtils.getActiveTask(prefs);
            }
            if (onDuty && AppUtils.isTravelActive(currentTask)) {
                //alert the user that they have a travel that needs to be ended first
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AttendanceActivity.this);
                builder.setMessage(R.string.please_end_your_travel_in_order_to_signout)
                        .setCancelable(false)
                        .setNegativeButton(R.string.OK, (dialog, which) -> {
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.go_to_travel, (dialog, which) -> {
                            openTravelScreen(dialog, which);
                        });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                resetSlideButtons(slideView.getId());
                return;
            }

            if (onDuty && currentTask != null) {
                //alert the user that they have a task that needs to be completed first
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(AttendanceActivity.this);
                builder.setMessage(R.string.please_end_your_task_in_order_to_signout)
                        .setCancelable(false)
                        .setNegativeButton(R.string.OK, (dialog, which) -> {
                            dialog.cancel();
                        })
                        .setPositiveButton(R.string.go_to_task, (dialog, which) -> {
                            openTaskScreen(dialog, which);
                        });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                resetSlideButtons(slideView.getId());
                return;
            }

            // A mark is refused while automatic time is off, and the auto-time dialog is shown
            // instead.
            if (!isAutoTimeEnabled(AttendanceActivity.this)) {
                AppUtils.showAutoTimeDialog(AttendanceActivity.this);
                resetSlideButtons(slideView.getId());
                return;
            }

            // Verification depends on the setting. Status two requires a photo, taken through the
            // camera permission check. Status one requires biometrics, or the device credential
            // when no biometrics are usable, and goes straight on when the device has neither.
            // Otherwise the flow goes straight on.
            if (prefs.isAokStatusTwo()) {
                PermissionHelper.takePhotoWithPermissionCheck(AttendanceActivity.this);
            } else if (prefs.isAokStatusOne()) {
                if (canUseBiometrics()) {
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.please_authenticate))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .build();
                    biometricPrompt.authenticate(promptInfo);
                } else if (isDeviceSecured()) {
                    // A device-credential prompt cannot also carry a negative button, which is why
                    // this builder sets none.
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.please_authenticate))
                            .setDeviceCredentialAllowed(true)
                            .build();
                    biometricPrompt.authenticate(promptInfo);
                } else {
                    startAttendanceFlow(slideView);
                }
            } else {
                startAttendanceFlow(slideView);
            }
        }

        /**
         * Opens the dashboard with "Action" set for the active travel; the slider was already
         * restored before the dialog.
         */
        private void openTravelScreen(DialogInterface dialog, int which) {
            Intent intent = new Intent(AttendanceActivity.this, NewUnoloDashboardMainActivity.class);
            intent.putExtra("Action", "MoveToActiveTravel");
            intent.putExtra("DefaultScreen", "Default");
            startActivity(intent);
        }

        private void openTaskScreen(DialogInterface dialog, int which) {
            Intent intent = new Intent(AttendanceActivity.this, NewUnoloDashboardMainActivity.class);
            intent.putExtra("Action", "MoveToActiveTask");
            intent.putExtra("DefaultScreen", "Default");
            startActivity(intent);
        }
    }

    /**
     * After onDestroy the bound fields are null, so a callback arriving then closes the screen
     * with an error instead of touching views. Error and failure restore the slider chosen by
     * pendingAction; success continues with startAttendanceFlow on that slider.
     */
    class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
        private boolean areViewsUnbound() {
            return attendanceSignIn == null;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            if (areViewsUnbound()) {
                AppUtils.showMessage(AttendanceActivity.this,
                        getString(R.string.unexpected_error_please_try_again), true);
                finish();
                return;
            }
            resetSlideButtons(pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? R.id.attendance_in_slide
                    : R.id.attendance_out_slide);
            AppUtils.showMessage(AttendanceActivity.this, errString.toString(), false);
        }

        /**
         * Called for each rejected attempt while the prompt may stay open, so the slider is
         * restored but a later success still starts the flow.
         */
        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            if (areViewsUnbound()) {
                AppUtils.showMessage(AttendanceActivity.this,
                        getString(R.string.unexpected_error_please_try_again), true);
                finish();
                return;
            }
            resetSlideButtons(pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? R.id.attendance_in_slide
                    : R.id.attendance_out_slide);
            AppUtils.showMessage(AttendanceActivity.this, R.string.Fail, false);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            if (areViewsUnbound()) {
                AppUtils.showMessage(AttendanceActivity.this,
                        getString(R.string.unexpected_error_please_try_again), true);
                finish();
                return;
            }
            startAttendanceFlow(pendingAction == AttendanceType.ATTENDANCE_CHECK_IN ? attendanceSignIn
                    : attendanceSignOut);
        }
    }

    /**
     * Runs on the timeout executor's thread and hands each tick to the UI thread, where the dialog
     * and views can be touched.
     */
    private void postFetchTick(final long startTimeMillis) {
        runOnUiThread(() -> onLocationFetchTick(startTimeMillis));
    }

    /**
     * Ends the wait when a fix exists or more than 30 s have passed. The slider layout is revealed
     * 500 ms later, but only if it is still invisible and no reveal is already pending.
     */
    private void onLocationFetchTick(final long startTimeMillis) {
        if (lastLocation != null || ((SystemClock.elapsedRealtime() - startTimeMillis) > 30000)) {
            locationDialog.cancel();
            if (sliderButtonsLayout.getVisibility() == View.INVISIBLE && sliderHandler == null) {
                sliderHandler = new Handler();
                sliderRunnable = () -> {
                    showSliderButtons();
                };
                sliderHandler.postDelayed(sliderRunnable, 500);
            }
            timeoutExecutor.shutdownNow();
        }
    }

    /**
     * With sites present, the camera fits all of them plus the current position with 250 px
     * padding. Without sites it zooms to level 17 on the position. Any exception from building the
     * update is shown to the user rather than thrown, and with no map yet nothing moves.
     */
    private void centerMapOnLocation() {
        try {
            LatLng center = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            LatLngBounds.Builder boundsBuilder = buildBounds();
            CameraUpdate mapCameraUpdate;
            if (boundsBuilder == null) {
                mapCameraUpdate = CameraUpdateFactory.newLatLngZoom(center, 17);
            } else {
                boundsBuilder.include(center);
                mapCameraUpdate =
                        CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 250);
            }
            if (map != null) {
                map.animateCamera(mapCameraUpdate);
            }
        } catch (Exception ex) {
            AppUtils.showMessage(this, ex.getMessage(), false);
        }
    }

    /**
     * Collects polygon vertices and circle centres of the current site list; circle radii are not
     * added. Returns null when there are no sites. centerMapOnLocation includes the current
     * position before build, so the builder is never empty when built there.
     */
    private LatLngBounds.Builder buildBounds() {
        List<Client> sites = getClientSites();
        if (sites != null && sites.size() > 0) {
            LatLngBounds.Builder boundsBuilder =
                    new LatLngBounds.Builder();
            for (Client site : sites) {
                if (site.siteType == 1 && site.polyline != null) {
                    List<LatLng> latLngs = PolyUtil.decode(site.polyline);
                    for (LatLng ltLng : latLngs) {
                        boundsBuilder.include(ltLng);
                    }
                }
                if (site.siteType == 0) {
                    boundsBuilder.include(new LatLng(site.latitude, site.longitude));
                }
            }
            return boundsBuilder;
        }
        return null;
    }

    /**
     * Called on the app executor after a mark. It hands the repository, the executor and the
     * employee id to SyncTask.
     */
    private void runSyncTask() {
        SyncTask syncTask = new SyncTask(this, database, executor, employeeId, null);
        syncTask.start();
    }

    public void DisableMapClickEvent(View v) {
    }


    /**
     * Builds the event from lastLocation, stores and backs it up, then records the new duty state.
     * PollCheckTask and LocationFetcher reach it through handleSlideComplete only after seeing a
     * non-null fix.
     */
    private void markAttendance(final boolean checkIn) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Age of the fix in milliseconds. For example, elapsedRealtime 100000 ms and a fix stamped
        // at 97,500,000,000 ns give 100000 - 97500 = 2500 ms.
        long gpsTime = SystemClock.elapsedRealtime() - (lastLocation.getElapsedRealtimeNanos() / 1000000);
        Attendance attendanceEvent = new Attendance(lastLocation.getLatitude(), lastLocation.getLongitude(),
                System.currentTimeMillis(), lastLocation.getAccuracy(),
                (checkIn ? AttendanceType.ATTENDANCE_CHECK_IN : AttendanceType.ATTENDANCE_CHECK_OUT).getCode(),
                lastLocation.getSpeed(), lastLocation.getBearing(),
                gpsTime, 2, locationAvailabilityCode,
                photoUrl, formUrl);
        database.insertAttendance(attendanceEvent);
        AppUtils.logMessage("AA", "signingIn:" + attendanceEvent.eti + ", record attendance in Preferences",
                this);

        backupAttendance(attendanceEvent);
        // Cleared so the next mark does not carry this form URL.
        formUrl = null;

        // recordSignIn must run before showSignedInDetails: it compares the status label with the
        // never-marked text, and showSignedInState overwrites that label.
        if (attendanceEvent.eti == AttendanceType.ATTENDANCE_CHECK_IN.getCode()) {
            recordSignIn();
            showSignedInDetails();
            // Tracking starts on check-in and stops on check-out only when tracking is enabled in
            // prefs.
            if (prefs.isTrackingEnabled()) {
                AppUtils.startLocationUpdates(this, true, "AA", true);
            }
        } else {
            recordSignOut();
            showSignedOutDetails();
            if (prefs.isTrackingEnabled()) {
                AppUtils.startLocationUpdates(this, false, "AA", true);
            }
        }
        // Unless sync is disabled, it runs off the main thread on the app executor.
        if (!prefs.isSyncDisabled()) {
            executor.execute(this::runSyncTask);
        }
    }

    /**
     * Skips all UI work once the activity is destroyed. Otherwise the additional label shows the
     * last attendance time from prefs.
     */
    void showSignedInDetails() {
        if (!isActivityAlive()) {
            AppUtils.logMessage("AA", "changeUiToCurrentlySignedIn():not running, exiting early", this);
            return;
        }
        showSignedInState();
        if (statusLabelAdditional == null) {
            return;
        }
        long utcMillisFromPrefs = prefs.getLastAttendanceTime();
        String adMarkedText = DateFormats.DATE_TIME_FORMAT.format(utcMillisFromPrefs);
        statusLabelAdditional.setText(adMarkedText);
    }

    private void showSignedOutDetails() {
        if (!isActivityAlive()) {
            return;
        }
        showSignedOutState();
        if (statusLabelAdditional == null) {
            return;
        }
        long utcMillisFromPrefs = prefs.getLastAttendanceTime();
        String adMarkedText = DateFormats.DATE_TIME_FORMAT.format(utcMillisFromPrefs);
        statusLabelAdditional.setText(adMarkedText);
    }

    final boolean isActivityAlive() {
        return !isDestroyed();
    }


    /**
     * Stores off duty in prefs and reports the change under tag "AA".
     */
    private void recordSignOut() {
        prefs.setAttendanceState(false, this);
        AppUtils.onDutyStatusChanged(this, false, "AA");
    }

    /**
     * The first-attendance dialog appears only when onStart set the never-marked text, meaning no
     * attendance time was stored before.
     */
    private void recordSignIn() {
        if (statusLabel.getText().equals(getString(R.string.never_marked_attendance_in))) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(R.string.first_attendance_warning)
                    .setTitle(R.string.just_marked_attendance_in)
                    .setPositiveButton(R.string.OK, (dialog1, id) -> dialog1.dismiss());
            AlertDialog alert = dialog.create();
            alert.show();
        }

        prefs.setAttendanceState(true, this);
        AppUtils.onDutyStatusChanged(this, true, "AA");
    }

    /**
     * Site lists are stored per duty state: on duty reads "aosrk", off duty reads "asrk". A
     * check-in is therefore checked against the "asrk" sites and a check-out against "aosrk".
     */
    private List<Client> getClientSites() {
        List<Client> sites;
        if (prefs.isRequestingLocationUpdates()) {
            sites = AppUtils.getClientList(prefs, "aosrk");
        } else {
            sites = AppUtils.getClientList(prefs, "asrk");
        }
        return sites;
    }

    /**
     * Passes when the fix lies inside any one site, by polygon for type 1 or by radius for type 0,
     * and fails when no site contains it. With no sites configured, the check passes.
     */
    final boolean isWithinWorkArea() {
        List<Client> sites = getClientSites();
        if (sites != null && sites.size() > 0) {
            for (Client site : sites) {
                if (site.siteType == 1 && site.polyline != null &&
                        isInsidePolygon(lastLocation, PolyUtil.decode(site.polyline))) {
                    return true;
                }
                if (site.siteType == 0 &&
                        isWithinRadius(lastLocation, site.latitude, site.longitude, site.radius)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private boolean isWithinRadius(Location location, double latitude, double longitude, double radius) {
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, distance);
        // Distance is in metres and the test is strict: with radius 100, a distance of exactly
        // 100.0 m is outside.
        return distance[0] < radius;
    }

    // ray casting point-in-polygon test
    private boolean isInsidePolygon(Location location, List<LatLng> polygon) {
        // Latitude is used as x and longitude as y, treating the coordinates as a flat plane.
        double x = location.getLatitude(), y = location.getLongitude();
        boolean inside = false;
        // j trails i, starting at the last vertex, so the closing edge from the last vertex to the
        // first is included.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double xi = polygon.get(i).latitude, yi = polygon.get(i).longitude;
            double xj = polygon.get(j).latitude, yj = polygon.get(j).longitude;

            // An edge counts when it straddles the point's longitude and its crossing latitude is
            // greater than the point's. Straddling means yi differs from yj, so the division never
            // sees zero. With square corners (0,0), (0,1), (1,1), (1,0) and point (0.5,0.5), only
            // the edge at latitude 1 counts; one crossing means inside.
            boolean intersect = ((yi > y) != (yj > y))
                    && (x < (xj - xi) * (y - yi) / (yj - yi) + xi);
            if (intersect) inside = !inside;
        }
        return inside;
    }

    /**
     * Fallback used by PollCheckTask after 30 s with GPS on: it asks the fused client for its last
     * known location once. The listeners are bound to the activity, so they are dropped when it
     * stops.
     */
    class LocationFetcher implements Runnable {

        private SlideView slideView;

        public LocationFetcher(final SlideView slideView) {
            this.slideView = slideView;
        }

        @Override
        public void run() {
            locationClient.getLastLocation()
                    .addOnFailureListener(AttendanceActivity.this, this::onLocationFailure)
                    .addOnSuccessListener(AttendanceActivity.this, this::onLocationReceived);
        }

        /**
         * Acts only while the progress dialog is still up, that is, while the mark is still
         * waiting.
         */
        private void onLocationFailure(Exception ex) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showGpsErrorDialog(getString(R.string.dialog_gps_check_msg_one) + "\n" + getString(R.string.dialog_gps_check_msg_two) + "\n" + getString(R.string.dialog_gps_check_msg_three) + "\n" + getString(R.string.dialog_gps_check_msg_four));
                resetSlideButtons(slideView.getId());
            }
        }

        /**
         * A null result or a mock location aborts the mark, and a null result also shows the GPS
         * dialog, whose OK closes the screen. A real location becomes lastLocation and completes
         * the mark.
         */
        private void onLocationReceived(Location location) {
            if (location == null) {
                showGpsErrorDialog(getString(R.string.dialog_gps_check_msg_one) + "\n" + getString(R.string.dialog_gps_check_msg_two) + "\n" + getString(R.string.dialog_gps_check_msg_three) + "\n" + getString(R.string.dialog_gps_check_msg_four));
                resetSlideButtons(slideView.getId());
            } else {
                lastLocation = location;
                if (lastLocation.isFromMockProvider()) {
                    AppUtils.showMessage(AttendanceActivity.this, R.string.gps_spoofer_detected, false);
                    resetSlideButtons(slideView.getId());
                } else {
                    handleSlideComplete(slideView);
                }
            }

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * OK goes through onGpsSettingsCancel, which closes the screen.
     */
    private void showGpsErrorDialog(String gpsErrorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setTitle(R.string.could_not_mark_attendance)
                .setMessage(gpsErrorMsg)
                .setPositiveButton(R.string.OK, (dialog, which) ->
                        onGpsSettingsCancel(dialog, which))
                .show();
    }

    /**
     * Shows the blocking dialog and polls every 2 s, starting at once. Ticks at 0, 2, 4 s and so
     * on each post PollCheckTask to the UI thread until it shuts the executor down.
     */
    private void startLocationFetch(SlideView slideView) {

        progressDialog.setTitle(getString(R.string.marking_attendance));
        progressDialog.setMessage(getString(R.string.dialog_fetching_location_msg));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final long startTime = SystemClock.elapsedRealtime();
        if (pollExecutor.isShutdown()) {
            pollExecutor = new ScheduledThreadPoolExecutor(1);
        }
        pollExecutor.scheduleAtFixedRate(new LocationPollTask(AttendanceActivity.this, slideView, startTime),
                0, 2, TimeUnit.SECONDS);
    }


    private void requestLocationUpdates() {

        // Uses the no-argument request, not the prefs-based one that requestLocationSettings
        // checks. No looper is passed, so updates arrive on the calling thread.
        final LocationRequest locationRequest = DateFormats.createLocationRequest();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }

    }

    /**
     * Success means the hardware exists and at least one biometric is enrolled.
     */
    private boolean canUseBiometrics() {
        BiometricManager biometricManger = BiometricManager.from(this);
        return biometricManger.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Android 6.0 and later ask the keyguard. Older releases read the "lock_pattern_autolock"
     * secure setting, counting 1 as secured and a missing setting as not.
     */
    private boolean isDeviceSecured() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            return keyguardManager.isDeviceSecure();
        } else {
            try {
                return android.provider.Settings.Secure.getInt(getContentResolver(), "lock_pattern_autolock") == 1;
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * Puts the other slider in place of the slid one, labelled "marking your attendance" with a
     * rewind icon but in the slid one's colours. resetSlideButtons undoes the visibility swap.
     */
    private void showSlideInProgress(int slideId) {
        if (attendanceSignIn != null && attendanceSignOut != null && statusLabel != null) {
            switch (slideId) {
                case R.id.attendance_in_slide:
                    attendanceSignIn.setVisibility(View.INVISIBLE);
                    attendanceSignOut.setVisibility(View.VISIBLE);
                    attendanceSignOut.setText(getString(R.string.marking_your_attendance));
                    attendanceSignOut.setButtonImage(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rewind));
                    attendanceSignOut.setButtonBackgroundColor(ColorStateList.valueOf(activeGreenColor));
                    attendanceSignOut.setSlideBackgroundColor(ColorStateList.valueOf(brightRed));
                    break;

                case R.id.attendance_out_slide:
                    attendanceSignOut.setVisibility(View.INVISIBLE);
                    attendanceSignIn.setVisibility(View.VISIBLE);
                    attendanceSignIn.setText(getString(R.string.marking_your_attendance));
                    attendanceSignIn.setButtonImage(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rewind));
                    attendanceSignIn.setButtonBackgroundColor(ColorStateList.valueOf(brightRed));
                    attendanceSignIn.setSlideBackgroundColor(ColorStateList.valueOf(activeGreenColor));
                    break;
            }
        }
    }

    private void showSliderButtons() {
        CoordinatorLayout mainLayout = sliderButtonsLayout;
        if (mainLayout != null) {
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every 3 s the visible slider alternates between its mark prompt and the current-duty text.
     * It is skipped while progressDialog is showing, so the marking label is not replaced
     * mid-mark. Once the views are unbound it returns without reposting, which ends the loop.
     */
    private void updateSlideText() {
        if (!progressDialog.isShowing()) {
            if (attendanceSignIn == null) {
                return;
            }
            if (attendanceSignIn.getVisibility() == View.VISIBLE) {
                String text = attendanceSignIn.getTextView().getText().toString();
                if (text.equals(getString(R.string.mark_attendance_in))) {
                    attendanceSignIn.setText(getString(R.string.currently_off_duty));
                } else {
                    attendanceSignIn.setText(getString(R.string.mark_attendance_in));
                }
            } else {
                String text = attendanceSignOut.getTextView().getText().toString();
                if (text.equals(getString(R.string.mark_attendance_out))) {
                    attendanceSignOut.setText(getString(R.string.currently_on_duty));
                } else {
                    attendanceSignOut.setText(getString(R.string.mark_attendance_out));
                }
            }
        }
        statusHandler.postDelayed(statusRunnable, 3000);
    }

    /** Whether the user has marked attendance in (on duty), as the slider last recorded it. */
    public static boolean isCheckedIn(Context context) {
        // Builds its own preferences from the given context, so callers need no instance of this
        // activity.
        return new SensephonePreferences(context).isRequestingLocationUpdates();
    }
}
