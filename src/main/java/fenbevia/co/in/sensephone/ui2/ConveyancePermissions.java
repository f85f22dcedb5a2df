/*
 * Gates the image picker of NonItemizedConveyanceActivity behind camera and external-storage read
 * access. requestPermissions opens the picker at once when both are held, shows a rationale
 * carrying a retry callback when the platform wants one, and otherwise asks the system under code
 * 33. onPermissionResult takes the answer for that code and either opens the picker or reports a
 * denial or a permanent refusal.
 */
package fenbevia.co.in.sensephone.ui2;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import app.cancel.Cancelable;
import permissions.dispatcher.PermissionUtils;

final class ConveyancePermissions {

    /**
     * Both entries must be granted together; a single denied entry is enough to keep the picker
     * closed.
     */
    private static final String[] storagePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void requestPermissions(NonItemizedConveyanceActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.openImagePicker();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showCameraPermissionRationale(new ConveyanceRetryCallback(activity));
            return;
        }

        // The answer comes back through the activity's permission callback carrying 33, the only
        // code onPermissionResult accepts.
        ActivityCompat.requestPermissions(activity, storagePermissions, 33);
    }

    static void onPermissionResult(NonItemizedConveyanceActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 33) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.openImagePicker();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
            activity.showCameraPermissionNeverAsk();
        } else {
            activity.showCameraPermissionDenied();
        }
    }

    private static final class ConveyanceRetryCallback implements Cancelable {

        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity in memory;
         * both methods do nothing once it has been collected.
         */
        private final WeakReference<NonItemizedConveyanceActivity> activityRef;

        private ConveyanceRetryCallback(NonItemizedConveyanceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void start() {
            NonItemizedConveyanceActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ActivityCompat.requestPermissions(activity, storagePermissions, 33);
        }

        @Override
        public void cancel() {
            NonItemizedConveyanceActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.showCameraPermissionDenied();
        }
    }
}
