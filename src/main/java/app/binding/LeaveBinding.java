/*
 * Binds the fragment_leave layout, a ConstraintLayout root with fifteen named descendants. These
 * are three cards with text views for approved, pending and rejected entries, a calendar row with
 * icons and a year label, a spinner-style card, an empty-list placeholder and a list. inflate
 * inflates the layout and passes the root to bind. bind fetches each descendant by id in order and
 * constructs the binding only when all fifteen are present. Otherwise it throws, naming the first
 * missing id. The constructor is private, so every instance comes from bind with all fields
 * non-null.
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
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class LeaveBinding {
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
  public final MaterialTextView calendarYearTv;

  /**
   * A LinearLayout container under the empty_list id, separate from recyclerView; nothing here
   * decides which one is shown.
   */
  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final MaterialCardView materialCV;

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

  /**
   * Bound as a MaterialTextView despite its name; the id's view must actually be a
   * MaterialTextView or the assignment below fails.
   */
  @NonNull
  public final MaterialTextView spinnerDropDown;

  @NonNull
  public final MaterialCardView spinnerLayout;

  private LeaveBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView approvedLayout,
      @NonNull MaterialTextView approvedTv, @NonNull AppCompatImageView calendar1Iv,
      @NonNull AppCompatImageView calendarDropDown, @NonNull ConstraintLayout calendarLayout,
      @NonNull MaterialTextView calendarYearTv, @NonNull LinearLayout emptyList,
      @NonNull MaterialCardView materialCV, @NonNull MaterialCardView pendingLayout,
      @NonNull MaterialTextView pendingTv, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView rejectedLayout, @NonNull MaterialTextView rejectedTv,
      @NonNull MaterialTextView spinnerDropDown, @NonNull MaterialCardView spinnerLayout) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.approvedTv = approvedTv;
    this.calendar1Iv = calendar1Iv;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarYearTv = calendarYearTv;
    this.emptyList = emptyList;
    this.materialCV = materialCV;
    this.pendingLayout = pendingLayout;
    this.pendingTv = pendingTv;
    this.recyclerView = recyclerView;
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
  public static LeaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching is done explicitly so bind always
    // receives the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Fifteen lookups run in sequence, each breaking out on null. For example, if pendingTv is
    // absent, id is left at pendingTv and the nine lookups after it, recyclerView through
    // spinnerLayout, never run.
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
      // ViewBindings.findChildViewById returns the first match in the root's subtree, so if two
      // views share an id, the first one found is bound.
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

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarYearTv == null) {
        break missingId;
      }

      // Layout ids here mix snake_case and camelCase; the field names are fixed by these R.id
      // values, so changing an id in XML changes which constant this line must use.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast rather than looked up; a layout whose root is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new LeaveBinding((ConstraintLayout) rootView, approvedLayout, approvedTv,
          calendar1Iv, calendarDropDown, calendarLayout, calendarYearTv, emptyList, materialCV,
          pendingLayout, pendingTv, recyclerView, rejectedLayout, rejectedTv, spinnerDropDown,
          spinnerLayout);
    }
    // Reached only through a break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
