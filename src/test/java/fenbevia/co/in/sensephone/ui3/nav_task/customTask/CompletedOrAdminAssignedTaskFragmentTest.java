/*
 * Robolectric tests that drive the task tab, the task details host and the Compose history screen
 * against a stub server that each test seeds with its own records. Each test puts task, diff or
 * custom-entity records into the server store or local repositories. It then builds every next
 * activity from the intent the previous screen started, and polls with DashboardHost.waitUntil
 * until the loads that run in the background have settled. The history screen's controller is kept
 * in a field so that tearDown can destroy it and drain the main looper before the server stops.
 * The texts helper flattens the Compose semantics tree into plain strings for the assertions.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import app.ui.dialogs.TaskRescheduleDialog;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.HostActivity;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.common.dralaFen.DralaFenActivity;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.ui3.nav_task.TaskNavFragmentTest;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * An admin-assigned task tapped in the task tab opens its details screen, whose History
 * item shows the task's change history from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletedOrAdminAssignedTaskFragmentTest {

    /**
     * Stub server from SignedIn.server(), created fresh for each test and stopped in tearDown.
     */
    private AppServer server;
    /**
     * Set only by the tests that open the history screen; it stays null in the reschedule test,
     * which is why tearDown checks it.
     */
    private ActivityController<DralaFenActivity> history;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Stores 1 under "tasks" in the app's preferences before any screen is opened.
        prefs.putInt2("tasks", 1);
    }

    /**
     * The history screen asks again on each recomposition; it is closed and the main looper run
     * dry here, so that no Compose dispatch is left pending for the next test's screens.
     */
    @After
    public void tearDown() {
        if (history != null) {
            // Walks the activity down through pause, stop and destroy in the order Android would
            // use.
            history.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The server is stopped only after the looper is drained, so work queued during destroy
        // still runs while it is up.
        server.stop();
    }

    /** What the server recorded when the admin changed the task's description. */
    private void recordAdminChange(String taskID) {
        // Builds the stored entry as entry{taskID, lastModifiedTs, lastModifiedBy,
        // diff{simple{updated:[change]}, complex:[]}}; LinkedHashMap keeps the keys in insertion
        // order.
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("key", "taskDescription");
        change.put("from", "Deliver samples");
        change.put("to", "Deliver samples and posters");
        Map<String, Object> simple = new LinkedHashMap<>();
        simple.put("updated", Arrays.asList(change));
        Map<String, Object> diff = new LinkedHashMap<>();
        diff.put("simple", simple);
        diff.put("complex", Collections.emptyList());
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("taskID", taskID);
        entry.put("lastModifiedTs", "2026-03-05 10:15:00");
        entry.put("lastModifiedBy", "Admin");
        entry.put("diff", diff);
        // Stored under kind "taskDiff" and id "d1"; the unreadable-time test writes to the same id
        // afterwards.
        server.store().put("taskDiff", "d1", entry);
    }

    @Test
    public void aTaskFromTheTabShowsItsDetailsAndItsHistory() {
        TaskNavFragmentTest.assignTask(server, "T-17", "Deliver samples and posters");
        // Links the task to custom entity "visit", the id that visitEntity saves below.
        server.store().put("task", "T-17", Map.of("customEntity", Map.of("customEntityID", "visit")));
        recordAdminChange("T-17");
        // visitEntity(0) makes the Remarks field read-only.
        new CustomEntityRepository((Application) RuntimeEnvironment.getApplication()).saveMetaData(Collections.singletonList(CustomTaskActivityTest.visitEntity(0)));
        TaskNavFragmentTest.storeLastLocation();

        AppCompatActivity dashboard = DashboardHost.open(R.id.nav_task);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // Exactly one row is expected: the task assigned above.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TaskNavFragmentTest.row(list, 0).performClick();

        // Robolectric records started activities without launching them, so the test builds
        // HostActivity from that intent itself.
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), details.getComponent().getClassName());
        HostActivity host = Robolectric.buildActivity(HostActivity.class, details).setup().get();
        // The action bar title switches to the task's description once the details have loaded.
        DashboardHost.waitUntil(() -> "Deliver samples and posters".equals(String.valueOf(host.getSupportActionBar().getTitle())));
        // Today's date in English, formatted the way dateTv is expected to show it.
        String today = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(today, host.<TextView>findViewById(R.id.dateTv).getText().toString());
        // The task has no start yet, so timeTv shows the not-started string.
        assertEquals(host.getString(R.string.assigned_task_not_started_yet), host.<TextView>findViewById(R.id.timeTv).getText().toString());
        assertTrue(ScreenCheck.problems(host).toString(), ScreenCheck.problems(host).isEmpty());

        shadowOf(host).clickMenuItem(R.id.action_history);
        Intent history = shadowOf(host).getNextStartedActivity();
        assertEquals(DralaFenActivity.class.getName(), history.getComponent().getClassName());
        this.history = Robolectric.buildActivity(DralaFenActivity.class, history).setup();
        DralaFenActivity historyScreen = this.history.get();
        // The change line has the form "key: from → to", taken from the single change in the
        // diff's updated list.
        DashboardHost.waitUntil(() -> texts(historyScreen).contains("taskDescription: Deliver samples → Deliver samples and posters"));
        // The author and the timestamp, joined by " · ".
        assertTrue(texts(historyScreen).contains("Admin · 2026-03-05 10:15:00"));
        assertTrue(ScreenCheck.problems(historyScreen).toString(), ScreenCheck.problems(historyScreen).isEmpty());
    }

    @Test
    public void aTaskWithoutChangesSaysSoOnItsHistory() {
        // Opens the history screen directly with only the task id; no diff is stored, so the empty
        // message is expected.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), DralaFenActivity.class);
        history.putExtra("open_task_history_screen", "T-17");

        this.history = Robolectric.buildActivity(DralaFenActivity.class, history).setup();
        DralaFenActivity historyScreen = this.history.get();

        DashboardHost.waitUntil(() -> texts(historyScreen).contains("No task history found"));
    }

    @Test
    public void aHistoryEntryWithAnUnreadableTimeSaysSo() {
        recordAdminChange("T-17");
        // Writes to the same "d1" id with a time in another format, which the screen reports as a
        // parse error.
        server.store().put("taskDiff", "d1", Map.of("lastModifiedTs", "05/03/2026 10:15"));
        Intent history = new Intent(RuntimeEnvironment.getApplication(), DralaFenActivity.class);
        history.putExtra("open_task_history_screen", "T-17");

        this.history = Robolectric.buildActivity(DralaFenActivity.class, history).setup();
        DralaFenActivity historyScreen = this.history.get();

        DashboardHost.waitUntil(() -> texts(historyScreen).contains("Error parsing date"));
    }

    /** Today at the given time, in the phone's zone. */
    private static long today(int hour, int minute) {
        // Calendar.getInstance uses the default zone and keeps today's date, so only the time of
        // day is replaced; today(12, 30) gives 12:30:00.000 local time in millis.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void reschedulingAnAssignedTaskSendsTheNewSlotAndHandsTheTaskBack() {
        TaskNavFragmentTest.assignTask(server, "T-17", "Deliver samples");
        Map<String, Object> slot = new LinkedHashMap<>();
        slot.put("customEntity", Map.of("customEntityID", "visit"));
        slot.put("startTime", today(10, 0));
        slot.put("endTime", today(11, 0));
        server.store().put("task", "T-17", slot);
        CustomEntityMetaData entity = CustomTaskActivityTest.visitEntity(0);
        // The reschedule button this test waits for below is expected to show because of this
        // flag.
        entity.allowRescheduleForEmp = 1;
        Application app = RuntimeEnvironment.getApplication();
        CustomEntityRepository entities = new CustomEntityRepository(app);
        entities.saveMetaData(Collections.singletonList(entity));
        // offMain runs the lookup off the main thread; the loop waits until the saved metadata can
        // be read.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> entities.getMetaDataByNameSync("visit") != null));
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Waits until the access check for today's range completes, so that its work is done
        // before the details screen opens.
        com.google.android.gms.tasks.Task<Boolean> pulled = new FormRepository(app).checkTaskAccess(date, date);
        DashboardHost.waitUntil(pulled::isComplete);

        Intent details = new Intent(app, HostActivity.class);
        // Both extras carry the same task id.
        details.putExtra("open_completed_or_admin_assigned_screen", "T-17");
        details.putExtra("arg_task_id", "T-17");
        HostActivity host = Robolectric.buildActivity(HostActivity.class, details).setup().get();
        View reschedule = host.findViewById(R.id.rescheduleBtn);
        DashboardHost.waitUntil(() -> reschedule.getVisibility() == View.VISIBLE);
        reschedule.performClick();
        DashboardHost.idle();
        // The dialog is looked up by tag in the child fragment manager of the nav host fragment.
        TaskRescheduleDialog dialog = (TaskRescheduleDialog) host.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_v).getChildFragmentManager().findFragmentByTag("CompletedCustomTaskFrag");
        dialog.requireView().findViewById(R.id.layout_end_time).performClick();
        DashboardHost.idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Moves the end time from 11:00 to 12:30.
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(host::isFinishing);
        // The host finishes with result code 889900 and passes the task id back.
        assertEquals(889900, shadowOf(host).getResultCode());
        assertEquals("T-17", shadowOf(host).getResultIntent().getStringExtra("arg_task_id"));
        // The upload runs in the background, so the test polls the server until holdOrReschedule
        // is "2"; String.valueOf accepts either a number or a string.
        DashboardHost.waitUntil(() -> "2".equals(String.valueOf(server.store().get("task", "T-17").get("holdOrReschedule"))));
        // The new end is today(12, 30) in millis, compared as text.
        assertEquals(String.valueOf(today(12, 30)), String.valueOf(server.store().get("task", "T-17").get("endTime")));
        assertEquals(date, String.valueOf(server.store().get("task", "T-17").get("date")));
    }

    private static List<String> texts(DralaFenActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the Compose root view to be the first child of the first child of the content
        // view; any other layout fails the cast.
        ViewRootForTest root = (ViewRootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The history list arrives after the first frame; its layout pass runs here.
        root.measureAndLayoutForTest();
        List<String> out = new java.util.ArrayList<>();
        // The unmerged tree keeps every Text node separate, so each line is collected on its own.
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // getOrNull returns null for nodes without text; a single node may carry several strings.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString t : text) out.add(t.getText());
        }
        // Depth-first in pre-order, so parents' text comes before their children's.
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
