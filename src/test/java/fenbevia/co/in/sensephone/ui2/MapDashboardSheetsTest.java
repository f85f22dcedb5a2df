/*
 * Exercises the older map's default sheet and the screens opened from it, in Robolectric with a
 * test server. Data is seeded first in the realtime database, the Room client table or
 * preferences. Each test then opens MapDashboardActivity, clicks through its views and idles the
 * main looper. Finally it checks views, toasts, dialogs or what was written back. storeForToday
 * puts tasks where the sheet reads the day. waitForRows covers lists that fill asynchronously by
 * waiting until the first row is bound, so a test can tap it.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.TimelineRVAdapterCopy;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.common.MeetingRecord;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The older map's default sheet and the screens it opens: the day's timeline, a client's details,
 * the future-task form, whose task is written under tasks/<employee>/<day>, a client's visit
 * history and a task's details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapDashboardSheetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown whether or not the test passed.
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The older map with its default sheet, the day's timeline. */
    private MapDashboardActivity openDefaultSheet() {
        // Idling after setup lets the sheet's first load of the day's tasks post its rows before
        // the caller inspects them.
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class).putExtra("DefaultScreen", "Default")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** Stores the task for today where the older map reads the day's tasks (tasks/<employee>/<day>). */
    private static void storeForToday(Task task) {
        // Whatever date the caller set is always replaced with today's in DateFormats.DATE_FORMAT.
        // The task is keyed by its own taskID under tasks/41/<day>.
        task.date = DateFormats.DATE_FORMAT.format(new Date());
        FirebaseDatabase.getInstance().getReference("tasks/41/" + task.date + "/" + task.taskID).setValue(task);
    }

    @Test
    public void theDefaultSheetListsTheDaysTasksAsTheyCome() {
        Task planned = new Task();
        planned.taskDescription = "Collect the cheque";
        planned.employeeID = 41;
        storeForToday(planned);

        MapDashboardActivity map = openDefaultSheet();
        RecyclerView timeline = map.findViewById(R.id.recyclerview);
        // One task stored before the activity opened gives exactly one row.
        assertEquals(1, timeline.getAdapter().getItemCount());

        // a task added for the day elsewhere joins the sheet
        Task another = new Task();
        // This task has no employeeID set and is still listed, so the sheet picks up tasks by
        // their path under tasks/41 rather than by that field.
        another.taskDescription = "Deliver samples";
        storeForToday(another);
        // The task was stored after the activity opened, and its row appears after idling with no
        // reload, so the sheet keeps following the day's node.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, timeline.getAdapter().getItemCount());
        assertEquals(List.of(), ScreenCheck.problems(map));
    }

    @Test
    public void aClientPickedInTheSheetShowsItsDetails() throws Exception {
        // Only a City field, c1, with isDefault 1, is configured under "ccf". That list decides
        // which optional detail rows are shown further down.
        prefs.putString2("ccf", "[{\"fieldID\":\"c1\",\"fieldName\":\"City\",\"isDefault\":1,\"dataType\":\"text\"}]");
        Client client = new Client();
        client.clientID = "cl-7";
        client.clientName = "Sharma Stores";
        client.address = "MG Road, Pune";
        client.city = "Pune";
        client.latitude = 18.52;
        client.longitude = 73.85;
        // Room refuses queries on the main thread, so the insert runs on its own executor, and
        // get() blocks until the client is stored before the activity reads the table.
        Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.getInstance(app).clientDao().insertClients(Collections.singletonList(client))).get();

        // This test builds the activity without the DefaultScreen extra, unlike openDefaultSheet.
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        // The client list fills asynchronously. waitForRows returns once row 0 is bound, and
        // tapping that row opens Sharma Stores' details.
        map.findViewById(R.id.view_client_button).performClick();
        RecyclerView clients = waitForRows(map);
        clients.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sharma Stores", ((TextView) map.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("MG Road, Pune", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        TextView city = map.findViewById(R.id.tv_city);
        assertEquals(View.VISIBLE, city.getVisibility());
        assertEquals("Pune", city.getText().toString());
        // no pincode field in the company's client fields: its row stays hidden
        assertEquals(View.GONE, map.findViewById(R.id.tv_pincode).getVisibility());
    }

    @Test
    public void aFutureTaskPlannedFromTheSheetIsWrittenForItsDay() {
        prefs.putInt2("clientsEnabled", 1);
        MapDashboardActivity map = openDefaultSheet();
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));
        // The future-task form opens on a long click of bt_add_future_task, not a plain click.
        // "clientsEnabled" was set to 1 before the sheet opened.
        map.findViewById(R.id.bt_add_future_task).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the client comes back from the client search
        map.findViewById(R.id.tv_client_name1).performClick();
        // Picking a client starts ClientSearchActivity for a result. receiveResult delivers
        // RESULT_OK with Patil Traders in the "Client" extra, and that client's address later
        // becomes taskAddress.
        ShadowActivity.IntentForResult search = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(ClientSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        Client client = new Client();
        client.clientID = "cl-9";
        client.clientName = "Patil Traders";
        client.address = "FC Road, Pune";
        client.latitude = 18.53;
        client.longitude = 73.84;
        shadowOf(map).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("Client", client));

        // Tomorrow is picked so the task lands under a different day from today, which shows it is
        // written for the picked date and not the current one.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        map.findViewById(R.id.tv_date_future_task).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) map.findViewById(R.id.task_description)).setText("Take the new order");
        map.findViewById(R.id.btn_schedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The day key is tomorrow in DateFormats.DATE_FORMAT. Exactly one task must be there, with
        // the typed description, the client's address and employee 41.
        String day = DateFormats.DATE_FORMAT.format(tomorrow.getTime());
        DataSnapshot tasks = FirebaseDatabase.getInstance().getReference("tasks/41/" + day).get().getResult();
        assertEquals(1, ((java.util.Map<?, ?>) tasks.getValue()).size());
        DataSnapshot task = tasks.getChildren().iterator().next();
        assertEquals("Take the new order", task.child("taskDescription").getValue());
        assertEquals("FC Road, Pune", task.child("taskAddress").getValue());
        assertEquals(41L, ((Number) task.child("employeeID").getValue()).longValue());
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    @Test
    public void aClientEditedInPlaceIsSavedOnlyWithAValidPhoneNumber() {
        // With "ci" set to 5, the saved client is expected under clients/5/cl-8.
        prefs.putInt2("ci", 5);
        Client client = new Client();
        client.clientID = "cl-8";
        client.clientName = "Joshi Medicals";
        client.address = "JM Road, Pune";
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        map.showClientDetails(client);
        shadowOf(Looper.getMainLooper()).idle();

        // The same button toggles. The first click makes the fields editable, and later clicks try
        // to save.
        TextView edit = map.findViewById(R.id.bt_edit);
        edit.performClick();
        TextView number = map.findViewById(R.id.tv_number);
        // "98x" is refused: the number field shows phone_number_validation, and clients/5 stays
        // absent, so nothing was written.
        number.setText("98x");
        edit.performClick();
        assertEquals(app.getString(R.string.phone_number_validation), number.getError().toString());
        assertFalse(FirebaseDatabase.getInstance().getReference("clients/5").get().getResult().exists());

        // A ten-digit number passes. It is saved as phoneNumber under clients/5/cl-8, and the
        // button is labelled edit again.
        number.setText("9876501234");
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DataSnapshot saved = FirebaseDatabase.getInstance().getReference("clients/5/cl-8").get().getResult();
        assertEquals("9876501234", saved.child("phoneNumber").getValue());
        assertEquals(app.getString(R.string.edit), edit.getText().toString());
    }

    @Test
    public void aDayMoreThanAYearBackIsRefusedAndTheTimelineKept() {
        Task planned = new Task();
        planned.taskDescription = "Collect the cheque";
        storeForToday(planned);
        MapDashboardActivity map = openDefaultSheet();
        RecyclerView timeline = map.findViewById(R.id.recyclerview);
        assertEquals(1, timeline.getAdapter().getItemCount());

        // Two years back is outside the one-year limit. The date is refused with a toast, and the
        // timeline keeps today's single row instead of being cleared or reloaded.
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.YEAR, -2);
        map.findViewById(R.id.bt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(longAgo.get(Calendar.YEAR), longAgo.get(Calendar.MONTH), longAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.only_last_one_year_data_available), ShadowToast.getTextOfLatestToast());
        assertEquals(1, timeline.getAdapter().getItemCount());
    }

    @Test
    public void theClientsHistoryListsItsVisitsFromTheServerAndAVisitShowsItsDetails() {
        // SignedIn.toFirebase() is called before seeding. The three visits go into the server's
        // "task" store, two for cl-8 and one for cl-9.
        SignedIn.toFirebase();
        server.store().put("task", "v-1", visit("v-1", "cl-8", "Stock check", 1765706400000L));
        server.store().put("task", "v-2", visit("v-2", "cl-8", "Payment collected", 1765700000000L));
        server.store().put("task", "v-3", visit("v-3", "cl-9", "Another client's visit", 1765700000000L));
        Client client = new Client();
        client.clientID = "cl-8";
        client.clientName = "Joshi Medicals";
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        map.showClientDetails(client);
        shadowOf(Looper.getMainLooper()).idle();

        map.findViewById(R.id.bt_meeting_history).performClick();
        RecyclerView visits = waitForRows(map);
        assertEquals(app.getString(R.string.meeting_history), ((TextView) map.findViewById(R.id.tv_toolbar_text)).getText().toString());
        List<MeetingRecord> rows = ((TimelineRVAdapterCopy) visits.getAdapter()).getItems();
        // Only cl-8's two visits are listed, the earlier first: v-2, checked out at 1765700000000,
        // comes before v-1, checked out at 1765706400000.
        assertEquals(2, rows.size());
        assertEquals("Payment collected", ((Task) rows.get(0)).taskDescription);
        assertEquals("Stock check", ((Task) rows.get(1)).taskDescription);

        // a visit tapped shows its details; closing them goes back to the same visits
        visits.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Payment collected", ((TextView) map.findViewById(R.id.tv_description)).getText().toString());
        map.findViewById(R.id.iv_cross).performClick();
        // After closing, the list is found again and must still hold both visits.
        assertEquals(2, waitForRows(map).getAdapter().getItemCount());
    }

    @Test
    public void aPlannedTaskTappedInTheTimelineShowsItsDetailsAndFormsAndIsDeleted() {
        String today = DateFormats.DATE_FORMAT.format(new Date());
        Client client = new Client();
        client.clientID = "cl-7";
        client.clientName = "Sharma Stores";
        Task planned = new Task();
        planned.taskDescription = "Collect the cheque";
        planned.clientInfo = client;
        storeForToday(planned);
        MapDashboardActivity map = openDefaultSheet();
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("completedFormID", "cf1");
        form.put("taskID", planned.taskID);
        form.put("formDescription", "Shelf audit");
        FirebaseDatabase.getInstance().getReference("formData/41/" + today + "/cf1").setValue(form);
        // A fix is posted before the tap. Without one, the tap only shows a wait toast, as the
        // next test checks.
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView timeline = waitForRows(map);
        List<MeetingRecord> rows = ((TimelineRVAdapterCopy) timeline.getAdapter()).getItems();
        // The timeline's rows are MeetingRecords, not all of them Tasks, so the loop below
        // advances to the first Task row.
        int row = 0;
        while (!(rows.get(row) instanceof Task)) row++;
        // Scrolling first makes sure that position has a bound view holder before it is clicked.
        timeline.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        timeline.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sharma Stores", ((TextView) map.findViewById(R.id.tv_proprietor)).getText().toString());
        assertEquals("Collect the cheque", ((TextView) map.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.base_view_form).getVisibility());
        // The completed form stored in formData/41/<today> names this task's taskID, so the forms
        // entry is shown and its count reads 1.
        assertEquals("1", ((TextView) map.findViewById(R.id.tv_form_count)).getText().toString());

        map.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the delete removes the day's only task, so the whole day node no longer
        // exists.
        assertFalse(FirebaseDatabase.getInstance().getReference("tasks/41/" + today).get().getResult().exists());
    }

    @Test
    public void aPlannedTaskTappedBeforeTheFirstFixWaitsForTheLocation() {
        Task planned = new Task();
        planned.taskDescription = "Collect the cheque";
        storeForToday(planned);
        MapDashboardActivity map = openDefaultSheet();

        waitForRows(map).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix yet, the tap only shows fetching_location_please_wait, and the timeline
        // keeps its one row.
        assertEquals(app.getString(R.string.fetching_location_please_wait), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) map.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /**
     * Builds a server record for a finished visit that checked in 30 minutes (1800000 ms) before
     * checkedOut; for example, 1765706400000 gives a check-in of 1765704600000.
     */
    private static Map<String, Object> visit(String id, String clientId, String description, long checkedOut) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("clientID", clientId);
        task.put("taskDescription", description);
        task.put("timeCheckedIn", checkedOut - 1800000L);
        task.put("timeCheckedOut", checkedOut);
        return task;
    }

    private static RecyclerView waitForRows(MapDashboardActivity map) {
        // The wait ends only when the list exists, has an adapter with at least one row, and row 0
        // has a bound view holder, so callers can click position 0 without getting null.
        DashboardHost.waitUntil(() -> {
            RecyclerView list = map.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && list.findViewHolderForAdapterPosition(0) != null;
        });
        // The list is looked up again after the wait, so the caller gets the list now in the view
        // hierarchy, not one found before the sheet changed.
        return map.findViewById(R.id.recyclerview);
    }
}
