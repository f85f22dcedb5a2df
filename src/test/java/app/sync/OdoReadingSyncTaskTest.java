/*
 * Saves one odometer reading through OdometerRepository and waits for it to appear in the server's
 * odometerReading list. It then checks the stored fields and that OdometerDao no longer lists any
 * unsynced reading. The upload starts from the save alone; the test never calls a sync method
 * itself.
 */
package app.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.OdoReading;
import stubs.server.AppServer;

/**
 * An odometer reading saved through OdometerRepository (as the home screen does) reaches the
 * server through OdoReadingSyncTask (insert_odometerReading_batch) as soon as it is saved online,
 * and is then marked synced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class OdoReadingSyncTaskTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReadingReachesTheServerAndIsMarkedSynced() {
        OdometerDao dao = AppDatabase.getInstance(app).odometerDao();
        OdometerRepository repository = new OdometerRepository(app);
        OdoReading reading = new OdoReading();
        reading.initialReading = 10250;
        reading.userConfirmedReading = 10251;
        reading.photoId = "photo-1";
        reading.ts = 1765700000000L;
        // reading.id is never set by the test, so the later id comparison checks whatever value
        // the save left on this object.
        repository.saveOdoReading(reading);

        // Polls until exactly one record has landed; the list is fetched again below because the
        // lambda keeps no result.
        DashboardHost.waitUntil(() -> server.store().list("odometerReading", r -> true).size() == 1);
        List<Map<String, Object>> stored = server.store().list("odometerReading", r -> true);
        assertEquals(1, stored.size());
        assertEquals(reading.id, stored.get(0).get("id"));
        assertEquals("photo-1", stored.get(0).get("photoID"));
        // The server may keep the reading as an integer or a double, so it is read through Number
        // and compared as 10251.0 with a tiny tolerance.
        assertEquals(10251.0, ((Number) stored.get(0).get("userConfirmedReading")).doubleValue(), 1e-9);
        // Marking the row synced may trail the upload, so this is a second wait rather than an
        // immediate check.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(dao::getAllUnsyncedOdoReadings).isEmpty());
    }
}
