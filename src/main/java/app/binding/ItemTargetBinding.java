/*
 * Holds the views of one item_target card: a pie chart, four text views and a separator view, all
 * under a MaterialCardView root. inflate builds the card and hands the root to bind. bind looks up
 * each of the six children by ID in order and throws, naming the first absent one. As a result, a
 * returned binding has every field non-null. getRoot returns the card itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for use with objects of the {@code fenbevia.co.in.sensephone.R.layout.item_target} layout file.
 */
@SuppressWarnings("unused")
public final class ItemTargetBinding {
  /**
   * Card root, cast from the view given to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final MaterialTextView tvTargetDateRange;

  @NonNull
  public final MaterialTextView tvTargetModule;

  @NonNull
  public final MaterialTextView tvTargetName;

  @NonNull
  public final MaterialTextView tvTargetValue;

  /**
   * Typed as a plain View, so a view of any class at that ID satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private ItemTargetBinding(@NonNull MaterialCardView rootView, @NonNull PieChart pieChart,
      @NonNull MaterialTextView tvTargetDateRange, @NonNull MaterialTextView tvTargetModule,
      @NonNull MaterialTextView tvTargetName, @NonNull MaterialTextView tvTargetValue,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvTargetDateRange = tvTargetDateRange;
    this.tvTargetModule = tvTargetModule;
    this.tvTargetName = tvTargetName;
    this.tvTargetValue = tvTargetValue;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the card take layout params that suit that parent.
    // The attach step, if requested, happens below.
    View root = inflater.inflate(R.layout.item_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves the failing ID in place
    // for the error message.
    missingId: {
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

      id = R.id.tv_target_module;
      MaterialTextView tvTargetModule = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetModule == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      MaterialTextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetName == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      MaterialTextView tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // The separator is found through R.id.view, not an ID matching its field name, so a rename
      // of that ID in the layout must be mirrored here.
      id = R.id.view;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ItemTargetBinding((MaterialCardView) rootView, pieChart, tvTargetDateRange,
          tvTargetModule, tvTargetName, tvTargetValue, viewSeparator);
    }
    // Converts the failing ID to its resource name and throws, so no partly filled binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
