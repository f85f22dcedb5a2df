/*
 * Shows the employee's leads from the injected lead repository and narrows them as the user types
 * in the search box. Every live-data emission goes to showLeads, which rebuilds the list of leads
 * whose deleted flag is not 1 and hands all of it to the adapter. filterLeads only reads that
 * list, so a search always runs over the latest undeleted leads. Sending the tapped lead back is
 * left to the adapter.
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
import fenbevia.co.in.sensephone.adapters.LinkedToLeadAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.repository.LeadRepository;

/**
 * The lead picker of the CRM forms: the employee's leads that are not deleted, searchable; the
 * tapped lead goes back under "SelectedLead" (result 1242, by the list's adapter).
 */
public class SelectLeadActivity extends AppCompatActivity {
    /**
     * Left package-visible so that the app component's inject(this) can fill it, and that call
     * must come before getLeads() is observed.
     */
    LeadRepository leadStore;
    private LinkedToLeadAdapter adapter;
    /**
     * Holds the undeleted leads last received and starts empty, so a search typed before the first
     * emission finds nothing.
     */
    private List<Lead> leads = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_to);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        ((TextView) findViewById(R.id.tv_label)).setText("Select lead");
        findViewById(R.id.iv_close).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.fab_bt_add).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        adapter = new LinkedToLeadAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Each emission, the first one included, replaces the kept list and shows every lead in
        // it.
        leadStore.getLeads().observe(this, this::showLeads);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filterLeads(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting changes nothing here, because each keystroke has already filtered the
                // list.
                return true;
            }
        });
    }

    private void showLeads(List<Lead> list) {
        leads = new ArrayList<>();
        for (Lead lead : list) {
            // Only the value 1 hides a lead; 0 or any other value keeps it.
            if (lead.deleted != 1) {
                leads.add(lead);
            }
        }
        adapter.setLeads(leads);
    }

    private void filterLeads(String query) {
        // A null or empty query shows the whole undeleted list again instead of matching every
        // lead against nothing.
        if (query == null || query.isEmpty()) {
            adapter.setLeads(leads);
            return;
        }
        List<Lead> matches = new ArrayList<>();
        for (Lead lead : leads) {
            // The query is lowercased before matching, and Lead.match decides how it is compared.
            if (lead.match(query.toLowerCase())) {
                matches.add(lead);
            }
        }
        adapter.setLeads(matches);
    }
}
