package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNotEquals;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import stubs.server.AppServer;

/**
 * Job 15: a checked-in task opens on its custom entity's section; Finish on the last section
 * checks the task out, saves it and hands its id back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTaskActivityTest {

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
        section.sequence = id.equals("s1") ? 1 : 2;
        section.fields = Arrays.asList(fields);
        for (CustomEntityFieldsMetaData field : fields) {
            field.customEntitySectionID = id;
        }
        return section;
    }

    private static CustomEntityOptionsMetaData option(int id, String value, String next) {
        CustomEntityOptionsMetaData option = new CustomEntityOptionsMetaData();
        option.optionID = id;
        option.fieldID = "outcome";
        option.optionValue = value;
        option.nextSection = next;
        option.customEntityID = "visit";
        return option;
    }

    /** Saves the entity and the checked-in task, and opens the task screen once both are stored. */
    private static CustomTaskActivity open(CustomEntityMetaData entity, Task task) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(entity));
        FormRepository tasks = new FormRepository(app);
        tasks.insertTask(task);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById(task.taskID) != null
                && entities.getMetaDataByNameSync("visit") != null));
        Intent intent = new Intent(app, CustomTaskActivity.class).putExtra("completedTask", task.taskID);
        CustomTaskActivity activity = Robolectric.buildActivity(CustomTaskActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.marqueeTitle);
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
        interested.selectedOption = 1;
        answer.selectedOptions = Collections.singletonList(interested);
        task.customFieldsInputList = Collections.singletonList(answer);

        CustomTaskActivity activity = open(entity, task);
        activity.findViewById(R.id.nextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Follow-up", ((TextView) activity.findViewById(R.id.sectionTitleTv)).getText().toString());
    }

    @Test
    public void finishingACheckedInTaskChecksItOutAndReturnsIt() throws Exception {
        Task task = new Task();
        task.taskID = "task-15";
        task.customEntityID = "visit";
        task.date = "2026-12-14";
        task.startTime = System.currentTimeMillis();
        task.timeCheckedIn = System.currentTimeMillis();
        CustomTaskActivity activity = open(visitEntity(1), task);

        activity.findViewById(R.id.nextButton).performClick();
        DashboardHost.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("task-15", shadowOf(activity).getResultIntent().getStringExtra("completedTask"));
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        assertNotEquals(0L, (long) DashboardHost.offMain(() -> tasks.getTaskById("task-15").timeCheckedOut));
    }
}
