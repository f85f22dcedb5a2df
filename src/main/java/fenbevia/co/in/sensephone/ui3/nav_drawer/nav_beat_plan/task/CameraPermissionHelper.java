/*
 * Runs the camera permission flow for BelraRaTaskFragment. requestCameraPermission opens the
 * camera at once when permission is held, and otherwise shows a rationale or requests the
 * permission under code 8. handlePermissionResult acts on that code only: it opens the camera when
 * access is granted and otherwise chooses between the never-ask and denied messages. The
 * fragment's permission-result callback has to pass its results here for a granted request to open
 * the camera.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Helper that checks camera permission and opens capture after permission result.
 */
final class CameraPermissionHelper {
    // Camera permission group used by this flow.
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Request code matched in handlePermissionResult; results with any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 8;

    /**
     * Handle runtime permission result for camera requests initiated by this helper.
     */
    static void handlePermissionResult(BelraRaTaskFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.openGpsCamera();
            return;
        }

        // After a denial, no rationale means the system will no longer prompt, so the never-ask
        // message is shown instead of the plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
            fragment.showCameraPermissionNeverAsk();
        } else {
            fragment.showCameraPermissionDenied();
        }
    }

    /**
     * Request camera permission when missing, otherwise open capture immediately.
     */
    static void requestCameraPermission(BelraRaTaskFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();

        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            fragment.openGpsCamera();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
            fragment.showCameraPermissionRationale(new CameraRationaleCallback(fragment));
        } else {
            fragment.requestPermissions(cameraPermissions, REQUEST_CAMERA);
        }
    }

    /**
     * Rationale callback that holds the fragment through a weak reference.
     */
    private static final class CameraRationaleCallback implements Cancelable {
        /**
         * Weak, so a pending rationale dialog does not keep a destroyed fragment alive; both
         * callbacks do nothing once the fragment is collected.
         */
        private final WeakReference<BelraRaTaskFragment> fragmentRef;

        private CameraRationaleCallback(BelraRaTaskFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void start() {
            BelraRaTaskFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.requestPermissions(cameraPermissions, REQUEST_CAMERA);
        }

        @Override
        public void cancel() {
            BelraRaTaskFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            fragment.showCameraPermissionDenied();
        }
    }
}
