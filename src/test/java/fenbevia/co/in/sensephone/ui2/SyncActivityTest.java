/*
 * Queues an offline punch in the app database, opens SyncActivity and presses its sync button,
 * which enqueues the one-time sync work. The test marks that work's constraints as met, then waits
 * for the punch to reach the server and for the pending count to drop. Last, it waits for the work
 * itself to finish. The database thread and WorkManager are set up in setUp, and tearDown stops
 * the server and the thread.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import datasync.DrawerSyncTest;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The older sync screen: it shows what waits to be uploaded (a punch queued offline here), and
 * its sync button runs the full sync, after which the punch has reached the server and the
 * screen counts nothing pending.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncActivityTest {

    private AppServer server;
    private Application app;
    private ExecutorService dbThread;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = ((ApplicationClass) app).getPreferences();
        preferences.putInt2("ci", 1);
        dbThread = Executors.newSingleThreadExecutor();
        // WorkManager must be started for the test before the screen enqueues any work.
        DashboardHost.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        dbThread.shutdownNow();
    }

    @Test
    public void syncUploadsTheQueuedPunch() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        Attendance punch = DrawerSyncTest.queuedPunch();
        punch.clientID = "site-7";
        punch.clientName = "Depot";
        // The insert runs on the database thread and is awaited, so the screen's count includes
        // it.
        dbThread.submit(() -> db.attendanceDao().insertAttendance(punch)).get();
        SyncActivity screen = Robolectric.buildActivity(SyncActivity.class).setup().get();
        TextView pendingPunches = screen.findViewById(R.id.attendance_count);
        // The count is loaded asynchronously; "1" stands for the queued punch.
        DashboardHost.waitUntil(() -> "1".contentEquals(pendingPunches.getText()));
        assertEquals(Collections.emptyList(), ScreenCheck.problems(screen));

        screen.findViewById(R.id.button).performClick();
        // The one-time sync named syncOneTime waits on constraints, which the helper marks as met;
        // it returns the WorkInfo used for the final wait.
        WorkInfo sync = DashboardHost.meetConstraints("syncOneTime");

        DashboardHost.waitUntil(() -> server.store().list("attendance", r -> true).size() == 1);
        Map<String, Object> sent = server.store().list("attendance", r -> true).get(0);
        assertEquals(punch.id, sent.get("id"));
        // The punch's clientID and clientName reach the server as siteID and siteName.
        assertEquals("site-7", sent.get("siteID"));
        assertEquals("Depot", sent.get("siteName"));
        DashboardHost.waitUntil(() -> "0".contentEquals(pendingPunches.getText()));
        // the sync holds the process-wide sync lock until it ends: let it end here
        DashboardHost.waitUntil(() -> finished(sync));
    }

    private boolean finished(WorkInfo work) {
        try {
            // Looks the work up again by id because a WorkInfo is a snapshot; the future's get()
            // blocks, and any failure is rethrown unchecked.
            return WorkManager.getInstance(app).getWorkInfoById(work.getId()).get().getState().isFinished();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
