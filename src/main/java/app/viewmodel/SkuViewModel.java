/*
 * Groups SKUs into lists keyed by category on the app executor and returns the map through a Play
 * Services Task. It groups either all SKUs or only those matching a search text. searchSkus keeps
 * the Future of the latest search, so a new search or cancelSearch can cancel it. A SKU without a
 * category is given "No category" on the object itself. skuLive is a separate count, starting at
 * -1, changed through setSkuCount.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.SKU;

public class SkuViewModel extends AndroidViewModel {
    MutableLiveData<Integer> skuLive;
    public LiveData<Integer> skuLiveReadOnly;
    final ExecutorService executor;
    /**
     * Future of the most recent submitted search; each searchSkus call replaces it.
     */
    Future<?> searchTask;

    public SkuViewModel(@NonNull @NotNull Application application) {
        super(application);
        // Both fields point to one LiveData, which starts at -1.
        skuLiveReadOnly = skuLive = new MutableLiveData<>(-1);
        ApplicationClass app = (ApplicationClass) application;
        app.getAppComponent().injectSkuViewModel(this);
        executor = app.getExecutor();
    }

    public Task<HashMap<String, List<SKU>>> groupSkus(List<SKU> skuList) {
        TaskCompletionSource<HashMap<String, List<SKU>>>
                future = new TaskCompletionSource<>();
        executor.execute(() -> groupAllSkus(skuList, future));
        return future.getTask();
    }

    private void groupAllSkus(List<SKU> skuList,
                              TaskCompletionSource<HashMap<String, List<SKU>>> future) {
        // An empty filter skips matching, so every SKU lands in some category.
        HashMap<String, List<SKU>> groupedSkus = groupByCategory(skuList, "");
        future.setResult(groupedSkus);
    }

    private void groupFilteredSkus(List<SKU> skuList,
                                   String filterText,
                                   TaskCompletionSource<HashMap<String, List<SKU>>> future) {
        HashMap<String, List<SKU>> groupedSkus = groupByCategory(skuList, filterText);
        future.setResult(groupedSkus);
    }

    private HashMap<String, List<SKU>> groupByCategory(List<SKU> skuList, String filterText) {
        HashMap<String, List<SKU>> skuMap = new HashMap<>();
        for (SKU sku : skuList) {
            if (sku.category == null) {
                // Writes into the SKU itself, so the category is also set in the caller's list.
                sku.category = "No category";
            }
            // With a non-empty filter, a SKU is kept only if matchesQuery accepts every word.
            if (!filterText.isEmpty() && !matchesQuery(sku, filterText)) {
                continue;
            }

            if (skuMap.containsKey(sku.category)) {
                List<SKU> skuListInCategory = skuMap.get(sku.category);
                // A key mapped to null gets a fresh list, and the put below stores it.
                if (skuListInCategory != null) {
                    skuListInCategory.add(sku);
                } else {
                    skuListInCategory = new ArrayList<>();
                    skuListInCategory.add(sku);
                }
                skuMap.put(sku.category, skuListInCategory);
            } else {
                List<SKU> skuListInCategory = new ArrayList<>();
                skuListInCategory.add(sku);
                skuMap.put(sku.category, skuListInCategory);
            }

        }
        return skuMap;
    }

    private boolean matchesQuery(SKU sku, String query) {
        String toLowerCase = query.toLowerCase();
        boolean matches = false;
        // Each whitespace-separated word must appear, ignoring case, in the category, description,
        // internal SKU or product name. For example, "red soap" keeps a product named "Red Soap
        // Bar", but "red shampoo" drops it.
        for (String word : toLowerCase.split("\\s+")) {
            matches = sku.category.toLowerCase().contains(word) ||
                    sku.description != null && sku.description.toLowerCase().contains(word) ||
                    sku.internalSku !=null && sku.internalSku.toLowerCase().contains(word)
                    ||sku.productName != null && sku.productName.toLowerCase().contains(word);
            if (!matches) {
                return false; // Stop checking if one word doesn't match
            }
        }
        return matches; // All words match
    }

    public void cancelSearch() {
        if (searchTask != null) {
            // cancel(true) may interrupt a search that is still running; a finished search is
            // unaffected.
            searchTask.cancel(true);
        }
    }

    public Task<HashMap<String, List<SKU>>> searchSkus(List<SKU> skuList, String filterText) {
        TaskCompletionSource<HashMap<String, List<SKU>>>
                future = new TaskCompletionSource<>();
        // Null becomes an empty filter and other text is trimmed, so "  soap " searches for
        // "soap".
        if (filterText == null) {
            filterText = "";
        } else {
            filterText = filterText.trim();
        }
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // An empty product list fails the Task at once, without using the executor.
        if (skuList.isEmpty()) {
            future.setException(new Exception("No products found. Please resync products or contact your admin "));
        } else {
            String finalFilterText = filterText;
            // Uses submit rather than execute, so the Future can be kept for cancelling.
            searchTask = executor.submit(
                    () -> groupFilteredSkus(skuList, finalFilterText, future));
        }
        return future.getTask();
    }
    public void setSkuCount(int count) {
        // Uses setValue, so call it on the main thread.
        skuLive.setValue(count);
    }

}
