/*
 * Keeps its own copy of the full client list and filters that copy. The result goes to
 * ListAdapter, which works out the row changes off the main thread using DIFF. submitList records
 * the full list, and filterClients narrows it by calling the superclass directly, so the full copy
 * is never replaced by a filtered one.
 */
package expense;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.binding.ActivityNewSelectClientBinding;
import app.binding.ClientListItemBinding;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.SelectClientActivityV2;

/**
 * The clients of the order's client picker. A tap hands the client to the callback; the search
 * keeps the clients whose name, address or phone number holds the query. With client masking on,
 * phone numbers are neither shown nor searched.
 */
public class ClientListAdapter extends ListAdapter<Client, ClientListAdapter.ClientViewHolder> {
    private static final DiffUtil.ItemCallback<Client> DIFF = new DiffUtil.ItemCallback<Client>() {
        @Override
        public boolean areItemsTheSame(@NonNull Client a, @NonNull Client b) {
            return Objects.equals(a.clientID, b.clientID);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Client a, @NonNull Client b) {
            // Only the three fields shown in a row are compared, so a change to any other Client
            // field does not rebind the row.
            return Objects.equals(a.clientName, b.clientName) && Objects.equals(a.address, b.address)
                    && Objects.equals(a.phoneNumber, b.phoneNumber);
        }
    };

    private final Context context;
    private final SelectClientActivityV2.ClientPickCallback callback;
    private final boolean clientMasking;
    private List<Client> allClients = new ArrayList<>();

    public ClientListAdapter(Context context, SelectClientActivityV2.ClientPickCallback callback, boolean clientMasking) {
        super(DIFF);
        this.context = context;
        this.callback = callback;
        this.clientMasking = clientMasking;
    }

    /** The full list the search filters. */
    @Override
    public void submitList(List<Client> list) {
        // Copied so that later changes to the caller's list do not alter what the search filters.
        // A null list becomes an empty one.
        allClients = list != null ? new ArrayList<>(list) : new ArrayList<>();
        super.submitList(list);
    }

    /** Shows the clients matching the query (all for an empty one) and the empty view when none do. */
    public void filterClients(String query, ActivityNewSelectClientBinding binding) {
        // Both sides are lower-cased with the ROOT locale, so the query "ROAD" matches the address
        // "Main Road".
        String q = query.toLowerCase(Locale.ROOT);
        List<Client> filtered = new ArrayList<>();
        for (Client client : allClients) {
            if (q.isEmpty() || contains(client.clientName, q) || contains(client.address, q)
                    || (!clientMasking && contains(client.phoneNumber, q))) {
                filtered.add(client);
            }
        }
        // This calls the superclass so that allClients stays unchanged. Going through the override
        // would make the filtered list the new full list, and a later, shorter query could never
        // widen the results again.
        super.submitList(filtered);
        // The visibility is set straight away, from the filtered list itself, without waiting for
        // the background diff to finish.
        binding.emptyList.setVisibility(filtered.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvClients.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientViewHolder(ClientListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, int position) {
        Client client = getItem(position);
        holder.binding.businessName.setText(client.clientName);
        holder.binding.clientAddress.setText(client.address);
        holder.binding.clientMobileNumber.setText(client.phoneNumber);
        // Hidden when masking is on or the number is missing. Visibility is set in both cases
        // because a recycled holder keeps whatever visibility it had last.
        holder.binding.clientMobileNumber.setVisibility(
                !clientMasking && client.phoneNumber != null ? View.VISIBLE : View.GONE);
        // The lambda captures the client bound here, so a tap reports this row's client.
        holder.itemView.setOnClickListener(v -> callback.onClientPicked(client));
    }

    static class ClientViewHolder extends RecyclerView.ViewHolder {
        final ClientListItemBinding binding;

        ClientViewHolder(ClientListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
