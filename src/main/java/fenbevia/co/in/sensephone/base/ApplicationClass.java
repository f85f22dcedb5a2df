/*
 * Sets up the app process on start: it creates the preferences, a shared thread pool and three
 * dependency components, then configures push notifications and crash reporting. The same pool
 * backs WorkManager through getWorkManagerConfiguration and is handed to other code through
 * getExecutor. handleNotificationOpened routes an opened push notification to a screen chosen from
 * its payload. The stored language is applied to the base context on attach and again on each
 * configuration change.
 */
package fenbevia.co.in.sensephone.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationOpenedResult;

import app.di.ApiClientComponentFactory;
import app.di.ApiClientFactory;
import app.di.AppComponent;
import app.di.AppInjector;
import di.AppModule;
import app.di.ClientComponent;
import app.di.RestClientComponent;
import app.di.RestClientComponentFactory;
import di.ServiceModule;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import fenbevia.co.in.sensephone.ui2.MessagesActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.SplashActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;

import app.permission.LocaleHelper;

import app.util.AppUtils;
import app.util.SensephonePreferences;

public class ApplicationClass extends Application implements androidx.work.Configuration.Provider {

    private ClientComponent activityComponent;
    private RestClientComponent serviceComponent;
    private AppInjector appComponent;
    private SensephonePreferences preferences;
    private ThreadPoolExecutor executor;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an Activity from the Application context.
     * CLEAR_TASK drops all existing activities, so login becomes the only screen.
     */
    private void startLoginActivity() {
        Intent loginIntent = new Intent(ApplicationClass.this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
    }

    /**
     * The file from AppUtils.getLogFile is created only if it is missing. An IOException is
     * swallowed, so a failure leaves no file and reports nothing.
     */
    private void createMarkerFile() {
        File markerFile = AppUtils.getLogFile(this);
        if (!markerFile.exists()) {
            try {
                markerFile.createNewFile();
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Runs the file creation on the pool, off the main thread. executor must already exist, which
     * onCreate ensures.
     */
    private void createMarkerFileInBackground() {
        executor.execute(this::createMarkerFile);
    }

    /**
     * WorkManager shares the app's pool. This must not run before onCreate has built executor, or
     * the builder is given null.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setExecutor(executor).build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyStoredLanguage(base));
    }

    /**
     * Rebuilds the preferences and all three components, replacing the instances onCreate made.
     * The executor is left as it is.
     */
    public void initComponents() {
        preferences = new SensephonePreferences(this);
        appComponent = AppComponent.newBuilder()
                .module(new AppModule(this, preferences))
                .build();
        serviceComponent = RestClientComponentFactory.builder()
                .module(new ServiceModule(this))
                .build();
        activityComponent = ApiClientComponentFactory.builder()
                .module(new ApiClientFactory(this))
                .build();
    }

    public ClientComponent getActivityComponent() {
        return activityComponent;
    }

    public AppInjector getAppComponent() {
        return appComponent;
    }

    public SensephonePreferences getPreferences() {
        return preferences;
    }

    public RestClientComponent getServiceComponent() {
        return serviceComponent;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * The checks run in order: no additional data opens the splash screen, a channelID opens that
     * message channel and returns, and otherwise the integer ACTION picks the target. A missing
     * key falls back to 0 or an empty string.
     */
    public void handleNotificationOpened(OSNotificationOpenedResult result) {
        JSONObject payLoad = result.getNotification().getAdditionalData();
        if (payLoad == null) {
            Intent entryIntent = new Intent(this, SplashActivity.class);
            entryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(entryIntent);
            return;
        }
        int ACTION = 0;
        String entity = "";
        String id = "";
        String date = "";
        try {
            if (payLoad.has("channelID")) {
                id = payLoad.has("channelID") ? payLoad.getString("channelID") : "";
                Log.d("ApplicationClass", "====================ChannelID ====================" + id);
                // getBoolean throws if isOnlyUser is missing or not boolean, and the catch below
                // only prints it. ACTION then stays 0 and nothing opens, so a payload of just
                // {"channelID":"c1"} opens no screen.
                MessagesActivity.start(this, id, Intent.FLAG_ACTIVITY_NEW_TASK, null, payLoad.getBoolean("isOnlyUser"));
                return;
            }
            ACTION = payLoad.has("ACTION") ? payLoad.getInt("ACTION") : 0;
            id = payLoad.has("id") ? payLoad.getString("id") : "";
            entity = payLoad.has("entity") ? payLoad.getString("entity") : "";
            date = payLoad.has("date") ? payLoad.getString("date") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Values other than 1 to 4 fall through the switch without opening anything.
        if (ACTION != 0) {
            switch (ACTION) { // NOTIFICATION types
                case 1: // OPEN HOME PAGE
                    Intent homeIntent = new Intent(this, NewUnoloDashboardMainActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.putExtra("navToTask", "TaskDefault");
                    startActivity(homeIntent);
                    break;
                case 2: // OPEN SETUP PAGE
                    preferences.setBackgroundServiceStarted(false);
                    Intent setupIntent = new Intent(this, SetupActivity.class);
                    setupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(setupIntent);
                    break;
                case 3: // OPEN PLAY STORE PAGE
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=fenbevia.co.in.sensephone"));
                    startActivity(browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Removes the "ci" preference, calls startLocationService with false and "EDA",
                // then opens login 500 ms later. Handler() binds to the calling thread's Looper,
                // so the caller's thread must have one.
                case 4:
                    preferences.removeKey("ci");
                    AppUtils.startLocationService(ApplicationClass.this, false, "EDA");
                    new Handler().postDelayed(this::startLoginActivity, 500);
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored language after each configuration change; the returned context is
        // discarded.
        LocaleHelper.applyStoredLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new SensephonePreferences(this);
        // 4 core threads and 15 at most; threads above the core count idle out after 10 seconds. A
        // fifth thread starts only once the 128-slot queue is full. With 15 threads busy and the
        // queue full, further tasks are rejected with an exception.
        executor = new ThreadPoolExecutor(4, 15, 10, TimeUnit.SECONDS, new ArrayBlockingQueue<>(128));
        appComponent = AppComponent.newBuilder()
                .module(new AppModule(this, preferences))
                .build();
        serviceComponent = RestClientComponentFactory.builder()
                .module(new ServiceModule(this))
                .build();
        activityComponent = ApiClientComponentFactory.builder()
                .module(new ApiClientFactory(this))
                .build();

        // initWithContext precedes the other OneSignal calls, and opened notifications go to
        // handleNotificationOpened.
        OneSignal.initWithContext(this);
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.setAppId("ONESIGNAL_APP_ID");
        OneSignal.setNotificationOpenedHandler(this::handleNotificationOpened);


        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);
        createMarkerFileInBackground();
    }
}
