/*
 * Robolectric tests cover the screen a call notification opens, which carries "PhoneNumber" and
 * "clni" extras. When CALL_PHONE is granted, the screen does its work during setup: it starts an
 * ACTION_CALL Intent for the number, cancels the notification whose id is in "clni", and finishes.
 * Without the grant it requests the permission instead. A denial answered through
 * onRequestPermissionsResult shows a dialog whose positive button opens this app's detail page in
 * system settings.
 */
package fenbevia.co.in.sensephone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The call screen a notification opens: with the call permission it dials the number and clears
 * that notification; a refused permission asks again and offers the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CallActionActivityTest {

    /**
     * Builds the Intent the notification would carry; notificationId goes in "clni", the id the
     * screen cancels.
     */
    private static Intent callIntent(Context context, String number, int notificationId) {
        return new Intent(context, CallActionActivity.class)
                .putExtra("PhoneNumber", number)
                .putExtra("clni", notificationId);
    }

    @Test
    public void dialsTheNumberAndClearsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is built on channel "calls", so that channel is created first under the
        // same id.
        nm.createNotificationChannel(new NotificationChannel("calls", "calls", NotificationManager.IMPORTANCE_DEFAULT));
        // Posted as id 7, the same id passed in "clni", so the shadow manager can show whether it
        // was cleared.
        nm.notify(7, new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.sym_action_call).build());

        // No click follows: setup alone must dial, because the screen acts as it is created.
        CallActionActivity activity = Robolectric.buildActivity(CallActionActivity.class,
                callIntent(app, "9876543210", 7)).setup().get();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9876543210", dial.getData().toString());
        // getNotification(7) returning null shows the screen cancelled exactly the id it was
        // given.
        assertNull(shadowOf(nm).getNotification(7));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionOffersTheAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CallActionActivity> controller = Robolectric.buildActivity(CallActionActivity.class,
                callIntent(app, "9876543210", 0)).setup();
        CallActionActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        // With no grant, setup ends with a CALL_PHONE request, which the shadow records.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The first activity started is not a call, so nothing was dialled before the permission
        // was settled.
        assertNotEquals(Intent.ACTION_CALL, shadow.getNextStartedActivity().getAction());

        // The test answers the request itself, reusing its request code and permissions and
        // reporting a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work, so the settings Intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is addressed by "package:" plus this app's package name.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }
}
