/*
 * Routes the camera request for the new-client screen. openCameraWithPermissionCheck opens the
 * camera, shows the rationale with a pending request, or asks the system, in that order of
 * preference. The activity must forward its onRequestPermissionsResult here, where request code 0
 * is matched and the outcome settled. The pending request holds the activity weakly, so a
 * rationale answered after the screen has gone does nothing.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

/**
 * The older new-client screen's camera request for the client's photo: with the camera allowed the
 * capture starts at once; otherwise the screen explains first or asks.
 */
final class CreateClientActivityPermissionsDispatcher {
    /**
     * The activity must not use code 0 for any other permission request, or that request's result
     * would be treated as the camera's.
     */
    private static final int REQUEST_OPENCAMERA = 0;

    private static final String[] PERMISSION_OPENCAMERA = {Manifest.permission.CAMERA};

    /**
     * Holds static helpers only and is never instantiated.
     */
    private CreateClientActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(CreateClientActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showCameraPermissionRationale(new OpenCameraRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    /** A grant starts the capture; a refusal explains, or, after "never ask again", says where to allow it. */
    static void onRequestPermissionsResult(CreateClientActivity target, int requestCode, int[] grantResults) {
        // Results for any other request code are left to the activity.
        if (requestCode != REQUEST_OPENCAMERA) {
            return;
        }
        // verifyPermissions needs every result to be granted, and an empty array, as from an
        // interrupted request, counts as refused.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.showCameraPermissionDenied();
        } else {
            target.showCameraPermissionNeverAsk();
        }
    }

    private static final class OpenCameraRequest implements PermissionRequest {
        /**
         * Held weakly so that a rationale dialog left open does not keep a finished activity
         * alive.
         */
        private final WeakReference<CreateClientActivity> target;

        OpenCameraRequest(CreateClientActivity target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CreateClientActivity activity = target.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }
        }

        @Override
        public void cancel() {
            CreateClientActivity activity = target.get();
            if (activity != null) {
                activity.showCameraPermissionDenied();
            }
        }
    }
}
