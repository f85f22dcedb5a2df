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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.di.ApiClientFactory;
import app.field.LocationEvent;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.dao.AttendanceDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;
import stubs.server.AppServer;
import upload.UploadResult;

/**
 * Attendance marked while offline stays in the Attendance table until a sync: the attendance
 * uploader sends the pending rows with insert_attendance_batch, site included, and writes them back
 * as synced.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRepository2Test {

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
    public void pendingAttendanceIsUploadedWithItsSiteAndMarkedSynced() throws Exception {
        AttendanceDao dao = AppDatabase.getInstance(app).attendanceDao();
        Attendance attendance = new Attendance();
        attendance.lat = 12.97;
        attendance.lon = 77.59;
        attendance.ts = 1765700000000L;
        attendance.eti = 1;
        attendance.clientID = "site-7";
        attendance.clientName = "Depot";
        attendance.tz = "Asia/Kolkata";
        dbThread.submit(() -> dao.insertAttendance(attendance)).get();

        AttendanceRepository2 uploader = new AttendanceRepository2(
                new ApiClientFactory(app).provideApiClient(), dbThread, dao, app);
        List<Attendance> pending = dbThread.submit(dao::getAllUnsyncedAttendance).get();
        assertEquals(1, pending.size());
        List<LocationEvent> requests = new ArrayList<>();
        for (Attendance a : pending) requests.add(uploader.toUploadModel(a));

        Task<UploadResult> upload = uploader.uploadTask(requests);
        DashboardHost.waitUntil(upload::isComplete);

        assertTrue(String.valueOf(upload.getException()), upload.isSuccessful());
        assertEquals(Collections.emptyList(), upload.getResult().getFailedIds());
        List<Map<String, Object>> stored = server.store().list("attendance", r -> true);
        assertEquals(1, stored.size());
        assertEquals(attendance.id, stored.get(0).get("id"));
        assertEquals("site-7", stored.get(0).get("siteID"));
        assertEquals("Depot", stored.get(0).get("siteName"));

        for (Attendance a : pending) a.markSynced();
        uploader.saveSynced(pending);
        assertEquals(0, dbThread.submit(dao::getAllUnsyncedAttendance).get().size());
    }
}
