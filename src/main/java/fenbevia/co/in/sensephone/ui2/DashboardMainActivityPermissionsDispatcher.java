/*
 * Routes the dashboard's camera action through Android's runtime permission flow.
 * openGpsCameraWithPermissionCheck either opens the camera, hands the activity a rationale
 * request, or asks the system. The activity must forward the system's answer to
 * onRequestPermissionsResult, which matches it by request code. The rationale request's proceed
 * makes the same system request, so both paths end in the same result handler.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

/**
 * The older dashboard's camera request for its photo button: with the camera allowed the GPS camera
 * opens at once; otherwise the dashboard explains first or asks.
 */
final class DashboardMainActivityPermissionsDispatcher {
    /**
     * Only results carrying this code are handled; the result handler ignores any other request
     * code.
     */
    private static final int REQUEST_OPENGPSCAMERA = 0;

    private static final String[] PERMISSION_OPENGPSCAMERA = {Manifest.permission.CAMERA};

    private DashboardMainActivityPermissionsDispatcher() {
    }

    static void openGpsCameraWithPermissionCheck(DashboardMainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENGPSCAMERA)) {
            target.openGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
            target.showCameraPermissionRationale(new OpenGpsCameraRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
        }
    }

    /** A grant opens the camera; a refusal explains, or, after "never ask again", says where to allow it. */
    static void onRequestPermissionsResult(DashboardMainActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_OPENGPSCAMERA) {
            return;
        }
        // verifyPermissions needs every entry granted; an empty result array, as from an
        // interrupted request, counts as a refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
            target.onCameraPermissionDenied();
        } else {
            target.onCameraPermissionNeverAsk();
        }
    }

    private static final class OpenGpsCameraRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive; once the
         * activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<DashboardMainActivity> target;

        OpenGpsCameraRequest(DashboardMainActivity target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DashboardMainActivity activity = target.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
            }
        }

        @Override
        public void cancel() {
            DashboardMainActivity activity = target.get();
            if (activity != null) {
                activity.onCameraPermissionDenied();
            }
        }
    }
}
