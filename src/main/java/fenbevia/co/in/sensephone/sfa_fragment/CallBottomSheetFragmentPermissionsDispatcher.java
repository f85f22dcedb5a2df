/*
 * Routes a dial request from CallBottomSheetFragment through the CALL_PHONE check. With the
 * permission held it dials at once; otherwise it stores the number in the static pendingNumber and
 * asks the system. The fragment must forward its permission results to onRequestPermissionsResult,
 * which dials the stored number on a grant and clears it in every outcome.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * The call sheet's call permission request: with the call permission granted the number is
 * dialled; a refusal tells the user, a refusal the system will not ask about again opens the app's
 * settings.
 */
final class CallBottomSheetFragmentPermissionsDispatcher {
    /**
     * Distinct from the account list's code 7, so each dispatcher ignores the other's results.
     */
    private static final int REQUEST_CALL = 8;
    private static final String[] PERMISSION_CALL = {Manifest.permission.CALL_PHONE};
    private static String pendingNumber;

    private CallBottomSheetFragmentPermissionsDispatcher() {
    }

    static void callNumberWithPermissionCheck(CallBottomSheetFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CALL)) {
            target.callNumber(phoneNumber);
        } else {
            // Only one pending number is held, so a second request before the answer replaces it.
            pendingNumber = phoneNumber;
            target.requestPermissions(PERMISSION_CALL, REQUEST_CALL);
        }
    }

    static void onRequestPermissionsResult(CallBottomSheetFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CALL) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingNumber != null) {
                target.callNumber(pendingNumber);
            }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL)) {
            target.openPermissionSettings();
        } else {
            target.showCallPermissionDenied();
        }
        pendingNumber = null;
    }
}
