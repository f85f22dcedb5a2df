/*
 * Holds the number to dial in a static field between callPhoneNumber and handlePermissionResult.
 * The fragment must forward its permission results to handlePermissionResult for a waiting call to
 * go through.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * The client details' calls behind the CALL_PHONE permission (request code 10): granted, the
 * number is dialled at once; otherwise the permission is asked for and the number waits for the
 * answer. A refusal is reported to the fragment.
 */
final class CallPermissionHelper {
    private static final String[] callPermissions = {Manifest.permission.CALL_PHONE};
    private static final int REQUEST_CALL_PHONE = 10;
    /** Only the latest number waits for the answer. */
    private static String pendingNumber;

    private CallPermissionHelper() {
    }

    static void callPhoneNumber(ClientDetailsFragmentV2 fragment, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), callPermissions)) {
            fragment.callPhone(phoneNumber);
        } else {
            pendingNumber = phoneNumber;
            fragment.requestPermissions(callPermissions, REQUEST_CALL_PHONE);
        }
    }

    static void handlePermissionResult(ClientDetailsFragmentV2 fragment, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored here and left to the fragment.
        if (requestCode != REQUEST_CALL_PHONE) return;
        // The number is taken and cleared before the result is checked, so one answer serves one
        // request, and a repeated result dials nothing.
        String number = pendingNumber;
        pendingNumber = null;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (number != null) fragment.callPhone(number);
        } else {
            fragment.onCallPermissionDenied();
        }
    }
}
