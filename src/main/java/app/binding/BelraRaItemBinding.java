/*
 * Keeps typed references to the views of the item_beat_plan layout, whose root is a
 * MaterialCardView. inflate builds the view tree and hands it to bind, which looks up sixteen
 * child views by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Several fields have names that differ from their ids, such as belraRaProgress
 * for beat_plan_progress and rvBelraRa for rv_beat_plan, so searching the layout by field name
 * will not find them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; each public field is final
 * and is set once from a lookup that returned non-null.
 */
public final class BelraRaItemBinding {
  /**
   * The card itself, the same object that was passed to bind, cast to MaterialCardView and exposed
   * through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView beatName;

  /**
   * Holds the view with id beat_plan_progress.
   */
  @NonNull
  public final LinearProgressIndicator belraRaProgress;

  @NonNull
  public final MaterialButton btnOptimize;

  /**
   * This field and the next two take their views from the ids cl_beat_plan_details,
   * cl_beat_plan_header and cl_beat_plan_title, in that order.
   */
  @NonNull
  public final ConstraintLayout clBelraRaDetails;

  @NonNull
  public final ConstraintLayout clBelraRaHeader;

  @NonNull
  public final ConstraintLayout clBelraRaTitle;

  @NonNull
  public final ConstraintLayout clVisitsHeader;

  /**
   * Declared as plain View, so any widget class carrying the empty_view id satisfies this lookup
   * without a cast failure.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ShapeableImageView ivOptions;

  @NonNull
  public final MaterialTextView progressStats;

  /**
   * Holds the view with id rv_beat_plan.
   */
  @NonNull
  public final RecyclerView rvBelraRa;

  @NonNull
  public final RecyclerView rvUnplannedVisits;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvPlannedVisits;

  @NonNull
  public final MaterialTextView tvUnplannedVisits;

  /**
   * Parameters follow the field order, and bind passes them by position. Reordering them here
   * needs the same change in the return statement of bind, or views of the same type would land in
   * the wrong fields.
   */
  private BelraRaItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView beatName, @NonNull LinearProgressIndicator belraRaProgress,
      @NonNull MaterialButton btnOptimize, @NonNull ConstraintLayout clBelraRaDetails,
      @NonNull ConstraintLayout clBelraRaHeader, @NonNull ConstraintLayout clBelraRaTitle,
      @NonNull ConstraintLayout clVisitsHeader, @NonNull View emptyView,
      @NonNull ShapeableImageView ivOptions, @NonNull MaterialTextView progressStats,
      @NonNull RecyclerView rvBelraRa, @NonNull RecyclerView rvUnplannedVisits,
      @NonNull MaterialTextView statusTv, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvPlannedVisits, @NonNull MaterialTextView tvUnplannedVisits) {
    this.rootView = rootView;
    this.beatName = beatName;
    this.belraRaProgress = belraRaProgress;
    this.btnOptimize = btnOptimize;
    this.clBelraRaDetails = clBelraRaDetails;
    this.clBelraRaHeader = clBelraRaHeader;
    this.clBelraRaTitle = clBelraRaTitle;
    this.clVisitsHeader = clVisitsHeader;
    this.emptyView = emptyView;
    this.ivOptions = ivOptions;
    this.progressStats = progressStats;
    this.rvBelraRa = rvBelraRa;
    this.rvUnplannedVisits = rvUnplannedVisits;
    this.statusTv = statusTv;
    this.tvDate = tvDate;
    this.tvPlannedVisits = tvPlannedVisits;
    this.tvUnplannedVisits = tvUnplannedVisits;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BelraRaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_beat_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelraRaItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores its id in id before the lookup. When a check breaks out of this block, id
    // still holds the view that was missing, and the code after the block reads it.
    missingId: {
      id = R.id.beat_name;
      MaterialTextView beatName = ViewBindings.findChildViewById(rootView, id);
      if (beatName == null) {
        break missingId;
      }

      // The id name differs from the field name: beat_plan_progress fills belraRaProgress.
      id = R.id.beat_plan_progress;
      LinearProgressIndicator belraRaProgress =
          ViewBindings.findChildViewById(rootView, id);
      if (belraRaProgress == null) {
        break missingId;
      }

      id = R.id.btn_optimize;
      MaterialButton btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.cl_beat_plan_details;
      ConstraintLayout clBelraRaDetails =
          ViewBindings.findChildViewById(rootView, id);
      if (clBelraRaDetails == null) {
        break missingId;
      }

      id = R.id.cl_beat_plan_header;
      ConstraintLayout clBelraRaHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (clBelraRaHeader == null) {
        break missingId;
      }

      id = R.id.cl_beat_plan_title;
      ConstraintLayout clBelraRaTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (clBelraRaTitle == null) {
        break missingId;
      }

      id = R.id.cl_visits_header;
      ConstraintLayout clVisitsHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (clVisitsHeader == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ShapeableImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.progress_stats;
      MaterialTextView progressStats = ViewBindings.findChildViewById(rootView, id);
      if (progressStats == null) {
        break missingId;
      }

      // rv_beat_plan fills rvBelraRa.
      id = R.id.rv_beat_plan;
      RecyclerView rvBelraRa = ViewBindings.findChildViewById(rootView, id);
      if (rvBelraRa == null) {
        break missingId;
      }

      id = R.id.rv_unplanned_visits;
      RecyclerView rvUnplannedVisits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnplannedVisits == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_planned_visits;
      MaterialTextView tvPlannedVisits =
          ViewBindings.findChildViewById(rootView, id);
      if (tvPlannedVisits == null) {
        break missingId;
      }

      id = R.id.tv_unplanned_visits;
      MaterialTextView tvUnplannedVisits =
          ViewBindings.findChildViewById(rootView, id);
      if (tvUnplannedVisits == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new BelraRaItemBinding((MaterialCardView) rootView, beatName, belraRaProgress,
          btnOptimize, clBelraRaDetails, clBelraRaHeader, clBelraRaTitle, clVisitsHeader,
          emptyView, ivOptions, progressStats, rvBelraRa, rvUnplannedVisits, statusTv, tvDate,
          tvPlannedVisits, tvUnplannedVisits);
    }
    // getResourceName turns the numeric id into a package:type/entry name. If tv_date and
    // tv_planned_visits are both absent, the message ends in id/tv_date, because that check comes
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
