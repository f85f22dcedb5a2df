/*
 * Binds the custom field type item layout to two typed references: a highlight view and a
 * MaterialTextView for the field name, both found by id under the inflated root. inflate creates
 * the root and delegates to bind, which either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class CustomFieldTypeItemBinding {
  private final ConstraintLayout rootView;

  public final View highlightView;

  public final MaterialTextView fieldName;

  private CustomFieldTypeItemBinding(ConstraintLayout rootView, View highlightView,
      MaterialTextView fieldName) {
    this.rootView = rootView;
    this.highlightView = highlightView;
    this.fieldName = fieldName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomFieldTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, not the parent, which is
    // what bind needs. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_field_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomFieldTypeItemBinding bind(View rootView) {
    // A lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.highlight_view;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.tv_custom_field_name;
      MaterialTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found.
      return new CustomFieldTypeItemBinding((ConstraintLayout) rootView, highlightView, fieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
