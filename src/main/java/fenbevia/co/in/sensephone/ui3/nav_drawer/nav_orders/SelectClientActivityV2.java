/*
 * Lists clients from the injected repository, filters them as the user types in the search view,
 * and returns the tapped client. onCreate injects, builds the adapter with the stored filter flag,
 * starts the client load and hooks up the search view. The adapter calls back through
 * ClientPickListener. That listener posts dispatchResult to the main thread, which puts the client
 * in the result under the key Client and finishes the activity.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityNewSelectClientBinding;

import app.sync.ClientDataRepository;

import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;

import expense.ClientListAdapter;

import app.util.SensephonePreferences;

public class SelectClientActivityV2 extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @Inject
    ClientDataRepository clientRepository;

    private ActivityNewSelectClientBinding binding;

    private ClientListAdapter adapter;


    /**
     * Read from the clma preference and handed to the adapter, which decides its effect.
     */
    private boolean clientFilterEnabled;

    /**
     * Tapping the collapsed search view expands it for typing.
     */
    private void onSearchClicked(View view) {
        binding.svClientName.setIconified(false);
    }

    private static boolean hasNoName(Client client) {
        return client.clientName == null;
    }

    /**
     * Clients with a null name are removed in place before the list reaches the adapter.
     */
    private void onClientsChanged(List<Client> clients) {
        clients.removeIf(client -> hasNoName(client));
        adapter.submitList(clients);
    }

    /**
     * Submitting and every text change filter the same way on the trimmed text; returning true
     * marks the event as handled.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        adapter.filterClients(s.trim(), binding);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        adapter.filterClients(s.trim(), binding);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) this.getApplication()).getAppComponent().inject(this);
        SensephonePreferences preferencesHelper = ((ApplicationClass) this.getApplicationContext()).getPreferences();
        binding = ActivityNewSelectClientBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        clientFilterEnabled = preferencesHelper.getBoolean("clma", false);

        // Built after the binding and the clma flag exist, since the adapter receives both the
        // flag and, when filtering, the binding.
        adapter = new ClientListAdapter(this, new ClientPickListener(), clientFilterEnabled);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvClients.setLayoutManager(layoutManager);
        binding.rvClients.setAdapter(adapter);

        // Loading is asynchronous; the list fills when the repository call succeeds.
        clientRepository.getAllClients().addOnSuccessListener(this, clients -> {
            onClientsChanged(clients);
        });
        binding.svClientName.setOnClickListener(this::onSearchClicked);
        binding.svClientName.setOnQueryTextListener(this);
    }

    /**
     * Turns adapter taps into the activity's result.
     */
    private class ClientPickListener implements ClientPickCallback {


        private void dispatchResult(Client client) {
            Intent intent = new Intent();
            intent.putExtra("Client", client);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onClientPicked(Client client) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Return the picked client from the main thread
            handler.post(() -> dispatchResult(client));
        }
    }

    /**
     * Implemented by ClientPickListener and passed to ClientListAdapter when it is built.
     */
    public interface ClientPickCallback {
        void onClientPicked(Client client);
    }

}
