/*
 * Drives RescheduleDialogFragment inside a plain Robolectric activity and checks what its finish
 * button does. show() builds a fresh activity, opens the dialog of the given type, and returns the
 * dialog found by its tag. Every result the dialog reports is copied into the shared results list,
 * so each test counts entries there and reads field errors to see whether the dialog reported or
 * refused.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenbevia.co.in.sensephone.R;
import kotlin.Pair;

/**
 * The hold / reschedule sheet asks for what each needs before it reports: remarks to put
 * a task on hold, a date to reschedule it.
 */
@RunWith(RobolectricTestRunner.class)
public class RescheduleDialogFragmentTest {

    /**
     * JUnit builds a new test instance per test method, so this list starts empty in each test; an
     * empty list after a click means the dialog reported nothing.
     */
    private final List<Pair<Calendar, String>> results = new ArrayList<>();
    private AppCompatActivity activity;

    private Fragment show(RescheduleDialogFragment.DialogType type) {
        // Kept in a field so the rotation test can recreate this same activity after show()
        // returns.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RescheduleDialogFragment.showDialog(type, activity.getSupportFragmentManager(), result -> results.add(new Pair<>(result.getFirst(), result.getSecond())));
        // Idling runs whatever the show posted to the main looper, so the lookup by tag below
        // finds the dialog instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("RescheduleFragment");
    }

    @Test
    public void holdNeedsRemarks() {
        Fragment dialog = show(RescheduleDialogFragment.DialogType.HOLD);

        dialog.requireView().findViewById(R.id.finishBtn).performClick();
        EditText remarks = dialog.requireView().findViewById(R.id.remarksEt);
        assertTrue(results.isEmpty());
        // The refusal shows as the error text "Required" on the remarks field, and the results
        // list stays empty.
        assertEquals("Required", remarks.getError().toString());

        remarks.setText("Shop closed");
        dialog.requireView().findViewById(R.id.finishBtn).performClick();

        assertEquals(1, results.size());
        // A hold result carries remarks only, so its Calendar half is null and its text half is
        // the typed remarks.
        assertNull(results.get(0).getFirst());
        assertEquals("Shop closed", results.get(0).getSecond());
    }

    @Test
    public void rescheduleNeedsADate() {
        Fragment dialog = show(RescheduleDialogFragment.DialogType.RESCHEDULE);

        dialog.requireView().findViewById(R.id.finishBtn).performClick();

        assertTrue(results.isEmpty());
        TextView date = dialog.requireView().findViewById(R.id.dateSelectionTv);
        assertEquals("Required", date.getError().toString());
    }

    /** Turning the phone while the sheet is open rebuilds the screen and closes the sheet. */
    @Test
    public void turningThePhoneClosesTheSheet() {
        show(RescheduleDialogFragment.DialogType.RESCHEDULE);

        // After recreate the activity field still points at the old, destroyed instance, so the
        // new one has to be looked up separately.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The rebuilt activity is taken as the first one the lifecycle registry reports as
        // resumed.
        AppCompatActivity turned = (AppCompatActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("RescheduleFragment"));
    }
}
