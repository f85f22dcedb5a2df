/*
 * Toggles the incoming call-log switch on CallLogPreferencesActivity and reads PreferenceStore to
 * see what was stored. With READ_CALL_LOG and READ_PHONE_STATE granted, the choice is saved under
 * "iaocl" and a fresh screen shows it. Without them, the click asks for permission with request
 * code 0, and a denial unchecks the switch and stores false.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * Call-log capture: the call preferences screen keeps what is switched on, and a refused
 * call-log permission switches capture off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class CallLogPreferencesActivityTest {

    /**
     * The application whose preferences the screen and the PreferenceStore reads in the assertions
     * both use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void incomingCallLoggingIsKeptAndShownOnReturn() {
        // Granting both permissions up front means the click needs no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        CallLogPreferencesActivity activity = Robolectric.buildActivity(CallLogPreferencesActivity.class).setup().get();
        Switch incoming = activity.findViewById(R.id.switch_incoming_aoc);
        assertFalse(incoming.isChecked());

        incoming.performClick();

        // The default is false, so true here proves that the value was written.
        assertTrue(new PreferenceStore(app).getBoolean("iaocl", false));
        // A second instance has only stored state to go on, so it shows whether the choice
        // persisted; the outgoing switch stays off because only incoming was clicked.
        CallLogPreferencesActivity reopened = Robolectric.buildActivity(CallLogPreferencesActivity.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.switch_incoming_aoc)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.switch_outgoing_aoc)).isChecked());
    }

    @Test
    public void aRefusedCallLogPermissionSwitchesLoggingOff() {
        CallLogPreferencesActivity activity = Robolectric.buildActivity(CallLogPreferencesActivity.class).setup().get();
        Switch incoming = activity.findViewById(R.id.switch_incoming_aoc);
        incoming.performClick();
        // With no permissions granted, the click asks for them with request code 0.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Delivers a denial of both permissions directly as the result for that code.
        activity.onRequestPermissionsResult(0,
                new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertFalse(incoming.isChecked());
        // The default is true, so false proves a stored false rather than a missing key.
        assertFalse(new PreferenceStore(app).getBoolean("iaocl", true));
    }
}
