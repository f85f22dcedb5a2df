/*
 * Lists deals in a RecyclerViewRedux and narrows them by a filter option or a search query, both
 * taken from a DealListViewModel shared across the activity. Deals arrive from repository
 * LiveData. On each new list, lastView replays whichever filter or search ran most recently, so
 * the narrowing survives a refresh. Filter options select either status id groups read from
 * preferences or a creation-age cutoff. Search keeps only the deals that match every
 * space-separated word.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ActivityAdapter;
import fenbevia.co.in.sensephone.repository.DealRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.RecyclerViewRedux;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.Deal;

public class DealListFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerViewRedux recyclerView;

    private Unbinder unbinder;
    private List<Deal> deals;
    /**
     * Shows again whichever of the filter or the search query was applied last.
     */
    private Runnable lastView = () -> this.adapter.setItems(deals);

    @Inject
    ActivityAdapter<Deal> adapter;

    @Inject DealRepository dealRepository;
    DealListViewModel viewModel;

    // Keeps the deals that match every word of the query
    private void filterDeals(String query) {
        if (query == null || query.equals("")) {
            adapter.setItems(deals);
            return;
        }

        String[] parts;
        // The query is lowercased, trimmed, then split on single spaces. For "Acme Won" the parts
        // are "acme" and "won", and a deal is kept only if match is true for both. The first word
        // seeds the set and each later word intersects it, so extra words can only shrink the
        // result.
        query = query.toLowerCase().trim();
        if (query.contains(" ")) {
            parts = query.split(" ");
        } else {
            parts = new String[]{query};
        }
        Set<Deal> intersection = null;
        for (String each : parts) {
            Set<Deal> current = new HashSet<>();
            for (int j = 0; j < deals.size(); j++) {
                Deal deal = deals.get(j);
                if (deal.match(each)) {
                    current.add(deal);
                }
            }
            if (intersection == null) {
                intersection = new HashSet<>(current);
            } else {
                intersection.retainAll(current);
            }
        }
        // The result is copied out of a HashSet, so its order need not follow the original list.
        adapter.setItems(new ArrayList<>(intersection));
    }

    /**
     * Gets the status ids stored under code and keeps the deals whose first status id is among
     * them. Deals with a null or empty status list are left out.
     */
    private List<Deal> dealsByStatus(String code) {
        PreferenceStore localDatabase = new PreferenceStore(getActivity());
        List<Integer> status = AppUtils.getStatusIds(localDatabase, code);
        List<Deal> filteredDeals = new ArrayList<>();
        for (Deal deal : deals) {
            if (deal.dealStatus != null && !deal.dealStatus.isEmpty() && status.contains(deal.dealStatus.get(0))) {
                filteredDeals.add(deal);
            }
        }
        return filteredDeals;
    }

    /**
     * Receives each repository emission, replaces the cached list, and replays the last view over
     * the new data.
     */
    private void setDeals(List dealList) {
        deals = (dealList);
        lastView.run();
    }

    private void onSearchChanged(String query) {
        // Records the query as the view to replay, then applies it at once.
        lastView = () -> filterDeals(query);
        filterDeals(query);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so that dealRepository is set before onCreateView observes it.
        ApplicationClass mApplication = (ApplicationClass) getActivity().getApplication();
        mApplication.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        deals = new ArrayList<>();
        adapter = new ActivityAdapter<>( this.getContext(), null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Activity-scoped, so other parts of the same activity that set the filter or the search
        // query drive this list.
        viewModel = new ViewModelProvider(requireActivity()).get(DealListViewModel.class);
        viewModel.getFilter()
            .observe(getViewLifecycleOwner(), this::applyFilter);

        dealRepository.getDeals().observe(getViewLifecycleOwner(), this::setDeals);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gets the same activity-scoped instance. Each query emission replaces lastView, just as a
        // filter does.
        new ViewModelProvider(requireActivity()).get(DealListViewModel.class).getSearchQuery().observe(getViewLifecycleOwner(),
            this::onSearchChanged);
    }

    public void applyFilter(String option) {
        // A null option clears the filter and shows every deal.
        lastView = () -> applyFilter(option);
        // Tells the RecyclerViewRedux whether a filter is active before any list is set.
        recyclerView.setFilterApplied(option != null);
        if (option == null) {
            adapter.setItems(deals);
            return;
        }
        // An option not named below sets no items, so the list keeps what it showed before, yet
        // lastView still points at this option.
        switch (option) {
            case "one": {
                adapter.setItems(deals);
                break;
            }
            case "two": {
                List<Deal> filteredDeals = dealsByStatus("sdloi");
                adapter.setItems(filteredDeals);
                break;
            }

            case "three": {
                List<Deal> filteredDeals = dealsByStatus("sdooi");
                adapter.setItems(filteredDeals);
                break;
            }

            case "four": {
                List<Deal> filteredDeals = dealsByStatus("sdwoi");
                adapter.setItems(filteredDeals);
                break;
            }

            case "five": {
                // Deals created more than a month ago
                List<Deal> filteredDeals = new ArrayList<>();
                Calendar earlier = Calendar.getInstance();
                // Calendar.add clamps the day, so from the 31st the cutoff falls on the last day
                // of a shorter previous month. Deals whose createdByTS is before that instant are
                // kept.
                earlier.add(Calendar.MONTH, -1);
                long time = earlier.getTimeInMillis();
                for (int i = 0; i < deals.size(); i++) {
                    Deal deal = deals.get(i);
                    if (deal.createdByTS < time) {
                        filteredDeals.add(deal);
                    }
                }
                adapter.setItems(filteredDeals);
                break;
            }

        }
    }
}
