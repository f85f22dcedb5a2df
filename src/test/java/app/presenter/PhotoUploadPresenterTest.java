/*
 * Checks that when the saved token is not one the server accepts,
 * PhotoUploadPresenter.uploadPhoto2 reports a failure to its attached view and stores nothing on
 * the server. The recording Screen keeps the reference and photo from onPhotoUpdated, or the
 * message and tag from onPhotoDetailsUpdated, and waitFor polls until one of the two has arrived.
 * The view is attached before the upload starts, and the photo file is written to disk before the
 * presenter sees it.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Photo;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * The geo-stamped photo's upload (POST /protectedPhone/photov2), as the photo preview starts it
 * (the upload itself is tested through GPSCameraActivityTest): a rejected login.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadPresenterTest {

    private AppServer server;
    private Context context;
    private SensephonePreferences preferences;

    /** What the preview screen is told. */
    private static final class Screen implements PhotoUploadView {
        String uploadedReference;
        Photo uploaded;
        String failure;
        String failureTag;

        @Override
        public void onPhotoUpdated(String reference, Photo photo) {
            uploadedReference = reference;
            uploaded = photo;
        }

        @Override
        public void onPhotoDetailsUpdated(String message, String tag, String url, String description, Photo photo) {
            failure = message;
            failureTag = tag;
        }
    }

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();

        context = RuntimeEnvironment.getApplication();
        preferences = new SensephonePreferences(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes nine fixed bytes to a file in the app's files directory and returns a Photo that
     * points at it, with a description, coordinates and a date. photoID is never set by this
     * helper.
     */
    private Photo takenPhoto() throws IOException {
        File file = new File(context.getFilesDir(), "stamped.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9});
        }
        Photo photo = new Photo();
        photo.photoPath = file.getPath();
        photo.description = "Shelf at the entrance";
        photo.latitude = 12.5;
        photo.longitude = 77.25;
        photo.date = "2026-12-14";
        return photo;
    }

    private static void waitFor(Screen screen) {
        // Either outcome ends the wait, so a success cannot hang the test; the assertions then
        // tell which outcome happened.
        DashboardHost.waitUntil(() -> screen.uploaded != null || screen.failure != null);
    }

    @Test
    public void aRejectedLoginIsReportedAsAnAuthenticationError() throws Exception {
        // The token is overwritten with one the server did not issue, after the signed-in setup,
        // so the upload is refused.
        preferences.putString2("token", "token-of-another-login");
        Photo photo = takenPhoto();
        Screen screen = new Screen();
        PhotoUploadPresenter presenter = new PhotoUploadPresenter(new RemoteDataSource(context));
        presenter.attachView(screen);

        // The second argument is the tag that comes back as failureTag when the upload fails.
        presenter.uploadPhoto2("task-7", "client-3", photo, "2026-12-14");
        waitFor(screen);

        assertNull(screen.uploaded);
        assertEquals("Authentication error", screen.failure);
        assertEquals("client-3", screen.failureTag);
        // Nothing may be stored under the photo's ID after the refusal.
        assertNull(server.store().get("photoFile", photo.photoID));
    }
}
