/*
 * Opens one day's detail screen with a summary built in the test, then walks through its override
 * request. The summary holds one planned shift and one worked shift on yesterday's date, so the
 * list shows two rows. The second row is bound by hand to read the worked shift's hours and times.
 * The override then passes through two dialogs, confirm and then reason, each found as the latest
 * dialog shown. Once the activity is finishing, the test reads its result code and the request the
 * stub server stored.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.EmpShifts;
import stubs.server.AppServer;

/**
 * A day of the older employee dashboard (a row of EmpAttendanceRVAdapter opens it with the day's
 * summary and status): its planned and worked shifts are listed, and a half day's override
 * request reaches the server with its reason, after which the dashboard is told to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class EmpDayAttendanceActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // The plan grants attendance overrides (Settings.authorisation.attendanceRegularization).
        prefs.putInt2("attendanceRegularization", 1);
        // Called in setUp before any screen starts.
        SignedIn.toFirebase();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDayListsItsShiftsAndSendsAnOverrideRequest() {
        // A past day is used; nine is 09:00 of that day in the device's zone, in epoch
        // milliseconds.
        LocalDate day = LocalDate.now().minusDays(1);
        long nine = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        EmpDailySummary summary = new EmpDailySummary();
        summary.date = day.toString();
        summary.attendanceResultCode = 2;
        // The planned shift runs nine hours from nine (9 × 3600000 ms), 09:00 to 18:00, under the
        // name "General".
        summary.expectedShifts = new ArrayList<>(List.of(new EmpShifts(nine, nine + 9 * 3600_000L, "General")));
        // The worked shift starts 600000 ms (ten minutes) after nine and ends four hours after
        // nine, so it runs 09:10 to 13:00, shown below as 09:10 AM and 01:00 PM. Its duration
        // string is set separately and is not computed from these times.
        EmpShifts worked = new EmpShifts(nine + 600_000L, nine + 4 * 3600_000L, null);
        worked.duration = "03:50:00";
        summary.shifts = new ArrayList<>(List.of(worked));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmpDayAttendanceActivity.class)
                .putExtra("EmpDailySummary", summary)
                .putExtra("AttendanceStatus", "Half day");

        EmpDayAttendanceActivity activity = Robolectric.buildActivity(EmpDayAttendanceActivity.class, intent).setup().get();
        RecyclerView shifts = activity.findViewById(R.id.recyclerview);
        assertEquals(2, shifts.getAdapter().getItemCount());
        // Position 1, the second row, holds the worked shift; the planned shift comes first.
        RecyclerView.ViewHolder row = shifts.getAdapter().createViewHolder(shifts, 0);
        shifts.getAdapter().bindViewHolder(row, 1);
        assertEquals(activity.getString(R.string.shift_worked),
                ((TextView) row.itemView.findViewById(R.id.tv_header_label)).getText().toString());
        assertEquals("03:50:00", ((TextView) row.itemView.findViewById(R.id.tv_login_hrs)).getText().toString());
        // the shift's in and out are times of the day
        assertEquals("09:10 AM", ((TextView) row.itemView.findViewById(R.id.tv_sign_in)).getText().toString());
        assertEquals("01:00 PM", ((TextView) row.itemView.findViewById(R.id.tv_sign_out)).getText().toString());

        View override = activity.findViewById(R.id.bt_save);
        assertEquals(View.VISIBLE, override.getVisibility());
        // Each click opens the next dialog, so getLatestDialog must be called after the click that
        // opens it: the confirm dialog first, then the reason dialog.
        override.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_positive).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edittext)).setText("At the client's site");
        reason.findViewById(R.id.bt_submit).performClick();

        // Waits for the activity to finish before reading its result code and the server's store.
        DashboardHost.waitUntil(activity::isFinishing);
        assertEquals(EmployeeDashboardActivity.RESULT_ATTENDANCE_UPDATED, shadowOf(activity).getResultCode());
        // The filter r -> true returns every stored attendanceRequest, and exactly one is
        // expected.
        List<Map<String, Object>> requests = server.store().list("attendanceRequest", r -> true);
        assertEquals(1, requests.size());
        assertEquals("At the client's site", requests.get(0).get("reason"));
        assertEquals(day.toString(), requests.get(0).get("date"));
        // The stored number may be of any numeric type, so it is checked as a Number and compared
        // through intValue.
        assertTrue(requests.get(0).get("proposedResult") instanceof Number);
        assertEquals(1, ((Number) requests.get(0).get("proposedResult")).intValue());
    }
}
