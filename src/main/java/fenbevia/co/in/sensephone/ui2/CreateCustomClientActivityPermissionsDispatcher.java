/*
 * Routes the camera request for the client form. dispatchTakePictureWithPermissionCheck takes the
 * picture when the camera is already allowed; otherwise it shows the form's rationale holding a
 * pending request, or asks the system directly. The form must pass its permission results to
 * onRequestPermissionsResult, which acts only on request code 0. The pending request keeps the
 * form through a weak reference, so answering the rationale after the form is gone has no effect.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

/**
 * The older client form's camera request for the client's photo: with the camera allowed the
 * capture starts at once; otherwise the form explains first or asks.
 */
final class CreateCustomClientActivityPermissionsDispatcher {
    /**
     * The form must not use code 0 for any other permission request, or that result would be read
     * as the camera's.
     */
    private static final int REQUEST_DISPATCHTAKEPICTURE = 0;

    private static final String[] PERMISSION_DISPATCHTAKEPICTURE = {Manifest.permission.CAMERA};

    /**
     * Holds static helpers only and is never instantiated.
     */
    private CreateCustomClientActivityPermissionsDispatcher() {
    }

    static void dispatchTakePictureWithPermissionCheck(CreateCustomClientActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DISPATCHTAKEPICTURE)) {
            target.dispatchTakePicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DISPATCHTAKEPICTURE)) {
            target.showCameraRationale(new DispatchTakePictureRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DISPATCHTAKEPICTURE, REQUEST_DISPATCHTAKEPICTURE);
        }
    }

    /** A grant starts the capture; a refusal explains, or, after "never ask again", says where to allow it. */
    static void onRequestPermissionsResult(CreateCustomClientActivity target, int requestCode, int[] grantResults) {
        // Results for other request codes are not handled here.
        if (requestCode != REQUEST_DISPATCHTAKEPICTURE) {
            return;
        }
        // Every entry must be granted, and an empty result array, as when the request was
        // interrupted, is treated as a refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.dispatchTakePicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DISPATCHTAKEPICTURE)) {
            target.showCameraDenied();
        } else {
            target.showCameraNeverAsk();
        }
    }

    private static final class DispatchTakePictureRequest implements PermissionRequest {
        /**
         * Weak so that an open rationale dialog does not keep a closed form in memory.
         */
        private final WeakReference<CreateCustomClientActivity> target;

        DispatchTakePictureRequest(CreateCustomClientActivity target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CreateCustomClientActivity activity = target.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, PERMISSION_DISPATCHTAKEPICTURE, REQUEST_DISPATCHTAKEPICTURE);
            }
        }

        @Override
        public void cancel() {
            CreateCustomClientActivity activity = target.get();
            if (activity != null) {
                activity.showCameraDenied();
            }
        }
    }
}
