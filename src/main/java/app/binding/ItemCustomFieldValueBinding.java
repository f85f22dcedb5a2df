/*
 * Binds the two views of the item_custom_field_value layout, a check box and a text view under a
 * ConstraintLayout root. inflate builds the layout and hands its root to bind. bind finds each
 * child by ID and throws with the resource name of a missing ID if either child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemCustomFieldValueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView tvCustomFieldValue;

  private ItemCustomFieldValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull MaterialTextView tvCustomFieldValue) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvCustomFieldValue = tvCustomFieldValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomFieldValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the returned root is the item view and not the
    // parent. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_custom_field_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomFieldValueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The checkbox is searched first, so if both views are missing, the message names checkbox.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_custom_field_value;
      MaterialTextView tvCustomFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFieldValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCustomFieldValueBinding((ConstraintLayout) rootView, checkbox,
          tvCustomFieldValue);
    }
    // id holds whichever of the two IDs failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
