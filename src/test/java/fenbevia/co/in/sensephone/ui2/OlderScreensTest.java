/*
 * Drives the app's older screens one at a time under Robolectric, building each activity from a
 * hand-made Intent and checking the text, dialogs, results and preferences it leaves behind. The
 * distance tests pass model objects as extras and follow the started Intent from the month list
 * into the day screen. The leave tests seed Firebase Database nodes under a path built from the
 * "ci" and "user" preferences and a year, then idle the main looper so listeners and date-picker
 * callbacks run before asserting. The location-picker test talks to a local AppServer whose REST
 * address is put under "sss" first.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.Holiday;
import fenbevia.co.in.sensephone.model.TTT;

/**
 * The older distance and travel screens, started directly: the month's distance list opens a
 * day's route, a list that never came closes the screen, a trip shows its distance and time, and
 * the location guide closes on OK and records the day.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Application context shared by every test for Intents, string resources and
     * SensephonePreferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void distanceListOpensTheDaysRoute() {
        // One day with distance 12.5 and tracked time "3.5"; travels and rkPolyline are filled so
        // the screens have lists to read.
        EmpDailySummary day = new EmpDailySummary();
        day.date = "2026-12-14";
        day.rkDistance = 12.5;
        day.travels = new ArrayList<>();
        day.rkPolyline = new ArrayList<>(List.of("_p~iF~ps|U_ulLnnqC"));
        day.totalTimeTracked = "3.5";
        ArrayList<EmpDailySummary> month = new ArrayList<>(List.of(day));
        // The month goes in under the "EmpMonthSummaryList" extra, and setup() runs create, start
        // and resume before the checks.
        Activity list = Robolectric.buildActivity(EmpDistanceActivity.class,
                new Intent(app, EmpDistanceActivity.class).putExtra("EmpMonthSummaryList", month)).setup().get();

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView distance = rows.getChildAt(0).findViewById(R.id.tv_distance);
        // The list shows the distance as given, so 12.5 becomes "12.5 " followed by the km string.
        assertEquals("12.5 " + app.getString(R.string.km_text), distance.getText().toString());

        rows.getChildAt(0).performClick();
        // Clicking the row is expected to start an activity; getNextStartedActivity returns that
        // Intent and removes it from the queue.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(EmpDayDistanceActivity.class.getName(), opened.getComponent().getClassName());

        // The started Intent is reused unchanged, so whatever extras the list put in reach the day
        // screen.
        Activity route = Robolectric.buildActivity(EmpDayDistanceActivity.class, opened).setup().get();
        // The day screen shows the same 12.5 with two decimals, "12.50", after the distance label,
        // and copies the tracked time "3.5" between the travel-time label and the hours string.
        assertEquals(app.getString(R.string.distance) + "12.50 " + app.getString(R.string.km_text),
                ((TextView) route.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals(app.getString(R.string.travel_time_label) + "3.5" + app.getString(R.string.hrs),
                ((TextView) route.findViewById(R.id.tv_duration)).getText().toString());
    }

    @Test
    public void distanceListWithoutItsMonthCloses() {
        // Built with no extras at all, the list screen is expected to finish itself during setup.
        Activity list = Robolectric.buildActivity(EmpDistanceActivity.class).setup().get();
        assertTrue(list.isFinishing());
    }

    @Test
    public void tripShowsItsDistanceAndTime() {
        TTT trip = new TTT();
        // A distance of 12345 is expected on screen as "12.35 km", that is divided by a thousand
        // and shown to two places.
        trip.distance = 12345;
        trip.startTime = 1_000_000L;
        // endTime minus startTime is 90 × 60 000 = 5 400 000 ms, which the screen is expected to
        // show as "90" minutes.
        trip.endTime = 1_000_000L + 90 * 60_000L;
        trip.srcLat = 12.9;
        trip.srcLon = 77.6;
        trip.destLat = 13.0;
        trip.destLon = 77.7;
        // The trip reaches the screen under the "travel" extra.
        Activity audit = Robolectric.buildActivity(TravelAuditActivity.class,
                new Intent(app, TravelAuditActivity.class).putExtra("travel", trip)).setup().get();

        assertEquals("12.35 " + app.getString(R.string.km_text),
                ((TextView) audit.findViewById(R.id.tv_distanceToTask)).getText().toString());
        assertEquals("90" + app.getString(R.string.min),
                ((TextView) audit.findViewById(R.id.tv_travelTime)).getText().toString());
    }

    @Test
    public void locationGuideClosesOnOkAndRecordsTheDay() {
        // With nothing stored under "lss", OK is enabled straight away.
        Activity guide = Robolectric.buildActivity(LocationGuideActivity.class).setup().get();
        Button ok = guide.findViewById(R.id.nextButton);
        assertTrue(ok.isEnabled());

        ok.performClick();
        assertTrue(guide.isFinishing());
        // Clicking OK stores a value under "locationSyncDate"; only its presence is checked, not
        // its format.
        assertNotNull(new SensephonePreferences(app).getString("locationSyncDate", null));
    }

    @Test
    public void locationGuideWaitsAfterRepeatedFaults() {
        // five days in a row of bad location settings, as AppSettingStatusWorker stores the server's count
        new SensephonePreferences(app).putInt2("lss", 5);
        // With "lss" at 5 the button starts disabled.
        Activity guide = Robolectric.buildActivity(LocationGuideActivity.class).setup().get();
        Button ok = guide.findViewById(R.id.nextButton);
        assertFalse(ok.isEnabled());

        // idleFor moves the paused main looper's clock on by 11 seconds and runs what was posted
        // for that span, after which OK is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leaveScreenListsTheMonthsRanges() {
        // The leave screen builds its Firebase path from "ci" and "user": 7 and 11 here, plus the
        // year, give holidays/7/2026/11.
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 7);
        prefs.putInt2("user", 11);
        DatabaseReference month = FirebaseDatabase.getInstance().getReference("holidays/7/2026/11");
        // Two days share range r1 and one stands alone in r2, so three days are expected to
        // collapse into two rows, one per rangeID.
        month.child("2026-03-02").setValue(day("2026-03-02", "r1", "Wedding", 1, null));
        month.child("2026-03-03").setValue(day("2026-03-03", "r1", "Wedding", 1, null));
        // approved 0 with a rejectReason is expected to show as rejected with "Audit week" in
        // place of the reason "Trip".
        month.child("2026-03-20").setValue(day("2026-03-20", "r2", "Trip", 0, "Audit week"));
        // Idling runs the queued database writes before the screen starts listening.
        shadowOf(Looper.getMainLooper()).idle();

        // Month is put as an int and Year as a String.
        Activity leaves = Robolectric.buildActivity(HolidayActivity.class,
                new Intent(app, HolidayActivity.class).putExtra("Month", 3).putExtra("Year", "2026")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = leaves.findViewById(R.id.recyclerview);
        // This cast is unchecked, hence the suppression on the method.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        assertEquals(2, adapter.getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound by hand instead of laid out, so every position is read
            // however many would fit on screen; view type 0 is passed.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            shown.add(((TextView) row.itemView.findViewById(R.id.txt_status)).getText() + ": "
                    + ((TextView) row.itemView.findViewById(R.id.txt_rejectReason)).getText());
        }
        // Each assertion's message is the full list of rendered rows, so a failure shows what was
        // actually displayed.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.approved) + ": Wedding"));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.rejected) + ": Audit week"));
    }

    /** A closed leave screen stops listening: a day asked for afterwards no longer reaches its list. */
    @Test
    public void aClosedLeaveScreenNoLongerHearsNewDays() {
        SensephonePreferences prefs = new SensephonePreferences(app);
        // ci 9 and user 13 give the path holidays/9/2026/13, apart from the one the previous test
        // wrote to.
        prefs.putInt2("ci", 9);
        prefs.putInt2("user", 13);
        DatabaseReference month = FirebaseDatabase.getInstance().getReference("holidays/9/2026/13");
        month.child("2026-03-02").setValue(day("2026-03-02", "r1", "Wedding", 1, null));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<HolidayActivity> leaves = Robolectric.buildActivity(HolidayActivity.class,
                new Intent(app, HolidayActivity.class).putExtra("Month", 3).putExtra("Year", "2026")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) leaves.get().findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(1, adapter.getItemCount());

        // Drives the activity down to destroyed; the adapter reference taken above is kept to
        // inspect afterwards.
        leaves.pause().stop().destroy();
        // A new day in another range would add a row if the listener were still attached, so the
        // count staying at 1 shows it was removed on destroy.
        month.child("2026-03-10").setValue(day("2026-03-10", "r2", "Trip", 2, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * A to-date before the from-date is refused and not kept: the request is not sent (and the
     * form stays open) until a to-date is picked again, and then it holds each day of the range.
     */
    @Test
    public void aRefusedToDateIsPickedAgainBeforeTheLeaveIsSent() {
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putInt2("ci", 8);
        prefs.putInt2("user", 12);
        // Built without Month or Year; fab_menu opens the request dialog, which is then taken as
        // the latest dialog.
        Activity leaves = Robolectric.buildActivity(HolidayActivity.class).setup().get();
        leaves.findViewById(R.id.fab_menu).performClick();
        Dialog request = ShadowDialog.getLatestDialog();
        // From is three days ahead, before is one day ahead and so earlier than from, and to is
        // four days ahead, so the accepted range spans two consecutive days.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, 3);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_YEAR, 1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_YEAR, 4);

        request.findViewById(R.id.bt_from_date).performClick();
        pickDate(from);
        request.findViewById(R.id.bt_to_date).performClick();
        // Chooses a to-date earlier than the from-date.
        pickDate(before);
        ((EditText) request.findViewById(R.id.ed_reason)).setText("Wedding");
        request.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refused submit leaves the dialog showing and raises the please_select_date_range
        // toast.
        assertTrue(request.isShowing());
        assertEquals(app.getString(R.string.please_select_date_range), ShadowToast.getTextOfLatestToast());

        // Picking the to-date again replaces the refused one, while the from-date and the reason
        // already entered stay in place.
        request.findViewById(R.id.bt_to_date).performClick();
        pickDate(to);
        request.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(request.isShowing());
        // The request lands under holidays/8/<current year>/12; getResult() is read without
        // waiting, so the write has to be done during the idle above.
        DataSnapshot sent = FirebaseDatabase.getInstance()
                .getReference("holidays/8/" + Calendar.getInstance().get(Calendar.YEAR) + "/12").get().getResult();
        List<String> days = new ArrayList<>();
        for (DataSnapshot day : sent.getChildren()) {
            days.add(day.getKey());
        }
        // The keys must be exactly the from day and the to day, in that order and formatted by
        // DateFormats.dateFormat: one child for each day of the range.
        assertEquals(List.of(DateFormats.dateFormat.format(from.getTime()), DateFormats.dateFormat.format(to.getTime())), days);
    }

    private static void pickDate(Calendar day) {
        // Sets the newest date picker to the given day, with Calendar.MONTH passed as the
        // zero-based month DatePickerDialog expects, then presses its positive button.
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's date-set listener run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedLocationGoesBackToTheCaller() throws Exception {
        stubs.server.AppServer server = new stubs.server.AppServer().start();
        // The picker's address lookup goes to this server through the "sss" preference.
        new SensephonePreferences(app).putString2("sss", server.restUrl());
        // The starting point, passed under the "location" extra.
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class,
                new Intent(app, SelectLocationActivity.class).putExtra("location", here)).setup().get();
        // the point's address is looked up in the background; the point goes back once it is known
        fenbevia.co.in.sensephone.base.DashboardHost.waitUntil(() -> picker.address != null);

        picker.findViewById(R.id.save_btn).performClick();
        // Save is expected to set result code 179, return the same point under "Location" and
        // finish the screen.
        assertEquals(179, shadowOf(picker).getResultCode());
        android.location.Location picked = shadowOf(picker).getResultIntent().getParcelableExtra("Location");
        assertEquals(12.9716, picked.getLatitude(), 1e-9);
        assertEquals(77.5946, picked.getLongitude(), 1e-9);
        assertTrue(picker.isFinishing());
        // Stops the server this test started.
        server.stop();
    }

    /**
     * Builds a Holiday holding the given date, rangeID, reason, approved flag and rejectReason.
     */
    private static Holiday day(String date, String rangeId, String reason, int approved, String rejectReason) {
        Holiday holiday = new Holiday();
        holiday.date = date;
        holiday.rangeID = rangeId;
        holiday.reason = reason;
        holiday.approved = approved;
        holiday.rejectReason = rejectReason;
        return holiday;
    }
}
