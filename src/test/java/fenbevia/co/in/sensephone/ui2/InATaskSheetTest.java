/*
 * Starts the map dashboard with attendance marked on, posts a fresh GPS fix on EventBus and calls
 * startTask to open the in-task sheet. The first test saves a form for the task under today's
 * formData path in Firebase, checks out and reads the saved task back from tasks/41/today. The
 * second test stores three clients in the local database and follows the client label through the
 * picker and back. The third checks out a task with no client and no description, and expects the
 * check-out to be refused. today is formatted once with DateFormats.DATE_FORMAT, so the task's
 * date and the Firebase paths always match.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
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

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The older map's in-task sheet (InATaskFragment), opened as the map starts a task: it names the
 * client, lists the forms filled for the task today and checks the task out; its client label
 * opens the client picker (ClientSearchActivity), whose pick becomes the task's client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InATaskSheetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Computed once per test instance and shared by the task's date and every Firebase path the
     * test reads or writes.
     */
    private final String today = DateFormats.DATE_FORMAT.format(new Date());
    private AppServer server;
    private SensephonePreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        prefs = new SensephonePreferences(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTaskAtWorkShowsItsClientAndFormsAndChecksOut() {
        // Attendance is marked on before the map is built, in every test.
        prefs.setAttendanceState(true, app);
        Client client = new Client();
        client.clientID = "c9";
        client.clientName = "Sharma Stores";
        Task task = new Task();
        task.taskID = "t1";
        task.date = today;
        task.clientInfo = client;
        task.latitude = 18.52;
        task.longitude = 73.85;
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("completedFormID", "cf1");
        form.put("taskID", "t1");
        form.put("formDescription", "Shelf audit");
        // Stored at formData/41/<today>/cf1 with taskID t1, matching the task below, and
        // tv_form_count is expected to read 1.
        FirebaseDatabase.getInstance().getReference("formData/41/" + today + "/cf1").setValue(form);

        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        // Posted after the map is built and before startTask, so the map already exists when the
        // fix arrives and the task starts after it.
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));
        map.startTask(task);
        // Runs pending fragment transactions now, so the sheet's views can be found on the map
        // straight away.
        map.getSupportFragmentManager().executePendingTransactions();
        // read before the looper runs: Robolectric's spinner calls the selection listener once
        // more than a device does, which would count as the user changing the client type
        assertEquals("Sharma Stores", ((TextView) map.findViewById(R.id.tv_client_name1)).getText().toString());
        // Running the main looper lets the sheet's queued work finish before the form count and
        // layout are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.findViewById(R.id.base_view_form).getVisibility());
        assertEquals("1", ((TextView) map.findViewById(R.id.tv_form_count)).getText().toString());
        assertEquals(List.of(), ScreenCheck.problems(map));
        // the sheet's address lookup (a background task) stores the task at work when it answers;
        // checked out once it has, as an answer coming after the check-out would store it again
        DashboardHost.waitUntil(() -> AppUtils.getActiveTask(prefs).taskAddress != null);

        // Checks out the task once its address has been stored.
        map.findViewById(R.id.btn_taskAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getResult throws if the read has not completed, so this line relies on the local read
        // having finished by now.
        DataSnapshot saved = FirebaseDatabase.getInstance().getReference("tasks/41/" + today + "/t1").get().getResult();
        assertTrue(((Number) saved.child("timeCheckedOut").getValue()).longValue() > 0);
        // After check-out, prefs hold no active task, the action button has left the view tree and
        // the bottom bar shows again.
        assertNull(AppUtils.getActiveTask(prefs));
        assertNull(map.findViewById(R.id.btn_taskAction));
        assertEquals(View.VISIBLE, map.findViewById(R.id.layout_bottom_bar).getVisibility());
    }

    @Test
    public void aClientPickedNearbyIsSetOnTheTaskAtWork() throws Exception {
        prefs.setAttendanceState(true, app);
        List<Client> stored = new ArrayList<>();
        // The first two clients have employeeID 0 and the third has -2; the picker is expected to
        // list only the two with 0, nearest first. The second client is about 60 m from the fix
        // (0.0005° of latitude and 0.0002° of longitude), while the first is tens of kilometres
        // away.
        stored.add(client("Far Depot", 18.70, 73.95, 0));
        stored.add(client("Near Mart", 18.5205, 73.8502, 0));
        stored.add(client("Site Yard", 18.5201, 73.8501, -2));
        // The insert runs on another thread, and get() waits for it, so the clients are stored
        // before the map is built.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(stored)).get();
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));
        // Opens the sheet with no task given, so the client label reads select_client.
        map.startTask(null);
        shadowOf(Looper.getMainLooper()).idle();

        TextView clientName = map.findViewById(R.id.tv_client_name1);
        assertEquals(app.getString(R.string.select_client), clientName.getText().toString());
        clientName.performClick();
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(ClientSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Client", search.getStringExtra("Type"));

        // the clients (not the sites), nearest first; the one at hand is picked
        ClientSearchActivity picker = Robolectric.buildActivity(ClientSearchActivity.class, search).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_clients);
        // Rows load in the background; waiting for exactly two also confirms that the -2 entry is
        // left out.
        DashboardHost.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder nearest = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(nearest, 0);
        assertEquals("Near Mart", ((TextView) nearest.itemView.findViewById(R.id.tv_client_name)).getText().toString());
        // Clicking the nearest row finishes the picker at once with its result.
        nearest.itemView.performClick();
        assertTrue(picker.isFinishing());

        // Feeds the picker's result code and intent back to the map as the result of the search
        // intent it started.
        shadowOf(map).receiveResult(search, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Near Mart", clientName.getText().toString());
        // The pick is written both to the label and to the active task in prefs.
        assertEquals("Near Mart", AppUtils.getActiveTask(prefs).clientInfo.clientName);
    }

    @Test
    public void aTaskWithNeitherClientNorDescriptionIsNotCheckedOut() {
        prefs.setAttendanceState(true, app);
        MapDashboardActivity map = Robolectric.buildActivity(MapDashboardActivity.class,
                new Intent(app, MapDashboardActivity.class)).setup().get();
        EventBus.getDefault().post(ShadowLocationServices.freshFix("gps", 18.52, 73.85, 5f));
        map.startTask(null);
        shadowOf(Looper.getMainLooper()).idle();

        // The task has no client and no description when the check-out is tried.
        map.findViewById(R.id.btn_taskAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getError may return null; String.valueOf turns that into "null", so a missing error
        // fails the comparison instead of throwing.
        assertEquals(app.getString(R.string.required),
                String.valueOf(((TextView) map.findViewById(R.id.task_description)).getError()));
        assertEquals(0L, AppUtils.getActiveTask(prefs).timeCheckedOut);
        DataSnapshot day = FirebaseDatabase.getInstance().getReference("tasks/41/" + today).get().getResult();
        // The task's id is not set here, so the first child stored under today is taken as the
        // saved task.
        DataSnapshot saved = day.getChildren().iterator().next();
        assertEquals(0L, ((Number) saved.child("timeCheckedOut").getValue()).longValue());
    }

    /**
     * Only the name, position and employeeID are set on the client.
     */
    private static Client client(String name, double lat, double lon, int employeeID) {
        Client client = new Client();
        client.clientName = name;
        client.latitude = lat;
        client.longitude = lon;
        client.employeeID = employeeID;
        return client;
    }
}
