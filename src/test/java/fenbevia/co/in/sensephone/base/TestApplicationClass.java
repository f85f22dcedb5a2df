package fenbevia.co.in.sensephone.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

/**
 * The application as a device starts it, for Robolectric (which picks Test + the manifest's
 * application class by name): the manifest's start hook MyFBProvider, which sets Firebase up,
 * runs before onCreate. Robolectric creates a provider only on first use, so it is used first
 * here. Firebase sessions binds to its lifecycle service; Robolectric binds services to nothing,
 * so the binding gets a messenger that takes its messages.
 */
public class TestApplicationClass extends ApplicationClass {
    @Override
    public void onCreate() {
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        getContentResolver().acquireContentProviderClient("fenbevia.co.in.sensephone.myfbprovider").close();
        super.onCreate();
    }
}
