/*
 * Runs the call preferences screen's two permission requests against CallLogPreferencesActivity.
 * Each request method calls onPermissionGranted straight away when everything is already held, or
 * otherwise asks the system under its own request code. The activity must forward results to
 * onRequestPermissionsResult, which picks the branch by that code. Grants in both cases lead to
 * the same onPermissionGranted, while the refusal handlers differ per request.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * The call preferences screen's permission requests: the call log (with the phone state) and
 * placing calls. A grant runs the screen's granted handler, a refusal its denied handler, and a
 * refusal the system will not ask about again its settings handler.
 */
final class CallLogPreferencesActivityPermissionsDispatcher {
    private static final int REQUEST_CALL_LOG = 0;
    /**
     * Both permissions are requested together and verifyPermissions needs every result granted, so
     * granting only one of them counts as a refusal.
     */
    private static final String[] PERMISSION_CALL_LOG =
            {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE};
    private static final int REQUEST_PHONE = 1;
    private static final String[] PERMISSION_PHONE = {Manifest.permission.CALL_PHONE};

    private CallLogPreferencesActivityPermissionsDispatcher() {
    }

    static void requestCallLogPermissions(CallLogPreferencesActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL_LOG)) {
            target.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALL_LOG, REQUEST_CALL_LOG);
        }
    }

    static void requestPhonePermissions(CallLogPreferencesActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONE)) {
            target.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHONE, REQUEST_PHONE);
        }
    }

    static void onRequestPermissionsResult(CallLogPreferencesActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_LOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALL_LOG)) {
                    target.uncheckAllAndOpenSettings();
                } else {
                    target.showCallPermissionDenied();
                }
                break;
            case REQUEST_PHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONE)) {
                    // A permanent refusal of the call permission goes to the "Now" variant of the
                    // settings handler. A plain refusal here also unchecks, unlike the call-log
                    // branch.
                    target.uncheckAllAndOpenSettingsNow();
                } else {
                    target.showCallPermissionDeniedAndUncheck();
                }
                break;
            // Results from other request codes are ignored.
            default:
                break;
        }
    }
}
