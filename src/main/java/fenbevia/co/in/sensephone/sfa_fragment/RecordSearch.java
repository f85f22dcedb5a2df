/*
 * Filters records by a search query: the lower-cased, trimmed query is split on single spaces, and
 * a record stays only if its match accepts every word. For example, "acme delhi" keeps only
 * records matching both "acme" and "delhi".
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.FirebaseBase;

/**
 * The CRM lists' search, as the deal and account lists do it: every space-separated word of the
 * query must match the record; an empty query keeps every record.
 */
final class RecordSearch {
    private RecordSearch() {
    }

    static <T extends FirebaseBase> List<T> filter(List<T> records, String query) {
        if (query == null || query.trim().isEmpty()) {
            // A null or blank query returns the given list itself, not a copy.
            return records;
        }
        String[] words = query.toLowerCase().trim().split(" ");
        List<T> found = new ArrayList<>();
        for (T record : records) {
            boolean all = true;
            for (String word : words) {
                if (!record.match(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }
}
