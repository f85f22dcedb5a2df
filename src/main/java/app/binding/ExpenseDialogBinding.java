/*
 * Gives typed access to the two views of the expense dialog layout: a TextInputLayout for the
 * description and a ShapeableImageView. The one-argument inflate builds the layout with no parent.
 * bind returns a binding only when both ids resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import fenbevia.co.in.sensephone.R;

public final class ExpenseDialogBinding {
  private final ConstraintLayout rootView;

  /**
   * This field holds the TextInputLayout wrapper found at id descriptionEt, not the edit text
   * inside it. Reading the entered text goes through getEditText, which can return null.
   */
  public final TextInputLayout descriptionInput;

  public final ShapeableImageView dialogImage;

  private ExpenseDialogBinding(ConstraintLayout rootView, TextInputLayout descriptionInput,
      ShapeableImageView dialogImage) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.dialogImage = dialogImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExpenseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExpenseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.custom_dialog_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpenseDialogBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.descriptionEt;
      TextInputLayout descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.dialogIv;
      ShapeableImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      // Both lookups passed, so the constructor receives no null child.
      return new ExpenseDialogBinding((ConstraintLayout) rootView, descriptionInput, dialogImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
