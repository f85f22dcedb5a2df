/*
 * Lets the user search tasks, converted auto-attendance entries, clients and nearby places, and
 * returns the chosen item with result code 1790 under the extra "Task", "Place" or "Client".
 * onCreate uses the intent and settings to choose the sections. When no task list was passed and
 * clients are enabled, clients come from the repository's live data; otherwise it builds a task
 * section and a place section, and the place section is added only when the places button is
 * tapped. Each query change filters tasks and clients in memory and, once lookup has started,
 * schedules a place search one second later; the presenter delivers its results to showPlaces. The
 * pending search is cancelled on every new keystroke and on pause, and the presenter is attached
 * only between onResume and onPause.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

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

import com.google.firebase.analytics.FirebaseAnalytics;

import app.binding.NewSmartSearchBinding;
import app.permission.LocationPermissionActivity;
import network.PlacesDataSource;
import app.presenter.GooglePlacesPresenter;
import app.presenter.GooglePlacesView;
import app.sync.ClientDataRepository;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AutoAttendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.Place;
import fenbevia.co.in.sensephone.model.Task;

/**
 * Smart search component
 * This displays tasks, places and clients
 */

public class SmartSearchActivityV2 extends LocationPermissionActivity implements GooglePlacesView {

    NewSmartSearchBinding binding;

    /**
     * Read only in onCreate, after the injection call that has to fill it.
     */
    ClientDataRepository clientRepository;
    //RecyclerView and adapter responsible for displaying the results(tasks and/or places)
    sections.SectionedAdapter adapter;
    /**
     * Non-null only when onCreate takes the task branch, and placeAdapter is created at the same
     * time. That is why code that checks taskAdapter also uses placeAdapter.
     */
    TaskListAdapter taskAdapter;
    PlaceListAdapter placeAdapter;
    /**
     * Null until getClients delivers a list; later deliveries replace its source list.
     */
    ClientListAdapter clientAdapter;
    //The tasks which needs to be displayed
    List<Task> tasks;
    /**
     * Entries passed by the caller; onCreate turns them into Task objects when tasks are enabled.
     */
    List<AutoAttendance> autoAttendances;
    Handler handler = new Handler();
    /**
     * The latest delayed place search. filterResults replaces it, and it is removed before each
     * query change and on pause.
     */
    Runnable pendingSearch;
    private GooglePlacesPresenter presenter;
    private FirebaseAnalytics analytics;
    /**
     * Starts as the "location" extra and is overwritten by getLastLocation on each place search of
     * three or more characters.
     */
    private Location lastLocation;
    /**
     * Set only by the places button and never cleared here. After that, every non-empty query
     * schedules a place search.
     */
    private boolean lookupStarted;

    /**
     * Runs one second after a query change: it searches places for that text, logs the lookup and
     * keeps the button hidden.
     */
    private void sendPlaceLookupEvent(String charSequence, Bundle bundle) {
        placeAdapter.searchPlaces(charSequence);
        analytics.logEvent("place_lookup_event", bundle);
        binding.searchPlacesButton.setVisibility(View.GONE);
    }

    /**
     * The first delivery creates the client section and adds it.
     */
    private void showClients(List<Client> clients) {
        if (clientAdapter == null) {
            clientAdapter = new ClientListAdapter(clients);
            // Adds the client section to the sectioned adapter once; later deliveries reuse it.
            adapter.addSection(clientAdapter);
        } else {
            // Swaps only the list that the next filterClients call reads, so the clients on screen
            // stay the same until the query changes.
            clientAdapter.source = clients;
        }
    }

