/*
 * Runs the client details call under the CALL_PHONE check. The number is kept in a static field
 * until the fragment forwards the result for code 0, which then dials or reports the refusal.
 */
package fenbevia.co.in.sensephone.fragments;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * The client details' call request: with CALL_PHONE granted the client is called, otherwise the
 * permission is asked for and a refusal is told to the user.
 */
final class ClientDetailsFragmentPermissionsDispatcher {
    private static final int REQUEST_CALLNUMBER = 0;
    private static final String[] PERMISSION_CALLNUMBER = {Manifest.permission.CALL_PHONE};

    /**
     * One slot shared by all instances; a second request before the result replaces the first
     * number.
     */
    private static String pendingPhoneNumber;

    private ClientDetailsFragmentPermissionsDispatcher() {
    }

    static void callNumberWithPermissionCheck(ClientDetailsFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CALLNUMBER)) {
            target.callNumber(phoneNumber);
        } else {
            pendingPhoneNumber = phoneNumber;
            target.requestPermissions(PERMISSION_CALLNUMBER, REQUEST_CALLNUMBER);
        }
    }

    static void onRequestPermissionsResult(ClientDetailsFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CALLNUMBER) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingPhoneNumber != null) {
                    target.callNumber(pendingPhoneNumber);
                }
            } else {
                target.onCallPermissionDenied();
            }
            // Reset on every result for this code, so a number is used at most once.
            pendingPhoneNumber = null;
        }
    }
}
