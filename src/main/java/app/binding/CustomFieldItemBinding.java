/*
 * Binds the views of the item_custom_field_display_v2 layout, with a nested FilledFormBinding for
 * the view found by cv_filled_form. inflate creates the tree without attaching it and passes the
 * root to bind. bind checks each required child by id in order and builds the instance only when
 * all are present. The root view fills two fields, the private rootView and the public
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView answerTv;

  @NonNull
  public final ShapeableImageView callBtn;

  /**
   * Holds the nested binding built from the cv_filled_form view, not that view itself.
   */
  @NonNull
  public final FilledFormBinding cvFilledForm;

  @NonNull
  public final View emptyLine;

  @NonNull
  public final RecyclerView imgRecyclerView;

  /**
   * Refers to the same object as the private root, so changes made through contentLayout are
   * changes to the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView questionTv;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * When called from bind, the first and seventh arguments are the same view; the order of the
   * remaining views must match bind's return.
   */
  private CustomFieldItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView answerTv, @NonNull ShapeableImageView callBtn,
      @NonNull FilledFormBinding cvFilledForm, @NonNull View emptyLine,
      @NonNull RecyclerView imgRecyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView questionTv, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.answerTv = answerTv;
    this.callBtn = callBtn;
    this.cvFilledForm = cvFilledForm;
    this.emptyLine = emptyLine;
    this.imgRecyclerView = imgRecyclerView;
    this.contentLayout = contentLayout;
    this.questionTv = questionTv;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off in the inflate call, so the returned view is the item root, not
    // parent.
    View root = inflater.inflate(R.layout.item_custom_field_display_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.answerTv;
      MaterialTextView answerTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.callBtn;
      ShapeableImageView callBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.cv_filled_form;
      View cvFilledForm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cvFilledForm == null) {
        break missingId;
      }
      // FilledFormBinding.bind runs before the lookups that follow, so whatever it does with the
      // included view happens before emptyLine and the later ids are checked.
      FilledFormBinding binding_cvFilledForm = FilledFormBinding.bind(cvFilledForm);

      id = R.id.emptyLine;
      View emptyLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyLine == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      // Not looked up: the root is itself this view, so it cannot be missing, and a root that is
      // not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.questionTv;
      MaterialTextView questionTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new CustomFieldItemBinding((ConstraintLayout) rootView, answerTv, callBtn,
          binding_cvFilledForm, emptyLine, imgRecyclerView, contentLayout, questionTv, topLayout);
    }
    // The id reported is the last one assigned before the break, such as R.id.questionTv when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