    /**
     * Rebuilds the sections in the order tasks, places, clients, and searches places for the
     * current query right away instead of waiting for the next keystroke.
     */
    private void onLookupClicked(Bundle bundle, View view) {
        analytics.logEvent("place_lookup_event", bundle);
        lookupStarted = true;
        binding.searchPlacesButton.setVisibility(View.GONE);
        // Clearing first stops a section from being added twice, since onCreate or showClients may
        // already have added the task or client section.
        adapter.removeAllSections();
        //The task and place list get added once lookup has been started
        if (taskAdapter != null) {
            adapter.addSection(taskAdapter);
            adapter.addSection(placeAdapter);
            placeAdapter.searchPlaces(binding.smartSearchView.getQuery().toString());
        }
        if (clientAdapter != null) {
            adapter.addSection(clientAdapter);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }


    //Called whenever the search text changes
    //Calls the filter of the taskAdapter as well as init's a call to google places API to find results
    public void filterResults(String charSequence, Bundle bundle) {
        //If places lookup has been started - search places after a second
        if (lookupStarted) {
            // The lambda captures this query and bundle. The previous one is removed before this
            // call, so quickly typing "cafe" leaves only the search for "cafe" pending.
            pendingSearch = () -> sendPlaceLookupEvent(charSequence, bundle);
            handler.postDelayed(pendingSearch, 1000);
        }
        //Filter the tasks
        if (taskAdapter != null) {
            taskAdapter.filter(charSequence);
        }
        if (clientAdapter != null) {
            clientAdapter.filterClients(charSequence);
        }

        // One notify redraws every section after both filters have replaced their displayed lists.
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the query is emptied: each section then shows nothing, not its full list.
     */
    public void clearFilters() {
        if (taskAdapter != null) {
            taskAdapter.clearItems();
            placeAdapter.clearItems();
        }
        if (clientAdapter != null) {
            clientAdapter.clearItems();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewSmartSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created here but attached only in onResume.
        presenter = new GooglePlacesPresenter(new PlacesDataSource());
        adapter = new sections.SectionedAdapter();

        binding.smartSearchList.setLayoutManager(new LinearLayoutManager(this));
        binding.smartSearchList.setAdapter(adapter);
        Intent intent = getIntent();
        // A missing extra leaves the field null. A null task list with clients enabled selects the
        // clients branch below.
        tasks = (List<Task>) intent.getSerializableExtra("TaskList");
        autoAttendances = (List<AutoAttendance>) intent.getSerializableExtra("AutoAttendanceList");
        lastLocation = (Location) intent.getParcelableExtra("location");
        ((ApplicationClass) getApplication()).getAppComponent().injectSmartSearchActivity(this);
        // The places adapter gets no source list, because its items come only from showPlaces.
        if(tasks == null && AppUtils.isClientsEnabled(settings)){
            // Tied to this activity's lifecycle, so showClients runs for each list the repository
            // emits while the activity is active.
            clientRepository.getAllClientsLiveData().observe(this, this::showClients);
        }
        else {
            taskAdapter = new TaskListAdapter(tasks);
            placeAdapter = new PlaceListAdapter(null);
        }

        if (autoAttendances != null && AppUtils.isTasksEnabled(settings)) {
            // When only auto-attendance entries were passed, a new list is created and handed to
            // any task adapter, so the converted entries can be searched.
            if (tasks == null) {
                tasks = new ArrayList<>();
                if (taskAdapter != null) {
                    taskAdapter.source = tasks;
                }
            }
            //convert the autoAttendance list to tasks
            for (AutoAttendance autoAttendance : autoAttendances) {
                // Copies the fields that search and the caller read. taskID takes the
                // auto-attendance ID, and every converted entry gets adminAssigned 2.
                Task task = new Task();
                task.taskID = autoAttendance.autoAttendanceID;
                task.clientInfo = autoAttendance.clientInfo;
                task.taskDescription = autoAttendance.taskDescription;
                task.timeCheckedIn = autoAttendance.timeCheckedIn;
                task.timeCheckedOut = autoAttendance.timeCheckedOut;
                task.adminAssigned = 2;
                task.employeeID = autoAttendance.employeeID;
                task.latitude = autoAttendance.latitude;
                task.longitude = autoAttendance.longitude;
                task.date = autoAttendance.date;
                task.taskAddress = autoAttendance.taskAddress;
                tasks.add(task);
            }
        }
        // Adds only the task section; the place section waits for onLookupClicked.
        if (tasks != null && taskAdapter != null && AppUtils.isTasksEnabled(settings)) {
            adapter.addSection(taskAdapter);
        }

        analytics = FirebaseAnalytics.getInstance(this);
        final Bundle bundle = new Bundle();
        // user_id is -1 when nothing is stored under "user".
        bundle.putInt("user_id", settings.getInt("user", -1));
        bundle.putString("place_lookup_from", "SmartSearchActivity");
        binding.searchPlacesButton.setOnClickListener(view -> onLookupClicked(bundle,view));

        binding.smartSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Drops the search scheduled by the previous keystroke, so at most one place
                // search is ever pending.
                if (handler != null && pendingSearch != null) {
                    handler.removeCallbacks(pendingSearch);
                }

                if (s.length() > 0) { //String is not empty
                    filterResults(s, bundle);
                    //If places lookup can be enabled - show the places button
                    if (s.length() > 2 && !lookupStarted && AppUtils.isTasksNavigationEnabled(settings) && taskAdapter != null) {
                        // Shown only for three or more characters, before lookup has started, with
                        // task navigation enabled and a task section present. For example, "ab"
                        // keeps the button hidden and "abc" shows it.
                        binding.searchPlacesButton.setVisibility(View.VISIBLE);
                    }
                } else { //User cleared the search query
                    clearFilters();
                    binding.searchPlacesButton.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing; results follow text changes only.
                return true;
            }
        });

        binding.topBarBackButton.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, no place results reach the view, and the pending search is removed so no
        // lookup starts in the background.
        presenter.detachView();
        if (handler != null && pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on each resume, matching the detach in onPause.
        presenter.attachView(this);
    }

    @Override
    public void showPlaces(GooglePlacesResponse googlePlacesResponse) {
        // Each response replaces the shown places with a new list copied from the predictions,
        // then redraws all sections.
        placeAdapter.displayed = new ArrayList<>(googlePlacesResponse.predictions.size());
        placeAdapter.displayed.addAll(googlePlacesResponse.predictions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        AppUtils.showMessageDialog(this, getString(fenbevia.co.in.sensephone.R.string.error_with_error_msg) + message, false);
    }

    //The view holder for items (tasks, places and clients)
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItem;
        private final ConstraintLayout layout;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(fenbevia.co.in.sensephone.R.id.tv_item);
            layout = itemView.findViewById(fenbevia.co.in.sensephone.R.id.layout_item);
        }
    }

    //The view holder for section headers(Tasks, Places and Clients)
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvType;
        private final ImageView ivOpenInMap;

        HeaderViewHolder(View headerView) {
            super(headerView);
            tvType = headerView.findViewById(fenbevia.co.in.sensephone.R.id.tv_type);
            ivOpenInMap = headerView.findViewById(fenbevia.co.in.sensephone.R.id.iv_open_in_map);
        }
    }

