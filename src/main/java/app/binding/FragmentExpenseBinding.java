/*
 * Binds the expense fragment's layout to eighteen typed fields: status cards with their count
 * texts, calendar month and year controls, a drop-down text, the expense list and an empty-list
 * placeholder. inflate inflates the layout and passes the root to bind. bind looks up each child
 * in the order of the fields, stops at the first missing one, and throws with that view's resource
 * name. Only when every lookup succeeds does the private constructor run, so all fields of a
 * returned instance are non-null and fixed for its lifetime.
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

// View binding for fragment_expense.xml.
// Maps: approvedLayout (MaterialCardView), approvedTv (MaterialTextView),
// calendar1Iv (AppCompatImageView), calendarDropDown (AppCompatImageView),
// calendarLayout (ConstraintLayout), calendarMonthTv (MaterialTextView),
// calendarYearTv (MaterialTextView), empty_list (LinearLayout),
// expenseRecyclerView (RecyclerView), materialCV (MaterialCardView),
// paidOutLayout (MaterialCardView), paidOutTv (MaterialTextView),
// pendingLayout (MaterialCardView), pendingTv (MaterialTextView),
// rejectedLayout (MaterialCardView), rejectedTv (MaterialTextView),
// spinnerDropDown (MaterialTextView), spinnerLayout (MaterialCardView)
public final class FragmentExpenseBinding {

  /**
   * bind casts the root to ConstraintLayout; a different top-level type in the layout causes a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialCardView approvedLayout;

  public final MaterialTextView approvedTv;

  public final AppCompatImageView calendar1Iv;

  public final AppCompatImageView calendarDropDown;

  /**
   * Has the same type as the root, but it is a separate child found by its own ID and is never the
   * root itself.
   */
  public final ConstraintLayout calendarLayout;

  public final MaterialTextView calendarMonthTv;

  public final MaterialTextView calendarYearTv;

  /**
   * Field name is the camel-case form of the ID empty_list; renaming the ID in the layout requires
   * changing the lookup in bind as well.
   */
  public final LinearLayout emptyList;

  public final RecyclerView expenseRecyclerView;

  /**
   * Bound from the ID materialCV, not from an ID matching the field name; a search for the field
   * name in the layout finds nothing.
   */
  public final MaterialCardView materialCardView;

  public final MaterialCardView paidOutLayout;

  public final MaterialTextView paidOutTv;

  public final MaterialCardView pendingLayout;

  public final MaterialTextView pendingTv;

  public final MaterialCardView rejectedLayout;

  public final MaterialTextView rejectedTv;

  /**
   * Typed as MaterialTextView, so the view with this ID in the layout must be that class or a
   * subclass; any other class makes the assignment in bind throw a ClassCastException.
   */
  public final MaterialTextView spinnerDropDown;

  public final MaterialCardView spinnerLayout;

  /**
   * Arguments must come in the order used by the call at the end of bind; because many share a
   * type, such as the four cards and five text views, a swapped pair would still compile and bind
   * the wrong views.
   */
  private FragmentExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialTextView approvedTv,
      @NonNull AppCompatImageView calendar1Iv, @NonNull AppCompatImageView calendarDropDown,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarMonthTv,
      @NonNull MaterialTextView calendarYearTv, @NonNull LinearLayout emptyList,
      @NonNull RecyclerView expenseRecyclerView, @NonNull MaterialCardView materialCardView,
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
    this.emptyList = emptyList;
    this.expenseRecyclerView = expenseRecyclerView;
    this.materialCardView = materialCardView;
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
  public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the exception can name it; with eighteen lookups in
    // sequence, only the first missing view is reported even if several are absent.
    int id;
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

      // The placeholder is required like every other child; a layout that drops it makes bind
      // throw rather than leave the field null.
      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.expenseRecyclerView;
      RecyclerView expenseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecyclerView == null) {
        break missingId;
      }

      // The layout ID materialCV feeds the field materialCardView; the other lookups use IDs that
      // match or convert directly to their field names.
      id = R.id.materialCV;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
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
      MaterialTextView spinnerDropDown = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      MaterialCardView spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the argument order mirrors the
      // constructor exactly.
      return new FragmentExpenseBinding((ConstraintLayout) rootView, approvedLayout, approvedTv,
          calendar1Iv, calendarDropDown, calendarLayout, calendarMonthTv, calendarYearTv, emptyList,
          expenseRecyclerView, materialCardView, paidOutLayout, paidOutTv, pendingLayout, pendingTv,
          rejectedLayout, rejectedTv, spinnerDropDown, spinnerLayout);
    }
    // Only a break from the labeled block leads here, with id holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
