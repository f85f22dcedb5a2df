/*
 * Binds the item_leave_overview layout, whose root is a MaterialCardView with fourteen required
 * children, to typed public fields. inflate builds the layout without attaching it, adds it to the
 * parent if asked, and passes the root to bind. bind searches for each child ID in a fixed order
 * and stops at the first one that is absent, throwing with that ID's resource name. Only when all
 * fourteen are present does it call the private constructor, so no field of a returned binding is
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Every view reference is fixed at construction. The class holds no other state and does nothing
 * beyond the lookups in bind.
 */
public final class LeaveOverviewItemBinding {
  /**
   * Set from the view passed to bind, after a cast to MaterialCardView. A root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final MaterialTextView balanceText;

  /**
   * Declared as a plain View, so any kind of view carrying R.id.divider is accepted without a type
   * check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout entitlementLayout;

  @NonNull
  public final MaterialTextView entitlementText;

  @NonNull
  public final MaterialTextView leaveApprovedLabel;

  @NonNull
  public final MaterialTextView leavePendingLabel;

  @NonNull
  public final MaterialTextView leaveTakenLabel;

  @NonNull
  public final MaterialTextView leaveType;

  @NonNull
  public final ConstraintLayout leavesTakenLayout;

  @NonNull
  public final MaterialTextView leavesTakenText;

  @NonNull
  public final MaterialTextView leaveApprovedText;

  @NonNull
  public final MaterialTextView leavePendingText;

  /**
   * Reached only from bind, with arguments in the same order as the lookups there. Many parameters
   * share the MaterialTextView type, so swapping two of them would still compile but would bind
   * the wrong views.
   */
  private LeaveOverviewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout balanceLayout, @NonNull MaterialTextView balanceText,
      @NonNull View divider, @NonNull View secondDivider,
      @NonNull ConstraintLayout entitlementLayout, @NonNull MaterialTextView entitlementText,
      @NonNull MaterialTextView leaveApprovedLabel, @NonNull MaterialTextView leavePendingLabel,
      @NonNull MaterialTextView leaveTakenLabel, @NonNull MaterialTextView leaveType,
      @NonNull ConstraintLayout leavesTakenLayout, @NonNull MaterialTextView leavesTakenText,
      @NonNull MaterialTextView leaveApprovedText, @NonNull MaterialTextView leavePendingText) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.balanceText = balanceText;
    this.divider = divider;
    this.secondDivider = secondDivider;
    this.entitlementLayout = entitlementLayout;
    this.entitlementText = entitlementText;
    this.leaveApprovedLabel = leaveApprovedLabel;
    this.leavePendingLabel = leavePendingLabel;
    this.leaveTakenLabel = leaveTakenLabel;
    this.leaveType = leaveType;
    this.leavesTakenLayout = leavesTakenLayout;
    this.leavesTakenText = leavesTakenText;
    this.leaveApprovedText = leaveApprovedText;
    this.leavePendingText = leavePendingText;
  }

  /**
   * Returns the card that was passed to bind; no new view is created.
   */
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the item's own card rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_leave_overview, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveOverviewItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets all fourteen checks share one throw. A break skips the return, and id
    // is left on the ID that failed.
    missingId: {
      // Each typed assignment casts the found view, so a view with the right ID but the wrong
      // class throws ClassCastException rather than being reported as missing.
      id = R.id.balanceLayout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balanceTv;
      MaterialTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ID divider1 fills the field secondDivider. Field names need not match ID entries, and
      // an error message shows the ID entry, not the field.
      id = R.id.divider1;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.entitlementLayout;
      ConstraintLayout entitlementLayout = ViewBindings.findChildViewById(rootView, id);
      if (entitlementLayout == null) {
        break missingId;
      }

      id = R.id.entitlementTv;
      MaterialTextView entitlementText = ViewBindings.findChildViewById(rootView, id);
      if (entitlementText == null) {
        break missingId;
      }

      // Example: with the first six views present and labelLeaveApproved absent, the break leaves
      // id at R.id.labelLeaveApproved and the message ends in id/labelLeaveApproved. The seven IDs
      // after it are not searched.
      id = R.id.labelLeaveApproved;
      MaterialTextView leaveApprovedLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaveApprovedLabel == null) {
        break missingId;
      }

      id = R.id.labelLeavePending;
      MaterialTextView leavePendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (leavePendingLabel == null) {
        break missingId;
      }

      id = R.id.labelLeaveTaken;
      MaterialTextView leaveTakenLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaveTakenLabel == null) {
        break missingId;
      }

      id = R.id.leaveType;
      MaterialTextView leaveType = ViewBindings.findChildViewById(rootView, id);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.leavesTakenLayout;
      ConstraintLayout leavesTakenLayout = ViewBindings.findChildViewById(rootView, id);
      if (leavesTakenLayout == null) {
        break missingId;
      }

      id = R.id.leavesTakenTv;
      MaterialTextView leavesTakenText = ViewBindings.findChildViewById(rootView, id);
      if (leavesTakenText == null) {
        break missingId;
      }

      id = R.id.tvLeaveApproved;
      MaterialTextView leaveApprovedText = ViewBindings.findChildViewById(rootView, id);
      if (leaveApprovedText == null) {
        break missingId;
      }

      id = R.id.tvLeavePending;
      MaterialTextView leavePendingText = ViewBindings.findChildViewById(rootView, id);
      if (leavePendingText == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null.
      return new LeaveOverviewItemBinding((MaterialCardView) rootView, balanceLayout, balanceText,
          divider, secondDivider, entitlementLayout, entitlementText, leaveApprovedLabel,
          leavePendingLabel, leaveTakenLabel, leaveType, leavesTakenLayout, leavesTakenText,
          leaveApprovedText, leavePendingText);
    }
    // An ID with no entry in the resources would make getResourceName throw
    // Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
