/*
 * Runs a re-authentication screen. onCreate reads an auth mode from preferences and asks the
 * repository for the last re-auth event, and onSessionChecked then decides whether to prompt, show
 * that the session expired, or move on to the dashboard. Mode 1 uses a BiometricPrompt with either
 * biometrics or the device credential. Modes 2 to 4 request camera permission, and launchCapture
 * opens either the system camera or GPSBlinkCameraActivity. Both the prompt callback and
 * onActivityResult end in a success animation followed by a delayed start of
 * NewUnoloDashboardMainActivity. The layout fields are bound in onCreate before any of this runs.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.base2.BaseActivity;
import app.cancel.Cancelable;
import app.sync.AppEventRepository;

import common.BitmapUtils;
import common.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AppEvent;
import fenbevia.co.in.sensephone.ui3.GPSBlinkCameraActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class RandomReAuthCamOrFingerprint extends BaseActivity {

    BiometricPrompt biometricPrompt;
    BiometricPrompt.PromptInfo promptInfo;
    Button fingerPrintOrCamButton;
    LottieAnimationView animationView;
    TextView heading;
    SensephonePreferences faceChecker;
    /**
     * Read from the "aok" preference. 1 selects a biometric or device-credential prompt and 2 to 4
     * select camera capture. Of those, 3 and 4 use GPSBlinkCameraActivity, and 4 also sets the
     * liveness flag. onCreate sends any other value to the dashboard.
     */
    int authMode;
    /**
     * Content URI of the file the system camera writes into for mode 2. It is cleared when a
     * capture result is not OK.
     */
    private Uri imageUri;
    @Inject
    AppEventRepository sessionRepository;
    /**
     * Replaced on every mode-1 click together with biometricPrompt, so each click authenticates
     * with a fresh prompt and callback.
     */
    private BiometricCallback authCallback;

    /**
     * Hides the button, swaps in a progress animation and opens the dashboard 2000 ms later. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one, such as the main thread.
     */
    private void showRedirectToDashboard() {
        Handler handler = new Handler();
        heading.setText("Re-directing to Dashboard...");
        fingerPrintOrCamButton.setVisibility(View.GONE);
        animationView.setAnimation(R.raw.progressbar_lottie);
        handler.postDelayed(this::openDashboard, 2000);
    }

    private void openDashboard() {
        startActivity(new Intent(this, NewUnoloDashboardMainActivity.class));
        // Finishing keeps this screen off the back stack beneath the dashboard.
        finish();
    }

    private void redirectToDashboard() {
        showRedirectToDashboard();
    }

    private void finishAfterDelay() {
        finish();
    }

    /**
     * A failed task only shows an error dialog and leaves the screen idle. A null result goes
     * straight to the dashboard. Otherwise the event's ts decides between prompting and the expiry
     * display.
     */
    private void onSessionChecked(Task<AppEvent> task) {

        if (!task.isSuccessful()) {
            AppUtils.showMessageDialog(this, "Re-Authentication Could not be done!", false);
            return;
        }

        if (task.getResult() != null) {
            AppEvent event = task.getResult();
            long timeThen = event.ts;

            // the re-authentication session is valid for 10 minutes
            if (System.currentTimeMillis() - timeThen <= 600000) {

                // For example, an event stamped 540000 ms ago passes (540000 <= 600000), while one
                // stamped 660000 ms ago takes the expiry branch.
                showReauthPrompt();

            } else {
                heading.setText("Re-Authentication Session expired!");
                fingerPrintOrCamButton.setVisibility(View.GONE);
                animationView.setAnimation(R.raw.timer_animation);
                ViewGroup.LayoutParams params = animationView.getLayoutParams();
                // Enlarges the animation view to 1500 px square for the timer animation.
                params.height = 1500;
                params.width = 1500;
                animationView.setLayoutParams(params);
                animationView.playAnimation();
                Handler handler = new Handler();
                // After 5 seconds the screen closes without opening the dashboard.
                handler.postDelayed(this::finishAfterDelay, 5000);
            }
        } else {
            showRedirectToDashboard();
        }
    }

    /**
     * Modes 2, 3 and 4 hand off to FingerprintPermissions for the camera permission. Mode 1
     * prefers enrolled biometrics and falls back to the device credential. If neither is available
     * the click does nothing, and any other mode also falls through without effect.
     */
    private void onAuthButtonClicked(View view) {


        switch (authMode) {

            case 2:
            case 3:
            case 4:

                FingerprintPermissions.requestCameraPermission(this);

                break;

            case 1:

                if (hasFingerprintEnrolled()) {
                    authCallback = new BiometricCallback();

                    Executor executor = ContextCompat.getMainExecutor(this);

                    biometricPrompt = new BiometricPrompt(this, executor, authCallback);
                    // A biometric-only prompt must have negative button text, which here becomes
                    // the cancel button.
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.please_authenticate))
                            .setNegativeButtonText(getString(R.string.cancel))
                            .build();

                    biometricPrompt.authenticate(promptInfo);
                } else if (hasDeviceCredentials()) {
                    authCallback = new BiometricCallback();

                    Executor executor = ContextCompat.getMainExecutor(this);

                    biometricPrompt = new BiometricPrompt(this, executor, authCallback);
                    // The androidx builder does not accept negative button text when device
                    // credentials are allowed, so none is set here.
                    promptInfo = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.please_authenticate))
                            .setDeviceCredentialAllowed(true)
                            .build();

                    biometricPrompt.authenticate(promptInfo);
                }

                break;

        }
    }

    /**
     * Called from the rationale dialog's Allow button: start lets the pending permission request
     * continue.
     */
    private static void onPermissionAllowed(Cancelable cancelable, DialogInterface dialog, int which) {
        cancelable.start();
    }

    /**
     * Called from the Deny button: cancel abandons the pending permission request.
     */
    private static void onPermissionDenied(Cancelable cancelable, DialogInterface dialog, int which) {
        cancelable.cancel();
    }

    /**
     * Only reached when the session is within its window. The button is made visible and gets its
     * click handler here, so it does nothing before the session check. If no branch matches, the
     * current animation stays.
     */
    private void showReauthPrompt() {
        heading.setText("Please proceed to reauthenticate");
        fingerPrintOrCamButton.setVisibility(View.VISIBLE);

        if (faceChecker.isAokStatusTwo()) {
            animationView.setAnimation(R.raw.face_scanning);
        } else {

            if (hasFingerprintEnrolled()) {
                animationView.setAnimation(R.raw.fingerscan_animation);
            } else if (hasDeviceCredentials()) {
                animationView.setAnimation(R.raw.password_unlock);
            }

        }

        fingerPrintOrCamButton.setOnClickListener(this::onAuthButtonClicked);
    }

    private boolean hasFingerprintEnrolled() {
        // The no-argument canAuthenticate returns BIOMETRIC_SUCCESS only when biometric hardware
        // is present and something is enrolled.
        return BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private boolean hasDeviceCredentials() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // True when the device is secured with a PIN, pattern or password, which is what the
        // credential prompt needs.
        return km.isDeviceSecure();
    }

    /**
     * Handles both capture request codes set in launchCapture the same way: 436 is the system
     * camera and 43336 is GPSBlinkCameraActivity. RESULT_OK shows success and calls
     * redirectToDashboard after 2000 ms, which adds another 2000 ms, so the dashboard opens about
     * 4 seconds later. Any other result, including a cancel, shows an error and clears imageUri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 436 || requestCode == 43336) {
            if (resultCode == RESULT_OK) {

                animationView.setAnimation(R.raw.success_check);
                animationView.playAnimation();
                heading.setText("Successfully reauthenticated!");
                fingerPrintOrCamButton.setVisibility(View.INVISIBLE);

                Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(this::redirectToDashboard, 2000);

            } else {
                AppUtils.showMessageDialog(this, "Re-Authentication Could not be done!", false);
                imageUri = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Calls moveTaskToBack instead of the default back handling, so the app is sent to the
        // background instead of revealing whatever screen lies behind.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_random_re_auth_cam_or_fingerprint);

        ApplicationClass mApplicationClass = (ApplicationClass) getApplication();

        // Injection must come before sessionRepository is used for the session lookup at the end
        // of onCreate.
        mApplicationClass.getAppComponent().inject(this);

        fingerPrintOrCamButton = findViewById(R.id.fingerPrintOrCamButton);
        animationView = findViewById(R.id.animationView);
        heading = findViewById(R.id.heading);
        faceChecker = ((ApplicationClass) getApplicationContext()).getPreferences();

        // Defaults to 0 when the preference is missing, which the next check treats as
        // unsupported.
        authMode = faceChecker.getInt("aok", 0);

        // No return follows, so the session lookup below still starts for an unsupported mode.
        if (authMode != 1 && authMode != 2 && authMode != 3 && authMode != 4) {
            showRedirectToDashboard();
        }


        sessionRepository.getLastReAuthEvent()
                .addOnCompleteListener(this::onSessionChecked);
    }

    /**
     * Explains to the user that camera permission was refused.
     */
    void onCameraPermissionDenied() {
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraPermissionRationale(Cancelable cancelable) {

        // The dialog's buttons pass the user's choice to the Cancelable through the two static
        // helpers.
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> onPermissionAllowed(cancelable, dialog, which))
                .setNegativeButton(R.string.Deny, (dialog, which) -> onPermissionDenied(cancelable, dialog, which))
                .show();

    }

    /**
     * Modes 3 and 4 open GPSBlinkCameraActivity for an attendance selfie with request code 43336,
     * and only while the network is connected. Other modes use the system camera with request code
     * 436, writing into a new file exposed through the app's FileProvider authority. If no camera
     * app resolves the intent, nothing happens.
     */
    void launchCapture() {

        if (authMode == 3 || authMode == 4) {

            if (AppUtils.isNetworkConnected(this)) {
                Intent hintenIntent = new Intent(this, GPSBlinkCameraActivity.class);
                hintenIntent.putExtra("IsCameraOpenForCustomField", false);
                hintenIntent.putExtra("IsCameraOpenForTaskSelfie", false);
                hintenIntent.putExtra("IsCameraOpenForAttendanceSelfie", true);
                // specifies whether to start the liveness check after taking the selfie
                hintenIntent.putExtra("IsLivenessCheckEnabled", authMode == 4);
                startActivityForResult(hintenIntent, 43336);
            } else {
                DialogUtils.showMessage(this, getString(R.string.please_check_your_internet));
            }

        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(getApplicationContext()
                    .getPackageManager()) != null) {

                Uri cameraImageUri;

                try {
                    // If the file cannot be created, the IOException text is shown, the exception
                    // is recorded to Crashlytics and capture is abandoned.
                    File file = BitmapUtils.createImageFile(this);

                    imageUri = FileProvider.getUriForFile(getApplicationContext(),
                            "fenbevia.co.in.sensephone.provider", file);
                    cameraImageUri = imageUri;

                    if (file == null) {
                        return;
                    }

                } catch (IOException e) {

                    AppUtils
                            .showMessageDialog(this, this
                                    .getResources()
                                    .getString(R.string.photo_skipping_msg, e.getMessage()), false);

                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                // Grants the receiving camera app read access to the content URI.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, 436);
            }

        }

    }

    /**
     * Receives BiometricPrompt results on the main executor. Each outcome calls
     * AppUtils.recordAppEvent with 36 and an outcome value (1 for success, 2 for a rejected
     * attempt, 3 for an error), stamped with the current time.
     */
    class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

        /**
         * Runs 2000 ms after success and adds showRedirectToDashboard's own 2000 ms delay.
         */
        private void finishSuccess() {
            animationView.cancelAnimation();
            showRedirectToDashboard();
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);

            AppUtils.recordAppEvent(
                    36,
                    3,
                    null,
                    null,
                    System.currentTimeMillis(),
                    sessionRepository
            );

            // BiometricPrompt reports user cancellation and the negative button as errors too, so
            // those also produce this dialog.
            AppUtils.showMessageDialog(RandomReAuthCamOrFingerprint.this, errString.toString(), false);
        }

        @Override
        public void onAuthenticationFailed() {
            // Fires for a rejected attempt while the prompt stays open, so the user can retry.
            super.onAuthenticationFailed();

            AppUtils.recordAppEvent(
                    36,
                    2,
                    null,
                    null,
                    System.currentTimeMillis(),
                    sessionRepository
            );

            AppUtils.showMessageResource(RandomReAuthCamOrFingerprint.this,
                    R.string.Fail, false);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            AppUtils.recordAppEvent(
                    36,
                    1,
                    null,
                    null,
                    System.currentTimeMillis(),
                    sessionRepository
            );

            animationView.setAnimation(R.raw.success_check);
            animationView.playAnimation();

            // hide the button
            fingerPrintOrCamButton.setVisibility(View.GONE);

            heading.setText("Successfully reauthenticated!");

            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(this::finishSuccess, 2000);
        }
    }
}
