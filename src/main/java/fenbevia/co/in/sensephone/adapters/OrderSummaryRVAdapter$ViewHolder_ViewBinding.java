/*
 * Wires the order row's view fields in OrderSummaryRVAdapter.ViewHolder to the views inside an
 * inflated row, and clears them again on unbind. The constructor looks up each view by id and
 * checks it against the declared type. A missing or mismatched view makes that lookup fail, and
 * the quoted field name labels the error. unbind drops the target reference before anything else,
 * so a second call throws instead of clearing twice.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class OrderSummaryRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OrderSummaryRVAdapter.ViewHolder target;

  public OrderSummaryRVAdapter$ViewHolder_ViewBinding(OrderSummaryRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_detail_label, "field 'tvDetailLabel'", TextView.class);
    target.tvClientDetail = Utils.findRequiredViewAsType(source, R.id.tv_client_detail, "field 'tvClientDetail'", TextView.class);
    target.tvMoreItem = Utils.findRequiredViewAsType(source, R.id.tv_more_item, "field 'tvMoreItem'", TextView.class);
    target.tvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'tvOrderValue'", TextView.class);
    // layoutOrder is the row container that the adapter makes clickable; its id is layout1.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layoutOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderSummaryRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvDetailLabel = null;
    target.tvClientDetail = null;
    target.tvMoreItem = null;
    target.tvOrderValue = null;
    target.layoutOrder = null;
  }
}
