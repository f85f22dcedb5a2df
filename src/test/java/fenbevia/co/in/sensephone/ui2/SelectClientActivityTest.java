/*
 * Stores four clients in the app database, opens SelectClientActivity and checks its list, its
 * search and the pick. Loading runs off the main thread, so the test waits for the adapter count
 * before it searches. Rows are then created and bound by hand through the adapter instead of being
 * laid out. A tap on one row sets RESULT_OK with the client under "client" and finishes the
 * screen.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;

/**
 * The older client picker, started directly: the stored clients with a name are listed, the
 * search narrows them, and the tapped one goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectClientActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedClientsAreListedSearchedAndPicked() throws Exception {
        List<Client> stored = new ArrayList<>();
        stored.add(client("Mart One", "MG Road"));
        stored.add(client("Corner Store", "Market Street"));
        stored.add(client("Bakery", "Lake View"));
        // A client without a name is stored but left out of the list, which is why three rows are
        // expected, not four.
        stored.add(client(null, "Nowhere"));
        // The insert runs on another thread and get() waits for it, so the rows exist before the
        // picker queries them.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).clientDao().insertClients(stored)).get();

        SelectClientActivity picker = Robolectric.buildActivity(SelectClientActivity.class).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_clients);
        DashboardHost.waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        ((SearchView) picker.findViewById(R.id.sv_clientName)).setQuery("mar", false);
        // The search ignores case and matches the address too: "mar" keeps Mart One by its name
        // and Corner Store by Market Street, while Bakery on Lake View drops out.
        assertEquals(2, rows.getAdapter().getItemCount());

        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder corner = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row uses view type 0 here, and binding position i fills the holder as the list
            // would.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            String name = ((TextView) row.itemView.findViewById(R.id.tv_client_name)).getText().toString();
            shown.add(name);
            if (name.equals("Corner Store")) {
                corner = row;
            }
        }
        assertTrue(shown.toString(), shown.contains("Mart One") && shown.contains("Corner Store"));

        corner.itemView.performClick();
        // Runs queued main-thread work before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Client picked = (Client) shadowOf(picker).getResultIntent().getSerializableExtra("client");
        assertEquals("Corner Store", picked.clientName);
        assertTrue(picker.isFinishing());
    }

    private static Client client(String name, String address) {
        Client client = new Client();
        client.clientName = name;
        client.address = address;
        return client;
    }
}
