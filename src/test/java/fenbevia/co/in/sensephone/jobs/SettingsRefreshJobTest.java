/*
 * Runs SettingsRefreshJob as a service against the server from SignedIn and reads back what it
 * stored. setUp starts a fresh server with the user's token and preferences for every test, and
 * tearDown stops it. Each test puts a settings document for user 41, starts the job with null
 * JobParameters and waits, because the work finishes on another thread.
 */
package fenbevia.co.in.sensephone.jobs;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * The settings refresh job of a logged-in user against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRefreshJobTest {

    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshStoresTheSettingsTheServerNowHands() {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("companyID", 7);
        settings.put("adminName", "Ravi");
        settings.put("taskGeofenceRadius", 350.0);
        settings.put("expenseCategories", java.util.List.of("Food", "Fuel"));
        settings.put("empName", "Asha Rao");
        settings.put("currencyCode", "INR");
        settings.put("dayPenalty", 3);
        settings.put("isOdometerOcrEnable", 1);
        settings.put("isOTPVerificationEnableForOrders", 1);
        settings.put("isLeavesV2Enabled", 1);
        settings.put("foregroundUpdateSec", 60);
        settings.put("customEntityMigrationPhase", 2);
        settings.put("geofences", java.util.List.of("_p~iF~ps|U_ulLnnqC_mqNvxq`@"));
        settings.put("authorisation", Map.of("tasksNavigation", 1));
        // Stored under user 41, the user SignedIn signs in, so the job's request for the signed-in
        // user returns this map.
        server.putSettings(41, settings);

        SettingsRefreshJob job = Robolectric.setupService(SettingsRefreshJob.class);
        // true means the job is still working in the background, so the checks below must wait for
        // it to finish.
        assertTrue(job.onStartJob(null));

        // Waits for the shadow to record that the job finished, not for any single preference.
        DashboardHost.waitUntil(() -> shadowOf(job).getIsJobFinished());
        // Long server keys are stored under short preference keys; for example, companyID 7 is
        // read back as ci.
        assertEquals(7, prefs.getInt("ci", -1));
        assertEquals("Ravi", prefs.getString("an", null));
        // Read back as a float, and the zero delta requires exactly 350.
        assertEquals(350f, prefs.getFloat("tgr", 0f), 0f);
        // the expense form's categories come from here
        org.junit.Assert.assertArrayEquals(new String[]{"Food", "Fuel"}, prefs.getEckValues());
        // each value under the name its screens read it by
        assertEquals("Asha Rao", prefs.getString("en", null));
        // currencyCode INR is read back as the rupee sign prefix.
        assertEquals("\u20b9", app.util.AppUtils.getCurrencyPrefix(RuntimeEnvironment.getApplication()));
        assertEquals(3, app.util.AppUtils.getDayPenalty(prefs));
        // isOdometerOcrEnable 1 is read back through isPhotoVerificationEnabled.
        assertTrue(app.util.AppUtils.isPhotoVerificationEnabled(prefs));
        assertTrue(prefs.getBoolean("ovfo", false));
        assertTrue(prefs.getBoolean("ilv2e", false));
        // foregroundUpdateSec 60 is stored in milliseconds, 60 × 1000 = 60000; reading the default
        // 300000 would show nothing was stored.
        assertEquals(60000, prefs.getInt("fuf", 300000));
        assertEquals(2, prefs.getInt("cemp", 0));
        assertTrue(app.util.AppUtils.hasSavedForms(prefs));
        // The nested authorisation map's tasksNavigation 1 is read back as task navigation
        // enabled.
        assertTrue(app.util.AppUtils.isTasksNavigationEnabled(prefs));
    }

    @Test
    public void userTheServerRemovedIsLoggedOut() {
        Map<String, Object> settings = new LinkedHashMap<>();
        // A settings document with only removeUser set.
        settings.put("removeUser", 1);
        server.putSettings(41, settings);

        Robolectric.setupService(SettingsRefreshJob.class).onStartJob(null);

        // Waits for the stored user id to fall to -1 rather than for the job to finish; the token
        // must be gone as well.
        DashboardHost.waitUntil(() -> prefs.getUserId() == -1);
        assertEquals(null, prefs.getString("token", null));
    }

}
