/*
 * Lets the user pick a client and returns it to the caller with RESULT_OK under "client". Clients
 * come from the local TaskRepository's LiveData when local data is enabled. Otherwise a
 * ClientFetcher task runs with the stored city, user and pincode while a progress dialog blocks
 * the screen. Both sources go through showClients, which drops clients without a name before
 * handing the list to the adapter. Search text then filters the adapter's rows.
 */
package fenbevia.co.in.sensephone.ui2;

import com.google.android.gms.tasks.OnCompleteListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.adapters.ClientListAdapter2;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.fetchers.ClientFetcher;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Client;

public class SelectClientActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.sv_clientName)
    SearchView searchView;
    @BindView(R.id.rv_clients)
    RecyclerView rv_clients;
    private PreferenceStore prefs;
    private MaterialDialog progressDialog;
    private ClientFetcher clientFetcher;
    private ClientListAdapter2 clientAdapter;
    private Unbinder unbinder;
    TaskRepository clientDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_client);
        unbinder = ButterKnife.bind(this);
        prefs = new PreferenceStore(this);
        // Each id falls back to -1 when the preference is absent.
        int userId = prefs.getInt("user", -1);
        int cityId = prefs.getInt("ci", -1);
        int pincodeId = prefs.getInt("pi", -1);
        clientAdapter = new ClientListAdapter2(this, new ClientResultListener());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_clients.setLayoutManager(linearLayoutManager);
        rv_clients.setAdapter(clientAdapter);
        ((ApplicationClass)getApplicationContext()).getAppComponent().inject(this);
        if(AppUtils.isLocalDataEnabled(prefs)) {
            // Observed with this activity's lifecycle, so every change to the data is shown again
            // through showClients.
            clientDao.getClients().observe(this, (List<Client> clients) -> {
                showClients(clients);
            });
        } else {
            // The dialog cannot be cancelled, so it stays up until ClientLoadCallback or onDestroy
            // dismisses it.
            progressDialog = new MaterialDialog.Builder(this).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false).title(R.string.fetching_clients).show();
            clientFetcher = new ClientFetcher(cityId, userId, pincodeId, this);
            clientFetcher.start();
            // The listener is tied to this activity, so the Tasks library drops it when the
            // activity stops.
            clientFetcher.addOnCompleteListener(this, new ClientLoadCallback());
        }

        searchView.setOnClickListener(view -> onSearchClicked(view));
        searchView.setOnQueryTextListener(this);
    }

    private void onSearchClicked(View view) {
        searchView.setIconified(false);
    }

    /**
     * Edits the given list in place. For example, names [A, null, B, null] mark indexes 1 and 3,
     * which are removed as 3 then 1, leaving [A, B].
     */
    private void showClients(List<Client> clientList) {
        List<Integer> indexesToRemove = new ArrayList<>();
        for(int i = 0; i < clientList.size(); i++){
            if(clientList.get(i).clientName == null){
                indexesToRemove.add(i);
            }
        }
        // remove from the back so the remaining indexes stay valid
        for(int j = indexesToRemove.size() - 1; j >= 0; j--){
            // The int cast picks remove by index rather than remove of an Integer object.
            clientList.remove((int) indexesToRemove.get(j));
        }
        clientAdapter.setClients(clientList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // A fetch still running when the screen closes is cancelled.
        if (clientFetcher != null && !clientFetcher.isComplete()) {
            clientFetcher.cancel();
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Change and submit filter the same way; returning true marks the event as handled.
        clientAdapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        clientAdapter.filter(query);
        return true;
    }

    /**
     * Callback the adapter uses to report the tapped client.
     */
    public interface ClientSelectionListener {
        void onClientSelected(Client client);
    }

    private class ClientResultListener implements ClientSelectionListener {

        @Override
        public void onClientSelected(Client client) {
            Intent data = new Intent();
            data.putExtra("client", client);
            setResult(RESULT_OK, data);
            finish();
        }

    }

    private class ClientLoadCallback implements OnCompleteListener<ArrayList<Client>> {
        @Override
        public void onComplete(Task<ArrayList<Client>> task) {
            // The dialog is dismissed first, whatever the outcome.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            List<Client> clientList;
            if (task.isSuccessful()) {
                clientList = task.getResult();
                // A task can succeed with a null result, which shows a message instead of a list.
                if (clientList == null) {
                    AppUtils.showMessage(SelectClientActivity.this, R.string.could_not_load_clients_two, false);
                } else {
                    showClients(clientList);
                }
            } else {
                Exception e = task.getException();
                AppUtils.showMessage(SelectClientActivity.this, getString(R.string.could_not_load_clients) + e.getMessage(), false);
            }
        }
    }

}
