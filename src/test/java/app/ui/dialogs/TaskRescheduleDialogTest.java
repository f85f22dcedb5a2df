/*
 * Opens TaskRescheduleDialog over a bare AppCompatActivity for a task running from 10:00 to 11:00.
 * The test then moves the end time to 9:00 through the time picker and presses save. Every (date,
 * start, end) the listener receives goes into results, so an empty list after save shows nothing
 * was handed back, and the error text shows why.
 */
package app.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Task;

/**
 * Rescheduling a task (the slot handed back is tested through
 * CompletedOrAdminAssignedTaskFragmentTest). The dialog refuses an end before the start.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRescheduleDialogTest {

    private TaskRescheduleDialog dialog;
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Task task = new Task();
        task.taskID = "T-9";
        task.date = "2030-03-14";
        task.startTime = at(2030, 14, 10, 0);
        task.endTime = at(2030, 14, 11, 0);
        dialog = new TaskRescheduleDialog();
        // Each listener call is kept as an array of date, start and end, so a test can inspect
        // exactly what the dialog passed back.
        dialog.setListener((date, start, end) -> results.add(new Object[]{date, start, end}));
        Bundle args = new Bundle();
        // The task is passed as a Serializable under the key Task in the dialog's arguments.
        args.putSerializable("Task", task);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "CompletedCustomTaskFrag");
        // Idling the main looper lets the fragment transaction commit and the view be created;
        // requireView throws before that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        click(R.id.layout_end_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:00 is an hour before the 10:00 start, the case the dialog must refuse.
        picker.updateTime(9, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(R.id.btn_save);

        assertTrue(results.isEmpty());
        TextView error = dialog.requireView().findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("End time must be after start time", error.getText().toString());
    }

    private void click(int id) {
        dialog.requireView().findViewById(id).performClick();
        // Idling after each click runs whatever the click posted, such as showing the time picker,
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long at(int year, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field first, so seconds and milliseconds are 0 and the value is
        // exact; the month is fixed and the default time zone applies.
        c.clear();
        c.set(year, Calendar.MARCH, day, hour, minute);
        return c.getTimeInMillis();
    }
}
