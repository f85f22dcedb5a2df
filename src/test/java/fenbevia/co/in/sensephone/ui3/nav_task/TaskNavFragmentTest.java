/*
 * Drives the dashboard's task tab under Robolectric against the stub server, and offers static
 * helpers that other task tests reuse. assignTask files a task dated today for employee 41,
 * storeLastLocation writes a last fix, punchedInWithTasksOn sets up a punched-in user with tasks
 * on, and row binds one list row off screen. The test files two tasks and a last location before
 * opening the tab, since the tab pulls tasks only once a location is known. It then waits for the
 * adapter to hold both and reads their titles through row. The helpers take the server as a
 * parameter or use the Robolectric application, so any test class can call them.
 */
package fenbevia.co.in.sensephone.ui3.nav_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.sync.AttendanceRepository;
import app.sync.LastLocationRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Attendance;
import screencheck.ScreenCheck;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * The dashboard's task tab pulls the day's tasks from the server once a last location is
 * known, and lists them with their count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskNavFragmentTest {

    /**
     * Fresh per test from SignedIn.server() and stopped in tearDown.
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

    /** A task the admin assigned to user 41 for today, as the server holds it. */
    public static void assignTask(AppServer server, String id, String description) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("employeeID", 41);
        // Formatted with Locale.US so the digits stay ASCII under any default locale; the default
        // time zone decides which day counts as today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        task.put("date", today);
        // Start and end are both today, so the task falls inside a one-day pull of today.
        task.put("endDate", today);
        task.put("adminAssigned", 1);
        task.put("taskDescription", description);
        task.put("timestamp", System.currentTimeMillis());
        task.put("lastModifiedTs", System.currentTimeMillis());
        // Ties the record to owner 41, the same employee id as above.
        task.put(Store.OWNER, 41);
        server.store().put("task", id, task, "lastModifiedTs");
    }

    /** The phone's last fix, as the tracking stores it. */
    public static void storeLastLocation() {
        Location fix = new Location("gps");
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        new LastLocationRepository((Application) RuntimeEnvironment.getApplication()).updateLocation(fix, 2, 0, 1);
    }

    /**
     * The user at work with tasks on: punched in now at 12.9716,77.5946, the last fix there, the
     * fine location allowed and GPS on.
     */
    public static void punchedInWithTasksOn() {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // Tasks are turned on and location updates marked as requested before the punch-in is
        // saved.
        prefs.putInt2("tasks", 1);
        prefs.putBoolean2("requesting_locaction_updates", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted and GPS enabled through the shadows, so location checks pass
        // without a real provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Attendance punchIn = new Attendance();
        // A check-in at the current time marks the user as punched in now.
        punchIn.eti = AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode();
        punchIn.ts = System.currentTimeMillis();
        // The same coordinates as the last fix stored below, so the punch-in and the fix agree.
        punchIn.lat = 12.9716;
        punchIn.lon = 77.5946;
        new AttendanceRepository(app).saveAttendance(punchIn, "test");
        storeLastLocation();
    }

    /** The list's row at a position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's holders
        // without knowing its concrete type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Builds and binds a new holder on every call instead of reading the RecyclerView's
        // children, so no layout pass is needed and off-screen positions can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theTabListsTheDaysTasksFromTheServer() {
        assignTask(server, "T-14a", "Deliver samples");
        assignTask(server, "T-14b", "Collect payment");
        // Stored before the dashboard opens, since the tab pulls tasks only once a last location
        // exists.
        storeLastLocation();

        AppCompatActivity activity = DashboardHost.open(R.id.nav_task);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter stays null until the tab sets it, so that is checked before the count.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView count = activity.findViewById(R.id.taskCountTv);
        // The count label follows the number of tasks pulled: two assigned tasks give "2 Tasks".
        assertEquals("2 Tasks", count.getText().toString());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each title ends with ';', so the contains checks below match whole titles in any
            // order, e.g. "Collect payment;Deliver samples;".
            titles.append(row(list, i).<TextView>findViewById(R.id.tv_main_title).getText()).append(';');
        }
        assertTrue(titles.toString(), titles.toString().contains("Deliver samples;"));
        assertTrue(titles.toString(), titles.toString().contains("Collect payment;"));
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
    }
}
