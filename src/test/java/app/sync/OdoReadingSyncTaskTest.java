package app.sync;

import static org.junit.Assert.assertEquals;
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
import app.field.ReadingEntry;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.OdoReading;
import stubs.server.AppServer;
import upload.UploadResult;

/**
 * An odometer reading saved locally reaches the server through insert_odometerReading_batch and
 * is then written back as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class OdoReadingSyncTaskTest {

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
    public void aReadingReachesTheServerAndIsMarkedSynced() throws Exception {
        OdometerDao dao = AppDatabase.getInstance(app).odometerDao();
        OdoReading reading = new OdoReading();
        reading.initialReading = 10250;
        reading.userConfirmedReading = 10251;
        reading.photoId = "photo-1";
        reading.ts = 1765700000000L;
        dbThread.submit(() -> dao.upsertOdoReading(reading)).get();

        OdoReadingSyncTask uploader = new OdoReadingSyncTask(
                new ApiClientFactory(app).provideApiClient(), dbThread, dao, app);
        List<OdoReading> unsynced = dbThread.submit(dao::getAllUnsyncedOdoReadings).get();
        assertEquals(1, unsynced.size());
        List<ReadingEntry> entries = new ArrayList<>();
        for (OdoReading r : unsynced) entries.add(uploader.toUploadModel(r));

        Task<UploadResult> upload = uploader.uploadTask(entries);
        DashboardHost.waitUntil(upload::isComplete);

        assertTrue(String.valueOf(upload.getException()), upload.isSuccessful());
        assertTrue(upload.getResult().getFailedIds().isEmpty());
        List<Map<String, Object>> stored = server.store().list("odometerReading", r -> true);
        assertEquals(1, stored.size());
        assertEquals(reading.id, stored.get(0).get("id"));
        assertEquals("photo-1", stored.get(0).get("photoID"));
        assertEquals(10251.0, ((Number) stored.get(0).get("userConfirmedReading")).doubleValue(), 1e-9);

        for (OdoReading r : unsynced) r.markSynced();
        uploader.saveSynced(unsynced);
        DashboardHost.waitUntil(() -> DashboardHost.offMain(dao::getAllUnsyncedOdoReadings).isEmpty());
        assertEquals(0, dbThread.submit(dao::getAllUnsyncedOdoReadings).get().size());
    }
}