    //The section adapter for displaying and searching through lists of items
    abstract class SearchListAdapter<T> extends sections.Section {
        /**
         * source is the full list, filtered holds the matches for the last query, and displayed is
         * what binding and counting read. displayed is usually filtered, but the place section
         * assigns it directly.
         */
        List<T> filtered, displayed, source;
        AppUtils.EntityType type;

        public SearchListAdapter(List<T> source, AppUtils.EntityType type) {
            // Every section uses the same item and header layouts, which is why the two holders
            // below are shared.
            super(sections.SectionParameters.builder()
                    .itemResourceId(fenbevia.co.in.sensephone.R.layout.item_smart_search_section_item)
                    .headerResourceId(fenbevia.co.in.sensephone.R.layout.item_smart_search_section_header)
                    .build());
            this.source = source;
            filtered = new ArrayList<>();
            // Empty until the first filter, so a section shows no items before the user types.
            displayed = filtered;
            this.type = type;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The header text is the entity type given to the constructor.
            headerViewHolder.tvType.setText(type.getValue());
        }

        /**
         * Assigns a fresh empty list to both fields instead of clearing the old one.
         */
        public void clearItems() {
            filtered = new ArrayList<>();
            displayed = filtered;
        }

        @Override
        public int getItemsTotal() {
            // A null displayed counts as zero items.
            return displayed == null ? 0 : displayed.size();
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(View headerView) {
            return new HeaderViewHolder(headerView);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(View itemView) {
            return new ItemViewHolder(itemView);
        }
    }


    //Adapter for displaying and searching through task objects
    public class TaskListAdapter extends SearchListAdapter<Task> {

        TaskListAdapter(List<Task> tasks) {
            super(tasks, AppUtils.EntityType.TASK);
        }

        /**
         * Returns the task with result code 1790 and closes without a transition animation. The
         * place and client adapters do the same under their own extra key.
         */
        private void returnTask(Task task, View view) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Task", task);
            setResult(1790, returnIntent);
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final Task task = displayed.get(i);

            //show the description, or the address if the task has no description
            String locationName;
            // The description is used unless it is null or empty. For example, description "" with
            // address "5 Park Rd" shows "5 Park Rd".
            if (task.taskDescription == null) {
                locationName = task.taskAddress;
            } else {
                if (task.taskDescription.equals("")) {
                    locationName = task.taskAddress;
                } else {
                    locationName = task.taskDescription;
                }
            }
            holder.tvItem.setText(locationName);
            holder.layout.setOnClickListener(view -> returnTask(task, view));
        }

        //Performs lowercase substring search to filter away tasks that don't match the query
        public void filter(String charSequence) {
            // Lowercasing both sides makes the match case-insensitive, so "Main" matches the
            // address "12 MAIN ST".
            charSequence = charSequence.toLowerCase();
            // Clears the same list that displayed points to, so the old matches leave the section
            // at once.
            filtered.clear();
            //convert string to lowercase and display only the ones that match
            if (source != null) {
                for (int i = 0; i < source.size(); i++) {
                    Task task = source.get(i);
                    // A task matches on its address unless the address is the placeholder shown
                    // while it is being fetched. A placeholder or non-matching address falls back
                    // to the description. The else-if adds each task at most once.
                    if (task.taskAddress != null &&
                            !(task.taskAddress.equals("Fetching address..(needs internet)")) &&
                            task.taskAddress.toLowerCase().contains(charSequence)) {
                        filtered.add(task);
                    } else if (task.taskDescription != null && task.taskDescription.toLowerCase().contains(charSequence)) {
                        filtered.add(task);
                    }
                }
            }
            displayed = filtered;
        }
    }

