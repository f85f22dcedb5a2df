/*
 * Binds activity_target_detail, a ConstraintLayout root holding a back button, four cards, a
 * guideline, a RecyclerView, two MPAndroidChart LineChart views, an inner ConstraintLayout and
 * twelve text views. The no-parent inflate delegates to the three-argument one, which inflates
 * detached, optionally adds the root to its parent and hands it to bind. bind looks up all
 * twenty-two children in a fixed order and throws a NullPointerException with the resource name of
 * the first missing one. Only after every lookup succeeds does it cast the root and pass
 * everything to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class TargetDetailBinding {
  /**
   * Reached only through getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.google.android.material.imageview.ShapeableImageView backButton;

  public final com.google.android.material.card.MaterialCardView cardChart;

  public final com.google.android.material.card.MaterialCardView cardChartCumulative;

  public final com.google.android.material.card.MaterialCardView cardMetadata;

  public final com.google.android.material.card.MaterialCardView cardRv;

  /**
   * A ConstraintLayout guideline, which is an invisible positioning helper. It is still a required
   * lookup, so a layout without it makes bind throw.
   */
  public final androidx.constraintlayout.widget.Guideline guideline;

  public final androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView;

  /**
   * An MPAndroidChart line chart; this binding only holds the reference and sets no data or
   * styling on it.
   */
  public final com.github.mikephil.charting.charts.LineChart lineChart;

  /**
   * A second, independent LineChart; both chart IDs are checked separately, so each must exist.
   */
  public final com.github.mikephil.charting.charts.LineChart lineChartCumulative;

  /**
   * A child ConstraintLayout under the root, a different object from rootView.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  /**
   * Maps to R.id.tv_1; tvFour and tvFive map to tv_4 and tv_5, and these three are the only
   * numbered text views bind looks up.
   */
  public final com.google.android.material.textview.MaterialTextView tvOne;

  public final com.google.android.material.textview.MaterialTextView tvFour;

  public final com.google.android.material.textview.MaterialTextView tvFive;

  public final com.google.android.material.textview.MaterialTextView tvModule;

  public final com.google.android.material.textview.MaterialTextView tvSubModuleOne;

  public final com.google.android.material.textview.MaterialTextView tvSubModuleTwo;

  public final com.google.android.material.textview.MaterialTextView tvSummaryViewCumulativeChart;

  public final com.google.android.material.textview.MaterialTextView tvSummaryViewLabel;

  public final com.google.android.material.textview.MaterialTextView tvSummaryViewLineChart;

  public final com.google.android.material.textview.MaterialTextView tvToolbarText;

  public final com.google.android.material.textview.MaterialTextView tvValueForCumulativeChart;

  public final com.google.android.material.textview.MaterialTextView tvValueForLineChart;

  /**
   * Parameters arrive in exactly the order bind resolves them; only bind calls this, so none of
   * them is null.
   */
  private TargetDetailBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.google.android.material.imageview.ShapeableImageView backButton,
      com.google.android.material.card.MaterialCardView cardChart,
      com.google.android.material.card.MaterialCardView cardChartCumulative,
      com.google.android.material.card.MaterialCardView cardMetadata,
      com.google.android.material.card.MaterialCardView cardRv,
      androidx.constraintlayout.widget.Guideline guideline,
      androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView,
      com.github.mikephil.charting.charts.LineChart lineChart,
      com.github.mikephil.charting.charts.LineChart lineChartCumulative,
      androidx.constraintlayout.widget.ConstraintLayout topLayout,
      com.google.android.material.textview.MaterialTextView tvOne,
      com.google.android.material.textview.MaterialTextView tvFour,
      com.google.android.material.textview.MaterialTextView tvFive,
      com.google.android.material.textview.MaterialTextView tvModule,
      com.google.android.material.textview.MaterialTextView tvSubModuleOne,
      com.google.android.material.textview.MaterialTextView tvSubModuleTwo,
      com.google.android.material.textview.MaterialTextView tvSummaryViewCumulativeChart,
      com.google.android.material.textview.MaterialTextView tvSummaryViewLabel,
      com.google.android.material.textview.MaterialTextView tvSummaryViewLineChart,
      com.google.android.material.textview.MaterialTextView tvToolbarText,
      com.google.android.material.textview.MaterialTextView tvValueForCumulativeChart,
      com.google.android.material.textview.MaterialTextView tvValueForLineChart) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardChart = cardChart;
    this.cardChartCumulative = cardChartCumulative;
    this.cardMetadata = cardMetadata;
    this.cardRv = cardRv;
    this.guideline = guideline;
    this.historicalTargetRecyclerView = historicalTargetRecyclerView;
    this.lineChart = lineChart;
    this.lineChartCumulative = lineChartCumulative;
    this.topLayout = topLayout;
    this.tvOne = tvOne;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.tvModule = tvModule;
    this.tvSubModuleOne = tvSubModuleOne;
    this.tvSubModuleTwo = tvSubModuleTwo;
    this.tvSummaryViewCumulativeChart = tvSummaryViewCumulativeChart;
    this.tvSummaryViewLabel = tvSummaryViewLabel;
    this.tvSummaryViewLineChart = tvSummaryViewLineChart;
    this.tvToolbarText = tvToolbarText;
    this.tvValueForCumulativeChart = tvValueForCumulativeChart;
    this.tvValueForLineChart = tvValueForLineChart;
  }

  /**
   * Returns the ConstraintLayout root; after the no-parent inflate, this root has no parent yet.
   */
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the inflater no container to generate layout params from, so the root's
   * layout_ attributes from the XML are dropped. attachToParent must be false here because there
   * is nothing to attach to.
   */
  public static TargetDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TargetDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs for its final
    // cast, while a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_target_detail, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null; the one-argument overload avoids
      // this.
      parent.addView(root);
    }
    // bind sees the same root view whether or not it was attached, since the attachment was done
    // on the returned view.
    return bind(root);
  }

  public static TargetDetailBinding bind(View rootView) {
    // Looks up each required child view in order; the first missing one ends the lookup.
    int id;
    // Any failed lookup exits through this label; the only other way out of the block is the
    // return at its end.
    missingId: {
      id = R.id.backButton;
      com.google.android.material.imageview.ShapeableImageView backButton =
          ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_chart;
      com.google.android.material.card.MaterialCardView cardChart =
          ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.card_chart_cumulative;
      com.google.android.material.card.MaterialCardView cardChartCumulative =
          ViewBindings.findChildViewById(rootView, id);
      if (cardChartCumulative == null) {
        break missingId;
      }

      id = R.id.card_metadata;
      com.google.android.material.card.MaterialCardView cardMetadata =
          ViewBindings.findChildViewById(rootView, id);
      if (cardMetadata == null) {
        break missingId;
      }

      id = R.id.card_rv;
      com.google.android.material.card.MaterialCardView cardRv =
          ViewBindings.findChildViewById(rootView, id);
      if (cardRv == null) {
        break missingId;
      }

      id = R.id.guideline;
      androidx.constraintlayout.widget.Guideline guideline =
          ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.historical_target_recycler_view;
      androidx.recyclerview.widget.RecyclerView historicalTargetRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (historicalTargetRecyclerView == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the expected type without checking it. If the
      // element with this ID is not a LineChart, the assignment throws ClassCastException instead
      // of the missing-view error.
      id = R.id.line_chart;
      com.github.mikephil.charting.charts.LineChart lineChart =
          ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_cumulative;
      com.github.mikephil.charting.charts.LineChart lineChartCumulative =
          ViewBindings.findChildViewById(rootView, id);
      if (lineChartCumulative == null) {
        break missingId;
      }

      id = R.id.top_layout;
      androidx.constraintlayout.widget.ConstraintLayout topLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The numbered IDs are checked in the order 1, 4, 5. With tv_1 present and tv_4 absent, the
      // break leaves id at R.id.tv_4.
      id = R.id.tv_1;
      com.google.android.material.textview.MaterialTextView tvOne =
          ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_4;
      com.google.android.material.textview.MaterialTextView tvFour =
          ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_5;
      com.google.android.material.textview.MaterialTextView tvFive =
          ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_module;
      com.google.android.material.textview.MaterialTextView tvModule =
          ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      id = R.id.tv_sub_module_one;
      com.google.android.material.textview.MaterialTextView tvSubModuleOne =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSubModuleOne == null) {
        break missingId;
      }

      id = R.id.tv_sub_module_two;
      com.google.android.material.textview.MaterialTextView tvSubModuleTwo =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSubModuleTwo == null) {
        break missingId;
      }

      // The summary, value and toolbar text views come last, so a missing one is reported only if
      // every earlier child was found.
      id = R.id.tv_summary_view_cumulative_chart;
      com.google.android.material.textview.MaterialTextView tvSummaryViewCumulativeChart =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryViewCumulativeChart == null) {
        break missingId;
      }

      id = R.id.tv_summary_view_label;
      com.google.android.material.textview.MaterialTextView tvSummaryViewLabel =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryViewLabel == null) {
        break missingId;
      }

      id = R.id.tv_summary_view_line_chart;
      com.google.android.material.textview.MaterialTextView tvSummaryViewLineChart =
          ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryViewLineChart == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_text;
      com.google.android.material.textview.MaterialTextView tvToolbarText =
          ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarText == null) {
        break missingId;
      }

      id = R.id.tv_value_for_cumulative_chart;
      com.google.android.material.textview.MaterialTextView tvValueForCumulativeChart =
          ViewBindings.findChildViewById(rootView, id);
      if (tvValueForCumulativeChart == null) {
        break missingId;
      }

      id = R.id.tv_value_for_line_chart;
      com.google.android.material.textview.MaterialTextView tvValueForLineChart =
          ViewBindings.findChildViewById(rootView, id);
      if (tvValueForLineChart == null) {
        break missingId;
      }

      // All twenty-two children are non-null by now. The ConstraintLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new TargetDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backButton, cardChart, cardChartCumulative, cardMetadata, cardRv, guideline,
          historicalTargetRecyclerView, lineChart, lineChartCumulative, topLayout, tvOne, tvFour,
          tvFive, tvModule, tvSubModuleOne, tvSubModuleTwo, tvSummaryViewCumulativeChart,
          tvSummaryViewLabel, tvSummaryViewLineChart, tvToolbarText, tvValueForCumulativeChart,
          tvValueForLineChart);
    }
    // Example: with card_metadata missing, backButton and the two chart cards pass, the fourth
    // check breaks, and the message reads "Missing required view with ID:
    // <package>:id/card_metadata".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
