package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.di.ApiClientFactory;
import app.field.LocationEvent2;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.dao.LocationDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Location;
import stubs.server.AppServer;
import upload.UploadResult;

/**
 * A tracked fix is kept in the Location table once per timestamp; the location upload sends the
 * unsynced fixes with insert_location_batch and writes them back as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSyncRepositoryTest {

    private AppServer server;
    private Context app;
    private ExecutorService dbThread;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        dbThread = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        server.stop();
        dbThread.shutdownNow();
    }

    @Test
    public void aFixIsStoredOnceAndReachesTheServer() throws Exception {
        LocationDao dao = AppDatabase.getInstance(app).locationDao();
        Location fix = new Location(12.9716, 77.5946, 1765700000000L, 12f, 0, 1.5f, 90f, 300L, 0, 1);
        Location sameTime = new Location(12.9800, 77.6000, 1765700000000L, 40f, 0, 0f, 0f, 0L, 0, 1);
        assertFalse(dbThread.submit(() -> dao.upsertLocation(fix)).get());
        assertTrue(dbThread.submit(() -> dao.upsertLocation(sameTime)).get());

        LocationSyncRepository uploader = new LocationSyncRepository(
                new ApiClientFactory(app).provideApiClient(), dbThread, dao, app);
        List<Location> unsynced = dbThread.submit(dao::getAllUnsyncedLocation).get();
        assertEquals(1, unsynced.size());
        List<LocationEvent2> events = new ArrayList<>();
        for (Location l : unsynced) events.add(uploader.toUploadModel(l));

        Task<UploadResult> upload = uploader.uploadTask(events);
        DashboardHost.waitUntil(upload::isComplete);

        assertTrue(String.valueOf(upload.getException()), upload.isSuccessful());
        List<Map<String, Object>> stored = server.store().list("location", r -> true);
        assertEquals(1, stored.size());
        assertEquals(fix.id, stored.get(0).get("id"));
        assertEquals(12.9716, ((Number) stored.get(0).get("lat")).doubleValue(), 1e-9);
        assertEquals(12.0, ((Number) stored.get(0).get("accuracy")).doubleValue(), 1e-9);

        for (Location l : unsynced) l.markSynced();
        uploader.saveSynced(unsynced);
        assertEquals(0, dbThread.submit(dao::getAllUnsyncedLocation).get().size());
    }
}
