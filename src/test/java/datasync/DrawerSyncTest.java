/*
 * Runs the dashboard's drawer Sync item end to end against a local AppServer. It checks that rows
 * queued in Room while offline reach the server and are marked synced, and that a dirty photo on
 * disk is uploaded through PhotoUploadService. Database writes go through a dedicated executor
 * thread and are awaited before the dashboard is built, so the sync sees them. WorkManager runs in
 * test mode, so queued work stays blocked until the test meets its constraints through the test
 * driver. Every check polls with DashboardHost.waitUntil, which keeps the main looper running
 * while background work finishes.
 */
package datasync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.service.PhotoUploadService;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.workers.PhotoFlusherWorker;
import stubs.server.AppServer;

/**
 * The drawer's sync runs the full sync, which first uploads what the tracking queued
 * while offline (a punch and a fix here) and leaves nothing pending; the settings it reloads
 * start the upload of the photos queued on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerSyncTest {

    /**
     * The server the sync uploads to; its store is what the assertions read.
     */
    private AppServer server;
    private Application app;
    /**
     * Room rejects database access on the main thread, so inserts run on this executor.
     */
    private ExecutorService dbThread;

    @Before
    public void setUp() throws Exception {
        // SignedIn.server() supplies the running server, which tearDown stops after each test.
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = ((ApplicationClass) app).getPreferences();
        preferences.putInt2("ci", 1);
        dbThread = Executors.newSingleThreadExecutor();
        // Started before any dashboard is built, so the work the dashboard enqueues lands in the
        // test WorkManager and waits for the test driver.
        DashboardHost.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        // shutdownNow interrupts anything still running so the thread does not outlive the test.
        dbThread.shutdownNow();
    }

    /** A punch marked a minute ago while offline, as it waits in the Attendance table for the sync. */
    public static Attendance queuedPunch() {
        Attendance punch = new Attendance();
        punch.lat = 12.97;
        punch.lon = 77.59;
        // The timestamp lies a minute in the past, before the sync runs.
        punch.ts = System.currentTimeMillis() - 60000L;
        punch.eti = 1;
        punch.tz = "Asia/Kolkata";
        return punch;
    }

    @Test
    public void theDrawersSyncUploadsTheQueuedPunchAndFix() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        Attendance punch = queuedPunch();
        Location fix = new Location(12.9716, 77.5946, System.currentTimeMillis() - 30000L, 12f, 0, 1.5f, 90f, 300L, 0, 1);
        // get() blocks until both rows are written, so the dashboard never opens on empty tables.
        dbThread.submit(() -> {
            db.attendanceDao().insertAttendance(punch);
            db.locationDao().upsertLocation(fix);
        }).get();
        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        // Lets the dashboard's startup posts run before the drawer item is used.
        DashboardHost.idle();

        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_sync, 0);

        // the sync waits for a connection: the test driver reports it there
        WorkInfo sync = DashboardHost.meetConstraints("syncOneTime");

        // Exactly one row per table on the server shows that each queued item was sent once and
        // not repeated.
        DashboardHost.waitUntil(() -> server.store().list("attendance", r -> true).size() == 1
                && server.store().list("location", r -> true).size() == 1);
        // Room would refuse this read on the main thread, so it goes through offMain. Both
        // unsynced lists being empty means the local rows were marked as sent.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.attendanceDao().getAllUnsyncedAttendance().isEmpty()
                && db.locationDao().getAllUnsyncedLocation().isEmpty()));
        // The server row carries the local punch's id, so it is that punch and not a new record.
        assertEquals(punch.id, server.store().list("attendance", r -> true).get(0).get("id"));
        // the full sync runs to its end (what it changes on the screen is shown before the next test starts)
        DashboardHost.waitUntil(() -> {
            try {
                // isFinished is true for succeeded, failed and cancelled work alike; the wait only
                // needs the sync to stop running. Exceptions from the future are rethrown
                // unchecked so the lambda fits BooleanSupplier.
                return WorkManager.getInstance(app).getWorkInfoById(sync.getId()).get().getState().isFinished();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A last idle runs the screen updates the finished sync posted, before tearDown stops the
        // server.
        DashboardHost.idle();
    }

    @Test
    public void theDrawersSyncUploadsThePhotoQueuedOnThePhone() throws Exception {
        AppDatabase db = AppDatabase.getInstance(app);
        // The file sits in the app's files directory, so the upload reads it from a real path.
        File file = new File(app.getFilesDir(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        Photo photo = new Photo();
        photo.photoPath = file.getPath();
        photo.description = "Shelf at the entrance";
        photo.latitude = 12.5;
        photo.longitude = 77.25;
        photo.timestamp = System.currentTimeMillis();
        // dirty marks the photo as not yet uploaded; getAllDirtyPhotos at the end shows when it
        // has been cleared.
        photo.dirty = true;
        // Blocking on get() keeps the insert ahead of the dashboard's start.
        dbThread.submit(() -> db.photoDao().insertPhoto(photo)).get();
        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();

        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_sync, 0);

        // the photo flush the reloaded settings queue waits for a connection too
        DashboardHost.waitUntil(() -> !flushes().isEmpty());
        // Releases the first flush queued under the worker's tag, so it runs as though the
        // connection had returned.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(flushes().get(0).getId());
        ShadowApplication shadowApp = shadowOf(app);
        Intent[] upload = new Intent[1];
        // Scans the services started so far, passing over others, until PhotoUploadService
        // appears. Services passed over are taken off the queue for good.
        DashboardHost.waitUntil(() -> {
            for (Intent next = shadowApp.getNextStartedService(); next != null && upload[0] == null; next = shadowApp.getNextStartedService()) {
                if (PhotoUploadService.class.getName().equals(next.getComponent().getClassName())) upload[0] = next;
            }
            return upload[0] != null;
        });
        // Robolectric does not run a started service by itself, so the captured intent is used to
        // create the service and deliver onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PhotoUploadService.class, upload[0]).create().startCommand(0, 1);

        // The server keys the uploaded file by the local photoID, so its description can be
        // compared with what was stored.
        DashboardHost.waitUntil(() -> server.store().get("photoFile", photo.photoID) != null);
        assertEquals("Shelf at the entrance", server.store().get("photoFile", photo.photoID).get("description"));
        // No dirty photos left means the upload marked the local row as done.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.photoDao().getAllDirtyPhotos().isEmpty()));
    }

    /**
     * WorkManager tags each request with its worker's class name, so this lists every photo flush
     * that was enqueued, in any state.
     */
    private java.util.List<WorkInfo> flushes() {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag(PhotoFlusherWorker.class.getName()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
