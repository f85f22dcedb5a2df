/*
 * Keeps the list of order line items for the new-order screen and shows each item as a row with
 * its description, its quantity and its price plus tax. The host adds items through addItem,
 * overwrites them with updateItem and reads totals through getTotalPrice and getTotalTax. Removing
 * a row calls the TotalsRefresher so the host can recompute. Tapping a row opens
 * SKUDetailsActivity for a result with request code 390, passing the item and its position. In
 * read-only mode the delete icon is hidden.
 */
package fenbevia.co.in.sensephone.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.ui2.NewOrderActivity;
import fenbevia.co.in.sensephone.ui2.SKUDetailsActivity;
import app.util.AppUtils;

public class NewOrderLineItemRVAdapter extends RecyclerView.Adapter<NewOrderLineItemRVAdapter.OrderLineItemView> {

    /**
     * Called after a row is removed, so the host can recompute the order totals.
     */
    private NewOrderActivity.TotalsRefresher listener;
    private List<OrderItem> items;
    private boolean readOnly;
    private  String currency;
    private Context context;

    public NewOrderLineItemRVAdapter(Context context, boolean readOnly, List<OrderItem> items, NewOrderActivity.TotalsRefresher refresher){
        this.context = context;
        this.listener = refresher;
        // A null list is replaced by an empty one, so getItemCount and the totals never see null.
        // A non-null list is kept by reference, so the caller's list reflects later adds and
        // removals.
        if(items!=null)
            this.items = items;
        else this.items = new ArrayList<>();
        this.readOnly = readOnly;

        // The currency prefix is read once here and put in front of every row's value.
        this.currency = AppUtils.getCurrencyPrefix(context);
    }

    @NonNull
    @Override
    public NewOrderLineItemRVAdapter.OrderLineItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_line_item_new,parent,false);
        return new NewOrderLineItemRVAdapter.OrderLineItemView(view);
    }

    private void openSkuDetails(OrderItem item, NewOrderLineItemRVAdapter.OrderLineItemView view, View v) {

        // The context given to the constructor must be an Activity, otherwise this cast throws
        // ClassCastException.
        Activity activity = (Activity) context;

        Intent i = new Intent(context, SKUDetailsActivity.class);
        i.putExtra("ReadOnly",readOnly);
        i.putExtra("SelectedItem",item);
        // Sends the holder's current position, which can differ from the position at bind time
        // after rows are removed, so the returned result can be matched to a row.
        i.putExtra("pos",view.getBindingAdapterPosition());

        activity.startActivityForResult(i,390);
    }


    private void removeLineItem(NewOrderLineItemRVAdapter.OrderLineItemView view, int position, View v) {

        // Reads the holder's current position because earlier removals shift the rows. NO_POSITION
        // means the row is no longer in the adapter, and in that case nothing is removed.
        int pos = view.getAdapterPosition();
        if(pos!=RecyclerView.NO_POSITION && position < items.size()) {
            items.remove(pos);
            // Totals are refreshed from the already shortened list before the rows are redrawn.
            listener.refreshTotals();
            notifyDataSetChanged();
        }

    }


    public class OrderLineItemView extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_product_name)
        TextView tvProductName;

        @BindView(R.id.tv_quantity)
        TextView tvQuantity;

        @BindView(R.id.tv_value)
        TextView tvValue;

        @BindView(R.id.deleteLineItem)
        ImageView deleteLineItem;

        View rootView;

        public OrderLineItemView(View itemView) {
            super(itemView);
            rootView = itemView;
           ButterKnife.bind(this,itemView);
        }
    }



    public void addItem(OrderItem item){
        // A new OrderItem receives the seven fields, so later edits to the caller's object do not
        // change the stored line. The sku field is copied as a reference, so that object is
        // shared.
        OrderItem copy = new OrderItem();
        copy.sku = item.sku;
        copy.productDescription = item.productDescription;
        copy.price = item.price;
        copy.quantity = item.quantity;
        copy.discount = item.discount;
        copy.amount = item.amount;
        copy.totalTaxAmount = item.totalTaxAmount;

        items.add(copy);
        notifyDataSetChanged();
    }

    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * Pre-tax total: the sum of price times quantity over all items. For example, price 50 with
     * quantity 2 plus price 30 with quantity 1 gives 130. An empty list gives 0.
     */
    public float getTotalPrice() {
        float total = 0;
        for(OrderItem item : items)
            total += item.price *item.quantity;
        return total;
    }




    public double getTotalTax() {
        double total = 0;
        double tax = 0;
        float gross = 0;

        for(OrderItem item : items) {
            gross = (float) (item.price *item.quantity);
            // gst is a percentage of the gross amount. For example, price 200, quantity 3 and gst
            // 18 give a gross of 600 and a tax of 600/100*18 = 108, and each item's tax is added
            // to the total.
            tax = (gross/100) * item.sku.gst;
            total +=tax;
        }
        return total;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder( NewOrderLineItemRVAdapter.OrderLineItemView holder, int position) {

        OrderItem item = items.get(position);

        // The row shows its pre-tax amount plus its gst share, the same parts getTotalPrice and
        // getTotalTax add up. For example, price 200, quantity 3 and gst 18 display as the prefix
        // followed by 708.00.
        double itemTotal = item.price*item.quantity;
        double tax = (itemTotal/100) * item.sku.gst;
        holder.tvValue.setText(currency + String.format("%.2f",itemTotal+tax));
        holder.tvProductName.setText(String.valueOf(item.productDescription));

        holder.tvQuantity.setText("Qty "+item.quantity);

        // The row opens the details screen in both modes; readOnly travels with the intent.
        holder.itemView.setOnClickListener(v->openSkuDetails(item,holder,v));

        // Only in editable mode does the delete icon get a listener; in read-only mode the icon is
        // hidden with GONE.
        if(!readOnly) {
            holder.deleteLineItem.setOnClickListener(v -> removeLineItem(holder, position, v));
        }else{
            holder.deleteLineItem.setVisibility(View.GONE);
        }



    }

    public void setItems(List<OrderItem> items) {
        // Unlike the constructor, this method has no null check, so the list passed must not be
        // null, because getItemCount reads its size.
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(int position, OrderItem item) {
        // Overwrites the fields of the stored object in place, so anything else that holds this
        // OrderItem sees the change. position must be a valid index, otherwise get throws
        // IndexOutOfBoundsException.
        OrderItem temp = items.get(position);

        temp.sku = item.sku;
        temp.productDescription = item.productDescription;
        temp.price = item.price;
        temp.quantity = item.quantity;
        temp.discount = item.discount;
        temp.amount = item.amount;
        temp.totalTaxAmount = item.totalTaxAmount;


        // Only this row is redrawn. Totals are not refreshed here.
        notifyItemChanged(position);
    }
}
