/*
 * Lets the user pick one SKU from a list grouped by category and hands it back to the calling
 * screen. In local-data mode the SKUs load once from the TaskRepository task. Otherwise they
 * stream live from Firebase, limited to entries whose "act" child equals 1 under the category
 * index kept in preferences. Both paths end in showSkus, which groups the list by category and
 * rebuilds the sectioned RecyclerView adapter. Search text regroups the same master list through a
 * case-insensitive filter. A tapped row returns RESULT_OK with the SKU and the "pos" extra the
 * caller sent, then finishes.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.SKU;

public class SelectSKUActivity extends BaseActivity {

    /**
     * Kept so the query can be built from it; only set in Firebase mode.
     */
    private DatabaseReference skuRef;

    @BindView(R.id.sv_skuName)
    SearchView searchView;

    @BindView(R.id.rv_skus)
    RecyclerView rv_skus;

    /**
     * Replaced by a new instance on every showSections call, and onItemClicked reads this field,
     * so click positions always resolve against the adapter currently on screen.
     */
    private sections.SectionedAdapter sectionAdapter;
    TaskRepository database;
    String priceSymbol;
    private Unbinder unbinder;
    private PreferenceStore prefs;
    private com.afollestad.materialdialogs.MaterialDialog loadingDialog;
    /**
     * Master list that both loaders fill. Search never filters it in place; each query regroups
     * from it.
     */
    private List<SKU> skus;
    private Query skuQuery;
    private ValueEventListener skuListener;
    private SkuSelectionListener selectionListener;
    private HashMap<String, List<SKU>> skusByCategory;
    /**
     * Caller's "pos" extra, echoed back unchanged with the selection; stays 0 when the intent has
     * no extras.
     */
    int position;

    private HashMap<String,List<SKU>> filteredSkusByCategory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sku);
        // Binding must happen before rv_skus or searchView is touched below; it also makes rv_skus
        // null again after onDestroy.
        unbinder = ButterKnife.bind(this);
        ((ApplicationClass)getApplication())
                .getAppComponent()
                .inject(this);
        prefs = new PreferenceStore(this);
        priceSymbol = AppUtils.getCurrencyPrefix(this);
        skus = new ArrayList<>();
        skusByCategory = new HashMap<>();
        selectionListener = new SkuSelectionListener();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("pos");
        }

        // With no stored "ci" the default of -1 is used and the path becomes "skus/-1".
        int categoryIndex = prefs.getInt("ci", -1);

        // SKUs come either from the local database or from Firebase
        if (AppUtils.isLocalDataEnabled(prefs)) {
            // The task completes later on the main thread, after the adapter set up below already
            // exists.
            database.getSkus()
                    .addOnCompleteListener(result -> onSkusLoaded(result));
        } else {

            skuRef = FirebaseDatabase.getInstance().getReference("skus/" + categoryIndex);
            // Compared as a number, so only children whose "act" value is numeric 1 are delivered.
            skuQuery = skuRef.orderByChild("act").equalTo(1.0);
            // The listener is stored so onDestroy can remove exactly this registration.
            skuQuery.addValueEventListener(skuListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // After onDestroy unbinds, rv_skus is null, so late snapshots are ignored
                    // instead of touching dead views.
                    if (rv_skus == null) {
                        return;
                    }

                    // Each change delivers the full matching set, so the list is rebuilt rather
                    // than appended to.
                    skus.clear();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        SKU sku = child.getValue(SKU.class);
                        if (sku != null) {
                            skus.add(sku);
                        }
                    }
                    showSkus(skus);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }

        // Runs after the load is started; the data callbacks only fire later, so the adapter is in
        // place when showSkus runs.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_skus.setLayoutManager(linearLayoutManager);
        sectionAdapter = new sections.SectionedAdapter();
        rv_skus.setAdapter(sectionAdapter);

        // Clicking anywhere on the collapsed search view expands it for typing.
        searchView.setOnClickListener(view -> onSearchClicked(view));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and change both regroup from the full list, so filters never compound;
                // empty text matches every SKU because contains("") is true.
                filteredSkusByCategory = groupByCategory(skus, query);
                showSections(filteredSkusByCategory);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filteredSkusByCategory = groupByCategory(skus, newText);
                showSections(filteredSkusByCategory);
                return true;
            }

        });

    }

    /**
     * A null result leaves the list and screen as they were. Otherwise the loaded list replaces
     * the field, so later searches filter it.
     */
    private void onSkusLoaded(Task result) {
        if (result.getResult() != null) {
            skus.clear();
            skus = (List<SKU>) result.getResult();
            showSkus(skus);
        }
    }

    private void onSearchClicked(View view){
        searchView.setIconified(false);
    }

    /**
     * The query is lowercased once and compared as a substring against category, description,
     * internal SKU and product name; any one match keeps the SKU. Category must be non-null, which
     * groupByCategory guarantees before calling. Example: "TEA" becomes "tea" and matches a
     * productName of "Green Tea".
     */
    private boolean matchesQuery(SKU sku, String query) {
        query = query.toLowerCase();
        return sku.category.toLowerCase().contains(query) ||
                (sku.description != null && sku.description.toLowerCase().contains(query)) ||
                (sku.internalSku != null && sku.internalSku.toLowerCase().contains(query)) ||
                (sku.productName != null && sku.productName.toLowerCase().contains(query));
    }

    /**
     * A null query skips filtering. A null category is replaced with "No category" on the SKU
     * object itself, so the change persists for later searches. Within a bucket SKUs keep list
     * order, but the HashMap gives categories no defined order.
     */
    private HashMap<String, List<SKU>> groupByCategory(List<SKU> skus, String query) {

        HashMap<String, List<SKU>> result = new HashMap<>();

        for (SKU sku : skus) {
            if (sku.category == null) {
                sku.category = "No category";
            }

            if (query != null && !matchesQuery(sku, query)) {
                continue;
            }

            if (result.containsKey(sku.category)) {
                result.get(sku.category).add(sku);
            } else {
                List<SKU> list = new ArrayList<>();
                list.add(sku);
                result.put(sku.category, list);
            }
        }

        return result;
    }

    /**
     * One section per category map entry; an empty map yields an empty list with no empty-state
     * message.
     */
    private void showSections(HashMap<String, List<SKU>> skus) {
        sectionAdapter = new sections.SectionedAdapter();

        for (Map.Entry<String, List<SKU>> entry : skus.entrySet()) {
            SkuSectionAdapter sectionAdapterTmp = new SkuSectionAdapter(entry.getKey(), entry.getValue(), selectionListener);
            sectionAdapter.addSection(sectionAdapterTmp);
        }

        rv_skus.setAdapter(sectionAdapter);
    }

    /**
     * Only an empty list shows the noProductsDefined view, and nothing here hides it again once
     * shown.
     */
    private void showSkus(List<SKU> skus) {
        if (skus.size() > 0) {
            skusByCategory.clear();
            skusByCategory = groupByCategory(skus, null);
            showSections(skusByCategory);
        } else {
            findViewById(R.id.noProductsDefined).setVisibility(View.VISIBLE);
        }
    }

    public interface OnSkuSelectedListener {
        void onSkuSelected(SKU sku);
    }

    /**
     * Returns the chosen SKU plus the echoed position to the caller and closes the screen.
     */
    private class SkuSelectionListener implements OnSkuSelectedListener {

        @Override
        public void onSkuSelected(SKU sku) {

            Intent intent = new Intent();
            intent.putExtra("sku", sku);
            intent.putExtra("pos", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * One section per category: a header row with the uppercased title, then one item row per SKU
     * in that category.
     */
    private class SkuSectionAdapter extends sections.Section {
        String title;
        List<SKU> skus;
        OnSkuSelectedListener listener;

        public SkuSectionAdapter(String title, List<SKU> skus, OnSkuSelectedListener listener) {
            super(sections.SectionParameters.builder()
                    .itemResourceId(R.layout.item_sku)
                    .headerResourceId(R.layout.item_skus_sectionheader)
                    .build());
            this.title = title;
            this.skus = skus;
            this.listener = listener;
        }

        @Override
        public int getItemsTotal() {
            return skus.size();
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(View view) {
            return new SkuViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int i) {
            SkuViewHolder viewHolder = (SkuViewHolder) holder;
            SKU sku = skus.get(i);

            viewHolder.internalIdView.setText(sku.internalSku);
            // The currency prefix from AppUtils is placed directly before the trimmed price text.
            viewHolder.listPriceView.setText(priceSymbol + String.valueOf(sku.listPrice).trim());
            viewHolder.descriptionView.setText(sku.productName);
            viewHolder.description1View.setText(sku.description);

            // A gst of zero or less hides the tax view, so a recycled row never keeps tax text
            // from another SKU.
            if (sku.gst > 0) {
                viewHolder.gstView.setVisibility(View.VISIBLE);
                viewHolder.gstView.setText(" + (" + String.valueOf(sku.gst).trim() + "% Tax)");
            } else {
                viewHolder.gstView.setVisibility(View.GONE);
            }

            // Reset on every bind so a recycled holder always reports the SKU it currently shows.
            viewHolder.itemView.setOnClickListener(view -> onItemClicked(viewHolder, sku, view));
        }


        /**
         * Converts the holder's adapter-wide position to an index inside this section.
         * NO_POSITION, which the holder reports while it is detached or pending layout, ends the
         * click. An index outside this section's list also ends it. The SKU captured at bind time
         * is what gets reported.
         */
        private void onItemClicked(SkuViewHolder holder, SKU sku, View view) {
            int position = sectionAdapter.getPositionInSection(holder.getAdapterPosition());

            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (position > -1 && position < skus.size() && skus.get(position) != null) {
                listener.onSkuSelected(sku);
            }
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.categoryView.setText(title.toUpperCase());
        }
    }

    /**
     * Holds the five text views of one SKU row, looked up once per inflated view.
     */
    public class SkuViewHolder extends RecyclerView.ViewHolder {
        public final TextView internalIdView;
        public final TextView descriptionView;
        public final TextView listPriceView;
        public final TextView description1View;
        public final TextView gstView;

        public SkuViewHolder(View view) {
            super(view);
            internalIdView = (TextView) view.findViewById(R.id.tv_sku_internalID);
            descriptionView = (TextView) view.findViewById(R.id.tv_sku_description);
            listPriceView = (TextView) view.findViewById(R.id.tv_sku_listPrice);
            description1View = (TextView) view.findViewById(R.id.tv_sku_description1);
            gstView = (TextView) view.findViewById(R.id.tv_sku_gst);
        }

    }

    /**
     * Holds the category title view of a section header row.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView categoryView;

        public CategoryViewHolder(View view) {
            super(view);
            categoryView = (TextView) view.findViewById(R.id.tv_sku_category);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Firebase keeps calling a registered listener until it is removed, so it is detached
        // before the views are unbound.
        if (skuQuery != null && skuListener != null) {
            skuQuery.removeEventListener(skuListener);
        }
        // Nulls the bound views; the rv_skus null check in onDataChange relies on this.
        unbinder.unbind();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
