/*
 * Starts WorkManager through DashboardHost and runs the real launch path, AppUtils.initOnLaunch,
 * then polls for the effects of the workers it schedules. The settings-status test seeds the stub
 * server's compliance store and releases that worker's constraints by name. The purge test seeds
 * the location table on its own executor first. All database reads go through that executor or
 * DashboardHost.offMain, never the main thread.
 */
package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Location;
import stubs.server.AppServer;

/**
 * The compliance workers the launch schedules. Once online, the settings-status report
 * keeps the server's count of days with bad app and location settings; the purge, which needs no
 * connection, drops fixes older than a week and keeps the recent ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchWorkersTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences prefs;
    private ExecutorService dbThread;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
        dbThread = Executors.newSingleThreadExecutor();
        // WorkManager has to be started before initOnLaunch enqueues anything, otherwise the
        // launch's scheduling has no manager to go to.
        DashboardHost.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        dbThread.shutdownNow();
    }

    @Test
    public void theSettingsStatusReportKeepsTheServersBadSettingCounts() throws Exception {
        Map<String, Object> compliance = new LinkedHashMap<>();
        compliance.put("consecutiveBadAppSetting", 2);
        compliance.put("consecutiveBadLocationSetting", 3);
        compliance.put("lastDate", "2026-12-13");
        // The compliance record is stored under key "41" with counts 2 and 3 and a lastDate. The
        // report is expected to copy them into "ass", "lss" and "sld".
        server.store().put("compliance", "41", compliance);

        AppUtils.initOnLaunch(app);
        // Only the worker named "AppSettingStatusWorker" gets its constraints met, standing for
        // the device coming online.
        DashboardHost.meetConstraints("AppSettingStatusWorker");

        // Polls until "sld" holds the server's lastDate, and only then checks the two counts.
        DashboardHost.waitUntil(() -> "2026-12-13".equals(prefs.getString("sld", null)));
        assertEquals(2, prefs.getInt("ass", -1));
        assertEquals(3, prefs.getInt("lss", -1));
    }

    @Test
    public void theLaunchsPurgeDropsFixesOlderThanAWeek() throws Exception {
        long now = System.currentTimeMillis();
        // The two fixes are eight and six days old, on either side of the one-week cut-off; all
        // other constructor arguments are the same for both.
        Location old = new Location(12.97, 77.59, now - 8 * 86_400_000L, 12f, 0, 0f, 0f, 0L, 0, 1);
        Location recent = new Location(12.98, 77.60, now - 6 * 86_400_000L, 12f, 0, 0f, 0f, 0L, 0, 1);
        AppDatabase db = AppDatabase.getInstance(app);
        // get() blocks until both upserts are done, so the purge started by the launch sees both
        // rows.
        dbThread.submit(() -> {
            db.locationDao().upsertLocation(old);
            db.locationDao().upsertLocation(recent);
        }).get();

        AppUtils.initOnLaunch(app);

        // No constraints are met here, because the purge is expected to run with no connection.
        // The count is read off the main thread, since Room rejects main-thread queries by
        // default.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.locationDao().getAllUnsyncedLocation().size()) == 1);
        // The surviving row's timestamp must be the six-day-old fix's.
        assertEquals(recent.ts, dbThread.submit(() -> db.locationDao().getAllUnsyncedLocation().get(0).ts).get().longValue());
    }
}
