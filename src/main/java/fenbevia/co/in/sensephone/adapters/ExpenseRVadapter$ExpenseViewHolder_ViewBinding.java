/*
 * Fills the three expense-row view fields of an ExpenseViewHolder from the row view when
 * constructed, and nulls them in unbind. The constructor throws from Utils.findRequiredViewAsType
 * if an id is missing or the view has the wrong class.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ExpenseRVadapter$ExpenseViewHolder_ViewBinding implements Unbinder {
  private ExpenseRVadapter.ExpenseViewHolder target;

  public ExpenseRVadapter$ExpenseViewHolder_ViewBinding(ExpenseRVadapter.ExpenseViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType is given the field description string along with the expected view class.
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.edExpenseAmount = Utils.findRequiredViewAsType(source, R.id.ed_expense_amount, "field 'edExpenseAmount'", EditText.class);
    target.edExpenseDetails = Utils.findRequiredViewAsType(source, R.id.ed_expense_detail, "field 'edExpenseDetails'", EditText.class);
  }

  @Override
  public void unbind() {
    ExpenseRVadapter.ExpenseViewHolder target = this.target;
    // unbind works once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.spinnerType = null;
    target.edExpenseAmount = null;
    target.edExpenseDetails = null;
  }
}
