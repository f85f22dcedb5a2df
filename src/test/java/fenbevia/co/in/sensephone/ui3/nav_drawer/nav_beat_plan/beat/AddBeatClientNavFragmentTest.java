/*
 * Drives the beat's client picker inside the dashboard host under Robolectric, with a signed-in
 * server and two stored clients. Each test opens the picker, reaches its list page (tag "f0") or
 * map page (tag "f1") through the nav host's primary fragment, then taps views and checks one
 * outcome. The outcomes are the fragment result sent on continue, the list checkbox after the
 * activity-scoped BeatViewModel drops a client's visits, the view model's query after two backs,
 * the dialog asking for a client, and the list loading when no client fields are stored.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.SensephonePreferences;
import belrara.viewmodel.BeatViewModel;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import stubs.server.AppServer;

/**
 * The beat's client picker (the destination the beat screen opens): the list page picks
 * clients, the top bar's switch turns to the map page, and its continue button hands the number
 * of picked clients back to the beat screen; with none picked it asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBeatClientNavFragmentTest {

    /**
     * Started signed-in in setUp and stopped in tearDown, so each test gets a fresh server.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        // The clients and preferences are stored before any test opens the picker, so the list
        // page has two rows to wait for.
        twoClientsToPick();
    }

    /** What the beat's client picker offers: two stored clients, with no client fields configured. */
    public static void twoClientsToPick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the client fields the settings configured (none here)
        new SensephonePreferences(app).putString2("ccf", "[]");
        // Called before any test can switch to the map page.
        DashboardHost.installMarkerIcons();
        // The insert runs on its own single-thread executor, and get() blocks until it ends, so
        // both rows exist before setUp returns. A failing insert surfaces as an
        // ExecutionException, which the throws clause lets fail the test.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(
                Arrays.asList(client("c1", "Asha Traders"), client("c2", "Bala Stores")))).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only id, name and address are set; every other Client field keeps its default.
     */
    private static Client client(String id, String name) {
        Client client = new Client();
        client.clientID = id;
        client.clientName = name;
        client.address = "Pune";
        return client;
    }

    /**
     * The nav host's primary navigation fragment is the picker, and its child manager holds the
     * pages under "f" + index. The lookup returns null until that page exists, which is why
     * callers check for null before reading getView().
     */
    private static Fragment page(AppCompatActivity activity, int index) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment nav = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        return nav.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    @Test
    public void theMapPagesContinueHandsBackTheClientsPickedOnTheList() {
        AppCompatActivity activity = DashboardHost.open(R.id.addBeatClientNavFragment);
        // A lambda can only capture an effectively final local, so the listener hands the bundle
        // out through this reference.
        AtomicReference<Bundle> result = new AtomicReference<>();
        // The listener is registered before any click, with the activity as lifecycle owner, so
        // the result set by continue reaches it while the activity is active.
        activity.getSupportFragmentManager().setFragmentResultListener("AddLocationVisitsResult", activity,
                (key, bundle) -> result.set(bundle));

        DashboardHost.waitUntil(() -> page(activity, 0) != null && page(activity, 0).getView() != null);
        RecyclerView list = page(activity, 0).requireView().findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The unchecked cast lets the test call onCreateViewHolder and onBindViewHolder directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The row is created and bound by hand rather than taken from a laid-out list, so the
        // click reaches the adapter's listener for position 0 without waiting for layout. The
        // FrameLayout only serves as a parent for inflation.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        // Picks one client; the test counts picks and does not care which client it is.
        row.itemView.performClick();

        SwitchCompat listOrMap = activity.findViewById(R.id.list_map_btn);
        // Switching the top bar's control turns to page 1, the map page.
        listOrMap.performClick();
        DashboardHost.waitUntil(() -> page(activity, 1) != null && page(activity, 1).getView() != null);
        page(activity, 1).requireView().findViewById(R.id.btn_continue).performClick();
        // Lets the posted result reach the listener before it is read.
        DashboardHost.idle();

        // One row clicked gives one added visit. If no result arrived, result.get() is null and
        // the test fails with an exception.
        assertEquals(1, result.get().getInt("numAddedVisits"));
    }

    @Test
    public void aClientTakenOffOnTheMapPageIsUncheckedOnTheListPage() {
        AppCompatActivity activity = DashboardHost.open(R.id.addBeatClientNavFragment);
        DashboardHost.waitUntil(() -> page(activity, 0) != null && page(activity, 0).getView() != null);
        RecyclerView list = page(activity, 0).requireView().findViewById(R.id.rv_clients);
        // This test reads the laid-out holder instead of binding its own, because it reads the
        // checkbox back from the same list after relayout.
        DashboardHost.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.cb_client).performClick();
        // The name is read from the row because the test does not fix the order of the two
        // clients; the ternary below maps it back to its id.
        String name = ((TextView) row.itemView.findViewById(R.id.tv_client_name)).getText().toString();
        DashboardHost.idle();

        // what the map page does when the client's marker is tapped again on a new beat
        new ViewModelProvider(activity).get(BeatViewModel.class)
                .removeClientVisits(client(name.equals("Asha Traders") ? "c1" : "c2", name));
        // Relayout rebinds position 0, so the checkbox reflects the view model's state after the
        // removal.
        DashboardHost.layOut(list);

        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_client)).isChecked());
    }

    @Test
    public void backAfterClosingTheFilterSheetStillLeavesThroughTheList() {
        AppCompatActivity activity = DashboardHost.open(R.id.addBeatClientNavFragment);
        DashboardHost.waitUntil(() -> page(activity, 0) != null && page(activity, 0).getView() != null);
        ((SearchView) page(activity, 0).requireView().findViewById(R.id.sv_client_list)).setQuery("Asha", false);
        // With a query typed, this opens the filter sheet over the list page.
        page(activity, 0).requireView().findViewById(R.id.filter_layout).performClick();
        DashboardHost.idle();

        // The first back only closes the filter sheet.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DashboardHost.idle();
        // The second back leaves the picker through the list page.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DashboardHost.idle();

        // The same activity-scoped BeatViewModel outlives the picker, so its query can be checked
        // after leaving: it must be empty again.
        assertEquals("", new ViewModelProvider(activity).get(BeatViewModel.class).getQueryFlow().getValue());
    }

    @Test
    public void withNoClientPickedTheMapPagesContinueAsksForOne() {
        // No row is clicked, so nothing is picked when continue is pressed.
        AppCompatActivity activity = DashboardHost.open(R.id.addBeatClientNavFragment);

        SwitchCompat listOrMap = activity.findViewById(R.id.list_map_btn);
        listOrMap.performClick();
        DashboardHost.waitUntil(() -> page(activity, 1) != null && page(activity, 1).getView() != null);
        page(activity, 1).requireView().findViewById(R.id.btn_continue).performClick();
        DashboardHost.idle();

        // Robolectric records the most recent dialog; it is null if none was shown.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Please add one or more clients to continue",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void withNoClientFieldsStoredThePickerStillOpensOnItsList() {
        // Replaces setUp's empty list with null before the picker opens, so it starts with no
        // stored client fields.
        new SensephonePreferences(RuntimeEnvironment.getApplication()).putString2("ccf", null);

        AppCompatActivity activity = DashboardHost.open(R.id.addBeatClientNavFragment);

        DashboardHost.waitUntil(() -> page(activity, 0) != null && page(activity, 0).getView() != null);
        RecyclerView list = page(activity, 0).requireView().findViewById(R.id.rv_clients);
        // Reaching two rows is the whole check; a wait that never succeeds is what fails this
        // test.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }
}
