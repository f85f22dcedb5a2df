/*
 * Runs the tracking watchdog worker once per test and inspects the service start requests
 * Robolectric records for the application. setUp grants location permissions and turns attendance
 * on, so only the presence of "user" differs between the two tests.
 */
package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

import app.util.SensephonePreferences;

/**
 * The tracking watchdog restarts the tracking service when it is not running while the logged-in
 * user's attendance keeps tracking on; with nobody logged in it starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCheckerWorkerTest {

    private Application app;
    private SensephonePreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine and background location are both granted, so a missing permission cannot be what
        // stops a restart.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        prefs = new SensephonePreferences(app);
        // Attendance is on before each test; the test then sets or removes "user".
        prefs.setAttendanceState(true, app);
    }

    /**
     * Each run uses a new single-thread executor and calls doWork synchronously on the test
     * thread.
     */
    private ListenableWorker.Result runWatchdog() {
        return TestWorkerBuilder.from(app, ServiceCheckerWorker.class, Executors.newSingleThreadExecutor())
                .build()
                .doWork();
    }

    @Test
    public void stoppedTrackingIsRestartedFromOutside() {
        // Any logged-in user id works; 41 is only required to be present.
        prefs.putInt2("user", 41);

        assertEquals(ListenableWorker.Result.success(), runWatchdog());

        // getNextStartedService hands back and removes the oldest recorded start request, so this
        // is the first service the watchdog started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("fenbevia.co.in.sensephone.service.LocationUpdatesService",
                started.getComponent().getClassName());
        // The start intent must carry the boolean extra "sie" set to true; false is the default,
        // so a missing extra fails.
        assertTrue(started.getBooleanExtra("sie", false));
    }

    @Test
    public void nothingStartsWithoutALoggedInUser() {
        // With "user" removed, the watchdog must still report success but start nothing.
        prefs.removeKey("user");

        assertEquals(ListenableWorker.Result.success(), runWatchdog());

        assertNull(shadowOf(app).getNextStartedService());
    }
}
