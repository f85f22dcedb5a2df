/*
 * Shows today's attendance and lets the switch punch in or out at a checked location.
 * onViewCreated observes the activity-scoped HomeViewModel and starts the fine location request
 * through HomePermissions, whose outcomes come back to the package-private methods here. showMap
 * places the map, starts one current-location fetch with a 30-second timeout, reads the day's
 * stored locations and hands both to a MockLocationCallback that keeps receiving updates. A switch
 * tap needs permission and freshLocation, checks the assigned sites, keeps the direction and site
 * in pendingPunchIn and pendingSite, then reaches markAttendance through authenticate, the
 * biometric callback or the selfie result. The stored attendance comes back through the observer,
 * which alone sets isPunchedIn and the switch.
 */
package fenbevia.co.in.sensephone.ui3.nav_home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.binding.HomeNewUiBinding;
import app.cancel.Cancelable;
import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.OdometerRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.viewmodel.HomeViewModel;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.OdoReading;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui3.GPSSelfieCameraActivity;
import fenbevia.co.in.sensephone.ui_ocr.SidCameraX;

/**
 * The dashboard's start screen: today's attendance and the switch that punches in and out. A punch
 * needs a fresh location that is not mocked and lies in one of the assigned attendance sites; by
 * the company's attendance setting ("aok") it also needs a selfie (2) or a fingerprint (1). Signing
 * out is refused while a task is active. The punch is stored and uploaded through the attendance
 * repository, and the screen (and the dashboard) follow the stored last attendance.
 */
public class HomeFragment extends Fragment {
    /**
     * Used as the log tag and passed as the caller's name to saveAttendance and
     * startLocationUpdates.
     */
    private static final String TAG = "HomeFragment";

    /** How long a location fetch may take before the screen says it has no fix. */
    private static final long LOCATION_TIMEOUT_MS = 30000L;

    /**
     * Null from onDestroyView until the next onCreateView; every asynchronous callback checks it
     * before touching a view.
     */
    HomeNewUiBinding binding;

    /**
     * None of these is assigned in this class; they are read only after onCreate's inject call has
     * run.
     */
    AppEventRepository eventLogger;
    AttendanceRepository attendanceStore;
    UserSession userSession;
    LastLocationRepository lastLocationRepository;
    LocationDataRepository locationRepository;
    OdometerRepository odoRepository;
    FormRepository repository;

    /**
     * Both are replaced on each showMap after the old task is removed, so only the latest fetch
     * can fire a timeout.
     */
    Handler locationTimeoutHandler;
    Runnable locationTimeoutTask;
    /** The last fix that passed the mock and cluster checks; a punch is made at this location. */
    Location freshLocation;

    private HomeViewModel homeViewModel;
    private SensephonePreferences preferences;
    /**
     * Created on the first showMap that has fine location permission; stopClusterLocationUpdates
     * copes with it being null.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * The live update callback, or null when no updates are requested, so a second stop does
     * nothing.
     */
    private MockLocationCallback clusterCallback;
    /**
     * Set when getMapAsync delivers and cleared in onDestroyView, so a new view asks for the map
     * again.
     */
    private GoogleMap map;

    /**
     * Mirrors the last observed attendance; only showAttendance writes it, and the switch handler
     * derives the punch direction from it.
     */
    private boolean isPunchedIn;
    /** The direction of the punch that waits for its selfie or fingerprint. */
    private boolean pendingPunchIn;
    /** The site the pending punch is made at, or null when no sites are assigned. */
    private Client pendingSite;
    /** The id of the last punch made here, which an odometer reading taken for it refers to. */
    private String lastPunchId;

