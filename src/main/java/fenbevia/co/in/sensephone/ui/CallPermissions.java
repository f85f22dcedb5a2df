/*
 * Places a phone call once the CALL_PHONE permission is granted, and asks for the permission first
 * when it is missing. requestCallPermission either calls at once or parks the call in a static
 * pending task and requests the permission under code 9. The activity must pass its permission
 * result to onCallPermissionResult. For code 9, that method runs the task on grant and then clears
 * it.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.cancel.ExecutableTask;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CallPermissions {
    private static final String[]
            callPermissions = {Manifest.permission.CALL_PHONE};
    /**
     * Holds at most one deferred call, so a second request made before the result arrives replaces
     * the first.
     */
    private static ExecutableTask
            pendingAction = null;

    static void requestCallPermission(CallActionActivity activity, String number) {
        if (PermissionUtils.hasSelfPermissions(activity, callPermissions))
            activity.placeCall(number);
        else {
            pendingAction = new CallPermissionCallback(activity, number);
            ActivityCompat.requestPermissions(activity, callPermissions, 9);
        }
    }

    /**
     * Other request codes are ignored. On denial, the denied message is shown when the system says
     * a rationale is due; otherwise the activity's own requestCallPermission is called.
     */
    static void onCallPermissionResult(CallActionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 9) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (pendingAction != null) pendingAction.execute();
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(activity, callPermissions))
                    activity.showPermissionDeniedMessage();
                else activity.requestCallPermission();
            }
            pendingAction = null;
        }
    }

    /**
     * Holds the activity through a weak reference so the pending task does not keep it alive, and
     * each method does nothing once the activity is gone.
     */
    private static final class CallPermissionCallback implements ExecutableTask {
        private final WeakReference<CallActionActivity>
                activityRef;
        private final String
                number;

        private CallPermissionCallback(CallActionActivity activity, String number) {
            activityRef = new WeakReference<>(activity);
            this.number = number;
        }

        @Override
        public void execute() {
            CallActionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.placeCall(number);
        }

        @Override
        public void start() {
            CallActionActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, callPermissions, 9);
        }

        @Override
        public void cancel() {
            CallActionActivity activity = activityRef.get();
            if (activity == null) return;
            activity.showPermissionDeniedMessage();
        }
    }
}
