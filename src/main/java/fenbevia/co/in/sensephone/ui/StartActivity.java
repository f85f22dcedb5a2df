/*
 * Runs the launch and sign-in screen: it routes the user on start and drives login through
 * presenters that call back into its view methods. onCreate sends a user with no stored language
 * to the language screen, and a signed-out user without the "lwu" extra to the WhatsApp login.
 * Otherwise navigateOnLaunch picks the dashboard, a settings load or the id form. A manual login
 * goes through onLoginClicked, startLoginFlow, sendLoginRequest and onLoginSuccess, then a
 * Firebase custom-token sign-in and navigateOnLaunch again. An existing account instead goes
 * through a device reset and an OTP screen whose result restarts the login flow.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import common.DialogUtils;

import app.binding.OnboardingSigninBinding;

import app.sync.CustomEntityRepository;
import app.sync.LocationDataRepository;

import java.util.List;
import java.util.TimeZone;

import app.presenter.ResetDeviceView;
import app.presenter.ResetDevicePresenter;
import app.presenter.SettingsView;
import app.presenter.SettingsPresenter;
import app.presenter.LoginView;
import app.presenter.LoginPresenter;

import network.RemoteDataSource;

import com.google.firebase.database.DatabaseException;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.model.login.LoginResponse;
import fenbevia.co.in.sensephone.ui2.LanguageActivity;
import fenbevia.co.in.sensephone.ui2.LoginWithWhatsappActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.VerifyOTPActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import app.base2.BaseActivity;

import app.util.SensephonePreferences;
import app.util.AppUtils;

public class StartActivity extends BaseActivity
        implements LoginView, SettingsView, ResetDeviceView {
    /**
     * Request code for the OTP screen started in onResetSuccess; onActivityResult restarts login
     * only for this code.
     */
    public static int
            verifyOtpRequestCode = 460;
    /**
     * Preferences wrapper taken from the application in onCreate and read by every routing
     * decision on this screen.
     */
    SensephonePreferences
            prefs = null;
    LoginPresenter
            loginRequester = null;
    SettingsPresenter
            settingsLoader = null;
    private EditText
            userIdField = null;
    private MaterialButton
            loginButton = null;
    private ProgressBar
            progressBar = null;
    /**
     * Presenter for the device-reset call; onCreate attaches this activity so the result reaches
     * onResetSuccess.
     */
    ResetDevicePresenter
            loginPresenter;
    String
            userIdHint;
    LocationDataRepository
            locationDataRepository;
    /**
     * Set by StartActivityInjector through the app component in onCreate, and handed to
     * AppUtils.storeSettings in showSettings.
     */
    CustomEntityRepository
            settingsStore;
    /**
     * Language code stored under "sl". Null sends onCreate to the language screen, and
     * onLoginSuccess logs its analytics event only when this is set.
     */
    String
            languageCode;
    private FirebaseAuth
            firebaseAuth;
    private OnboardingSigninBinding
            binding;

    /**
     * Shows the reset-device confirmation, and the positive button hands userId to
     * onResetConfirmed. The transparent window background leaves only the inflated layout drawn,
     * and because the dialog is cancelable it can be dismissed without resetting.
     */
    private void showDialog(String userId, String title, String msg, String buttonLabel) {
        Dialog dialog =
                new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LinearLayout dialogView = (LinearLayout) (
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        ).inflate(R.layout.dialog_simple, null);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);

        TextView
                label = dialogView.findViewById(R.id.tv_label),
                message = dialogView.findViewById(R.id.tv_msg);
        Button positiveButton = dialogView.findViewById(R.id.bt_positive);
        label.setText(title);
        message.setText(msg);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(buttonLabel);
        dialog.show();
        positiveButton.setOnClickListener(v -> onResetConfirmed(dialog, userId, v));
    }

    /**
     * Chooses where a launch goes. A stored "ci" value of 0 or more opens the dashboard; otherwise
     * a stored user id other than -1 starts a settings load whose result arrives in showSettings;
     * otherwise the id field and login button are shown. For example, with "ci" absent (read as
     * -1) and user id -1, only the form appears.
     */
    private void navigateOnLaunch() {
        if (prefs
                .getInt("ci", -1) > -1) {
            openDashboard();
        } else {
            if (prefs.getUserId() != -1) {
                settingsLoader.loadSettings();
            } else {
                userIdField.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The button stays disabled until an error callback or onResetSuccess enables it again. A
     * device id is read only when READ_PHONE_STATE is granted and the SDK is below P (API 28); in
     * every other case null is sent.
     */
    private void startLoginFlow() {
        loginButton.setEnabled(false);
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED) {
            String deviceId;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = null;
            }
            sendLoginRequest(deviceId);
        } else {
            sendLoginRequest(null);
        }
    }

    /**
     * Shows progress and disables login, then closes the dialog and asks the reset presenter to
     * reset this user id with null as the first argument; the outcome comes back in
     * onResetSuccess.
     */
    private void onResetConfirmed(Dialog dialog, String userId, View view) {
        progressBar.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);
        dialog.cancel();
        loginPresenter.resetDevice(null, userId);
    }

    /**
     * Completion listener for the custom-token sign-in. Success reruns navigateOnLaunch, and
     * failure shows a message with the entered id and closes the screen. A completion listener
     * also runs on failure, so a failed sign-in reaches both this else branch and
     * onFirebaseSignInFailed.
     */
    private void onFirebaseSignInComplete(Task task) {
        if (task.isSuccessful()) {
            navigateOnLaunch();
        } else {
            AppUtils.showMessageDialog(
                    StartActivity.this,
                    "2132018437" + "\n( " +
                            userIdField.getText().toString()
                                    .trim() + " )", true
            );
            finish();
        }
    }

    private void onFirebaseSignInFailed(Exception y) {
        AppUtils.showMessageDialog(
                StartActivity.this,
                getString(R.string.exception_occured_while_signing_in_to_firebase) + y.getMessage() + ")\n( " +
                        userIdField.getText().toString()
                                .trim() + " )", true
        );
        finish();
    }

    /**
     * Starts the language screen first, then calls signOut() on the auth instance, and only then closes
     * this activity.
     */
    private void onSecurityDialogConfirmed(Intent intent, DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(intent);
        firebaseAuth.signOut();
        finish();
    }

    /**
     * Login needs a network connection and an id of at least two characters. An empty field gets
     * the hint as its error, while a single character such as "7" passes neither check and nothing
     * happens.
     */
    private void onLoginClicked(View view) {
        if (AppUtils.isNetworkAvailable(StartActivity.this)) {
            if (userIdField.getText().toString()
                    .length() > 1) {
                startLoginFlow();
            } else {
                if (userIdField.getText().length() == 0) {
                    userIdField.setError(userIdHint);
                }
            }
        } else {
            AppUtils.showMessageResource(
                    this,
                    R.string.please_check_your_internet, false
            );
        }
    }

    /**
     * Opens the dashboard when the background service has started and forwards any deep link from
     * the launch intent. Otherwise it sets "icmdV2" and opens SetupActivity, and in both cases
     * this screen finishes.
     */
    private void openDashboard() {
        if (prefs
                .isBackgroundServiceStarted()) {
            Intent intent = new Intent(StartActivity.this, NewUnoloDashboardMainActivity.class);

            Uri data = getIntent().getData();
            if (data != null) {
                List<String> params = data.getPathSegments();
                String custom_task_id =
                        Uri.parse(data.toString())
                                .getQueryParameter("custom_task_id");
                String redirectURI =
                        Uri.parse(data.toString())
                                .getQueryParameter("redirectURI");
                // Defaults to false when the query parameter is absent.
                boolean redirectOnStart =
                        Uri.parse(data.toString())
                                .getBooleanQueryParameter("redirectOnStart", false);
                String custom_entity_id =
                        Uri.parse(data.toString())
                                .getQueryParameter("custom_entity_id");

                // Only the first path segment that matches one of the three actions is used. For
                // example, a path /app/start-task/end-task adds "start-task" true with
                // redirectURI, custom_task_id and redirectOnStart, and the loop stops before
                // end-task. An end-task match carries no redirectOnStart.
                for (int i = 0; i < params.size(); i++) {
                    String param = params.get(i);
                    boolean breakLoop = false;
                    switch (param) {
                        case "start-new-task":
                            intent.putExtra("start-new-task", true);
                            intent.putExtra("redirectURI", redirectURI);
                            intent.putExtra("custom_entity_id", custom_entity_id);
                            intent.putExtra("redirectOnStart", redirectOnStart);
                            breakLoop = true;
                            break;
                        case "start-task":
                            intent.putExtra("start-task", true);
                            intent.putExtra("redirectURI", redirectURI);
                            intent.putExtra("custom_task_id", custom_task_id);
                            intent.putExtra("redirectOnStart", redirectOnStart);
                            breakLoop = true;
                            break;
                        case "end-task":
                            intent.putExtra("end-task", true);
                            intent.putExtra("redirectURI", redirectURI);
                            intent.putExtra("custom_task_id", custom_task_id);
                            breakLoop = true;
                            break;
                        default:
                            break;
                    }
                    if (breakLoop) break;
                }
            }
            // These flags clear the existing task so the dashboard becomes its root and back does
            // not return here.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(
                    intent
            );
        } else {
            prefs
                    .putBoolean2("icmdV2", true);
            startActivity(new Intent(StartActivity.this, SetupActivity.class));
        }
        finish();
    }

    /**
     * Sends the trimmed id together with the app version as a float, the device id, SDK level,
     * manufacturer, model and default time-zone ID. For example, version name "4.2" is sent as
     * 4.2f, and a failed package lookup sends -1.0f.
     */
    private void sendLoginRequest(String deviceId) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        String version;
        float s;
        try {
            version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            s = Float.parseFloat(version);
        } catch (PackageManager.NameNotFoundException e) {
            s = -1.0f;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String timezoneString =
                TimeZone.getDefault()
                        .getID();
        loginRequester.login2(
                userIdField.getText()
                        .toString()
                        .trim(), s, deviceId, sdkVersion, manufacturer, model, timezoneString);
    }

    /**
     * Stores the entered id under "si", plus the response's id, token and photo path, before
     * signing in to Firebase with that token. The id saved here and given to Crashlytics is
     * untrimmed, unlike the trimmed one sent in the request. Both listeners are bound to this
     * activity.
     */
    @Override
    public void onLoginSuccess(LoginResponse response) {
        String userId =
                userIdField.getText()
                        .toString();

        FirebaseCrashlytics.getInstance().setUserId(userId);
        prefs
                .putString2("si", userId);
        prefs
                .putInt2("user", response.id);
        prefs
                .putString2("token", response.token);
        prefs
                .putString2("pp", response.photoPath);
        if (languageCode != null) {
            Bundle params = new Bundle();
            params.putInt("user_id", response.id);
            params.putString("app_language", languageCode);
            FirebaseAnalytics.getInstance(this).logEvent("language_change_event", params);
        }
        firebaseAuth.signInWithCustomToken(response.token).addOnCompleteListener(this, this::onFirebaseSignInComplete)
                .addOnFailureListener(this, this::onFirebaseSignInFailed);
    }

    /**
     * The presenter reports that the id is already registered, so the button is restored and the
     * reset dialog is offered for that id.
     */
    @Override
    public void onAccountExists(String userId) {
        progressBar.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
        showDialog(userId, getString(R.string.device_reset), getString(R.string.reset_device_dialog_msg), getString(R.string.reset_device));
    }

    @Override
    public void onNetworkError(String error) {
        progressBar.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
        AppUtils.showMessageDialog(this, error, false);
    }

    /**
     * Unlike onNetworkError and showError2, this leaves the button's visibility unchanged and only
     * enables it again.
     */
    @Override
    public void onError(String error) {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        AppUtils.showMessageDialog(this, error, false);
    }

    @Override
    public void showError2(String error) {
        progressBar.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
        AppUtils.showMessageDialog(
                StartActivity.this, error + "\n( " +
                        userIdField.getText().toString()
                                .trim() + " )", false);
    }

    /**
     * Any result that carries data, whatever its result code, restarts the login flow with the id
     * still in the field. A result without data leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == verifyOtpRequestCode) {
            if (data != null) {
                startLoginFlow();
            }
        }
    }

    /**
     * Injection runs before prefs are read. A redirect's finish() does not return from onCreate,
     * so the presenters, views and listeners below are still set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OnboardingSigninBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAuth = FirebaseAuth.getInstance();
        RemoteDataSource remoteDataSource = new RemoteDataSource(getApplication());
        ((ApplicationClass) getApplication())
                .getAppComponent()
                .injectStartActivity(this);
        loginPresenter = new ResetDevicePresenter(remoteDataSource);
        loginPresenter.attach(this);
        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();
        languageCode = prefs.getString("sl", null);
        boolean loginWithUser = getIntent().getBooleanExtra("lwu", false);
        // With no stored language, a signed-out user goes straight to the language screen. A
        // signed-in user must first confirm a mandatory re-login, which signs them out.
        if (languageCode == null) {
            Intent intent = new Intent(StartActivity.this, LanguageActivity.class);
            if (firebaseAuth.getCurrentUser() == null) {
                startActivity(intent);
                finish();
            } else {
                DialogUtils.showAlertDialog(this, "For increased security measures, we request you to login again.",
                        "Mandatory login", (dialog, which) ->
                                onSecurityDialogConfirmed(intent, dialog, which)
                );
            }
        } else {
            // With a language set, a signed-out user goes to the WhatsApp login unless the "lwu"
            // extra is true, and the launch URI is passed along.
            if (!loginWithUser && firebaseAuth.getCurrentUser() == null) {
                Intent intent = new Intent(this, LoginWithWhatsappActivity.class);
                intent.setData(getIntent().getData());
                startActivity(intent);
                finish();
            }
        }

        loginRequester = new LoginPresenter(this, remoteDataSource);
        settingsLoader = new SettingsPresenter(remoteDataSource);
        settingsLoader.attachView(this);
        loginButton = binding.login;
        progressBar = binding.signInPB;
        userIdField = binding.etLoginCode;
        userIdHint = getResources().getString(R.string.enter_userid);
        try {
            String version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            float s = Float.parseFloat(version);
            // The label shows the parsed float, so a version name "3.10" reads as v3.1.
            binding.appVersion.setText(new StringBuilder().append("v").append(s));
        } catch (PackageManager.NameNotFoundException ex) {
            AppUtils.logMessage("StartActivity", "version name error " + ex.getMessage(), this);
        }
        // The persistence call can throw DatabaseException when the database is already in
        // use. That case is ignored, and the cache size argument is 15,000,000 bytes.
        try {
            FirebaseDatabase.getInstance()
                    .setPersistenceEnabled(true);
            FirebaseDatabase.getInstance()
                    .setPersistenceCacheSizeBytes(
                            15 * 1000 * 1000
                    );
        } catch (DatabaseException y) {
        }
        loginButton.setOnClickListener(this::onLoginClicked);
        // The launch route runs here only when a language is stored and a Firebase user exists.
        // Crashlytics gets the stored "user" int as a string, or "-1" when none is stored.
        if (languageCode != null && firebaseAuth.getCurrentUser() != null) {
            String userId = String.valueOf(prefs.getInt("user", -1));
            FirebaseCrashlytics.getInstance()
                    .setUserId(userId);
            navigateOnLaunch();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        settingsLoader.detachView();
    }

    /**
     * A failed settings load shows the error together with the entered id and closes this screen.
     */
    @Override
    public void showError(String error) {
        AppUtils.showMessageDialog(StartActivity.this,
                getResources().getString(R.string.error_pulling_settings, error)
                        + "\n( " +
                        userIdField.getText().toString()
                                .trim() + " )", true);
        finish();
    }

    /**
     * AppUtils.storeSettings saves the settings and judges the user. An invalid user wipes every
     * preference and returns to the id form, a valid one opens the dashboard, and any other result
     * changes nothing here.
     */
    @Override
    public void showSettings(Settings settings) {
        AppUtils.UserValidity
                userValidity =
                AppUtils.storeSettings(prefs, settings, StartActivity.this, settingsStore);
        if (userValidity == AppUtils.UserValidity.USER_INVALID) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
            prefs.clearAll();
            userIdField.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setEnabled(true);
            AppUtils.showMessageDialog(StartActivity.this,
                    getResources().getString(R.string.user_does_not_exist)
                            + "\n( " +
                            userIdField.getText().toString()
                                    .trim() + " )", false);
        } else if (userValidity == AppUtils.UserValidity.USER_VALID) {
            openDashboard();
        }
    }

    /**
     * The masked mobile number and user id go to the OTP screen, whose result returns through
     * onActivityResult under verifyOtpRequestCode.
     */
    @Override
    public void onResetSuccess(ResetDeviceResponse response, String userId) {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.putExtra("MobileNo", response.maskedMobileNumber);
        intent.putExtra("UserId", userId);
        startActivityForResult(intent, verifyOtpRequestCode);
    }

}
