/*
 * Lists orders as summary rows showing the date, status, total with tax, first product, client and
 * a count of extra items. With the single-argument constructor a tap navigates to the order
 * screen. The client-centric constructor instead routes taps to its click listener and enables
 * status filtering and text search through view-model tasks. Three lists work together: allOrders
 * holds what setOrders loaded, statusOrders what the last status filter returned, and orders the
 * rows on screen. setOrders resets all three, filterOrders rebuilds statusOrders from allOrders
 * and then either shows it or searches within it, and show copies a result into orders.
 */
package app.orders;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemOrdersBinding;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;

import app.util.AppUtils;

import com.google.android.gms.tasks.Task;

import app.clienttask.ClientCentricTaskAdapter;
import belrara.viewmodel.ClientCentricViewModel;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    /**
     * The rows currently drawn. setOrders stores the caller's list here directly, while show
     * stores a fresh copy.
     */
    private List<Order> orders = new ArrayList<>();
    private final Activity activity;
    private final String currencySymbol;

    /**
     * Leaves clickListener null, so onOrderClick falls through to navigation.
     */
    public OrderListAdapter(Activity activity) {
        this.activity = activity;
        this.currencySymbol = AppUtils.getCurrencyPrefix(activity);
    }

    private void onOrderClick(Order order, View view) {
        // The client-centric page opens the order itself.
        if (clickListener != null) {
            clickListener.onOrderClick(order);
            return;
        }
        // The order's id goes to newOrdersFragment under the "orderID" key, through the controller
        // of the nav host inside this activity; the activity must contain that host.
        Bundle bundle = new Bundle();
        bundle.putString("orderID", order.orderID);
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .navigate(R.id.newOrdersFragment, bundle);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public ListItemOrdersBinding binding;

        public OrderViewHolder(ListItemOrdersBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // When the position is outside the list, nothing is rebound and the row keeps whatever
        // content it had before.
        if (orders != null && !orders.isEmpty() && position < orders.size()) {
            Order order = orders.get(position);

            // Parse and format the date
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
            // order.date must be in yyyy-MM-dd form, or LocalDate.parse throws; it is shown as the
            // day and abbreviated month name in the default locale.
            LocalDate date = LocalDate.parse(order.date, inputFormatter);
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault());
            holder.binding.dateTv.setText(formatter.format(date));

            // Set order status
            String status = order.orderStatus;
            // A null or empty status hides the label, and the else branch hides it again on
            // recycled rows.
            if (status != null && !status.equals("")) {
                holder.binding.orderStatusTv.setText(order.orderStatus);
                holder.binding.orderStatusTv.setVisibility(View.VISIBLE);
            } else {
                holder.binding.orderStatusTv.setVisibility(View.GONE);
            }

            // Set order value and currency
            holder.binding.orderValueTv.setText(currencySymbol + String.format("%.2f", (order.value + order.taxValue)));

            // Handle order items
            List<OrderItem> items = order.orderItems;
            if (items != null && !items.isEmpty()) {
                holder.binding.productDetailTv.setVisibility(View.VISIBLE);
                holder.binding.productErrorTv.setVisibility(View.GONE);
                // Only the first item's description is shown; the rest are counted by moreItemTv
                // below.
                if (order.orderItems.get(0) != null && order.orderItems.get(0).productDescription != null) {
                    holder.binding.productDetailTv.setText(order.orderItems.get(0).productDescription);
                }
            } else {
                holder.binding.productDetailTv.setVisibility(View.INVISIBLE);
                holder.binding.productErrorTv.setVisibility(View.VISIBLE);
                holder.binding.productErrorTv.setText("Order Items not Found");
            }

            // Set client details
            Client client = order.client;
            if (client != null) {
                holder.binding.clientDetailTv.setText(client.clientName);
                holder.binding.clientDetailTv.setVisibility(View.VISIBLE);
            } else {
                holder.binding.clientDetailTv.setVisibility(View.GONE);
            }

            // Handle extra items notification
            int itemCount = items != null ? items.size() : 0;
            if (itemCount > 1) {
                holder.binding.moreItemTv.setVisibility(View.VISIBLE);
                holder.binding.moreItemTv.setText("+" + (itemCount - 1) + "  more");
            } else {
                holder.binding.moreItemTv.setVisibility(View.GONE);
            }

            // Handle click events
            holder.binding.layout.setOnClickListener(v -> onOrderClick(order, v));
        }
    }



    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(ListItemOrdersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Resets any earlier filter: orders and allOrders both become the caller's list, while
     * statusOrders is a copy, so status filters start from everything loaded.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        allOrders = orders;
        statusOrders = new ArrayList<>(orders);
        notifyDataSetChanged();
    }

    /*
     * The client-centric Orders page: the same rows, with the page's listeners, the status filter
     * and the text search of its view model (a search looks only within the orders the last status
     * filter left). After each change the page is told what is shown (for its empty view), and a
     * tap goes to its click listener.
     */
    private ClientCentricOrdersFragment.OrdersListener ordersListener;
    private ClientCentricOrdersFragment.OrderClickListener clickListener;
    private ClientCentricViewModel viewModel;
    private ClientCentricTaskAdapter.LoadStateListener loadStateListener;
    /** The orders of the range, as loaded. */
    private List<Order> allOrders = new ArrayList<>();
    /** The orders the last status filter left. */
    private List<Order> statusOrders = new ArrayList<>();

    public OrderListAdapter(Activity activity, ClientCentricOrdersFragment.OrdersListener ordersListener,
                            ClientCentricOrdersFragment.OrderClickListener clickListener,
                            ClientCentricViewModel viewModel,
                            ClientCentricTaskAdapter.LoadStateListener loadStateListener) {
        this(activity);
        this.ordersListener = ordersListener;
        this.clickListener = clickListener;
        this.viewModel = viewModel;
        this.loadStateListener = loadStateListener;
    }

    /** Only the orders of this status ("All Order Status" for all), then the search text within them. */
    public void filterOrders(String status, String text) {
        // LOADING is reported first. On a failed task or a null result only FAILED follows, and
        // the rows on screen stay as they were.
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        // The status filter always starts from allOrders, so choosing a new status replaces the
        // previous status filter rather than narrowing it.
        viewModel.searchOrdersByStatus(status, allOrders).addOnCompleteListener(filtered -> {
            if (!filtered.isSuccessful() || filtered.getResult() == null) {
                loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
                return;
            }
            // statusOrders is stored before any search, so searchOrders then looks within the new
            // status result.
            statusOrders = filtered.getResult();
            if (text == null || text.isEmpty()) {
                show(statusOrders);
            } else {
                searchOrders(text);
            }
        });
    }

    /** {@link #filterOrders} without search text. */
    public void filterByStatus(String status) {
        // Passes an empty string, which takes the branch that shows the status result without a
        // search.
        filterOrders(status, "");
    }

    /** The orders of the current status filter that match the text (any case). */
    public void searchOrders(String text) {
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        // The text is lowercased here before the view model compares it, and only statusOrders is
        // searched, never allOrders.
        viewModel.searchOrdersByText(text.toLowerCase(), statusOrders).addOnCompleteListener(this::onSearchResult);
    }

    /**
     * Shows the search result, or reports FAILED and leaves the rows unchanged when the task
     * failed or returned null.
     */
    private void onSearchResult(Task<List<Order>> result) {
        if (result.isSuccessful() && result.getResult() != null) {
            show(result.getResult());
        } else {
            loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
        }
    }

    private void show(List<Order> shown) {
        // Copies the result so later changes to the task's list cannot alter the rows. The page's
        // listener then gets that same copy, and COMPLETED is reported only after the rows and the
        // listener are updated.
        orders = new ArrayList<>(shown);
        notifyDataSetChanged();
        ordersListener.onOrdersChanged(orders);
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
    }
}
