/*
 * Lists clients for selection, with name search and a split between sites and clients. setData
 * must run first: it installs and sorts the full list and sets the selected list that binding,
 * clicks and the callback all read. The filter methods refill filteredClients and point
 * displayedClients at it, clearFilter points it back at the full list, and each change refreshes
 * the whole list. A tap toggles the client in selected, updates the tick on that row and reports
 * the whole selection.
 */
package app.clienttask;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClientSearchItemV2Binding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.ui3.nav_pjp.ClientSelectionFragment;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientViewHolder> {

    /**
     * Compared by clientID, not by identity; it is null until setData runs, so setData must come
     * before any bind.
     */
    private List<Client> selected;
    private List<Client> clients = new ArrayList<>();
    private List<Client> filteredClients = new ArrayList<>();
    private List<Client> displayedClients = clients;
    private final ClientSelectionFragment.ClientSelectionCallback listener;

    public ClientAdapter(ClientSelectionFragment.ClientSelectionCallback listener) {
        this.listener = listener;
    }

    /**
     * Removes only the first entry with the same clientID; if nothing matches, the list is
     * unchanged.
     */
    private void removeSelected(Client client) {
        int index = -1;

        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).clientID.equals(client.clientID)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            selected.remove(index);
        }
    }

    private boolean isSelected(Client client) {
        boolean isSelected = false;
        for (Client selectedClient : selected) {
            if (selectedClient.clientID.equals(client.clientID)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    public class ClientViewHolder extends RecyclerView.ViewHolder {

        public ClientSearchItemV2Binding binding;

        public ClientViewHolder(ClientSearchItemV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A null or empty name compares as less than any non-empty name, and equal to another null or
     * empty name.
     */
    private static int compareByName(Client client, Client other) {

        String name = client.clientName == null ? "" : client.clientName;
        String otherName = other.clientName == null ? "" : other.clientName;
        return name.compareToIgnoreCase(otherName);
    }

    /**
     * The tick is changed on this holder directly instead of by rebinding, and onClientsUpdated
     * then receives the full selection.
     */
    private void onClientClicked(Client client, ClientViewHolder holder, View view) {
        if (isSelected(client)) {
            removeSelected(client);
            listener.onClientSelected(client);
            holder.binding.ivSelect.setVisibility(View.GONE);
        } else {
            selected.add(client);
            listener.onClientRemoved(client);
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
        }
        listener.onClientsUpdated(selected);
    }

    @Override
    public int getItemCount() {
        return displayedClients != null ? displayedClients.size(): 0;
    }

    /**
     * Matches names case-insensitively by substring, so "ram" keeps "Ramesh" and "Sriram", and
     * clients with no name never match. The radio id keeps all clients, only rows whose employeeID
     * is not -2, or only rows with -2; any other id leaves the list empty.
     */
    public List<Client> filter(String filter, int checkedId) {
        // With no clients loaded, returns the current list without changing the display.
        if (clients.size() == 0) {
            return filteredClients;
        }
        // The same list is cleared and refilled, so a list returned by an earlier call changes
        // too.
        filteredClients.clear();
        switch (checkedId) {
            case R.id.rb_all:
                for (Client client : clients) {
                    if (client.clientName != null &&
                            client.clientName.toLowerCase().contains(filter.toLowerCase()))
                        filteredClients.add(client);
                }
                break;
            case R.id.rb_clients:
                for (Client client : clients) {
                    if (client.employeeID != -2 &&
                            (client.clientName != null &&
                            client.clientName.toLowerCase().contains(filter.toLowerCase())))
                        filteredClients.add(client);
                }
                break;
            case R.id.rb_sites:
                for (Client client : clients) {
                    if (client.employeeID == -2 &&
                            (client.clientName != null &&
                            client.clientName.toLowerCase().contains(filter.toLowerCase())))
                        filteredClients.add(client);
                }
                break;
        }
        displayedClients = filteredClients;
        notifyDataSetChanged();
        return filteredClients;
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        holder.binding.tvDistance.setVisibility(View.GONE);
        // When a filter matches nothing the count is 0, so the fallback to the full list is
        // reached only when no filter is in effect.
        Client client = filteredClients.size() > 0  ? filteredClients.get(position)
                : clients.get(position);
        holder.binding.tvClientName.setText(client.clientName);

        if (isSelected(client)) {
            holder.binding.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivSelect.setVisibility(View.GONE);
        }
        // Set again on every bind because it captures this row's client and holders are reused.
        holder.binding.getRoot().setOnClickListener(v -> onClientClicked(client, holder, v));
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ClientSearchItemV2Binding binding = ClientSearchItemV2Binding.inflate(layoutInflater, parent, false);
        return new ClientViewHolder(binding);
    }

    public void clearFilter() {
        filteredClients.clear();
        displayedClients = clients;
        notifyDataSetChanged();
    }

    /**
     * Only "Sites" (employeeID -2) and "Clients" (any other employeeID) match, with no name check;
     * any other type shows nothing.
     */
    public void filterByType(String type) {
        filteredClients.clear();
        for (Client client : clients) {
            if (type.equals("Sites") && client.employeeID == -2) {
                filteredClients.add(client);
            } else if (type.equals("Clients") && client.employeeID != -2) {
                filteredClients.add(client);
            }
        }
        displayedClients = filteredClients;
        notifyDataSetChanged();
    }

    /**
     * A null list becomes empty; the given list is kept, not copied, and is sorted in place, and
     * any filter is dropped.
     */
    public void setData(List<Client> clients, List<Client> selectedClients) {
        if (clients == null) {
            clients = new ArrayList<>(0);
        }
        this.clients = clients;
        this.displayedClients = clients;
        filteredClients.clear();
        sortByName();
        notifyDataSetChanged();

        // Kept by reference, so taps change the caller's list.
        if (selectedClients != null) {
            selected = selectedClients;
        } else {
            selected = new ArrayList<>();
        }
    }

    /**
     * Sorts only the full list, ignoring case; filteredClients keeps its order until the next
     * filter.
     */
    public void sortByName() {
        Collections.<Client>sort(clients, (c1, c2) -> compareByName(c1, c2));
        notifyDataSetChanged();
    }
}
