/*
 * Saves a beat with two client visits through BeatRepository.saveBeatAsync while the "beat"
 * preference is 0. It then checks that the beat is stored on the phone as unsynced, that the
 * server never receives it and that the repository's sync status stays UNKNOWN. beatOfTwoClients
 * builds a new beat on each call, stamped with the current time and owner 41.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.schedule.SyncState;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import stubs.server.AppServer;

/**
 * BeatRepository against the stand-in server (the upload itself is tested through CreateBeatFragmentTest):
 * with beats not granted a saved beat stays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class BeatRepositoryTest {

    private AppServer server;
    private Application app;
    private SensephonePreferences preferences;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        preferences = new SensephonePreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both visits belong to beat-1 and use a 200 m radius, each with its own client ID and a
     * sequence of 1 or 2.
     */
    private static Beat beatOfTwoClients() {
        long now = System.currentTimeMillis();
        Beat beat = new Beat("beat-1", "Market Road", 0, now, now, null, null, null, false, 0, 1,
                null, 41, false, false, null, null, true);
        beat.getVisitList().add(new Visit("bv-1", "beat-1", null, null, "Kiran Stores", 1, "Market Road",
                null, 19.07, 72.87, 200, "c1", null, null, null, 1, now, now, 0, 1));
        beat.getVisitList().add(new Visit("bv-2", "beat-1", null, null, "Lotus Traders", 1, "Hill Road",
                null, 19.05, 72.83, 200, "c2", null, null, null, 2, now, now, 0, 1));
        return beat;
    }

    @Test
    public void withBeatsNotGrantedASavedBeatStaysOnThePhone() throws Exception {
        // This preference value is what the test varies: with it at 0, the save is expected to go
        // no further than the phone.
        preferences.putInt2("beat", 0);
        BeatRepository repository = new BeatRepository(app);

        // The save runs asynchronously, so the unsynced count is polled rather than read at once.
        repository.saveBeatAsync(beatOfTwoClients(), true);

        // Saved on the phone; no upload follows.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).beatDao().getAllUnSyncedBeats()).size() == 1);
        // An upload that never happens cannot be waited for, so the test sleeps for half a second
        // and then runs DashboardHost.idle before it checks the server.
        Thread.sleep(500);
        DashboardHost.idle();
        assertNull(server.store().get("beat", "beat-1"));
        // UNKNOWN shows that no sync was started, whether it would have succeeded or failed.
        assertEquals(SyncState.UNKNOWN, repository.getSyncStatusFlowReadOnly().getValue());
    }
}
