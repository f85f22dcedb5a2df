/*
 * Binds one selectable row, a text label plus a RadioButton inside a ConstraintLayout, from
 * R.layout.item_single_select, and checks both children before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemSingleSelectBinding {
    private final ConstraintLayout rootView;

    /**
     * Resolved from the id option, not an id named optionTv.
     */
    public final MaterialTextView optionTv;

    public final RadioButton radioButton;

    private ItemSingleSelectBinding(ConstraintLayout rootView, MaterialTextView optionTv, RadioButton radioButton) {
        this.rootView = rootView;
        this.optionTv = optionTv;
        this.radioButton = radioButton;
    }

    public static ItemSingleSelectBinding bind(View rootView) {
        // id starts at the label's id so that a missing option is named in the exception; it moves
        // to radioBtn only after the label has been found.
        int id = R.id.option;
        MaterialTextView optionTv = ViewBindings.findChildViewById(rootView, R.id.option);
        if (optionTv != null) {
            id = R.id.radioBtn;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radioBtn);
            if (radioButton != null) {
                return new ItemSingleSelectBinding((ConstraintLayout) rootView, optionTv, radioButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSingleSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent provides layout params only; attachToParent true with a null parent throws
        // NullPointerException at addView, and binding runs after any attachment.
        View root = inflater.inflate(R.layout.item_single_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
