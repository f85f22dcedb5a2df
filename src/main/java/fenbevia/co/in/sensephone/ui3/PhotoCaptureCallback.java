/*
 * Receives CameraX's notice that a captured photo has been written to its file, then moves to the
 * main thread to swap the live camera view for that photo. PhotoLoadListener takes over once the
 * photo is displayed, and a capture error only shows its message.
 */
package fenbevia.co.in.sensephone.ui3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.bumptech.glide.Glide;

import java.io.File;

import app.util.AppUtils;

class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {
    final File file;
    final GPSSelfieCameraActivity activity;

    PhotoCaptureCallback(GPSSelfieCameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    /**
     * Changes views, so it must run on the main thread; the live camera controls are hidden before
     * the file is loaded into screenshotIv.
     */
    private void showTakenPhoto(File file) {
        activity.binding.graphicOverlay.clear();
        activity.binding.takePhotoBtn.setVisibility(View.GONE);
        activity.binding.camera.setVisibility(View.GONE);
        activity.binding.selfieInstructionTv.setVisibility(View.GONE);
        activity.binding.screenshotIv.setVisibility(View.VISIBLE);

        Glide.with(activity).load(file).listener(new PhotoLoadListener(PhotoCaptureCallback.this, file)).into(activity.binding.screenshotIv);
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        AppUtils.logMessage("GPSSelfieCameraActivity", "Take photo response: " + outputFileResults.toString(), activity);

        // The callback arrives on the activity's callbackExecutor, so the view work is posted to
        // the main looper.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> this.showTakenPhoto(file));
    }

    @Override
    public void onError(ImageCaptureException ex) {
        AppUtils.showMessage(activity, "Error: " + ex.getMessage(), false);
    }
}
