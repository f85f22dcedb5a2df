// Stand-in for the Firebase Realtime Database library (not served here), written from the app's callers:
// a view of one location, optionally ordered by key or by a child and bounded (startAt/endAt/equalTo,
// limits); its listeners see only the children that the view lets through.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Unlike Firebase, only orderByKey and orderByChild exist here, and listeners never get
 * onCancelled or onChildMoved.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;          // null: by key; "$key" or a child path
    private final Object start;
    private final Object end;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, null, null);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderBy, Object start, Object end) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /**
     * In this stub a second orderBy call, or a second bound of the same kind, silently replaces
     * the earlier one, while Firebase throws IllegalArgumentException.
     */
    public Query orderByChild(String childPath) {
        FirebaseDatabase.parsePath(childPath);
        return new Query(database, path, childPath, start, end);
    }

    public Query orderByKey() {
        return new Query(database, path, "$key", start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public Query endAt(double value) {
        return new Query(database, path, orderBy, start, value);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value, value);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderBy, value, value);
    }

    /** The whole tree is local, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new Registration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(this, listener);
    }

    public Task<DataSnapshot> get() {
        // Returns an already-complete task built from the local tree, while Firebase's get() asks
        // the server when online and falls back to its cache.
        return Tasks.forResult(new DataSnapshot(getRef(), view()));
    }

    boolean sameLocation(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy)
                && Objects.equals(start, other.start) && Objects.equals(end, other.end);
    }

    /** The data this query lets through, children in query order. */
    Object view() {
        Object node = database.read(path);
        if (!(node instanceof Map) || (orderBy == null && start == null && end == null)) {
            return node;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            Map.Entry<String, Object> child = new java.util.AbstractMap.SimpleEntry<>((String) e.getKey(), e.getValue());
            Object sortValue = sortValue(child);
            if ((start == null || compare(sortValue, start) >= 0) && (end == null || compare(sortValue, end) <= 0)) {
                children.add(child);
            }
        }
        if (orderBy != null && !"$key".equals(orderBy)) {
            children.sort((a, b) -> {
                int c = compare(sortValue(a), sortValue(b));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        if (children.isEmpty()) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            out.put(child.getKey(), child.getValue());
        }
        return out;
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        if (orderBy == null || "$key".equals(orderBy)) {
            return child.getKey();
        }
        return FirebaseDatabase.lookup(child.getValue(), FirebaseDatabase.parsePath(orderBy));
    }

    /** The real ordering: null, false, true, numbers, strings, then objects. */
    private int compare(Object a, Object b) {
        if (orderBy == null || "$key".equals(orderBy)) {
            return Values.KEY_ORDER.compare(String.valueOf(a), String.valueOf(b));
        }
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }

    /** One listener on one query; remembers what it was last shown so it hears only of changes. */
    static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        volatile boolean active = true;
        Object last;
        boolean delivered;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        /** Called under the database lock with the previous view; posts the events for the new one. */
        void deliver(Object previous) {
            Object now = query.view();
            if (delivered && Objects.equals(previous, now)) {
                return;
            }
            boolean first = !delivered;
            delivered = true;
            last = now;
            if (once) {
                query.database.unregisterOnce(this);
            }
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(query.getRef(), now);
                query.database.post(() -> {
                    if (active || once) {
                        ((ValueEventListener) listener).onDataChange(snapshot);
                    }
                });
            } else {
                postChildEvents(first ? null : previous, now);
            }
        }

        private void postChildEvents(Object before, Object after) {
            ChildEventListener l = (ChildEventListener) listener;
            Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
            Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
            DatabaseReference ref = query.getRef();
            for (Map.Entry<?, ?> e : old.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    DataSnapshot gone = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                    query.database.post(() -> {
                        if (active) {
                            l.onChildRemoved(gone);
                        }
                    });
                }
            }
            String previousKey = null;
            for (Map.Entry<?, ?> e : now.entrySet()) {
                String key = (String) e.getKey();
                DataSnapshot child = new DataSnapshot(ref.child(key), e.getValue());
                String prev = previousKey;
                if (!old.containsKey(key)) {
                    query.database.post(() -> {
                        if (active) {
                            l.onChildAdded(child, prev);
                        }
                    });
                } else if (!Objects.equals(old.get(key), e.getValue())) {
                    query.database.post(() -> {
                        if (active) {
                            l.onChildChanged(child, prev);
                        }
                    });
                }
                previousKey = key;
            }
        }
    }
}
