/*
 * Gates the map sheet's camera and call actions behind runtime permission checks. Each
 * WithPermissionCheck method runs the action at once when the permission is held and otherwise
 * asks the system. The fragment has to pass its own onRequestPermissionsResult on to this class,
 * which uses the request code (0 camera, 1 call) to finish or refuse the action. Between a call
 * request and its result, the number waits in one static field.
 */
package fenbevia.co.in.sensephone.fragments;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The map sheet's permission requests: the camera for a GPS photo (with a rationale first when
 * the system wants one) and placing a call. A grant runs the sheet's action, a refusal its denied
 * message, and a refusal the system will not ask about again its never-ask message.
 */
final class BottomSheetFragmentPermissionsDispatcher {
    /**
     * Request codes are how onRequestPermissionsResult tells the two flows apart, so each must
     * stay distinct within this class.
     */
    private static final int REQUEST_OPENGPSCAMERA = 0;
    private static final String[] PERMISSION_OPENGPSCAMERA = {Manifest.permission.CAMERA};
    private static final int REQUEST_CALLPHONE = 1;
    private static final String[] PERMISSION_CALLPHONE = {Manifest.permission.CALL_PHONE};

    /**
     * Holds a single number across the asynchronous request, shared by every sheet instance. A
     * second call request made before the first result arrives overwrites it.
     */
    private static String pendingPhoneNumber;

    private BottomSheetFragmentPermissionsDispatcher() {
    }

    /**
     * There are three outcomes: the permission is held, so the camera opens; the system wants an
     * explanation, so the sheet shows the rationale and its PermissionRequest either re-requests
     * or reports the denial; or this is the first ask, so the system is asked directly.
     */
    static void openGpsCameraWithPermissionCheck(BottomSheetFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_OPENGPSCAMERA)) {
            target.openGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
            target.showCameraPermissionRationale(new OpenGpsCameraPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
        }
    }

    static void callPhoneWithPermissionCheck(BottomSheetFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CALLPHONE)) {
            target.callPhone(phoneNumber);
        } else {
            // The number is stored before the request, because the result callback receives only
            // grant codes and not the number.
            pendingPhoneNumber = phoneNumber;
            target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    static void onRequestPermissionsResult(BottomSheetFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGPSCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGpsCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
                    target.showCameraPermissionNeverAsk();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Guards against a result that has no stored number, such as a duplicate
                    // callback after the field was cleared.
                    if (pendingPhoneNumber != null) {
                        target.callPhone(pendingPhoneNumber);
                    }
                } else {
                    target.showCallPermissionDenied();
                }
                // Cleared on both grant and refusal, so a later grant can never dial a stale
                // number.
                pendingPhoneNumber = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly, so a rationale dialog that is still open does not keep a
     * destroyed sheet alive; once the fragment is collected, both actions do nothing.
     */
    private static final class OpenGpsCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<BottomSheetFragment> weakTarget;

        private OpenGpsCameraPermissionRequest(BottomSheetFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BottomSheetFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
        }

        @Override
        public void cancel() {
            BottomSheetFragment target = weakTarget.get();
            if (target == null) return;
            target.showCameraPermissionDenied();
        }
    }
}
