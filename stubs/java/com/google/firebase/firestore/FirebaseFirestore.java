// Stand-in for Cloud Firestore (not served here), written from the app's chat callers:
// documents kept in memory by path; snapshot listeners are told of changes on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /**
     * Documents are held only in memory, whereas Firestore on Android keeps an offline disk cache
     * by default.
     */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Query.Listening> listeners = new ArrayList<>();
    private Handler mainHandler;

    FirebaseFirestore() {
    }

    /**
     * No FirebaseApp is needed here, whereas Firestore's getInstance throws IllegalStateException
     * when the default app is not initialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (path.isEmpty() || path.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + path + " has " + (path.isEmpty() ? 0 : path.split("/").length));
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = normalize(documentPath);
        if (path.isEmpty() || path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + path + " has " + (path.isEmpty() ? 0 : path.split("/").length));
        }
        return new DocumentReference(this, path);
    }

    /**
     * Empty segments are dropped, so "a//b" becomes "a/b"; Firestore instead throws
     * IllegalArgumentException for a path containing "//".
     */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(part);
            }
        }
        return out.toString();
    }

    // ---- storage ----

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    /** The documents directly in a collection, in the order they were created. */
    synchronized List<DocumentSnapshot> list(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash).equals(collectionPath)) {
                out.add(new DocumentSnapshot(new DocumentReference(this, path), new LinkedHashMap<>(e.getValue())));
            }
        }
        return out;
    }

    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, new LinkedHashMap<>(data));
        for (Query.Listening l : new ArrayList<>(listeners)) {
            l.refresh();
        }
    }

    synchronized void listen(Query.Listening listening) {
        listeners.add(listening);
        listening.refresh();
    }

    synchronized void unlisten(Query.Listening listening) {
        listeners.remove(listening);
    }

    void post(Runnable event) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(event);
    }
}
