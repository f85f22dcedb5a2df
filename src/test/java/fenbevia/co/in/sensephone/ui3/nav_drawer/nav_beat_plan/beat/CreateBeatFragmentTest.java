/*
 * Robolectric tests that drive the beat screen through the dashboard's navigation host and check
 * what the stub server receives. setUp signs in against a stub server, sets the beat preference
 * and stores two clients. tearDown stops that server. The helpers work together with the tests:
 * current finds the shown destination, pick taps a list row without laying the list out, and sheet
 * finds the optimize sheet once it has a result. DashboardHost.waitUntil polls between steps that
 * cross a screen change, a database write or a server round trip, because each of these lands only
 * later.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import fenbevia.co.in.sensephone.model.belraRa.Visit;
import stubs.server.AppServer;

/**
 * Making a beat on the beat screen: two clients added through its client picker show as the beat's
 * visits, and saving the named beat sends it to the server with the visits in the order picked;
 * a saved beat's stored route shows in the optimize sheet, and after a visit is deleted the beat is
 * optimized again.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateBeatFragmentTest {

    /**
     * Stub server from SignedIn.server(); saved beats are read back from its store, and each test
     * must stop it.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        // Stores 1 under the "beat" key before any screen opens, so the beat screens find it when
        // they start.
        preferences.putInt2("beat", 1);
        // Stores the two clients the picker lists; beatScreenWithTwoClients waits for exactly two
        // rows, and the first test expects them as c1 then c2.
        AddBeatClientNavFragmentTest.twoClientsToPick();
    }

    @After
    public void tearDown() {
        // Stops the server so it does not outlive the test that made it.
        server.stop();
    }

    /**
     * Reads the navigation host's child fragment manager, whose primary navigation fragment is the
     * destination on screen. After a click the new destination appears only later, so callers poll
     * this before casting it or using its view.
     */
    private static Fragment current(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Taps a row without laying the list out. It makes a fresh holder of view type 0 under a
     * throwaway FrameLayout, binds the item at position into it and clicks its item view, so the
     * adapter's click handling runs as it would for a row on screen. Type 0 is passed as is, so
     * this fits lists whose rows use that type.
     */
    private static void pick(AppCompatActivity activity, RecyclerView list, int position) {
        // The raw cast lets onCreateViewHolder and onBindViewHolder take a plain ViewHolder,
        // whatever holder type the adapter declares.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** Opens the beat screen and adds both stored clients through its client picker. */
    private static AppCompatActivity beatScreenWithTwoClients() {
        AppCompatActivity activity = DashboardHost.open(R.id.createBeatFragment);
        activity.findViewById(R.id.cv_add_clients).performClick();
        // Add clients navigates to the picker; nothing on it can be looked up until it is the
        // shown destination.
        DashboardHost.waitUntil(() -> current(activity) instanceof AddBeatClientNavFragment);
        Fragment picker = current(activity);
        // The picker page tagged "f0" must exist and have a view before its client list can be
        // found.
        DashboardHost.waitUntil(() -> picker.getChildFragmentManager().findFragmentByTag("f0") != null
                && picker.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        Fragment listPage = picker.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView clients = listPage.requireView().findViewById(R.id.rv_clients);
        // Both clients must be listed before picking. Picking position 0 and then 1 sets the visit
        // order that the first test checks as sequence 0 and 1.
        DashboardHost.waitUntil(() -> clients.getAdapter().getItemCount() == 2);
        pick(activity, clients, 0);
        pick(activity, clients, 1);
        // Continue goes back to the beat screen carrying the picked clients.
        listPage.requireView().findViewById(R.id.btn_continue).performClick();

        // Waits first for the beat screen and its view, then for its visits list to hold both
        // clients. Callers read the screen's fields afterwards through current(activity).
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment
                && current(activity).getView() != null);
        RecyclerView visits = current(activity).requireView().findViewById(R.id.rv_visits);
        DashboardHost.waitUntil(() -> visits.getAdapter() != null && visits.getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void aBeatBuiltOnTheScreenReachesTheServerWithItsVisitsInOrder() {
        AppCompatActivity activity = beatScreenWithTwoClients();
        ((EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("Market Road");
        // Save with a real name sends the beat. The upload finishes later, so the store is polled
        // until a beat record appears.
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("beat", r -> true).isEmpty());
        // The first stored beat is the sent record as a map; visitList has one entry per visit,
        // each holding visitInput, which carries clientID, and sequence.
        Map<String, Object> sent = server.store().list("beat", r -> true).get(0);
        assertEquals("Market Road", sent.get("beatName"));
        List<?> sentVisits = (List<?>) sent.get("visitList");
        assertEquals(2, sentVisits.size());
        // Worked order: position 0, picked first, went out as c1 with sequence 0; position 1 went
        // out as c2 with sequence 1. Sequences start at zero.
        assertEquals("c1", ((Map<?, ?>) ((Map<?, ?>) sentVisits.get(0)).get("visitInput")).get("clientID"));
        assertEquals(0, ((Number) ((Map<?, ?>) sentVisits.get(0)).get("sequence")).intValue());
        assertEquals("c2", ((Map<?, ?>) ((Map<?, ?>) sentVisits.get(1)).get("visitInput")).get("clientID"));
        assertEquals(1, ((Number) ((Map<?, ?>) sentVisits.get(1)).get("sequence")).intValue());
    }

    @Test
    public void aBeatWithABlankNameIsNotSaved() throws Exception {
        AppCompatActivity activity = beatScreenWithTwoClients();
        ((EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("   ");
        // A name of only spaces counts as blank, so Save must refuse it with a toast.
        current(activity).requireView().findViewById(R.id.btn_save).performClick();
        // Lets pending work run so the toast is posted before it is read.
        DashboardHost.idle();

        assertEquals("Please enter a valid beat name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen must not navigate away on a refused save.
        assertEquals(true, current(activity) instanceof CreateBeatFragment);
        // Waits half a second before checking the store, giving any wrongly started upload time to
        // land; an empty list means nothing was sent.
        Thread.sleep(500);
        assertEquals(true, server.store().list("beat", r -> true).isEmpty());
    }

    @Test
    public void aPointPickedOnTheAddLocationsMapIsSentAsALocationVisit() {
        AppCompatActivity activity = DashboardHost.open(R.id.createBeatFragment);
        activity.findViewById(R.id.cv_add_locations).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof AddLocationMapFragment && current(activity).getView() != null);
        AddLocationMapFragment map = (AddLocationMapFragment) current(activity);
        // Continue with no point picked must warn with a toast and stay on the map.
        map.requireView().findViewById(R.id.btn_continue).performClick();
        DashboardHost.idle();
        assertEquals("Please pick a location on the map to continue", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Calls the map fragment's long-press handler directly with 18.5204, 73.8567, as a long
        // press on the map would, so no map has to render.
        map.onMapLongClick(new com.google.android.gms.maps.model.LatLng(18.5204, 73.8567));
        map.requireView().findViewById(R.id.btn_continue).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        RecyclerView visits = current(activity).requireView().findViewById(R.id.rv_visits);
        // The picked point becomes the beat's only visit.
        DashboardHost.waitUntil(() -> visits.getAdapter() != null && visits.getAdapter().getItemCount() == 1);
        ((EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("Depot run");
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("beat", r -> true).isEmpty());
        // Walks from the first beat record to visitList, then to its first entry, then to that
        // entry's visitInput.
        Map<?, ?> visit = (Map<?, ?>) ((Map<?, ?>) ((List<?>) server.store().list("beat", r -> true).get(0).get("visitList")).get(0)).get("visitInput");
        // A location visit has type LOCATION, keeps the picked latitude to within 1e-6 and carries
        // no clientID.
        assertEquals("LOCATION", visit.get("visitType"));
        assertEquals(18.5204, ((Number) visit.get("lat")).doubleValue(), 1e-6);
        assertEquals(null, visit.get("clientID"));
    }

    @Test
    public void aSavedBeatsRouteShowsAndAfterADeleteItsVisitsAreOptimizedAgain() throws Exception {
        // route optimization on; a saved beat of three visits on one meridian, with a stored route
        Application app = RuntimeEnvironment.getApplication();
        // The beatOptimization preference must be set before the beat list opens.
        new SensephonePreferences(app).putInt2("beatOptimization", 1);
        long now = System.currentTimeMillis();
        // The beat carries an encoded route and a distance of 12500.0, which the View route sheet
        // shows later.
        Beat beat = new Beat("beat-1", "Market Road", 1, now, now, null, null, null, true, 0, 1,
                null, 41, false, true, "_p~iF~ps|U_ulLnnqC", 12500.0, true);
        // Three visits on longitude 72.87 at latitudes 19.07, 19.10 and 19.08, with sequences 0, 1
        // and 2. Hill Stores, at 19.10, is the one deleted later.
        Visit[] visits = {
                new Visit("bv-1", "beat-1", null, null, "Kiran Stores", 1, "Market Road", null, 19.07, 72.87, 200, "c1", null, null, null, 0, now, now, 0, 1),
                new Visit("bv-2", "beat-1", null, null, "Hill Stores", 1, "Hill Road", null, 19.10, 72.87, 200, "c2", null, null, null, 1, now, now, 0, 1),
                new Visit("bv-3", "beat-1", null, null, "Lane Bakery", 1, "Lane Road", null, 19.08, 72.87, 200, "c3", null, null, null, 2, now, now, 0, 1)};
        // Database writes run on a background executor, and get() waits for them, so the rows
        // exist before any screen opens and a failed write fails the test.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).visitDao().upsertVisits(java.util.Arrays.asList(visits));
            AppDatabase.getInstance(app).beatDao().upsertBeat(beat);
        }).get();
        // Mirrors the beat and its visits in the server store.
        BeatNavFragmentTest.beatOnTheServer(server, beat, visits);
        // The server copy is marked optimized with the same route and distance and written back
        // with put.
        Map<String, Object> serverBeat = server.store().get("beat", "beat-1");
        serverBeat.put("didEmpOptimized", true);
        serverBeat.put("optimizedRoute", beat.getOptimizedRoute());
        serverBeat.put("optimizedDistance", beat.getOptimizedDistance());
        server.store().put("beat", "beat-1", serverBeat);

        // Chooses Edit from the approved beat's row menu, which opens this beat on the beat
        // screen.
        AppCompatActivity activity = DashboardHost.open(R.id.beatNavFragment);
        BeatNavFragmentTest.pickFromRowMenu(activity, BeatNavFragmentTest.approvedList(current(activity)), R.id.action_edit);
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        Fragment screen = current(activity);
        RecyclerView list = screen.requireView().findViewById(R.id.rv_visits);
        // All three stored visits must load before the button's label is read.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        TextView optimize = activity.findViewById(R.id.btn_optimize);
        assertEquals("View route", optimize.getText().toString());

        // View route: the stored route and its length, Continue enabled
        optimize.performClick();
        View sheet = sheet(screen);
        assertEquals("Optimized route", ((TextView) sheet.findViewById(R.id.tv_optimize)).getText().toString());
        // The stored 12500.0 reads as 12.50 km, which is the value divided by 1000 and written to
        // two decimals.
        assertEquals("12.50 km", ((TextView) sheet.findViewById(R.id.tv_optimized_distance)).getText().toString());
        assertTrue(sheet.findViewById(R.id.btn_continue).isEnabled());
        sheet.findViewById(R.id.btn_continue).performClick();
        // Continue closes the sheet. Waiting until its tag is gone keeps the next sheet() call
        // from finding this old one.
        DashboardHost.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet") == null);

        // deleting Hill Stores makes the route stale: the button optimizes the two left
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Row 1 is Hill Stores, with sequence 1. Its view type is asked from the adapter, unlike
        // pick(), so the holder matches that row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        // Delete asks for confirmation; the positive button of the latest dialog confirms it.
        row.itemView.findViewById(R.id.deleteBtnLayout).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Two visits are left, Kiran Stores and Lane Bakery.
        DashboardHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The same button now starts a fresh optimization of the two visits left; sheet() waits
        // for its result.
        optimize.performClick();
        View optimized = sheet(screen);
        // 0.01 degrees of latitude, from Kiran Stores to Lane Bakery
        assertEquals("1.11 km", ((TextView) optimized.findViewById(R.id.tv_optimized_distance)).getText().toString());
        assertTrue(optimized.findViewById(R.id.btn_continue).isEnabled());
    }

    /** The optimize sheet over the beat screen, once it shows a route or "No route". */
    private static View sheet(Fragment screen) {
        // Polls until a sheet with this tag exists, has a view and shows its cl_optimize_route
        // panel, so text is read only after a result is shown.
        DashboardHost.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet") != null
                && screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").getView() != null
                && screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").requireView()
                        .findViewById(R.id.cl_optimize_route).getVisibility() == View.VISIBLE);
        // Looked up again by tag, so the caller gets the sheet that is current now.
        return screen.getChildFragmentManager().findFragmentByTag("OptimizeBottomSheet").requireView();
    }
}
