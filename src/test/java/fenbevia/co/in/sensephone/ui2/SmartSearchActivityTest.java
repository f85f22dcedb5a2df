/*
 * Signs in against the server, stores two clients and opens SmartSearchActivity with two tasks in
 * its intent under "TaskList". The clients load asynchronously, so the test waits for the client
 * section before it sets the query. It then reads the adapter's rows by building and binding each
 * holder with its position's view type. A click on an entry's layout_item finishes the screen with
 * result code 1790 and the chosen client under "Client".
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.service.ForegroundLocationUpdateServiceV2;
import stubs.server.AppServer;

/**
 * The older smart search, started directly (nothing in the app opens it) with the task list its
 * callers give: a typed text lists the matching tasks and the matching clients stored in the local
 * database, each under its section's title, and picking a client hands it back (result 1790).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSearchActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Client client(String id, String name) {
        Client client = new Client();
        client.clientID = id;
        client.clientName = name;
        return client;
    }

    /**
     * Builds a holder of the position's view type, binds it and returns the text of the given
     * view.
     */
    private static String text(RecyclerView list, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position, int id) {
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typedTextListsMatchingTasksAndStoredClientsAndPickingAClientReturnsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        // The preferences under "sss" and "au" take the server's REST and GraphQL URLs; user 41
        // and its token are set with them, and clients and tasks are switched on.
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("au", server.graphqlUrl());
        prefs.putInt2("user", 41);
        prefs.putString2("token", "token-41");
        prefs.putInt2("clientsEnabled", 1);
        prefs.putInt2("tasks", 1);
        // Binding to the foreground location service is declared to fail, so the activity runs
        // without that service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, ForegroundLocationUpdateServiceV2.class));
        // The clients are stored on another thread and awaited with get(), so both exist before
        // the screen starts.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase.getInstance(app).clientDao().upsert(client("c-1", "Lakeview Pharmacy"));
            AppDatabase.getInstance(app).clientDao().upsert(client("c-2", "City Bakery"));
        }).get();
        ArrayList<Task> tasks = new ArrayList<>();
        Task lakeTask = new Task();
        lakeTask.taskDescription = "Stock count at the lake store";
        tasks.add(lakeTask);
        Task otherTask = new Task();
        otherTask.taskDescription = "Collect payment";
        tasks.add(otherTask);

        Intent intent = new Intent(app, SmartSearchActivity.class).putExtra("TaskList", tasks);
        SmartSearchActivity activity = Robolectric.buildActivity(SmartSearchActivity.class, intent).setup().get();
        // Clients load off the main thread, so searching waits until the activity has built its
        // client section.
        DashboardHost.waitUntil(() -> activity.clientSection != null);
        RecyclerView list = activity.findViewById(R.id.rv_smart_search);

        ((SearchView) activity.findViewById(R.id.smart_search_view)).setQuery("lake", false);
        // Runs pending work so the filtered rows are in the adapter before it is read.
        DashboardHost.idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();

        // Tasks first, then the clients: each title, then the one entry that holds the text.
        assertEquals(4, adapter.getItemCount());
        assertEquals("Tasks", text(list, adapter, 0, R.id.tv_type));
        assertEquals("Stock count at the lake store", text(list, adapter, 1, R.id.tv_item));
        assertEquals("Clients", text(list, adapter, 2, R.id.tv_type));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(3));
        adapter.bindViewHolder(row, 3);
        assertEquals("Lakeview Pharmacy", ((TextView) row.itemView.findViewById(R.id.tv_item)).getText().toString());

        // The entry's layout_item is the view that takes the pick.
        row.itemView.findViewById(R.id.layout_item).performClick();

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The result code is 1790, and the client travels as a Serializable extra.
        assertEquals(1790, shadow.getResultCode());
        assertEquals("c-1", ((Client) shadow.getResultIntent().getSerializableExtra("Client")).clientID);
    }
}
