/*
 * Checks the v2 leave screen end to end. setUp sets the preferences that select it, and the test
 * writes three leave days into the Firebase database under the holidays path. It then builds the
 * dashboard and triggers the drawer's leave item. Navigation must land on nav_leavev2, whose
 * LeaveFragment shows the year, one row per request, and approved and pending counts of one each.
 * The day helper builds each Holiday record written there.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Holiday;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import stubs.server.AppServer;
import screencheck.ScreenCheck;

/**
 * With the server's leaves-v2 setting on, the dashboard's leave drawer item opens the v2 leave
 * screen, which lists the year's leave requests, one row per request, with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // These are the application object's own preferences, not a fresh SensephonePreferences.
        SensephonePreferences preferences = ((ApplicationClass) RuntimeEnvironment.getApplication()).getPreferences();
        // The "ci" value 3 matches the 3 in the holidays path the test writes to.
        preferences.putInt2("ci", 3);
        preferences.putInt2("leaves", 1);
        // With ilv2e true, the test expects the leave item to reach nav_leavev2.
        preferences.putBoolean2("ilv2e", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withLeavesV2OnTheDrawersLeaveItemListsTheYearsRequests() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Days go under holidays/3/<year>/<signed-in user>, one child per ISO date.
        DatabaseReference days = FirebaseDatabase.getInstance().getReference("holidays/3/" + year + "/" + SignedIn.USER);
        // Both wedding days share the rangeID "wedding", so they make one request; the trip is a
        // request of its own, which gives the two rows awaited below.
        days.child(year + "-03-02").setValue(day(year + "-03-02", "wedding", "Wedding", 1));
        days.child(year + "-03-03").setValue(day(year + "-03-03", "wedding", "Wedding", 1));
        // The wedding days carry approved 1 and the trip carries 2, and the asserts expect one
        // approved request and one pending.
        days.child(year + "-06-10").setValue(day(year + "-06-10", "trip", "Trip", 2));

        // setup() takes the activity through create, start and resume.
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_leave, 0);
        DashboardHost.idle();

        NavHostFragment navHost = (NavHostFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        assertEquals(R.id.nav_leavev2, navHost.getNavController().getCurrentDestination().getId());
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LeaveFragment);
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the counts are read only after both rows have arrived.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(year, ((TextView) dashboard.findViewById(R.id.calendarYearTv)).getText().toString());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.approvedTv)).getText().toString());
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.pendingTv)).getText().toString());
        assertTrue(ScreenCheck.problems(dashboard).toString(), ScreenCheck.problems(dashboard).isEmpty());
        // A RecyclerView has child rows only after layout, so layOut must come before getChildAt.
        DashboardHost.layOut(list);
        assertEquals("Wedding", ((TextView) list.getChildAt(0).findViewById(R.id.leaveDescription)).getText().toString());
        // The wedding row counts its two days, giving "( 2 days )".
        assertEquals("( 2 days )", ((TextView) list.getChildAt(0).findViewById(R.id.total_leave_days)).getText().toString());
    }

    /**
     * Builds one leave day with only date, rangeID, reason and approved set.
     */
    private static Holiday day(String date, String rangeId, String reason, int approved) {
        Holiday holiday = new Holiday();
        holiday.date = date;
        holiday.rangeID = rangeId;
        holiday.reason = reason;
        holiday.approved = approved;
        return holiday;
    }
}
