/*
 * Runs SidCameraX with odometer entry and photo reading switched on, and plays the camera's part
 * by writing a small JPEG and calling the capture callback directly. Each test then checks what
 * follows against the stub server: the request made to the reading service, the six digit boxes,
 * the result intent handed back on submit, and the stored reading and photo record. setUp signs in
 * and gets the server before it sets the preferences, and tearDown stops that server after each
 * test.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * The drawer's odometer item (nav_odo_reading) opens the odometer camera; with photo
 * reading on, the saved photo goes to the reading service, its reading fills the six boxes, and
 * submit hands the reading and the photo back to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SidCameraXTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Both flags are set to 1 in preferences before any activity is built in a test.
        prefs.putInt2("odometerEnabled", 1);
        prefs.putInt2("isOdometerOcrEnable", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSavedOdometerPhotoIsReadByTheServiceAndItsReadingReturned() throws Exception {
        // The stub reading service will answer every request with this five-digit reading.
        server.readingService().setReading("12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SidCameraX.class)
                .putExtra("isAttendancePunchedIn", true)
                .putExtra("IsLinkedWithAttendance", false);
        SidCameraX activity = Robolectric.buildActivity(SidCameraX.class, intent).setup().get();
        // ScreenCheck reports layout problems of the opened screen; an empty list means it found
        // none.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        File photo = savePhoto(activity);

        android.widget.EditText last = activity.findViewById(R.id.ed_otp_six);
        // With five digits across six boxes, the sixth box ends up holding 5 and the first stays
        // empty, as the next assertion checks; waiting on the last box waits for the reading to
        // arrive.
        DashboardHost.waitUntil(() -> "5".equals(last.getText().toString()));
        assertEquals("", ((android.widget.EditText) activity.findViewById(R.id.ed_otp_one)).getText().toString());
        assertEquals(1, server.readingService().requests().size());
        // The photo is sent to the service as a base64 JPEG data URI inside the request.
        assertTrue(server.readingService().requests().get(0).toString().contains("data:image/jpeg;base64,"));

        activity.findViewById(R.id.bt_submit_1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Submit turns the boxes back into the integer 12345 under the odoReading extra.
        assertEquals(12345, result.getIntExtra("odoReading", 0));
        assertEquals(photo.getAbsolutePath(), result.getStringExtra("photoPath"));

        // not linked to attendance (the drawer's reading): the camera keeps the photo and the
        // reading, and sends the reading with its photo's id
        String photoID = result.getStringExtra("photoID");
        // The reading is sent in the background, so the test polls the store until exactly one
        // entry has arrived.
        DashboardHost.waitUntil(() -> server.store().list("odometerReading", r -> true).size() == 1);
        java.util.Map<String, Object> sent = server.store().list("odometerReading", r -> true).get(0);
        assertEquals(photoID, sent.get("photoID"));
        // The stored number is compared as a double with a tiny tolerance, whatever numeric type
        // the store holds.
        assertEquals(12345.0, ((Number) sent.get("userConfirmedReading")).doubleValue(), 1e-9);
        // the photo is stored on another of the app's threads than the reading that was sent
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> fenbevia.co.in.sensephone.db.AppDatabase
                .getInstance(RuntimeEnvironment.getApplication()).photoDao().getPhotoByID(photoID)) != null);
        // Room rejects database queries on the main thread by default, so the lookup is run
        // through offMain.
        fenbevia.co.in.sensephone.model.Photo kept = DashboardHost.offMain(() -> fenbevia.co.in.sensephone.db.AppDatabase
                .getInstance(RuntimeEnvironment.getApplication()).photoDao().getPhotoByID(photoID));
        assertEquals(photo.getAbsolutePath(), kept.photoPath);
    }

    @Test
    public void aPhotoTheServiceCannotReadLeavesTheBoxesEmptyAndSubmitAsksForTheReading() throws Exception {
        // A null reading makes the stub behave like a service that cannot read the photo.
        server.readingService().setReading(null);
        SidCameraX activity = Robolectric.buildActivity(SidCameraX.class,
                new Intent(RuntimeEnvironment.getApplication(), SidCameraX.class)).setup().get();
        savePhoto(activity);

        DashboardHost.waitUntil(() -> "Invalid image. Please upload a valid odometer photo.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((android.widget.EditText) activity.findViewById(R.id.ed_otp_six)).getText().toString());

        activity.findViewById(R.id.bt_submit_1).performClick();
        assertEquals("Enter the odometer reading", ShadowToast.getTextOfLatestToast());
        // With empty boxes, submit shows a toast asking for the reading and the activity stays
        // open.
        assertFalse(activity.isFinishing());
    }

    /** The camera saves the photo (no camera here): a picture file and the saved callback. */
    private static File savePhoto(SidCameraX activity) throws Exception {
        // The file sits in the app's own files directory, where the activity can read it back by
        // path.
        File photo = new File(activity.getFilesDir(), "odo_test.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 by 32 bitmap written as a JPEG at quality 90 is enough for the upload;
            // its content is never read.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        capture(activity, photo);
        return photo;
    }

    /** The camera's capture of the photo file, as CameraX reports a saved picture. */
    public static void capture(SidCameraX activity, File photo) {
        // The activity's capturedImage and the callback's output Uri are set from one file, so
        // both refer to the same photo.
        activity.capturedImage = photo;
        new PhotoCaptureCallback(activity).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(photo)));
    }
}
