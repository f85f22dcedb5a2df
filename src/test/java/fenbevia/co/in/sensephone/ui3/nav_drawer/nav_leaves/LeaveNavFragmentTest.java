/*
 * Runs the drawer's leave screen against a signed-in server whose store holds one Casual leave
 * type, with 12 days of entitlement, and one PENDING leave, L1, in the current year for employee
 * 41. Each test opens nav_leave through DashboardHost and waits for the list to hold the server's
 * rows. It then drives the UI: deleting a leave from its view through the confirm dialog, leaving
 * or rotating while a request is in flight, tapping a status count offline, deleting a leave the
 * server no longer has, and applying for a new leave. Results are read from the server's store,
 * the shown fragment, dialogs and list rows.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.SignedIn;
import leave.ui.LeaveHistoryFragment;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * The drawer's leave item (nav_leave) lists the year's leaves from the server; a pending
 * leave opened from the list can be deleted from the top bar, which removes it on the server, and
 * a refused delete shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class LeaveNavFragmentTest {

    /**
     * Started signed-in in setUp and stopped in tearDown.
     */
    private AppServer server;
    /**
     * The activity each test opens, which confirmDatePicker also reads.
     */
    private AppCompatActivity activity;
    private String year;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // The entitlement of 12 is what the apply test later reads as "12 days".
        server.addCompanyRecord("leaveType", "casual", Map.of("leaveTypeID", "casual", "leaveType", "Casual", "entitlement", 12));
        // The current calendar year. L1's dates use it so the leave falls in the year the list
        // loads.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Map<String, Object> leave = new LinkedHashMap<>();
        leave.put("leaveID", "L1");
        leave.put("employeeID", 41);
        leave.put("leaveTypeID", "casual");
        leave.put("leaveType", "Casual");
        leave.put("leaveStatus", "PENDING");
        leave.put("startDate", year + "-03-04");
        leave.put("startSession", 1);
        leave.put("endDate", year + "-03-05");
        leave.put("endSession", 2);
        leave.put("leaveRange", 2.0);
        leave.put("_owner", 41);
        // Stored directly in the server's store under id "L1", which the delete tests later look
        // up.
        server.store().put("leave", "L1", leave);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerLeaveItemListsTheYearsLeavesFromTheServer() {
        activity = DashboardHost.open(R.id.nav_leave);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The problem list serves as the failure message, so a failing check names what
        // ScreenCheck found.
        assertTrue(ScreenCheck.problems(activity).toString(), ScreenCheck.problems(activity).isEmpty());
        // Lays the list out so getChildAt(0) returns a row.
        DashboardHost.layOut(list);
        TextView type = list.getChildAt(0).findViewById(R.id.leaveType);
        assertEquals("Casual", type.getText().toString());
    }

    @Test
    public void deletingAPendingLeaveFromItsViewRemovesItOnTheServer() {
        activity = DashboardHost.open(R.id.nav_leave);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(list);

        // Opens L1's view, where the top bar offers delete for a pending leave.
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        View delete = activity.findViewById(R.id.topBar_delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        DashboardHost.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The delete has reached the server once L1 is gone; the store must then hold no leave at
        // all.
        DashboardHost.waitUntil(() -> server.store().get("leave", "L1") == null);
        assertTrue(server.store().list("leave", r -> true).isEmpty());
    }

    /** Back pressed while the delete is still being sent: the answer finds the list shown and the app stays up. */
    @Test
    public void leavingTheViewWhileItsDeleteIsSentKeepsTheApp() throws Exception {
        activity = DashboardHost.open(R.id.nav_leave);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        activity.findViewById(R.id.topBar_delete_btn).performClick();
        DashboardHost.idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Back is pressed right after confirming, before the answer can arrive.
        // executePendingTransactions applies the pop at once, so the answer finds the list already
        // shown.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().executePendingTransactions();
        DashboardHost.waitUntil(() -> server.store().get("leave", "L1") == null);
        // Ten rounds of 50 ms sleeps and idling give the late answer time to run on the main
        // thread; if that crashed, the test would fail.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            DashboardHost.idle();
        }
        assertTrue(DashboardHost.shown(activity) instanceof LeaveNavFragment);
    }

    /**
     * The phone turned as the overview tab opens, while it loads a year the company has no leave
     * types for: the empty answer finds that overview gone with the old screen and the app stays up.
     */
    @Test
    public void turningThePhoneWhileAnEmptyYearLoadsKeepsTheApp() throws Exception {
        // Without the leave type, the year the overview loads has no leave types.
        server.store().remove("leaveType", "casual");
        activity = DashboardHost.open(R.id.nav_leave);
        LeaveHistoryFragment[] overview = new LeaveHistoryFragment[1];
        // With false, the callback fires only for fragments of the activity's own fragment
        // manager, not for nested ones.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment created, Bundle state) {
                // Only the first overview triggers recreate. The overview[0] check stops the
                // overview rebuilt in the new activity from recreating it again.
                if (created instanceof LeaveHistoryFragment && overview[0] == null) {
                    overview[0] = (LeaveHistoryFragment) created;
                    activity.recreate();
                }
            }
        }, false);

        ((TabLayout) activity.findViewById(R.id.topBar_tabLayout)).getTabAt(1).select();
        // The old overview is no longer added once the recreate has torn down the old screen.
        DashboardHost.waitUntil(() -> overview[0] != null && !overview[0].isAdded());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            DashboardHost.idle();
        }
        // After recreate, a new activity instance is resumed; the registry finds it, and next()
        // throws if no activity is resumed.
        AppCompatActivity turned = (AppCompatActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertTrue(DashboardHost.shown(turned) instanceof LeaveNavFragment);
    }

    /**
     * Opened without a connection (from the attendance calendar, which passes the year), the leave
     * screen stays up when a status count is tapped.
     */
    @Test
    public void tappingAStatusCountOfflineKeepsTheScreen() {
        // Leaves the app with no active network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Bundle args = new Bundle();
        // The attendance calendar passes the year under this key.
        args.putInt("LeaveYear", Integer.parseInt(year));
        activity = DashboardHost.open(R.id.nav_leave, args);

        activity.findViewById(R.id.pendingLayout).performClick();
        DashboardHost.idle();

        assertTrue(DashboardHost.shown(activity) instanceof LeaveNavFragment);
    }

    @Test
    public void deletingALeaveTheServerNoLongerHasShowsItsAnswer() {
        activity = DashboardHost.open(R.id.nav_leave);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(list);
        list.getChildAt(0).performClick();
        DashboardHost.idle();
        // Removed after the view is open, so the delete request finds nothing on the server.
        server.store().remove("leave", "L1");

        activity.findViewById(R.id.topBar_delete_btn).performClick();
        DashboardHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server's refusal must show as a dialog whose message is the server's reason.
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "No such leave".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void applyingForALeaveFromTheDrawerSendsItAndTheListShowsItWithItsType() {
        activity = DashboardHost.open(R.id.nav_leave);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.topBar_add_btn).performClick();
        DashboardHost.idle();
        AutoCompleteTextView type = activity.findViewById(R.id.dropdown_menu);
        // One leave type in the store gives one dropdown item.
        DashboardHost.waitUntil(() -> type.getAdapter() != null && type.getAdapter().getCount() == 1);
        // The user picks the one leave type in the dropdown.
        type.getOnItemClickListener().onItemClick(null, type, 0, 0);
        // The entitlement of 12 is shown as the balance.
        assertEquals("12 days", ((TextView) activity.findViewById(R.id.tv_leave_balance)).getText().toString());

        // Today as start and end, each confirmed in the date picker.
        activity.findViewById(R.id.startDateTv).performClick();
        confirmDatePicker();
        activity.findViewById(R.id.endDateTv).performClick();
        confirmDatePicker();
        TextView days = activity.findViewById(R.id.total_leave_days);
        // The same start and end date count as one day.
        DashboardHost.waitUntil(() -> days.getVisibility() == View.VISIBLE && days.getText().toString().equals("( 1 day )"));
        ((TextInputLayout) activity.findViewById(R.id.leaveReasonEt)).getEditText().setText("Family function");
        activity.findViewById(R.id.submitBtn).performClick();

        // The application has reached the server once the store holds two leaves.
        DashboardHost.waitUntil(() -> server.store().list("leave", r -> true).size() == 2);
        // Formatted as yyyy-MM-dd with an English locale, to match the date strings the server
        // stored.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date());
        // The new leave is the record whose id is not L1.
        Map<String, Object> sent = server.store().list("leave", r -> !"L1".equals(r.get("leaveID"))).get(0);
        assertEquals("casual", sent.get("leaveTypeID"));
        assertEquals(today, sent.get("startDate"));
        assertEquals(today, sent.get("endDate"));
        assertEquals("Family function", sent.get("remarks"));

        // Back on the leave list, which now holds the new leave as well.
        DashboardHost.waitUntil(() -> {
            RecyclerView after = activity.findViewById(R.id.recyclerView);
            return after != null && after.getAdapter() != null && after.getAdapter().getItemCount() == 2;
        });
        // Each row shows its leave's type, the new one as well.
        RecyclerView after = activity.findViewById(R.id.recyclerView);
        DashboardHost.layOut(after);
        assertEquals(2, after.getChildCount());
        for (int i = 0; i < after.getChildCount(); i++) {
            assertEquals("Casual", ((TextView) after.getChildAt(i).findViewById(R.id.leaveType)).getText().toString());
        }
    }

    /**
     * The first idle lets the picker fragment be added under its tag before it is looked up.
     * Confirm accepts the picker's current selection, and the final idle lets that date reach the
     * form.
     */
    private void confirmDatePicker() {
        DashboardHost.idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) activity.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        assertNotNull(picker);
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        DashboardHost.idle();
    }
}
