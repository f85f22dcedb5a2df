/*
 * Opens the check-in screen with its address, time and coordinates passed as extras, and checks
 * that it shows them in a view-only state. The test then deletes the check-in and reads the result
 * the screen hands back. No preferences or database are involved: everything arrives through the
 * Intent and leaves through the activity result.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;

/**
 * A meeting's check-in opened on its own screen shows where and when it was made, and
 * deleting it hands the meeting screen result 1246 with "Deleted".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class MeetingCheckInActivityTest {

    @Test
    public void showsTheCheckInAndReportsItsDeletion() {
        // The extra keys must match the screen's spelling exactly, including "ChecinLat" and
        // "ChecinLng".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingCheckInActivity.class)
                .putExtra("CheckInAddress", "12 Park Street, Kolkata")
                .putExtra("CheckInTime", "10:45 AM")
                .putExtra("ChecinLat", 22.55)
                .putExtra("ChecinLng", 88.35);
        ActivityController<MeetingCheckInActivity> controller =
                Robolectric.buildActivity(MeetingCheckInActivity.class, intent).setup();
        MeetingCheckInActivity activity = controller.get();

        assertEquals("12 Park Street, Kolkata", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("10:45 AM", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Check-in detail", ((TextView) activity.findViewById(R.id.tv_label)).getText().toString());
        // bt_save is GONE, so on this screen a check-in can only be viewed or deleted.
        assertEquals(View.GONE, activity.findViewById(R.id.bt_save).getVisibility());

        activity.findViewById(R.id.bt_delete_checkin).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1246, shadowOf(activity).getResultCode());
        // The false default means a missing "Deleted" extra fails the check, not just a false one.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("Deleted", false));
    }
}
