/*
 * Gives typed, direct references to the views of the fragment_advance layout, so callers use
 * fields instead of searching the view tree. inflate builds the layout and hands its root to bind,
 * and bind can also be used on a tree that was inflated elsewhere. bind looks up each required
 * child by id and calls the private constructor only after all of them are found, so a returned
 * instance has no null fields. If a lookup fails, bind throws a NullPointerException that names
 * the missing id.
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

public final class AdvanceBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be one or bind fails with a ClassCastException.
   */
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

  @NonNull
  public final MaterialCardView materialCv;

  @NonNull
  public final MaterialCardView paidOutLayout;

  @NonNull
  public final MaterialTextView paidOutTv;

  @NonNull
  public final MaterialCardView pendingLayout;

  @NonNull
  public final MaterialTextView pendingTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView rejectedLayout;

  @NonNull
  public final MaterialTextView rejectedTv;

  @NonNull
  public final MaterialTextView spinnerDropDown;

  @NonNull
  public final MaterialCardView spinnerLayout;

  /**
   * Receives views that bind has already checked for null. Several parameters share a type, so the
   * argument order in bind's return must match this list exactly; a swap would still compile but
   * would point a field at the wrong view.
   */
  private AdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialTextView approvedTv,
      @NonNull AppCompatImageView calendar1Iv, @NonNull AppCompatImageView calendarDropDown,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarMonthTv,
      @NonNull MaterialTextView calendarYearTv, @NonNull LinearLayout emptyList,
      @NonNull MaterialCardView materialCv, @NonNull MaterialCardView paidOutLayout,
      @NonNull MaterialTextView paidOutTv, @NonNull MaterialCardView pendingLayout,
      @NonNull MaterialTextView pendingTv, @NonNull RecyclerView recyclerView,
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
    this.emptyList = emptyList;
    this.materialCv = materialCv;
    this.paidOutLayout = paidOutLayout;
    this.paidOutTv = paidOutTv;
    this.pendingLayout = pendingLayout;
    this.pendingTv = pendingTv;
    this.recyclerView = recyclerView;
    this.rejectedLayout = rejectedLayout;
    this.rejectedTv = rejectedTv;
    this.spinnerDropDown = spinnerDropDown;
    this.spinnerLayout = spinnerLayout;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to attach or show as this
   * layout's content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout parameters; with true,
    // LayoutInflater.inflate would return the parent instead of the inflated view, and bind would
    // receive the wrong root.
    View root = inflater.inflate(R.layout.fragment_advance, parent, false);
    // Attaching is done here, after inflation, so root still refers to this layout's top view;
    // addView puts it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // A break leaves this labelled block and skips the return, so control reaches the lines after
    // the block only when a lookup came back null.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that was not found.
      // Example: if calendarMonthTv and recyclerView are both absent, the break happens with id
      // equal to R.id.calendarMonthTv, and only that id is reported.
      id = R.id.approvedLayout;
      MaterialCardView approvedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.approvedTv;
      MaterialTextView approvedTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (approvedTv == null) {
        break missingId;
      }

      id = R.id.calendar1Iv;
      AppCompatImageView calendar1Iv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendar1Iv == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarMonthTv;
      MaterialTextView calendarMonthTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthTv == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      id = R.id.empty_list;
      // The lookup result is cast to LinearLayout when it is assigned, so a view that has this id
      // but is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout emptyList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.materialCV;
      MaterialCardView materialCv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCv == null) {
        break missingId;
      }

      id = R.id.paidOutLayout;
      MaterialCardView paidOutLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paidOutLayout == null) {
        break missingId;
      }

      id = R.id.paidOutTv;
      MaterialTextView paidOutTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paidOutTv == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      MaterialCardView pendingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      MaterialTextView pendingTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pendingTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rejectedLayout;
      MaterialCardView rejectedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rejectedLayout == null) {
        break missingId;
      }

      id = R.id.rejectedTv;
      MaterialTextView rejectedTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rejectedTv == null) {
        break missingId;
      }

      id = R.id.spinnerDropDown;
      MaterialTextView spinnerDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      MaterialCardView spinnerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      return new AdvanceBinding((ConstraintLayout) rootView, approvedLayout, approvedTv,
          calendar1Iv, calendarDropDown, calendarLayout, calendarMonthTv, calendarYearTv,
          emptyList, materialCv, paidOutLayout, paidOutTv, pendingLayout, pendingTv, recyclerView,
          rejectedLayout, rejectedTv, spinnerDropDown, spinnerLayout);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends in something like id/calendarYearTv instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned, so a layout that lacks
    // one of these ids fails at bind time and not at the first use of that field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
