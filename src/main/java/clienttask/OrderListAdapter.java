package clienttask;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ListItemOrdersBinding;
import app.clienttask.ClientCentricTaskAdapter;
import app.util.AppUtils;
import belrara.viewmodel.ClientCentricViewModel;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricOrdersFragment;

/**
 * One client's orders on the client-centric Orders page. The status filter and the text search
 * run in the view model; a search looks only within the orders the last status filter left. After
 * each change the page is told what is shown (for its empty view), and a tap opens the order.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    private final Activity activity;
    private final ClientCentricOrdersFragment.OrdersListener ordersListener;
    private final ClientCentricOrdersFragment.OrderClickListener clickListener;
    private final ClientCentricViewModel viewModel;
    private final ClientCentricTaskAdapter.LoadStateListener loadStateListener;
    private final String currencySymbol;
    /** The orders of the range, as loaded. */
    private List<Order> allOrders = new ArrayList<>();
    /** The orders the last status filter left. */
    private List<Order> statusOrders = new ArrayList<>();
    /** The orders on screen. */
    private List<Order> displayedOrders = new ArrayList<>();

    public OrderListAdapter(Activity activity, ClientCentricOrdersFragment.OrdersListener ordersListener,
                            ClientCentricOrdersFragment.OrderClickListener clickListener,
                            ClientCentricViewModel viewModel,
                            ClientCentricTaskAdapter.LoadStateListener loadStateListener) {
        this.activity = activity;
        this.ordersListener = ordersListener;
        this.clickListener = clickListener;
        this.viewModel = viewModel;
        this.loadStateListener = loadStateListener;
        this.currencySymbol = AppUtils.getCurrencyPrefix(activity);
    }

    /** A newly loaded list: every order shown, no filter or search applied. */
    public void setOrders(List<Order> orders) {
        allOrders = orders;
        statusOrders = new ArrayList<>(orders);
        displayedOrders = new ArrayList<>(orders);
        notifyDataSetChanged();
    }

    /** Only the orders of this status ("All Order Status" for all), then the search text within them. */
    public void filterOrders(String status, String text) {
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        viewModel.searchOrdersByStatus(status, allOrders).addOnCompleteListener(filtered -> {
            if (!filtered.isSuccessful() || filtered.getResult() == null) {
                loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
                return;
            }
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
        filterOrders(status, "");
    }

    /** The orders of the current status filter that match the text (any case). */
    public void searchOrders(String text) {
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        viewModel.searchOrdersByText(text.toLowerCase(), statusOrders).addOnCompleteListener(this::onSearchResult);
    }

    private void onSearchResult(Task<List<Order>> result) {
        if (result.isSuccessful() && result.getResult() != null) {
            show(result.getResult());
        } else {
            loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
        }
    }

    private void show(List<Order> orders) {
        displayedOrders = new ArrayList<>(orders);
        notifyDataSetChanged();
        ordersListener.onOrdersChanged(displayedOrders);
        loadStateListener.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
    }

    @Override
    public int getItemCount() {
        return displayedOrders.size();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(ListItemOrdersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Order order = displayedOrders.get(position);
        holder.binding.dateTv.setText(LocalDate.parse(order.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                .format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)));

        if (order.orderStatus != null && !order.orderStatus.isEmpty()) {
            holder.binding.orderStatusTv.setText(order.orderStatus);
            holder.binding.orderStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.orderStatusTv.setVisibility(View.GONE);
        }
        holder.binding.orderValueTv.setText(currencySymbol + String.format(Locale.ENGLISH, "%.2f", order.value + order.taxValue));

        List<OrderItem> items = order.orderItems;
        if (items != null && !items.isEmpty()) {
            holder.binding.productDetailTv.setVisibility(View.VISIBLE);
            holder.binding.productErrorTv.setVisibility(View.GONE);
            holder.binding.productDetailTv.setText(items.get(0) != null ? items.get(0).productDescription : "");
        } else {
            holder.binding.productDetailTv.setVisibility(View.INVISIBLE);
            holder.binding.productErrorTv.setVisibility(View.VISIBLE);
            holder.binding.productErrorTv.setText("Order Items not Found");
        }

        Client client = order.client;
        if (client != null) {
            holder.binding.clientDetailTv.setText(client.clientName);
            holder.binding.clientDetailTv.setVisibility(View.VISIBLE);
        } else {
            holder.binding.clientDetailTv.setVisibility(View.GONE);
        }

        int itemCount = items != null ? items.size() : 0;
        if (itemCount > 1) {
            holder.binding.moreItemTv.setVisibility(View.VISIBLE);
            holder.binding.moreItemTv.setText("+" + (itemCount - 1) + "  more");
        } else {
            holder.binding.moreItemTv.setVisibility(View.GONE);
        }

        holder.binding.layout.setOnClickListener(v -> clickListener.onOrderClick(order));
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        final ListItemOrdersBinding binding;

        OrderViewHolder(ListItemOrdersBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
