/*
 * Covers two watchdogs that restart location tracking: the ServiceCheckerAlarm receiver and the
 * ServiceCheckerJob. setUp grants location permissions and stores a logged-in user 41 who wants
 * updates, so both have a reason to restart tracking. nextTrackingStart scans the recorded service
 * starts for the tracking service's class name. The job test shows the order the job needs: no
 * start happens until the background-service-started flag is set.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.jobs.ServiceCheckerJob;

/**
 * The older watchdogs restart tracking that died for a logged-in user who wants it on; the
 * job also waits until the setup started the background service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCheckerAlarmTest {

    /**
     * Compared as a plain class name string against each started intent's component.
     */
    private static final String TRACKING = "fenbevia.co.in.sensephone.service.LocationUpdatesService";

    private Application app;
    private SensephonePreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        prefs = new SensephonePreferences(app);
        prefs.putInt2("user", 41);
        // The key is used exactly as spelled; a different spelling would be a different
        // preference.
        prefs.putBoolean2("requesting_locaction_updates", true);
    }

    @Test
    public void theAlarmRestartsTrackingThatDied() {
        new ServiceCheckerAlarm().onReceive(app, new Intent());

        Intent started = nextTrackingStart();
        assertEquals(TRACKING, started.getComponent().getClassName());
        // The restart must carry the boolean extra sie set to true; the default false makes a
        // missing extra fail the test.
        assertTrue(started.getBooleanExtra("sie", false));
    }

    @Test
    public void theJobRestartsTrackingOnlyOnceTheSetupStartedTheService() {
        ServiceCheckerJob job = Robolectric.setupService(ServiceCheckerJob.class);

        // onStartJob is called directly with null parameters.
        job.onStartJob(null);
        // Before the flag is set, no tracking start may be recorded.
        assertNull(nextTrackingStart());

        prefs.setBackgroundServiceStarted(true);
        job.onStartJob(null);
        assertEquals(TRACKING, nextTrackingStart().getComponent().getClassName());
    }

    /** The next start of the tracking service; the app's start also starts library services. */
    private Intent nextTrackingStart() {
        // Each call consumes the starts it reads, so a later call sees only newer starts. Other
        // services are skipped, and null is returned when no tracking start is left, which the job
        // test's assertNull relies on.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !TRACKING.equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }
}
