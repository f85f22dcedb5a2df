package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.di.ApiClientFactory;
import app.field.EventLog;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppEvent;
import stubs.server.AppServer;
import upload.UploadResult;

/**
 * Background tracking records app events (service start, location availability, task removal) in
 * the AppEvent table; the event uploader sends them with insert_event_data_batch and writes them
 * back as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventSenderTest {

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
    public void unsyncedEventsReachTheServerAndAreStoredAsSynced() throws Exception {
        AppEventDao dao = AppDatabase.getInstance(app).appEventDao();
        AppEvent event = new AppEvent();
        event.eti = 13;
        event.po = 1;
        event.ts = 1765700000000L;
        dbThread.submit(() -> dao.insertAppEvent(event)).get();

        ApolloClient client = new ApiClientFactory(app).provideApiClient();
        AppEventSender sender = new AppEventSender(client, dbThread, dao, app);
        List<AppEvent> unsynced = dbThread.submit(dao::getAllUnsyncedEventData).get();
        assertEquals(1, unsynced.size());
        List<EventLog> logs = new ArrayList<>();
        for (AppEvent e : unsynced) logs.add(sender.toUploadModel(e));

        Task<UploadResult> upload = sender.uploadTask(logs);
        waitFor(upload);

        assertTrue(String.valueOf(upload.getException()), upload.isSuccessful());
        assertNull(upload.getResult().getErrors());
        assertEquals(Collections.emptyList(), upload.getResult().getFailedIds());
        List<Map<String, Object>> stored = server.store().list("event", r -> true);
        assertEquals(1, stored.size());
        assertEquals(event.id, stored.get(0).get("id"));
        assertEquals(13, ((Number) stored.get(0).get("eventTypeID")).intValue());

        for (AppEvent e : unsynced) e.markSynced();
        sender.saveSynced(unsynced);
        assertEquals(0, dbThread.submit(dao::getAllUnsyncedEventData).get().size());
    }

    @Test
    public void anUploadTheServerRefusesFailsTheTask() throws Exception {
        new SensephonePreferences(app).putString2("token", "expired");
        AppEventDao dao = AppDatabase.getInstance(app).appEventDao();
        AppEventSender sender = new AppEventSender(new ApiClientFactory(app).provideApiClient(), dbThread, dao, app);
        AppEvent event = new AppEvent();
        event.eti = 14;
        event.ts = 1765700000000L;

        Task<UploadResult> upload = sender.uploadTask(Collections.singletonList(sender.toUploadModel(event)));
        waitFor(upload);

        assertTrue(upload.isComplete());
        assertFalse(upload.isSuccessful());
        assertEquals(0, server.store().list("event", r -> true).size());
    }

    private static void waitFor(Task<?> task) throws InterruptedException {
        DashboardHost.waitUntil(task::isComplete);
    }
}
