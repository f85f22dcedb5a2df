/*
 * Controls how RandomReAuthCamOrFingerprint gets camera access before launchCapture runs.
 * requestCameraPermission launches capture immediately if the camera is already granted, shows a
 * rationale carrying a CameraRetryCallback when the platform wants one, and otherwise asks the
 * system directly under request code 34.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class FingerprintPermissions {

    private static final String[] cameraPermission = {Manifest.permission.CAMERA};

    static void requestCameraPermission(RandomReAuthCamOrFingerprint activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermission)) {
            activity.launchCapture();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermission)) {
            activity.showCameraPermissionRationale(new CameraRetryCallback(activity));
            return;
        }

        // The result is delivered to the activity's permission callback with code 34; the retry
        // callback uses the same code, so both paths end in the same result handling.
        ActivityCompat.requestPermissions(activity, cameraPermission, 34);
    }

    private static final class CameraRetryCallback implements Cancelable {

        /**
         * Weak so the rationale dialog cannot keep a destroyed activity alive; a collected
         * activity turns start and cancel into no-ops.
         */
        private final WeakReference<RandomReAuthCamOrFingerprint> activityRef;

        private CameraRetryCallback(RandomReAuthCamOrFingerprint activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            RandomReAuthCamOrFingerprint activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, cameraPermission, 34);
        }

        @Override
        public void cancel() {
            RandomReAuthCamOrFingerprint activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraPermissionDenied();
        }
    }
}
