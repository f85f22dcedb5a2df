/*
 * Robolectric tests for the custom task screen: section routing, screen rotation, finishing and
 * checkout, photo fields, and starting a task from the dashboard's task tab. Helpers build
 * custom-entity metadata in memory (visitEntity, section, option, auditEntity). Each test saves
 * that metadata and a task to the local repositories, then opens CustomTaskActivity either
 * directly through open or through the task tab, the custom task list and start. Every wait goes
 * through DashboardHost.waitUntil, and database reads go through offMain so they stay off the main
 * thread. visitEntity is public and static and is also used by
 * CompletedOrAdminAssignedTaskFragmentTest; the ShadowLocationServices shadow supplies location
 * fixes.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.List;
import java.util.Map;

import app.sync.CustomEntityRepository;
import fenbevia.co.in.sensephone.base.HostActivity;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.ui3.nav_task.TaskNavFragmentTest;
import screencheck.ScreenCheck;
import app.sync.FormRepository;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import stubs.server.AppServer;

/**
 * A checked-in task opens on its custom entity's section; Finish on the last section
 * checks the task out, saves it and hands its id back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowLocationServices.class)
public class CustomTaskActivityTest {

    /**
     * Stub server, created fresh for each test and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The custom entity "Store visit": one section, "Visit", with a text field "Remarks" (write 1: editable). */
    public static CustomEntityMetaData visitEntity(int write) {
        // Every call builds new objects that callers may change, but the sections list is a
        // singleton list, so tests that need other sections replace entity.sections or a section's
        // fields instead of adding to them.
        CustomEntityFieldsMetaData remarks = new CustomEntityFieldsMetaData();
        remarks.fieldID = "remarks";
        remarks.fieldName = "Remarks";
        remarks.dataType = "varchar";
        remarks.customEntityID = "visit";
        remarks.write = write;
        remarks.options = new ArrayList<>();
        CustomEntityMetaData entity = new CustomEntityMetaData();
        entity.customEntityID = "visit";
        entity.customEntityName = "Store visit";
        entity.sections = Collections.singletonList(section("s1", "Visit", "TERMINATE", remarks));
        return entity;
    }

    private static CustomEntitySectionsMetaData section(String id, String title, String next,
                                                        CustomEntityFieldsMetaData... fields) {
        CustomEntitySectionsMetaData section = new CustomEntitySectionsMetaData();
        section.customEntitySectionID = id;
        section.customEntityID = "visit";
        section.customEntitySectionTitle = title;
        section.nextSection = next;
        // The sequence is 1 for "s1" and 2 for any other id, so s2 and s3 both get 2.
        section.sequence = id.equals("s1") ? 1 : 2;
        section.fields = Arrays.asList(fields);
        // Stamps the section id onto each field so that the fields match their section.
        for (CustomEntityFieldsMetaData field : fields) {
            field.customEntitySectionID = id;
        }
        return section;
    }

    private static CustomEntityOptionsMetaData option(int id, String value, String next) {
        CustomEntityOptionsMetaData option = new CustomEntityOptionsMetaData();
        option.optionID = id;
        // Every option belongs to the "outcome" field of entity "visit".
        option.fieldID = "outcome";
        option.optionValue = value;
        option.nextSection = next;
        option.customEntityID = "visit";
        return option;
    }

    /** Saves the entity and the checked-in task, and opens the task screen once both are stored. */
    private static CustomTaskActivity open(CustomEntityMetaData entity, Task task) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The save and the later reads use separate repository instances; the wait below makes
        // sure the write has landed.
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(entity));
        FormRepository tasks = new FormRepository(app);
        tasks.insertTask(task);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        // Both the task and the metadata must be readable before the screen opens, or it would
        // load nothing.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById(task.taskID) != null
                && entities.getMetaDataByNameSync("visit") != null));
        // The task id goes in the "completedTask" extra, the same extra the finish test reads back
        // from the result.
        Intent intent = new Intent(app, CustomTaskActivity.class).putExtra("completedTask", task.taskID);
        CustomTaskActivity activity = Robolectric.buildActivity(CustomTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.marqueeTitle);
        // The screen is treated as loaded once its title shows the entity's name.
        DashboardHost.waitUntil(() -> entity.customEntityName.contentEquals(title.getText()));
        return activity;
    }

    @Test
    public void theChosenOutcomeLeadsToTheSectionItsOptionNames() throws Exception {
        CustomEntityFieldsMetaData outcome = new CustomEntityFieldsMetaData();
        outcome.fieldID = "outcome";
        outcome.fieldName = "Outcome";
        outcome.dataType = "dropDown";
        outcome.customEntityID = "visit";
        outcome.write = 1;
        // Option 1 leads to s3 while section s1 itself names s2 as next, so the test can tell
        // which rule the screen follows.
        outcome.options = Arrays.asList(option(1, "Interested", "s3"), option(2, "Ordered", "s2"));
        CustomEntityMetaData entity = new CustomEntityMetaData();
        entity.customEntityID = "visit";
        entity.customEntityName = "Store visit";
        entity.sections = Arrays.asList(section("s1", "Visit", "s2", outcome),
                section("s2", "Order", "TERMINATE"), section("s3", "Follow-up", "TERMINATE"));
        Task task = new Task();
        task.taskID = "task-15";
        task.customEntityID = "visit";
        task.date = "2026-12-14";
        task.startTime = System.currentTimeMillis();
        task.timeCheckedIn = System.currentTimeMillis();
        CustomFieldsInput answer = new CustomFieldsInput();
        answer.id = "task-15";
        answer.fieldID = "outcome";
        answer.dataType = "dropDown";
        CustomFieldsSelectedOptions interested = new CustomFieldsSelectedOptions();
        interested.fieldID = "outcome";
        interested.id = "task-15";
        // selectedOption 1 matches the optionID of "Interested", so Next should route s1 to s3
        // ("Follow-up") rather than s2.
        interested.selectedOption = 1;
        answer.selectedOptions = Collections.singletonList(interested);
        task.customFieldsInputList = Collections.singletonList(answer);

        CustomTaskActivity activity = open(entity, task);
        activity.findViewById(R.id.nextButton).performClick();
        // Runs the posted section change before the title is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Follow-up", ((TextView) activity.findViewById(R.id.sectionTitleTv)).getText().toString());
    }

    /** Turning the phone while a field's option picker is open rebuilds the task screen and closes the picker. */
    @Test
    public void turningThePhoneWithAFieldsOptionPickerOpenClosesThePickerAndKeepsTheTask() throws Exception {
        CustomEntityFieldsMetaData outcome = new CustomEntityFieldsMetaData();
        outcome.fieldID = "outcome";
        outcome.fieldName = "Outcome";
        outcome.dataType = "dropDown";
        outcome.customEntityID = "visit";
        outcome.write = 1;
        // The options name no next section, so the only section stays the last one.
        outcome.options = Arrays.asList(option(1, "Interested", null), option(2, "Ordered", null));
        CustomEntityMetaData entity = visitEntity(1);
        entity.sections = Collections.singletonList(section("s1", "Visit", "TERMINATE", outcome));
        Task task = new Task();
        task.taskID = "task-15";
        task.customEntityID = "visit";
        task.date = "2026-12-14";
        task.startTime = System.currentTimeMillis();
        task.timeCheckedIn = System.currentTimeMillis();
        CustomTaskActivity activity = open(entity, task);
        RecyclerView fields = activity.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> fields.getChildCount() == 1);
        // invisibleView is the view inside the dropdown row whose click opens the option picker.
        fields.getChildAt(0).findViewById(R.id.invisibleView).performClick();
        DashboardHost.idle();
        assertTrue("the picker is open", optionPickerShowing());

        // recreate rebuilds the activity as a rotation would.
        activity.recreate();
        DashboardHost.idle();

        assertFalse("the picker is still open", optionPickerShowing());
        // The old activity reference is stale after recreate, so the resumed activity is fetched
        // from the lifecycle monitor.
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        TextView title = turned.findViewById(R.id.marqueeTitle);
        DashboardHost.waitUntil(() -> "Store visit".contentEquals(title.getText()));
    }

    /**
     * A shown dialog counts as the option picker when it is still showing and contains a
     * searchView.
     */
    private static boolean optionPickerShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.searchView) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void finishingACheckedInTaskChecksItOutAndReturnsIt() throws Exception {
        Task task = new Task();
        task.taskID = "task-15";
        task.customEntityID = "visit";
        task.date = "2026-12-14";
        task.startTime = System.currentTimeMillis();
        task.timeCheckedIn = System.currentTimeMillis();
        // Remarks is not required in visitEntity, so Next on the only section goes straight to
        // finishing.
        CustomTaskActivity activity = open(visitEntity(1), task);

        activity.findViewById(R.id.nextButton).performClick();
        DashboardHost.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("task-15", shadowOf(activity).getResultIntent().getStringExtra("completedTask"));
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        // A non-zero timeCheckedOut in the local database shows that the task was checked out.
        assertNotEquals(0L, (long) DashboardHost.offMain(() -> tasks.getTaskById("task-15").timeCheckedOut));
    }

    @Test
    public void addPhotoWithTheCameraAllowedOpensTheCameraAndThePhotoShowsInItsField() throws Exception {
        CustomEntityMetaData entity = visitEntity(1);
        CustomEntityFieldsMetaData shelf = new CustomEntityFieldsMetaData();
        shelf.fieldID = "shelf";
        shelf.fieldName = "Shelf photo";
        shelf.dataType = "photo";
        shelf.customEntityID = "visit";
        shelf.customEntitySectionID = "s1";
        shelf.write = 1;
        shelf.options = new ArrayList<>();
        // Keeps Remarks first and adds the photo field second, which is why row index 1 is used
        // below.
        entity.sections.get(0).fields = Arrays.asList(entity.sections.get(0).fields.get(0), shelf);
        Task task = new Task();
        task.taskID = "task-15";
        task.customEntityID = "visit";
        task.date = "2026-12-14";
        task.startTime = System.currentTimeMillis();
        task.timeCheckedIn = System.currentTimeMillis();
        // With the camera permission granted, the add button is expected to go straight to the
        // camera activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CustomTaskActivity activity = open(entity, task);
        RecyclerView fields = activity.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> fields.getChildCount() == 2);

        fields.getChildAt(1).findViewById(R.id.addFileBtn).performClick();

        // The click is expected to start the camera activity for a result; the test checks which
        // one.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(fenbevia.co.in.sensephone.ui2.GPSCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera hands back its photo as it does once the preview is saved; the field shows it.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.jpg");
        // Writes a small 40×30 JPEG to the cache for the result to point at.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the result under request code 436 with the image URI and an empty Photo.
        shadowOf(activity).receiveResult(camera.intent, 436, new Intent()
                .putExtra("ImageUri", Uri.fromFile(shot).toString()).putExtra("TaskSelfie", new Photo()));
        // Polls until the photo row's ivEvidence exists and has a drawable, since the image loads
        // in the background.
        DashboardHost.waitUntil(() -> fields.getChildCount() == 2 && fields.getChildAt(1).findViewById(R.id.ivEvidence) != null
                && ((android.widget.ImageView) fields.getChildAt(1).findViewById(R.id.ivEvidence)).getDrawable() != null);
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
    }

    /** A second custom task the employee may start, so that the list asks which one. */
    private static CustomEntityMetaData auditEntity() {
        // Built from visitEntity(1) and then renamed to "audit", so that the list holds two
        // distinct startable tasks.
        CustomEntityMetaData audit = visitEntity(1);
        audit.customEntityID = "audit";
        audit.customEntityName = "Shelf audit";
        audit.canEmployeeStartTheTask = 1;
        audit.sections.get(0).customEntityID = "audit";
        audit.sections.get(0).customEntitySectionID = "a1";
        CustomEntityFieldsMetaData count = audit.sections.get(0).fields.get(0);
        count.fieldID = "facings";
        count.customEntityID = "audit";
        count.customEntitySectionID = "a1";
        return audit;
    }

    /** On duty, punched in, standing at a fix; the custom tasks the employee may start are stored. */
    private static void readyToStart(CustomEntityMetaData... startable) {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the employee on duty and punched in through TaskNavFragmentTest.
        TaskNavFragmentTest.punchedInWithTasksOn();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A fresh GPS fix, so the start has a current location to check.
        shadowOf(locations).simulateLocation(ShadowLocationServices.freshFix("gps", 12.9716, 77.5946, 5f));
        for (CustomEntityMetaData entity : startable) {
            // Changes the passed entities themselves before they are saved.
            entity.canEmployeeStartTheTask = 1;
        }
        CustomEntityRepository entities = new CustomEntityRepository(app);
        entities.saveMetaData(Arrays.asList(startable));
        // Waits until every startable entity can be read back by its id.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> Arrays.stream(startable)
                .allMatch(entity -> entities.getMetaDataByNameSync(entity.customEntityID) != null)));
    }

    /** The dashboard's task tab. */
    private static AppCompatActivity openTaskTab() {
        AppCompatActivity tab = DashboardHost.open(R.id.nav_task);
        // The tab counts as ready once its add button exists.
        DashboardHost.waitUntil(() -> tab.findViewById(R.id.addTask) != null);
        return tab;
    }

    /** The tab's add button, then its "Start a task" card: the custom task list, listing them all. */
    private static HostActivity openCustomTaskList(AppCompatActivity tab, int count) {
        tab.findViewById(R.id.addTask).performClick();
        DashboardHost.idle();
        tab.findViewById(R.id.startTaskCv).performClick();
        Intent listIntent = DashboardHost.nextStarted(tab, HostActivity.class);
        HostActivity list = Robolectric.buildActivity(HostActivity.class, listIntent).setup().get();
        RecyclerView entities = list.findViewById(R.id.recyclerview);
        // Waits until the list has exactly count rows.
        DashboardHost.waitUntil(() -> entities.getAdapter() != null && entities.getAdapter().getItemCount() == count);
        return list;
    }

    /** Picks the custom task by name in the list and presses Start; returns the task screen it opens. */
    private static Intent start(HostActivity list, String name) {
        RecyclerView entities = list.findViewById(R.id.recyclerview);
        // Clicks every row whose header matches, with no early exit; if none matches, Start is
        // still pressed.
        for (int i = 0; i < entities.getAdapter().getItemCount(); i++) {
            android.view.View row = TaskNavFragmentTest.row(entities, i);
            if (name.contentEquals(row.<TextView>findViewById(R.id.formHeader).getText())) {
                row.performClick();
            }
        }
        list.findViewById(R.id.startTaskBtn).performClick();
        return DashboardHost.nextStarted(list, CustomTaskActivity.class);
    }

    @Test
    public void aTaskStartedFromTheTabIsCarriedOutAndFinishedOnTheServerOnceItsRequiredFieldIsFilled() {
        CustomEntityMetaData visit = visitEntity(1);
        // Marks Remarks as required, so the first Finish must be refused.
        visit.sections.get(0).fields.get(0).isRequired = 1;
        readyToStart(visit, auditEntity());
        // Two rows are expected: the visit and the audit.
        HostActivity list = openCustomTaskList(openTaskTab(), 2);
        assertTrue(ScreenCheck.problems(list).toString(), ScreenCheck.problems(list).isEmpty());
        Intent taskIntent = start(list, "Store visit");

        // The start reaches the server, and the phone has its answer before the screen loads the task.
        DashboardHost.waitUntil(() -> server.store().list("task", t -> true).size() == 1);
        String taskID = String.valueOf(server.store().list("task", t -> true).get(0).get("taskID"));
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        // The screen is built only after the local task is marked synced.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById(taskID).synced));
        CustomTaskActivity task = Robolectric.buildActivity(CustomTaskActivity.class, taskIntent).setup().get();
        TextView title = task.findViewById(R.id.marqueeTitle);
        DashboardHost.waitUntil(() -> "Store visit".contentEquals(title.getText()));
        RecyclerView fields = task.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> fields.getChildCount() == 1);
        assertTrue(ScreenCheck.problems(task).toString(), ScreenCheck.problems(task).isEmpty());
        // Finish with "Remarks *" empty: the screen stays, the field tells why, nothing is checked out.
        task.findViewById(R.id.nextButton).performClick();
        DashboardHost.idle();
        // The failed Finish leaves the activity open.
        assertTrue(!task.isFinishing());
        // The error is set on the row's question label.
        assertEquals("Remarks is required", String.valueOf(fields.getChildAt(0).<TextView>findViewById(R.id.questionTv).getError()));
        // getOrDefault gives 0 when no checkoutTime has been sent, so the check also passes when
        // the key is missing.
        assertEquals(0L, ((Number) server.store().get("task", taskID).getOrDefault("checkoutTime", 0L)).longValue());
        assertTrue(ScreenCheck.problems(task).toString(), ScreenCheck.problems(task).isEmpty());
        // Fills the first EditText found in the row, depth-first.
        findEditText(fields.getChildAt(0)).setText("Shelves restocked");
        task.findViewById(R.id.nextButton).performClick();

        DashboardHost.waitUntil(task::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(task).getResultCode());
        DashboardHost.waitUntil(() -> ((Number) server.store().get("task", taskID).getOrDefault("checkoutTime", 0L)).longValue() > 0);
        Map<String, Object> sent = server.store().get("task", taskID);
        assertEquals("visit", sent.get("customEntityID"));
        // The field's answer is sent as fieldValue in the first entry of customFieldsComplex.
        assertEquals("Shelves restocked", ((Map<?, ?>) ((List<?>) sent.get("customFieldsComplex")).get(0)).get("fieldValue"));
    }

    @Test
    public void startingTheOnlyCustomTaskWhileItsPlaceIsCheckedLeavesNoWaitOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Animations off, as a phone may have them: the waits' spinners would keep the test's
        // looper running until they stop.
        android.provider.Settings.Global.putFloat(app.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        readyToStart(visitEntity(1));
        AppCompatActivity tab = openTaskTab();
        // The newest fix of today's track is elsewhere (stamped ahead of the fixes the dashboard keeps
        // storing), so each start checks the place against further fixes for a while.
        fenbevia.co.in.sensephone.model.Location elsewhere = new fenbevia.co.in.sensephone.model.Location(
                18.5210, 73.8500, System.currentTimeMillis() + 600_000L, 10f, 0, 0f, 0f, 0L, 0, 1);
        // The insert runs on a single-thread executor, and get() blocks until it is done, keeping
        // the database write off the main thread.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                fenbevia.co.in.sensephone.db.AppDatabase.getInstance(app).locationDao().insertLocation(elsewhere)).get();
        tab.findViewById(R.id.addTask).performClick();
        DashboardHost.idle();
        tab.findViewById(R.id.startTaskCv).performClick();
        HostActivity list = Robolectric.buildActivity(HostActivity.class, DashboardHost.nextStarted(tab, HostActivity.class)).setup().get();
        // The list checks its only custom task at once; meanwhile the user picks it and presses Start.
        DashboardHost.waitUntil(CustomTaskActivityTest::validatingLocation);

        start(list, "Store visit");

        // After start, no "Validating location" dialog may still be showing.
        assertTrue("a wait is left open", !validatingLocation());
    }

    /** Whether a "Validating location" wait is showing. */
    private static boolean validatingLocation() {
        // A dialog matches only if it is showing and its messageTextView reads "Validating
        // location".
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.messageTextView);
            if (dialog.isShowing() && message != null && "Validating location".contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first EditText under view, or null if there is none.
     */
    private static TextView findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
