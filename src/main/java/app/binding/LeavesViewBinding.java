/*
 * Binds the leave-details layout. Fourteen required children are located by id and stored in final
 * public fields: date, type, status and day-count text views, reason and remarks cards with their
 * text, two guidelines, and two views typed only as View. Both inflate overloads end in bind,
 * which stops at the first absent id and throws instead of returning a binding with gaps. Beyond
 * these references and the private ConstraintLayout root, the object holds no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class LeavesViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget under this id is accepted; no narrower cast is applied.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final MaterialTextView endingLeaveDate;

  /**
   * Guidelines are bound like any other child. They shape ConstraintLayout constraints without
   * drawing anything, yet bind fails if either id is missing from the layout.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MaterialTextView leaveType;

  /**
   * Both the reason card and the text views inside it are held, so the card and its text can be
   * changed separately.
   */
  @NonNull
  public final MaterialCardView reasonCv;

  @NonNull
  public final MaterialTextView reasonHeader;

  @NonNull
  public final MaterialTextView reasonTv;

  @NonNull
  public final MaterialCardView remarksCv;

  @NonNull
  public final MaterialTextView remarksTv;

  @NonNull
  public final MaterialTextView startingLeaveDate;

  @NonNull
  public final MaterialTextView statusTv;

  @NonNull
  public final MaterialTextView totalLeaveDays;

  private LeavesViewBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull View emptyView2, @NonNull MaterialTextView endingLeaveDate,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull MaterialTextView leaveType, @NonNull MaterialCardView reasonCv,
      @NonNull MaterialTextView reasonHeader, @NonNull MaterialTextView reasonTv,
      @NonNull MaterialCardView remarksCv, @NonNull MaterialTextView remarksTv,
      @NonNull MaterialTextView startingLeaveDate, @NonNull MaterialTextView statusTv,
      @NonNull MaterialTextView totalLeaveDays) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.endingLeaveDate = endingLeaveDate;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.leaveType = leaveType;
    this.reasonCv = reasonCv;
    this.reasonHeader = reasonHeader;
    this.reasonTv = reasonTv;
    this.remarksCv = remarksCv;
    this.remarksTv = remarksTv;
    this.startingLeaveDate = startingLeaveDate;
    this.statusTv = statusTv;
    this.totalLeaveDays = totalLeaveDays;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the returned root gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. Attaching is left to the check below, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_leaves_view, parent, false);
    // A true value needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LeavesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Checks follow field order. With empty_view and empty_view2 present but ending_leave_date
      // missing, id ends as R.id.ending_leave_date, and that name is reported.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.ending_leave_date;
      MaterialTextView endingLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (endingLeaveDate == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.leaveType;
      MaterialTextView leaveType = ViewBindings.findChildViewById(rootView, id);
      if (leaveType == null) {
        break missingId;
      }

      id = R.id.reasonCv;
      MaterialCardView reasonCv = ViewBindings.findChildViewById(rootView, id);
      if (reasonCv == null) {
        break missingId;
      }

      id = R.id.reasonHeader;
      MaterialTextView reasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (reasonHeader == null) {
        break missingId;
      }

      id = R.id.reasonTv;
      MaterialTextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.remarksCv;
      MaterialCardView remarksCv = ViewBindings.findChildViewById(rootView, id);
      if (remarksCv == null) {
        break missingId;
      }

      id = R.id.remarksTv;
      MaterialTextView remarksTv = ViewBindings.findChildViewById(rootView, id);
      if (remarksTv == null) {
        break missingId;
      }

      id = R.id.starting_leave_date;
      MaterialTextView startingLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (startingLeaveDate == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.total_leave_days;
      MaterialTextView totalLeaveDays = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveDays == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LeavesViewBinding((ConstraintLayout) rootView, emptyView, emptyView2,
          endingLeaveDate, guideline1, guideline2, leaveType, reasonCv, reasonHeader, reasonTv,
          remarksCv, remarksTv, startingLeaveDate, statusTv, totalLeaveDays);
    }
    // Converts the saved id to its package:type/entry name, so the message names the one view that
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
