/*
 * Shows a searchable list of clients in which the user taps rows to select or deselect several of
 * them, and reports the selection list to a callback after each tap. setClients must be called
 * first: it installs the full list, sorts it by name and sets the selection list that isSelected,
 * toggleSelection and onBindViewHolder read. filterClients narrows the shown rows by pointing
 * currentClients at a reused filtered list. currentClients decides both the item count and which
 * list onBindViewHolder reads. Selection is matched by clientID, not by object identity.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.fragments.ClientListForPJPFragment;
import fenbevia.co.in.sensephone.model.Client;

public class CreatePJPMultiSelectRVAdapter extends RecyclerView.Adapter<CreatePJPMultiSelectRVAdapter.TaskViewHolder> {

    private ClientListForPJPFragment.SelectionCallback listener;

    private List<Client> allClients = new ArrayList<>();
    private List<Client> filteredClients = new ArrayList<>();
    /**
     * Starts as the same list as allClients, and is later switched between the full and the
     * filtered list without copying either.
     */
    private List<Client> currentClients = allClients;
    /**
     * Null until setClients runs. After that it is the very list passed in, so toggles add to and
     * remove from the caller's list.
     */
    private List<Client> selectedClients;

    public CreatePJPMultiSelectRVAdapter(ClientListForPJPFragment.SelectionCallback listener) {
        this.listener = listener;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_client_name)
        TextView tvClients;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.iv_select)
        ImageView ivRing;
        @BindView(R.id.layout_item)
        ConstraintLayout itemLayout;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Removes only the first entry whose clientID equals the given client's; nothing happens when
     * none matches.
     */
    private void removeSelected(Client client) {
        int index = -1;
        for (int i = 0; i < selectedClients.size(); i++) {
            if (selectedClients.get(i).clientID.equals(client.clientID)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            selectedClients.remove(index);
        }
    }

    private boolean isSelected(Client client) {
        for (Client user : selectedClients) {
            if (user.clientID.equals(client.clientID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flips the tapped row's mark at once rather than rebinding, then hands the whole selection
     * list, not just the change, to the listener.
     */
    private void toggleSelection(Client client, TaskViewHolder holder, View view) {
        if (isSelected(client)) {
            removeSelected(client);
            holder.ivRing.setVisibility(View.GONE);
        } else {
            selectedClients.add(client);
            holder.ivRing.setVisibility(View.VISIBLE);
        }
        listener.onClientsSelected(selectedClients);
    }

    public void filterClients(String enteredText) {

        // With no clients loaded, the filter is skipped and the shown rows stay unchanged.
        if (allClients.size() == 0) return;

        filteredClients.clear();
        for (Client client : allClients) {
            String clientName = client.clientName;
            if (clientName != null) {
                clientName = clientName.toLowerCase();
                // Case-insensitive substring match: entering "ram" keeps "Ramesh". An empty entry
                // keeps every client with a non-null name, and clients with a null name are never
                // kept.
                if (clientName.contains(enteredText.toLowerCase())) {
                    filteredClients.add(client);
                }
            }
        }
        currentClients = filteredClients;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return currentClients != null ? currentClients.size() : 0;
    }

    @Override
    public void onBindViewHolder(CreatePJPMultiSelectRVAdapter.TaskViewHolder holder, int position) {
        holder.tvDistance.setVisibility(View.GONE);
        Client client;
        // An identity check on the list reference decides which list the position indexes,
        // matching the list getItemCount counted.
        if (currentClients == filteredClients) {
            client = filteredClients.get(position);
        } else {
            client = allClients.get(position);
        }
        holder.tvClients.setText(client.clientName);
        if (isSelected(client)) {
            holder.ivRing.setVisibility(View.VISIBLE);
        } else {
            holder.ivRing.setVisibility(View.GONE);
        }
        Client finalClient = client;
        // The listener is set on every bind because holders are recycled and would otherwise
        // toggle the client last bound to them.
        holder.itemLayout.setOnClickListener(view -> toggleSelection(finalClient, holder, view));
    }

    @Override
    public CreatePJPMultiSelectRVAdapter.TaskViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.client_search_item, parent, false);

        return new CreatePJPMultiSelectRVAdapter.TaskViewHolder(itemView);
    }

    public void setClients(List<Client> clients, List<Client> selectedClients) {
        if (clients == null) {
            clients = new ArrayList<>(0);
        }
        allClients = clients;
        currentClients = clients;
        sortClients();
        notifyDataSetChanged();
        if (selectedClients != null) {
            this.selectedClients = selectedClients;
        } else {
            this.selectedClients = new ArrayList<>();
        }
    }

    /**
     * Non-empty names sort alphabetically ignoring case. Clients with a null or empty name go
     * last, because Boolean.compare puts false before true. For example, "b", "", "A" sorts to
     * "A", "b", "". Sorting is in place, so the list passed to setClients is reordered.
     */
    public void sortClients(){
        Collections.sort(allClients, (client1, client2) ->
        {
                if (client1.clientName != null && client2.clientName != null && !client1.clientName.equals("") && !client2.clientName.equals("")) {
                    return client1.clientName.compareToIgnoreCase(client2.clientName);
                }
                boolean empty1 = client1.clientName == null || client1.clientName.equals("");
                boolean empty2 = client2.clientName == null || client2.clientName.equals("");
                return Boolean.compare(empty1, empty2);
        });
        notifyDataSetChanged();
    }
}
