/*
 * Binds the views of the fragment_new_end_travel layout into final, typed fields. inflate creates
 * the view tree unattached, adds it to the parent only on request, and hands the root to bind.
 * bind finds each required child by id in a fixed order and uses the root itself for
 * contentLayout. It constructs the instance only after every lookup returns a view; the first id
 * not found is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * No instance can be created outside bind, because the constructor is private.
 */
public final class NewEndTravelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btEndTravel;

  @NonNull
  public final MaterialButton btOverrideLocation;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDistance;

  @NonNull
  public final ShapeableImageView ivTime;

  @NonNull
  public final ShapeableImageView ivTimeTaken;

  /**
   * bind sets this to the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvDistanceLabel;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTimeTaken;

  @NonNull
  public final MaterialTextView tvTimeTakenLabel;

  /**
   * Declared as plain View, so the lookup accepts a view of any class that has the id
   * view_for_calculate_height.
   */
  @NonNull
  public final View viewForCalculateHeight;

  /**
   * Typed as MaterialCardView, so a view with the id view_icon but of another class throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final MaterialCardView viewIcon;

  /**
   * Many parameters share a type, six MaterialTextViews and four ShapeableImageViews, so the
   * argument order in bind's return must follow this list; rootView and contentLayout receive the
   * same view.
   */
  private NewEndTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btEndTravel, @NonNull MaterialButton btOverrideLocation,
      @NonNull ShapeableImageView ivCross, @NonNull ShapeableImageView ivDistance,
      @NonNull ShapeableImageView ivTime, @NonNull ShapeableImageView ivTimeTaken,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView tvDistance,
      @NonNull MaterialTextView tvDistanceLabel, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTimeTaken,
      @NonNull MaterialTextView tvTimeTakenLabel, @NonNull View viewForCalculateHeight,
      @NonNull MaterialCardView viewIcon) {
    this.rootView = rootView;
    this.btEndTravel = btEndTravel;
    this.btOverrideLocation = btOverrideLocation;
    this.ivCross = ivCross;
    this.ivDistance = ivDistance;
    this.ivTime = ivTime;
    this.ivTimeTaken = ivTimeTaken;
    this.contentLayout = contentLayout;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeTaken = tvTimeTaken;
    this.tvTimeTakenLabel = tvTimeTakenLabel;
    this.viewForCalculateHeight = viewForCalculateHeight;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEndTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent, and that root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_new_end_travel, parent, false);
    // Adding after inflation lets the binding keep pointing at the inflated root whether or not it
    // ends up attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEndTravelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // A null lookup breaks out of this block to the error lines; id is updated before each lookup,
    // so it names the failing view.
    missingId: {
      // The order of lookups decides which id is reported: with bt_end_travel and tv_name both
      // absent, id is R.id.bt_end_travel at the break, and tv_name is never checked.
      id = R.id.bt_end_travel;
      MaterialButton btEndTravel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btEndTravel == null) {
        break missingId;
      }

      id = R.id.bt_override_location;
      MaterialButton btOverrideLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btOverrideLocation == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ShapeableImageView ivDistance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time_taken;
      ShapeableImageView ivTimeTaken = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivTimeTaken == null) {
        break missingId;
      }

      // There is no lookup for contentLayout: it is the root itself, so it cannot be missing, but
      // a root that is not a ConstraintLayout fails this cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_distance;
      MaterialTextView tvDistance = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_label;
      MaterialTextView tvDistanceLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_taken;
      MaterialTextView tvTimeTaken = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTaken == null) {
        break missingId;
      }

      id = R.id.tv_time_taken_label;
      MaterialTextView tvTimeTakenLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTakenLabel == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View viewForCalculateHeight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewForCalculateHeight == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView viewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; contentLayout and the cast rootView are the same
      // object, passed twice.
      return new NewEndTravelBinding((ConstraintLayout) rootView, btEndTravel, btOverrideLocation,
          ivCross, ivDistance, ivTime, ivTimeTaken, contentLayout, tvDistance, tvDistanceLabel,
          tvName, tvTime, tvTimeTaken, tvTimeTakenLabel, viewForCalculateHeight, viewIcon);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message ends in,
    // say, id/tv_time_taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
