/*
 * Shows the user's clients in a searchable multi-select list and passes the chosen ones to a
 * listener when the save button is pressed. The initial selection comes in through the arguments
 * bundle in onCreate. The client list comes from the local repository in offline mode, or from
 * AppUtils otherwise. The adapter reports each change of selection through an inner bridge, which
 * replaces selectedClients. The search box filters the adapter on every keystroke and on submit.
 */
package fenbevia.co.in.sensephone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.CreatePJPMultiSelectRVAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.ui2.CreatePJPActivity;

public class ClientListForPJPFragment extends Fragment implements SearchView.OnQueryTextListener {
    @BindView(R.id.sv_clientName)
    SearchView searchView;

    @BindView(R.id.rv_clients)
    RecyclerView rv_clients;

    @BindView(R.id.save_btn)
    Button btSave;

    private Unbinder unbinder;

    /**
     * The current selection. It is never null after onCreate; the adapter's callback replaces it
     * wholesale, and save reads it.
     */
    private List<Client> selectedClients;

    private CreatePJPMultiSelectRVAdapter adapter;

    /**
     * Receives the final selection. It is set only through the one-argument constructor.
     */
    private CreatePJPActivity.ClientSelectionListener listener;

    /**
     * No-argument constructor used by the framework when it recreates the fragment.
     */
    public ClientListForPJPFragment(){
    }

    /**
     * Constructor that takes the listener directly.
     */
    public ClientListForPJPFragment(CreatePJPActivity.ClientSelectionListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_create_pjp, container, false);
        unbinder   = ButterKnife.bind(this, view);

        // The bridge ties the adapter's selection reports back to selectedClients in this
        // fragment.
        adapter = new CreatePJPMultiSelectRVAdapter(new ClientSelectionBridge());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_clients.setLayoutManager(layoutManager);
        rv_clients.setAdapter(adapter);

        // A click anywhere on the collapsed search view opens its text field.
        searchView.setOnClickListener(this::expandSearch);
        searchView.setOnQueryTextListener(this);

        // The offline flag must be read before the branch below, and the inject call must run
        // before taskRepository is used.
        offlineMode = AppUtils.isOfflineMode(new PreferenceStore(getActivity()));
        // Injects the repository field below
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);
        if(offlineMode){
            // Each time the observed client list changes while the activity is alive, the adapter
            // gets the new list together with the current selection.
            taskRepository.getClients().observe(getActivity(), list -> showClients(list));
        } else{
            showClients(AppUtils.getClientList(getActivity()));
        }

        btSave.setOnClickListener(this::onSaveClicked);

        return view;
    }

    /**
     * This field is not private so the component's inject call can set it. It stays unset until
     * onCreateView runs inject.
     */
    TaskRepository taskRepository;
    private boolean offlineMode;
    private void expandSearch(View v) {
        searchView.setIconified(false);
    }

    private void showClients(List<Client> clients){
        // Passing selectedClients lets the adapter mark the clients already chosen within the new
        // list.
        adapter.setClients(clients, selectedClients);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            // The cast is unchecked, so the bundle entry must hold a serializable List of Client.
            selectedClients = (List<Client>) getArguments().getSerializable("SelectedClientList");
        }

        if(selectedClients == null){
            selectedClients = new ArrayList<>();
        }
    }

    private void onSaveClicked(View view) {
        // An empty selection is refused with a message, so the listener only ever receives at
        // least one client.
        if(selectedClients.size() > 0){
            listener.onClientsSelected(selectedClients);
        } else {
            AppUtils.showMessage(getActivity(),R.string.please_select_at_lease_one_client,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filterClients(query);
        // Returning false leaves the SearchView's own default handling in place. Submit and typing
        // both filter through the same adapter call.
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke refilters. For example, typing "ab" calls filterClients with "a" and
        // then with "ab".
        adapter.filterClients(newText);
        return false;
    }

    private class ClientSelectionBridge implements SelectionCallback {
        @Override
        public void onClientsSelected(List<Client> clients) {
            // The adapter's list object becomes the selection itself; no copy is made here.
            selectedClients = clients;
        }
    }

    /**
     * The contract the adapter uses to report the whole current selection after each change.
     */
    public interface SelectionCallback {
        void onClientsSelected(List<Client> clients);
    }
}
