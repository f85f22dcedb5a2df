/*
 * Wraps one inflated form-item card and keeps typed references to three of its child views, so
 * callers reach them without repeated lookups. inflate builds the view tree from the layout
 * resource and passes it to bind. bind resolves each child id in turn and calls the private
 * constructor only when all three are found; the first absent id is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class DynamicFormItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout hiddenContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView questionText;

  private DynamicFormItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout hiddenContainer, @NonNull LinearLayout contentLayout,
      @NonNull MaterialTextView questionText) {
    this.rootView = rootView;
    this.hiddenContainer = hiddenContainer;
    this.contentLayout = contentLayout;
    this.questionText = questionText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFormItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early
    int id;
    // Lookups run in this order, so if both linearLayout and questionTv are absent the error names
    // linearLayout.
    missingId: {
      id = R.id.hideView;
      LinearLayout hiddenContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.questionTv;
      MaterialTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root passed in must itself be a MaterialCardView, or this cast throws
      // ClassCastException even after all three children were found.
      return new DynamicFormItemBinding((MaterialCardView) rootView, hiddenContainer, contentLayout,
          questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DynamicFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent, and bind
    // sees the card; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dynamic_form_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
