/*
 * Shows a list of orders in a RecyclerView, one row per order. Each row shows the date and time,
 * the total including tax with a currency prefix, and one detail line. The detail line is the
 * client name when a client is set, otherwise the first recipient's email, otherwise the first
 * item's description with a "+N more" count. Tapping a row looks the order up by ID in the current
 * list and starts NewOrderActivity with it as the "order" extra. The list stays empty until
 * setOrders replaces it and redraws every row.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.ui2.NewOrderActivity;

public class OrderSummaryRVAdapter extends RecyclerView.Adapter<OrderSummaryRVAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound before setOrders runs.
     */
    private List<Order> orders = new ArrayList<>();
    private Activity activity;
    private String currency;

    public OrderSummaryRVAdapter(Activity context) {
        this.activity = context;
        // Read once here, so every row uses the prefix that held when the adapter was built.
        currency = AppUtils.getCurrencyPrefix(activity);
    }

    private void openOrder(Order order, View clickedView) {
        Intent orderDetailIntent = new Intent(activity, NewOrderActivity.class);
        // findOrder returns the first order in the current list with an equal ID, or null when
        // none matches. The cast only succeeds if the Order object implements Parcelable.
        orderDetailIntent.putExtra("order", (android.os.Parcelable) findOrder(order.orderID));
        activity.startActivity(orderDetailIntent);

    }

    /**
     * Linear scan in list order comparing with equals, so the first match wins for duplicate IDs.
     * Each stored orderID must be non-null, while a null id simply matches nothing.
     */
    Order findOrder(String id) {
        int i = 0;
        while (i < orders.size()) {
            if (orders.get(i).orderID.equals(id)) {
                return orders.get(i);
            }
            i++;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.tvDate.setText(AppUtils.getFormattedDate(order.date,activity, DateFormats.displayDateFormat) + " " + activity.getResources().getString(R.string.at)+" "+DateFormats.timeFormat.format(order.timestamp));
        // Tax is added before formatting to two decimals. For example, value 100.0 and taxValue
        // 18.5 show as the prefix followed by "118.50". The separator follows the default locale.
        holder.tvOrderValue.setText(currency + String.format("%.2f", order.value + order.taxValue));
        if (order.client!=null)
        {
            holder.tvDetailLabel.setText(activity.getResources().getString(R.string.client));
            holder.tvClientDetail.setText(order.client.clientName);
            // Every branch sets tvMoreItem's visibility because holders are recycled. A row that
            // showed "+N more" for an earlier order would otherwise keep it.
            holder.tvMoreItem.setVisibility(View.GONE);
        }
        else if (order.recepients!=null && !order.recepients.isEmpty())
        {
            holder.tvDetailLabel.setText(activity.getResources().getString(R.string.recipient));
            holder.tvClientDetail.setText(order.recepients.get(0).email);
            holder.tvMoreItem.setVisibility(View.GONE);
        }
        else
        {
            holder.tvDetailLabel.setText(activity.getResources().getString(R.string.item));
            // With no client and no recipients, this branch expects orderItems to hold at least
            // one entry.
            holder.tvClientDetail.setText(order.orderItems.get(0).productDescription);
            int remainingItem= order.orderItems.size();
            if (remainingItem>1)
            {
                holder.tvMoreItem.setVisibility(View.VISIBLE);
                // For example, three items show the first item's description and "+2 more".
                holder.tvMoreItem.setText("+"+(remainingItem-1)+" more");
            }
            else
            {
                holder.tvMoreItem.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each bind so that it captures the order for this position
        // rather than a recycled one.
        holder.layoutOrder.setOnClickListener((View view) -> {
            openOrder(order,view);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_orders, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOrders(List<Order> orders) {
        // The caller's list is kept by reference, not copied, and every row is redrawn.
        this.orders = orders;
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_detail_label)
        TextView tvDetailLabel;
        @BindView(R.id.tv_client_detail)
        TextView tvClientDetail;
        @BindView(R.id.tv_more_item)
        TextView tvMoreItem;
        @BindView(R.id.tv_order_value)
        TextView tvOrderValue;
        @BindView(R.id.layout1)
        ConstraintLayout layoutOrder;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
