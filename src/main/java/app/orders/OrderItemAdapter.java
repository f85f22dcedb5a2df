/*
 * Shows an order's line items in a RecyclerView, one row per item with its priced amount, product
 * name and quantity, plus a delete button when the list is editable. Items arrive through the
 * constructor, addItem, addItems, updateItem or updateItems. The add methods copy each incoming
 * item into a fresh OrderItem, updateItem overwrites the stored object in place, and updateItems
 * swaps the whole list through a DiffUtil comparison. getTotal and getTotalGst compute sums over
 * the current list. Taps and removals are reported to the OrderItemListener so the host screen can
 * react, for example by recomputing totals from getItems.
 */
package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderLineItemBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.OrderItem;

import app.util.ListDiffCallback;
import app.util.AppUtils;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ItemViewHolder> {
    /**
     * Holds the caller's list itself when one is passed in, so removals and additions made here
     * also change that list, and getItems hands the same list back.
     */
    private List<OrderItem> items;
    private final boolean readOnly;
    private final OrderItemListener listener;
    /**
     * Read once from the context at construction and put in front of every row amount.
     */
    private final String currencySymbol;

    public OrderItemAdapter(Context context, boolean readOnly, List<OrderItem> items,
                            OrderItemListener listener) {
        this.listener = listener;
        if (items != null)
            this.items = items;
        else this.items = new ArrayList<>();
        this.readOnly = readOnly;
        this.currencySymbol = AppUtils.getCurrencyPrefix(context);
    }

    /**
     * Reports the position from getBindingAdapterPosition together with the readOnly flag, so one
     * listener can tell whether the tap came from an editable list.
     */
    private void onItemClick(OrderItem item, ItemViewHolder holder, View view) {
        listener.onItemClicked(readOnly, item, holder.getBindingAdapterPosition());
    }

    private void onRemoveClick(ItemViewHolder holder, View view) {
        // NO_POSITION comes back while the holder is being removed or its layout is pending; the
        // size check also stops a second quick tap from removing past the end.
        var position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= items.size()) return;
        // The item is removed before the listener runs, so a listener that recomputes totals
        // already sees the shortened list.
        items.remove(position);
        listener.onItemRemoved();
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public OrderLineItemBinding binding;

        public ItemViewHolder(OrderLineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Copies each field into a new OrderItem so later changes to the argument do not reach the
     * row; skuID is not among the copied fields here, while addItems copies it.
     */
    public void addItem(OrderItem item) {
        OrderItem newItem = new OrderItem();
        newItem.sku = item.sku;
        newItem.productDescription = item.productDescription;
        newItem.price = item.price;
        newItem.quantity = item.quantity;
        newItem.discount = item.discount;
        newItem.amount = item.amount;
        newItem.totalTaxAmount = item.totalTaxAmount;
        newItem.listPrice = item.listPrice;
        newItem.discountAmount = item.discountAmount;
        newItem.discountPercentage = item.discountPercentage;
        items.add(newItem);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<OrderItem> items) {
        for (OrderItem item : items) {
            OrderItem newItem = new OrderItem();
            newItem.sku = item.sku;
            // skuID comes from the attached sku when there is one; otherwise the item's own skuID
            // is used, and when both are null the new item keeps its default.
            if (item.sku != null)
                newItem.skuID = item.sku.skuID;
            else if (item.skuID != null)
                newItem.skuID = item.skuID;
            newItem.productDescription = item.productDescription;
            newItem.price = item.price;
            newItem.quantity = item.quantity;
            newItem.discount = item.discount;
            newItem.amount = item.amount;
            newItem.totalTaxAmount = item.totalTaxAmount;
            newItem.listPrice = item.listPrice;
            newItem.discountAmount = item.discountAmount;
            newItem.discountPercentage = item.discountPercentage;
            this.items.add(newItem);
            // Each appended row gets its own insert notification inside the loop.
            notifyItemInserted(this.items.size() - 1);
        }
    }

    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * Sums price × quantity with no tax or discount, e.g. 10.0 × 3 plus 2.5 × 2 gives 35.0. new
     * BigDecimal(double) takes the exact binary value of the sum, so the two-decimal HALF_DOWN
     * rounding acts on that value rather than on the decimal text a person would read.
     */
    public double getTotal() {
        double totalAmount = 0;
        for (OrderItem item : items) {
            totalAmount += (item.price * item.quantity);
        }
        return new BigDecimal(totalAmount).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
    }

    /**
     * Adds tax only for items whose sku has showGstRate equal to 1, as amount / 100 × gst. For
     * example, price 100 and quantity 2 with gst 18 gives 200 / 100 × 18 = 36.0.
     */
    public double getTotalGst() {
        double taxAmount = 0;
        for (OrderItem item : items) {
            var orderItem = item.sku;
            if (orderItem != null && orderItem.showGstRate == 1) {
                // The line amount is narrowed to float before the tax is taken, so this total can
                // differ slightly from the double-precision row values shown in onBindViewHolder.
                float amount = (float) (item.price * item.quantity);
                taxAmount += ((amount / 100) * orderItem.gst);
            }
        }
        return new BigDecimal(taxAmount).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        OrderItem item = items.get(position);
        // The row value is price × quantity, with GST added on the same showGstRate rule as
        // getTotalGst. For example, 50 × 2 with gst 5 shows 100 + 5 as 105.00 after the currency
        // symbol.
        double amount = (item.price * item.quantity);
        var orderItem = item.sku;
        if (orderItem != null && orderItem.showGstRate == 1) {
            double taxAmount = (amount / 100) * orderItem.gst;
            double amountWithTax = amount + taxAmount;
            holder.binding.value.setText(currencySymbol + String.format("%.2f", amountWithTax));
        } else {
            holder.binding.value.setText(currencySymbol + String.format("%.2f", amount));
        }
        holder.binding.productName.setText(String.valueOf(item.productDescription));
        holder.binding.quantity.setText("Qty " + item.quantity);
        // The click lambda captures the item bound at this moment, so a tap reports that object
        // even if the list has changed since.
        holder.itemView.setOnClickListener(v -> this.onItemClick(item, holder, v));

        // Both branches set the delete button's visibility, because holders are recycled and would
        // otherwise keep the state of an earlier row.
        if (!readOnly) {
            holder.binding.deleteLineItem.setVisibility(View.VISIBLE);
            holder.binding.deleteLineItem.setOnClickListener(v -> onRemoveClick(holder, v));
        } else {
            holder.binding.deleteLineItem.setVisibility(View.GONE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(OrderLineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void updateItems(List<OrderItem> newItems) {
        // The old list is snapshotted first so the diff compares old against new contents. After
        // that, newItems itself becomes the adapter's list, so the caller keeps sharing it.
        var diffCallback = new ListDiffCallback<>(new ArrayList<>(items), newItems);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Overwrites the stored object in place, so any reference already obtained from getItems sees
     * the new values; position must be a valid index.
     */
    public void updateItem(int position, OrderItem item) {
        OrderItem newItem = items.get(position);
        newItem.sku = item.sku;
        newItem.productDescription = item.productDescription;
        newItem.price = item.price;
        newItem.quantity = item.quantity;
        newItem.discount = item.discount;
        newItem.amount = item.amount;
        newItem.totalTaxAmount = item.totalTaxAmount;
        newItem.listPrice = item.listPrice;
        newItem.discountAmount = item.discountAmount;
        newItem.discountPercentage = item.discountPercentage;
        notifyItemChanged(position);
    }

    /**
     * Implemented by the host screen; onItemRemoved carries no argument, so the host reads the
     * remaining items through getItems.
     */
    public interface OrderItemListener {
        void onItemClicked(boolean readOnly, OrderItem item, int position);

        void onItemRemoved();

    }

}
