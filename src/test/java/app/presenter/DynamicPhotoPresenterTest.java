package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import forms.Attachment;
import network.RemoteDataSource;
import stubs.server.AppServer;

/**
 * A file attached to a form answer is uploaded (POST /protectedPhone/formFileDataUpload) under its
 * remote name, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPhotoPresenterTest {

    private AppServer server;
    private Context context;
    private SensephonePreferences preferences;

    private static final class Form implements ServiceCallbackView {
        Attachment uploaded;
        String error;

        @Override
        public void onDataLoaded(Attachment attachment) {
            uploaded = attachment;
        }

        @Override
        public void onError(String error) {
            this.error = error;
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

    private Attachment attachedFile() throws IOException {
        File file = new File(context.getFilesDir(), "f-1.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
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
        attachment.fileUrl = "41/f-1.pdf";
        attachment.dirty = true;
        return attachment;
    }

    private static void waitFor(Form form) {
        DashboardHost.waitUntil(() -> form.uploaded != null || form.error != null);
    }

    @Test
    public void theAnswersFileReachesTheServerUnderItsRemoteName() throws Exception {
        Attachment attachment = attachedFile();
        Form form = new Form();
        DynamicPhotoPresenter presenter = new DynamicPhotoPresenter(new RemoteDataSource(context));
        presenter.attachView(form);

        presenter.uploadDynamicPhoto2(attachment.fileUrl, attachment);
        waitFor(form);

        assertNull(form.error);
        assertSame(attachment, form.uploaded);
        assertEquals(19, server.store().get("formFile", "41/f-1.pdf").get("inputFile.size"));
    }

    @Test
    public void aRejectedLoginIsShownAsABackendError() throws Exception {
        preferences.putString2("token", "token-of-another-login");
        Attachment attachment = attachedFile();
        Form form = new Form();
        DynamicPhotoPresenter presenter = new DynamicPhotoPresenter(new RemoteDataSource(context));
        presenter.attachView(form);

        presenter.uploadDynamicPhoto2(attachment.fileUrl, attachment);
        waitFor(form);

        assertNull(form.uploaded);
        assertEquals("Backend error, please contact support!", form.error);
        assertNull(server.store().get("formFile", "41/f-1.pdf"));
    }
}
