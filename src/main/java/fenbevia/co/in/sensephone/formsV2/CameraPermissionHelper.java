/*
 * Runs the camera permission flow for FillDynamicFormActivity. A request opens the camera at once
 * when the permission is held, shows the activity's rationale when Android asks for one, and
 * otherwise asks the system. The activity must pass its permission results to
 * onRequestPermissionsResult, which opens the camera, reports a permanent refusal, or reports a
 * plain denial.
 */
package fenbevia.co.in.sensephone.formsV2;

import android.Manifest;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {

    static void requestCameraPermission(FillDynamicFormActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.openGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.showCameraRationale(new CameraPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResult(FillDynamicFormActivity activity, int requestCode, int[] grantResults) {
        // Results carrying any other request code belong to other requests and are ignored.
        if (requestCode != CAMERA_PERMISSIONS_REQUEST_CODE) return;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.openGpsCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraPermissionNeverAsk();
        } else {
            activity.onCameraPermissionDenied();
        }
    }

    private static final class CameraPermissionCallback implements PermissionRequest {

        /**
         * Weak reference so a pending rationale prompt does not keep a finished activity alive;
         * proceed and cancel then do nothing.
         */
        private final WeakReference<FillDynamicFormActivity> activityRef;

        private CameraPermissionCallback(FillDynamicFormActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            FillDynamicFormActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, CAMERA_PERMISSIONS_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            FillDynamicFormActivity activity = activityRef.get();
            if (activity == null) return;
            activity.onCameraPermissionDenied();
        }
    }

    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 18;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
}
