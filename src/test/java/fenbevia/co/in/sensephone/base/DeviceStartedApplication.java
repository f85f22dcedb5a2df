package fenbevia.co.in.sensephone.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * The app as a device starts it: the manifest's start hook (MyFBProvider, which sets Firebase up)
 * runs before the application's onCreate. Robolectric creates a provider only on first use, so
 * this application uses it first; the Firebase sessions service it binds to gets a messenger.
 */
public class DeviceStartedApplication extends ApplicationClass {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        getContentResolver().acquireContentProviderClient("fenbevia.co.in.sensephone.myfbprovider").close();
        super.onCreate();
    }
}
