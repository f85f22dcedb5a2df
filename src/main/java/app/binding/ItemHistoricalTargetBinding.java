/*
 * Binds the item_historical_target layout, whose root is a card, to an object exposing its
 * checkbox, pie chart, two text views and a plain view. Only the three-argument inflate is
 * offered; it inflates without attaching, adds the root to the parent on request, then calls bind.
 * bind finds the five children in order and throws if any is absent, so a returned instance has no
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemHistoricalTargetBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final MaterialTextView tvTargetDateRange;

  @NonNull
  public final MaterialTextView tvTargetValue;

  /**
   * Typed as plain View, so any view class under the id view satisfies bind.
   */
  @NonNull
  public final View view;

  private ItemHistoricalTargetBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox checkBox, @NonNull PieChart pieChart,
      @NonNull MaterialTextView tvTargetDateRange, @NonNull MaterialTextView tvTargetValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.pieChart = pieChart;
    this.tvTargetDateRange = tvTargetDateRange;
    this.tvTargetValue = tvTargetValue;
    this.view = view;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricalTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachment
    // waits for the addView below so bind gets the card rather than the parent.
    View root = inflater.inflate(R.layout.item_historical_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricalTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root here means a layout whose top element is not a MaterialCardView fails
      // with a ClassCastException only after all five children were found.
      return new ItemHistoricalTargetBinding((MaterialCardView) rootView, checkBox, pieChart,
          tvTargetDateRange, tvTargetValue, view);
    }
    // With pie_chart and view both absent, the block is left at the pie_chart check, so only that
    // id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
