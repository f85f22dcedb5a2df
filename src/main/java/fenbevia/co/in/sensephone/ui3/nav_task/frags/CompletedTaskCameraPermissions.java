/*
 * Runs the camera permission flow for CompletedOrAdminAssignedTaskFragmentV2 through the
 * permissions.dispatcher helpers. If the permission is already held, the fragment's granted
 * handler runs at once. If Android says a rationale should be shown, the fragment shows it with a
 * callback: proceed sends the request and cancel reports denial. Otherwise the request goes out
 * directly. Both request paths use code 15, so the grant result comes back under that code.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import static android.Manifest.permission.CAMERA;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CompletedTaskCameraPermissions {

    private static final class CompletedTaskPermissionCallback implements PermissionRequest {

        /**
         * Held weakly so a pending rationale does not keep the fragment alive. Once the fragment
         * is collected, proceed and cancel return without doing anything.
         */
        private final WeakReference<CompletedOrAdminAssignedTaskFragmentV2> fragment;

        private CompletedTaskPermissionCallback(final CompletedOrAdminAssignedTaskFragmentV2 fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void cancel() {
            CompletedOrAdminAssignedTaskFragmentV2 f = fragment.get();
            if (f == null) {
                return;
            }
            f.onCameraPermissionDenied();
        }

        @Override
        public void proceed() {
            CompletedOrAdminAssignedTaskFragmentV2 f = fragment.get();
            if (f == null) {
                return;
            }
            String[] permissions = CAMERA_PERMISSIONS;
            f.requestPermissions(permissions, 15);
        }
    }

    private static final String[] CAMERA_PERMISSIONS = {CAMERA};

    static void requestCameraPermission(final CompletedOrAdminAssignedTaskFragmentV2 fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.onCameraPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, CAMERA_PERMISSIONS)) {
            fragment.showCameraRationale(new CompletedTaskPermissionCallback(fragment));
        } else {
            String[] permissions = CAMERA_PERMISSIONS;
            fragment.requestPermissions(permissions, 15);
        }
    }
}
