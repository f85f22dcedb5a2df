/*
 * Wraps a layout whose root is itself a TextView, so rootView and textView hold the same object; a
 * null root throws NullPointerException and a root of another type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public final class SimpleTextViewBinding {
    private final TextView rootView;

    public final TextView textView;

    private SimpleTextViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SimpleTextViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView textView = (TextView) rootView;
            return new SimpleTextViewBinding(textView, textView);
        }
    }
}
