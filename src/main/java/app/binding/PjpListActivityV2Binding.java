/*
 * Binds the pjp_list_activity_v2 layout, rooted in a ConstraintLayout, to an object whose 27
 * public fields reference its cards, text views, image views, a RecyclerView, a toolbar and
 * top-bar buttons. The inflate overloads build the views and pass the root to bind, and bind may
 * also be given a root inflated elsewhere. bind looks up the 27 ids one at a time, stops at the
 * first that is absent and throws with that id's resource name, so no instance exists with a
 * partly filled set of fields. Apart from getRoot the object has no behaviour; callers read and
 * change the views directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class PjpListActivityV2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView approvedLayout;

  @NonNull
  public final MaterialTextView approvedTv;

  @NonNull
  public final AppCompatImageView calendar1Iv;

  @NonNull
  public final AppCompatImageView calendarDropDown;

  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final MaterialTextView calendarMonthTv;

  @NonNull
  public final MaterialTextView calendarYearTv;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * Typed as plain TextView, so a MaterialTextView or any other TextView subclass under empty_view
   * is accepted; emptyList is a separate LinearLayout with its own id.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Typed as androidx CardView, unlike the MaterialCardView fields, so either card class under
   * layout_status passes the typed assignment in bind, since MaterialCardView extends CardView.
   */
  @NonNull
  public final CardView layoutStatus;

  @NonNull
  public final MaterialCardView materialCV;

  @NonNull
  public final MaterialCardView paidOutLayout;

  @NonNull
  public final MaterialCardView pendingLayout;

  @NonNull
  public final MaterialTextView pendingTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MaterialCardView rejectedLayout;

  @NonNull
  public final MaterialTextView rejectedTv;

  @NonNull
  public final MaterialTextView spinnerDropDown;

  @NonNull
  public final MaterialCardView spinnerLayout;

  /**
   * Looked up under toolbarNewUnolo, the same id ActivityCreatePjpV2Binding uses for its toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The four top-bar fields use the same ids and view types as those in
   * ActivityCreatePjpV2Binding.
   */
  @NonNull
  public final MaterialButton topBarAddBtn;

  @NonNull
  public final AppCompatImageButton topBarDeleteBtn;

  @NonNull
  public final AppCompatImageButton topBarEditBtn;

  @NonNull
  public final MaterialTextView topBarSaveBtn;

  @NonNull
  public final MaterialTextView totalTv;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusReason;

  /**
   * Called only by bind after all 27 lookups succeed. Eight MaterialTextView and six
   * MaterialCardView parameters share types with their neighbours, so a misordered argument in
   * bind still compiles and silently wires the wrong view; keep bind's argument list in this
   * order.
   */
  private PjpListActivityV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialTextView approvedTv,
      @NonNull AppCompatImageView calendar1Iv, @NonNull AppCompatImageView calendarDropDown,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarMonthTv,
      @NonNull MaterialTextView calendarYearTv, @NonNull LinearLayout emptyList,
      @NonNull TextView emptyView, @NonNull CardView layoutStatus,
      @NonNull MaterialCardView materialCV, @NonNull MaterialCardView paidOutLayout,
      @NonNull MaterialCardView pendingLayout, @NonNull MaterialTextView pendingTv,
      @NonNull RecyclerView recyclerview, @NonNull MaterialCardView rejectedLayout,
      @NonNull MaterialTextView rejectedTv, @NonNull MaterialTextView spinnerDropDown,
      @NonNull MaterialCardView spinnerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton topBarAddBtn, @NonNull AppCompatImageButton topBarDeleteBtn,
      @NonNull AppCompatImageButton topBarEditBtn, @NonNull MaterialTextView topBarSaveBtn,
      @NonNull MaterialTextView totalTv, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusReason) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.approvedTv = approvedTv;
    this.calendar1Iv = calendar1Iv;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTv = calendarMonthTv;
    this.calendarYearTv = calendarYearTv;
    this.emptyList = emptyList;
    this.emptyView = emptyView;
    this.layoutStatus = layoutStatus;
    this.materialCV = materialCV;
    this.paidOutLayout = paidOutLayout;
    this.pendingLayout = pendingLayout;
    this.pendingTv = pendingTv;
    this.recyclerview = recyclerview;
    this.rejectedLayout = rejectedLayout;
    this.rejectedTv = rejectedTv;
    this.spinnerDropDown = spinnerDropDown;
    this.spinnerLayout = spinnerLayout;
    this.toolbar = toolbar;
    this.topBarAddBtn = topBarAddBtn;
    this.topBarDeleteBtn = topBarDeleteBtn;
    this.topBarEditBtn = topBarEditBtn;
    this.topBarSaveBtn = topBarSaveBtn;
    this.totalTv = totalTv;
    this.tvStatus = tvStatus;
    this.tvStatusReason = tvStatusReason;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind; every public field refers to a view found inside
    // it.
    return rootView;
  }

  @NonNull
  public static PjpListActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PjpListActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent and bind
    // would cast the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.pjp_list_activity_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PjpListActivityV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.approvedLayout;
      // The order of these checks decides which id is reported when several views are missing; a
      // new lookup placed earlier would change that report.
      MaterialCardView approvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.approvedTv;
      MaterialTextView approvedTv = ViewBindings.findChildViewById(rootView, id);
      if (approvedTv == null) {
        break missingId;
      }

      id = R.id.calendar1Iv;
      AppCompatImageView calendar1Iv = ViewBindings.findChildViewById(rootView, id);
      if (calendar1Iv == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown = ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthTv;
      MaterialTextView calendarMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTv == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      // Shares the ids empty_list and recyclerview, with the same view types, with the matching
      // fields of ActivityCreatePjpV2Binding.
      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_status;
      // Assigned to a CardView local, so a view under layout_status that is not a CardView throws
      // ClassCastException here instead of taking the missing-id path.
      CardView layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.materialCV;
      MaterialCardView materialCV = ViewBindings.findChildViewById(rootView, id);
      if (materialCV == null) {
        break missingId;
      }

      id = R.id.paidOutLayout;
      MaterialCardView paidOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidOutLayout == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      MaterialCardView pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      MaterialTextView pendingTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rejectedLayout;
      MaterialCardView rejectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rejectedLayout == null) {
        break missingId;
      }

      id = R.id.rejectedTv;
      MaterialTextView rejectedTv = ViewBindings.findChildViewById(rootView, id);
      if (rejectedTv == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      MaterialTextView spinnerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      MaterialCardView spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarNewUnolo;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar_add_btn;
      MaterialButton topBarAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarAddBtn == null) {
        break missingId;
      }

      id = R.id.topBar_delete_btn;
      AppCompatImageButton topBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.topBar_edit_btn;
      AppCompatImageButton topBarEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarEditBtn == null) {
        break missingId;
      }

      id = R.id.topBar_save_btn;
      MaterialTextView topBarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarSaveBtn == null) {
        break missingId;
      }

      id = R.id.totalTv;
      MaterialTextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_reason;
      TextView tvStatusReason = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReason == null) {
        break missingId;
      }

      // The root is cast only after all 27 lookups, so a wrongly typed root still reports a
      // missing child first if one is absent; a complete layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      return new PjpListActivityV2Binding((ConstraintLayout) rootView, approvedLayout, approvedTv,
          calendar1Iv, calendarDropDown, calendarLayout, calendarMonthTv, calendarYearTv, emptyList,
          emptyView, layoutStatus, materialCV, paidOutLayout, pendingLayout, pendingTv, recyclerview,
          rejectedLayout, rejectedTv, spinnerDropDown, spinnerLayout, toolbar, topBarAddBtn,
          topBarDeleteBtn, topBarEditBtn, topBarSaveBtn, totalTv, tvStatus, tvStatusReason);
    }
    // With both calendarLayout and totalTv absent, the block is left at the fifth check, so id
    // holds R.id.calendarLayout and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the full resource name in the
    // package:type/entry form that getResourceName returns, rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
