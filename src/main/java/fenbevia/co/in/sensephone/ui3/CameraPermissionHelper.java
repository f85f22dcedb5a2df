/*
 * Decides how to get the camera permission before the dashboard activity opens its punch-in
 * camera. If the permission is already granted, the camera opens at once. If a rationale is due,
 * the activity's own rationale UI is shown with a callback. Otherwise the system prompt appears.
 * Both request paths use request code 32, so the activity sees the same result code whichever way
 * the prompt was reached.
 */
package fenbevia.co.in.sensephone.ui3;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final String[] cameraPermissions = {android.Manifest.permission.CAMERA};

    static void requestCameraPermission(NewUnoloDashboardMainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openPunchInCamera();

        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
            activity.showCameraRationale(new PermissionRationaleCallback(activity));

        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 32);
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive;
     * once the reference is cleared, proceed and cancel do nothing.
     */
    private static final class PermissionRationaleCallback implements PermissionRequest {
        private final WeakReference<NewUnoloDashboardMainActivity> activityRef;

        @Override
        public void proceed() {
            NewUnoloDashboardMainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, cameraPermissions, 32);
        }

        @Override
        public void cancel() {
            NewUnoloDashboardMainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.showCameraPermissionDenied();
        }

        private PermissionRationaleCallback(NewUnoloDashboardMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
