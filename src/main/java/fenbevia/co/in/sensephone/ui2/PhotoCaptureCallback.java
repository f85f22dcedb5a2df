/*
 * Receives the CameraX save result on the executor thread and moves the work onto the activity's
 * main handler. A successful save hides the live-camera controls and loads the saved file into
 * screenshotImage, where PhotoLoadListener continues toward the map snapshot. A failed save shows
 * an error dialog.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.bumptech.glide.Glide;

import java.io.File;

import app.util.AppUtils;

class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {
    final GPSCameraActivity activity;
    final File file;
    PhotoCaptureCallback(GPSCameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
    private void showError(ImageCaptureException exc) {
        AppUtils.showMessageDialog(activity,"Error: " + exc.getMessage(), false);
    }
    private void showCapturedPhoto(File file) {
        // A save that finishes after the activity is destroyed is ignored.
        if (activity.isDestroyed())
            return;

        activity.binding.takePhotoButton.setVisibility(View.GONE);
        activity.binding.takePhotoDefaultCamText.setVisibility(View.GONE);
        activity.binding.locationLayout.setVisibility(View.GONE);
        activity.binding.camera.setVisibility(View.GONE);
        activity.binding.switchCameraButton.setVisibility(View.GONE);
        activity.binding.screenshotImage.setVisibility(View.VISIBLE);
        Glide.with(activity).load(file).listener(new PhotoLoadListener(this)).into(activity.binding.screenshotImage);
    }
    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        final String msg = "Take photo response: " + outputFileResults.toString();
        AppUtils.logMessage("GpsCameraActivity", msg, activity);
        PhotoCaptureCallback callback = this;
        // View changes must run on the main thread, so the work is posted instead of done here.
        activity.handler.post(() -> callback.showCapturedPhoto(file));
    }
    @Override
    public void onError(@NonNull ImageCaptureException error) {
        PhotoCaptureCallback callback = this;
        // Posting the error keeps the dialog on the main thread.
        activity.handler.post(() -> callback.showError(error));
    }
}
