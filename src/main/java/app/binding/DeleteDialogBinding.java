/*
 * Gives typed access to the dialog_delete layout's views: back and delete buttons, their
 * container, a plain empty view, a reason text field with its TextInputLayout, and a title.
 * Callers inflate or bind once, then read the public fields. bind checks the seven children in a
 * fixed order and builds the holder only if all of them exist, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class DeleteDialogBinding {
  private final ConstraintLayout root;

  public final MaterialButton btnBack;

  public final MaterialButton btnDelete;

  public final ConstraintLayout btnLayout;

  public final View emptyView;

  public final TextInputEditText etDeleteReason;

  public final TextInputLayout textInputRemark;

  public final MaterialTextView title;

  private DeleteDialogBinding(ConstraintLayout root, MaterialButton btnBack,
      MaterialButton btnDelete, ConstraintLayout btnLayout,
      View emptyView, TextInputEditText etDeleteReason,
      TextInputLayout textInputRemark, MaterialTextView title) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnLayout = btnLayout;
    this.emptyView = emptyView;
    this.etDeleteReason = etDeleteReason;
    this.textInputRemark = textInputRemark;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Unlike the other bindings, there is no single-argument inflate, so callers must pass a parent
   * and an attach flag. The parent may be null only when attachToParent is false, since addView is
   * called on it.
   */
  public static DeleteDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id most recently tried, so when a lookup fails the break leaves it on the
   * missing view. For example, if btn_back is found but btn_delete is not, the message is "Missing
   * required view with ID: " followed by the full resource name ending in id/btn_delete, and the
   * later ids are never checked.
   */
  public static DeleteDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_delete_reason;
      TextInputEditText etDeleteReason = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteReason == null) {
        break missingId;
      }

      id = R.id.textInputRemark;
      TextInputLayout textInputRemark = ViewBindings.findChildViewById(rootView, id);
      if (textInputRemark == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeleteDialogBinding(((ConstraintLayout) rootView), btnBack, btnDelete, btnLayout,
          emptyView, etDeleteReason, textInputRemark, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
