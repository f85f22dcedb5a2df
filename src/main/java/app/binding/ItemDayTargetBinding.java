/*
 * Binds the day target item layout, whose root is a MaterialCardView, to its two required text
 * views. inflate builds the tree, and bind checks both ids in order, throwing with the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ItemDayTargetBinding {
  /**
   * Root of the item and the view getRoot returns, so a caller that adds the item to a container
   * works with this card.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tvTargetDateRange;

  @NonNull
  public final MaterialTextView tvTargetValue;

  private ItemDayTargetBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView tvTargetDateRange, @NonNull MaterialTextView tvTargetValue) {
    this.rootView = rootView;
    this.tvTargetDateRange = tvTargetDateRange;
    this.tvTargetValue = tvTargetValue;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand only when attachToParent is true. A null
    // parent in that case throws.
    View root = inflater.inflate(R.layout.item_day_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayTargetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // tv_target_date_range is tried before tv_target_value, so if both are gone the error names
    // the date range id.
    missingId: {
      id = R.id.tv_target_date_range;
      MaterialTextView tvTargetDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDateRange == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      MaterialTextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with a ClassCastException.
      return new ItemDayTargetBinding((MaterialCardView) rootView, tvTargetDateRange, tvTargetValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
