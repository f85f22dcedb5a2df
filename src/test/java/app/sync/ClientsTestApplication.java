package app.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import fenbevia.co.in.sensephone.base.ApplicationClass;

/**
 * The app as a device starts it: the manifest's start hook (MyFBProvider, which sets Firebase up)
 * runs before the application's onCreate, and Firebase sessions' lifecycle service takes the
 * messages it is sent.
 */
public class ClientsTestApplication extends ApplicationClass {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        getContentResolver().acquireContentProviderClient("fenbevia.co.in.sensephone.myfbprovider").close();
        super.onCreate();
    }
}
