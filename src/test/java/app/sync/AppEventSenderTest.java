/*
 * Records one AppEvent through AppEventRepository and waits until it shows up among the unsynced
 * events. It then passes that list to syncAppEvents, whose returned Play services Task is polled
 * until complete. With the signed-in token, the task yields the number of events accepted, the
 * event reaches the server with its type, and the row then leaves the unsynced list. With a token
 * the server refuses, the task fails and the row stays queued.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.AppEvent;
import stubs.server.AppServer;

/**
 * Background tracking records app events (service start, location availability, task removal)
 * through AppEventRepository; the sync hands the unsynced ones to syncAppEvents, which sends them
 * with AppEventSender (insert_event_data_batch) and marks the accepted rows synced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class AppEventSenderTest {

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

    /** Stores an event as the tracking does and runs the sync's upload of the unsynced events. */
    private Task<Integer> recordAndSync(AppEventRepository repository, int type) {
        // Only eti is checked later, as eventTypeID on the server; the other fields hold fixed
        // values.
        AppEvent event = new AppEvent();
        event.eti = type;
        event.po = 1;
        event.ts = 1765700000000L;
        // The save completes asynchronously, so the next line polls until exactly one unsynced
        // event exists before the list is read.
        repository.saveAppEvent(event);
        DashboardHost.waitUntil(() -> DashboardHost.offMain(repository::getUnsyncedAppEvents).size() == 1);
        // The list passed in is the one the wait has just confirmed to hold one entry, read again
        // off the main thread.
        Task<Integer> upload = repository.syncAppEvents(DashboardHost.offMain(repository::getUnsyncedAppEvents));
        // isComplete turns true on both success and failure, so each test checks getResult or
        // isSuccessful itself.
        DashboardHost.waitUntil(upload::isComplete);
        return upload;
    }

    @Test
    public void unsyncedEventsReachTheServerAndAreStoredAsSynced() {
        AppEventRepository repository = new AppEventRepository(app);

        Task<Integer> upload = recordAndSync(repository, 13);

        // The result is 1, the count of events sent for the single event recorded.
        assertEquals(Integer.valueOf(1), upload.getResult());
        List<Map<String, Object>> stored = server.store().list("event", r -> true);
        assertEquals(1, stored.size());
        assertEquals(13, ((Number) stored.get(0).get("eventTypeID")).intValue());
        // Marking the row synced is polled for rather than asserted at once, because it may happen
        // after the task completes.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(repository::getUnsyncedAppEvents).isEmpty());
    }

    @Test
    public void anUploadTheServerRefusesFailsAndTheEventStaysQueued() {
        // The token is replaced before the repository is built, so the upload carries a token the
        // server rejects.
        new SensephonePreferences(app).putString2("token", "expired");
        AppEventRepository repository = new AppEventRepository(app);

        Task<Integer> upload = recordAndSync(repository, 14);

        assertFalse(upload.isSuccessful());
        assertEquals(0, server.store().list("event", r -> true).size());
        assertEquals(1, DashboardHost.offMain(repository::getUnsyncedAppEvents).size());
    }
}
