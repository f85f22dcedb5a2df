/*
 * Connects a NewOrderPaymentRVAdapter row holder to the views in its row. The constructor finds
 * the amount field, the payment-type spinner and the delete icon by id and assigns them to the
 * holder, and fails if any id is missing or has another type. unbind sets the three fields back to
 * null.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class NewOrderPaymentRVAdapter$OrderPaymentView_ViewBinding implements Unbinder {
  private NewOrderPaymentRVAdapter.OrderPaymentView target;

  public NewOrderPaymentRVAdapter$OrderPaymentView_ViewBinding(
      NewOrderPaymentRVAdapter.OrderPaymentView target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amount'", EditText.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.sp_paymentType, "field 'paymentType'", Spinner.class);
    target.deletePayment = Utils.findRequiredViewAsType(source, R.id.deletePayment, "field 'deletePayment'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewOrderPaymentRVAdapter.OrderPaymentView target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.paymentType = null;
    target.deletePayment = null;
  }
}
