package fenbevia.co.in.sensephone.ui3.nav_pjp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.CreatePjpBinding;
import app.clienttask.ClientAdapter;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;

/**
 * The PJP screen's client picker, shown in its bottom sheet: every stored client with a name
 * search and an all / clients / sites choice. Each change of the selection goes to the screen's
 * {@link CreatePJPActivityV2.SelectionListener}; the save button confirms it. Clients already
 * chosen come in the "SelectedClientList" argument.
 */
public class ClientSelectionFragment extends Fragment {

    /** What {@link ClientAdapter} reports when a row is tapped. */
    public interface ClientSelectionCallback {
        void onClientSelected(Client client);

        void onClientRemoved(Client client);

        void onClientsUpdated(List<Client> selected);
    }

    private final CreatePJPActivityV2.SelectionListener listener;
    private CreatePjpBinding binding;
    private ClientAdapter adapter;
    private List<Client> selectedClients = new ArrayList<>();

    /**
     * For the system's rebuild after a rotation or a restore. The rebuilt picker has no listener;
     * the screen's onCreate puts a new picker with its listener in its place.
     */
    public ClientSelectionFragment() {
        this.listener = null;
    }

    public ClientSelectionFragment(CreatePJPActivityV2.SelectionListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreatePjpBinding.inflate(inflater, container, false);
        if (getArguments() != null && getArguments().getSerializable("SelectedClientList") != null) {
            selectedClients = new ArrayList<>((List<Client>) getArguments().getSerializable("SelectedClientList"));
        }
        adapter = new ClientAdapter(new AdapterCallback());
        binding.rvClients.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvClients.setAdapter(adapter);
        binding.rbAll.setChecked(true);
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> filter());
        binding.svClientName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter();
                return true;
            }
        });
        binding.saveBtn.setOnClickListener(v -> listener.onClientsConfirmed(selectedClients));
        AppDatabase.getInstance(requireContext()).clientDao().getAllLD()
                .observe(getViewLifecycleOwner(), this::showClients);
        return binding.getRoot();
    }

    private void showClients(List<Client> clients) {
        adapter.setData(clients, selectedClients);
        binding.emptyList.setVisibility(clients == null || clients.isEmpty() ? View.VISIBLE : View.GONE);
        filter();
    }

    private void filter() {
        CharSequence query = binding.svClientName.getQuery();
        adapter.filter(query == null ? "" : query.toString(), binding.radioGroup.getCheckedRadioButtonId());
    }

    /**
     * ClientAdapter reports a removal as onClientSelected and an addition as onClientRemoved (see
     * its onClientClicked); they are passed on as what they are.
     */
    private class AdapterCallback implements ClientSelectionCallback {
        @Override
        public void onClientSelected(Client client) {
            listener.onClientRemoved(client);
        }

        @Override
        public void onClientRemoved(Client client) {
            listener.onClientAdded(client);
        }

        @Override
        public void onClientsUpdated(List<Client> selected) {
            selectedClients = selected;
            listener.onClientsChanged(selected);
        }
    }
}
