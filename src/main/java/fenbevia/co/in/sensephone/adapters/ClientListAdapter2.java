/*
 * Holds the clients the picker supplies and a filtered list, shown, which the RecyclerView draws.
 * setClients and filter both rebuild shown from clients using the last query. A tapped row passes
 * its Client to the selection listener.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.ui2.SelectClientActivity;

/**
 * The clients of the client picker, by name; a search keeps those whose name or address holds the
 * text (ignoring case), and a tap hands the client to the listener.
 */
public class ClientListAdapter2 extends RecyclerView.Adapter<ClientListAdapter2.ViewHolder> {
    private final Activity activity;
    private final SelectClientActivity.ClientSelectionListener listener;
    /**
     * Holds the caller's list itself, not a copy, so changes to it appear the next time filter
     * runs.
     */
    private List<Client> clients = new ArrayList<>();
    private List<Client> shown = new ArrayList<>();
    /**
     * Null until the first search; filter treats null as empty text and shows every client.
     */
    private String query;

    public ClientListAdapter2(Activity activity, SelectClientActivity.ClientSelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setClients(List<Client> clients) {
        this.clients = clients;
        filter(query);
    }

    public void filter(String query) {
        this.query = query;
        // Trims and lower-cases with the default locale: "  Ab " becomes "ab".
        String text = query == null ? "" : query.trim().toLowerCase();
        // A fresh list on each call, so the adapter's rows never alias clients.
        shown = new ArrayList<>();
        for (Client client : clients) {
            // Empty text keeps every client. Otherwise a match in the name, or in the address when
            // there is one, is enough, although only the name is drawn.
            if (text.isEmpty() || client.clientName.toLowerCase().contains(text)
                    || (client.address != null && client.address.toLowerCase().contains(text))) {
                shown.add(client);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.client_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Client client = shown.get(position);
        holder.name.setText(client.clientName);
        // Set on every bind so a recycled holder hands over its current client, not one it showed
        // earlier.
        holder.itemView.setOnClickListener(v -> listener.onClientSelected(client));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_client_name);
        }
    }
}
