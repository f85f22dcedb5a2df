/*
 * Runs the debug-log upload worker synchronously against the stub server from SignedIn and checks
 * the server's "appLog" records and which log files remain. Each test first writes daily log files
 * dated back from now with log(), then runs doWork() once on a single-thread executor. setUp must
 * run before the helpers because log() needs the application's files directory, and tearDown stops
 * the server so the next test can start its own.
 */
package fenbevia.co.in.sensephone.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * The debug-log upload sends the daily logs that are between one day and one week old to the
 * server's appLog endpoint and deletes them; today's log stays, and logs older than a week are
 * deleted without upload.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugFileUploadWorkerTest {

    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000), used to step a log's date back by whole days.
     */
    private static final long DAY = 86_400_000L;
    private AppServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Names the file by DATE_FORMAT of now minus daysAgo days plus "_log.txt" in the files
     * directory. The text is written as UTF-8, so for these ASCII strings the byte count equals
     * the string length.
     */
    private File log(long daysAgo, String text) throws Exception {
        String day = DateFormats.DATE_FORMAT.format(System.currentTimeMillis() - daysAgo * DAY);
        File file = new File(app.getFilesDir(), day + "_log.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void logsBetweenADayAndAWeekOldAreUploadedAndRemoved() throws Exception {
        File today = log(0, "today");
        File recent = log(3, "three days ago");
        File old = log(10, "ten days ago");

        ListenableWorker.Result result = TestWorkerBuilder
                .from(app, DebugFileUploadWorker.class, Executors.newSingleThreadExecutor())
                .build()
                .doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        // Every stored "appLog" record is listed, so any extra upload, for example of today's or
        // the ten-day-old file, would raise the count above one.
        List<Map<String, Object>> uploaded = server.store().list("appLog", r -> true);
        assertEquals(1, uploaded.size());
        // "three days ago" has 14 characters, so a size of 14 ties the single upload to the
        // three-day-old file rather than to the others.
        assertEquals("three days ago".length(), ((Number) uploaded.get(0).get("debugFile.size")).intValue());
        assertTrue(today.exists());
        assertFalse(recent.exists());
        assertFalse(old.exists());
    }

    @Test
    public void aLogTheServerRefusesIsKeptForALaterRun() throws Exception {
        // The stored token is replaced with "expired" before the run, so the upload request
        // carries a token the stub server refuses. The worker still reports success and the file
        // stays on disk.
        new SensephonePreferences(app).putString2("token", "expired");
        File recent = log(2, "two days ago");

        ListenableWorker.Result result = TestWorkerBuilder
                .from(app, DebugFileUploadWorker.class, Executors.newSingleThreadExecutor())
                .build()
                .doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        assertEquals(0, server.store().list("appLog", r -> true).size());
        assertTrue(recent.exists());
    }
}
