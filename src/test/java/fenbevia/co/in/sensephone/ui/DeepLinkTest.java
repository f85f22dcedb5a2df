package fenbevia.co.in.sensephone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import app.sync.CustomEntityRepository;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.ui3.nav_task.TaskNavFragmentTest;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivity;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivityTest;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;

/**
 * Another app opens a task by deep link; the link reaches StartActivity, which hands the
 * task, the action and the caller's redirectURI on to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLocationServices.class)
public class DeepLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void setUp() throws java.io.IOException {
        server = SignedIn.server();
        // the user is signed in, as a login leaves them
        SignedIn.toFirebase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private StartActivity open(String link) {
        SensephonePreferences prefs = ((ApplicationClass) app).getPreferences();
        prefs.putString2("sl", "en");
        prefs.putInt2("ci", 1);
        prefs.setBackgroundServiceStarted(true);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(StartActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(StartActivity.class, view).setup().get();
    }

    @Test
    public void aStartTaskLinkOpensTheDashboardWithTheTaskAndTheWayBack() {
        StartActivity start = open("fenbevia.co.in.sensephone://task/start-task"
                + "?custom_task_id=T-7&redirectURI=partnerapp%3A%2F%2Fvisit%2Fdone&redirectOnStart=true");

        Intent dashboard = shadowOf(start).getNextStartedActivity();
        assertEquals(NewUnoloDashboardMainActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getBooleanExtra("start-task", false));
        assertEquals("T-7", dashboard.getStringExtra("custom_task_id"));
        assertEquals("partnerapp://visit/done", dashboard.getStringExtra("redirectURI"));
        assertTrue(dashboard.getBooleanExtra("redirectOnStart", false));
        assertFalse(dashboard.hasExtra("end-task"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void aStartTaskLinkStartsTheLinkedTaskOfToday() {
        // User 41 is punched in, on duty, where the admin's task of today is to be done.
        TaskNavFragmentTest.assignTask(server, "T-19", "Store visit");
        server.store().put("task", "T-19", Map.of("customEntity", Map.of("customEntityID", "visit"),
                "lat", 12.9716, "lon", 77.5946));
        CustomEntityMetaData visit = CustomTaskActivityTest.visitEntity(1);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        entities.saveMetaData(Collections.singletonList(visit));
        TaskNavFragmentTest.punchedInWithTasksOn();
        // the task's type and the last fix are stored on the app's threads; the link is opened once both are there
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> entities.getMetaDataByNameSync("visit") != null
                && AppDatabase.getInstance(app).lastLocationDao().getLastLocation() != null));

        StartActivity start = open("fenbevia.co.in.sensephone://task/start-task"
                + "?custom_task_id=T-19&redirectURI=partnerapp%3A%2F%2Fvisit%2Fdone&redirectOnStart=true");
        Intent toDashboard = shadowOf(start).getNextStartedActivity();
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class, toDashboard).setup().get();

        // The dashboard's task tab hands the linked task on; it is checked in and its screen opens.
        Intent taskScreen = DashboardHost.nextStarted(dashboard, CustomTaskActivity.class);
        DashboardHost.waitUntil(() -> server.store().get("task", "T-19").get("checkinTime") instanceof Number
                && ((Number) server.store().get("task", "T-19").get("checkinTime")).longValue() > 0);
        assertEquals("partnerapp://visit/done", taskScreen.getStringExtra("redirectURI"));
        // The user now sees the linked task's screen, over the dashboard.
        CustomTaskActivity task = Robolectric.buildActivity(CustomTaskActivity.class, taskScreen).setup().get();
        android.widget.TextView title = task.findViewById(R.id.marqueeTitle);
        DashboardHost.waitUntil(() -> "Store visit".contentEquals(title.getText()));
        assertTrue(screencheck.ScreenCheck.problems(task).toString(), screencheck.ScreenCheck.problems(task).isEmpty());

        // Finished, the linked task answers the app that sent the link, with its check-in and out.
        androidx.recyclerview.widget.RecyclerView fields = task.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> fields.getChildCount() == 1);
        task.findViewById(R.id.nextButton).performClick();
        Uri answer = answerTo(task);
        assertTrue(answer.toString(), answer.toString().startsWith("partnerapp://visit/done?"));
        assertTrue(answer.toString(), answer.toString().contains("_task_id=T-19&"));
        assertTrue(Long.parseLong(answer.getQueryParameter("time_checked_out")) > 0);
        assertEquals(null, answer.getQueryParameter("error_code"));
        assertTrue(task.isFinishing());
    }

    @Test
    public void aLinkToYesterdaysTaskAnswersTheCallerThatItIsNotForToday() {
        // The admin's task was for yesterday, so today's list does not hold it.
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        TaskNavFragmentTest.assignTask(server, "T-18", "Store visit");
        server.store().put("task", "T-18", Map.of("customEntity", Map.of("customEntityID", "visit"),
                "date", yesterday, "endDate", yesterday, "lat", 12.9716, "lon", 77.5946));
        CustomEntityRepository entities = new CustomEntityRepository(app);
        entities.saveMetaData(Collections.singletonList(CustomTaskActivityTest.visitEntity(1)));
        TaskNavFragmentTest.punchedInWithTasksOn();
        // the task's type is stored on the app's threads; the link is opened once it is there
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> entities.getMetaDataByNameSync("visit") != null));

        StartActivity start = open("fenbevia.co.in.sensephone://task/start-task"
                + "?custom_task_id=T-18&redirectURI=partnerapp%3A%2F%2Fvisit%2Fdone&redirectOnStart=true");
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();

        // The caller hears back that the task is not for today, and the task is not started.
        Uri answer = answerTo(dashboard);
        assertEquals("partnerapp://visit/done", answer.toString().substring(0, answer.toString().indexOf('?')));
        assertTrue(answer.toString(), answer.toString().contains("_task_id=T-18&"));
        assertEquals("12", answer.getQueryParameter("error_code"));
        assertEquals("Task not assigned for today", answer.getQueryParameter("error_message"));
        assertEquals(0L, ((Number) server.store().get("task", "T-18").getOrDefault("checkinTime", 0L)).longValue());
    }

    /** The address the app opens to answer the app that sent the link (its redirectURI). */
    private static Uri answerTo(android.app.Activity from) {
        return DashboardHost.nextStarted(from, started -> Intent.ACTION_VIEW.equals(started.getAction())).getData();
    }
}
