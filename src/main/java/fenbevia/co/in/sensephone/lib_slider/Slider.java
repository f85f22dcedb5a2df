package fenbevia.co.in.sensephone.lib_slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that reacts only to drags that start on the thumb and snaps back to zero on release.
 */
public class Slider extends AppCompatSeekBar {

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Drawable getThumb() {
        return super.getThumb();
    }

    @Override
    public void setThumb(Drawable thumb) {
        // Kept so onTouchEvent can hit-test against the thumb bounds; if setThumb is never called,
        // touches throw on a null thumb.
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down outside the thumb returns false, so the seek bar never gets the gesture and the
        // parent keeps scrolling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //Check is tapped action was inside thumb, if not return false so that parent gets touch event
            if (!thumbDrawable.getBounds().contains((int) event.getX(),
                    (int) event.getY()))
                return false;
            //Disallow the parent from intercepting and handle the touch event in thumb
            getParent().requestDisallowInterceptTouchEvent(true);
            super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int progress = getProgress(); // SeekBar value is valid here
            getParent().requestDisallowInterceptTouchEvent(false);
            //Reset the seekbar to zero
            setProgress(0);
        } else
            super.onTouchEvent(event);
        // True keeps later move and up events coming to this view after an accepted down.
        return true;
    }

    private Drawable thumbDrawable;
}
