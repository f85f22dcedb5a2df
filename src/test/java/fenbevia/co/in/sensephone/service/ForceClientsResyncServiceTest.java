package fenbevia.co.in.sensephone.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.sync.ClientDataRepositoryTest;

import java.io.IOException;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenbevia.co.in.sensephone.base.TestApplicationClass;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import stubs.server.AppServer;

/**
 * Job 26 from the settings' "refresh clients": the resync service downloads every client the
 * user may see and says so in a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ForceClientsResyncServiceTest {

    private AppServer server;
    private Context app;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        server.addCompanyRecord("client", "c-1", ClientDataRepositoryTest.companyClient("c-1", "City Bakery", null));
        server.addCompanyRecord("client", "c-2", ClientDataRepositoryTest.companyClient("c-2", "Hill Stores", null));
        app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        preferences.putInt2("clientsEnabled", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshingTheClientsDownloadsThemAndSaysHowMany() throws Exception {
        Robolectric.buildService(ForceClientsResyncService.class, new Intent(app, ForceClientsResyncService.class))
                .create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DashboardHost.waitUntil(() -> shadowOf(manager).getNotification(65345452) != null);

        Notification done = shadowOf(manager).getNotification(65345452);
        assertEquals("Successfully synced 2 clients", shadowOf(done).getContentText().toString());
        assertEquals(2, (int) Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getInstance(app).clientDao().getAll().size()).get());
    }
}
