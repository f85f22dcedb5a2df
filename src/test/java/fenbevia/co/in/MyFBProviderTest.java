/*
 * Checks that reaching the app's own content provider authority sets up the default FirebaseApp
 * from the options built into the app, expecting the project id local-project.
 */
package fenbevia.co.in;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFBProviderTest {

    /**
     * Robolectric creates a manifest provider on first use of its authority (a device does it
     * before the application starts).
     */
    @Test
    public void startHookInitializesFirebaseFromTheAppsOwnOptions() {
        Application app = RuntimeEnvironment.getApplication();
        // The client is closed at once, because asking for it is enough to create the provider and
        // run its start hook.
        app.getContentResolver().acquireContentProviderClient("fenbevia.co.in.sensephone.myfbprovider").close();

        assertEquals("local-project", FirebaseApp.getInstance().getOptions().getProjectId());
    }
}
