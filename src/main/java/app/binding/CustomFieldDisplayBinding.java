/*
 * Binds the item_custom_field_display layout. inflate creates it and passes the root to bind,
 * which looks up answerTv, guideline and questionTv in that order. It builds the holder only if
 * all three exist, and otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldDisplayBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView answerText;

  public final Guideline guideline;

  public final MaterialTextView questionText;

  private CustomFieldDisplayBinding(ConstraintLayout rootView,
      MaterialTextView answerText, Guideline guideline,
      MaterialTextView questionText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.guideline = guideline;
    this.questionText = questionText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so its own root reaches bind. It is then added to parent
   * only when attachToParent is true, which needs parent to be non-null.
   */
  public static CustomFieldDisplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_field_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: it either returns a holder with all three views or throws. If answerTv is
   * found but guideline is not, the message names R.id.guideline.
   */
  public static CustomFieldDisplayBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answerTv;
      MaterialTextView answerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.questionTv;
      MaterialTextView questionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast checks that only after all three
      // lookups pass.
      return new CustomFieldDisplayBinding((ConstraintLayout) rootView, answerText, guideline,
          questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
