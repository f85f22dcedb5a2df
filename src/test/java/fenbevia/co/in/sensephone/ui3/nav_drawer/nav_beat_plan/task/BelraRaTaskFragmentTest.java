/*
 * Exercises the task reached from a beat-plan visit. setUp stores a beat with one visit for
 * client-7, the client itself, the "visit" task type's metadata, task-9 for that client dated
 * today, today's plan on the server pointing at task-9, and a last location fix at the visit's
 * coordinates. openTheVisitsTask walks from the plan list, through the visit row's start button,
 * to BelraRaTaskFragment, whose inner nav host shows BelraRaTaskDetailsFragment. Tests then read
 * that screen, tap start, or feed it a picked client, and check the stored task or client off the
 * main thread. Some tests overwrite setUp's data or delete the fix, and must do so before
 * DashboardHost.open.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.sync.CustomEntityRepository;
import app.sync.FormRepository;
import entity.CustomEntityViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.belrara.BelraRaFragmentTest;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskActivityTest;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * The task of today's beat-plan visit opens from the plan screen on the visit's task
 * screen, with the visit's client and the fields of its task type.
 */
@RunWith(RobolectricTestRunner.class)
public class BelraRaTaskFragmentTest {

    /**
     * Started signed-in in setUp and stopped in tearDown.
     */
    private AppServer server;
    /**
     * LocalDate.toString gives yyyy-MM-dd, captured once per test instance. The task's date and
     * the server's plan both use it, so they agree even across midnight.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // The visit's client id matches the client stored below and the task's clientID, which
        // links the visit, the client and the task.
        BelraRaFragmentTest.beatOnThePhone(new Beat("beat-1", "North route", 1, 1L, 1L, null, null, null, true, 0, 1,
                null, 41, false, false, null, null, true),
                new Visit("visit-1", "beat-1", null, null, "Lakeview Pharmacy", 1, "MG Road", null,
                        18.52, 73.85, 150, "client-7", null, null, "visit", 1, 1L, 1L, 0, 1));
        Client client = new Client();
        client.clientID = "client-7";
        client.clientName = "Lakeview Pharmacy";
        client.address = "MG Road, Pune";
        // Blocking insert on a separate executor; get() returns only after the row is written.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(Collections.singletonList(client))).get();
        SignedIn.punchedIn();

        // The task type comes from CustomTaskActivityTest; its id "visit" matches
        // task.customEntityID.
        CustomEntityMetaData entity = CustomTaskActivityTest.visitEntity(0);
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(entity));
        Task task = new Task();
        task.taskID = "task-9";
        task.customEntityID = "visit";
        task.taskDescription = "Store visit";
        task.clientID = "client-7";
        task.belraRaVisitID = "plan-visit-1";
        // Dated today, so the details screen treats it as today's task.
        task.date = today;
        task.employeeID = 41;
        FormRepository tasks = new FormRepository(app);
        tasks.insertTask(task);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        // insertTask and saveMetaData may complete asynchronously, so both are read back off the
        // main thread before the plan is set up.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById("task-9") != null
                && entities.getMetaDataByNameSync("visit") != null));

        // The server's plan for today names task-9, which ties the plan's visit to the stored
        // task.
        BelraRaFragmentTest.todaysPlanOnTheServer(server, today, "task-9");

        // the phone's last fix, at the client
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        new app.sync.LastLocationRepository(app).updateLocation(fix, 2, 0, 1);
        // the fix is written on the app's executor
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).lastLocationDao().getLastLocation() != null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Binds a row by hand using the item view type of that position, so rows with other layouts
     * are inflated correctly without a layout pass.
     */
    private static RecyclerView.ViewHolder row(AppCompatActivity activity, RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        return row;
    }

