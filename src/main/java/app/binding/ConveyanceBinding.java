/*
 * Keeps typed references to the fragment_conveyance layout under a ConstraintLayout root. The
 * views include four card and text pairs named approved, paidOut, pending and rejected, a calendar
 * area with month and year texts and two image views, a spinner card with its text, a
 * RecyclerView, an empty-list container and one more card. inflate builds the tree and passes it
 * to bind, which resolves eighteen ids in a fixed order and throws on the first one that is
 * absent. Fields are assigned once and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * The only way to get an instance is through bind, since the constructor is private.
 */
public final class ConveyanceBinding {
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
  public final RecyclerView conveyanceRecyclerView;

  /**
   * Bound to empty_list, the only id in this layout written with an underscore rather than camel
   * case.
   */
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final MaterialCardView materialCV;

  @NonNull
  public final MaterialCardView paidOutLayout;

  @NonNull
  public final MaterialTextView paidOutTv;

  @NonNull
  public final MaterialCardView pendingLayout;

  @NonNull
  public final MaterialTextView pendingTv;

  @NonNull
  public final MaterialCardView rejectedLayout;

  @NonNull
  public final MaterialTextView rejectedTv;

  /**
   * spinnerDropDown is a MaterialTextView while calendarDropDown is an AppCompatImageView, so code
   * that handles both drop-downs must use each one's own type.
   */
  @NonNull
  public final MaterialTextView spinnerDropDown;

  @NonNull
  public final MaterialCardView spinnerLayout;

  /**
   * bind passes the views by position in this order, so any change to the parameter list must be
   * matched at the return statement of bind.
   */
  private ConveyanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialTextView approvedTv,
      @NonNull AppCompatImageView calendar1Iv, @NonNull AppCompatImageView calendarDropDown,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarMonthTv,
      @NonNull MaterialTextView calendarYearTv, @NonNull RecyclerView conveyanceRecyclerView,
      @NonNull LinearLayout emptyList, @NonNull MaterialCardView materialCV,
      @NonNull MaterialCardView paidOutLayout, @NonNull MaterialTextView paidOutTv,
      @NonNull MaterialCardView pendingLayout, @NonNull MaterialTextView pendingTv,
      @NonNull MaterialCardView rejectedLayout, @NonNull MaterialTextView rejectedTv,
      @NonNull MaterialTextView spinnerDropDown, @NonNull MaterialCardView spinnerLayout) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.approvedTv = approvedTv;
    this.calendar1Iv = calendar1Iv;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTv = calendarMonthTv;
    this.calendarYearTv = calendarYearTv;
    this.conveyanceRecyclerView = conveyanceRecyclerView;
    this.emptyList = emptyList;
    this.materialCV = materialCV;
    this.paidOutLayout = paidOutLayout;
    this.paidOutTv = paidOutTv;
    this.pendingLayout = pendingLayout;
    this.pendingTv = pendingTv;
    this.rejectedLayout = rejectedLayout;
    this.rejectedTv = rejectedTv;
    this.spinnerDropDown = spinnerDropDown;
    this.spinnerLayout = spinnerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConveyanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // separate addView step means a null parent combined with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_conveyance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConveyanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each id is written to id just before its lookup, so a break leaves id naming the view that
    // could not be found.
    missingId: {
      id = R.id.approvedLayout;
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
      // The declared type decides the cast. If the view under calendar1Iv exists but is not an
      // AppCompatImageView, this assignment throws ClassCastException instead of breaking to the
      // missing-id message.
      AppCompatImageView calendar1Iv =
          ViewBindings.findChildViewById(rootView, id);
      if (calendar1Iv == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown =
          ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthTv;
      MaterialTextView calendarMonthTv =
          ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTv == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearTv =
          ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      id = R.id.conveyanceRecyclerView;
      RecyclerView conveyanceRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (conveyanceRecyclerView == null) {
        break missingId;
      }

      // The view with id empty_list fills emptyList.
      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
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

      id = R.id.paidOutTv;
      MaterialTextView paidOutTv = ViewBindings.findChildViewById(rootView, id);
      if (paidOutTv == null) {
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
      MaterialTextView spinnerDropDown =
          ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      MaterialCardView spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ConveyanceBinding((ConstraintLayout) rootView, approvedLayout, approvedTv,
          calendar1Iv, calendarDropDown, calendarLayout, calendarMonthTv, calendarYearTv,
          conveyanceRecyclerView, emptyList, materialCV, paidOutLayout, paidOutTv, pendingLayout,
          pendingTv, rejectedLayout, rejectedTv, spinnerDropDown, spinnerLayout);
    }
    // Only the first absent id reaches the message, in lookup order; for example, a layout missing
    // both pendingTv and rejectedTv reports pendingTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
