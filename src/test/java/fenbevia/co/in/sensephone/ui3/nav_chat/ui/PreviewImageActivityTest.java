/*
 * Opens PreviewImageActivity with no intent extras and checks the alert it shows. The test reads
 * the message, sees the screen stay open until OK, and sees OK finish it once the main looper has
 * run.
 */
package fenbevia.co.in.sensephone.ui3.nav_chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat image preview needs the image's URL: opened without one it says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    @Test
    public void withoutAnImageUrlItSaysSoAndClosesOnOk() {
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Image url found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The alert alone does not close the screen.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish after OK is run through the main looper, so the looper is idled before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
