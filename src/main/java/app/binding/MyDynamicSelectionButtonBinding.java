/*
 * Gives typed access to the my_dynamic_selection_button layout: a ConstraintLayout root with an
 * add-file button, an image RecyclerView and an included layout wrapped in its own
 * FilledFormBinding. Both inflate overloads inflate the layout and end in bind. bind resolves the
 * three children in order and throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

public final class MyDynamicSelectionButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addFileBtn;

  /**
   * A nested binding for the include at cv_filled_form, not a plain view; the form's inner views
   * are reached through it.
   */
  @NonNull
  public final FilledFormBinding cvFilledForm;

  @NonNull
  public final RecyclerView imgRecyclerview;

  private MyDynamicSelectionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addFileBtn, @NonNull FilledFormBinding cvFilledForm,
      @NonNull RecyclerView imgRecyclerview) {
    this.rootView = rootView;
    this.addFileBtn = addFileBtn;
    this.cvFilledForm = cvFilledForm;
    this.imgRecyclerview = imgRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDynamicSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDynamicSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_dynamic_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDynamicSelectionButtonBinding bind(@NonNull View rootView) {
    // Looks up each child view in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.addFileBtn;
      MaterialButton addFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFileBtn == null) {
        break missingId;
      }

      id = R.id.cv_filled_form;
      // The include is found as a plain View first, so a missing include is reported under
      // cv_filled_form before FilledFormBinding.bind runs.
      View cvFilledForm = ViewBindings.findChildViewById(rootView, id);
      if (cvFilledForm == null) {
        break missingId;
      }
      FilledFormBinding binding_cvFilledForm = FilledFormBinding.bind(cvFilledForm);

      // Looked up only after the nested binding is built; if FilledFormBinding.bind throws, this
      // lookup is skipped.
      id = R.id.imgRecyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all three lookups succeed.
      return new MyDynamicSelectionButtonBinding((ConstraintLayout) rootView, addFileBtn,
          binding_cvFilledForm, imgRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
