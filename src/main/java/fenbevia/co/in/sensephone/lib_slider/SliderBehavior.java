/*
 * Moves an attached view up so a Snackbar in the same CoordinatorLayout does not cover it. The
 * view moves back down when the Snackbar is removed.
 */
package fenbevia.co.in.sensephone.lib_slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class SliderBehavior extends CoordinatorLayout.Behavior<View> {

    public SliderBehavior(){

    }

    public SliderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Example: a 120px Snackbar at translation 0 gives min(0, -120) = -120, lifting the
            // view fully; while it is still sliding in at translation 120, min(0, 0) leaves the
            // view in place.
            float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
            ViewCompat.setTranslationY(child, translationY);
            return true;
        } else
            return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animates back to the resting position rather than jumping.
        ViewCompat.animate(child).translationY(0).start();
    }

}
