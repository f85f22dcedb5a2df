/*
 * Drives the attendance day screen through one override request against the test server. It opens
 * the screen on a day two days back and gives the activity's TeamSummaryViewModel a month holding
 * one absent summary for that day. It then fills in and submits the override dialog. The request
 * the server stores must carry the day, the typed reason and the expected shift's bounds as
 * minutes of the day. After that the screen must swap the override button for the pending card.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.viewmodel.TeamSummaryViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.EmpShifts;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * On an absent day of the attendance calendar the user asks for an override with a
 * reason; the request (day, reason, the expected shift as the proposed session) reaches the
 * server and the day shows it as pending.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceDayScreenFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server here, and tearDown stops it.
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAbsentDayAsksForAnOverrideThatReachesTheServerAndShowsPending() {
        // The day is built relative to now, so the test does not depend on a fixed date.
        LocalDate day = LocalDate.now().minusDays(2);
        Bundle args = new Bundle();
        // The screen is handed its day as the serialized CalendarDay under the "CalendarDay"
        // argument key.
        args.putSerializable("CalendarDay", new CalendarDay(day, DayOwner.THIS_MONTH));
        AppCompatActivity activity = DashboardHost.open(R.id.attendanceDayScreenFragment, args);
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        // The screen is the nav host's primary fragment, and its binding is read directly in the
        // asserts below.
        AttendanceDayScreenFragment screen = (AttendanceDayScreenFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();

        // The calendar publishes the month's summaries to the activity's view model.
        EmpDailySummary absent = new EmpDailySummary();
        absent.date = day.toString();
        // Result code 0 with an empty shifts list is the summary the asserts expect to read as
        // absent.
        absent.attendanceResultCode = 0;
        // This is nine o'clock that day in the system zone, as epoch millis; the shift runs 8 ×
        // 3,600,000 ms, so it ends at five o'clock.
        long nine = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<EmpShifts> expected = new ArrayList<>();
        expected.add(new EmpShifts(nine, nine + 8 * 3600_000L, "General"));
        absent.expectedShifts = expected;
        absent.shifts = new ArrayList<>();
        HashMap<String, List<EmpDailySummary>> month = new HashMap<>();
        // Summaries are keyed by month, using the first seven characters of the ISO date in
        // yyyy-MM form.
        month.put(day.toString().substring(0, 7), new ArrayList<>(List.of(absent)));
        // Asking ViewModelProvider with the activity as owner returns the activity-scoped
        // instance, so setting the map here is what the screen sees.
        new ViewModelProvider(activity).get(TeamSummaryViewModel.class).setSummaryMap(month);
        DashboardHost.idle();

        assertEquals(activity.getString(R.string.absent), screen.binding.statusTv.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.overrideBtn.getVisibility());
        // ScreenCheck.problems must report nothing for the screen as drawn, before the dialog
        // opens.
        assertEquals(Collections.emptyList(), ScreenCheck.problems(activity));
        screen.binding.overrideBtn.performClick();
        // The override button's click opens a dialog, and the most recently shown dialog is taken
        // to be it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Was at the client's site all day");
        dialog.findViewById(R.id.bt_submit).performClick();

        // The request is sent asynchronously, so the test waits until the attendanceRequest
        // collection is non-empty before reading its first record.
        DashboardHost.waitUntil(() -> !server.store().list("attendanceRequest", r -> true).isEmpty());
        Map<String, Object> request = server.store().list("attendanceRequest", r -> true).get(0);
        assertEquals(day.toString(), request.get("date"));
        assertEquals("Was at the client's site all day", request.get("reason"));
        // The proposed session is in minutes from midnight: 9:00 gives 9 × 60 = 540, and eight
        // hours later, 17:00, gives 17 × 60 = 1020.
        assertEquals(540, ((Number) request.get("from1")).intValue());
        assertEquals(1020, ((Number) request.get("to1")).intValue());

        // The pending card is awaited rather than asserted at once, since it appears only after
        // the request goes through.
        DashboardHost.waitUntil(() -> screen.binding.overrideCv.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.request_pending), screen.binding.overrideRqHeading.getText().toString());
        assertEquals(View.GONE, screen.binding.overrideBtn.getVisibility());
    }
}
