/*
 * Receives the CameraX result for the still capture started in takePicture. onImageSaved runs on
 * the executor given to takePicture, so it posts the work to the main looper before touching
 * views. There, showPreview swaps the live preview for the saved still and unbinds every use case.
 * It then loads the file through Glide with a PreviewLoadListener, which decides the upload path.
 * onError only shows the exception message.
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

class SelfieCaptureCallback implements ImageCapture.OnImageSavedCallback {
    final GPSBlinkCameraActivity activity;
    final File file;

    SelfieCaptureCallback(GPSBlinkCameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        AppUtils.logMessage("GPSBlinkCameraActivity", "Take photo response: " + outputFileResults.toString(), activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            showPreview(file);
        });
    }

    private void showPreview(File photoFile) {
        activity.binding.graphicOverlay.clear();
        // The live preview and instructions are hidden and the still image view takes their place.
        activity.binding.cameraPreview.setVisibility(View.GONE);
        activity.binding.selfieInstructionLayout.setVisibility(View.GONE);
        activity.binding.screenshotImage.setVisibility(View.VISIBLE);
        // Unbinding everything stops the camera while the result is processed; retryCapture or
        // showError rebind it later.
        if (activity.cameraProvider != null) {
            activity.cameraProvider.unbindAll();
        }

        Glide.with(activity).
                load(photoFile).
                listener(new PreviewLoadListener(this, photoFile)).
                into(
                        activity.binding.screenshotImage
                );
    }

    @Override
    public void onError(ImageCaptureException exception) {
        AppUtils.showMessage(activity, "Error: " + exception.getMessage(), false);
    }
}