    public class PlaceListAdapter extends SearchListAdapter<Place> {

        /**
         * Set to true each time a place request is sent.
         */
        boolean hasPendingRequest = false;

        PlaceListAdapter(List<Place> places) {
            super(places, AppUtils.EntityType.PLACE);
        }

        private void returnPlace(Place place, View view) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Place", place);
            setResult(1790, returnIntent);
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final Place place = displayed.get(i);

            holder.tvItem.setText(place.description);
            holder.layout.setOnClickListener(view -> returnPlace(place, view));
        }

        /**
         * Queries of three or more characters ask the presenter for places near the freshest
         * location, and results arrive later in showPlaces. With no location, only the GPS status
         * check runs. Shorter queries just empty the list.
         */
        public void searchPlaces(String charSequence) {
            if (charSequence.length() > 2) {
                lastLocation = getLastLocation();
                if (lastLocation != null) {
                    hasPendingRequest = true;
                    presenter.searchPlaces("YOUR_PLACES_API_KEY", charSequence, lastLocation, "5000");
                } else {
                    AppUtils.checkGpsAndShowStatus(SmartSearchActivityV2.this);
                }
            } else {
                displayed = new ArrayList<>();
            }
        }
    }

    public class ClientListAdapter extends SearchListAdapter<Client> {

        ClientListAdapter(List<Client> clients) {
            super(clients, AppUtils.EntityType.CLIENT);
        }

        private void returnClient(Client client, View view) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("Client", client);
            setResult(1790, returnIntent);
            finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final Client client = displayed.get(i);

            // Shows getTitle, although filterClients matches on clientName.
            holder.tvItem.setText(client.getTitle());
            holder.layout.setOnClickListener(view -> returnClient(client, view));
        }

        //Performs lowercase substring search to filter away clients that don't match the query
        public void filterClients(String charSequence) {
            charSequence = charSequence.toLowerCase();
            filtered.clear();
            //convert string to lowercase and display only the ones that match
            if (source != null) {
                for (int i = 0; i < source.size(); i++) {
                    Client client = source.get(i);
                    // Only clientName is searched, ignoring case; a client with a null name never
                    // matches.
                    if (client.clientName != null && client.clientName.toLowerCase().contains(charSequence)) {
                        filtered.add(client);
                    }
                }
            }
            displayed = filtered;
        }
    }
}
