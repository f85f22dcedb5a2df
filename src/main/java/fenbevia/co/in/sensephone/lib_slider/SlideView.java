/*
 * Builds a slide-to-confirm control in code: a seek bar track with a centred label on top and a
 * rounded background. It listens to its own slider, and when the progress reaches 85 out of 100 it
 * raises a one-shot completion that resets only when the progress returns to 0. The thumb image
 * and its tint are set separately, and setting either one reapplies both.
 */
package fenbevia.co.in.sensephone.lib_slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * A slide-to-confirm button: a label over a {@link Slider} whose thumb has to be dragged almost to
 * the end. Reaching the end tells the listener once; the slider snaps back on release.
 */
public class SlideView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    /** Told when the thumb reaches the end of the track. */
    public interface SlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final Slider slider;
    private final TextView textView;
    private final GradientDrawable slideBackground = new GradientDrawable();
    private Drawable buttonImage;
    private ColorStateList buttonBackgroundColor;
    private SlideCompleteListener listener;
    /**
     * Latches the completion so that progress between 85 and 100 fires the listener only once per
     * slide.
     */
    private boolean completed;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slider = new Slider(context, null);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(this);
        // An empty GradientDrawable stands in as the thumb until setButtonImage supplies a real
        // one.
        slider.setThumb(new GradientDrawable());
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(textView, textParams);
        // A radius of 100 rounds both ends into a pill for any track up to 200 pixels tall.
        slideBackground.setCornerRadius(100f);
        setBackground(slideBackground);
    }

    public void setOnSlideCompleteListener(SlideCompleteListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    /** The image of the thumb, tinted with the button background colour. */
    public void setButtonImage(Drawable image) {
        buttonImage = image;
        if (image != null) {
            // mutate keeps the tint from spreading to other users of the same drawable, and wrap
            // lets DrawableCompat tint it on older API levels. With a null image, the earlier
            // thumb stays in place.
            Drawable thumb = DrawableCompat.wrap(image.mutate());
            if (buttonBackgroundColor != null) {
                DrawableCompat.setTintList(thumb, buttonBackgroundColor);
            }
            slider.setThumb(thumb);
        }
    }

    public void setButtonBackgroundColor(ColorStateList color) {
        buttonBackgroundColor = color;
        // The stored image is reapplied so the new tint shows at once; if there is no image yet,
        // the colour is kept and used when one is set.
        setButtonImage(buttonImage);
    }

    public void setSlideBackgroundColor(ColorStateList color) {
        slideBackground.setColor(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, sliding to 85 fires once, and 90 or 100 fires nothing more. Dragging back
        // to 50 and up again also fires nothing, because completed clears only at exactly 0.
        if (progress == 0) {
            completed = false;
        } else if (progress >= 85 && !completed) {
            completed = true;
            if (listener != null) {
                listener.onSlideComplete(this);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
