// Stand-in for Cloud Firestore (not served here), written from the app's chat callers:
// the documents of one collection, optionally ordered by a field, limited and started after a
// document; listeners get every matching document first, then only what changed.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String orderField;
    private final Direction direction;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, null, Direction.ASCENDING, 0, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String orderField, Direction direction,
                  long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    public Query orderBy(String field, Direction direction) {
        // A new orderBy replaces the earlier one here, whereas Firestore adds each one as a
        // further sort key.
        return new Query(firestore, collectionPath, field, direction, limit, startAfter);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, orderField, direction, limit, startAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        if (snapshot == null) {
            throw new NullPointerException("Provided snapshot must not be null.");
        }
        return new Query(firestore, collectionPath, orderField, direction, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot d : docs) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
        }
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listening listening = new Listening(listener);
        firestore.listen(listening);
        return () -> {
            listening.active = false;
            firestore.unlisten(listening);
        };
    }

    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (DocumentSnapshot d : firestore.list(collectionPath)) {
            if (orderField == null || d.get(orderField) != null) {
                docs.add(d);
            }
        }
        if (orderField != null) {
            docs.sort((a, b) -> {
                int c = compare(a.get(orderField), b.get(orderField));
                if (c == 0) {
                    c = a.getId().compareTo(b.getId());
                }
                return direction == Direction.DESCENDING ? -c : c;
            });
        }
        if (startAfter != null) {
            int at = -1;
            for (int i = 0; i < docs.size(); i++) {
                if (docs.get(i).getId().equals(startAfter.getId())) {
                    at = i;
                }
            }
            // The cursor is found by document id. When that id is no longer in the results, at
            // stays -1 and every document is returned. Firestore instead places the cursor by the
            // snapshot's ordered values and throws for a snapshot that does not exist.
            docs = new ArrayList<>(docs.subList(at + 1, docs.size()));
        }
        if (limit > 0 && docs.size() > limit) {
            docs = new ArrayList<>(docs.subList(0, (int) limit));
        }
        return docs;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        // Mixed types are ordered by Java class name here, whereas Firestore has a fixed type
        // order, for example numbers before timestamps before strings.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }

    /** One snapshot listener and the documents it was last shown. */
    final class Listening {
        final EventListener<QuerySnapshot> listener;
        volatile boolean active = true;
        private Map<String, DocumentSnapshot> last;

        Listening(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        /** Called under the store's lock. */
        void refresh() {
            List<DocumentSnapshot> docs = run();
            Map<String, DocumentSnapshot> now = new LinkedHashMap<>();
            for (DocumentSnapshot d : docs) {
                now.put(d.getId(), d);
            }
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, DocumentSnapshot> before = last == null ? new LinkedHashMap<>() : last;
            for (DocumentSnapshot d : docs) {
                DocumentSnapshot old = before.get(d.getId());
                if (old == null) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
                } else if (!Objects.equals(old.getData(), d.getData())) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
                }
            }
            for (DocumentSnapshot old : before.values()) {
                if (!now.containsKey(old.getId())) {
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED, old));
                }
            }
            if (last != null && changes.isEmpty()) {
                return;
            }
            last = now;
            QuerySnapshot snapshot = new QuerySnapshot(docs, changes);
            firestore.post(() -> {
                if (active) {
                    listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
