/*
 * Handles the outcome of a CameraX image save for a SidCameraX. On success it logs the result,
 * then on the main thread stores network availability as 1 or 0 in camera.networkAvailable and
 * takes one of three paths: verifyPhoto, cancelVerification with an internet alert, or
 * completeWithoutVerification. On failure it only shows the exception message.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import common.DialogUtils;

import fenbevia.co.in.sensephone.R;

import app.util.AppUtils;

class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {

    final SidCameraX camera;

    PhotoCaptureCallback(SidCameraX photoActivity) {
        this.camera = photoActivity;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        AppUtils.logInfo("SidCameraX", "Take photo response: " + outputFileResults.toString(), camera);
        // Posting to the main looper makes the checks and dialogs run on the main thread, whatever
        // executor the save callback arrived on.
        new Handler(Looper.getMainLooper()).post(() -> {
            camera.networkAvailable = AppUtils.isNetworkAvailable(camera) ? 1 : 0;

            if (AppUtils.isPhotoVerificationEnabled(camera.preferences)) {
                camera.prepareVerification();
                // When online verification is required, no network means cancelling verification
                // and alerting; when it is not required, no network falls back to finishing
                // without verification.
                if (AppUtils.isOnlineVerificationRequired(camera.preferences)) {
                    if (camera.networkAvailable == 1) {
                        camera.verifyPhoto(camera.capturedImage);
                    } else {
                        camera.cancelVerification();
                        DialogUtils.showAlert(camera, camera.getString(R.string.please_check_your_internet));
                    }
                } else {
                    if (camera.networkAvailable == 1) {
                        camera.verifyPhoto(camera.capturedImage);
                    } else {
                        camera.completeWithoutVerification();
                    }
                }
            } else {
                camera.completeWithoutVerification();
            }
        });
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        AppUtils.showMessage(camera, "Error: " + exception.getMessage(), false);
    }
}
