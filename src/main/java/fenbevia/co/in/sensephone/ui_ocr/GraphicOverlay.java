/*
 * Holds the analysers' graphics and draws them over the preview. Frame size and mirroring arrive
 * through setImageSourceInfo. On the next draw they and the view's size give one scale factor and
 * an offset that centres the cropped frame. The list and the frame info are shared between
 * analyser threads and the UI thread's onDraw, so both go through one lock. Any change of frame
 * info or view layout marks the transform to be worked out again.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view laid over the camera preview that draws the graphics of the latest analysed frame. The
 * analysers give it the size of the frame they looked at; graphics map frame coordinates to view
 * coordinates with {@link Graphic#translateX} and {@link Graphic#translateY}, mirrored when the
 * frame came from the front camera.
 */
public class GraphicOverlay extends View {
    /**
     * Guards graphics and the frame info, since analysers write from their own threads while
     * onDraw reads on the UI thread.
     */
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();

    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    private float scaleFactor = 1.0f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;
    /**
     * Starts true and is set again on every layout change and every new frame size, so the
     * transform is recomputed lazily in onDraw.
     */
    private boolean needUpdateTransformation = true;

    /** One item drawn on the overlay, in the coordinates of the analysed frame. */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** A length in the frame, scaled to the view. */
        public float scale(float imagePixel) {
            return imagePixel * overlay.scaleFactor;
        }

        /** A horizontal frame coordinate in view coordinates, mirrored for a flipped frame. */
        public float translateX(float x) {
            if (overlay.isImageFlipped) {
                // Mirrors around the view's width. With the 1080x1920 example below, x=0 maps to
                // 1080-(0-180)=1260 when flipped, and to -180 when not.
                return overlay.getWidth() - (scale(x) - overlay.postScaleWidthOffset);
            }
            return scale(x) - overlay.postScaleWidthOffset;
        }

        /** A vertical frame coordinate in view coordinates. */
        public float translateY(float y) {
            // The y offset is non-zero only when the frame is cut at top and bottom. For a
            // 1080x1080 view over a 480x640 frame, scale is 2.25 and the offset is
            // (1440-1080)/2=180.
            return scale(y) - overlay.postScaleHeightOffset;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's width and height feed the transform, so any layout change makes it stale.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                needUpdateTransformation = true);
    }

    /** Removes every graphic and redraws. */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // The redraw is posted after the lock is released. add below posts none, so a graphic
        // appears only when something else invalidates the view.
        postInvalidate();
    }

    /** Adds a graphic; it shows on the next draw. */
    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    /** Nothing is analysed while paused, so the graphics of the last frame are taken off. */
    public void onAnalysisPaused() {
        clear();
    }

    /**
     * The size of the analysed frame, already rotated upright, and whether it is mirrored (front
     * camera).
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            throw new IllegalArgumentException("image width and height must be positive");
        }
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
            needUpdateTransformation = true;
        }
        postInvalidate();
    }

    private void updateTransformationIfNeeded() {
        // Before any frame info arrives, nothing is computed and the flag stays true, so the first
        // draw after setImageSourceInfo computes it.
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (viewAspectRatio > imageAspectRatio) {
            // The frame is taller than the view relative to its width: it fills the width and is
            // cut at the top and bottom.
            scaleFactor = (float) getWidth() / imageWidth;
            postScaleHeightOffset = ((float) getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            // The frame is wider: it fills the height and is cut at the sides.
            scaleFactor = (float) getHeight() / imageHeight;
            // Example: a 1080x1920 view (ratio 0.5625) and a 480x640 frame (ratio 0.75) take this
            // branch. Scale is 1920/640=3 and the width offset is (1920*0.75-1080)/2=180, so the
            // frame spans -180 to 1260 across the view.
            postScaleWidthOffset = ((float) getHeight() * imageAspectRatio - getWidth()) / 2;
        }
        needUpdateTransformation = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // Computed under the lock so the graphics never draw with a transform from frame info
            // that is changing at the same moment.
            updateTransformationIfNeeded();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
