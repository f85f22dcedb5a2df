/*
 * Runs the camera and storage runtime-permission flow that ExpenseActivity needs before its image
 * chooser opens. checkAndRequestPermissions has three outcomes: it launches the chooser at once,
 * shows a rationale, or asks the system using request code 17. The activity must pass the system's
 * answer to onRequestPermissionsResult with that same code. On the rationale path, a callback
 * holds the activity weakly and later either repeats the request or shows the denied message.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ExpensePermissions {
    /**
     * Both permissions are checked and requested as a set, and verifyPermissions needs every
     * result granted, so denying either one counts as a denial.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    static void onRequestPermissionsResult(ExpenseActivity target,
                                           int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            // 17 must match the code used in checkAndRequestPermissions and in proceed; results
            // carrying any other code are ignored.
            case 17: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.launchImageChooser();
                } else if (!PermissionUtils
                        .shouldShowRequestPermissionRationale(target,
                        permissions)) {
                    // Denied with "never ask again"
                    target.showCameraNeverAskMessage();
                } else {
                    target.showCameraDeniedMessage();
                }
                break;
            }
            default:
                break;
        }
    }

    static void checkAndRequestPermissions(ExpenseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.launchImageChooser();
        } else {
            // This is true after an earlier plain denial, so the request waits until the
            // rationale's callback calls proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target,permissions)) {
                target.showCameraRationale(new ExpensePermissionCallback(target));
            } else {
                ActivityCompat.requestPermissions(target, permissions, 17);
            }
        }
    }

    private static final class ExpensePermissionCallback
            implements PermissionRequest {
        /**
         * Held weakly so a pending rationale callback does not keep the activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<ExpenseActivity> activityRef;

        @Override
        public void proceed() {
            ExpenseActivity requestCameraPermissionSrcActivity = activityRef.get();
            if (requestCameraPermissionSrcActivity == null) {
                return;
            }
            ActivityCompat
                    .requestPermissions(requestCameraPermissionSrcActivity,
                            permissions,
                            17);
        }

        @Override
        public void cancel() {
            ExpenseActivity requestCameraPermissionSrcActivity = activityRef.get();
            if (requestCameraPermissionSrcActivity == null) {
                return;
            }
            // Declining the rationale ends in the same message as denying the system prompt.
            requestCameraPermissionSrcActivity.showCameraDeniedMessage();
        }

        private ExpensePermissionCallback(ExpenseActivity target) {
            activityRef = new WeakReference<>(target);
        }
    }
}
