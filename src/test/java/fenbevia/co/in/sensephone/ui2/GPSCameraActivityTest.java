/*
 * Drives the geo-stamp camera screen and its photo preview end to end. setUp signs in a server,
 * grants camera and location permissions, registers a camera app for ACTION_IMAGE_CAPTURE, binds
 * the foreground location service and stores one synced fix. capture() then clicks the
 * default-camera button, writes a small JPEG where EXTRA_OUTPUT points, and returns the preview
 * launch the camera screen makes. Each test builds PreviewPhotoActivity from that launch and taps
 * save, then checks one outcome: the upload on the server, the offline row in the photo table, the
 * retry dialog when no fix is stored, or the size of the saved image for a rotated picture.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Location;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * A photo taken on the geo-stamp camera screen (through the device camera, here a
 * stand-in camera app that writes a small placeholder image) is previewed, saved there and
 * uploaded to the server with its place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplicationClass.class)
public class GPSCameraActivityTest {

    private AppServer server;
    private Application app;
    /** The orientation tag the stand-in camera app writes with its picture. */
    private int orientation = ExifInterface.ORIENTATION_NORMAL;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 7);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // This ResolveInfo makes the package manager resolve ACTION_IMAGE_CAPTURE, so the camera
        // screen has an activity to launch.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "stub.camera";
        camera.activityInfo.name = "stub.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        // The location screens bind to the foreground location service, which has no fix yet.
        ForegroundLocationUpdateServiceV2 locationService = Robolectric.buildService(ForegroundLocationUpdateServiceV2.class).get();
        // Binding to this component hands back a LocalBinder of the service built just above, so
        // the screens talk to that instance instead of a started one.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundLocationUpdateServiceV2.class), locationService.new LocalBinder());
        // The last stored fix is the photo's place.
        Location fix = new Location(18.5210, 73.8500, System.currentTimeMillis(), 10f, 0, 0f, 0f, 0L, 0, 1);
        fix.synced = true;
        // The insert runs on its own thread and get() blocks until it is done, so the fix is
        // stored before any test runs, and get() rethrows any failure of the insert.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).locationDao().insertLocation(fix)).get();
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped first; the connectivity and FileProvider state below is reset
        // after it.
        server.stop();
        // The connectivity service outlives the test; the next one starts online again.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // FileProvider keeps each authority's roots for the process; this test's data folder goes
        // away with it, so the next test resolves its own.
        for (Field field : FileProvider.class.getDeclaredFields()) {
            // Every static Map field of FileProvider is cleared, whatever its name;
            // field.get(null) is valid because the field is static.
            if (Modifier.isStatic(field.getModifiers()) && Map.class.isAssignableFrom(field.getType())) {
                // setAccessible lets the reflection read a field that is not public.
                field.setAccessible(true);
                ((Map<?, ?>) field.get(null)).clear();
            }
        }
    }

    @Test
    public void aCapturedPhotoIsPreviewedSavedAndUploaded() throws Exception {
        GPSCameraActivity camera = openCamera();
        // capture returns the preview launch, so the preview activity is built from that exact
        // intent.
        ShadowActivity.IntentForResult preview = capture(camera);
        PreviewPhotoActivity previewActivity =
                Robolectric.buildActivity(PreviewPhotoActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.btnSave).performClick();

        // The upload completes asynchronously, so the test waits first for a photoFile record on
        // the server and then for the preview to finish.
        DashboardHost.waitUntil(() -> !server.store().list("photoFile", r -> true).isEmpty());
        DashboardHost.waitUntil(previewActivity::isFinishing);
        List<Map<String, Object>> uploads = server.store().list("photoFile", r -> true);
        assertEquals(1, uploads.size());
        // The stored fix's 18.5210 and 73.8500 arrive on the server as the strings "18.521" and
        // "73.85".
        assertEquals("18.521", uploads.get(0).get("lat"));
        assertEquals("73.85", uploads.get(0).get("lon"));

        Intent result = shadowOf(previewActivity).getResultIntent();
        // The preview finishes with result code 436 and the upload message in "UploadMsg".
        assertEquals(436, shadowOf(previewActivity).getResultCode());
        assertEquals(app.getString(R.string.photo_uploaded_successfully), result.getStringExtra("UploadMsg"));
        // Handing the preview's result to the camera screen makes it finish with the same code 436
        // and an "ImageUri" extra.
        shadowOf(camera).receiveResult(preview.intent, 436, result);
        assertEquals(436, shadowOf(camera).getResultCode());
        assertNotNull(shadowOf(camera).getResultIntent().getStringExtra("ImageUri"));
    }

    @Test
    public void offlineThePhotoIsKeptForALaterUpload() throws Exception {
        ShadowActivity.IntentForResult preview = capture(openCamera());
        // The network goes away after the capture but before the preview is built, so the preview
        // saves while offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreviewPhotoActivity previewActivity =
                Robolectric.buildActivity(PreviewPhotoActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.btnSave).performClick();

        DashboardHost.waitUntil(previewActivity::isFinishing);
        assertEquals(app.getString(R.string.no_internet_saving_photo_for_later_upload),
                shadowOf(previewActivity).getResultIntent().getStringExtra("UploadMsg"));
        // Offline, the photo lands in the local photo table as a dirty row; the test waits for
        // exactly one such row and then checks the server got nothing.
        DashboardHost.waitUntil(() -> dirtyPhotos() == 1);
        assertTrue(server.store().list("photoFile", r -> true).isEmpty());
    }

    @Test
    public void withNoPlaceKnownTheSaveIsOfferedAgain() throws Exception {
        ShadowActivity.IntentForResult preview = capture(openCamera());
        // The delete runs on its own thread with Long.MAX_VALUE as the cut-off, so the fix from
        // setUp is gone before the preview is built and the save finds no place.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).locationDao().deleteOldLocations(Long.MAX_VALUE)).get();
        PreviewPhotoActivity previewActivity =
                Robolectric.buildActivity(PreviewPhotoActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.btnSave).performClick();

        String noPlace = app.getString(R.string.could_not_drive_loacation);
        // The dialog appears after background work, so the test polls until the latest dialog's
        // message view holds the could_not_drive_loacation text; the null check covers a dialog
        // with no message view.
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && noPlace.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        // The progress dialog is closed and both buttons are visible again, leaving the user able
        // to save again or go back.
        assertFalse(previewActivity.progressDialog.isShowing());
        assertEquals(View.VISIBLE, previewActivity.findViewById(R.id.btnSave).getVisibility());
        assertEquals(View.VISIBLE, previewActivity.findViewById(R.id.bt_back).getVisibility());
    }

    @Test
    public void aPortraitPhotoIsSavedUpright() throws Exception {
        // the camera app stores the picture as its sensor saw it, with an orientation tag that
        // says to turn it a quarter to stand it upright; the preview shows it upright
        orientation = ExifInterface.ORIENTATION_ROTATE_90;
        ShadowActivity.IntentForResult preview = capture(openCamera());
        // Offline, the photo is kept locally, so its saved file can be read back through the photo
        // table.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreviewPhotoActivity previewActivity =
                Robolectric.buildActivity(PreviewPhotoActivity.class, preview.intent).setup().get();
        // The first child of the content frame is the screen's root view, and its laid-out size is
        // what the saved image is compared with.
        View screen = ((android.view.ViewGroup) previewActivity.findViewById(android.R.id.content)).getChildAt(0);
        // Idling lets layout run, so width and height are the real measured sizes.
        DashboardHost.idle();
        int width = screen.getWidth();
        int height = screen.getHeight();
        // The screen must be taller than wide; on failure the message shows the measured size.
        assertTrue(width + "x" + height, height > width);
        previewActivity.findViewById(R.id.btnSave).performClick();

        DashboardHost.waitUntil(() -> dirtyPhotos() == 1);
        // The saved file's path is read off the main thread, as every database read in this test
        // is.
        String saved = DashboardHost.offMain(() -> AppDatabase.getInstance(app).photoDao().getAllDirtyPhotos().get(0).photoPath);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is filled into outWidth and outHeight, and no
        // pixels are decoded.
        BitmapFactory.decodeFile(saved, size);
        // the screen as it was shown, at 0.65 of its size, not turned on its side
        assertEquals(Math.round(width * 0.65f), size.outWidth);
        // A 1080x1920 screen, for example, must give a file of 702x1248, Math.round(1080*0.65) by
        // Math.round(1920*0.65).
        assertEquals(Math.round(height * 0.65f), size.outHeight);
    }

    private GPSCameraActivity openCamera() {
        // setup() runs create, start and resume; ScreenCheck's list of problems must then be
        // empty, and its text becomes the failure message.
        GPSCameraActivity camera = Robolectric.buildActivity(GPSCameraActivity.class,
                new Intent(app, GPSCameraActivity.class)).setup().get();
        assertTrue(ScreenCheck.problems(camera).toString(), ScreenCheck.problems(camera).isEmpty());
        return camera;
    }

    /** Takes a picture with the device camera; returns the preview the camera screen opens. */
    private ShadowActivity.IntentForResult capture(GPSCameraActivity camera) throws Exception {
        // Tapping the default-camera text must start an ACTION_IMAGE_CAPTURE for a result, which
        // the next lines check.
        camera.binding.takePhotoDefaultCamText.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT holds the Uri where the camera screen expects the picture; the file is
        // written before the OK result, so it exists when that result arrives.
        writePlaceholder(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // RESULT_OK comes with a null data intent, so the picture is known only from EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // The camera screen answers the capture result by launching the preview for a result.
        ShadowActivity.IntentForResult preview = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.intent.getComponent().getClassName());
        return preview;
    }

    private int dirtyPhotos() {
        // Counts the rows getAllDirtyPhotos returns, reading off the main thread.
        return DashboardHost.offMain(() -> AppDatabase.getInstance(app).photoDao().getAllDirtyPhotos().size());
    }

    /** The stand-in camera app writes its picture where the caller asked. */
    private void writePlaceholder(Uri output) throws Exception {
        // A 40x30 green bitmap, wider than tall, so under the ROTATE_90 tag the picture has to be
        // turned to stand upright.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The file is named after the Uri's last path segment inside the app's external Pictures
        // folder, the folder the camera screen's FileProvider Uri is expected to point into.
        File picture = new File(pictures, output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(picture)) {
            // JPEG at quality 90, a format that can carry EXIF orientation tags.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Normal orientation needs no tag; any other value is written into the finished JPEG, and
        // saveAttributes rewrites the file with it.
        if (orientation != ExifInterface.ORIENTATION_NORMAL) {
            ExifInterface tags = new ExifInterface(picture.getPath());
            tags.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            tags.saveAttributes();
        }
    }
}
