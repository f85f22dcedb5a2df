/*
 * Robolectric tests for FutureTaskActivity, the screen that plans a custom task, each run against
 * a stub server taken from SignedIn.server(). open stores the one-section "visit" entity from
 * CustomTaskActivityTest, waits until it can be read back, and launches the screen with a single
 * extra. The extra is "futureTask" with the id of a stored task to reopen a plan, or
 * "custom_entity_id" with an entity id to start a new one. The first test keeps a stored plan
 * through Finish without checking it in. The second shows that Finish on a new plan with no day
 * chosen is refused with a dialog.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * A planned task opens on its day and Finish keeps it, still unstarted; a new plan without
 * a day is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FutureTaskActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Stores a one-section custom task and opens the planning screen with the given extra. */
    private static FutureTaskActivity open(String extra, String value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomEntityMetaData entity = CustomTaskActivityTest.visitEntity(1);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        entities.saveMetaData(Collections.singletonList(entity));
        // Polls until the metadata is stored, because the screen reads it while being set up.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> entities.getMetaDataByNameSync("visit") != null));

        Intent intent = new Intent(app, FutureTaskActivity.class).putExtra(extra, value);
        FutureTaskActivity activity = Robolectric.buildActivity(FutureTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.marqueeTitle);
        // The title showing "Store visit" is the sign that the screen has loaded its entity.
        DashboardHost.waitUntil(() -> "Store visit".contentEquals(title.getText()));
        return activity;
    }

    @Test
    public void plannedTaskOpensOnItsDayAndFinishKeepsItUnstarted() throws Exception {
        Task plan = new Task();
        plan.taskID = "plan-16";
        plan.customEntityID = "visit";
        plan.date = "2026-12-20";
        // Six days ahead is 6 × 24 × 60 × 60 × 1000 = 518,400,000 ms, and the end comes one hour
        // (3,600,000 ms) after the start.
        plan.startTime = System.currentTimeMillis() + 6 * 24 * 60 * 60 * 1000L;
        plan.endTime = plan.startTime + 60 * 60 * 1000L;
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        tasks.insertTask(plan);
        // The plan must be stored before the screen opens, because it is looked up by the id in
        // the "futureTask" extra.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById("plan-16") != null));

        FutureTaskActivity activity = open("futureTask", "plan-16");
        assertEquals("2026-12-20", ((TextView) activity.findViewById(R.id.dateTv)).getText().toString());
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
        activity.findViewById(R.id.nextButton).performClick();
        DashboardHost.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Task kept = DashboardHost.offMain(() -> tasks.getTaskById("plan-16"));
        assertEquals("2026-12-20", kept.date);
        // A check-in time still at 0 shows that the plan was kept without being started.
        assertEquals(0L, kept.timeCheckedIn);
    }

    @Test
    public void newPlanWithoutADayIsRefused() throws Exception {
        // A new plan: no task exists yet and no day has been picked.
        FutureTaskActivity activity = open("custom_entity_id", "visit");

        activity.findViewById(R.id.nextButton).performClick();
        // Drains the main looper so the refusal dialog is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's standard message view must hold the please_select_date string.
        assertEquals(activity.getString(R.string.please_select_date), message.getText().toString());
    }
}
