/*
 * Search screen that filters tasks passed in the intent, and optionally clients, as the user
 * types, and looks up places through a presenter on request. Three sections share one sectioned
 * adapter. Each filters into its own visibleItems list, after which the activity calls
 * notifyDataSetChanged. Place lookups begin only after the search-places button is pressed; it
 * appears once the query passes two characters. From then on each change schedules a delayed
 * lookup that the next keystroke or onPause cancels. Results arrive later through showPlaces while
 * the presenter is attached, between onResume and onPause. Any picked result goes back with result
 * code 1790 and the screen closes without animation.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.permission.LocationPermissionActivity;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.presenter.GooglePlacesView;
import app.presenter.GooglePlacesPresenter;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.Task;
import network.PlacesDataSource;

public class SmartSearchActivity extends LocationPermissionActivity implements GooglePlacesView {

    @BindView(R.id.smart_search_view)
    SearchView searchView;
    @BindView(R.id.rv_smart_search)
    RecyclerView rvSmartSearch;
    @BindView(R.id.bt_search_places)
    TextView btSearchPlaces;
    /**
     * Only read when local data is enabled, to observe clients.
     */
    TaskRepository database;
    /**
     * Must be present in the intent: filterTasks iterates it without a null check.
     */
    List<Task> tasks;
    TaskSection taskSection;
    ClientSection clientSection;
    PlaceSection placeSection;
    /**
     * Created during field initialisation on the main thread, so delayed lookups run there too.
     */
    Handler handler = new Handler();
    private Unbinder unbinder;
    private GooglePlacesPresenter placesApi;
    private Location lastLocation;
    private sections.SectionedAdapter adapter;
    /**
     * Once set it stays true for the activity's life. It enables delayed lookups and keeps the
     * button hidden.
     */
    private boolean placeButtonPressed;
    /**
     * True when clients come from the local database rather than from settings.
     */
    private boolean clientSearchEnabled;
    private FirebaseAnalytics analytics;
    /**
     * The most recently scheduled lookup, kept so it can be cancelled.
     */
    Runnable pendingLookup;
    /**
     * Runs after the delay, with the query captured when it was scheduled.
     */
    private void runPlaceLookup(String query, Bundle bundle) {
        placeSection.filterPlaces(query);
        analytics.logEvent("place_lookup_event", bundle);
        btSearchPlaces.setVisibility(View.GONE);
    }

    /**
     * Called by the database observer; the section is appended after any task section already
     * added.
     */
    private void addClientSection(List clients) {
        clientSection = new ClientSection((List<Client>) clients);
        adapter.addSection(clientSection);
    }

    /**
     * Rebuilds the sections with places first, then tasks, then clients if any. It then looks up
     * the current query at once, without the delay.
     */
    private void onPlaceButtonClicked(Bundle bundle, final View view) {
        analytics.logEvent("place_lookup_event", bundle);
        placeButtonPressed = true;
        btSearchPlaces.setVisibility(View.GONE);
        adapter.removeAllSections();
        adapter.addSection(placeSection);
        adapter.addSection(taskSection);
        if (clientSection != null) {
            adapter.addSection(clientSection);
        }
        placeSection.filterPlaces(searchView.getQuery().toString());
    }

    @Override
    public void showPlaces(GooglePlacesResponse googlePlacesResponse) {
        // A new list is assigned rather than filling the shared filtered list, so reset and the
        // other sections' buffers are unaffected.
        placeSection.visibleItems = new ArrayList<>(googlePlacesResponse.predictions.size());
        placeSection.visibleItems.addAll(googlePlacesResponse.predictions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        AppUtils.showMessage(this, getString(R.string.error_with_error_msg) + error, false);
    }

    /**
     * Tasks and clients are filtered synchronously; only the place lookup is deferred.
     */
    public void onQueryChanged(String query, Bundle bundle) {
        // Place lookups are delayed by a second so that fast typing triggers only one request
        if (placeButtonPressed) {
            pendingLookup = () -> runPlaceLookup(query, bundle);
            handler.postDelayed(pendingLookup, 1000);
        }
        taskSection.filterTasks(query);
        // clientSection is null when clients are disabled or not yet loaded.
        if (clientSection != null) {
            clientSection.filterClients(query);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_search);
        unbinder = ButterKnife.bind(this);
        placesApi = new GooglePlacesPresenter(new PlacesDataSource());
        adapter = new sections.SectionedAdapter();
        LinearLayoutManager smartSearchLayoutManager = new LinearLayoutManager(this);
        rvSmartSearch.setLayoutManager(smartSearchLayoutManager);
        rvSmartSearch.setAdapter(adapter);
        Intent intent = getIntent();
        tasks = (List<Task>) intent.getSerializableExtra("TaskList");
        lastLocation = intent.getParcelableExtra("location");

        // settings comes from the base activity and must be set before this point.
        clientSearchEnabled = AppUtils.isLocalDataEnabled(settings);

        ((ApplicationClass)getApplication())
            .getAppComponent()
            .inject(this);

        // Clients come either from the database as observed data, added when it arrives, or at
        // once from the "clients" list in settings.
        if (AppUtils.isClientsEnabled(settings)) {
            if (clientSearchEnabled)
                database.getClients().observe(this, clients -> addClientSection(clients));
            else {
                ArrayList<Client> clients = new ArrayList<>(AppUtils.getClientList(settings, "clients"));
                clientSection = new ClientSection((List<Client>) clients);
            }
        }

        taskSection = new TaskSection(tasks);
        // Places have no local items; results come only from showPlaces.
        placeSection = new PlaceSection(null);

        if (AppUtils.isTasksEnabled(settings)) {
            adapter.addSection(taskSection);
        }

        // When clients come from the local database, clientSection is still null here; it is
        // added once they arrive.
        if (AppUtils.isClientsEnabled(settings) && clientSection != null) {
            adapter.addSection(clientSection);
        }

        analytics = FirebaseAnalytics.getInstance(this);

        // One bundle is reused for every analytics event; user_id is -1 when no user is stored.
        final Bundle lookupBundle = new Bundle();
        lookupBundle.putInt("user_id", settings.getInt("user", -1));
        lookupBundle.putString("place_lookup_from", "SmartSearchActivity");

        btSearchPlaces.setOnClickListener(view -> onPlaceButtonClicked(lookupBundle, view));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Cancelling first means only the last change within the delay window reaches
                // runPlaceLookup.
                if (handler != null && pendingLookup != null) {
                    handler.removeCallbacks(pendingLookup);
                }
                if (newText.length() > 0) {
                    onQueryChanged(newText, lookupBundle);
                    // Example: the button appears at the third character ("caf") if places were
                    // not already requested and navigation is enabled.
                    if (newText.length() > 2 && !placeButtonPressed && AppUtils.isTasksNavigationEnabled(settings)) {
                        btSearchPlaces.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text clears every section and hides the place button.
                    clearResults();
                    btSearchPlaces.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching keeps place results from reaching a paused screen; a pending lookup is dropped
        // for the same reason.
        placesApi.detachView();
        if(handler!=null && pendingLookup!=null){
            handler.removeCallbacks(pendingLookup);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        placesApi.attachView(this);
    }

    /**
     * Each section gets fresh empty lists, then the whole list is redrawn.
     */
    public void clearResults() {
        taskSection.reset();
        if (clientSection != null) {
            clientSection.reset();
        }
        placeSection.reset();
        adapter.notifyDataSetChanged();
    }

    /**
     * Base for the three sections. items is the source list, filtered is a reusable buffer, and
     * visibleItems is what is displayed. It points at filtered, or at a list from showPlaces or
     * filterPlaces. Every item row uses PlaceViewHolder, and the header shows the section type's
     * value.
     */
    abstract class SectionAdapter<T> extends sections.Section {
        List<T> items;
        List<T> visibleItems;
        List<T> filtered = new ArrayList<>();
        AppUtils.EntityType sectionType;

        public SectionAdapter(List<T> items, AppUtils.EntityType sectionType) {
            super(sections.SectionParameters.builder()
                .itemResourceId(R.layout.item_smart_search_section_item)
                .headerResourceId(R.layout.item_smart_search_section_header)
                .build());
            this.items = items;
            this.visibleItems = filtered;
            this.sectionType = sectionType;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.typeLabel.setText(sectionType.getValue());
        }

        /**
         * New lists replace the old ones rather than clearing them.
         */
        public void reset() {
            filtered = new ArrayList<>();
            visibleItems = filtered;
        }

        @Override
        public int getItemsTotal() {
            return visibleItems == null ? 0 : visibleItems.size();
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(View view) {
            return new PlaceViewHolder(view);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeLabel;
        private final ImageView mapButton;

        HeaderViewHolder(View view) {
            super(view);
            typeLabel = (TextView) view.findViewById(R.id.tv_type);
            mapButton = (ImageView) view.findViewById(R.id.iv_open_in_map);
        }

    }

    private class PlaceViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final ConstraintLayout container;

        PlaceViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_item);
            container = (ConstraintLayout) view.findViewById(R.id.layout_item);
        }
    }

    public class ClientSection extends SectionAdapter<Client> {


        ClientSection(List<Client> clients) {
            super(clients, AppUtils.EntityType.CLIENT);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
            PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            final Client client = visibleItems.get(i);

            placeViewHolder.label.setText(client.getTitle());
            placeViewHolder.container.setOnClickListener(view -> onClientClicked(client, view));
        }

        private void onClientClicked(Client client, View view) {
            Intent intent = new Intent();
            intent.putExtra("Client", client);
            setResult(1790, intent);
            finish();
            overridePendingTransition(0, 0);
        }

        /**
         * Case-insensitive substring match on clientName; null names are skipped, and a null
         * source list yields no rows.
         */
        public void filterClients(String query) {
            query = query.toLowerCase();
            filtered.clear();
            if(items!=null) {
                for (int i = 0; i < items.size(); i++) {
                    Client client = items.get(i);
                    if (client.clientName != null && client.clientName.toLowerCase().contains(query)) {
                        filtered.add(client);
                    }
                }
            }
            visibleItems = filtered;
        }
    }

    public class PlaceSection extends SectionAdapter<Place> {
        boolean lookupInProgress = false;

        PlaceSection(List<Place> places) {
            super(places, AppUtils.EntityType.PLACE);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
            PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            final Place place = visibleItems.get(i);

            placeViewHolder.label.setText(place.description);
            placeViewHolder.container.setOnClickListener(view -> onPlaceClicked(place, view));
        }

        private void onPlaceClicked(Place place, View view) {
            Intent intent = new Intent();
            intent.putExtra("Place", place);
            setResult(1790, intent);
            finish();
            overridePendingTransition(0, 0);
        }

        /**
         * Queries of two characters or fewer clear the results, e.g. "ca" clears and "caf"
         * triggers a search. Longer queries refresh the location and send a search whose results
         * arrive later through showPlaces. Without a location, GPS status is shown instead.
         */
        public void filterPlaces(String query) {
            if (query.length() > 2) {
                lastLocation = getLastLocation();
                if (lastLocation != null) {
                    lookupInProgress = true;
                    placesApi.searchPlaces("YOUR_PLACES_API_KEY", query, lastLocation, "5000");
                } else {
                    AppUtils.checkGpsAndShowStatus(SmartSearchActivity.this);
                }
            } else {
                visibleItems = new ArrayList<Place>();
            }
        }
    }


    public class TaskSection extends SectionAdapter<Task> {

        TaskSection(List<Task> tasks) {
            super(tasks, AppUtils.EntityType.TASK);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {

            PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            final Task task = visibleItems.get(i);

            placeViewHolder.label.setText(task.taskDescription);
            placeViewHolder.container.setOnClickListener(view -> onTaskClicked(task, view));
        }

        private void onTaskClicked(Task task, View view) {
            Intent intent = new Intent();
            intent.putExtra("Task", task);
            setResult(1790, intent);
            finish();
            overridePendingTransition(0, 0);
        }

        /**
         * A task matches on its address, unless the address is the "Fetching address" placeholder
         * text, or else on its description. The else-if adds each task at most once. Example:
         * "MAIN" becomes "main" and matches the address "12 Main St".
         */
        public void filterTasks(String query) {
            query = query.toLowerCase();
            filtered.clear();

            for (int i = 0; i < items.size(); i++) {
                Task task = items.get(i);
                if (task.taskAddress != null && !task.taskAddress.equals("Fetching address..(needs internet)") && task.taskAddress.toLowerCase().contains(query)) {
                    filtered.add(task);
                } else if (task.taskDescription != null && task.taskDescription.toLowerCase().contains(query)) {
                    filtered.add(task);
                }
            }

            visibleItems = filtered;
        }
    }
}
