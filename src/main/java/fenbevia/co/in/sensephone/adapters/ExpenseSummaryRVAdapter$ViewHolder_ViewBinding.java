/*
 * Connects an ExpenseSummaryRVAdapter.ViewHolder to the six text views inside one inflated row.
 * The constructor looks each view up by id in the source view and stores it in the matching holder
 * field, and unbind clears the same fields again. Each lookup is required, so a row layout missing
 * any of these ids fails at construction rather than leaving a null field. A binding can be
 * unbound only once.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ExpenseSummaryRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * {@code ExpenseSummaryRVAdapter$ViewHolder} field.
   */
  private ExpenseSummaryRVAdapter.ViewHolder target;

  /**
   * ExpenseSummaryRVAdapter$ViewHolder_ViewBinding Constructor.
   *
   * @param target {@code ExpenseSummaryRVAdapter$ViewHolder}
   * @param source source view
   */
  public ExpenseSummaryRVAdapter$ViewHolder_ViewBinding(ExpenseSummaryRVAdapter.ViewHolder target,
                                                        View source) {
    this.target = target;

    //Initialize the views.
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'",
        TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'",
        TextView.class);
    target.txt_reimburse_amount = Utils.findRequiredViewAsType(source, R.id.txt_reimburse_amount, "field 'txt_reimburse_amount'",
            TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'",
        TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    // The field name tvReasonLabel and the id tv_reason_label differ, so renaming one does not
    // rename the other.
    target.tvReasonLabel = Utils.findRequiredViewAsType(source, R.id.tv_reason_label, "field 'tvReasonLabel'",
        TextView.class);
  }

  /** {@inheritDoc} */
  @Override
  public void unbind() {
    //Unbinding the views.
    ExpenseSummaryRVAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so calling it twice is an error rather
    // than a silent no-op.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what marks this binding as spent for the check above.
    this.target = null;

    target.txt_date = null;
    target.txt_amount = null;
    target.txt_reimburse_amount = null;
    target.txt_status = null;
    target.txtType = null;
    target.tvReasonLabel = null;
  }
}
