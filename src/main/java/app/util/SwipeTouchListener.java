/*
 * Turns flings on a view into left, right, up or down callbacks. onTouch passes every event to a
 * GestureDetector. Its listener picks the fling's dominant axis and reports the direction when
 * both the distance and the speed pass 30.
 */
package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final SwipeCallback callback;

    public SwipeTouchListener(Context context, SwipeCallback callback) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw pixels and pixels per second, not scaled by screen density.
         */
        private static final int SWIPE_THRESHOLD = 30;
        private static final int SWIPE_VELOCITY_THRESHOLD = 30;

        /**
         * Returning false here makes onTouch return false for the down event. The rest of the
         * gesture then reaches this listener only if the view itself takes the down event, for
         * example by being clickable.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            // Any exception from reading the events or from a callback is printed, and the fling
            // is reported as unhandled.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Example: a fling ending 120 px right and 40 px up at 800 px/s horizontally is
                // horizontal and calls onSwipeRight; a fling only 20 px long does nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            callback.onSwipeRight();
                        } else {
                            callback.onSwipeLeft();
                        }
                        result = true;
                    }
                } else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            callback.onSwipeDown();
                        } else {
                            callback.onSwipeUp();
                        }
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }
    }

    public interface SwipeCallback {
        void onSwipeRight();

        void onSwipeLeft();

        void onSwipeUp();

        void onSwipeDown();
    }
}
