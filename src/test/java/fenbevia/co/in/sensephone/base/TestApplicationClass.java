/*
 * Resets process-wide singletons and wires the fakes before the real onCreate runs. In onCreate
 * the singletons are cleared first, so nothing built during startup reuses the previous test's
 * objects. The crash handler and service binding are installed next, and the provider is touched
 * before super.onCreate.
 */
package fenbevia.co.in.sensephone.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.reflect.Field;

import fenbevia.co.in.sensephone.db.AppDatabase;

/**
 * The application as a device starts it, for Robolectric (which picks Test + the manifest's
 * application class by name): the manifest's start hook MyFBProvider, which sets Firebase up,
 * runs before onCreate. Robolectric creates a provider only on first use, so it is used first
 * here. Firebase sessions binds to its lifecycle service; Robolectric binds services to nothing,
 * so the binding gets a messenger that takes its messages. Each test's application starts with its
 * own empty database, as a fresh install does: the process-wide database of the previous test is
 * forgotten, and so is the process-wide view-model factory, which holds the previous
 * test's application (and through it that database). The realtime database stand-in, one tree per
 * process, starts empty too, and the Firebase sign-in stand-in signed out.
 */
public class TestApplicationClass extends ApplicationClass {
    @Override
    public void onCreate() {
        // Runs first, so the provider and super.onCreate both create new instances instead of
        // reusing the previous test's.
        freshDatabase();
        // On a device the platform's handler ends the app's process after Crashlytics has seen an
        // uncaught exception; without one, Crashlytics ends the JVM, and with it every later test.
        // Here the exception of a background thread is printed and the test run goes on.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Installed only when no default handler exists, so a handler set earlier in the
            // process is left in place. The printed trace is then the only record of the failure.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught exception on " + thread);
                e.printStackTrace();
            });
        }
        // The binder belongs to a Messenger whose plain Handler on the main looper does not
        // override handleMessage, so messages sent to it are accepted and ignored.
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // Acquiring a client makes Robolectric create the provider and run its onCreate; the
        // client is closed at once, since only that creation is wanted.
        getContentResolver().acquireContentProviderClient("fenbevia.co.in.sensephone.myfbprovider").close();
        super.onCreate();
    }

    private static void freshDatabase() {
        try {
            // A renamed private field raises a reflective exception, rethrown below as
            // IllegalStateException, so application start fails outright instead of carrying state
            // between tests.
            Field instance = AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // Not closed: the previous test's background work may still be finishing on it.
            instance.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field realtime = FirebaseDatabase.class.getDeclaredField("instance");
            realtime.setAccessible(true);
            realtime.set(null, null);
            // Clears both the sign-in instance and its custom token verifier, so a verifier set by
            // SignedIn.toFirebase does not reach the next test.
            for (String signIn : new String[]{"instance", "customTokenVerifier"}) {
                Field field = FirebaseAuth.class.getDeclaredField(signIn);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
