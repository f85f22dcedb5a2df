/*
 * Binds the my_custom_task_client_button layout, which holds two buttons and an included
 * sub-layout whose views are wrapped in their own FilledFormBinding. inflate creates the tree, and
 * bind resolves addClientButton, then cv_filled_form, then selectClientBtn. The nested binding is
 * built as soon as its root view is found, and the finished holder exposes it in place of a View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

public final class CustomTaskClientButtonBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton addClientButton;

  /**
   * Holds a nested binding rather than a View. The view with id cv_filled_form is the root passed
   * to FilledFormBinding.bind.
   */
  public final FilledFormBinding cvFilledForm;

  public final MaterialButton selectClientBtn;

  private CustomTaskClientButtonBinding(ConstraintLayout rootView,
      MaterialButton addClientButton, FilledFormBinding cvFilledForm,
      MaterialButton selectClientBtn) {
    this.rootView = rootView;
    this.addClientButton = addClientButton;
    this.cvFilledForm = cvFilledForm;
    this.selectClientBtn = selectClientBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomTaskClientButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTaskClientButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_task_client_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTaskClientButtonBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.addClientButton;
      MaterialButton addClientButton = ViewBindings.findChildViewById(rootView, R.id.addClientButton);
      if (addClientButton == null) {
        break missingId;
      }

      id = R.id.cv_filled_form;
      // Kept as a plain View because it is only passed on to the nested bind, which takes that
      // view as its root.
      View cvFilledForm = ViewBindings.findChildViewById(rootView, R.id.cv_filled_form);
      if (cvFilledForm == null) {
        break missingId;
      }
      // Runs before selectClientBtn is searched, so anything this call throws surfaces ahead of a
      // missing-button error.
      FilledFormBinding binding_cvFilledForm = FilledFormBinding.bind(cvFilledForm);

      id = R.id.selectClientBtn;
      MaterialButton selectClientBtn = ViewBindings.findChildViewById(rootView, R.id.selectClientBtn);
      if (selectClientBtn == null) {
        break missingId;
      }

      return new CustomTaskClientButtonBinding((ConstraintLayout) rootView, addClientButton,
          binding_cvFilledForm, selectClientBtn);
    }
    // id names whichever of the three lookups came back null, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
