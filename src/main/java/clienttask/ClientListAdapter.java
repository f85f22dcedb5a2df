/*
 * Keeps its own list of Client objects, filled by setClients, setCustomEntityClients or
 * bindCustomEntities and changed row by row through addClient, removeClient and clearSelection.
 * Two things decide each row's task type: showTaskType turns it on, and a drop-down adapter from
 * bindCustomEntities makes it editable. Choices are written into the Client objects themselves,
 * which the caller's list also holds.
 */
package clienttask;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemPjpClientBinding;
import fenbevia.co.in.sensephone.model.Client;

/**
 * The clients of a journey plan. With custom entity types on, each row shows the task type chosen
 * for its client; while a plan is edited (bindCustomEntities) the type is picked from a drop-down
 * and kept on the client, which the save reads back through getSelectedClients. Phone numbers
 * show only where the client master may be viewed.
 */
public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> {
    private final Context context;
    private final boolean clientMasterAllowed;
    private final List<Client> clients = new ArrayList<>();
    private boolean showTaskType;
    /**
     * Null until bindCustomEntities and never cleared afterwards; while null, task types show as
     * plain text.
     */
    private ArrayAdapter<String> clientSpinnerAdapter;
    /**
     * Id in first, display name in second; maps a picked name back to its id.
     */
    private List<Pair<String, String>> customEntityPairs;

    public ClientListAdapter(Context context, boolean clientMasterAllowed) {
        this.context = context;
        this.clientMasterAllowed = clientMasterAllowed;
    }

    public void setClients(List<Client> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // don't show; null leaves no rows.
        clients.clear();
        if (list != null) clients.addAll(list);
        showTaskType = false;
        notifyDataSetChanged();
    }

    public void setCustomEntityClients(List<Client> list) {
        setClients(list);
        // setClients has just turned showTaskType off, so it is set again and the rows refreshed
        // once more.
        showTaskType = true;
        notifyDataSetChanged();
    }

    /** The clients of the plan being edited, each with a drop-down of the task types. */
    public void bindCustomEntities(List<Client> list, ArrayAdapter<String> clientSpinnerAdapter,
                                   ArrayAdapter<String> siteSpinnerAdapter, List<Pair<String, String>> customEntityPairs) {
        // Stored before the list so the refresh from setCustomEntityClients binds rows as
        // editable.
        this.clientSpinnerAdapter = clientSpinnerAdapter;
        this.customEntityPairs = customEntityPairs;
        setCustomEntityClients(list);
    }

    public void addClient(Client client) {
        clients.add(client);
        // Appended without a duplicate check; only the new last row is inserted.
        notifyItemInserted(clients.size() - 1);
    }

    public void removeClient(Client client) {
        // Matched by clientID, not identity: clients with a null id never match, and when several
        // share an id the last one's row is removed.
        int index = -1;
        for (int i = 0; i < clients.size(); i++)
            if (clients.get(i).clientID != null && clients.get(i).clientID.equals(client.clientID)) index = i;
        if (index < 0) return;
        clients.remove(index);
        notifyItemRemoved(index);
    }

    public List<Client> getSelectedClients() {
        // The live list, not a copy; changes made through it skip the adapter's notifications.
        return clients;
    }

    public void clearSelection() {
        clients.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientViewHolder(ItemPjpClientBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, int position) {
        Client client = clients.get(position);
        holder.binding.businessNameTv.setText(client.clientName);
        holder.binding.clientAddressTv.setText(client.address);
        holder.binding.clientMobileNumberTv.setText(client.phoneNumber);
        holder.binding.clientMobileNumberTv.setVisibility(
                clientMasterAllowed && client.phoneNumber != null ? View.VISIBLE : View.GONE);
        // Editable needs both the task-type flag and a drop-down adapter: after bindCustomEntities
        // then setClients, neither text nor drop-down shows.
        boolean editable = showTaskType && clientSpinnerAdapter != null;
        holder.binding.taskTypeNameTv.setText(client.customEntityName);
        holder.binding.taskTypeNameTv.setVisibility(showTaskType && !editable ? View.VISIBLE : View.GONE);
        holder.binding.dropDownLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            holder.binding.dropdownMenu.setAdapter(clientSpinnerAdapter);
            // false keeps the preset text from filtering the drop-down, so it still lists every
            // type.
            holder.binding.dropdownMenu.setText(client.customEntityName, false);
            // Set anew on every bind, so a recycled row writes into the client it now shows.
            holder.binding.dropdownMenu.setOnItemClickListener((parent, view, index, id) -> {
                String name = clientSpinnerAdapter.getItem(index);
                client.customEntityName = name;
                // Cleared first so a name with no pair leaves no stale id; if several pairs share
                // the name the last one's id stays.
                client.customEntityID = null;
                for (Pair<String, String> pair : customEntityPairs)
                    if (pair.second != null && pair.second.equals(name)) client.customEntityID = pair.first;
            });
        }
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    static class ClientViewHolder extends RecyclerView.ViewHolder {
        final ItemPjpClientBinding binding;

        ClientViewHolder(ItemPjpClientBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
