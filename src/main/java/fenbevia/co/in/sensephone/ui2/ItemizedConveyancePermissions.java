/*
 * Runs the camera runtime-permission flow that ItemizedConveyanceActivity needs before it takes a
 * photo. checkAndRequestPermissions has three outcomes: it calls dispatchTakePhoto when the camera
 * is already granted, shows a rationale, or asks the system using request code 25. The activity
 * must pass the answer to onRequestPermissionsResult with that code. The rationale callback holds
 * the activity weakly and either repeats the request or shows the denied message.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ItemizedConveyancePermissions {
    /**
     * Only the camera is checked here, so storage access is not requested before dispatchTakePhoto
     * runs.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA};
    static void onRequestPermissionsResult(ItemizedConveyanceActivity target,
                                           int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            // 25 must match the code passed to requestPermissions in checkAndRequestPermissions
            // and in proceed; any other code falls through to default and does nothing.
            case 25:  {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.dispatchTakePhoto();
                } else if (!PermissionUtils
                        .shouldShowRequestPermissionRationale(target,
                        permissions)) {
                    // Denied with "never ask again"
                    target.showCameraPermissionNeverAskAgain();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
            }
            default:
                break;
        }
    }

    static void checkAndRequestPermissions(ItemizedConveyanceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.dispatchTakePhoto();
        } else {
            // True after an earlier denial without "never ask again"; the system request is
            // deferred until the user accepts the rationale.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,permissions)) {
                target.showPermissionRationale(new ItemizedConveyancePermissionCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, 25);
            }
        }
    }

    private static final class ItemizedConveyancePermissionCallback
            implements PermissionRequest {
        /**
         * Weak so the rationale callback cannot keep a finished activity in memory; both callback
         * methods return quietly once it is gone.
         */
        private final WeakReference<ItemizedConveyanceActivity> activityRef;

        @Override
        public void proceed() {
            ItemizedConveyanceActivity expenseActivityDispatchTakePhotoSrcActivity = activityRef.get();
            if (expenseActivityDispatchTakePhotoSrcActivity == null) {
                return;
            }
            ActivityCompat
                    .requestPermissions(expenseActivityDispatchTakePhotoSrcActivity,
                            permissions,
                            25);
        }

        @Override
        public void cancel() {
            ItemizedConveyanceActivity expenseActivityDispatchTakePhotoSrcActivity = activityRef.get();
            if (expenseActivityDispatchTakePhotoSrcActivity == null) {
                return;
            }
            // Cancelling the rationale gives the same result as denying the system dialog.
            expenseActivityDispatchTakePhotoSrcActivity.showCameraPermissionDenied();
        }

        private ItemizedConveyancePermissionCallback(ItemizedConveyanceActivity target) {
            activityRef = new WeakReference<>(target);
        }
    }
}
