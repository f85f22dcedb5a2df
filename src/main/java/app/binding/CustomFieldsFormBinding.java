/*
 * Binds the custom fields form layout, whose root is a FrameLayout, to typed view fields,
 * including a nested binding for an included evidence image block. inflate builds the layout and
 * hands it to bind. bind checks each required child in turn and throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldsFormBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addMoreButton;

  @NonNull
  public final MaterialTextView customFieldName;

  /**
   * A whole sub-binding rather than a single view. It is built by EvidenceImageBinding.bind from
   * the view with id cv_filled_form, so the field name does not match that id.
   */
  @NonNull
  public final EvidenceImageBinding filledForm;

  @NonNull
  public final ConstraintLayout topLayout;

  private CustomFieldsFormBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addMoreButton, @NonNull MaterialTextView customFieldName,
      @NonNull EvidenceImageBinding filledForm, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.customFieldName = customFieldName;
    this.filledForm = filledForm;
    this.topLayout = topLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true. A null parent in that
    // case makes addView throw.
    View root = inflater.inflate(R.layout.custom_fields_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldsFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addMoreButton;
      MaterialButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.customFieldName;
      MaterialTextView customFieldName = ViewBindings.findChildViewById(rootView, id);
      if (customFieldName == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here. Its own children are checked by
      // EvidenceImageBinding.bind on the next step, and anything that call throws is not caught,
      // so it leaves this method.
      id = R.id.cv_filled_form;
      View filledForm = ViewBindings.findChildViewById(rootView, id);
      if (filledForm == null) {
        break missingId;
      }
      EvidenceImageBinding binding_filledForm = EvidenceImageBinding.bind(filledForm);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new CustomFieldsFormBinding((FrameLayout) rootView, addMoreButton, customFieldName,
          binding_filledForm, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
