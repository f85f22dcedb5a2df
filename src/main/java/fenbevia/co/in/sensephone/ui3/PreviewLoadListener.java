/*
 * Glide listener attached when the captured selfie is shown. Once the image has loaded, it sends
 * task selfies to scheduleRetake and every other selfie to onPhotoSaved with the same file. A
 * failed load is only logged, so no upload starts. Both callbacks return false, which leaves
 * Glide's normal handling in place: showing the image or the failure state.
 */
package fenbevia.co.in.sensephone.ui3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;

import app.util.AppUtils;

class PreviewLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final SelfieCaptureCallback selfieCaptureCallback;
    final File file;

    PreviewLoadListener(SelfieCaptureCallback selfieCaptureCallback, File file) {
        this.selfieCaptureCallback = selfieCaptureCallback;
        this.file = file;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                     boolean isFirstResource) {
        AppUtils.logMessage("GPSBlinkCameraActivity", "Photo load failed with Exception: " + (e != null ? e.getMessage() : null), selfieCaptureCallback.activity);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                     DataSource dataSource, boolean isFirstResource) {
        AppUtils.logMessage("GPSBlinkCameraActivity", "Photo load complete", selfieCaptureCallback.activity);
        if (selfieCaptureCallback.activity.isTaskSelfie) {
            selfieCaptureCallback.activity.scheduleRetake();
        } else {
            selfieCaptureCallback.activity.onPhotoSaved(file);
        }
        return false;
    }
}
