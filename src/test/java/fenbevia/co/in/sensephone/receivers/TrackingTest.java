/*
 * Feeds fixes to the app's location broadcast the way the fused client would. It copies the intent
 * saved in the pending intent from AppUtils.getLocationUpdatesPendingIntent and attaches a
 * LocationResult. The punched-in test sets a batch size and runs the launch setup that schedules
 * the upload. It checks that a repeated fix is stored once, then releases the
 * LocationDataSyncWorker's constraints and expects the row synced and on the server. The
 * punched-out test expects nothing stored.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import stubs.server.AppServer;

/**
 * While the user is punched in, a fix the fused location client delivers to the app's
 * location broadcast is stored, and the location upload the launch schedules sends it to the
 * server once online.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
        // Started before any test schedules work, so the upload initOnLaunch enqueues can later be
        // released with meetConstraints.
        DashboardHost.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Location fix(double lat, double lon) {
        // All fixes use the fused provider with 12 m accuracy; the upload test expects accuracy
        // 12.0 back from the server.
        return ShadowLocationServices.freshFix("fused", lat, lon, 12f);
    }

    /** What the fused client sends to the pending intent the app registers with it. */
    private void deliver(Location fix) {
        // The Intent copy constructor makes a new intent, so adding the result extra leaves the
        // pending intent's saved intent untouched.
        Intent intent = new Intent(shadowOf(AppUtils.getLocationUpdatesPendingIntent(app)).getSavedIntent());
        intent.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Collections.singletonList(fix)));
        app.sendBroadcast(intent);
        // Idling lets the receiver's work run before callers check the count.
        DashboardHost.idle();
    }

    private int unsynced() {
        // Counts rows not yet uploaded; the query runs off the main thread through
        // DashboardHost.offMain.
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).locationDao().getAllUnsyncedLocation().size());
    }

    @Test
    public void aFixWhilePunchedInIsStoredAndUploadedByTheLaunchsLocationSync() throws Exception {
        prefs.setAttendanceState(true, app);
        // fixes wait for the upload (the settings' batch size, "lsf"), so none leaves before the sync
        prefs.putInt2("lsf", 5);
        // Runs the launch setup, which schedules the location upload the test releases later.
        AppUtils.initOnLaunch(app);

        Location fix = fix(12.9716, 77.5946);
        deliver(fix);
        // The fix is stored asynchronously, so the count is polled until it reaches 1.
        DashboardHost.waitUntil(() -> unsynced() == 1);
        // the same fix again (same time) is not stored a second time
        deliver(fix);
        // A row that must not appear gives nothing to poll for, so the test sleeps and idles, then
        // asserts that the count is still 1.
        Thread.sleep(500);
        DashboardHost.idle();
        assertEquals(1, unsynced());

        // Releases the worker's constraints so it runs now; afterwards the unsynced count falls to
        // 0 and exactly one location record is on the server.
        DashboardHost.meetConstraints("LocationDataSyncWorker");
        DashboardHost.waitUntil(() -> unsynced() == 0);
        assertEquals(1, server.store().list("location", r -> true).size());
        Map<String, Object> uploaded = server.store().list("location", r -> true).get(0);
        assertEquals(12.9716, ((Number) uploaded.get("lat")).doubleValue(), 1e-6);
        assertEquals(12.0, ((Number) uploaded.get("accuracy")).doubleValue(), 1e-6);
    }

    @Test
    public void aFixWhilePunchedOutIsNotStored() throws Exception {
        prefs.setAttendanceState(false, app);

        deliver(fix(12.9716, 77.5946));
        // Same sleep-and-idle wait as for the repeated fix, since no row should ever appear.
        Thread.sleep(500);
        DashboardHost.idle();

        assertEquals(0, unsynced());
    }
}
