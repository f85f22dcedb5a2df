/*
 * Connects ListOrdersActivity's view fields to the views in its layout. The constructor finds each
 * view by id under source, checks its type and assigns it to the activity; unbind later sets those
 * fields back to null. unbind can run only once per binding.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ListOrdersActivity_ViewBinding implements Unbinder {
    private ListOrdersActivity target;

    public ListOrdersActivity_ViewBinding(ListOrdersActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted field name is used in that failure message.
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.btAddNewOrder = Utils.findRequiredViewAsType(source, R.id.bt_plus_icon, "field 'btAddNewOrder'", FrameLayout.class);
        target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month,"field 'spinnerMonth'", Spinner.class);
        target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year,"field 'spinnerYear'", Spinner.class);
    }

    @Override
    public void unbind() {
        ListOrdersActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding no longer holds the activity after
        // unbinding.
        this.target = null;

        target.rvOrders = null;
        target.tvToolbarText = null;
        target.emptyView = null;
        target.btAddNewOrder = null;
        target.spinnerMonth = null;
        target.spinnerYear = null;
    }
}
