/*
 * Reads the location, type and future-task extras, builds the adapter with them, and gives it the
 * local database's clients, split into sites or non-sites, each time the live data changes. The
 * search box only tells the adapter to filter or to clear its filter; ordering, the override and
 * handing back "Client" are done by the adapter.
 */
package fenbevia.co.in.sensephone.ui2;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ClientSearchRVAdapter;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.model.Client;

/**
 * The older task sheets' client picker: the clients ("Type" Client) or sites ("Type" Site, the
 * clients of employee -2) of the local database, nearest first from "LastLocation", narrowed by
 * a search of the name. Picking one the user is at (or may override) hands it back as "Client";
 * a future task ("TaskType") may pick any, listed by name.
 */
public class ClientSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    private ClientSearchRVAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_client_search);
        Location lastLocation = getIntent().getParcelableExtra("LastLocation");
        // Any other "Type" value, or none at all, lists ordinary clients.
        boolean sites = "Site".equals(getIntent().getStringExtra("Type"));
        boolean futureTask = getIntent().getBooleanExtra("TaskType", false);

        adapter = new ClientSearchRVAdapter(this, lastLocation, new SensephonePreferences(this),
                futureTask || lastLocation == null);
        RecyclerView list = findViewById(R.id.rv_clients);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.addNewClientButton).setVisibility(View.GONE);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        ((SearchView) findViewById(R.id.search_view)).setOnQueryTextListener(this);

        new TaskRepository(this).getClients().observe(this, clients -> {
            List<Client> shown = new ArrayList<>();
            for (Client client : clients) {
                // Exactly the rows with employeeID -2 are sites. With sites true only those rows
                // pass; with sites false every other row does.
                if ((client.employeeID == -2) == sites) {
                    shown.add(client);
                }
            }
            adapter.setClients(shown);
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting filters exactly as typing does.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Trimming means a query of only spaces clears the filter, and "  abc " searches for
        // "abc".
        if (newText.trim().isEmpty()) {
            adapter.clearFilter();
        } else {
            adapter.filter(newText.trim());
        }
        return true;
    }
}
