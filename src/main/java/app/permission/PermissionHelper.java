/*
 * Drives runtime permission requests for a CameraPermissionFragment across four flows: camera,
 * storage, media images and a second camera flow, each with its own request code from 4 to 7. A
 * request method calls the fragment's success method when the permission is already held, or shows
 * a rationale with a callback when the system says one is due, or else asks the system directly.
 * The system's answer comes back through onRequestPermissionsResult, which uses the request code
 * to call the matching success, blocked or denied method. Rationale callbacks hold the fragment
 * weakly and do nothing once it is gone.
 */
package app.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper {

    /**
     * Request codes pair with these arrays: 4 camera, 5 storage, 6 media images, 7 camera retry.
     * The rationale callbacks and onRequestPermissionsResult must use the same pairs.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    private static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
    /**
     * Holds the same permission as cameraPermissions but is kept separate under code 7, so a grant
     * calls retryPermissionRequest instead of requestCameraPermissionAgain.
     */
    private static final String[] cameraRetryPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    static void requestCamera(@NonNull CameraPermissionFragment fragment) {
        FragmentActivity context = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, cameraPermissions)) {
            fragment.requestCameraPermissionAgain();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
            // The callback lets the rationale UI either go on to the system prompt under code 4 or
            // give up with the camera denied message.
            fragment.showCameraRationale(new CameraCallback(fragment));
        } else {
            // request permission by default
            fragment.requestPermissions(cameraPermissions, 4);
        }
    }

    private static final class CameraRetryCallback implements Cancelable {

        /**
         * Weak, so a rationale UI still holding this callback does not keep the fragment alive.
         * The same pattern is used in each of the other callbacks.
         */
        private final WeakReference<CameraPermissionFragment> activityRef;

        CameraRetryCallback(CameraPermissionFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Asks again under code 7 so the answer reaches case 7 below.
            activity.requestPermissions(cameraRetryPermissions, 7);
        }

        @Override
        public void cancel() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showCameraDeniedMessage();
        }
    }

    /**
     * Each case follows the same order: all granted, then no rationale after a denial (read as the
     * user having blocked further prompts), then a plain denial. verifyPermissions decides what an
     * empty grantResults array, as from a cancelled request, counts as.
     */
    static void onRequestPermissionsResult(@NonNull CameraPermissionFragment fragment, int requestCode, int[] grantResults) {
        // Unknown request codes reach default and are ignored.
        switch (requestCode) {
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.requestCameraPermissionAgain();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
                    // don't show again checked
                    fragment.showCameraNeverAskMessage();
                } else {
                    fragment.showCameraDeniedMessage();
                }
                return;
            // Storage result: a grant calls onCameraDeniedRetry, the same method requestStorage
            // calls when storage is already held. A blocked prompt calls retryCameraPermission,
            // and a plain denial calls showMediaDeniedMessage.
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onCameraDeniedRetry();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    // don't show again checked
                    fragment.retryCameraPermission();
                } else {
                    fragment.showMediaDeniedMessage();
                }
                return;
            // Media images result: a grant calls onMediaDeniedRetry, matching requestMediaImages.
            // A blocked prompt calls retryStoragePermission, and a plain denial calls
            // showStorageDeniedMessage.
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onMediaDeniedRetry();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, mediaPermissions)) {
                    // don't show again checked
                    fragment.retryStoragePermission();
                } else {
                    fragment.showStorageDeniedMessage();
                }
                return;
            // Camera retry result: it shares the blocked and denied messages of code 4 and differs
            // only in calling retryPermissionRequest on a grant.
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.retryPermissionRequest();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraRetryPermissions)) {
                    // don't show again checked
                    fragment.showCameraNeverAskMessage();
                } else {
                    fragment.showCameraDeniedMessage();
                }
                return;
            default:
                break;
        }
    }

    /**
     * Rationale callback for the media images flow. Cancelling it shows the same message as a
     * plain denial in case 6.
     */
    private static final class MediaCallback implements Cancelable {

        private final WeakReference<CameraPermissionFragment> activityRef;

        MediaCallback(CameraPermissionFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestPermissions(mediaPermissions, 6);
        }

        @Override
        public void cancel() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showStorageDeniedMessage();
        }
    }

    static void requestMediaImages(@NonNull CameraPermissionFragment fragment) {
        FragmentActivity context = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, mediaPermissions)) {
            fragment.onMediaDeniedRetry();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, mediaPermissions)) {
            fragment.showMediaRationale(new MediaCallback(fragment));
        } else {
            // request permission by default
            fragment.requestPermissions(mediaPermissions, 6);
        }
    }

    /**
     * Rationale callback for the storage flow. Cancelling it shows the same message as a plain
     * denial in case 5.
     */
    private static final class StorageCallback implements Cancelable {

        private final WeakReference<CameraPermissionFragment> activityRef;

        StorageCallback(CameraPermissionFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestPermissions(storagePermissions, 5);
        }

        @Override
        public void cancel() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showMediaDeniedMessage();
        }
    }

    static void requestStorage(@NonNull CameraPermissionFragment fragment) {
        FragmentActivity context = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, storagePermissions)) {
            fragment.onCameraDeniedRetry();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
            fragment.showStorageRationale(new StorageCallback(fragment));
        } else {
            // request permission by default
            fragment.requestPermissions(storagePermissions, 5);
        }
    }

    private static final class CameraCallback implements Cancelable {

        private final WeakReference<CameraPermissionFragment> activityRef;

        CameraCallback(CameraPermissionFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.requestPermissions(cameraPermissions, 4);
        }

        @Override
        public void cancel() {
            CameraPermissionFragment activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showCameraDeniedMessage();
        }
    }


    /**
     * Uses the same permission as requestCamera but under code 7, so every outcome goes through
     * CameraRetryCallback or case 7 rather than the code 4 handlers.
     */
    static void requestCameraRetry(@NonNull CameraPermissionFragment fragment) {
        FragmentActivity context = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(context, cameraRetryPermissions)) {
            fragment.retryPermissionRequest();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraRetryPermissions)) {
            fragment.showCameraRationale(new CameraRetryCallback(fragment));
        } else {
            // request permission by default
            fragment.requestPermissions(cameraRetryPermissions, 7);
        }
    }
}
