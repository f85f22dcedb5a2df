/*
 * Gives typed access to the fragment_leave_overview layout: a calendar card with icon, drop-down
 * and year text, a RecyclerView, an empty-list layout with error text, and a wait text with a
 * circular progress indicator. inflate creates the tree under a ConstraintLayout root and passes
 * it to bind. bind resolves all nine children by ID in a fixed order and constructs the holder
 * only when each one is found.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * LAYOUT: fragment_leave_overview.xml
 */
public final class LeaveOverviewBinding {

  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView calendarIcon1;

  @NonNull
  public final AppCompatImageView calendarDropDown;

  @NonNull
  public final MaterialCardView calendarLayout;

  @NonNull
  public final MaterialTextView calendarYearText;

  @NonNull
  public final MaterialTextView emptyErrorText;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final MaterialTextView pleaseWaitText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private LeaveOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView calendarIcon1, @NonNull AppCompatImageView calendarDropDown,
      @NonNull MaterialCardView calendarLayout, @NonNull MaterialTextView calendarYearText,
      @NonNull MaterialTextView emptyErrorText, @NonNull LinearLayout emptyListLayout,
      @NonNull MaterialTextView pleaseWaitText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.calendarIcon1 = calendarIcon1;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarYearText = calendarYearText;
    this.emptyErrorText = emptyErrorText;
    this.emptyListLayout = emptyListLayout;
    this.pleaseWaitText = pleaseWaitText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeaveOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is done by the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_leave_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LeaveOverviewBinding.bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so an ID carried by the root
   * itself is not found. A root that is not a ViewGroup makes every lookup return null, so
   * calendar1Iv, the first ID checked, is the one reported.
   */
  @NonNull
  public static LeaveOverviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.calendar1Iv;
      // A view whose class differs from the declared type surfaces as ClassCastException at this
      // assignment, not as the missing-ID error.
      AppCompatImageView calendarIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon1 == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown = ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      MaterialCardView calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearText = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearText == null) {
        break missingId;
      }

      id = R.id.empty_error;
      MaterialTextView emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.pleaseWaitTv;
      MaterialTextView pleaseWaitText = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast of rootView comes after every child is found, so a root of another type fails
      // with ClassCastException only once all nine IDs have resolved.
      return new LeaveOverviewBinding((ConstraintLayout) rootView, calendarIcon1,
          calendarDropDown, calendarLayout, calendarYearText, emptyErrorText, emptyListLayout,
          pleaseWaitText, progressIndicator, recyclerView);
    }
    // This line is reached only through a break, with id set to the lookup that failed. If both
    // empty_error and empty_list were missing, only empty_error is named because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
