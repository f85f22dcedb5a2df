/*
 * Drives the runtime permission flows of TaskBottomSheetFragment with the permissions.dispatcher
 * helpers. requestCameraPermission opens the GPS camera at once when the camera permission is
 * held. When Android asks for a rationale, it shows one with a weakly held callback; otherwise it
 * requests the permission under code 45. onRequestPermissionsResult dispatches results by code: 43
 * for contacts, 44 for phone calls and 45 for the camera. A grant runs the action; a refusal runs
 * a denied or never-ask handler. For code 44 the action is the static pendingCallback, which is
 * used once and then cleared.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TaskBottomSheetPermissions {

    private static final String[] READ_CONTACTS_PERMISSIONS = {READ_CONTACTS};
    private static final String[] CALL_PHONE_PERMISSIONS = {CALL_PHONE};
    private static final String[] CAMERA_PERMISSIONS = {CAMERA};

    private static final class TaskBottomSheetPermissionCallback implements PermissionRequest {
        /**
         * Weak so the rationale callback does not keep the fragment alive. Once the fragment is
         * collected, proceed and cancel return without effect.
         */
        private final WeakReference<TaskBottomSheetFragment> fragment;

        private TaskBottomSheetPermissionCallback(TaskBottomSheetFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            TaskBottomSheetFragment frag = fragment.get();
            if (frag == null) {
                return;
            }
            // Uses the same code 45 as the direct request, so the answer is handled by case 45
            // below.
            frag.requestPermissions(CAMERA_PERMISSIONS, 45);
        }

        @Override
        public void cancel() {
            TaskBottomSheetFragment frag = fragment.get();
            if (frag == null) {
                return;
            }
            frag.onCameraPermissionDenied();
        }
    }

    // Action waiting for the call permission to be granted.
    private static GrantableRequest pendingCallback;

    static void onRequestPermissionsResult(final TaskBottomSheetFragment fragment, int requestCode, final int[] grantResults) {
        switch (requestCode) {
            case 43: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.pickContact();
                    // Permission has been granted.
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, READ_CONTACTS_PERMISSIONS)) {
                    fragment.onContactsPermissionDenied();
                } else {
                    fragment.onContactsPermissionNeverAsk();
                }
                break;
            }
            case 44: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Permission has been granted.
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                } else {
                    // Without a rationale the system will not prompt again, so the user is sent to
                    // settings instead.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CALL_PHONE_PERMISSIONS)) {
                        fragment.openPermissionSettings();
                    } else {
                        fragment.onCallPermissionDenied();
                    }
                }
                // Cleared on grant and denial alike so an old action cannot run on a later grant.
                // Because the field is static, it is shared by every fragment instance.
                pendingCallback = null;
                break;
            }
            case 45: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchGpsCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
                        fragment.onCameraPermissionNeverAsk();
                    } else {
                        fragment.onCameraPermissionDenied();
                    }
                }
                break;
            }
        }
    }

    static void requestCameraPermission(TaskBottomSheetFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.launchGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
            fragment.showCameraRationale(new TaskBottomSheetPermissionCallback(fragment));
        } else {
            fragment.requestPermissions(CAMERA_PERMISSIONS, 45);
        }
    }
}
