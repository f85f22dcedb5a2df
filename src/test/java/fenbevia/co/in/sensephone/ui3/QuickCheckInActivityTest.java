/*
 * Sets the user up signed in, punched in and with location granted, and simulates a GPS fix. It
 * then opens the quick check-in screen, waits for its done button, checks the check-in text, and
 * reads the stored locations back off the main thread. The location shadow in @Config takes the
 * place of the location services the screen calls.
 */
package fenbevia.co.in.sensephone.ui3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * With the user punched in, the quick check-in screen takes the current fix, shows the
 * user checked in and stores the fix as the screen's own location (source 2) for the upload.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLocationServices.class)
public class QuickCheckInActivityTest {

    private Application app;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        SignedIn.toFirebase();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The check-in under test is for a punched-in user, so that state is set before the screen
        // opens.
        SignedIn.punchedIn();

        // The location device: GPS on, with a fresh fix.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the fix is simulated, so the provider is on when the fix arrives.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = ShadowLocationServices.freshFix(LocationManager.GPS_PROVIDER, 19.0760, 72.8777, 6f);
        shadowOf(manager).simulateLocation(fix);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPunchedInUserChecksInAtTheCurrentFix() throws Exception {
        // Built with no extras; the screen's location comes from the simulated fix.
        QuickCheckInActivity activity = Robolectric.buildActivity(QuickCheckInActivity.class).setup().get();

        // The done button being enabled is the sign the wait uses that check-in has finished.
        DashboardHost.waitUntil(() -> activity.binding.doneBtn.isEnabled());
        assertEquals(activity.getString(R.string.checked_in), activity.binding.tvCheckingIn.getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));

        // The screen's own fix (source 2) is stored in the location table, which the upload sends
        // from (it may have gone up already: the user is signed in).
        DashboardHost.waitUntil(() -> locations().stream().anyMatch(l -> l.src == 2));
        fenbevia.co.in.sensephone.model.Location stored = locations().stream().filter(l -> l.src == 2).findFirst().get();
        // The stored latitude matches the simulated fix to within 1e-6 degrees.
        assertEquals(19.0760, stored.lat, 1e-6);
    }

    private List<fenbevia.co.in.sensephone.model.Location> locations() {
        // Passing 0 as the start covers every row, and the query runs off the main thread because
        // Room refuses main-thread queries by default.
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).locationDao().getAllLocationsSince(0));
    }
}
