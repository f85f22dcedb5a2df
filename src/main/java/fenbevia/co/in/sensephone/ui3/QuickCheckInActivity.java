/*
 * Runs a one-screen check-in for a signed-in Firebase user whose attendance is marked: it fetches
 * one location and stores it. onCreate starts two asynchronous paths, a location settings check
 * and an attendance observer. Attendance normally drives proceedWithCheckIn, but once the settings
 * check has launched the GPS dialog, the dialog's answer in onActivityResult drives it instead.
 * proceedWithCheckIn either fetches the location or sends the user back to StartActivity, and the
 * done button, enabled once the fetch completes, closes the task.
 */
package fenbevia.co.in.sensephone.ui3;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseActivity;
import app.binding.ActivityQuickCheckinBinding;
import app.form.UserSession;
import app.sync.LocationDataRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.LocationProvider;
import app.util.SensephonePreferences;
import app.viewmodel.HomeViewModel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.ui.StartActivity;

public class QuickCheckInActivity extends BaseActivity {
    ActivityQuickCheckinBinding binding;
    HomeViewModel viewModel;
    boolean attendanceMarked = false;
    /**
     * Raised just before the GPS dialog is launched and never cleared, so from then on attendance
     * emissions no longer start the check-in and onActivityResult does.
     */
    boolean gpsEnableRequested = false;
    FirebaseAuth auth;
    SensephonePreferences sessionStore;
    LocationProvider locationObserver;
    UserSession userSession;
    LocationDataRepository checkInStore;

    /**
     * Runs for every outcome of the settings check; getResult throws ApiException only when the
     * settings are not satisfied, so the body runs only on failure. Every failure shows the
     * GPS-disabled text, but only status 6 opens the system dialog, whose answer reaches
     * onActivityResult as request code 235.
     */
    private void handleSettingsFailure(Task<?> task) {
        try {
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            binding.contentTv1.setText(R.string.gps_disabled);
            switch (exception.getStatusCode()) {
                case 6: // resolution required
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                        gpsEnableRequested = true;
                        resolvableApiException.startResolutionForResult(QuickCheckInActivity.this, 235);
                    } catch (IntentSender.SendIntentException | ClassCastException e) {
                    }
            }
        }
    }

    private void onCancelClicked(View view) {
        binding.animationView.cancelAnimation();
        finishAndRemoveTask();
    }

    /**
     * Each emission recomputes attendanceMarked: a record counts as marked only when its eti is 8,
     * and a null record counts as not marked. The check-in then proceeds unless the GPS dialog has
     * been launched.
     */
    private void onAttendanceLoaded(Attendance attendance) {
        if (attendance != null) {
            attendanceMarked = attendance.eti == 8;
        } else {
            attendanceMarked = false;
        }
        if (!gpsEnableRequested) {
            proceedWithCheckIn();
        }
    }

    /**
     * Runs once the location task completes, whatever the outcome, so the progress UI is cleared
     * and the done button enabled first. A mock-provider location is rejected with a message and
     * nothing is stored. A failure with a message shows that message and finishes, while one
     * without a message leaves the screen open with a generic error.
     */
    private void onLocationFetched(Task<Location> task) {
        binding.progressBar2.setVisibility(View.GONE);
        binding.contentTv1.setVisibility(View.GONE);
        binding.doneBtn.setEnabled(true);
        binding.doneBtn.setBackgroundColor(this.getResources().getColor(R.color.button_blue));

        if (task.isSuccessful() && task.getResult() != null) {
            Location location = task.getResult();
            if (location.isFromMockProvider()) {
                AppUtils.showMessageResource(QuickCheckInActivity.this, R.string.gps_spoofer_detected, true);
                return;
            }
            binding.tvCheckingIn.setText(R.string.checked_in);
            binding.animationView.setVisibility(View.VISIBLE);
            binding.animationView.setAnimation(R.raw.success_check);
            binding.animationView.playAnimation();
            // userSession and checkInStore must already have been injected in onCreate by the time
            // this runs.
            AppUtils.storeLocation(location, sessionStore, 2, 0, -1, checkInStore, null, userSession.getUserId());

        } else {
            binding.animationView.cancelAnimation();
            binding.animationView.setVisibility(View.GONE);

            if (task.getException() != null && task.getException().getMessage() != null) {
                binding.tvCheckingIn.setText(task.getException().getMessage());
                AppUtils.showMessageDialog(QuickCheckInActivity.this, task.getException().getMessage(), true);
                this.finish();
            } else {
                binding.tvCheckingIn.setText(R.string.error_could_not_check_in);
                AppUtils.showMessageDialog(QuickCheckInActivity.this, getString(R.string.error), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        binding.animationView.cancelAnimation();
        finishAndRemoveTask();
    }

    /**
     * The three flags clear the existing task so StartActivity starts as the root of a fresh one;
     * finish then ends this activity too.
     */
    private void navigateToStart() {
        Intent mainIntent = new Intent(QuickCheckInActivity.this, StartActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuickCheckinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.auth = FirebaseAuth.getInstance();

        // Injection runs before any callback can read userSession or checkInStore; preferences
        // come straight from the application object instead.
        ApplicationClass applicationClass = (ApplicationClass) getApplicationContext();
        applicationClass.getAppComponent().inject(this);
        sessionStore = applicationClass.getPreferences();

        viewModel = new ViewModelProvider(QuickCheckInActivity.this)
                .get(HomeViewModel.class);


        checkLocationSettings();
        locationObserver = new LocationProvider(this);
        getLifecycle().addObserver(locationObserver);

        // Kept disabled until onLocationFetched, since pressing it ends the task.
        binding.doneBtn.setEnabled(false);

        binding.doneBtn.setOnClickListener(this::onCancelClicked);

        // Without a Firebase user, attendance is never observed and the user goes straight to
        // StartActivity.
        if (auth.getCurrentUser() == null) {
            navigateToStart();
        } else {
            viewModel.getAttendanceLive().observe(QuickCheckInActivity.this,
                    this::onAttendanceLoaded);
        }
    }

    /**
     * Called from the attendance observer and from the GPS dialog result; it fetches a location
     * only when attendance is marked. When called from onActivityResult it uses whatever
     * attendanceMarked holds at that moment, which is still false if no attendance has arrived.
     */
    private void proceedWithCheckIn() {
        if (attendanceMarked) {
            fetchLocation();
        } else {
            AppUtils.showMessageResource(QuickCheckInActivity.this, R.string.attendance_not_marked,
                    true);
            navigateToStart();
        }
    }

    private void fetchLocation() {
        binding.progressBar2.setVisibility(View.VISIBLE);
        binding.contentTv1.setText(R.string.fetching_location);
        locationObserver.requestLocation().addOnCompleteListener(
                this::onLocationFetched
        );
    }

    public void checkLocationSettings() {

        LocationRequest locationRequest = DateFormats.buildLocationRequest(sessionStore);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build()).addOnCompleteListener(settingsTask -> handleSettingsFailure(settingsTask));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GPS dialog's code is handled: RESULT_OK resets the status texts and resumes the
        // check-in, and any other result ends the task with a message.
        switch (requestCode) {
            case 235: // GPS resolution dialog
                if (resultCode == RESULT_OK) {
                    binding.contentTv1.setText(R.string.fetching_location);
                    binding.tvCheckingIn.setText(R.string.checking_in);
                    proceedWithCheckIn();
                } else {
                    AppUtils.showMessageResource(QuickCheckInActivity.this, R.string.please_enable_gps, true);
                    finishAndRemoveTask();
                }
        }
    }
}
