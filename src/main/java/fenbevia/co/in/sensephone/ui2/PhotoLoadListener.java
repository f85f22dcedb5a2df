/*
 * Watches Glide load the captured photo into the activity; once it is drawn, it starts the map
 * snapshot step. Returning false leaves Glide's own handling of the result in place.
 */
package fenbevia.co.in.sensephone.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.util.AppUtils;

class PhotoLoadListener implements RequestListener<Drawable> {
    final PhotoCaptureCallback callback;
    PhotoLoadListener(PhotoCaptureCallback callback) {
        this.callback = callback;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        AppUtils.logMessage("GpsCameraActivity", "Photo load failed with Exception: " + (e != null ? e.getMessage() : null), callback.activity);
        // A failed load is only logged, so the chain stops here and the controls stay hidden until
        // onResume.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        AppUtils.logMessage("GpsCameraActivity", "Photo load complete", callback.activity);

        // Starting the snapshot only after the photo is drawn makes the later screenshot include
        // it.
        callback.activity.takeMapSnapshot();
        return false;
    }
}
