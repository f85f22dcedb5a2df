/*
 * Glide listener for the captured photo shown in screenshotIv. Once the photo is displayed, the
 * flow continues either to the map snapshot for task selfies or straight to the preview screen
 * with the same file. A failed load is only logged, so neither path runs.
 */
package fenbevia.co.in.sensephone.ui3;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import app.util.AppUtils;

class PhotoLoadListener implements RequestListener<Drawable> {
    final File file;
    final PhotoCaptureCallback photoCaptureCallback;

    PhotoLoadListener(PhotoCaptureCallback photoCaptureCallback, File file) {
        this.photoCaptureCallback = photoCaptureCallback;
        this.file = file;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The Glide exception can be null, so its message is read only when present.
        AppUtils.logMessage("GPSSelfieCameraActivity", "Photo load failed with Exception: " + (e != null ? e.getMessage() : null), photoCaptureCallback.activity);
        // Returning false lets Glide apply its usual error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // If Task selfie, then open map preview else open PreviewImage Activity
        AppUtils.logMessage("GPSSelfieCameraActivity", "Photo load complete", photoCaptureCallback.activity);
        if (photoCaptureCallback.activity.isTaskSelfie) {
            photoCaptureCallback.activity.captureMapSnapshot();
        } else photoCaptureCallback.activity.openPreviewFromFile(file);

        // Returning false lets Glide still set the drawable into screenshotIv.
        return false;
    }
}
