// Stand-in for the app's server (can't be had here): its in-memory store.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server: its in-memory store. Records are JSON-like maps kept by entity
 * type ("task", "client", "attendance", ...) and id, in insertion order. Every write stamps the
 * record with the server's own modification counter, so a later delta sync can hand back what
 * changed since the client's last sync.
 */
public final class Store {

    /** Store-side keys, never part of what the app sent: owner user id and modification stamp. */
    public static final String OWNER = "_owner";
    public static final String STAMP = "_stamp";

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> entities = new LinkedHashMap<>();
    private long clock;
    private long nextId = 1000;

    /** Inserts or replaces the record; fields the new map leaves out are kept from the old one. */
    public synchronized Map<String, Object> put(String type, String id, Map<String, Object> record) {
        return put(type, id, record, null);
    }

    /** As {@link #put(String, String, Map)}, and writes the modification stamp into stampField too. */
    public synchronized Map<String, Object> put(String type, String id, Map<String, Object> record, String stampField) {
        LinkedHashMap<String, Map<String, Object>> table = entities.computeIfAbsent(type, t -> new LinkedHashMap<>());
        Map<String, Object> merged = new LinkedHashMap<>();
        Map<String, Object> old = table.get(id);
        if (old != null) {
            merged.putAll(old);
        }
        merged.putAll(record);
        merged.put(STAMP, stamp());
        if (stampField != null) {
            merged.put(stampField, merged.get(STAMP));
        }
        table.put(id, merged);
        return merged;
    }

    public synchronized Map<String, Object> get(String type, String id) {
        LinkedHashMap<String, Map<String, Object>> table = entities.get(type);
        return table == null || id == null ? null : table.get(id);
    }

    public synchronized List<Map<String, Object>> list(String type, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> table = entities.get(type);
        if (table != null) {
            for (Map<String, Object> r : table.values()) {
                if (filter.test(r)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    public synchronized Map<String, Object> remove(String type, String id) {
        LinkedHashMap<String, Map<String, Object>> table = entities.get(type);
        return table == null ? null : table.remove(id);
    }

    /** A new server-made id, for records the app sends without one. */
    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Current server time in milliseconds, never the same twice, so stamps order all writes. */
    public synchronized long stamp() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }
}
