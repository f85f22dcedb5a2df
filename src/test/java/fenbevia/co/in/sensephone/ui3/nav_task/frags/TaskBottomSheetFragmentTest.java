package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.ui.StartActivity;
import fenbevia.co.in.sensephone.ui2.SelectLocationActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.nav_task.TaskNavFragmentTest;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivityTest;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The task map's sheet (task_bottom_sheet_navigation): its first step starts a task where the
 * user stands and shows it as the active task, which is finished from there; or it plans a task
 * for later. The dashboard opens the old task map for a task linked from another app; a task is
 * started there from a link's task closed onto the first step, and the other tries open the map
 * with no task, through the dashboard's nav host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLocationServices.class)
public class TaskBottomSheetFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        TaskNavFragmentTest.punchedInWithTasksOn();
        // The phone has synced its tasks since login (a first sync closes tasks left open before it).
        com.google.android.gms.tasks.Task<?> firstSync = new FormRepository(app).syncTasks();
        DashboardHost.waitUntil(firstSync::isComplete);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The old task map in the dashboard's nav host, its sheet on its first step. */
    static AppCompatActivity openTaskMap() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_task_map);
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.bt_start_task) != null);
        return activity;
    }

    /**
     * The old task map as the program opens it: another app's link to end the admin's task T-20
     * reaches the dashboard's task tab, which hands the task to the map; the user closes the
     * task's step with its cross, onto the sheet's first step.
     */
    private AppCompatActivity openTaskMapFromALink() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.toFirebase();
        TaskNavFragmentTest.assignTask(server, "T-20", "Store visit");
        server.store().put("task", "T-20", Map.of("customEntity", Map.of("customEntityID", "visit"), "lat", 12.9716, "lon", 77.5946));
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(CustomTaskActivityTest.visitEntity(1)));
        ((ApplicationClass) app).getPreferences().putString2("sl", "en");
        ((ApplicationClass) app).getPreferences().putInt2("ci", 1);
        ((ApplicationClass) app).getPreferences().setBackgroundServiceStarted(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("fenbevia.co.in.sensephone://task/end-task?custom_task_id=T-20&redirectURI=partnerapp%3A%2F%2Fvisit%2Fdone"))).setup().get();
        AppCompatActivity activity = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        DashboardHost.waitUntil(() -> find(activity.getSupportFragmentManager(), CompletedOrAdminAssignedCustomTaskFragment.class) != null
                && find(activity.getSupportFragmentManager(), CompletedOrAdminAssignedCustomTaskFragment.class).getView() != null);
        View cross = find(activity.getSupportFragmentManager(), CompletedOrAdminAssignedCustomTaskFragment.class).requireView().findViewById(R.id.iv_cross);
        // The task's step opens the sheet; the user taps its cross once the sheet has come to rest.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_task_bottom_sheet));
        DashboardHost.waitUntil(() -> cross.isShown() && sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        touch(activity, cross, 0);
        DashboardHost.waitUntil(() -> find(activity.getSupportFragmentManager(), TaskBottomSheetFragment.class) != null);
        return activity;
    }

    /** The tasks on the server but the admin's linked task. */
    private List<Map<String, Object>> serverTasks() {
        return server.store().list("task", task -> !"T-20".equals(task.get("taskID")));
    }

    private static long taskSyncedAt() {
        return DashboardHost.offMain(() -> {
            SyncStatus status = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).syncStatusDao().getSyncStatus("Task");
            return status == null ? 0L : status.syncedAt;
        });
    }

    /** What a fragment of the sheet holds in a private field (null while it has no such fragment). */
    private static Object held(AppCompatActivity activity, Class<? extends Fragment> type, String field) {
        Fragment fragment = find(activity.getSupportFragmentManager(), type);
        if (fragment == null) {
            return null;
        }
        try {
            Field held = type.getDeclaredField(field);
            held.setAccessible(true);
            return held.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The sheet starts or plans no task until the last location has reached it from the database. */
    private static void waitForTheLastLocation(AppCompatActivity activity) {
        DashboardHost.waitUntil(() -> held(activity, TaskBottomSheetFragment.class, "lastLocation") != null);
    }

    /** A finger on the screen: down on the view's middle, moved by dy pixels 4 at a time (as a screen reports a drag), and up. */
    private static void touch(AppCompatActivity activity, View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View screen = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int moves = Math.abs(dy) / 4;
        for (int step = 1; step <= moves; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / (float) moves, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static long number(Object value) {
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Test
    public void aTaskStartedFromTheSheetReachesTheServerAndIsFinishedFromItsStep() {
        startDragUpTypeAndFinish();
    }

    /** On a small phone the step's fields scroll, so Finish keeps its size and word below them. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aTaskStartedFromTheSheetIsFinishedFromItsStepOnASmallScreen() {
        startDragUpTypeAndFinish();
    }

    private void startDragUpTypeAndFinish() {
        AppCompatActivity activity = openTaskMapFromALink();
        waitForTheLastLocation(activity);
        long syncedBefore = taskSyncedAt();

        touch(activity, activity.findViewById(R.id.bt_start_task), 0);

        DashboardHost.waitUntil(() -> serverTasks().size() == 1 && number(serverTasks().get(0).get("checkinTime")) != 0);
        assertEquals(0L, number(serverTasks().get(0).get("checkoutTime")));
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.btn_taskAction) != null);
        // The start's upload marks the local task synced and the step reloads it; the user types after that.
        DashboardHost.waitUntil(() -> taskSyncedAt() != syncedBefore);
        long settled = System.currentTimeMillis() + 500;
        DashboardHost.waitUntil(() -> System.currentTimeMillis() > settled);
        TextView description = activity.findViewById(R.id.taskDescriptionEt);
        DashboardHost.waitUntil(() -> description.getText() != null);
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
        // The step opens collapsed, its description hidden; the user drags it up by its handle to type it.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.nav_host_fragment_task_bottom_sheet));
        DashboardHost.waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED && !description.isShown());
        View handle = find(activity.getSupportFragmentManager(), StartTaskFragmentV2.class).requireView().findViewById(R.id.view_icon);
        touch(activity, handle, -activity.getWindow().getDecorView().getHeight() / 3);
        DashboardHost.waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED && description.isShown());
        DashboardHost.layOut(description);
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
        View finish = activity.findViewById(R.id.btn_taskAction);
        assertTrue("Finish squeezed to " + finish.getHeight() + " px", finish.getHeight() >= finish.getMinimumHeight());
        touch(activity, description, 0);
        assertTrue(description.hasFocus());
        description.onCreateInputConnection(new EditorInfo()).commitText("Met the store manager", 1);
        touch(activity, finish, 0);

        DashboardHost.waitUntil(() -> number(serverTasks().get(0).get("checkoutTime")) != 0);
        assertEquals("Met the store manager", serverTasks().get(0).get("taskDescription"));
        assertNotEquals(0L, number(serverTasks().get(0).get("checkinTime")));
    }

    @Test
    public void aTaskPlannedFromTheSheetIsSentForItsPlace() {
        AppCompatActivity activity = openTaskMap();
        waitForTheLastLocation(activity);

        activity.findViewById(R.id.bt_add_future_task).performClick();
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.btn_schedule) != null);
        activity.findViewById(R.id.tv_client_name1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), picker.getComponent().getClassName());
        Location place = new Location("");
        place.setLatitude(12.98);
        place.setLongitude(77.60);
        Intent picked = new Intent().putExtra("Address", "MG Road, Bengaluru").putExtra("Location", place);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        ((TextView) activity.findViewById(R.id.taskDescriptionEt)).setText("Deliver the posters");
        // The sheet measures its peek 200 ms after it shows, long before a user has typed and taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        activity.findViewById(R.id.btn_schedule).performClick();

        DashboardHost.waitUntil(() -> serverTasks().size() == 1);
        Map<String, Object> planned = serverTasks().get(0);
        assertEquals("MG Road, Bengaluru", planned.get("address"));
        assertEquals("Deliver the posters", planned.get("taskDescription"));
        assertEquals(0L, number(planned.get("checkinTime")));
    }

    @Test
    public void aTaskWithNeitherDescriptionNorClientIsNotFinished() {
        AppCompatActivity activity = openTaskMap();
        waitForTheLastLocation(activity);
        activity.findViewById(R.id.bt_start_task).performClick();
        DashboardHost.waitUntil(() -> serverTasks().size() == 1 && activity.findViewById(R.id.btn_taskAction) != null);

        activity.findViewById(R.id.btn_taskAction).performClick();
        // Before the sheet has its started task it fetches it first, off the main thread.
        DashboardHost.waitUntil(() -> ((TextView) activity.findViewById(R.id.taskDescriptionEt)).getError() != null);

        TextView description = activity.findViewById(R.id.taskDescriptionEt);
        assertEquals(activity.getString(R.string.required), String.valueOf(description.getError()));
        assertEquals(0L, number(serverTasks().get(0).get("checkoutTime")));
    }

    /** A marker dropped where the user stands offers to start a task, and its button starts one. */
    @Test
    public void aMarkerWhereTheUserStandsStartsATask() {
        AppCompatActivity activity = openTaskMap();
        waitForTheLastLocation(activity);
        Location marker = new Location("");
        marker.setLatitude(12.9716);
        marker.setLongitude(77.5946);
        Bundle args = new Bundle();
        args.putParcelable("MarkerLocation", marker);
        Navigation.findNavController(activity, R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.taskDraggableMarkerFragment, args);
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.btn_TakeAction) != null
                && activity.getString(R.string.start_task).contentEquals(((TextView) activity.findViewById(R.id.btn_TakeAction)).getText()));

        activity.findViewById(R.id.btn_TakeAction).performClick();

        DashboardHost.waitUntil(() -> serverTasks().size() == 1 && activity.findViewById(R.id.btn_taskAction) != null);
        assertNotEquals(0L, number(serverTasks().get(0).get("checkinTime")));
    }

    @Test
    public void aPlannedTaskWithoutAPlaceIsNotSent() {
        AppCompatActivity activity = openTaskMap();
        activity.findViewById(R.id.bt_add_future_task).performClick();
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.btn_schedule) != null);
        ((TextView) activity.findViewById(R.id.taskDescriptionEt)).setText("Deliver the posters");

        activity.findViewById(R.id.btn_schedule).performClick();
        DashboardHost.idle();

        TextView place = activity.findViewById(R.id.tv_client_name1);
        assertEquals(activity.getString(R.string.required), String.valueOf(place.getError()));
        assertEquals(0, serverTasks().size());
    }
}
