/*
 * Checks the camera permission for the in-task sheet before opening the GPS camera, and finishes
 * the flow once the fragment forwards the permission result. It shows no rationale before the very
 * first ask; it shows one only when the system reports that it should.
 */
package fenbevia.co.in.sensephone.fragments;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The in-task sheet's camera permission flow (request code 0): granted opens the GPS camera, a
 * refusal the system still explains first shows the rationale, a refusal for good says so.
 */
final class InATaskFragmentPermissionsDispatcher {
    /**
     * Only one code is used here, so any other request code that reaches
     * onRequestPermissionsResult belongs to someone else and is ignored.
     */
    private static final int REQUEST_OPENGPSCAMERA = 0;
    private static final String[] PERMISSION_OPENGPSCAMERA = new String[]{Manifest.permission.CAMERA};

    private InATaskFragmentPermissionsDispatcher() {
    }

    static void openGpsCameraWithPermissionCheck(InATaskFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_OPENGPSCAMERA)) {
            target.openGpsCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
            // The wrapped request lets the rationale UI either ask again through proceed or fall
            // back to the denied message through cancel.
            target.showCameraRationale(new OpenGpsCameraRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
        }
    }

    static void onRequestPermissionsResult(InATaskFragment target, int requestCode, int[] grantResults) {
        // Returns early for foreign codes, so grant results meant for other requests in the same
        // fragment never open the camera.
        if (requestCode != REQUEST_OPENGPSCAMERA) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openGpsCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGPSCAMERA)) {
            target.showCameraPermanentlyDenied();
        } else {
            target.showCameraPermissionDenied();
        }
    }

    /**
     * The weak reference keeps the pending rationale from holding on to the fragment; if the
     * fragment is gone, proceed and cancel return without effect.
     */
    private static final class OpenGpsCameraRequest implements PermissionRequest {
        private final WeakReference<InATaskFragment> weakTarget;

        private OpenGpsCameraRequest(InATaskFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            InATaskFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENGPSCAMERA, REQUEST_OPENGPSCAMERA);
        }

        @Override
        public void cancel() {
            InATaskFragment target = weakTarget.get();
            if (target == null) return;
            target.showCameraPermissionDenied();
        }
    }
}
