/*
 * Binds the expense view row layout, rooted in a ConstraintLayout, to five text views and one
 * plain view. inflate builds the tree and passes it to bind. bind checks each id in order and
 * throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ListExpenseViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amountTv;

  @NonNull
  public final MaterialTextView descriptionTv;

  @NonNull
  public final MaterialTextView reimburseAmount;

  @NonNull
  public final MaterialTextView spinnerText;

  @NonNull
  public final MaterialTextView statusTv;

  /**
   * Found under the id view and typed only as View, so only View methods apply to it.
   */
  @NonNull
  public final View view;

  private ListExpenseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amountTv, @NonNull MaterialTextView descriptionTv,
      @NonNull MaterialTextView reimburseAmount, @NonNull MaterialTextView spinnerText,
      @NonNull MaterialTextView statusTv, @NonNull View view) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.descriptionTv = descriptionTv;
    this.reimburseAmount = reimburseAmount;
    this.spinnerText = spinnerText;
    this.statusTv = statusTv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExpenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_expense_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExpenseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids such as amountTv, reimburse_amount and statusTv are also looked up by
    // ListExpenseBinding. Each lookup searches only within the rootView passed in, so the shared
    // names do not clash.
    missingId: {
      id = R.id.amountTv;
      MaterialTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      MaterialTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.reimburse_amount;
      MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, id);
      if (reimburseAmount == null) {
        break missingId;
      }

      id = R.id.spinnerText;
      MaterialTextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ListExpenseViewBinding((ConstraintLayout) rootView, amountTv, descriptionTv,
          reimburseAmount, spinnerText, statusTv, view);
    }
    // id is left at the id that caused the break, so a missing spinnerText gives a message ending
    // in id/spinnerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
