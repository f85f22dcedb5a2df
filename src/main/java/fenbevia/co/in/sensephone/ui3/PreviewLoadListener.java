package fenbevia.co.in.sensephone.ui3;

import android.graphics.drawable.Drawable;

import b9.a_2;

import d9.q_2;

import java.io.File;

import app.util.AppUtils;

/**
 * Glide listener that starts the next step once the captured photo has been shown.
 */
class PreviewLoadListener implements t9.f_2<Drawable> {
    final SelfieCaptureCallback selfieCaptureCallback;
    final File file;

    PreviewLoadListener(SelfieCaptureCallback selfieCaptureCallback, File file) {
        this.selfieCaptureCallback = selfieCaptureCallback;
        this.file = file;
    }

    @Override
    public boolean b(q_2 e, Object model, u9.h_2<Drawable> target,
                     boolean isFirstResource) {
        AppUtils.log("GPSBlinkCameraActivity", "Photo load failed with Exception: " + e.getMessage(), selfieCaptureCallback.activity);
        // Returning false lets Glide still show its error handling on the target; no upload starts
        // after a load failure.
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, u9.h_2<Drawable> target,
                     a_2 dataSource, boolean isFirstResource) {
        AppUtils.log("GPSBlinkCameraActivity", "Photo load complete", selfieCaptureCallback.activity);
        // Task selfies go on to a map snapshot; all other modes upload the captured file directly.
        if (selfieCaptureCallback.activity.isTaskSelfie) {
            selfieCaptureCallback.activity.scheduleRetake();
        } else {
            selfieCaptureCallback.activity.onPhotoSaved(file);
        }
        return false;
    }
}
