/*
 * Guards CreateCallActivity's placeCall behind CALL_PHONE. placeCallWithPermissionCheck places the
 * call when the permission is held; otherwise it keeps the number in the static pendingNumber and
 * requests the permission through ActivityCompat, because the target is an activity. The activity
 * forwards results to handlePermissionsResult, which uses the kept number on a grant and resets it
 * afterwards whatever the outcome.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * The call form's request to place a call: with the call permission the call is placed, a
 * refusal tells the user, and a refusal the system will not ask about again opens the app's
 * settings.
 */
final class CallPermissionsDispatcher {
    /**
     * Its own code, 2, lets results for other requests return untouched.
     */
    private static final int REQUEST_PLACE_CALL = 2;
    private static final String[] PERMISSION_PLACE_CALL = {Manifest.permission.CALL_PHONE};

    /**
     * Shared across all instances, so only one call can be pending at a time, and a later request
     * replaces an earlier unanswered one.
     */
    private static String pendingNumber;

    private CallPermissionsDispatcher() {
    }

    static void placeCallWithPermissionCheck(CreateCallActivity target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PLACE_CALL)) {
            target.placeCall(phoneNumber);
        } else {
            pendingNumber = phoneNumber;
            ActivityCompat.requestPermissions(target, PERMISSION_PLACE_CALL, REQUEST_PLACE_CALL);
        }
    }

    static void handlePermissionsResult(CreateCallActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PLACE_CALL) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.placeCall(pendingNumber);
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PLACE_CALL)) {
            target.openAppSettings();
        } else {
            target.onCallPermissionDenied();
        }
        pendingNumber = null;
    }
}