    /**
     * The outer nav host's current destination: the plan screen first, then the task screen.
     */
    private static Fragment current(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens today's visit's task from the plan screen; returns its details screen. */
    private static Fragment openTheVisitsTask(AppCompatActivity activity) {
        Fragment screen = current(activity);
        RecyclerView plans = screen.requireView().findViewById(R.id.rv_beat_plans);
        // Exactly one plan; its row holds a nested list of that plan's visits.
        DashboardHost.waitUntil(() -> plans.getAdapter().getItemCount() == 1);
        RecyclerView visits = row(activity, plans, 0).itemView.findViewById(R.id.rv_beat_plan);
        DashboardHost.waitUntil(() -> visits.getAdapter().getItemCount() == 1);

        row(activity, visits, 0).itemView.findViewById(R.id.btn_start_task).performClick();
        // The start button navigates the outer host; the details only exist once that navigation
        // has happened.
        DashboardHost.waitUntil(() -> current(activity) instanceof BelraRaTaskFragment);

        Fragment taskScreen = current(activity);
        // The details are one level deeper. The task screen's primary child is its own
        // NavHostFragment, so the wait needs that host's current destination to be the details
        // fragment with its view created.
        DashboardHost.waitUntil(() -> {
            NavHostFragment host = (NavHostFragment) taskScreen.getChildFragmentManager().getPrimaryNavigationFragment();
            return host != null && host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof BelraRaTaskDetailsFragment
                    && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null;
        });
        // The casts hold because the wait above has just checked both levels.
        return ((NavHostFragment) taskScreen.getChildFragmentManager().getPrimaryNavigationFragment())
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theVisitsTaskOpensWithItsClientAndFields() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment details = openTheVisitsTask(activity);
        TextView client = details.requireView().findViewById(R.id.tv_proprietor);
        RecyclerView fields = details.requireView().findViewById(R.id.recyclerView);
        // The client name comes from the stored client. The single field row comes from the task
        // type saved in setUp.
        DashboardHost.waitUntil(() -> "Lakeview Pharmacy".contentEquals(client.getText())
                && fields.getAdapter() != null && fields.getAdapter().getItemCount() == 1);
        // The address is the stored client's full address, not the shorter one on the plan's
        // visit.
        assertEquals("MG Road, Pune", ((TextView) details.requireView().findViewById(R.id.tv_location)).getText().toString());

        // today's visit task may be started (it is not refused as "task not for today"): the
        // button offers the start, and the tap checks the task in and opens its form
        TextView start = details.requireView().findViewById(R.id.bt_start_task);
        assertEquals(activity.getString(R.string.start_task), start.getText().toString());
        start.performClick();
        DashboardHost.idle();
        // A dialog may or may not appear. Only if one shows a message must that message differ
        // from the not-for-today text.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = shown == null ? null : shown.findViewById(android.R.id.message);
        if (message != null) {
            org.junit.Assert.assertNotEquals(activity.getString(R.string.task_not_for_today), message.getText().toString());
        }
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        // The start counts as done once the stored task's timeCheckedIn is no longer zero.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> tasks.getTaskById("task-9").timeCheckedIn != 0));
    }

    @Test
    public void aPickedClientMovedToThePhoneTakesTheAddressThereOnceTheTaskStarts() throws Exception {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment details = openTheVisitsTask(activity);
        // the screen holds the phone's fix once the stored one reaches it (it observes it after its task type loads)
        java.lang.reflect.Field fix = BelraRaTaskDetailsFragment.class.getDeclaredField("lastLocation");
        fix.setAccessible(true);
        DashboardHost.waitUntil(() -> {
            try {
                return fix.get(details) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        CustomEntityFieldsMetaData clientField = new CustomEntityFieldsMetaData();
        clientField.fieldID = "field-client";
        // The picker's result is applied to the field set on the activity-scoped
        // CustomEntityViewModel, so one must be set before the result arrives.
        new ViewModelProvider(activity).get(CustomEntityViewModel.class).setEntityField(clientField);
        Client farAway = new Client();
        farAway.clientID = "client-8";
        farAway.clientName = "Hill Stores";
        farAway.address = "Old Market, Pune";
        // canOverride is set and the latitude, 18.60, differs from the fix's 18.52, so the client
        // is not at the phone's position and may be moved there.
        farAway.canOverride = 1;
        farAway.latitude = 18.60;
        farAway.longitude = 73.85;

        // the picker's result, then yes to moving the client to the phone's position
        details.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("Client", farAway));
        // Lets the move question appear before its positive button is pressed.
        DashboardHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the old address goes; the stand-in geocoder knows none at the phone's position
        Application app = RuntimeEnvironment.getApplication();
        // The stored client-8 must end with an empty address, replacing its old one.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> AppDatabase.getInstance(app).clientDao().getClient("client-8") != null
                && "".equals(AppDatabase.getInstance(app).clientDao().getClient("client-8").address)));
    }

    /**
     * The visit's task type with a client field before its remarks, and the visit's task holding a
     * value for each: the client field's and the remarks already written.
     */
    private static void taskWithItsClientAndRemarks(String clientValue) {
        Application app = RuntimeEnvironment.getApplication();
        CustomEntityMetaData entity = CustomTaskActivityTest.visitEntity(0);
        CustomEntityFieldsMetaData clientField = new CustomEntityFieldsMetaData();
        clientField.fieldID = "field-client";
        clientField.fieldName = "Client";
        clientField.dataType = "client";
        clientField.isRequired = 1;
        clientField.customEntityID = "visit";
        clientField.customEntitySectionID = "s1";
        clientField.options = new ArrayList<>();
        // The section's fields are copied into a new list, so the client field can be inserted at
        // index 0, ahead of the remarks, without touching the original list.
        List<CustomEntityFieldsMetaData> fields = new ArrayList<>(entity.sections.get(0).fields);
        fields.add(0, clientField);
        entity.sections.get(0).fields = fields;
        // The task type is saved again with two fields in its first section.
        new CustomEntityRepository(app).saveMetaData(Collections.singletonList(entity));

        Task task = new Task();
        task.taskID = "task-9";
        task.customEntityID = "visit";
        task.taskDescription = "Store visit";
        task.clientID = "client-7";
        task.belraRaVisitID = "plan-visit-1";
        task.date = LocalDate.now().toString();
        task.employeeID = 41;
        task.customFieldsInputList = new ArrayList<>(Arrays.asList(
                input("field-client", clientValue), input("remarks", "Shelf restocked")));
        FormRepository tasks = new FormRepository(app);
        // Stores task-9 again, now holding two field values.
        tasks.insertTask(task);
        CustomEntityRepository entities = new CustomEntityRepository(app);
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> {
            Task stored = tasks.getTaskById("task-9");
            CustomEntityMetaData saved = entities.getMetaDataByNameSync("visit");
            // The wait needs both new versions, two inputs and two fields, so the screen opened
            // next reads them and not setUp's.
            return stored != null && stored.customFieldsInputList.size() == 2
                    && saved != null && saved.sections.get(0).fields.size() == 2;
        }));
    }

    private static CustomFieldsInput input(String fieldID, String value) {
        CustomFieldsInput input = new CustomFieldsInput();
        // Each input carries the task's id.
        input.id = "task-9";
        input.fieldID = fieldID;
        input.fieldValue = value;
        return input;
    }

    /** Taps start on the visit's task and returns the stored task once it is checked in. */
    private static Task startedTask(AppCompatActivity activity) {
        Fragment details = openTheVisitsTask(activity);
        TextView start = details.requireView().findViewById(R.id.bt_start_task);
        // Waits for the start label before tapping, so the tap lands on the start action.
        DashboardHost.waitUntil(() -> activity.getString(R.string.start_task).contentEquals(start.getText()));
        start.performClick();
        DashboardHost.idle();
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        // the task's sync stores the server's copy again, its fields cleared and written one by one:
        // the task is the one read checked in with both fields there
        Task[] started = new Task[1];
        // The one-element array lets the lambda keep the last task it read, which is then
        // returned.
        DashboardHost.waitUntil(() -> {
            started[0] = DashboardHost.offMain(() -> tasks.getTaskById("task-9"));
            return started[0].timeCheckedIn != 0 && valueOf(started[0], "field-client") != null && valueOf(started[0], "remarks") != null;
        });
        return started[0];
    }

    /**
     * Returns the first matching value, or null when the task has no input for that field.
     */
    private static String valueOf(Task task, String fieldID) {
        for (CustomFieldsInput input : task.customFieldsInputList) {
            if (fieldID.equals(input.fieldID)) return input.fieldValue;
        }
        return null;
    }

    @Test
    public void startingTheVisitsTaskKeepsTheFieldsAlreadyWritten() {
        // The client value equals the task's clientID, client-7.
        taskWithItsClientAndRemarks("client-7");
        Task started = startedTask(DashboardHost.open(R.id.nav_beat_plan));
        assertEquals("client-7", valueOf(started, "field-client"));
        assertEquals("Shelf restocked", valueOf(started, "remarks"));
        // Still two inputs after start: nothing is added or duplicated.
        assertEquals(2, started.customFieldsInputList.size());
    }

    @Test
    public void aVisitWithoutAClientStartsItsTaskWithTheClientTheTaskAlreadyNames() throws Exception {
        // the plan's visit has only its address; the task already names its client
        BelraRaFragmentTest.beatOnThePhone(new Beat("beat-1", "North route", 1, 1L, 1L, null, null, null, true, 0, 1,
                        null, 41, false, false, null, null, true),
                new Visit("visit-1", "beat-1", null, null, "Lakeview Pharmacy", 1, "MG Road", null,
                        18.52, 73.85, 150, null, null, null, "visit", 1, 1L, 1L, 0, 1));
        // The beat is stored again with a null client id before the task is written.
        taskWithItsClientAndRemarks("client-7");
        Task started = startedTask(DashboardHost.open(R.id.nav_beat_plan));
        assertEquals("client-7", valueOf(started, "field-client"));
        assertEquals("Shelf restocked", valueOf(started, "remarks"));
    }

    /** The phone has no location yet: the fix that setUp stored is taken away again. */
    private static void noLocationYet() {
        Application app = RuntimeEnvironment.getApplication();
        // offMain runs the raw DELETE off the main thread. It goes around the DAO and empties the
        // table that setUp's fix was written to. The lambda returns null only because offMain
        // expects a value.
        DashboardHost.offMain(() -> {
            AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM lastlocation");
            return null;
        });
    }

    @Test
    public void theVisitsTaskWaitsForALocationBeforeItStarts() {
        noLocationYet();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment details = openTheVisitsTask(activity);
        details.requireView().findViewById(R.id.bt_start_task).performClick();
        // Without a fix, the tap only shows the fetching-location toast.
        DashboardHost.waitUntil(() -> activity.getString(R.string.fetching_location_please_wait).equals(ShadowToast.getTextOfLatestToast()));

        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        // The task was not checked in.
        assertEquals(0, DashboardHost.offMain(() -> tasks.getTaskById("task-9")).timeCheckedIn);
    }

    @Test
    public void aClientPickedBeforeTheFirstLocationWaitsForIt() {
        noLocationYet();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_beat_plan);
        Fragment details = openTheVisitsTask(activity);
        CustomEntityFieldsMetaData clientField = new CustomEntityFieldsMetaData();
        clientField.fieldID = "field-client";
        new ViewModelProvider(activity).get(CustomEntityViewModel.class).setEntityField(clientField);
        Client movable = new Client();
        movable.clientID = "client-8";
        movable.clientName = "Hill Stores";
        movable.canOverride = 1;
        movable.latitude = 18.60;
        movable.longitude = 73.85;

        // Feeds the same kind of picker result as the move test, but with no fix stored.
        details.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("Client", movable));
        DashboardHost.idle();
        // The toast is shown at once and nothing is stored.
        assertEquals(activity.getString(R.string.fetching_location_please_wait), ShadowToast.getTextOfLatestToast());
        FormRepository tasks = new FormRepository(RuntimeEnvironment.getApplication());
        assertEquals(0, DashboardHost.offMain(() -> tasks.getTaskById("task-9")).timeCheckedIn);
    }
}
