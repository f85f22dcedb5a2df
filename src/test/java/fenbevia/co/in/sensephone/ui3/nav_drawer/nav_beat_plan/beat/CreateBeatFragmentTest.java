package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.beat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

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
import stubs.server.AppServer;

/**
 * Job 32 from the beat screen: two clients added through its client picker show as the beat's
 * visits, and saving the named beat sends it to the server with the visits in the order picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateBeatFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = new SensephonePreferences(app);
        preferences.putInt2("beat", 1);
        AddBeatClientNavFragmentTest.twoClientsToPick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment current(AppCompatActivity activity) {
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void pick(AppCompatActivity activity, RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** Opens the beat screen and adds both stored clients through its client picker. */
    private static AppCompatActivity beatScreenWithTwoClients() {
        AppCompatActivity activity = DashboardHost.open(R.id.createBeatFragment);
        activity.findViewById(R.id.cv_add_clients).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof AddBeatClientNavFragment);
        Fragment picker = current(activity);
        DashboardHost.waitUntil(() -> picker.getChildFragmentManager().findFragmentByTag("f0") != null
                && picker.getChildFragmentManager().findFragmentByTag("f0").getView() != null);
        Fragment listPage = picker.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView clients = listPage.requireView().findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> clients.getAdapter().getItemCount() == 2);
        pick(activity, clients, 0);
        pick(activity, clients, 1);
        listPage.requireView().findViewById(R.id.btn_continue).performClick();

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
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("beat", r -> true).isEmpty());
        Map<String, Object> sent = server.store().list("beat", r -> true).get(0);
        assertEquals("Market Road", sent.get("beatName"));
        List<?> sentVisits = (List<?>) sent.get("visitList");
        assertEquals(2, sentVisits.size());
        assertEquals("c1", ((Map<?, ?>) ((Map<?, ?>) sentVisits.get(0)).get("visitInput")).get("clientID"));
        assertEquals(0, ((Number) ((Map<?, ?>) sentVisits.get(0)).get("sequence")).intValue());
        assertEquals("c2", ((Map<?, ?>) ((Map<?, ?>) sentVisits.get(1)).get("visitInput")).get("clientID"));
        assertEquals(1, ((Number) ((Map<?, ?>) sentVisits.get(1)).get("sequence")).intValue());
    }

    @Test
    public void aBeatWithABlankNameIsNotSaved() throws Exception {
        AppCompatActivity activity = beatScreenWithTwoClients();
        ((EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("   ");
        current(activity).requireView().findViewById(R.id.btn_save).performClick();
        DashboardHost.idle();

        assertEquals("Please enter a valid beat name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(true, current(activity) instanceof CreateBeatFragment);
        Thread.sleep(500);
        assertEquals(true, server.store().list("beat", r -> true).isEmpty());
    }

    @Test
    public void aPointPickedOnTheAddLocationsMapIsSentAsALocationVisit() {
        AppCompatActivity activity = DashboardHost.open(R.id.createBeatFragment);
        activity.findViewById(R.id.cv_add_locations).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof AddLocationMapFragment && current(activity).getView() != null);
        AddLocationMapFragment map = (AddLocationMapFragment) current(activity);
        map.requireView().findViewById(R.id.btn_continue).performClick();
        DashboardHost.idle();
        assertEquals("Please pick a location on the map to continue", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        map.onMapLongClick(new com.google.android.gms.maps.model.LatLng(18.5204, 73.8567));
        map.requireView().findViewById(R.id.btn_continue).performClick();
        DashboardHost.waitUntil(() -> current(activity) instanceof CreateBeatFragment && current(activity).getView() != null);
        RecyclerView visits = current(activity).requireView().findViewById(R.id.rv_visits);
        DashboardHost.waitUntil(() -> visits.getAdapter() != null && visits.getAdapter().getItemCount() == 1);
        ((EditText) current(activity).requireView().findViewById(R.id.et_beat_name)).setText("Depot run");
        current(activity).requireView().findViewById(R.id.btn_save).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("beat", r -> true).isEmpty());
        Map<?, ?> visit = (Map<?, ?>) ((Map<?, ?>) ((List<?>) server.store().list("beat", r -> true).get(0).get("visitList")).get(0)).get("visitInput");
        assertEquals("LOCATION", visit.get("visitType"));
        assertEquals(18.5204, ((Number) visit.get("lat")).doubleValue(), 1e-6);
        assertEquals(null, visit.get("clientID"));
    }
}
