/*
 * Seeds one attendance record for today in the stub server's store, opens the employee dashboard
 * and waits for the present count to reach 1 before checking the rest. The expected absent count
 * and the number of day rows both come from today's day of the month, so the test holds on any
 * date. Row positions are zero-based, so today's row is at the day of the month minus one.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;
import stubs.server.Store;
import screencheck.ScreenCheck;

/**
 * The older "My dashboard" (opened from the grid dashboard's first tile): the month from the
 * server's empDashboardData, with today's punch-in counted present and listed as a present day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmployeeDashboardActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMonthCountsTodaysPunchInAsPresent() {
        LocalDate today = LocalDate.now();
        Map<String, Object> punchIn = new HashMap<>();
        // The record is owned by 41 and has type 8. Its timestamp is 00:01 today in the device's
        // zone, so it falls on today whenever the test runs.
        punchIn.put(Store.OWNER, 41);
        punchIn.put("eventTypeID", 8);
        punchIn.put("timestamp", today.atTime(0, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        server.store().put("attendance", "a1", punchIn);

        EmployeeDashboardActivity activity = Robolectric.buildActivity(EmployeeDashboardActivity.class).setup().get();
        TextView present = activity.findViewById(R.id.tv_attendance_present);
        // The counts are filled in the background, so the test polls until present reads "1"
        // before checking the screen.
        DashboardHost.waitUntil(() -> "1".equals(present.getText().toString()));
        assertEquals(java.util.List.of(), ScreenCheck.problems(activity));

        // The server answers the month's days up to today.
        assertEquals(String.valueOf(today.getDayOfMonth() - 1),
                ((TextView) activity.findViewById(R.id.tv_attendance_absent)).getText().toString());
        RecyclerView days = activity.findViewById(R.id.rv_shifts);
        assertEquals(today.getDayOfMonth(), days.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = days.getAdapter().createViewHolder(days, 0);
        // On the 15th this binds position 14, which is today's row.
        days.getAdapter().bindViewHolder(row, today.getDayOfMonth() - 1);
        assertEquals(activity.getString(R.string.present),
                ((TextView) row.itemView.findViewById(R.id.tv_attendance_status)).getText().toString());
    }
}
