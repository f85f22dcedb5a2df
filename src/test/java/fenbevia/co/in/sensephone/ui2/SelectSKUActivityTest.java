/*
 * Stores four products, opens SelectSKUActivity with row index 4 and checks the sectioned list,
 * the search and the returned pick. The list mixes header rows and product rows of different view
 * types. For that reason texts() builds each holder with its position's type and reads whichever
 * text view that layout has. The final click needs a real holder from a laid-out RecyclerView,
 * which the test gets by measuring and laying the list out itself.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.SKU;

/**
 * The older product picker, started directly: the active products of the local database grouped
 * under their category (one without a category under "No category"), a search narrowing them,
 * and the tapped product handed back with the caller's row.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectSKUActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void activeProductsAreGroupedSearchedAndPicked() throws Exception {
        SKU tea = sku("s1", "Green Tea", "Beverages", 1);
        SKU coffee = sku("s2", "Filter Coffee", "Beverages", 1);
        SKU soap = sku("s3", "Soap", null, 1);
        // Active 0 marks this product as retired: it shares the Beverages category and the word
        // tea, yet it must not appear in either list.
        SKU retired = sku("s4", "Old Tea", "Beverages", 0);
        Executors.newSingleThreadExecutor().submit(() -> {
            for (SKU sku : new SKU[]{tea, coffee, soap, retired}) {
                AppDatabase.getInstance(app).skuDao().upsertSku(sku);
            }
        }).get();

        SelectSKUActivity picker = Robolectric.buildActivity(SelectSKUActivity.class,
                new android.content.Intent(app, SelectSKUActivity.class).putExtra("pos", 4)).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_skus);
        // two sections: a header and its products each
        DashboardHost.waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        List<String> shown = texts(rows);
        // Headers show the category in capitals, and the null category is shown as NO CATEGORY.
        assertTrue(shown.toString(), shown.contains("BEVERAGES") && shown.contains("NO CATEGORY"));
        assertTrue(shown.toString(), shown.contains("Green Tea") && !shown.contains("Old Tea"));

        ((SearchView) picker.findViewById(R.id.sv_skuName)).setQuery("tea", false);
        shown = texts(rows);
        // Among active products only Green Tea matches "tea", so its header plus itself leave 2
        // rows, and the No category section goes away along with Soap.
        assertEquals(shown.toString(), 2, rows.getAdapter().getItemCount());

        // the product row under the header, laid out as the list shows it
        rows.scrollToPosition(1);
        // Exact 1000 by 2000 specs give the list a size, so layout creates holders; without a
        // layout, findViewHolderForAdapterPosition finds no holder to click.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        SKU picked = shadowOf(picker).getResultIntent().getParcelableExtra("sku");
        assertEquals("Green Tea", picked.productName);
        // The row index given at start comes back with the picked product.
        assertEquals(4, shadowOf(picker).getResultIntent().getIntExtra("pos", -1));
    }

    @SuppressWarnings("unchecked")
    private static List<String> texts(RecyclerView rows) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Header and product rows inflate different layouts, so the view type must match the
            // position.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Only the header layout has tv_sku_category; a null here means a product row, which
            // is read from its description instead.
            TextView category = row.itemView.findViewById(R.id.tv_sku_category);
            shown.add(category != null ? category.getText().toString()
                    : ((TextView) row.itemView.findViewById(R.id.tv_sku_description)).getText().toString());
        }
        return shown;
    }

    private static SKU sku(String id, String name, String category, int active) {
        SKU sku = new SKU();
        sku.skuID = id;
        sku.productName = name;
        sku.category = category;
        sku.active = active;
        sku.listPrice = 10;
        return sku;
    }
}
