/*
 * Writes a 19-byte PDF into the app's files directory and stores a dirty Attachment row pointing
 * at it through the form file DAO. It then starts PhotoUploadService once through Robolectric's
 * service controller. The upload happens asynchronously, so the test polls the server store under
 * the attachment's fileUrl and then polls the DAO until no dirty attachment is left. The row must
 * be inserted before the service starts, or there is nothing to send.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.service.PhotoUploadService;
import forms.Attachment;
import stubs.server.AppServer;

/**
 * A file attached to a form answer waits on the phone as a dirty attachment; the photo upload
 * service sends it (DynamicPhotoPresenter.uploadDynamicPhotoSync2, POST
 * /protectedPhone/formFileDataUpload) under its remote name and then marks it clean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class DynamicPhotoPresenterTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops; the "ci" preference is set to 1
        // before the service ever runs.
        server = SignedIn.server();
        app = RuntimeEnvironment.getApplication();
        new SensephonePreferences(app).putInt2("ci", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAnswersFileReachesTheServerUnderItsRemoteNameAndIsMarkedClean() throws Exception {
        File file = new File(app.getFilesDir(), "f-1.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // "%PDF-1.4" is 8 bytes and " price list" is 11, so the size asserted on the server
            // record is 19.
            out.write("%PDF-1.4 price list".getBytes("US-ASCII"));
        }
        Attachment attachment = new Attachment();
        attachment.fileId = "f-1";
        attachment.completedFormId = "cf-1";
        attachment.questionId = "q-file";
        attachment.fileExt = ".pdf";
        attachment.fileName = "f-1.pdf";
        attachment.mimeType = "application/pdf";
        attachment.filePath = file.getPath();
        // The server store is queried by fileUrl, so the upload is found under "41/f-1.pdf" rather
        // than under fileName.
        attachment.fileUrl = "41/f-1.pdf";
        // getAllDynamicDirtyPhotos returns rows like this one, and the final wait needs the flag
        // to be cleared after the upload.
        attachment.dirty = true;
        AppDatabase db = AppDatabase.getInstance(app);
        DashboardHost.offMain(() -> {
            db.formFileDao().insertDynamicFormFilesList(Collections.singletonList(attachment));
            return null;
        });

        // create() runs onCreate, and startCommand(0, 1) runs one onStartCommand with no flags and
        // start ID 1; the work continues past this call, hence the polls below.
        Robolectric.buildService(PhotoUploadService.class, new Intent(app, PhotoUploadService.class))
                .create().startCommand(0, 1);

        // The test waits for the record first so that the size assertion never reads a null map.
        DashboardHost.waitUntil(() -> server.store().get("formFile", "41/f-1.pdf") != null);
        assertEquals(19, server.store().get("formFile", "41/f-1.pdf").get("inputFile.size"));
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> db.formFileDao().getAllDynamicDirtyPhotos()).isEmpty());
    }
}
