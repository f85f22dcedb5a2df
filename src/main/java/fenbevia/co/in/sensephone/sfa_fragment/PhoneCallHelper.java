/*
 * Follows the same flow as the call sheet's dispatcher but for AccountsListFragment.
 * makeCallWithPermissionCheck dials when CALL_PHONE is held; otherwise it parks the number in the
 * static pendingNumber and requests the permission. The fragment forwards results to
 * onRequestPermissionsResult, which dials on a grant or else shows the settings prompt or the
 * denial message. It always clears the parked number.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * The account list's call permission request: with the call permission granted the number is
 * dialled; a refusal tells the user, a refusal the system will not ask about again offers the
 * app's settings.
 */
final class PhoneCallHelper {
    /**
     * Results carrying any other code, such as the call sheet's 8, return untouched.
     */
    private static final int REQUEST_CALL = 7;
    private static final String[] PERMISSION_CALL = {Manifest.permission.CALL_PHONE};
    private static String pendingNumber;

    private PhoneCallHelper() {
    }

    static void makeCallWithPermissionCheck(AccountsListFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CALL)) {
            target.makeCall(phoneNumber);
        } else {
            pendingNumber = phoneNumber;
            target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(AccountsListFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CALL) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingNumber != null) {
                target.makeCall(pendingNumber);
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
            target.showCallPrompt();
        } else {
            target.showPermissionDenied();
        }
        pendingNumber = null;
    }
}
