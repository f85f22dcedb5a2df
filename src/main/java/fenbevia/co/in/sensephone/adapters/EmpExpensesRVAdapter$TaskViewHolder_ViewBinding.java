/*
 * Wires the expense row holder's date TextView and its three total TextViews from the inflated
 * row, and nulls them on unbind. Each lookup throws with the quoted field description if its id is
 * missing from source or the view is not a TextView, so the constructor must succeed before the
 * holder's fields are used.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpExpensesRVAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  private EmpExpensesRVAdapter.TaskViewHolder target;

  public EmpExpensesRVAdapter$TaskViewHolder_ViewBinding(EmpExpensesRVAdapter.TaskViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvApprovedExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses_approved, "field 'tvApprovedExpenses'", TextView.class);
    target.tvPendingExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses_pending, "field 'tvPendingExpenses'", TextView.class);
    target.tvRejectedExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses_rejected, "field 'tvRejectedExpenses'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpExpensesRVAdapter.TaskViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvApprovedExpenses = null;
    target.tvPendingExpenses = null;
    target.tvRejectedExpenses = null;
  }
}
