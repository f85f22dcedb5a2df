/*
 * Binds one row of the expense-entry list: amount and description inputs, a dropdown with its
 * TextInputLayout, a delete image, a status label and a layout Barrier. Each row is either
 * inflated through inflate or bound from an existing root through bind. bind checks the seven
 * looked-up children before building the instance and also exposes the root a second time as
 * constraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListAddExpenseBinding {
    private final ConstraintLayout rootView;
    public final TextInputLayout amountEt;
    /**
     * A Barrier draws nothing, but bind still requires it, so removing it from the layout makes
     * bind throw.
     */
    public final Barrier barrier;
    public final ShapeableImageView deleteBtn;
    public final TextInputLayout descriptionEt;
    public final TextInputLayout dropDownLayout;
    /**
     * Bound from R.id.dropdown_menu, a different view from dropDownLayout, which is a
     * TextInputLayout.
     */
    public final MaterialAutoCompleteTextView dropdownMenu;
    /**
     * Refers to the root view itself, the same object getRoot returns, not to a separate child.
     */
    public final ConstraintLayout constraintLayout;
    public final MaterialTextView statusTv;

    private ListAddExpenseBinding(ConstraintLayout rootView, TextInputLayout amountEt, Barrier barrier, ShapeableImageView deleteBtn, TextInputLayout descriptionEt, TextInputLayout dropDownLayout, MaterialAutoCompleteTextView dropdownMenu, ConstraintLayout constraintLayout, MaterialTextView statusTv) {
        this.rootView = rootView;
        this.amountEt = amountEt;
        this.barrier = barrier;
        this.deleteBtn = deleteBtn;
        this.descriptionEt = descriptionEt;
        this.dropDownLayout = dropDownLayout;
        this.dropdownMenu = dropdownMenu;
        this.constraintLayout = constraintLayout;
        this.statusTv = statusTv;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ListAddExpenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_add_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static ListAddExpenseBinding bind(View rootView) {
		int id = R.id.amountEt;
		TextInputLayout amountEt = ViewBindings.findChildViewById(rootView, id);
		if (amountEt != null) {
			id = R.id.barrier;
			Barrier barrier = ViewBindings.findChildViewById(rootView, id);
			if (barrier != null) {
				id = R.id.deleteBtn;
				ShapeableImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
				if (deleteBtn != null) {
					id = R.id.descriptionEt;
					TextInputLayout descriptionEt = ViewBindings.findChildViewById(rootView, id);
					if (descriptionEt != null) {
						id = R.id.dropDownLayout;
						TextInputLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
						if (dropDownLayout != null) {
							id = R.id.dropdown_menu;
							MaterialAutoCompleteTextView dropdownMenu = ViewBindings.findChildViewById(rootView, id);
							if (dropdownMenu != null) {
								// This value is the root cast, not a lookup, so it can never be
								// the reported missing ID. A root that is not a ConstraintLayout
								// fails here with ClassCastException before statusTv is checked.
								ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
								id = R.id.statusTv;
								MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
								if (statusTv != null) {
									return new ListAddExpenseBinding((ConstraintLayout) rootView, amountEt, barrier, deleteBtn, descriptionEt, dropDownLayout, dropdownMenu, constraintLayout, statusTv);
								}
							}
						}
					}
				}
			}
		}

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
