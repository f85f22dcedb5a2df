/*
 * Signs a user in against a self-hosted backend. The user enters a user id and a host id, a
 * background lookup turns the host id into stored host values, the services are rebuilt, and a
 * login is sent. After a successful login, the id and token are stored and used to sign in to
 * Firebase. Cached company data or a settings fetch then chooses between the dashboard and setup.
 * When an account already exists, a reset dialog leads to an OTP screen whose result resends the
 * login. Error callbacks clear the stored host values, and a network error reports the device's
 * public IP.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

import binding.ActivitySelfHostBinding;

import com.google.firebase.database.DatabaseException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import app.sync.CustomEntityRepository;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.LoginPresenter;
import app.presenter.LoginView;
import app.presenter.ResetDevicePresenter;
import app.presenter.ResetDeviceView;
import app.presenter.SelfHostLoader;
import app.presenter.SettingsPresenter;
import app.presenter.SettingsView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.SelfHostResponse;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.model.login.LoginResponse;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui2.VerifyOTPActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import app.base2.BaseActivity;

import network.RemoteDataSource;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class SelfHostActivity extends BaseActivity implements LoginView, SettingsView, ResetDeviceView
{

    SensephonePreferences preferences = null;
    LoginPresenter loginController = null;
    /**
     * Built in initServices and detached in onDestroy; every onCreate path calls initServices, so
     * it is set by then.
     */
    SettingsPresenter resetController = null;
    SelfHostLoader serviceHelper = null;
    private FirebaseAuth firebaseAuth;
    private EditText userIdField = null;
    private EditText hostIdField = null;
    private MaterialButton submitButton = null;
    private ProgressBar progressBar = null;
    String userIdHint;

    /**
     * Runs the device reset; it is built and attached in initServices.
     */
    ResetDevicePresenter signInController;

    @Inject
    RemoteDataSource appRepository;

    /**
     * Kept so that onDestroy and PublicIpLookupTask can cancel a lookup that is still running.
     */
    SelfHostActivity.HostLookupTask hostLookupTask;
    /**
     * Request code for VerifyOTPActivity; a result with this code and a non-null Intent resends
     * the login.
     */
    public static int REQUEST_CODE_PHONE_STATE = 460;
    /**
     * Language stored under sl; when it is set, a successful login logs it as an analytics event.
     */
    String appLanguage;

    @Inject
    CustomEntityRepository settingsHelper;

    private ActivitySelfHostBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivitySelfHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        firebaseAuth = FirebaseAuth.getInstance();

        appRepository = new RemoteDataSource(getApplication());
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        preferences = ((ApplicationClass) getApplicationContext()).getPreferences();
        appLanguage = preferences.getString("sl", null);

        serviceHelper = new SelfHostLoader(appRepository);
        submitButton = binding.btnSubmit;
        hostIdField = binding.etHostId;
        progressBar = binding.progressBar;
        userIdField = binding.etUserId;
        userIdHint = this.getResources().getString(R.string.enter_userid);
        try {
            // Firebase accepts persistence settings only before the database is first used, so a
            // DatabaseException from a later call, for example on a recreated activity, is
            // ignored.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            FirebaseDatabase.getInstance().setPersistenceCacheSizeBytes(15000000L);
        } catch (DatabaseException ex) { }


        submitButton.setOnClickListener(this::onSubmitClicked);

        if (firebaseAuth.getCurrentUser() != null) {
            // A signed-in user goes on with the host values the login stored, so the services are
            // built with them before routing.
            initServices();
            // This is -1 when no user is stored, and it then goes to Crashlytics as the string
            // "-1".
            int userId = preferences.getInt("user", -1);
            String userIdStr = String.valueOf(userId);
            FirebaseCrashlytics.getInstance().setUserId(userIdStr);
            routeAfterLogin();
        } else {
            // The form is shown to enter a host, so any host values from an earlier run are
            // dropped before the services are built.
            storeHostAndInit(preferences);
        }
    }

    /**
     * Runs on start without a signed-in user and after login errors, so the next submit must look
     * the host up again before services use it.
     */
    private void storeHostAndInit(SensephonePreferences preferences) {
        preferences.removeKey("sss");
        preferences.removeKey("au");
        initServices();
    }


    /**
     * Uses dialog_simple with a transparent window background; only the positive button is shown,
     * and it passes userId on to the reset.
     */
    private void showDialog(final String userId, final String title, String msg, String btnPositiveText)
    {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout v = (LinearLayout) vi.inflate(R.layout.dialog_simple, null);
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        TextView label = v.findViewById(R.id.tv_label);
        TextView message = v.findViewById(R.id.tv_msg);
        Button btnPositive = v.findViewById(R.id.bt_positive);
        label.setText(title);
        message.setText(msg);
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setText(btnPositiveText);
        dialog.show();
        btnPositive.setOnClickListener((view) -> {
            onResetConfirmed(dialog, userId, view);
        });
    }


    /**
     * Checks cached preferences in order. Example: ci=12 opens the dashboard or setup. ci=-1 with
     * a stored user id fetches settings. If neither is stored, the form is shown.
     */
    private void routeAfterLogin() {
        int companyId = preferences.getInt("ci", -1);
        if (companyId > -1) {
            // company already cached, no settings fetch needed
            openDashboardOrSetup();
        } else {
            int userId = preferences.getUserId();
            if (userId != -1) {
                // user saved but company not cached: fetch settings
                resetController.loadSettings();
            } else {
                userIdField.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result that carries an Intent resends the login; a result with null data does
        // nothing.
        if ((requestCode == REQUEST_CODE_PHONE_STATE) && (null != data)) {
            readPhoneStateAndLogin();
        }
    }

    private void readPhoneStateAndLogin()
    {
        // Submit stays disabled until a callback turns it back on, so a second login cannot start
        // while one is pending.
        submitButton.setEnabled(false);
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // On API 28 (P) and later, null is always sent. Below that, the device id is read only
            // when READ_PHONE_STATE is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sendLoginRequest(null);
            } else {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                sendLoginRequest(tm.getDeviceId());
            }
        } else {
            sendLoginRequest(null);
        }
    }


    private void onFirebaseSignInFailed(@NonNull Exception e) {
        // The resource text is followed by the exception message and a closing parenthesis, and
        // the activity then finishes.
        String message = getString(R.string.exception_occured_while_signing_in_to_firebase) + e.getMessage() + ")";
        AppUtils.showMessageDialog(this, message, true);
        finish();
    }

    private void onSubmitClicked(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            String userId = userIdField.getText().toString().trim();
            String hostId = hostIdField.getText().toString().trim();
            int userIdLen = userId.length();
            int hostIdLen = hostId.length();
            // Both trimmed values need at least two characters; an empty field gets an error hint
            // instead.
            if ((userIdLen > 1) && (hostIdLen > 1)) {

                startHostLookup();


            } else {
                if (userIdLen == 0) {
                    userIdField.setError(userIdHint);
                }
                if (hostIdLen == 0) {
                    hostIdField.setError("Enter host id");
                }
            }
        } else {
            AppUtils.showMessageResource(this, R.string.please_check_your_internet, false);
        }
    }

    /**
     * Progress stays visible and submit stays disabled until a reset callback arrives; the reset
     * gets null as its first argument and the id the dialog was opened with.
     */
    private void onResetConfirmed(Dialog dialog, String userId, View view) {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
        dialog.cancel();
        signInController.resetDevice(null, userId);
    }

    /**
     * Runs on both success and failure; a failed sign-in shows a message and closes the activity.
     */
    private void onFirebaseSignInResult(@NonNull Task task) {
        if (task.isSuccessful()) {
            routeAfterLogin();
        } else {
            AppUtils.showMessageResource(this, R.string.unable_to_signin_firebase, true);
            finish();
        }
    }

    /**
     * The dashboard opens only if the background service is marked as started; otherwise setup
     * runs. In both cases this activity finishes.
     */
    private void openDashboardOrSetup() {
        if (preferences.isBackgroundServiceStarted()) {
            startActivity(new Intent(this, NewUnoloDashboardMainActivity.class));
        } else {
            startActivity(new Intent(this, SetupActivity.class));
        }
        finish();
    }


    private void sendLoginRequest(String deviceId) {
        // Stays -1 when the package info cannot be read; versionName is parsed as a float, so
        // "4.5" gives 4.5f.
        float appVersion = -1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = Float.parseFloat(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        int androidVersion = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String zoneId = TimeZone.getDefault().getID();
        // The user id is read from the field again and trimmed when the login is sent.
        loginController.login2(userIdField.getText().toString().trim(), appVersion, deviceId, androidVersion, manufacturer, model, zoneId);
    }

    /**
     * Reinitialises the application components, then creates a new RemoteDataSource and new
     * presenters on it with this activity as their view. Called again whenever the stored host
     * values change.
     */
    private void initServices() {
        ((ApplicationClass) getApplication()).initComponents();
        appRepository = new RemoteDataSource(getApplication());
        loginController = new LoginPresenter(this, appRepository);
        signInController = new ResetDevicePresenter(appRepository);
        signInController.attach(this);
        resetController = new SettingsPresenter(appRepository);
        resetController.attachView(this);

    }


    private void startHostLookup() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        // The trimmed host id is passed to the task; progress stays indeterminate until the task
        // or an error callback hides it.
        hostLookupTask = new HostLookupTask(hostIdField.getText().toString().trim());
        hostLookupTask.execute();
    }


    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {

        String userIdStr = userIdField.getText().toString();
        FirebaseCrashlytics.getInstance().setUserId(userIdStr);
        // The user id text, server id, token and photo path are stored before the Firebase
        // sign-in, which uses the same token.
        preferences.putString2("si", userIdStr);
        preferences.putInt2("user", loginResponse.id);
        preferences.putString2("token", loginResponse.token);
        preferences.putString2("pp", loginResponse.photoPath);
        if (appLanguage != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", loginResponse.id);
            bundle.putString("app_language", appLanguage);
            FirebaseAnalytics.getInstance(this).logEvent("language_change_event", bundle);
        }

        // The complete listener runs on success and on failure, and the failure listener also runs
        // on failure. Both are scoped to this activity, so they are removed when it stops.
        Task aresult = firebaseAuth.signInWithCustomToken(loginResponse.token);
        aresult.addOnCompleteListener(this, (task) -> onFirebaseSignInResult(task));
        aresult.addOnFailureListener(this, (e) -> onFirebaseSignInFailed(e));


    }


    /**
     * The id passed in goes through the dialog to resetDevice, and then to VerifyOTPActivity as
     * UserId.
     */
    @Override
    public void onAccountExists(String deviceId) {
        progressBar.setVisibility(View.GONE);

        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        showDialog(deviceId, getString(R.string.device_reset), getString(R.string.reset_device_dialog_msg), getString(R.string.reset_device));
    }

    /**
     * errorMsg is not shown; the public IP lookup reports the error, and its onPostExecute resets
     * the form.
     */
    @Override
    public void onNetworkError(String errorMsg)
    {
        //Check Public IP
        new PublicIpLookupTask().execute();
    }


    /**
     * Resets the form and drops the stored host values, so the next submit starts with a new host
     * lookup.
     */
    @Override
    public void onError(String errorMsg) {
        progressBar.setVisibility(View.GONE);

        submitButton.setEnabled(true);
        storeHostAndInit(preferences);

        AppUtils.showMessageDialog(this, errorMsg, false);


    }

    /**
     * Same recovery as onError, and it also makes the submit button visible again.
     */
    @Override
    public void showError2(String msg) {
        progressBar.setVisibility(View.GONE);

        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        storeHostAndInit(preferences);

        AppUtils.showMessageDialog(this, msg, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        resetController.detachView();
        // Cancelling with interruption keeps onPostExecute from running against views of the
        // destroyed activity.
        if (hostLookupTask != null && !hostLookupTask.isCancelled())
            hostLookupTask.cancel(true);

    }

    @Override
    public void showError(String msg) {
        // A failed settings fetch ends this screen: the message is shown and the activity
        // finishes.
        AppUtils.showMessageDialog(this, getResources().getString(R.string.error_pulling_settings, msg), true);
        finish();
    }

    @Override
    public void showSettings(Settings setting) {
        // If the result is USER_INVALID, all preferences are cleared and the form is shown again.
        // If it is USER_VALID, the next screen opens. Any other result leaves the screen as it is.
        AppUtils.UserValidity uv = AppUtils.storeSettings(preferences, setting, this, settingsHelper);
        if (uv == AppUtils.UserValidity.USER_INVALID) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
            preferences.clearAll();
            userIdField.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(true);
            AppUtils.showMessageResource(this, R.string.user_does_not_exist, false);

        } else if (uv == AppUtils.UserValidity.USER_VALID) {
            openDashboardOrSetup();
        }
    }

    @Override
    public void onResetSuccess(ResetDeviceResponse resetDeviceResponse, String deviceId) {
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        Intent intent = new Intent(SelfHostActivity.this, VerifyOTPActivity.class);
        intent.putExtra("MobileNo", resetDeviceResponse.maskedMobileNumber);
        intent.putExtra("UserId", deviceId);
        // Started for a result so that onActivityResult can resend the login after the OTP check.
        startActivityForResult(intent, REQUEST_CODE_PHONE_STATE);
    }

    /**
     * Runs the blocking self-host fetch off the main thread and applies the result on it. Its
     * loader is built from the activity's appRepository as it is when the task is created.
     */
    class HostLookupTask extends AsyncTask<Void, Boolean, SelfHostResponse> {
        String hostId;
        private final SelfHostLoader service = new SelfHostLoader(appRepository);

        public HostLookupTask(String hostId) {
            this.hostId = hostId;
        }

        @Override
        protected SelfHostResponse doInBackground(Void... voids) {

            return service.fetchSelfHost(this.hostId);
        }

        @Override
        protected void onPostExecute(SelfHostResponse resp) {
            // There are three outcomes: a null response, a response with error text, or success.
            // On success, an apollo value base is stored as base + "/graphql" under au next to
            // sss. The services are then rebuilt so the login goes out on the new data source.
            if (resp != null) {
                String errorMsg = resp.error;
                if (errorMsg != null) {
                    progressBar.setVisibility(View.GONE);
                    submitButton.setEnabled(true);
                    AppUtils.showMessageDialog(SelfHostActivity.this, errorMsg, false);
                } else {

                    preferences.putString2("sss", resp.sss);
                    String apolloUrl = resp.apollo + "/graphql";

                    preferences.putString2("au", apolloUrl);
                    initServices();
                    readPhoneStateAndLogin();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                submitButton.setEnabled(true);
                AppUtils.showMessageDialog(SelfHostActivity.this, "Self Host url not coming", false);
            }

        }

    }

    /**
     * Fetches a public IP echo page with jsoup after a network error. A non-200 status or an
     * IOException yields null.
     */
    public class PublicIpLookupTask extends AsyncTask<Void, Void, org.jsoup.nodes.Document> {
        @Override
        protected org.jsoup.nodes.Document doInBackground(Void... voids) {
            try {
                String publicIp = "https://ipv4.jsonip.com/";
                Connection.Response result = Jsoup.connect(publicIp)
                        .ignoreContentType(true)
                        .userAgent("Mozilla/5.0")
                        .execute();
                if (HttpURLConnection.HTTP_OK == result.statusCode()) {
                    org.jsoup.nodes.Document html = result.parse();
                    return html;
                } else {
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(org.jsoup.nodes.Document html) {
            super.onPostExecute(html);
            progressBar.setVisibility(View.GONE);

            submitButton.setVisibility(View.VISIBLE);
            submitButton.setEnabled(true);

            // Cancels any host lookup still running so that its result cannot start another login
            // after this error.
            if (hostLookupTask != null && !hostLookupTask.isCancelled())
                hostLookupTask.cancel(true);

            if (html != null) {
                try {
                    // The page's text must be a JSON object with an ip string; otherwise the
                    // not-found message is shown.
                    JSONObject jsonObject = new JSONObject(html.text());
                    String publicIP = jsonObject.getString("ip");
                    AppUtils.showMessageDialog(SelfHostActivity.this, "Network Error || IP: " + publicIP, false);

                } catch (JSONException e) {
                    AppUtils.showMessageDialog(SelfHostActivity.this, "Network Error || IP not found", false);
                }

            } else {
                AppUtils.showMessageDialog(SelfHostActivity.this, "Network Error || IP not found", false);
            }
        }
    }
}
