/*
 * Binds the start travel layout, rooted in a ConstraintLayout, to typed fields for its button,
 * icons, text views, switch and card. inflate builds the tree and passes it to bind. bind looks up
 * ten children by id in a fixed order, breaks out at the first one missing and reports its
 * resource name in a NullPointerException. The root itself is exposed twice, through getRoot and
 * through contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class FragmentNewStartTravelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStartTravel;

  /**
   * Same object as the root. bind fills it by casting the root view, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView ivCross;

  @NonNull
  public final ShapeableImageView ivDistance;

  @NonNull
  public final ShapeableImageView ivTime;

  @NonNull
  public final SwitchCompat showInvalidRoutes;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * A plain View with no narrower type, so only View methods are available through it.
   */
  @NonNull
  public final View viewForCalculateHeight;

  @NonNull
  public final MaterialCardView viewIcon;

  /**
   * The parameter order puts contentLayout after ivTime, which is not the field order. bind must
   * pass the arguments in exactly this order: most of them share a type, so a swap would still
   * type-check.
   */
  private FragmentNewStartTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStartTravel, @NonNull ShapeableImageView ivCross,
      @NonNull ShapeableImageView ivDistance, @NonNull ShapeableImageView ivTime,
      @NonNull ConstraintLayout contentLayout, @NonNull SwitchCompat showInvalidRoutes,
      @NonNull MaterialTextView tvDistance, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTime, @NonNull View viewForCalculateHeight,
      @NonNull MaterialCardView viewIcon) {
    this.rootView = rootView;
    this.btnStartTravel = btnStartTravel;
    this.ivCross = ivCross;
    this.ivDistance = ivDistance;
    this.ivTime = ivTime;
    this.contentLayout = contentLayout;
    this.showInvalidRoutes = showInvalidRoutes;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewForCalculateHeight = viewForCalculateHeight;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewStartTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added by hand and parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_new_start_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewStartTravelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id bt_start_travel feeds the field btnStartTravel, so the field name and the id
      // differ.
      id = R.id.bt_start_travel;
      MaterialButton btnStartTravel = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTravel == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ShapeableImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ShapeableImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      // A cast, not a search. A root of another type fails here with a ClassCastException rather
      // than with the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The switch is found under showInvalidRoutes_2, not showInvalidRoutes. A layout that uses
      // the shorter id would trip the missing-view error here.
      id = R.id.showInvalidRoutes_2;
      SwitchCompat showInvalidRoutes = ViewBindings.findChildViewById(rootView, id);
      if (showInvalidRoutes == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_for_calculate_height;
      View viewForCalculateHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewForCalculateHeight == null) {
        break missingId;
      }

      id = R.id.view_icon;
      MaterialCardView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      return new FragmentNewStartTravelBinding((ConstraintLayout) rootView, btnStartTravel, ivCross,
          ivDistance, ivTime, contentLayout, showInvalidRoutes, tvDistance, tvName, tvTime,
          viewForCalculateHeight, viewIcon);
    }
    // id holds whichever id the block broke on. For example, with view_icon absent and every
    // earlier child present, the message ends in id/view_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
