package fenbevia.co.in.sensephone.sfa_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;

/**
 * The CRM dashboard's leads tab: the employee's leads (a row opens the lead), narrowed by the
 * dashboard's search query as the deal and account lists are.
 */
public class LeadBaseFragment extends Fragment {
    private List<Lead> leads = new ArrayList<>();
    private ActivityAdapter<Lead> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_list, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        adapter = new ActivityAdapter<>(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        new LeadRepository(requireContext()).getLeads().observe(getViewLifecycleOwner(), this::setLeads);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(requireActivity()).get(DealListViewModel.class).getSearchQuery()
                .observe(getViewLifecycleOwner(), query -> adapter.setItems(RecordSearch.filter(leads, query)));
    }

    private void setLeads(List<Lead> leads) {
        this.leads = leads;
        adapter.setItems(leads);
    }
}
