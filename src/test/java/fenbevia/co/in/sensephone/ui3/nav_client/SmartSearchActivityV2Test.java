/*
 * Opens SmartSearchActivityV2 on a signed-in stub server with no extras, after setUp has set
 * "clientsEnabled", made the tracking service unbindable and stored two clients in AppDatabase.
 * The test waits for the activity's clientAdapter, sets a query and reads the list's adapter. It
 * then builds and binds the matching row itself, clicks it, and checks the finishing state, the
 * result code and the client returned under "Client".
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import stubs.server.AppServer;

/**
 * The client map's search (opened as ClientMapFragment opens it, with no task list) lists
 * the stored clients, narrows them to the typed name, and hands the picked client back to the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartSearchActivityV2Test {

    /**
     * Started per test in setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // Set before the activity is built so the screen reads clients as turned on.
        prefs.putInt2("clientsEnabled", 1);
        // The screen binds to the tracking service for its last fix; Robolectric has no such
        // service running, so the binding is refused as on a phone whose service is not up.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, ForegroundLocationUpdateServiceV2.class));
        // The two upserts run on another thread, and get() blocks until both are done, so the
        // clients are stored before a test opens the screen. A failed write comes back from get()
        // as an ExecutionException and fails setUp.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).clientDao().upsert(client("c-1", "Lakeview Pharmacy"));
            AppDatabase.getInstance(app).clientDao().upsert(client("c-2", "City Bakery"));
        }).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both clients share one location, and only id and name differ, so the query alone decides
     * which one stays.
     */
    private static Client client(String id, String name) {
        Client client = new Client();
        client.clientID = id;
        client.clientName = name;
        client.latitude = 18.52;
        client.longitude = 73.85;
        return client;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typedNameLeavesTheMatchingClientAndPickingItReturnsItToTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SmartSearchActivityV2.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        SmartSearchActivityV2 activity = Robolectric.buildActivity(SmartSearchActivityV2.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_smart_search);
        // The query is set only once clientAdapter is no longer null.
        DashboardHost.waitUntil(() -> activity.clientAdapter != null);

        ((SearchView) activity.findViewById(R.id.smart_search_view)).setQuery("lake", false);
        DashboardHost.idle();
        // getAdapter returns a wildcard type, which is why the unchecked cast is suppressed.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();

        // The clients' section: its header, then the one client whose name holds the text.
        assertEquals(2, adapter.getItemCount());
        // Position 0 is the header, so the row at position 1 is created with the adapter's own
        // view type and bound by hand instead of waiting for layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("Lakeview Pharmacy", ((TextView) row.itemView.findViewById(R.id.tv_item)).getText().toString());
        DashboardHost.layOut(list);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        // The click goes to layout_item inside the bound row.
        row.itemView.findViewById(R.id.layout_item).performClick();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The result code is checked as the literal 1790, and the client comes back under
        // "Client", not under "ClientObject" as on the create screen.
        assertEquals(1790, shadow.getResultCode());
        assertEquals("c-1", ((Client) shadow.getResultIntent().getSerializableExtra("Client")).clientID);
    }
}
