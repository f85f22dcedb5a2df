package fenbevia.co.in.sensephone.ui3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import c0.p1_2;
import c0.t1_2;

import com.bumptech.glide.Glide;

import java.io.File;

import app.util.AppUtils;

/**
 * Receives the result of a single capture into the given file and hands the saved photo to the
 * preview.
 */
class SelfieCaptureCallback implements p1_2.r_2 {
    final GPSBlinkCameraActivity activity;
    final File file;

    SelfieCaptureCallback(GPSBlinkCameraActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void a(p1_2.t_2 outputFileResults) {
        AppUtils.log("GPSBlinkCameraActivity", "Take photo response: " + outputFileResults.toString(), activity);
        // The capture result arrives on a background executor; views may only be changed on the
        // main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            showPreview(file);
        });
    }

    private void showPreview(File photoFile) {
        activity.binding.graphicOverlay.clear();
        activity.binding.cameraPreview.setVisibility(View.GONE);
        activity.binding.selfieInstructionLayout.setVisibility(View.GONE);
        activity.binding.screenshotImage.setVisibility(View.VISIBLE);
        // Unbinding stops preview and analysis so nothing else is captured while the photo is
        // shown and uploaded.
        if (activity.cameraProvider != null) {
            activity.cameraProvider.j();
        }

        Glide.x(activity).
                u(photoFile).
                K0(new PreviewLoadListener(this, photoFile)).
                I0(
                        activity.binding.screenshotImage
                );
    }

    @Override
    public void b(t1_2 exception) {
        AppUtils.showMessageText(activity, "Error: " + exception.getMessage(), false);
    }
}
