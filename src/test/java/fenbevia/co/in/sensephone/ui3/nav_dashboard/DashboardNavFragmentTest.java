package fenbevia.co.in.sensephone.ui3.nav_dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;
import stubs.server.Store;

/**
 * Job 11: the dashboard's own-attendance tab shows the month from the server: a day with a
 * punch-in is green in the attendance calendar and counted present; the shift page marks the
 * day's planned shift.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardNavFragmentTest {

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
    public void theMonthShowsThePresentDayAndThePlannedShift() {
        // Yesterday lies in the month the attendance calendar opens on (on the 1st it shows the
        // month before).
        LocalDate day = LocalDate.now().minusDays(1);
        long nine = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> punchIn = new HashMap<>();
        punchIn.put(Store.OWNER, 41);
        punchIn.put("eventTypeID", 8);
        punchIn.put("timestamp", nine);
        server.store().put("attendance", "a1", punchIn);
        // Today's planned shift lies in the month the shift page opens on.
        long todayNine = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> shift = new HashMap<>();
        shift.put(Store.OWNER, 41);
        shift.put("start", todayNine);
        shift.put("end", todayNine + 8 * 3600_000L);
        shift.put("name", "General");
        server.store().put("expectedShift", "s1", shift);

        AppCompatActivity activity = DashboardHost.open(R.id.nav_dashboard);
        View page = activity.findViewById(R.id.calendarView);
        TextView present = activity.findViewById(R.id.presentText);
        DashboardHost.waitUntil(() -> "1".equals(present.getText().toString()));
        List<TextView> green = cells(page, String.valueOf(day.getDayOfMonth()), R.drawable.ic_calendar_fill_green);
        assertEquals(1, green.size());

        TabLayout tabs = activity.findViewById(R.id.topBar_tabLayout);
        tabs.getTabAt(1).select();
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.exOneCalendar) != null
                && activity.findViewById(R.id.dayShiftLayout).getVisibility() == View.VISIBLE);
        // The month's most frequent shift, with its hours, and how many days it falls on.
        assertEquals("General\n09:00 AM - 05:00 PM", ((TextView) activity.findViewById(R.id.dayShiftTv2)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.dayShiftTv)).getText().toString());
    }

    /** The calendar's day cells with this text and background. */
    private static List<TextView> cells(View view, String text, int background) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView) {
            TextView cell = (TextView) view;
            if (text.equals(cell.getText().toString()) && cell.getBackground() != null
                    && shadowOf(cell.getBackground()).getCreatedFromResId() == background) {
                out.add(cell);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(cells(((ViewGroup) view).getChildAt(i), text, background));
            }
        }
        return out;
    }
}
