/*
 * Feeds OneSignal notification-opened results, built with the library's builders, into
 * ApplicationClass.handleNotificationOpened, and checks which activity it starts and with which
 * flags. setUp stores a signed-in state in the app's preferences, with the GraphQL and REST urls
 * pointing at a local AppServer. The additional data picks the route: a channelID opens the chat
 * thread, ACTION values lead to the dashboard, setup, an ACTION_VIEW or a delayed login, and no
 * data falls back to the splash screen. Started activities are read from Robolectric's queue in
 * the order the app started them.
 */
package fenbevia.co.in.sensephone.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;

import java.io.IOException;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui2.MessagesActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.SplashActivity;
import fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity;
import stubs.server.AppServer;

/**
 * Push notifications open the right screen: OneSignal hands the application's handler
 * the opened notification, built here as the library builds it from a push's fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class NotificationOpenedTest {

    /**
     * The application under test, cast to ApplicationClass for its handler and its preferences.
     */
    private ApplicationClass app;
    private ShadowApplication shadowApp;
    private SensephonePreferences preferences;
    private AppServer server;

    @Before
    public void setUp() throws IOException {
        // A fresh server for each test, stopped in tearDown.
        server = new AppServer().start();
        app = (ApplicationClass) RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        preferences = app.getPreferences();
        // signed in: pushes reach a logged-in phone
        preferences.putString2("au", server.graphqlUrl());
        preferences.putString2("sss", server.restUrl());
        // The value stored under ci, 3, is the same number that appears in the chat collection
        // path used below.
        preferences.putInt2("ci", 3);
        preferences.putInt2("user", 41);
        preferences.putString2("en", "Asha");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Null additional data builds a notification with no data, which is the case that falls back
     * to the splash screen.
     */
    private static OSNotificationOpenedResult opened(String additionalData) throws Exception {
        OSNotification notification = new OSNotification.OSNotificationBuilder()
                .setNotificationId("push-1")
                .setTitle("Sensephone")
                .setAdditionalData(additionalData == null ? null : new JSONObject(additionalData))
                .build();
        // An Opened action with no button id, as when the notification body itself is tapped.
        return new OSNotificationOpenedResult(notification,
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null));
    }

    private Intent next(Class<?> expected) {
        // Takes the next started activity and fails unless it is of the expected class; the intent
        // taken is gone from the queue.
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aChatPushOpensItsChannelsThread() throws Exception {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("content", "Stock arrived at the depot");
        message.put("senderID", "52");
        message.put("senderName", "Ravi");
        message.put("created", new Date());
        // The message is written to Firestore before the push is opened, so the thread has one
        // entry to show.
        FirebaseFirestore.getInstance().collection("chats/3/channels/depot/thread").add(message);

        app.handleNotificationOpened(opened("{\"channelID\":\"depot\",\"isOnlyUser\":false}"));

        Intent open = next(MessagesActivity.class);
        // The handler starts the activity from the application rather than from an activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        RecyclerView messages = thread.findViewById(R.id.messagesList);
        // Firestore delivers the query result asynchronously, so the test waits until the list
        // shows exactly one row.
        DashboardHost.waitUntil(() -> messages.getChildCount() == 1);
        TextView text = messages.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("Stock arrived at the depot", text.getText().toString());
        // ScreenCheck.problems must report nothing for the opened thread.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(thread));
    }

    @Test
    public void aPushWithoutDataOpensTheSplashScreen() throws Exception {
        app.handleNotificationOpened(opened(null));

        Intent open = next(SplashActivity.class);
        // The flags must be exactly NEW_TASK plus CLEAR_TOP; any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());
    }

    @Test
    public void eachActionOpensItsScreen() throws Exception {
        // Set beforehand so the ACTION 2 case can show that the handler clears it.
        preferences.setBackgroundServiceStarted(true);

        app.handleNotificationOpened(opened("{\"ACTION\":1,\"id\":\"T-9\",\"entity\":\"task\"}"));
        // ACTION 1 for a task entity opens the dashboard with navToTask set to TaskDefault; the id
        // T-9 is not checked here.
        assertEquals("TaskDefault", next(NewUnoloDashboardMainActivity.class).getStringExtra("navToTask"));

        app.handleNotificationOpened(opened("{\"ACTION\":2}"));
        next(SetupActivity.class);
        // Opening setup also resets the background-service flag stored in the preferences.
        assertFalse(preferences.isBackgroundServiceStarted());

        app.handleNotificationOpened(opened("{\"ACTION\":3}"));
        // ACTION 3 starts an implicit ACTION_VIEW with no component, so next() cannot be used
        // here.
        Intent store = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The link carries the app's package name as its id query parameter.
        assertEquals("fenbevia.co.in.sensephone", store.getData().getQueryParameter("id"));
    }

    @Test
    public void theLogoutActionForgetsTheCompanyAndShowsLoginAfterHalfASecond() throws Exception {
        app.handleNotificationOpened(opened("{\"ACTION\":4}"));

        // The logout action removes the ci value, so reading it gives the default -1.
        assertEquals(-1, preferences.getInt("ci", -1));
        assertEquals("fenbevia.co.in.sensephone.service.LocationUpdatesService",
                shadowApp.getNextStartedService().getComponent().getClassName());
        // No activity has been started yet, because login is posted with a delay.
        assertNull(shadowApp.getNextStartedActivity());
        // Advancing the looper clock by 500 ms runs the delayed post that starts LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent login = next(LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so login opens on a fresh back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
