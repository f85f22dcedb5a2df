/*
 * Backs a client picker list: it holds the full client list, a name-filtered subset and a
 * reference to whichever of the two is shown. Each row shows the client's name. Unless location
 * checks are skipped, a row also shows the client's distance and a green or red ring for inside or
 * outside the geofence. setClients supplies and sorts the data, and filter and clearFilter then
 * switch the shown list. Tapping a row either returns the client to the calling activity as its
 * result and finishes it, or shows a not-at-location message.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.fragments.InATaskFragment;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.model.Client;

public class ClientSearchRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Client> clients = new ArrayList<>();
    private List<Client> filteredClients = new ArrayList<>();
    /**
     * getItemCount reads this reference, while onBindViewHolder picks rows from filteredClients
     * when it has entries and otherwise from clients.
     */
    private List<Client> visibleClients = clients;
    private Activity activity;
    private Location location;
    private SensephonePreferences locationChecker;
    /**
     * When true, no distances or geofence checks are made: rows show only names, setClients sorts
     * by name and every tap returns the client.
     */
    private boolean skipLocationCheck;


    public ClientSearchRVAdapter(Activity activity, Location location,
                                 SensephonePreferences locationChecker, boolean skipLocationCheck) {
        this.activity = activity;
        this.location = location;
        this.locationChecker = locationChecker;
        this.skipLocationCheck = skipLocationCheck;
    }

    /**
     * The flag array is the one filled while binding the row, and this check only ever sets it to
     * true, so a row found inside at bind time still returns its client. A point site also passes
     * when canOverride is 1. A polyline site is tested at the centre of its polyline, with no
     * override.
     */
    private void handleClick(Client client, boolean[] isInClientLocation, View it) {
        if(!skipLocationCheck) {

            LatLng op;
            // Site type 0 is a single point, type 1 is a polyline
            if(client.siteType == 0) {
                if (AppUtils.isWithinGeofenceRadius(location,
                        client.latitude, client.longitude, locationChecker, client) ||
                        client.canOverride == 1) {
                    isInClientLocation[0] = true;
                }
            } else if(client.siteType == 1) {
                op = AppUtils.getPolygonCenterPoint(client.polyline);
                if (AppUtils.isWithinGeofenceRadius(location, op.latitude, op.longitude, locationChecker, client)) {
                    isInClientLocation[0] = true;
                }
            }


            if (isInClientLocation[0]) {
                returnClient(client);
            } else {
                AppUtils.showMessage(activity, R.string.not_at_location, false);
            }
        } else {
            returnClient(client);
        }
    }

    /**
     * A type 0 site is measured from its own coordinates and any other type from its polyline's
     * centre. The nearer client sorts first; for example, 120 against 3400 gives a negative
     * result.
     */
    private int compareByDistance(Client d1, Client d2) {

        float distance1, distance2;

        LatLng op;
        if(d1.siteType == 0) {
            distance1 = AppUtils.distanceTo(location, d1.latitude, d1.longitude);
        } else {
            op = AppUtils.getPolygonCenterPoint(d1.polyline);
            distance1 = AppUtils.distanceTo(location, op.latitude, op.longitude);
        }

        if(d2.siteType == 0) {
            distance2 = AppUtils.distanceTo(location, d2.latitude, d2.longitude);
        } else {
            op = AppUtils.getPolygonCenterPoint(d2.polyline);
            distance2 = AppUtils.distanceTo(location, op.latitude, op.longitude);
        }

        return Float.compare(distance1, distance2);
    }

    /**
     * The client goes under the extra key Client, and the result code is the fragment's request
     * code, before the activity closes.
     */
    private void returnClient(Client client) {
        Intent intent = new Intent();
        intent.putExtra("Client", client);
        activity.setResult(InATaskFragment.clientSearchRequestCode, intent);
        activity.finish();
    }

    private void sortByName(List<Client> clients) {
        if (clients == null)
            return;
        // Exceptions thrown while sorting are printed and shown in a dialog rather than passed to
        // the caller.
        try {
            Collections.sort(clients, (c1, c2) -> {
                // A pair where either name is null compares as equal; other names use
                // case-sensitive String order.
                if (c1.clientName != null && c2.clientName != null) {
                    return c1.clientName.compareTo(c2.clientName);
                }
                return 0;
            });
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showMessageDialog(activity, ex.getMessage(), false);
        }
    }

    private void sortByDistance(List<Client> clients) {
        if (clients == null)
            return;
        try {
            // Both distances are recomputed on every comparison, against the location given to the
            // constructor.
            Collections.sort(clients, (c1, c2) -> compareByDistance(c1, c2));
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showMessageDialog(activity, ex.getMessage(), false);
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name, so an empty filter keeps every
     * named client and clients with a null name never match. A filter with no matches leaves the
     * shown list empty. Nothing changes while the full list is empty or null.
     */
    public void filter(String filterText) {
        if(clients == null || clients.size() == 0) {
            return;
        }
        filteredClients.clear();
        for(int i=0; i<clients.size(); i++) {
            Client client = clients.get(i);
            if(client.clientName != null && client.clientName.toLowerCase().contains(filterText.toLowerCase())) {
                filteredClients.add(client);
            }
        }
        visibleClients = filteredClients;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleClients != null ? visibleClients.size() : 0;
    }

    public void clearFilter() {
        filteredClients.clear();
        visibleClients = clients;
        notifyDataSetChanged();
    }

    /**
     * The given list is kept and sorted in place rather than copied, and any earlier filter is
     * dropped.
     */
    public void setClients(List<Client> clients) {
        this.clients = clients;
        filteredClients.clear();
        visibleClients = clients;
        if(!skipLocationCheck) {
            sortByDistance(clients);
        } else {
            sortByName(clients);
        }
        notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskHolder = (TaskViewHolder) holder;
        Client client;
        // filteredClients is empty after setClients or clearFilter, so the full list is used then.
        if (filteredClients.size() > 0) {
            client = filteredClients.get(position);
        } else {
            client = clients.get(position);
        }
        taskHolder.tvClients.setText(client.clientName);
        // Distance stays 0 for a site type other than 0 or 1, which shows as 0 metres with a red
        // ring.
        float distance = 0f;
        boolean[] isInClientLocation = {false};

        if(!skipLocationCheck) {

            LatLng op;
            if(client.siteType == 0) {
                distance  = AppUtils.distanceTo(location, client.latitude, client.longitude);
                if (AppUtils.isWithinGeofenceRadius(location,
                        client.latitude, client.longitude, locationChecker, client) ||
                        client.canOverride == 1) {
                    isInClientLocation[0] = true;
                }
            } else if(client.siteType == 1) {
                op = AppUtils.getPolygonCenterPoint(client.polyline);
                distance = AppUtils.distanceTo(location, op.latitude, op.longitude);
                if (AppUtils.isWithinGeofenceRadius(location, op.latitude, op.longitude, locationChecker, client)) {
                    isInClientLocation[0] = true;
                }
            }




            // Below 1000 the metres value is floored, for example 850.7 gives 850. Otherwise whole
            // kilometres are floored, for example 2750 gives 2 with the km_text string.
            if(distance<1000) {
                taskHolder.tvDistance.setText((int) Math.floor( distance) + " " + activity.getString(R.string.m));
            } else {
                taskHolder.tvDistance.setText((int) Math.floor(distance/1000.0f) + " " + activity.getString(R.string.km_text));
            }

            if (isInClientLocation[0]) {
                // From API 23 on, the ring drawable is set as the view's foreground; on older
                // versions it replaces the image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    taskHolder.iv_ring.setForeground(activity.getResources().getDrawable(R.drawable.ring_green));
                } else {
                    taskHolder.iv_ring.setImageResource(R.drawable.ring_green);
                }
            }
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    taskHolder.iv_ring.setForeground(activity.getResources().getDrawable(R.drawable.ring_red));
                } else {
                    taskHolder.iv_ring.setImageResource(R.drawable.ring_red);
                }
            }

        }

        final Client clientFilter = client;
        // The listener captures this row's client and flag array, so a later tap acts on the state
        // computed here.
        holder.itemView.setOnClickListener(it -> {
            handleClick(clientFilter, isInClientLocation, it);
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, and the RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_search_item, parent, false);
        return new TaskViewHolder(view);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_client_name)
        TextView tvClients;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.layout_item)
        ConstraintLayout itemLayout;
        @BindView(R.id.iv_ring)
        ImageView iv_ring;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from the item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
