/*
 * Seeds five holiday days under one database path, three belonging to a three-day range and one on
 * either side from another range, and watches the path with a listener that keeps every snapshot.
 * It then calls the adapter's private deleteRange by reflection, as the confirm dialog's OK would.
 * From the last snapshot it checks that only the range's days were removed, and it checks that the
 * details dialog was closed.
 */
package app.leave.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.ListLeaveBinding;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Holiday;
import fenbevia.co.in.sensephone.model.HolidayRange;

@RunWith(RobolectricTestRunner.class)
public class HolidayAdapterTest {

    @Test
    public void deletingALeaveRangeRemovesEachOfItsDaysFromTheDatabase() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DatabaseReference holidays = FirebaseDatabase.getInstance().getReference("holidays/7/2024/11");
        for (String day : Arrays.asList("2024-04-30", "2024-05-01", "2024-05-02", "2024-05-03", "2024-05-04")) {
            Holiday holiday = new Holiday();
            holiday.date = day;
            // The neighbours 04-30 and 05-04 belong to another range, so a delete that spilled
            // past the start or end date would remove them.
            holiday.rangeID = day.equals("2024-04-30") || day.equals("2024-05-04") ? "other" : "may";
            holiday.reason = "Family function";
            holiday.approved = 2;
            holidays.child(day).setValue(holiday);
        }
        List<DataSnapshot> seen = new ArrayList<>();
        holidays.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.add(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                fail(error.getMessage());
            }
        });
        // Idling delivers the listener's pending snapshots; the last one must hold all five days
        // before the delete.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((java.util.Map<?, ?>) seen.get(seen.size() - 1).getValue()).size());

        HolidayRange may = new HolidayRange();
        may.startDate = "2024-05-01";
        may.endDate = "2024-05-03";
        // Range May 1 to May 3 covers three days, so the 5 seeded days minus 3 should leave 2.
        may.totalDays = 3;
        may.approved = 2;
        HolidayAdapter adapter = new HolidayAdapter(activity, holidays);
        adapter.setHolidays(new ArrayList<>(Arrays.asList(may)));
        Dialog details = new Dialog(activity);
        // The details dialog is shown so that its dismissal by the delete can be checked at the
        // end.
        details.show();

        // The confirm dialog's OK button ends in deleteRange; its layouts are still blank here.
        Method deleteRange = HolidayAdapter.class.getDeclaredMethod("deleteRange", HolidayAdapter.HolidayViewHolder.class,
                HolidayRange.class, Dialog.class, DialogInterface.class, int.class);
        // deleteRange is private, so access is opened before invoking it.
        deleteRange.setAccessible(true);
        // Passes a holder on the hand-built row, the range, the details dialog, no DialogInterface
        // and the positive button, as the OK click would.
        deleteRange.invoke(adapter, new HolidayAdapter.HolidayViewHolder(row(activity)), may, details, null,
                DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();

        DataSnapshot after = seen.get(seen.size() - 1);
        List<String> left = new ArrayList<>();
        // Snapshot children come in key order, so the remaining dates are listed 04-30 then 05-04;
        // each must still belong to the other range.
        for (DataSnapshot day : after.getChildren()) {
            left.add(day.getKey());
            assertEquals("other", day.getValue(Holiday.class).rangeID);
        }
        assertEquals(Arrays.asList("2024-04-30", "2024-05-04"), left);
        assertFalse(details.isShowing());
    }

    /** The list row that ListLeaveBinding expects. */
    private static ListLeaveBinding row(AppCompatActivity activity) {
        // Builds a ConstraintLayout holding a text view for each ID, so the generated bind finds
        // every view it requires and does not throw.
        ConstraintLayout root = new ConstraintLayout(activity);
        for (int id : new int[]{R.id.leaveDescription, R.id.starting_leave_date, R.id.statusTv, R.id.total_leave_days}) {
            MaterialTextView text = new MaterialTextView(activity);
            text.setId(id);
            root.addView(text);
        }
        return ListLeaveBinding.bind(root);
    }
}
