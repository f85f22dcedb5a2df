/*
 * Opens the dashboard through DashboardHost.open on a signed-in stub server, after seeding the
 * server's store in the first test. Values appear later, so checks poll with
 * DashboardHost.waitUntil before reading views by id. Three recursive helpers inspect the
 * calendar. cells finds day cells by text and drawable resource. collectDays gathers visible one-
 * or two-digit cells in view-tree order. daysOfTheMonthWithoutFill cuts that list to one month's
 * span and keeps the unfilled cells. The last test opens the task and distance cards from the
 * dashboard and reads the first row of the list each one shows.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;
import screencheck.ScreenCheck;
import stubs.server.Store;

/**
 * The dashboard's own-attendance tab shows the month from the server: a day with a
 * punch-in is green in the attendance calendar and counted present, the other days up to today
 * absent; the shift page marks the day's planned shift; the task and distance cards list the
 * month's days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardNavFragmentTest {

    /**
     * Started per test in setUp and stopped in tearDown.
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

    @Test
    public void theMonthShowsThePresentDayAndThePlannedShift() {
        // Yesterday lies in the month the attendance calendar opens on (on the 1st it shows the
        // month before).
        LocalDate day = LocalDate.now().minusDays(1);
        // 09:00 yesterday in the system time zone, as epoch milliseconds, the form the store's
        // timestamp takes.
        long nine = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> punchIn = new HashMap<>();
        // The punch-in and the shift are stored with the same Store.OWNER value, 41.
        punchIn.put(Store.OWNER, 41);
        punchIn.put("eventTypeID", 8);
        punchIn.put("timestamp", nine);
        // put takes a collection name, a record id and the record's fields.
        server.store().put("attendance", "a1", punchIn);
        // Today's planned shift lies in the month the shift page opens on.
        long todayNine = LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> shift = new HashMap<>();
        shift.put(Store.OWNER, 41);
        shift.put("start", todayNine);
        // The end is eight hours after the start (8 × 3,600,000 ms), which is why the shift page
        // shows 09:00 AM - 05:00 PM.
        shift.put("end", todayNine + 8 * 3600_000L);
        shift.put("name", "General");
        server.store().put("expectedShift", "s1", shift);

        AppCompatActivity activity = DashboardHost.open(R.id.nav_dashboard);
        View page = activity.findViewById(R.id.calendarView);
        TextView present = activity.findViewById(R.id.presentText);
        // A present count of "1" means the single stored punch-in has been counted.
        DashboardHost.waitUntil(() -> "1".equals(present.getText().toString()));
        // the counts are set in the pass that marks the calendar changed; its day cells are bound
        // again on its next layout
        DashboardHost.layOut(page);
        // If yesterday was the 14th, this looks for cells reading "14" with the green fill; an
        // adjacent month's "14" has no green fill, so exactly one should match.
        List<TextView> green = cells(page, String.valueOf(day.getDayOfMonth()), R.drawable.ic_calendar_fill_green);
        assertEquals(1, green.size());
        // The server answers the days up to today; those without a punch-in are absent.
        YearMonth shown = YearMonth.from(day);
        // If the shown month is this month, the days answered run up to today (today the 15th
        // gives 15); if today is the 1st, the shown month is last month, and all its days count (a
        // 30-day month gives 30). The absent count is that number minus the one present day.
        int answered = shown.equals(YearMonth.now()) ? LocalDate.now().getDayOfMonth() : shown.lengthOfMonth();
        assertEquals(String.valueOf(answered - 1), ((TextView) activity.findViewById(R.id.absentText)).getText().toString());
        // The month's days still to come stand without a status fill, in a grey still readable
        // on the white calendar.
        for (TextView cell : daysOfTheMonthWithoutFill(page)) {
            // Each unfilled day's text must reach a contrast ratio of at least 3 against white.
            assertTrue(cell.getText() + " reads on white", DashboardHost.contrast(cell.getCurrentTextColor(), Color.WHITE) >= 3);
        }
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));

        TabLayout tabs = activity.findViewById(R.id.topBar_tabLayout);
        // Tab 1 is the shift page.
        tabs.getTabAt(1).select();
        // Waits for both the shift calendar and a visible dayShiftLayout, since the shift texts
        // are read only after that.
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.exOneCalendar) != null
                && activity.findViewById(R.id.dayShiftLayout).getVisibility() == View.VISIBLE);
        // The month's most frequent shift, with its hours, and how many days it falls on.
        assertEquals("General\n09:00 AM - 05:00 PM", ((TextView) activity.findViewById(R.id.dayShiftTv2)).getText().toString());
        // "1" is the number of days carrying that shift; only one shift is stored.
        assertEquals("1", ((TextView) activity.findViewById(R.id.dayShiftTv)).getText().toString());
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));
    }

    /** No rosters stored, as for a company without them: the shift page opens with no error dialog over it. */
    @Test
    public void withNoRostersTheShiftPageShowsNoErrorDialog() {
        AppCompatActivity activity = DashboardHost.open(R.id.nav_dashboard);
        ((TabLayout) activity.findViewById(R.id.topBar_tabLayout)).getTabAt(1).select();
        // Waits for the shift calendar, then idles, so any dialog the page posts has been created
        // before the check.
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.exOneCalendar) != null);
        DashboardHost.idle();

        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no alert dialog was ever created or when the latest one is not showing.
        assertTrue("error dialog shown", dialog == null || !dialog.isShowing());
    }

    @Test
    public void theTaskAndDistanceCardsListTheDaysOfTheMonth() {
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Both preferences are set before the dashboard opens; the test then clicks tasksCard and
        // distanceCard.
        prefs.putInt2("tasks", 1);
        prefs.putBoolean2(SensephonePreferences.LOCATION_ENABLED, true);
        AppCompatActivity activity = DashboardHost.open(R.id.nav_dashboard);
        // No punch-ins are stored, so every answered day counts as absent, and a non-zero absent
        // count shows the month's answer has arrived.
        DashboardHost.waitUntil(() -> !"0".equals(((TextView) activity.findViewById(R.id.absentText)).getText().toString()));
        // The first day of yesterday's month, the same month rule as the calendar, formatted by
        // AppUtils.reformatDateShort to match the rows' date text.
        String firstDay = AppUtils.reformatDateShort(YearMonth.from(LocalDate.now().minusDays(1)).atDay(1).toString(), activity);

        activity.findViewById(R.id.tasksCard).performClick();
        assertEquals(firstDay, firstRowDate(activity));

        // After popping back, the test waits until distanceCard is found again and the absent
        // count is non-zero once more before clicking.
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack();
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.distanceCard) != null
                && !"0".equals(((TextView) activity.findViewById(R.id.absentText)).getText().toString()));
        activity.findViewById(R.id.distanceCard).performClick();
        assertEquals(firstDay, firstRowDate(activity));
    }

    /** The date of the first row the list shows. */
    private static String firstRowDate(AppCompatActivity activity) {
        // The list is looked up again on every poll, because it may not exist yet or may not have
        // children yet.
        DashboardHost.waitUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first child is the first row the list currently shows.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
    }

    /** The shown month's day cells (from its 1st to its last day) that have no status fill. */
    private static List<TextView> daysOfTheMonthWithoutFill(View calendar) {
        List<TextView> days = new ArrayList<>();
        collectDays(calendar, days);
        List<TextView> out = new ArrayList<>();
        // The first "1" starts the month, after the previous month's tail; a second "1" is the
        // next month's 1st and stops the walk. For example, "30, 1 … 31, 1" keeps "1" through
        // "31".
        boolean inMonth = false;
        for (TextView cell : days) {
            if ("1".equals(cell.getText().toString())) {
                if (inMonth) break;
                inMonth = true;
            }
            // Only in-month cells with no background at all are kept.
            if (inMonth && cell.getBackground() == null) out.add(cell);
        }
        return out;
    }

    private static void collectDays(View view, List<TextView> out) {
        // Only TextViews reading one or two digits that have some on-screen area are collected;
        // other TextViews are skipped, and their text is never walked into.
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d{1,2}")
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), out);
            }
        }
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
