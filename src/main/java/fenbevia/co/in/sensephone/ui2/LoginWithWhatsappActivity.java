/*
 * Signs a user in from a link that carries a token, and also offers a help chat, self hosting and
 * login by id. The token from the launching link goes to the login presenter. On success the user
 * data is stored, Firebase is signed in with the returned token, and the user goes on to the
 * dashboard or setup; if "ci" is not yet stored, settings are loaded first. If the account already
 * exists, a dialog offers a device reset, which leads to OTP verification and then a second login
 * with the same token. A network error instead fetches the device's public IP and shows it.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import app.base2.BaseActivity;
import app.binding.LoginWithWhatsappBinding;
import com.google.firebase.database.DatabaseException;
import app.presenter.ResetDeviceView;
import app.presenter.ResetDevicePresenter;
import app.presenter.SettingsPresenter;
import app.presenter.SettingsView;
import app.presenter.LoginView;
import app.presenter.WhatsappLoginPresenter;
import app.sync.CustomEntityRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.Settings;
import fenbevia.co.in.sensephone.model.login.LoginResponse;
import fenbevia.co.in.sensephone.ui.SelfHostActivity;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

import network.RemoteDataSource;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class LoginWithWhatsappActivity extends BaseActivity implements LoginView, SettingsView, ResetDeviceView {


    SensephonePreferences prefs = null;
    WhatsappLoginPresenter loginPresenter = null;
    SettingsPresenter settingsPresenter = null;

    @Inject
    CustomEntityRepository settingsHelper;

    private FirebaseAuth firebaseAuth;
    /**
     * Request code for VerifyOTPActivity; onActivityResult retries login only when this code comes
     * back.
     */
    public static int otpRequestCode = 460;
    ResetDevicePresenter otpRequester;
    /**
     * Token from the launching link, kept across recreation through onSaveInstanceState so the OTP
     * round trip can reuse it.
     */
    String token;
    private LoginWithWhatsappBinding binding;

    /**
     * Fetches the device's public IPv4 address as JSON off the main thread so the network error
     * dialog can show it.
     */
    public class IpFetchTask extends AsyncTask<Void, Void, Document> {

        @Override
        protected Document doInBackground(Void... voids) {
            try {
                Connection.Response response = Jsoup.connect("https://ipv4.jsonip.com/").ignoreContentType(true).userAgent("Mozilla/5.0").execute();
                // Any status other than 200, or an IOException, yields null, and onPostExecute
                // reports that as IP not found.
                if (HttpURLConnection.HTTP_OK == response.statusCode()) {
                    return response.parse();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Document f) {
            super.onPostExecute(f);
            // binding is nulled in onDestroy, so a result that arrives after the screen is gone is
            // dropped.
            if (binding == null) {
                return;
            }
            binding.signInPB.setVisibility(View.GONE);
            if (f != null) {
                try {
                    // A body without an "ip" field throws JSONException and falls back to the
                    // not-found message.
                    JSONObject jsonObject = new JSONObject(f.text());
                    String ip = jsonObject.getString("ip");
                    AppUtils.showMessageDialog(LoginWithWhatsappActivity.this, "Network Error || IP: " + ip, false);
                } catch (JSONException e) {
                    AppUtils.showMessageDialog(LoginWithWhatsappActivity.this, "Network Error || IP not found", false);
                }
            } else {
                AppUtils.showMessageDialog(LoginWithWhatsappActivity.this, "Network Error || IP not found", false);
            }
        }
    }

    /**
     * Builds a cancelable dialog from dialog_simple with a transparent window background; pressing
     * its button starts a device reset through retryOtp.
     */
    private void showDialog(String title, String msg1, String msg2, String button) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // to set layout
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_simple, null);
        // to clear previous background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView tv_msg1 = (TextView) view.findViewById(R.id.tv_label);
        TextView tv_msg2 = (TextView) view.findViewById(R.id.tv_msg);

        Button bt_positive = (Button) view.findViewById(R.id.bt_positive);

        tv_msg1.setText(msg1);
        tv_msg2.setText(msg2);
        bt_positive.setVisibility(View.VISIBLE);
        bt_positive.setText(button);
        dialog.show();
        bt_positive.setOnClickListener(view1 -> retryOtp(dialog, view1));
    }

    private void routeAfterLogin() {
        // A stored "ci" of 0 or more goes straight to routing; otherwise, for a known user,
        // settings are loaded and showSettings does the routing. If neither holds, nothing happens
        // here.
        if (prefs.getInt("ci", -1) > -1) {
            openDashboardOrSetup();
        } else if (prefs.getUserId() != -1) {
            settingsPresenter.loadSettings();
        }
    }

    /**
     * The package counts as installed whenever the package manager returns its info;
     * NameNotFoundException means it is not installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void retryOtp(Dialog dialog, View view) {
        binding.signInPB.setVisibility(View.VISIBLE);
        dialog.cancel();
        // The reset result arrives in onResetSuccess, which opens OTP verification.
        otpRequester.resetDevice(token, null);
    }

    private void onFirebaseSignInComplete(Task task) {
        // An unsuccessful sign-in shows a message and closes this screen.
        if (task.isSuccessful()) {
            routeAfterLogin();
        } else {
            AppUtils.showMessageResource(LoginWithWhatsappActivity.this, R.string.unable_to_signin_firebase, true);
            finish();
        }
    }

    private void onFirebaseSignInFailed(Exception e) {
        AppUtils.showMessageDialog(LoginWithWhatsappActivity.this,
                getString(R.string.exception_occured_while_signing_in_to_firebase) + e.getMessage() + ")", true);
        finish();
    }

    private void openSelfHost(View view) {
        Intent selfhost = new Intent(this, SelfHostActivity.class);
        // Using a new task together with clear task removes this screen and anything below it from
        // the back stack.
        selfhost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(selfhost);
    }

    private void openWhatsappChat(View view) {
        boolean isPmIsInstalled = isPackageInstalled("com.whatsapp");
        boolean isWaIsInstalled = isPackageInstalled("com.whatsapp.w4b");
        if (isPmIsInstalled || isWaIsInstalled) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                String advice = "Hi Examplesoft, help me sign in!";
                // The prefilled message is URL encoded so its spaces and punctuation survive in
                // the query string.
                String url = "https://api.whatsapp.com/send?phone=915550100123&text=" + URLEncoder.encode(advice, "UTF-8");
                // The regular app is preferred when both it and the business app are installed.
                if (isPmIsInstalled) {
                    intent.setPackage("com.whatsapp");
                } else {
                    intent.setPackage("com.whatsapp.w4b");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showMessageResource(this,
                    R.string.whatsapp_not_installed, false);
        }
    }

    private void openStartActivity(View view) {
        Intent start = new Intent(this, StartActivity.class);
        start.putExtra("lwu", true);
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(start);
    }

    private void openDashboardOrSetup() {
        // If the background service has started, the dashboard opens; otherwise setup opens.
        // Either way this screen finishes.
        if (prefs.isBackgroundServiceStarted()) {
            startActivity(new Intent(LoginWithWhatsappActivity.this, NewUnoloDashboardMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(LoginWithWhatsappActivity.this, SetupActivity.class));
            finish();
        }
    }

    private void verifyLogin(String token) {
        binding.signInPB.setVisibility(View.VISIBLE);
        binding.signInPB.setIndeterminate(true);
        // Stays -1 if the package info can't be read; a version name such as "2.5" is sent as 2.5.
        float versionName = -1;
        try {
            versionName = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }
        int sdkVersion = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String timeZone = TimeZone.getDefault().getID();
        loginPresenter.loginWithWhatsapp2(token, versionName, sdkVersion, manufacturer, model, timeZone);
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        // User data is stored before Firebase sign-in so that routeAfterLogin can read the user
        // id.
        prefs.putInt2("user", response.id);
        prefs.putString2("token", response.token);
        prefs.putString2("pp", response.photoPath);
        prefs.putString2("rmn", response.rmn);

        Task task = firebaseAuth.signInWithCustomToken(response.token);
        task.addOnCompleteListener(this, this::onFirebaseSignInComplete);
        task.addOnFailureListener(this, this::onFirebaseSignInFailed);
    }

    @Override
    public void onAccountExists(String msg) {
        binding.signInPB.setVisibility(View.GONE);
        showDialog(msg, getString(R.string.device_reset), getString(R.string.reset_device_dialog_msg), getString(R.string.reset_device));
    }

    @Override
    public void onNetworkError(String msg) {
        // The progress bar is left visible here; the IP task hides it in onPostExecute.
        new IpFetchTask().execute();
    }

    @Override
    public void onError(String error) {
        binding.signInPB.setVisibility(View.GONE);
        AppUtils.showMessageDialog(this, error, false);
    }

    @Override
    public void showError2(String errorMessage) {
        binding.signInPB.setVisibility(View.GONE);
        AppUtils.showMessageDialog(this, errorMessage, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked before login is retried with the
        // same token.
        if (requestCode == otpRequestCode && data != null) {
            verifyLogin(token);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginWithWhatsappBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        firebaseAuth = FirebaseAuth.getInstance();
        RemoteDataSource dataSource = new RemoteDataSource(getApplication());
        loginPresenter = new WhatsappLoginPresenter(this, dataSource);
        settingsPresenter = new SettingsPresenter(dataSource);
        ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
        settingsPresenter.attachView(this);
        otpRequester = new ResetDevicePresenter(dataSource);
        otpRequester.attach(this);
        prefs = ((ApplicationClass) (getApplicationContext())).getPreferences();

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String uriString = data.toString();
            Uri uri = Uri.parse(uriString);
            // Reads the token query parameter from the launching link and starts login straight
            // away.
            token = uri.getQueryParameter("token");
            verifyLogin(token);

        }

        // A saved token, when present, replaces the one read from the link, which keeps the OTP
        // flow's token after recreation.
        if (savedInstanceState != null) {
            String token = savedInstanceState.getString("token");
            if (token != null) this.token = token;
        }

        // setPersistenceEnabled throws DatabaseException once the database is already in use, for
        // example when this screen is created again, so that error is ignored.
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            FirebaseDatabase.getInstance().setPersistenceCacheSizeBytes(15000000);
        } catch (DatabaseException e) {

        }

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionNumber = pinfo.versionName;
            // Shows the version name with a "v" prefix, for example "v3.1".
            binding.appVersion.setText(new StringBuilder().append("v").append(versionNumber));
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.logMessage("LoginOptionActivity", "version name error " + e.getMessage(), this);
        }

        binding.btSelfHost.setOnClickListener(this::openSelfHost);
        binding.btWhatsappLogin.setOnClickListener(this::openWhatsappChat);
        binding.btLoginWithId.setOnClickListener(this::openStartActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("token", token);
    }

    @Override
    public void showError(String message) {
        AppUtils.showMessageDialog(this,
                getResources().getString(R.string.error_pulling_settings, message), true);
        // A settings load failure closes this screen after showing the message.
        finish();
    }

    @Override
    public void showSettings(Settings settings) {
        AppUtils.UserValidity userValidity = AppUtils.storeSettings(prefs, settings, this, settingsHelper);
        // An invalid user wipes all stored preferences, including the login data just written. Any
        // result other than valid or invalid leaves the screen as it is.
        if (userValidity == AppUtils.UserValidity.USER_INVALID) {
            binding.signInPB.setIndeterminate(false);
            binding.signInPB.setVisibility(View.GONE);
            prefs.edit().clear().apply();
            AppUtils.showMessageResource(this,
                    R.string.user_does_not_exist, false);
        } else if (userValidity == AppUtils.UserValidity.USER_VALID) {
            openDashboardOrSetup();
        }
    }

    @Override
    public void onResetSuccess(ResetDeviceResponse response, String name) {
        binding.signInPB.setVisibility(View.GONE);
        Intent intent = new Intent(this, VerifyOTPActivity.class);
        intent.putExtra("MobileNo", response.maskedMobileNumber);
        intent.putExtra("Token", token);
        // Started for a result so that onActivityResult can retry login once the OTP step returns.
        startActivityForResult(intent, otpRequestCode);

    }
}
