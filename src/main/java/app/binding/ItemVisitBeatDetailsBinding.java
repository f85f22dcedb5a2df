/*
 * Binds the item_visit_beat_details layout, a MaterialCardView root with ConstraintLayout,
 * LinearLayout, image and text children, to typed final fields. inflate creates the card and
 * delegates to bind, which finds each child by id. bind constructs the binding only when all
 * children are present; otherwise it throws a NullPointerException carrying the missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemVisitBeatDetailsBinding {
  /**
   * Private root; getRoot returns it, and it is the same view object bind received.
   */
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final ConstraintLayout clBeatDetails;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final ShapeableImageView ivTask;

  @NonNull
  public final ShapeableImageView ivTaskTime;

  @NonNull
  public final LinearLayout llVisitName;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvTaskName;

  @NonNull
  public final MaterialTextView tvTaskTime;

  @NonNull
  public final MaterialTextView visitName;

  /**
   * Reached only from bind once all nine lookups returned non-null, so no field here is ever
   * assigned null.
   */
  private ItemVisitBeatDetailsBinding(@NonNull MaterialCardView rootCardView,
      @NonNull ConstraintLayout clBeatDetails, @NonNull ShapeableImageView ivLocation,
      @NonNull ShapeableImageView ivTask, @NonNull ShapeableImageView ivTaskTime,
      @NonNull LinearLayout llVisitName, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvTaskName, @NonNull MaterialTextView tvTaskTime,
      @NonNull MaterialTextView visitName) {
    this.rootCardView = rootCardView;
    this.clBeatDetails = clBeatDetails;
    this.ivLocation = ivLocation;
    this.ivTask = ivTask;
    this.ivTaskTime = ivTaskTime;
    this.llVisitName = llVisitName;
    this.tvAddress = tvAddress;
    this.tvTaskName = tvTaskName;
    this.tvTaskTime = tvTaskTime;
    this.visitName = visitName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootCardView;
  }

  /**
   * parent may be null only while attachToParent is false, because the true branch calls
   * parent.addView; the inflater is told not to attach, so the card is added at most once.
   */
  @NonNull
  public static ItemVisitBeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_visit_beat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the card itself as rootView: the cast to MaterialCardView comes after the nine lookups
   * and throws ClassCastException for any other root type.
   */
  @NonNull
  public static ItemVisitBeatDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first one missing is reported by its resource name.
    int id;
    // A break carries control straight past the return, with id set to the lookup that returned
    // null.
    missingId: {
      id = R.id.cl_beat_details;
      ConstraintLayout clBeatDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clBeatDetails == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ShapeableImageView ivTask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.iv_task_time;
      ShapeableImageView ivTaskTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTaskTime == null) {
        break missingId;
      }

      id = R.id.ll_visit_name;
      LinearLayout llVisitName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llVisitName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      MaterialTextView tvTaskName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      MaterialTextView tvTaskTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.visit_name;
      MaterialTextView visitName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (visitName == null) {
        break missingId;
      }

      return new ItemVisitBeatDetailsBinding((MaterialCardView) rootView, clBeatDetails,
          ivLocation, ivTask, ivTaskTime, llVisitName, tvAddress, tvTaskName, tvTaskTime,
          visitName);
    }
    // For example, a layout lacking visit_name gives a message ending in id/visit_name; an id the
    // resources do not know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
