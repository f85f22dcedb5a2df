// Stand-in for the EditSpinner widget library (not served here), written from the app's callers:
// a text field with a list of suggestions that drops down when its drop-down icon is tapped;
// picking one fills the field. It can be made read-only so only the list sets the text.
package com.reginald.editspinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class EditSpinner extends AppCompatAutoCompleteTextView {

    private KeyListener editableKeyListener;
    private Drawable dropDownDrawable;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        editableKeyListener = getKeyListener();
    }

    public void setEditable(boolean editable) {
        if (editable) {
            setKeyListener(editableKeyListener);
        } else {
            if (getKeyListener() != null) {
                editableKeyListener = getKeyListener();
            }
            setKeyListener(null);
        }
    }

    /** Shows the icon at the end of the field, width by height pixels. */
    public void setDropDownDrawable(Drawable drawable, int width, int height) {
        dropDownDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dropDownDrawable != null
                && event.getX() >= getWidth() - getPaddingRight() - dropDownDrawable.getBounds().width()) {
            if (isPopupShowing()) {
                dismissDropDown();
            } else {
                showDropDown();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The whole list stays in the drop-down whatever is typed. */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }
}
