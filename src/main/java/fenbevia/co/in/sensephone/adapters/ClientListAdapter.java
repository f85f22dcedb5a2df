/*
 * Keeps every client sorted nearest-first from the current fix, plus a filtered list, displayed,
 * which is what the RecyclerView draws. Every change to the clients, the location, the kind or the
 * search goes through filter. filter rebuilds displayed from clients and calls
 * notifyDataSetChanged. Sorting always runs before filtering, so displayed keeps the nearest-first
 * order. The stored latitude and longitude are shared by the sort and by the kilometre label drawn
 * on each row.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.interfaces.CallRequestListener;
import fenbevia.co.in.sensephone.model.Client;
import listeners.ClientClickListener;

/**
 * The older map sheet's client list: name, address and distance from the last fix, nearest first.
 * A row opens the client; its phone icon asks to call the client. The list can be narrowed to
 * clients or sites (sites are the company's, with employeeID -2) and by a name search.
 */
public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> {
    private final Context context;
    private final CallRequestListener callRequestListener;
    private final ClientClickListener clientClickListener;
    /**
     * Every client given, kept sorted by distance; this is the only source that filter reads.
     */
    private final List<Client> clients = new ArrayList<>();
    /**
     * The rows on screen: a subset of clients in the same order. RecyclerView positions index this
     * list.
     */
    private final List<Client> displayed = new ArrayList<>();
    /**
     * Reference point for both sorting and the distance label. The constructor sets it and
     * setLocation replaces it.
     */
    private double latitude;
    private double longitude;
    /**
     * Null shows both kinds. Otherwise it is compared by equals with "Clients" or "Sites", so any
     * other text also shows both.
     */
    private String type;
    /**
     * The last search text, kept so that setLocation can apply it again after re-sorting.
     */
    private String query = "";

    public ClientListAdapter(Context context, double latitude, double longitude,
                             CallRequestListener callRequestListener, ClientClickListener clientClickListener) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callRequestListener = callRequestListener;
        this.clientClickListener = clientClickListener;
    }

    /**
     * Copies the given elements into clients, so later changes to the caller's list are not seen
     * here. The search text is cleared, but the chosen kind stays.
     */
    public void setClients(List<Client> clients) {
        this.clients.clear();
        this.clients.addAll(clients);
        sortByDistance();
        filter("");
    }

    /**
     * Sorts the whole list again so the new client takes its distance rank. Like setClients, this
     * clears the search text.
     */
    public void addClient(Client client) {
        clients.add(client);
        sortByDistance();
        filter("");
    }

    /** Distances are measured from the new fix and the list is ordered again. */
    public void setLocation(Location location) {
        // The location must be non-null; its coordinates become the point every distance is
        // measured from.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Sorting must come before filter so displayed is rebuilt in the new order. This is the
        // one entry point that keeps the current query.
        sortByDistance();
        filter(query);
    }

    /** "Clients" or "Sites"; the name search starts again from the whole kind. */
    public void filterByType(String type) {
        this.type = type;
        filter("");
    }

    /**
     * Drops both the kind filter and the search text, so every client shows again.
     */
    public void resetFilter() {
        type = null;
        filter("");
    }

    /** The clients of the chosen kind whose name contains the query, ignoring case. */
    public void filter(String query) {
        this.query = query;
        // Lower-cased once with the default locale, the same locale used for each name, so both
        // sides compare alike.
        String q = query.toLowerCase(Locale.getDefault());
        displayed.clear();
        for (Client client : clients) {
            boolean site = client.employeeID == -2;
            // && binds tighter than ||. With type "Clients", a client whose employeeID is -2 is
            // skipped; with "Sites", every other client is skipped.
            if ("Clients".equals(type) && site || "Sites".equals(type) && !site) {
                continue;
            }
            // A null name becomes "", which contains only the empty query. So nameless clients
            // show only while the search is empty.
            String name = client.clientName != null ? client.clientName.toLowerCase(Locale.getDefault()) : "";
            if (name.contains(q)) {
                displayed.add(client);
            }
        }
        // Refreshes the whole list, because rows may have been added, removed and reordered in one
        // pass.
        notifyDataSetChanged();
    }

    private void sortByDistance() {
        // Compares straight-line distances from the current point. List.sort is stable, so clients
        // at equal distance keep their previous order.
        clients.sort((a, b) -> Float.compare(distanceTo(a), distanceTo(b)));
    }

    private float distanceTo(Client client) {
        float[] result = new float[1];
        // Location.distanceBetween writes the distance in metres into result[0]; only that first
        // slot is needed here.
        Location.distanceBetween(latitude, longitude, client.latitude, client.longitude, result);
        return result[0];
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClientViewHolder(LayoutInflater.from(context).inflate(R.layout.map_client_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {
        Client client = displayed.get(position);
        holder.tvName.setText(client.clientName);
        holder.tvAddress.setText(client.address);
        // Converts metres to kilometres with one decimal in the default locale: 1234 m shows as
        // "1.2 km".
        holder.tvDistance.setText(String.format(Locale.getDefault(), "%.1f km", distanceTo(client) / 1000f));
        boolean hasPhone = client.phoneNumber != null && !client.phoneNumber.isEmpty();
        // GONE rather than INVISIBLE, so a row without a number keeps no space for the icon.
        holder.ivCall.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        // Both listeners are set on every bind because holders are reused. Otherwise a recycled
        // row would act for the client it showed before.
        holder.ivCall.setOnClickListener(v -> callRequestListener.onCallRequested(client.phoneNumber));
        holder.itemView.setOnClickListener(v -> clientClickListener.onClientClick(client));
    }

    @Override
    public int getItemCount() {
        return displayed.size();
    }

    /**
     * Finds the four views once per inflated row, so binding does no further lookups.
     */
    static class ClientViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvDistance;
        final ImageView ivCall;

        ClientViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_map_client_name);
            tvAddress = view.findViewById(R.id.tv_map_client_address);
            tvDistance = view.findViewById(R.id.tv_map_client_distance);
            ivCall = view.findViewById(R.id.iv_map_client_call);
        }
    }
}
