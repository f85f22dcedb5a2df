/*
 * Binds a layout whose ConstraintLayout root contains twelve required children: image views, text
 * views, an edit field, a plain View, a MaterialCardView and two nested ConstraintLayouts. inflate
 * creates the layout and hands its root to bind, which checks the children in a fixed order and
 * stores them in final fields. A child that is not found stops the chain and throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import fenbevia.co.in.sensephone.R;

public final class SkipReasonDialogBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView leaveIv;

  public final AppCompatTextView leaveTv;

  public final AppCompatImageView deleteBtn;

  /**
   * Typed as a plain View, so any widget class with this id passes the lookup without a cast
   * failure.
   */
  public final View emptyView;

  public final AppCompatImageView leaveDropDown;

  public final MaterialCardView leaveTypeDropDown;

  public final ConstraintLayout leaveTypeLayout;

  /**
   * Found through R.id.newReqReasonTv; the view behind that id must be an AppCompatEditText or a
   * subclass, or the assignment throws ClassCastException.
   */
  public final AppCompatEditText newReqReasonEt;

  public final AppCompatImageView newReqCrossBtn;

  public final AppCompatTextView rejectedReasonTv;

  /**
   * A ConstraintLayout, not a Button subclass; click listeners can still be set on it as on any
   * View.
   */
  public final ConstraintLayout sendLeaveRequestBtn;

  public final AppCompatTextView titleTv;

  private SkipReasonDialogBinding(final ConstraintLayout rootView,
      final AppCompatImageView leaveIv,
      final AppCompatTextView leaveTv,
      final AppCompatImageView deleteBtn,
      final View emptyView,
      final AppCompatImageView leaveDropDown,
      final MaterialCardView leaveTypeDropDown,
      final ConstraintLayout leaveTypeLayout,
      final AppCompatEditText newReqReasonEt,
      final AppCompatImageView newReqCrossBtn,
      final AppCompatTextView rejectedReasonTv,
      final ConstraintLayout sendLeaveRequestBtn,
      final AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.leaveIv = leaveIv;
    this.leaveTv = leaveTv;
    this.deleteBtn = deleteBtn;
    this.emptyView = emptyView;
    this.leaveDropDown = leaveDropDown;
    this.leaveTypeDropDown = leaveTypeDropDown;
    this.leaveTypeLayout = leaveTypeLayout;
    this.newReqReasonEt = newReqReasonEt;
    this.newReqCrossBtn = newReqCrossBtn;
    this.rejectedReasonTv = rejectedReasonTv;
    this.sendLeaveRequestBtn = sendLeaveRequestBtn;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, but the cast runs only after all twelve lookups succeed,
   * so missing views are reported before a wrong root type.
   */
  public static SkipReasonDialogBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // id is set before each search, so a break leaves it on the failing view; for example, if
    // empty_view is absent, LeaveIv, LeaveTv and deleteBtn are found first and the error names
    // empty_view. Resource ids are case-sensitive, so R.id.LeaveIv and a lowercase leaveIv would
    // be different resources.
    missingId: {
      id = R.id.LeaveIv;
      final AppCompatImageView leaveIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveIv == null) {
        break missingId;
      }

      id = R.id.LeaveTv;
      final AppCompatTextView leaveTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveTv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      final AppCompatImageView deleteBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      final View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.leaveDropDown;
      final AppCompatImageView leaveDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveDropDown == null) {
        break missingId;
      }

      id = R.id.leaveTypeDropDown;
      final MaterialCardView leaveTypeDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeDropDown == null) {
        break missingId;
      }

      id = R.id.leaveTypeLayout;
      final ConstraintLayout leaveTypeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeLayout == null) {
        break missingId;
      }

      id = R.id.newReqReasonTv;
      final AppCompatEditText newReqReasonEt = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newReqReasonEt == null) {
        break missingId;
      }

      id = R.id.newreqCrossBtn;
      final AppCompatImageView newReqCrossBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newReqCrossBtn == null) {
        break missingId;
      }

      id = R.id.rejectedReason;
      final AppCompatTextView rejectedReasonTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rejectedReasonTv == null) {
        break missingId;
      }

      id = R.id.sendLeaveRequestBtn;
      final ConstraintLayout sendLeaveRequestBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendLeaveRequestBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      final AppCompatTextView titleTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SkipReasonDialogBinding((ConstraintLayout) rootView, leaveIv, leaveTv, deleteBtn,
          emptyView, leaveDropDown, leaveTypeDropDown, leaveTypeLayout, newReqReasonEt, newReqCrossBtn,
          rejectedReasonTv, sendLeaveRequestBtn, titleTv);
    }
    // Reached only through a break; getResourceName maps id to its full resource name for the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Always inflates with attachToRoot false so bind receives the layout root, then calls addView
   * only when attachToParent is true; parent may be null only when attachToParent is false.
   */
  public static SkipReasonDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.skip_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