    private ActivityResultLauncher<Intent> selfieLauncher;
    private ActivityResultLauncher<Intent> odometerLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationClass application = (ApplicationClass) requireActivity().getApplication();
        application.getAppComponent().inject(this);
        preferences = application.getPreferences();
        // Registered in onCreate because AndroidX refuses registration once the fragment has
        // started; the launchers survive view recreation.
        selfieLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSelfieResult);
        odometerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onOdometerResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeNewUiBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared with the dashboard, which reads the same attendance state.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Tied to the view lifecycle, so no attendance arrives after the view is destroyed.
        homeViewModel.getAttendance().observe(getViewLifecycleOwner(), this::showAttendance);

        // With no stored value the id label is left blank.
        String empId = preferences.getString("si", "");
        binding.userID.setText(empId);
        // Both notices start hidden; markAttendance and showMap show them when they begin work.
        binding.markingAttendanceLayout.setVisibility(View.GONE);
        binding.fetchingLocationTv.setVisibility(View.GONE);
        binding.attendanceSwitch.setOnClickListener(this::onAttendanceSwitchClicked);
        // Refresh goes back through the same fine location request as the first start.
        binding.refresh.setOnClickListener(v -> HomePermissions.requestFineLocation(this));

        // The dashboard opens the home tab with the task extras of a reminder or a deep link; the
        // task screen handles them.
        Bundle args = getArguments();
        if (args != null && (args.containsKey("navToTask") || args.containsKey("start-task")
                || args.containsKey("end-task") || args.containsKey("start-new-task"))) {
            // The extras are copied and the flag added to the copy.
            Bundle taskArgs = new Bundle(args);
            taskArgs.putBoolean("navFromHome", true);
            // Clearing the arguments keeps a later return to this fragment from navigating to the
            // task screen again.
            setArguments(null);
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(R.id.second_nav_task, taskArgs);
            // No location request is made for a screen that is being left.
            return;
        }

        HomePermissions.requestFineLocation(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates and the timeout stop whenever the fragment leaves the foreground; only showMap
        // requests updates again, for example from refresh or a switch tap without a fix.
        stopClusterLocationUpdates();
        stopAllTimers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lets the pending callbacks see that the view is gone.
        map = null;
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // HomePermissions picks by request code which follow-up or message method of this fragment
        // runs.
        HomePermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    /* ==============================================================
                    Attendance state
    =============================================================*/

    private void showAttendance(Attendance attendance) {
        // LiveData can deliver during view teardown, when binding is already null.
        if (binding == null) return;
        // Only a check-in as the last event counts as punched in; no attendance is punched out.
        isPunchedIn = attendance != null && attendance.eti == AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode();
        // Published on the shared model for its other observers.
        homeViewModel.setCheckedIn(isPunchedIn);
        binding.attendanceSwitch.setChecked(isPunchedIn);
        // A new stored attendance ends the in-progress notice that markAttendance showed.
        binding.markingAttendanceLayout.setVisibility(View.GONE);
        binding.signInTv1.setText(isPunchedIn ? R.string.currently_on_duty : R.string.currently_off_duty);
        if (attendance == null) {
            binding.signInTv2.setText(R.string.never_marked_attendance_in);
            binding.chronometer.stop();
            return;
        }
        binding.signInTv2.setText(DateFormats.TIME_FORMAT.format(new Date(attendance.ts)));
        if (isPunchedIn) {
            // The chronometer counts on the elapsed-realtime clock from the moment of the punch.
            binding.chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - attendance.ts));
            binding.chronometer.start();
        } else {
            binding.chronometer.stop();
        }
    }

    private void onAttendanceSwitchClicked(View view) {
        // The switch shows the stored state; it turns only once the punch is stored.
        binding.attendanceSwitch.setChecked(isPunchedIn);
        // Taken from the stored state, not from the switch, because the click has already toggled
        // the view.
        boolean punchIn = !isPunchedIn;

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            HomePermissions.requestPreciseLocation(this);
            return;
        }
        if (freshLocation == null) {
            // No usable fix yet: a new fetch is started and the user is told to wait for it.
            AppUtils.showMessageResource(requireContext(), R.string.dialog_fetching_location_msg, false);
            // showMap starts a new fetch with its own timeout, which warns if still no fix
            // arrives.
            showMap();
            return;
        }

        // Punching in is checked against the attendance sites, punching out against the sign-out
        // sites; with none assigned, any place will do.
        List<Client> sites = AppUtils.getClientList(preferences, punchIn ? "asrk" : "aosrk");
        Client site = null;
        if (!sites.isEmpty()) {
            // When sites overlap, the first containing site in the returned list is used.
            List<Client> containing = AppUtils.getClientsContainingLocation(freshLocation, sites);
            if (containing.isEmpty()) {
                AppUtils.showMessageResource(requireContext(), R.string.you_are_outside_your_work_area, false);
                return;
            }
            site = containing.get(0);
        }
        // Kept in fields because the proof step ends in a callback that reaches markAttendance
        // without a direction or site.
        pendingPunchIn = punchIn;
        pendingSite = site;

        if (punchIn) {
            authenticate();
        } else {
            // The task check runs before authentication, so a refused sign-out never asks for a
            // selfie or fingerprint; the listener is bound to the activity.
            repository.fetchActiveTaskAsync().addOnCompleteListener(requireActivity(), this::onActiveTaskChecked);
        }
    }

    private void onActiveTaskChecked(Task<fenbevia.co.in.sensephone.model.Task> task) {
        if (binding == null) return;
        // A failed lookup counts as no active task, so the sign-out goes ahead.
        if (task.isSuccessful() && task.getResult() != null) {
            AppUtils.showMessageResource(requireContext(), R.string.please_end_your_task_in_order_to_signout, false);
            return;
        }
        authenticate();
    }

    /** Asks for the proof the attendance setting wants: a selfie (2), a fingerprint (1), or none. */
    private void authenticate() {
        // The selfie setting is checked first; with the fingerprint setting but no usable
        // biometric or credential, the punch is stored without proof.
        if (preferences.isAokStatusTwo()) {
            // markAttendance then runs from onSelfieResult once the selfie camera returns.
            HomePermissions.requestCameraOnly(this);
        } else if (preferences.isAokStatusOne() && canAuthenticate()) {
            // The callback runs on the main thread, so it may touch views.
            BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), new PunchAuthenticationCallback());
            prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.please_authenticate))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .build());
        } else {
            // No proof is needed, so the punch is stored at once.
            markAttendance(null);
        }
    }

    private boolean canAuthenticate() {
        // The same authenticators as the prompt, so this check and the prompt agree.
        return BiometricManager.from(requireContext()).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Stores the punch at the fresh location and uploads it when online; the observed last
     * attendance then turns the switch.
     */
    private void markAttendance(@Nullable String photoUrl) {
        // If the view is gone by the time the proof arrives, nothing is stored.
        if (freshLocation == null || binding == null) return;
        // The notice stays until the observer sees the stored attendance.
        binding.markingAttendanceLayout.setVisibility(View.VISIBLE);
        int eventType = (pendingPunchIn ? AppUtils.AttendanceType.ATTENDANCE_CHECK_IN
                : AppUtils.AttendanceType.ATTENDANCE_CHECK_OUT).getCode();
        // Age of the fix in ms on the boot clock: a fix at 120,000,000,000 ns with elapsedRealtime
        // at 125,000 ms gives 125,000 - 120,000 = 5,000 ms.
        long age = SystemClock.elapsedRealtime() - freshLocation.getElapsedRealtimeNanos() / 1000000L;
        Attendance attendance = new Attendance(freshLocation.getLatitude(), freshLocation.getLongitude(),
                System.currentTimeMillis(), freshLocation.getAccuracy(), eventType,
                freshLocation.getSpeed(), freshLocation.getBearing(), age, 2, 1,
                photoUrl, null,
                pendingSite != null ? pendingSite.clientID : null,
                pendingSite != null ? pendingSite.clientName : null,
                java.util.TimeZone.getDefault().getID());
        AppUtils.copyElapsedRealtime(attendance, freshLocation);
        // Kept so the odometer reading taken right after this punch can point to it.
        lastPunchId = attendance.id;
        AppUtils.logMessage(TAG, "marking attendance " + eventType + " at [" + attendance.lat + "," + attendance.lon + "]", getContext());
        // The switch turns only when this stored attendance comes back through the observer.
        attendanceStore.saveAttendance(attendance, TAG);
        lastLocationRepository.updateLocation(freshLocation, 2, 0, 1);

        // The tracking service is started again after each punch: tracking after a punch-in, the
        // sign-in alarms after a punch-out. The stored state lets the location receiver and the
        // tracking watchdog follow the punch.
        preferences.setAttendanceState(pendingPunchIn, requireContext());
        AppUtils.startLocationUpdates(requireContext(), pendingPunchIn, TAG, userSession.isLoggedIn());
        // The punch direction goes along with the camera request, so the reading is marked as
        // taken at punch-in or punch-out.
        if (AppUtils.isOdometerEnabled(preferences)) {
            HomePermissions.requestCamera(this, pendingPunchIn);
        }
    }

    /**
     * An inner class so it can reach markAttendance; an unrecognised finger leaves the prompt
     * open, and only errors, including cancelling, show a message.
     */
    private class PunchAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // Direction and site come from pendingPunchIn and pendingSite, set at the tap.
            markAttendance(null);
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // An error can arrive after the fragment is detached, when requireContext would throw.
            if (getContext() != null) {
                AppUtils.showMessageDialog(requireContext(), errString.toString(), false);
            }
        }
    }

    /* ==============================================================
                    Selfie and odometer
    =============================================================*/

    void launchSelfieCamera() {
        Intent intent = new Intent(requireContext(), GPSSelfieCameraActivity.class);
        intent.putExtra("IsCameraOpenForAttendanceSelfie", true);
        // The fix the punch will be made at goes along to the camera.
        intent.putExtra("lastLocation", freshLocation);
        selfieLauncher.launch(intent);
    }

    private void onSelfieResult(ActivityResult result) {
        // A cancelled camera leaves the punch unmade and the switch at its stored state.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        Photo photo = (Photo) result.getData().getSerializableExtra("TaskSelfie");
        // A result without a photo still marks attendance, with a null photo URL.
        markAttendance(photo != null ? photo.photoURL : null);
    }

    void loadOdometerReading(boolean isStartOdometer) {
        Intent intent = new Intent(requireContext(), SidCameraX.class);
        intent.putExtra("LastLocation", freshLocation);
        // The flag tells the camera whether this reading belongs to a punch-in.
        intent.putExtra("isAttendancePunchedIn", isStartOdometer);
        intent.putExtra("IsLinkedWithAttendance", true);
        odometerLauncher.launch(intent);
    }

    private void onOdometerResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        // The reading is stored as the camera returned it, with the confirmed value equal to it; a
        // missing extra reads as 0.
        OdoReading reading = new OdoReading();
        reading.ts = System.currentTimeMillis();
        reading.initialReading = result.getData().getIntExtra("odoReading", 0);
        reading.userConfirmedReading = reading.initialReading;
        reading.photoId = result.getData().getStringExtra("photoID");
        // Null when no punch was made in this fragment instance, for example after it was
        // recreated.
        reading.attendanceId = lastPunchId;
        odoRepository.saveOdoReading(reading);
    }

    /* ==============================================================
                    Location and map
    =============================================================*/

    /** Background location is asked for only where the system has it (Android 10 and later). */
    void requestMapOrBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HomePermissions.requestBackgroundLocation(this);
        } else {
            showMap();
        }
    }

    void ensureNotificationsAndMap() {
        requestMapOrBackground();
    }

    void notifyAndShowMap() {
        showMap();
    }

    /**
     * Places the map and starts a location fetch: the first fix is checked for a mock provider by
     * the cluster callback, which accepts a later fix once it fits the day's stored track.
     */
    void showMap() {
        if (binding == null) return;
        // Looking the child up by its container id lets a recreated view reuse an existing map
        // fragment instead of adding a second one.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_home_map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // commitNow attaches the map fragment before getMapAsync is called on it.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_home_map, mapFragment).commitNow();
        }
        // Asked only while no map is held, so callbacks do not pile up on repeated fetches.
        if (map == null) {
            mapFragment.getMapAsync(this::onMapReady);
        }
        // Without fine location the map still shows, but no fetch starts.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The previous update stream is stopped first, so two callbacks never run at once.
        stopClusterLocationUpdates();
        binding.fetchingLocationTv.setVisibility(View.VISIBLE);
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        }
        if (locationTimeoutHandler != null && locationTimeoutTask != null) {
            locationTimeoutHandler.removeCallbacks(locationTimeoutTask);
        }
        locationTimeoutHandler = new Handler(Looper.getMainLooper());
        locationTimeoutTask = this::onLocationTimeout;
        // After 30,000 ms onLocationTimeout stops the updates and warns only if no fix was
        // accepted.
        locationTimeoutHandler.postDelayed(locationTimeoutTask, LOCATION_TIMEOUT_MS);
        // A single fix; the null token means the request cannot be cancelled from here.
        locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener(requireActivity(), this::onCurrentLocation);
    }

    private void onCurrentLocation(Task<Location> task) {
        // A failed or empty fetch is left to the timeout to report.
        if (binding == null || !task.isSuccessful() || task.getResult() == null) return;
        Location location = task.getResult();
        // The day's stored locations, from local midnight, are the track a new fix must fit.
        Calendar midnight = Calendar.getInstance();
        // Calendar uses the default time zone, so a fetch at 14:05 local time reads stored
        // locations from 00:00 of the same local day.
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        locationRepository.getLocationsSince(midnight.getTimeInMillis())
                .addOnCompleteListener(requireActivity(), today -> startClusterUpdates(location, today));
    }

    private void startClusterUpdates(Location location, Task<List<fenbevia.co.in.sensephone.model.Location>> today) {
        if (binding == null) return;
        // A failed read gives the callback null instead of the day's track.
        List<fenbevia.co.in.sensephone.model.Location> recent = today.isSuccessful() ? today.getResult() : null;
        clusterCallback = new MockLocationCallback(this, location, recent);
        // Updates every 2,000 ms at high accuracy until stopClusterLocationUpdates runs, for
        // example from the timeout, onPause or the next showMap.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2000L).build();
        // Checked again because permission may be revoked while the day's locations are read.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(request, clusterCallback, Looper.getMainLooper());
        }
    }

    private void onLocationTimeout() {
        // Stopped before the binding check, so updates end even when the view is gone.
        stopClusterLocationUpdates();
        if (binding == null) return;
        binding.fetchingLocationTv.setVisibility(View.GONE);
        // Once a fix has been accepted, the timeout passes silently.
        if (freshLocation == null) {
            AppUtils.showMessageResource(requireContext(), R.string.could_not_mark_attendance, false);
        }
    }

    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // If the fix came first, it is marked now; if the map came first, stopAllTimers marks it
        // later.
        showLocationOnMap();
    }

    private void showLocationOnMap() {
        if (map == null || freshLocation == null) return;
        LatLng position = new LatLng(freshLocation.getLatitude(), freshLocation.getLongitude());
        // Clearing first leaves only the newest fix marked; zoom 16 shows the surrounding streets.
        map.clear();
        map.addMarker(new MarkerOptions().position(position));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f));
    }

    void stopClusterLocationUpdates() {
        if (locationClient != null && clusterCallback != null) {
            locationClient.removeLocationUpdates(clusterCallback);
        }
        // Cleared, so a later stop does not remove it a second time.
        clusterCallback = null;
    }

    /** Stops the fetch timeout and hides the fetching notice; a fix that came in is shown. */
    void stopAllTimers() {
        if (locationTimeoutHandler != null && locationTimeoutTask != null) {
            locationTimeoutHandler.removeCallbacks(locationTimeoutTask);
        }
        if (binding != null) {
            binding.fetchingLocationTv.setVisibility(View.GONE);
        }
        // Does nothing until both a map and a fix exist.
        showLocationOnMap();
    }

    /* ==============================================================
                    Permission dialogs
    =============================================================*/

    void showBackgroundLocationRationale(Cancelable request) {
        showRationale(R.string.need_to_grant_location_permissions, request);
    }

    void showPreciseLocationRationale(Cancelable request) {
        showRationale(R.string.need_to_grant_location_permissions, request);
    }

    void showFineAndBackgroundLocationRationale(Cancelable request) {
        showRationale(R.string.need_to_grant_location_permissions, request);
    }

    void showFineLocationRationale(Cancelable request) {
        showRationale(R.string.need_to_grant_location_permissions, request);
    }

    void showCameraRationale(Cancelable request) {
        showRationale(R.string.camera_permission_rationale, request);
    }

    /**
     * The dialog cannot be dismissed, so the held request is always either started or cancelled.
     */
    private void showRationale(int messageRes, Cancelable request) {
        new AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.start())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * The location outcomes differ only in text: the denied ones explain the need, the never-ask
     * ones give manual steps.
     */
    void onLocationPermissionRationale() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_denied_explaination, false);
    }

    void onLocationPermissionDenied() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_denied_explaination, false);
    }

    void onLocationPermissionRationaleRetry() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_denied_explaination, false);
    }

    void onLocationPermissionNeverAsk() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_manual_instruction, false);
    }

    void onLocationPermissionNeverAskRetry() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_manual_instruction, false);
    }

    /** A denial of the fine location request (code 19), as the rationale path routes it. */
    void onCameraPermissionRationale() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_denied_explaination, false);
    }

    /** The fine location request (code 19) was denied for good. */
    void onCameraPermissionNeverAskRetry() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_manual_instruction, false);
    }

    /** The precise location request (code 21) was denied for good. */
    void onCameraPermissionDeniedAgain() {
        AppUtils.showMessageResource(requireContext(), R.string.location_permission_manual_instruction, false);
    }

    void onCameraPermissionDenied() {
        AppUtils.showMessageResource(requireContext(), R.string.camera_permission_denied_explaination, false);
    }

    void onCameraPermissionNeverAsk() {
        AppUtils.showMessageResource(requireContext(), R.string.camera_permission_neverask_explaination, false);
    }
}
