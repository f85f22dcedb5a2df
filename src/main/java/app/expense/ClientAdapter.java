/*
 * Shows clients in a RecyclerView, one row each, with a name, a real or masked address, a
 * duplicate tag, a photo and an expandable card of custom fields. Four lists hold the state:
 * clients is the full set, sorted by distance from the stored point or by name; searchResults is
 * the outcome of the current selection from filterAll; filteredClients is the outcome of a text
 * search that filterDisplayed runs inside searchResults; displayedClients is what the adapter
 * binds and counts. Searches run as view model Tasks and end in onSearchResult or onFilterResult,
 * which report LOADING, COMPLETED or FAILED through stateCallback. After a successful search or
 * reset, COMPLETED comes from scrollToTop, which is posted to the main handler and needs the
 * adapter attached to a RecyclerView first.
 */
package app.expense;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;

import belrara.viewmodel.ClientViewModel;

import app.binding.ClientsListBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import listeners.AdapterCallbacks;
import listeners.ClientClickListener;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientBottomSheetFragment;

import com.bumptech.glide.request.RequestOptions;

import app.clienttask.ClientCentricTaskAdapter;

import app.util.ListDiffCallback;
import app.util.SensephonePreferences;
import app.util.AppUtils;

import resources.compat.ResourceCompatHelper;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientViewHolder> {

    /**
     * Set in onAttachedToRecyclerView; scrollToTop reads its layout manager, so it must be set
     * before any posted scroll runs.
     */
    private RecyclerView recyclerView;

    /**
     * Keeps the row's binding, with the name and address views also held in their own fields for
     * onBindViewHolder.
     */
    public static class ClientViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowLayout;
        LinearLayout headerLayout;
        LinearLayout detailsLayout;

        TextView nameText;
        TextView addressText;

        ClientsListBinding binding;

        public ClientViewHolder(ClientsListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            rowLayout = binding.ivLocation;
            headerLayout = binding.ivWhatsapp;
            detailsLayout = binding.ivCall;
            nameText = binding.tvBusinessName;
            addressText = binding.clientAddress;
        }
    }

    /**
     * Chooses the comparator setClients uses: true sorts by name, false by distance. sortByName
     * and sortByDistance set it, and updateLocation ignores new positions while it is true.
     */
    private boolean sortedByName = false;

    /**
     * The full client list, replaced by setClients and sorted in place there; filterAll and
     * resetList start from it.
     */
    private List<Client> clients = new ArrayList<>();

    /**
     * Filtered text list
     */
    private final List<Client> filteredClients = new ArrayList<>();

    /**
     * search result on which user are searching
     */
    private final List<Client> searchResults = new ArrayList<>();

    /**
     * Current displayed list
     */
    private List<Client> displayedClients = new ArrayList<>();
    /**
     * Reference point for distance sorting, set by the constructor and changed by updateLocation.
     */
    private double latitude;
    private double longitude;
    private final AdapterCallbacks sortListener;
    private final ClientClickListener clickListener;
    final Drawable placeholderDrawable;

    final Drawable arrowDownDrawable;
    final Drawable arrowUpDrawable;

    /**
     * Handler on the main looper; work posted here, such as expansion resets and the scroll to
     * top, runs in post order after the current main-thread work.
     */
    final Handler mainHandler;
    /**
     * Built once, so every Glide load shows placeholderDrawable while loading and when a load
     * fails.
     */
    final RequestOptions imageRequestOptions;

    SensephonePreferences clientLookup;

    private final ClientViewModel repository;

    private final Activity context;
    HashMap<String, CustomFieldViewType> customFieldTypes;

    /**
     * Its create method supplies the CustomFieldsAdapter for a client; wherever it returns null,
     * that client's fields are skipped.
     */
    final ClientFactory expandedCache;

    private final float[] scratchArray = new float[1];

    ClientCentricTaskAdapter.LoadStateListener stateCallback;

    /**
     * When true, rows show the masked_address string in place of the address, except for clients
     * whose employeeID is -2.
     */
    boolean maskAddresses;

    /**
     * Loads the placeholder and arrow drawables once so that every bind reuses them; the latitude
     * and longitude passed here are the first reference point for distance sorting.
     */
    public ClientAdapter(Activity context, double latitude, double longitude, AdapterCallbacks sortListener,
                         ClientClickListener clickListener, SensephonePreferences clientLookup,
                         ClientViewModel repository, HashMap<String, CustomFieldViewType> typeHashMap,
                         ClientBottomSheetFragment.LoadStateListener stateCallback, ClientFactory expandedCache, boolean maskAddresses) {

        this.context                = context;
        this.placeholderDrawable    = ContextCompat.getDrawable(context, R.drawable.ic_skeleton_iv);
        this.arrowDownDrawable      = ResourceCompatHelper.getDrawable(context, R.drawable.ic_down_arrow_small);
        this.arrowUpDrawable        = ResourceCompatHelper.getDrawable(context, R.drawable.ic_up_arrow_small);

        this.imageRequestOptions    = new RequestOptions()
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable);

        this.latitude               = latitude;
        this.longitude              = longitude;
        this.sortListener           = sortListener;
        this.clickListener          = clickListener;
        this.clientLookup           = clientLookup;
        this.repository             = repository;
        this.customFieldTypes       = typeHashMap;

        this.stateCallback          = stateCallback;
        this.mainHandler            = new Handler(Looper.getMainLooper());
        this.expandedCache          = expandedCache;

        this.maskAddresses          = maskAddresses;

    }

    /**
     * Updates the adapter with a new batch of client data on screen.
     * The list is sorted by name or by distance, depending on the current order,
     * and is shown in full for "All" or filtered by the selection otherwise.
     * @param initialData The new list of clients to use
     * @param animate Whether to notify a range change instead of a full refresh
     * @param currentSelection The current filter selection, "All" for no filter
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setClients(List<Client> initialData, boolean animate, String currentSelection) {
        // initialData is kept by reference and sorted in place, so the caller's list is reordered
        // and must be mutable, or Collections.sort throws UnsupportedOperationException.
        this.clients = initialData;
        // Row count before this update; the animate step below sizes its notifications against it.
        int oldSize = displayedClients.size();
        if(sortedByName) sortByName();
        else sortByDistance();

        // Objects.equals sends a null selection to filterAll instead of throwing.
        if (Objects.equals(currentSelection, "All")) {

            displayedClients.clear();
            displayedClients.addAll(clients);

            searchResults.clear();
            searchResults.addAll(clients);

            if (!animate) {
                notifyDataSetChanged();
            }
        } else {
            // Runs the selection as a Task; displayedClients changes later in onSearchResult,
            // which dispatches its own DiffUtil updates.
            filterAll(currentSelection);
        }

        // Example: 5 rows before and 8 after give rows 5 to 7 as inserted and rows 0 to 4 as
        // changed; 8 before and 5 after give 3 rows removed from position 5 and rows 0 to 4
        // changed.
        if (animate) {
            // When animate is true, the "All" path makes these the only notifications: the rows
            // added or removed at the end, and a change of the rows the old and new lists share.
            if (displayedClients.size() < oldSize) notifyItemRangeRemoved(displayedClients.size(), oldSize - displayedClients.size());
            else if (displayedClients.size() > oldSize) notifyItemRangeInserted(oldSize, displayedClients.size() - oldSize);
            notifyItemRangeChanged(0, Math.min(oldSize, displayedClients.size()));
        }
    }

    /**
     * Stores the new location, only while the list is sorted by distance.
     * @param location provide updated location
     */
    public void updateLocation(Location location) {
        // Null locations, and any update while sorted by name, are dropped. The new point does not
        // reorder the current list; it is used by the next sortByDistance, which setClients runs.
        if(sortedByName || location == null) return;
        if(latitude != location.getLatitude() || longitude != location.getLongitude()) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Static Compare method to compare two Client by name.
     * @param client1 provide first client
     * @param client2 provide second client
     * @return position int value of compared client
     */
    private static int compareByName(Client client1, Client client2) {
        // Case-insensitive, so "alpha" and "Alpha" compare equal and, because Collections.sort is
        // stable, keep their incoming order; a null clientName throws NullPointerException.
        return client1.clientName.compareToIgnoreCase(client2.clientName);
    }

    /**
     * Compare method to compare two Client coordinates with the current location to sort the list
     * @param obj1 provide first client
     * @param obj2 provide second client
     * @return position int value of compared client
     */
    private int compareByDistance(Client obj1, Client obj2) {
        float[] scratchArray = new float[1];
        // Location.distanceBetween writes the distance in meters into element 0; the same array
        // serves the second client once the first value is copied out.
        Location.distanceBetween(obj1.latitude, obj1.longitude, latitude, longitude, scratchArray);
        float o1Distance = scratchArray[0];

        Location.distanceBetween(obj2.latitude, obj2.longitude, latitude, longitude, scratchArray);
        float o2Distance = scratchArray[0];

        // Ascending, so nearer clients come first: a client 300 m away sorts before one 1200 m
        // away.
        return Float.compare(o1Distance, o2Distance);
    }

    /**
     * Sort the list on the basis of its Name
     */
    @SuppressLint("NotifyDataSetChanged")
    private void sortByName() {
        sortedByName = true;
        Collections.sort(clients, ClientAdapter::compareByName);
    }

    /**
     * Sort the list on the basis of its coordinates
     */
    @SuppressLint("NotifyDataSetChanged")
    private void sortByDistance() {
        sortedByName = false;
        Collections.sort(clients, this::compareByDistance);
    }

    /**
     * Collapses every client and clears the search state of its custom fields
     */
    private void collapseAll(List<Client> lst) {
        // Run before a new search or reset, so no client stays expanded and no custom-field
        // adapter keeps results from an earlier search.
        for (Client c : lst) {
            c.isExpanded = false;
            CustomFieldsAdapter fa = expandedCache.create(c);
            if (fa != null) fa.clearSearchResults();
        }
    }

    /**
     * Applies a selection to the full list. An empty list reports COMPLETED at once and leaves the
     * rows as they are; otherwise it reports LOADING, collapses every client and hands clients to
     * the view model.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterAll(String _search) {
        if (clients.size() == 0) {
            stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
            return;
        }
        stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        collapseAll(clients);

        // addOnCompleteListener without an executor runs onSearchResult on the main thread, where
        // the adapter's lists and notifications may be changed.
        repository.filterClients(_search, clients).addOnCompleteListener(this::onSearchResult);
    }

    /**
     * Text search inside searchResults, the current selection, with customFieldTypes passed to the
     * view model; onFilterResult takes the outcome on the main thread.
     */
    public void filterDisplayed(String _search) {
        if (clients.size() == 0) {
            stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
            return;
        }
        stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        collapseAll(searchResults);

        repository.searchClientsAsync(_search, searchResults, customFieldTypes).addOnCompleteListener(this::onFilterResult);
    }

    /**
     * The parameter shadows the clients field; here it is the finished search Task.
     */
    private void onFilterResult(Task<List<Client>> clients) {
        // getResult is read only on success, because it throws on a failed Task.
        List<Client> result = clients.isSuccessful() ? clients.getResult() : null;
        filteredClients.clear();
        if (clients.isSuccessful()) {
            AppUtils.hideKeyboard(context);

            if (result != null) {
                filteredClients.addAll(result);
                // Expand every match so its custom fields are shown
                for (Client c : filteredClients) {
                    c.isExpanded = true;
                    CustomFieldsAdapter fa = expandedCache.create(c);
                    // The third argument true marks this as a search pass; setItemExpanded and
                    // setListExpanded pass false.
                    if (fa != null) fa.applyVisibilityFilter(View.VISIBLE, true, /*search=*/true);
                }
                displayedClients.clear();
                displayedClients.addAll(filteredClients);
                // Full refresh, since every row's expansion may have changed; scheduleScrollToTop
                // then reports COMPLETED.
                notifyDataSetChanged();
                scheduleScrollToTop();
            } else {
                // A success with no result ends loading but leaves the rows on screen unchanged,
                // while filteredClients is already empty.
                stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
            }
        } else {
            // Both branches report FAILED; only the one with an exception logs its message.
            if (clients.getException() != null) {
                Log.d("ClientFragmentRVadapter", "filter: " + clients.getException().getMessage());
                stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
            } else {
                stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
            }
        }
    }

    /**
     * Undoes a text search and shows searchResults again, with every client in it collapsed and
     * its fields hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void restoreFilteredList() {
        stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        collapseAll(searchResults);
        // Posted before scheduleScrollToTop on the same handler, so the fields are hidden before
        // the scroll reports COMPLETED.
        postListExpansion(searchResults, View.GONE, false);


        filteredClients.clear();
        displayedClients.clear();
        displayedClients.addAll(searchResults);

        notifyDataSetChanged();

        AppUtils.hideKeyboard(context);
        scheduleScrollToTop();
    }

    /**
     * Drops both the selection and the text search: searchResults and displayedClients become
     * copies of clients, with every client collapsed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void resetList() {
        stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.LOADING);
        collapseAll(clients);

        postListExpansion(clients, View.GONE, false);

        filteredClients.clear();
        searchResults.clear();
        searchResults.addAll(clients);

        displayedClients.clear();
        displayedClients.addAll(clients);

        notifyDataSetChanged();
        scheduleScrollToTop();
        AppUtils.hideKeyboard(context);

    }

    public void scheduleScrollToTop() {
        // Posted so that it runs after the current main-thread work, which includes the notify
        // calls made just before.
        mainHandler.post(this::scrollToTop);
    }

    private void scrollToTop() {
        // Needs a LinearLayoutManager or a subclass of it; a null recyclerView throws
        // NullPointerException.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            lm.scrollToPositionWithOffset(0, 0);
        }
        // COMPLETED is reported even when no layout manager is set.
        stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.COMPLETED);
    }

    private void onSearchResult(Task<List<Client>> clients) {
        // Copy of the rows on screen, taken before any list is cleared; it is the old side of the
        // DiffUtil comparison.
        ArrayList<Client> oldItems = new ArrayList<>(displayedClients);
        filteredClients.clear();
        searchResults.clear();

        List<Client> result = clients.isSuccessful() ? clients.getResult() : null;
        if (clients.isSuccessful() && result != null) {
            filteredClients.addAll(result);

            // Posted, so the collapse and hidden fields are applied on the main thread after this
            // listener returns.
            postListExpansion(filteredClients, View.GONE, false);

            searchResults.addAll(filteredClients);
            // The diff is computed before displayedClients changes, and displayedClients is
            // refilled before dispatchUpdatesTo, so the item count seen after the dispatched
            // notifications matches the new list.
            DiffUtil.Callback callback = new ListDiffCallback<>(oldItems, filteredClients);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);

            displayedClients.clear();
            displayedClients.addAll(filteredClients);

            diffResult.dispatchUpdatesTo(this);
            scheduleScrollToTop();
        } else if (clients.getException() != null) {
            stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);
            Log.d("ClientFragmentRVadapter", "setListFilter: " + clients.getException().getMessage());
        } else stateCallback.onLoadStateChanged(ClientCentricTaskAdapter.LoadState.FAILED);

    }

    /**
     * Defers setListExpanded to the main handler, behind any work already posted there.
     */
    void postListExpansion(List<Client> list, int visibility, boolean isSearch) {
        mainHandler.post(() -> setListExpanded(list, isSearch, visibility));
    }

    private void setListExpanded(List<Client> list, boolean isSearch, int visibility) {
        for (Client c : list) {
            // isExpanded follows isSearch; every caller in this class passes false, so this
            // collapses each client.
            c.isExpanded = isSearch;
            CustomFieldsAdapter fa = expandedCache.create(c);
            if (fa != null) fa.applyVisibilityFilter(visibility, isSearch, false);
        }
    }

    /** Shows or hides the custom fields of the client at the given position */
    public void setItemExpanded(int position, int visible) {
        // position indexes displayedClients and must be in range; toggleExpanded screens out
        // NO_POSITION first.
        Client clickedClient = displayedClients.get(position);
        CustomFieldsAdapter fa = expandedCache.create(clickedClient);
        // The second argument is true only when the fields are being shown.
        if (fa != null) fa.applyVisibilityFilter(visible, visible == View.VISIBLE, /*search=*/false);

    }

    @Override
    public int getItemCount() {
        return displayedClients.size();
    }

    private void onClientClicked(Client client, View v) {
        // The clicked view is not used; only the client bound to the row is passed on.
        clickListener.onClientClick(client);
    }

    private void onHeaderClicked(ClientViewHolder holder, Client client, View v) {
        // The position is read at click time, because the holder may have moved since it was
        // bound; it can be NO_POSITION if the item was removed.
        // toggleExpanded then ignores the click.
        int pos = holder.getAbsoluteAdapterPosition();
        toggleExpanded(pos, holder, client);
    }

    private void onArrowClicked(ClientViewHolder holder, Client client, View v) {
        // As in onHeaderClicked, the position is read at click time so that a moved row toggles
        // the right client.
        int pos = holder.getAbsoluteAdapterPosition();
        toggleExpanded(pos, holder, client);
    }

    private static void forwardListClick(ClientViewHolder holder, View v) {
        // Taps on the custom-field list go through the arrow, so they take the arrow's path
        // whenever the arrow has a listener.
        holder.binding.dropDownIv.performClick();
    }

    private static void forwardCardClick(ClientViewHolder holder, View v) {
        // Taps on the custom-field card are routed the same way as taps on its list.
        holder.binding.dropDownIv.performClick();
    }

    private void toggleExpanded(int pos, ClientViewHolder holder, Client client) {
        if (pos == RecyclerView.NO_POSITION) return;
        // The arrow icon and field visibility flip together; isExpanded is updated last, after
        // setItemExpanded.
        if(client.isExpanded) {
            holder.binding.dropDownIv.setImageDrawable(arrowDownDrawable);
            setItemExpanded(pos, View.GONE);
            client.isExpanded = false;
        } else {
            holder.binding.dropDownIv.setImageDrawable(arrowUpDrawable);
            setItemExpanded(pos, View.VISIBLE);
            client.isExpanded = true;
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, int position) {

        // Captured for the click lambdas below, so each keeps the client from this binding until
        // the row is rebound.
        final Client client = displayedClients.get(position);

        holder.nameText.setText(client.clientName);

        // Clients with employeeID -2 show their address even when maskAddresses is set.
        if(client.employeeID == -2){
            holder.addressText.setText(client.address);
        } else {
            if (maskAddresses) {
                // setText with an int loads that string resource.
                holder.addressText.setText((R.string.masked_address));
            } else {
                holder.addressText.setText(client.address);
            }
        }

        // Both states are set, so a recycled row never keeps another client's duplicate tag.
        if (!client.isDuplicate) holder.binding.duplicateTv.setVisibility(View.GONE);
        else holder.binding.duplicateTv.setVisibility(View.VISIBLE);

        // A click on the row hands the client to the click listener.
        holder.itemView.setOnClickListener(v -> onClientClicked(client, v));

        // The card appears only when the client is expanded, expandedCache exists, it returns an
        // adapter and that adapter has at least one field; every other case hides it.
        if (client.isExpanded) {
            if (expandedCache != null) {
                CustomFieldsAdapter fa = expandedCache.create(client);
                if (fa != null) {
                    if (fa.getFields() == null || fa.getFields().isEmpty()) {
                        holder.binding.cardViewCustomFields.setVisibility(View.GONE);
                    } else {
                        holder.binding.cardViewCustomFields.setVisibility(View.VISIBLE);
                        // Nested scrolling is off so the inner list moves with the outer one; a
                        // new layout manager is attached on every bind.
                        holder.binding.recyclerView.setNestedScrollingEnabled(false);
                        LinearLayoutManager lm = new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
                        holder.binding.recyclerView.setLayoutManager(lm);
                        holder.binding.recyclerView.setAdapter(fa);

                        // The expand arrow and its click handlers are wired only when there are
                        // more than two fields; at two or fewer no arrow is shown, and the arrow's
                        // listener from an earlier binding is dropped, so the card's and the inner
                        // list's forwarded clicks do nothing.
                        if (fa.getFields().size() > 2) {
                            holder.binding.dropDownIv.setVisibility(View.VISIBLE);
                            fa.setItemClickListener(v -> onHeaderClicked(holder, client, v));
                            holder.binding.dropDownIv.setOnClickListener(v -> onArrowClicked(holder, client, v));
                            holder.binding.cardViewCustomFields.setOnClickListener(v -> forwardCardClick(holder, v));
                            holder.binding.recyclerView.setOnClickListener(v -> forwardListClick(holder, v));
                        } else {
                            holder.binding.dropDownIv.setVisibility(View.GONE);
                            holder.binding.dropDownIv.setOnClickListener(null);
                        }
                    }
                } else holder.binding.cardViewCustomFields.setVisibility(View.GONE);
            } else holder.binding.cardViewCustomFields.setVisibility(View.GONE);
        } else holder.binding.cardViewCustomFields.setVisibility(View.GONE);

        // Use Glide to load the image
        if (client.photoPath != null){
            // A local photo is tried first: an existing file loads through FileProvider, and a
            // missing file falls back to a remote image keyed by companyID and clientID.
            File photoFile = new File(client.photoPath);
            if(photoFile.exists()) {
                try {
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths; the catch then loads the File directly.
                    Uri photoUri = FileProvider.getUriForFile(context, "fenbevia.co.in.sensephone.provider", photoFile);

                    Glide.with(context)
                            .load(photoUri)
                            .apply(imageRequestOptions)
                            .into(holder.binding.ivClientImage);
                } catch (IllegalArgumentException e) {
                    // Fallback: Load directly from File if FileProvider fails
                    Glide.with(context)
                            .load(photoFile)
                            .apply(imageRequestOptions)
                            .into(holder.binding.ivClientImage);
                }
            } else {

                // The last two path segments are companyID and then clientID plus ".jpg"; for
                // example, company 12 and client 345 end in "12/345.jpg".
                String url = "https://s3.ap-south-1.amazonaws.com/upload.photos.example/clientPhotos/" + client.companyID + "/" + client.clientID + ".jpg";

                // Load from S3
                Glide.with(context)
                        .load(url).apply(imageRequestOptions)
                        .into(holder.binding.ivClientImage);
            }
        }
        else {
            // Without a photoPath the placeholder goes through Glide as well, which also replaces
            // any load still pending for this recycled view.
            Glide.with(context).load(placeholderDrawable).into(holder.binding.ivClientImage);
        }

    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        ClientsListBinding binding = ClientsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClientViewHolder(binding);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
    }

}
