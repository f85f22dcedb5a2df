/*
 * Connects a NewOrderLineItemRVAdapter row holder to the views in its row. The constructor finds
 * the product name, quantity and value text views and the delete icon by id and stores them in the
 * holder. It fails if any id is absent or has another type. unbind clears all four fields.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class NewOrderLineItemRVAdapter$OrderLineItemView_ViewBinding implements Unbinder {
  private NewOrderLineItemRVAdapter.OrderLineItemView target;

  public NewOrderLineItemRVAdapter$OrderLineItemView_ViewBinding(
      NewOrderLineItemRVAdapter.OrderLineItemView target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.deleteLineItem = Utils.findRequiredViewAsType(source, R.id.deleteLineItem, "field 'deleteLineItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewOrderLineItemRVAdapter.OrderLineItemView target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvValue = null;
    target.deleteLineItem = null;
  }
}
