/*
 * Robolectric tests of the dashboard's task tab. assignTask and ownTask seed tasks on the
 * AppServer, and punchedInWithTasksOn and storeLastLocation set up the phone's side before
 * DashboardHost.open shows the tab. The tests check the list's rows and count, and on the map
 * page, whose TaskMapFragment receives a GoogleMap built on reflective proxies, the count under a
 * filter and after a search once a sync has brought another task. The public static helpers take
 * no state from the test instance.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.sync.AttendanceRepository;
import app.sync.LastLocationRepository;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.filter.FilterCategory;
import fenbevia.co.in.sensephone.model.filter.FilterOption;
import screencheck.ScreenCheck;
import stubs.server.AppServer;
import stubs.server.Store;
import taskmap.TaskMapFragment;

/**
 * The dashboard's task tab pulls the day's tasks from the server once a last location is
 * known, and lists them with their count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskNavFragmentTest {

    /**
     * Comes from SignedIn.server() in setUp and is stopped in tearDown.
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
        // Today is formatted as yyyy-MM-dd with Locale.US, so the date has ASCII digits whatever
        // the default locale; both date and endDate are today, making it a one-day task.
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskID", id);
        task.put("employeeID", 41);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        task.put("date", today);
        task.put("endDate", today);
        task.put("adminAssigned", 1);
        task.put("taskDescription", description);
        // Both timestamps are now; the record is stored with "lastModifiedTs" passed as the last
        // argument of put.
        task.put("timestamp", System.currentTimeMillis());
        task.put("lastModifiedTs", System.currentTimeMillis());
        // The owner is 41, the same as employeeID.
        task.put(Store.OWNER, 41);
        server.store().put("task", id, task, "lastModifiedTs");
    }

    /** The phone's last fix, as the tracking stores it. */
    public static void storeLastLocation() {
        // A "gps" fix at 12.9716, 77.5946, timed now.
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
        // Tasks are switched on and location updates marked as requested before the tab is opened.
        prefs.putInt2("tasks", 1);
        prefs.putBoolean2("requesting_locaction_updates", true);
        // Grants fine location and enables the GPS provider in the shadows, so the app sees both
        // as on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A check-in timed now at the same coordinates as the stored fix, so the punch-in and the
        // last location agree.
        Attendance punchIn = new Attendance();
        punchIn.eti = AppUtils.AttendanceType.ATTENDANCE_CHECK_IN.getCode();
        punchIn.ts = System.currentTimeMillis();
        punchIn.lat = 12.9716;
        punchIn.lon = 77.5946;
        new AttendanceRepository(app).saveAttendance(punchIn, "test");
        storeLastLocation();
    }

    /** The list's row at a position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        // Creates and binds a holder directly, without layout, so any position can be read; the
        // unchecked cast lets bindViewHolder take the holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theTabListsTheDaysTasksFromTheServer() {
        assignTask(server, "T-14a", "Deliver samples");
        assignTask(server, "T-14b", "Collect payment");
        // Only a last location is stored here; the tab then pulls the tasks.
        storeLastLocation();

        AppCompatActivity activity = DashboardHost.open(R.id.nav_task);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the adapter to exist and hold both tasks.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TextView count = activity.findViewById(R.id.taskCountTv);
        assertEquals("2 Tasks", count.getText().toString());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each title ends with ';', so contains matches whole titles in any order.
            titles.append(row(list, i).<TextView>findViewById(R.id.tv_main_title).getText()).append(';');
        }
        assertTrue(titles.toString(), titles.toString().contains("Deliver samples;"));
        assertTrue(titles.toString(), titles.toString().contains("Collect payment;"));
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
    }

    /** A task user 41 made for himself today, as the server holds it, at the punch-in place. */
    private static void ownTask(AppServer server, String id, String description) {
        // Stores the full assigned task first, then puts a record under the same id that carries
        // adminAssigned 0 and the punch-in coordinates.
        assignTask(server, id, description);
        Map<String, Object> own = new LinkedHashMap<>();
        own.put("adminAssigned", 0);
        own.put("latitude", 12.9716);
        own.put("longitude", 77.5946);
        server.store().put("task", id, own, "lastModifiedTs");
    }

    /** The task tab switched to its map, with the map handed over as the maps SDK hands it on a phone. */
    private static TaskMapFragment mapPage(AppCompatActivity activity) {
        ((SwitchCompat) activity.findViewById(R.id.list_map_btn)).setChecked(true);
        // Waits until a TaskMapFragment exists anywhere in the fragment tree and has its view.
        DashboardHost.waitUntil(() -> find(activity.getSupportFragmentManager(), TaskMapFragment.class) != null
                && find(activity.getSupportFragmentManager(), TaskMapFragment.class).getView() != null);
        TaskMapFragment map = find(activity.getSupportFragmentManager(), TaskMapFragment.class);
        // CameraUpdateFactory.zza receives a proxy of ICameraUpdateFactoryDelegate, and the map
        // below is built on a proxy of IGoogleMapDelegate; both answer as mapStandIn describes.
        com.google.android.gms.maps.CameraUpdateFactory.zza((com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate)
                mapStandIn(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class));
        // onMapReady is called directly with that map, then the main looper is idled so the work
        // it posts runs.
        map.onMapReady(new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate)
                mapStandIn(com.google.android.gms.maps.internal.IGoogleMapDelegate.class)));
        DashboardHost.idle();
        return map;
    }

    /**
     * Depth-first over fragment managers, returning the first match; only added fragments are
     * searched inside, since getChildFragmentManager throws IllegalStateException on a fragment
     * that is not attached.
     */
    private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inside = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    /** A stand-in for the maps SDK's delegates: every call answers nothing, or another stand-in. */
    private static Object mapStandIn(Class<?> type) {
        // A dynamic proxy for the single given interface, whose handler picks an answer from the
        // called method's name and return type.
        return java.lang.reflect.Proxy.newProxyInstance(TaskNavFragmentTest.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Class<?> result = method.getReturnType();
                    // hashCode is the identity hash and equals is reference equality, so each
                    // proxy is equal only to itself.
                    if (method.getName().equals("asBinder")) return null;
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    // A null from the handler for a primitive return type throws
                    // NullPointerException, so each primitive gets its zero or false.
                    if (result == boolean.class) return false;
                    if (result == int.class) return 0;
                    if (result == long.class) return 0L;
                    if (result == float.class) return 0f;
                    if (result == double.class) return 0d;
                    // IObjectWrapper results wrap the method's name, so they are never null.
                    if (result == com.google.android.gms.dynamic.IObjectWrapper.class) {
                        return com.google.android.gms.dynamic.ObjectWrapper.wrap(method.getName());
                    }
                    // An interface result is another proxy, built the same way, so chained calls
                    // get a value; any other reference type gets null.
                    if (result.isInterface()) return mapStandIn(result);
                    return null;
                });
    }

    /** The day's tasks as the phone holds them, once it holds this many. */
    private static void phoneHolds(int count) {
        Application app = RuntimeEnvironment.getApplication();
        // The same yyyy-MM-dd date in Locale.US that assignTask gives the tasks.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Polls the task table off the main thread until today's range holds exactly count tasks.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() ->
                AppDatabase.getInstance(app).taskDao().getTasksForDateRange(today, today).size() == count));
    }

    @Test
    public void theMapCountsTheTasksItShowsWhenTheTasksReloadUnderAFilter() {
        assignTask(server, "T-14a", "Deliver samples");
        // One task assigned by the admin and one of the user's own, so a filter on admin-assigned
        // tasks keeps one.
        ownTask(server, "T-14b", "Collect payment");
        punchedInWithTasksOn();
        // installMarkerIcons runs before the tab is opened, so the map page finds the icons in
        // place.
        DashboardHost.installMarkerIcons();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_task);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TaskMapFragment map = mapPage(activity);
        TextView count = map.requireView().findViewById(R.id.taskCountTv);
        // The map page has its own taskCountTv, read from the fragment's view.
        DashboardHost.waitUntil(() -> "2 Tasks".contentEquals(count.getText()));

        // only the tasks the admin assigned, as the filter sheet's Apply hands them to the map
        List<FilterCategory> categories = map.getFilterViewModel().getFilterCategories(Collections.emptyList());
        // In every category, only an option named "Admin Assigned" is selected and every other one
        // is cleared.
        for (FilterCategory category : categories) {
            for (FilterOption option : category.getOptions()) {
                option.setSelected("Admin Assigned".equals(option.getName()));
            }
        }
        // The view model's task filter categories are replaced with these before applyFilters
        // builds the chips; "1 Task" is T-14a alone.
        map.getFilterViewModel().getTaskFilterCategories().clear();
        map.getFilterViewModel().getTaskFilterCategories().addAll(categories);
        ChipGroup chips = map.requireView().findViewById(R.id.chipGroup);
        map.applyFilters(chips);
        DashboardHost.idle();
        assertEquals("1 Task", count.getText().toString());

        // another task of his own comes in with a sync; once the map has taken the tasks again
        // (its filter chip is made anew), it still shows and counts the admin's one only
        View chip = chips.getChildAt(0);
        // A third task of the user's own is added, the map's sync is clicked, and the wait holds
        // until the phone stores all three.
        ownTask(server, "T-14c", "Check stock");
        map.requireView().findViewById(R.id.syncCv).performClick();
        phoneHolds(3);
        // A new first chip shows the map has reloaded the tasks; the count stays at the admin's
        // one task.
        DashboardHost.waitUntil(() -> chips.getChildAt(0) != chip);
        assertEquals("1 Task", count.getText().toString());
    }

    @Test
    public void aSearchOnTheMapFindsATaskThatCameWithASync() {
        assignTask(server, "T-14a", "Deliver samples");
        ownTask(server, "T-14b", "Collect payment");
        punchedInWithTasksOn();
        DashboardHost.installMarkerIcons();
        AppCompatActivity activity = DashboardHost.open(R.id.nav_task);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TaskMapFragment map = mapPage(activity);
        TextView count = map.requireView().findViewById(R.id.taskCountTv);
        DashboardHost.waitUntil(() -> "2 Tasks".contentEquals(count.getText()));

        // A third task is added on the server, then the map's sync is clicked and the wait holds
        // until the phone stores it and the count reads "3 Tasks".
        ownTask(server, "T-14c", "Check stock");
        map.requireView().findViewById(R.id.syncCv).performClick();
        phoneHolds(3);
        DashboardHost.waitUntil(() -> "3 Tasks".contentEquals(count.getText()));

        ((SearchView) map.requireView().findViewById(R.id.searchView)).setQuery("check stock", false);
        // The query is lower case while the description is "Check stock", so the expected single
        // match means the search ignores case.
        DashboardHost.waitUntil(() -> "1 Task".contentEquals(count.getText()));
    }
}
