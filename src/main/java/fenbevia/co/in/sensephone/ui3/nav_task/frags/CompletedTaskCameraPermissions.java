package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import static android.Manifest.permission.CAMERA;

import java.lang.ref.WeakReference;

import app.cancel.b_2;
import app.cancel.c_2;

/**
 * Camera-permission flow for the completed or admin-assigned task screen. Request code 15 is used
 * for both the direct request and the request made after the rationale.
 */
final class CompletedTaskCameraPermissions {

    private static final class CompletedTaskPermissionCallback implements b_2 {

        /**
         * A weak reference, so a rationale dialog left open does not keep a destroyed fragment
         * alive. Both callbacks do nothing if it has been collected.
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
        public void b() {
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
        // If permission is already granted, the fragment continues at once. If a rationale is due,
        // it is shown first. Otherwise permission is requested directly.
        if (c_2.b(fragment.requireActivity(), CAMERA_PERMISSIONS)) {
            fragment.onCameraPermissionGranted();
        } else if (c_2.e(fragment, CAMERA_PERMISSIONS)) {
            fragment.showCameraRationale(new CompletedTaskPermissionCallback(fragment));
        } else {
            String[] permissions = CAMERA_PERMISSIONS;
            fragment.requestPermissions(permissions, 15);
        }
    }
}
