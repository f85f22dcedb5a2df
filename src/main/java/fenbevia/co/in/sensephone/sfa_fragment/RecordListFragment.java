/*
 * Shows the subclass's records in a vertical RecyclerView and keeps them filtered by the
 * activity-wide search query held in DealListViewModel. Two observers meet on the adapter: a
 * record update stores the new list and filters it by the query's current value, and a query
 * change refilters the last stored list. Whichever arrives first, the shown items are the records
 * matching the latest query. Both observe with the view lifecycle, so they stop when the view is
 * destroyed.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.common.ListItem;
import fenbevia.co.in.sensephone.model.FirebaseBase;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;

/**
 * A CRM dashboard tab listing the employee's records of one kind (a row opens the record), narrowed
 * by the dashboard's search query as the deal and account lists are.
 */
public abstract class RecordListFragment<T extends FirebaseBase & ListItem> extends Fragment {
    /**
     * Starts empty, so a query arriving before the first record update filters an empty list
     * rather than null.
     */
    private List<T> records = new ArrayList<>();
    private ActivityAdapter<T> adapter;

    /** The records this tab lists, as their repository follows them. */
    protected abstract LiveData<List<T>> records();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_list, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        // The adapter must exist here, before onViewCreated registers the query observer that
        // writes to it.
        adapter = new ActivityAdapter<>(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        records().observe(getViewLifecycleOwner(), this::setRecords);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so every tab sees the same query.
        new ViewModelProvider(requireActivity()).get(DealListViewModel.class).getSearchQuery()
                .observe(getViewLifecycleOwner(), query -> adapter.setItems(RecordSearch.filter(records, query)));
    }

    private void setRecords(List<T> records) {
        this.records = records;
        adapter.setItems(RecordSearch.filter(records,
                new ViewModelProvider(requireActivity()).get(DealListViewModel.class).getSearchQuery().getValue()));
    }
}
