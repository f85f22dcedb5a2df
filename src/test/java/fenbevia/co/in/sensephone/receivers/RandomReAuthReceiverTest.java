/*
 * Checks the random re-authentication receiver for a user marked on duty. After onReceive, it
 * waits for notification 65345450 and checks that its text is the reauthenticate string. It then
 * polls the Room database, through DashboardHost.offMain, until a re-auth app event is stored. The
 * stub server from SignedIn lives for one test and is stopped in tearDown.
 */
package fenbevia.co.in.sensephone.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppEvent;
import stubs.server.AppServer;

/**
 * The random re-authentication alarm asks an on-duty user to confirm presence with a
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomReAuthReceiverTest {

    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // Kept as a field so the test can set the attendance state before the receiver runs.
        prefs = new SensephonePreferences(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void anOnDutyUserIsAskedToReAuthenticate() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the user on duty, the state the test name requires for the prompt.
        prefs.setAttendanceState(true, app);

        new RandomReAuthReceiver().onReceive(app, new Intent(app, RandomReAuthReceiver.class));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after onReceive returns, so the test waits for it before
        // reading it.
        DashboardHost.waitUntil(() -> shadowOf(manager).getNotification(65345450) != null);
        Notification notification = shadowOf(manager).getNotification(65345450);
        assertEquals(app.getString(R.string.reauthenticate),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The request is recorded as an app event (36) for the upload.
        DashboardHost.waitUntil(() -> reAuthEvent() != null);
    }

    /**
     * Runs the DAO query through DashboardHost.offMain rather than on the test's main thread; null
     * means no re-auth event is stored yet.
     */
    private static AppEvent reAuthEvent() {
        return DashboardHost.offMain(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .appEventDao().getLastReAuthEvent());
    }
}
