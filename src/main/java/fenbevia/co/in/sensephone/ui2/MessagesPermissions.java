/*
 * Guards two attachment actions of MessagesActivity behind runtime permissions. Attaching a file
 * needs camera plus external-storage read under code 30, and attaching an image needs camera plus
 * READ_MEDIA_IMAGES under code 31. Each request method acts at once when everything is held, shows
 * a rationale with a matching retry callback when the platform asks for one, and otherwise issues
 * the system request. onPermissionResult routes the answer by code and runs the same click handler
 * on a grant.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class MessagesPermissions {

    private static final String[] storagePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Used for the image path; READ_MEDIA_IMAGES is the newer media permission, while the set
     * above uses the older external-storage read.
     */
    private static final String[] mediaPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};

    static void requestStoragePermissions(MessagesActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.onAttachFileClick();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showCameraRationale(new StorageRetryCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, storagePermissions, 30);
    }

    static void requestMediaPermissions(MessagesActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, mediaPermissions)) {
            activity.onAttachImageClick();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, mediaPermissions)) {
            activity.showStorageRationale(new MediaRetryCallback(activity));
            return;
        }

        ActivityCompat.requestPermissions(activity, mediaPermissions, 31);
    }

    static void onPermissionResult(MessagesActivity activity, int requestCode, int[] grantResults) {
        // For the file path only a full grant is acted on; any denial returns without calling the
        // activity.
        if (requestCode == 30) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onAttachFileClick();
                return;
            }

            return;
        }

        if (requestCode != 31) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.onAttachImageClick();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, mediaPermissions)) {
            activity.showCameraNeverAskDialog();
        } else {
            activity.onCameraPermissionDenied();
        }
    }

    /**
     * Rationale callback for the file path; start re-asks under code 30, but only while the
     * activity is still reachable.
     */
    private static final class StorageRetryCallback implements Cancelable {

        private final WeakReference<MessagesActivity> activityRef;

        private StorageRetryCallback(MessagesActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            MessagesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, storagePermissions, 30);
        }

        @Override
        public void cancel() {
        }
    }

    private static final class MediaRetryCallback implements Cancelable {

        /**
         * The weak reference keeps the rationale callback from pinning the activity; start and
         * cancel return early once it is gone.
         */
        private final WeakReference<MessagesActivity> activityRef;

        private MediaRetryCallback(MessagesActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            MessagesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, mediaPermissions, 31);
        }

        @Override
        public void cancel() {
            MessagesActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onCameraPermissionDenied();
        }
    }
}
