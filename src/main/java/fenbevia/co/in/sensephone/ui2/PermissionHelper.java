/*
 * Each request method takes the same three steps for its permissions. If they are already held, it
 * calls the activity's next step at once. If the system says an explanation is due, it hands the
 * activity a Request to show one; otherwise it asks the system directly. The system's answer must
 * be forwarded here by the activity, and a Request's proceed or cancel re-enters the same paths.
 * The methods share no state beyond the constant permission arrays.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

/**
 * The attendance screen's permission requests: the camera for the attendance photo, physical
 * activity for tracking, and location (with background location from Android 10). Each request
 * code ties a result to its request.
 */
final class PermissionHelper {
    /**
     * Request codes 0 to 3, one per kind; any other code reaching onRequestPermissionsResult is
     * ignored.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_ACTIVITY = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_BACKGROUND_LOCATION = 3;

    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Fine and coarse location are asked together, and both must be held for the check to pass.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionHelper() {
    }

    private static String[] activityPermissions() {
        // Activity recognition is a runtime permission only from Android 10, so below that the
        // array is empty and nothing is requested.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.ACTIVITY_RECOGNITION} : new String[0];
    }

    private static String[] backgroundLocationPermissions() {
        // From Android 10, background location is its own permission and is asked together with
        // fine location; below that, the plain location pair is asked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                : LOCATION;
    }

    /** Takes the photo at once when the camera is allowed; otherwise explains first or asks. */
    static void takePhotoWithPermissionCheck(AttendanceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA)) {
            target.takePhoto();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA)) {
            target.showCameraRationale(new Request(target, CAMERA, REQUEST_CAMERA));
        } else {
            ActivityCompat.requestPermissions(target, CAMERA, REQUEST_CAMERA);
        }
    }

    static void requestActivityPermission(AttendanceActivity target) {
        // Ends in enableNotificationsAndMap once the permission is held; the explanation path goes
        // through proceedWithPermissionRequestAgain.
        String[] permissions = activityPermissions();
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.enableNotificationsAndMap();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.proceedWithPermissionRequestAgain(new Request(target, permissions, REQUEST_ACTIVITY));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_ACTIVITY);
        }
    }

    static void requestLocationPermission(AttendanceActivity target) {
        // Foreground and background location both lead to setupMapAfterPermission. They differ
        // only in request code, which routes each result to its own refusal handling.
        if (PermissionUtils.hasSelfPermissions(target, LOCATION)) {
            target.setupMapAfterPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION)) {
            target.proceedWithPermissionRequestLater(new Request(target, LOCATION, REQUEST_LOCATION));
        } else {
            ActivityCompat.requestPermissions(target, LOCATION, REQUEST_LOCATION);
        }
    }

    static void requestBackgroundLocationPermission(AttendanceActivity target) {
        String[] permissions = backgroundLocationPermissions();
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.setupMapAfterPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
            target.proceedWithPermissionRequestLater(new Request(target, permissions, REQUEST_BACKGROUND_LOCATION));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_BACKGROUND_LOCATION);
        }
    }

    /**
     * A grant runs the step that waited for it; a refusal that may be asked again explains, one
     * that may not ("never ask again") sends the user to the app's settings.
     */
    static void onRequestPermissionsResult(AttendanceActivity target, int requestCode, int[] grantResults) {
        // True only when every entry of grantResults is a grant.
        boolean granted = PermissionUtils.verifyPermissions(grantResults);
        // The rationale check is made again after a refusal. It is true while the user may still
        // be asked and false once they chose "never ask again".
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (granted) {
                    target.takePhoto();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA)) {
                    target.onCameraPermissionDenied();
                } else {
                    target.onCameraNeverAskAgain();
                }
                break;
            // Activity recognition: an askable refusal calls onSettingsRationale; any other
            // refusal calls onPermissionDenied.
            case REQUEST_ACTIVITY:
                if (granted) {
                    target.enableNotificationsAndMap();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, activityPermissions())) {
                    target.onSettingsRationale();
                } else {
                    target.onPermissionDenied();
                }
                break;
            // Location: an askable refusal calls onLocationPermissionDenied, and a final one calls
            // onLocationSettingsRationale.
            case REQUEST_LOCATION:
                if (granted) {
                    target.setupMapAfterPermission();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION)) {
                    target.onLocationPermissionDenied();
                } else {
                    target.onLocationSettingsRationale();
                }
                break;
            // Background location: an askable refusal calls onLocationRationale; any other refusal
            // calls onLocationSettingsRationaleRetry.
            case REQUEST_BACKGROUND_LOCATION:
                if (granted) {
                    target.setupMapAfterPermission();
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, backgroundLocationPermissions())) {
                    target.onLocationRationale();
                } else {
                    target.onLocationSettingsRationaleRetry();
                }
                break;
            default:
                break;
        }
    }

    /** Asks again when the user agrees after the explanation; a cancel is a refusal. */
    private static final class Request implements PermissionRequest {
        /**
         * Held weakly so a waiting explanation does not keep a closed activity alive; once the
         * activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<AttendanceActivity> target;
        private final String[] permissions;
        private final int requestCode;

        Request(AttendanceActivity target, String[] permissions, int requestCode) {
            this.target = new WeakReference<>(target);
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            AttendanceActivity activity = target.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }

        @Override
        public void cancel() {
            AttendanceActivity activity = target.get();
            if (activity != null) {
                // A cancel is fed through as one denied entry (-1, PERMISSION_DENIED), so it takes
                // the same refusal path as a system denial.
                onRequestPermissionsResult(activity, requestCode, new int[]{-1});
            }
        }
    }
}
