/*
 * Tests the client filter sheet opened from the beat client picker. Each test stores custom field
 * definitions under "ccf" in preferences and inserts clients into the Room database. It then hosts
 * AddBeatClientFragment in a bare activity and taps the filter badge to open the sheet. Background
 * loading is awaited with DashboardHost.waitUntil polls. The tests check either the picker's list
 * after Apply or the filters held by the activity-scoped ClientFilterViewModel.
 */
package ui.clientfilter;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.util.SensephonePreferences;
import belrara.viewmodel.ClientFilterViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat.AddBeatClientFragment;
import filters.FieldFilter;
import stubs.server.AppServer;

/**
 * The beat's client picker opens the client filter sheet from its filter badge; a name searched
 * in the sheet and applied leaves only the matching clients in the picker's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFilterBottomSheetFragmentTest {

    /**
     * Stub server, started fresh for each test in setUp and stopped in tearDown.
     */
    private AppServer server;
    /**
     * Stays null until a test builds its activity, so tearDown can skip destroying when a test
     * failed before that point.
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the activity before stopping the server.
        if (host != null) {
            host.destroy();
        }
        server.stop();
    }

    /**
     * Fills in only the id, name and address; every other Client field keeps its default, and a
     * null address is passed through as is.
     */
    private static Client client(String id, String name, String address) {
        Client client = new Client();
        client.clientID = id;
        client.clientName = name;
        client.address = address;
        return client;
    }

    /**
     * Binds a freshly created holder at the given position rather than reading a laid-out child,
     * so the name is read whether or not that row is on screen. The FrameLayout only supplies a
     * parent and context for inflation, and the view type is always 0.
     */
    private static String shownName(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), 0);
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_client_name)).getText().toString();
    }

    @Test
    public void nameSearchedInTheSheetAndAppliedNarrowsThePickersClients() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        // Points the addresses stored under "au" and "sss" at the stub server's GraphQL and REST
        // endpoints.
        preferences.putString2("au", server.graphqlUrl());
        preferences.putString2("sss", server.restUrl());
        CustomFieldViewType name = new CustomFieldViewType();
        name.fieldID = "f-name";
        name.fieldName = "Name";
        name.dataType = "varchar";
        // The single varchar "Name" field is the only custom field the sheet is given.
        preferences.putString2("ccf", new Gson().toJson(Arrays.asList(name)));
        // Inserts on another thread and blocks on get(), so both rows are stored before the picker
        // is created. Room rejects queries on the main thread by default.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(
                Arrays.asList(client("c1", "Asha Traders", "Pune"), client("c2", "Bala Stores", "Nashik")))).get();

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        AddBeatClientFragment picker = AddBeatClientFragment.Companion.newInstance(null);
        // commitNow creates the picker's view at once, so requireView on the next line works.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView list = picker.requireView().findViewById(R.id.rv_clients);
        // The picker loads its clients in the background; the test continues only once both rows
        // are listed.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        picker.requireView().findViewById(R.id.filter_layout).performClick();
        // Runs the pending work on the main looper so the sheet is added before it is looked up by
        // its tag.
        ShadowLooper.idleMainLooper();
        Fragment sheet = picker.getChildFragmentManager().findFragmentByTag("ClientFilterBottomSheet");
        assertNotNull(sheet);
        View sheetView = sheet.requireView();
        SearchView search = sheetView.findViewById(R.id.search_view_values);
        // the sheet reads the clients in the background; a search typed before they are in is lost
        RecyclerView values = sheetView.findViewById(R.id.rv_custom_field_values);
        // The sheet must be resumed and list one value row per client (2 here) before the query is
        // typed.
        DashboardHost.waitUntil(() -> sheet.isResumed() && values.getAdapter().getItemCount() == 2);
        // Passes false so the query is not submitted; the text change alone must produce the
        // filter.
        search.setQuery("asha", false);
        // Asked from the activity's store, so this returns the instance already held for the
        // activity if one was created there.
        ClientFilterViewModel filters = new ViewModelProvider(activity).get(ClientFilterViewModel.class);
        // Waits until the search has turned into at least one filter; clicking Apply before that
        // would apply nothing.
        DashboardHost.waitUntil(() -> !filters.getFiltersFlow().getValue().isEmpty());
        sheetView.findViewById(R.id.btn_apply_filter).performClick();

        // Of "Asha Traders" and "Bala Stores", only the first matches "asha".
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Asha Traders", shownName(list, 0));
    }

    @Test
    public void anAddressSearchedInTheSheetPassesOverAClientWithoutAnAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomFieldViewType address = new CustomFieldViewType();
        address.fieldID = "f-address";
        address.fieldName = "Address";
        address.dataType = "varchar";
        new SensephonePreferences(app).putString2("ccf", new Gson().toJson(Arrays.asList(address)));
        // Bala Stores has a null address, which is the case this test covers.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(
                Arrays.asList(client("c1", "Asha Traders", "Pune"), client("c2", "Bala Stores", null)))).get();

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        AddBeatClientFragment picker = AddBeatClientFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView list = picker.requireView().findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        picker.requireView().findViewById(R.id.filter_layout).performClick();
        ShadowLooper.idleMainLooper();
        Fragment sheet = picker.getChildFragmentManager().findFragmentByTag("ClientFilterBottomSheet");
        RecyclerView values = sheet.requireView().findViewById(R.id.rv_custom_field_values);
        DashboardHost.waitUntil(() -> sheet.isResumed() && values.getAdapter().getItemCount() == 2);
        ((SearchView) sheet.requireView().findViewById(R.id.search_view_values)).setQuery("pune", false);
        ClientFilterViewModel filters = new ViewModelProvider(activity).get(ClientFilterViewModel.class);
        // Polls the same way as the name test, until the "pune" search has produced a filter.
        DashboardHost.waitUntil(() -> !filters.getFiltersFlow().getValue().isEmpty());
        sheet.requireView().findViewById(R.id.btn_apply_filter).performClick();

        // The client without an address is left out instead of breaking the filter, leaving only
        // the Pune client.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Asha Traders", shownName(list, 0));
    }

    /**
     * Sets only the id and the shown value of a drop-down option.
     */
    private static CustomFieldOption option(int id, String value) {
        CustomFieldOption option = new CustomFieldOption();
        option.optionID = id;
        option.optionValue = value;
        return option;
    }

    @Test
    public void untickingOneOfTwoTickedOptionsPublishesTheNarrowedFilter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomFieldViewType segment = new CustomFieldViewType();
        segment.fieldID = "f-seg";
        segment.fieldName = "Segment";
        segment.dataType = "dropDown";
        // Two options give the drop-down field two rows in the sheet's value list.
        segment.options = Arrays.asList(option(1, "Retail"), option(2, "Wholesale"));
        new SensephonePreferences(app).putString2("ccf", new Gson().toJson(Arrays.asList(segment)));
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(
                Arrays.asList(client("c1", "Asha Traders", "Pune")))).get();

        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        AddBeatClientFragment picker = AddBeatClientFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        picker.requireView().findViewById(R.id.filter_layout).performClick();
        ShadowLooper.idleMainLooper();
        Fragment sheet = picker.getChildFragmentManager().findFragmentByTag("ClientFilterBottomSheet");
        RecyclerView options = sheet.requireView().findViewById(R.id.rv_custom_field_values);
        // Waits until the second option row has a bound holder, which means both rows exist.
        DashboardHost.waitUntil(() -> options.findViewHolderForAdapterPosition(1) != null);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        ClientFilterViewModel filters = new ViewModelProvider(activity).get(ClientFilterViewModel.class);
        // Keeps the map published after both ticks, so it can be compared with the next one.
        HashMap<String, FieldFilter> bothTicked = filters.getFiltersFlow().getValue();
        // Both ticked options are listed under the field id "f-seg".
        assertEquals(2, bothTicked.get("f-seg").getFilterValues().size());

        // Unticks "Retail" again.
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();

        // A new map must be published. A map changed in place would be the same object as
        // bothTicked and would show no change against it.
        assertNotSame(bothTicked, filters.getFiltersFlow().getValue());
        // Only "Wholesale" remains ticked.
        assertEquals(1, filters.getFiltersFlow().getValue().get("f-seg").getFilterValues().size());
    }
}
