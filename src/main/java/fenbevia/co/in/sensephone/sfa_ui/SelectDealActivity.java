/*
 * Lists deals for picking. After the app component injects dealStore, the activity observes its
 * deals, keeps the non-deleted ones in deals and hands them to the LinkedToDealAdapter, which
 * handles taps. The search box filters that kept list on each text change, so clearing the search
 * restores the last full list without reloading.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.LinkedToDealAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.repository.DealRepository;

/**
 * The deal picker of the CRM activity forms: the employee's deals that are not deleted, searchable;
 * the tapped deal goes back under "SelectedDeal" (result 1245, by the list's adapter).
 */
public class SelectDealActivity extends AppCompatActivity {
    DealRepository dealStore;
    private LinkedToDealAdapter adapter;
    private List<Deal> deals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_to);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        ((TextView) findViewById(R.id.tv_label)).setText("Select deal");
        findViewById(R.id.iv_close).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.fab_bt_add).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        adapter = new LinkedToDealAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Relies on inject(this) above having set dealStore. Observing with the activity as owner
        // stops updates when it is destroyed.
        dealStore.getDeals().observe(this, this::showDeals);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filterDeals(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, since filtering already follows each keystroke;
                // returning true marks the event handled.
                return true;
            }
        });
    }

    private void showDeals(List<Deal> list) {
        // A new list replaces the kept one on every update, so filterDeals always works on the
        // latest deals.
        deals = new ArrayList<>();
        for (Deal deal : list) {
            if (deal.deleted != 1) {
                deals.add(deal);
            }
        }
        adapter.setDeals(deals);
    }

    private void filterDeals(String query) {
        if (query == null || query.isEmpty()) {
            adapter.setDeals(deals);
            return;
        }
        List<Deal> matches = new ArrayList<>();
        for (Deal deal : deals) {
            // Unlike RecordSearch, the whole lower-cased query is one term: "acme corp" is passed
            // to match as a single string, not as two words.
            if (deal.match(query.toLowerCase())) {
                matches.add(deal);
            }
        }
        adapter.setDeals(matches);
    }
}
