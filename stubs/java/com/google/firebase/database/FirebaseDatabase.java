// Stand-in for the Firebase Realtime Database library (not served here), written from the app's callers:
// one in-memory tree per process; references read and write it and registered listeners are told
// of every change on the main thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike Firebase, nothing is sent to a server or written to disk: the tree lives only in this
 * process and starts empty each time, whatever the persistence settings say.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private Object root;
    private boolean used;
    private boolean persistenceEnabled;
    private long persistenceCacheSizeBytes = 10 * 1024 * 1024;
    private boolean online = true;
    private Handler mainHandler;

    FirebaseDatabase() {
    }

    /**
     * Returns one instance for the whole process with no app or database URL behind it, while
     * Firebase ties each instance to an app and a URL.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        used = true;
        return new DatabaseReference(this, parsePath(path));
    }

    /** Must come before the first reference, as with the real client. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
        persistenceEnabled = enabled;
    }

    public synchronized void setPersistenceCacheSizeBytes(long cacheSizeInBytes) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceCacheSizeBytes() must be made before any other usage of FirebaseDatabase instance.");
        }
        if (cacheSizeInBytes < 1024 * 1024 || cacheSizeInBytes > 100 * 1024 * 1024) {
            throw new DatabaseException("The minimum cache size must be at least 1MB and at most 100MB");
        }
        persistenceCacheSizeBytes = cacheSizeInBytes;
    }

    /** Nothing leaves the process here, so offline only marks the state; the local tree stays usable. */
    public void goOffline() {
        online = false;
    }

    public void goOnline() {
        online = true;
    }

    // ---- the tree ----

    static List<String> parsePath(String path) {
        List<String> out = new ArrayList<>();
        if (path == null) {
            return out;
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(part);
        }
        return out;
    }

    Object read(List<String> path) {
        synchronized (lock) {
            return Values.copy(lookup(root, path));
        }
    }

    static Object lookup(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes the tree value at path (null removes it) and tells the listeners. */
    void write(List<String> path, Object tree) {
        synchronized (lock) {
            root = put(root, path, 0, tree);
            dispatchLocked();
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map ? (TreeMap<String, Object>) node : Values.newNode();
        Object child = put(map.get(path.get(depth)), path, depth + 1, value);
        if (child == null) {
            map.remove(path.get(depth));
        } else {
            map.put(path.get(depth), child);
        }
        return map.isEmpty() ? null : map;
    }

    // ---- listeners ----

    void register(Query.Registration registration) {
        synchronized (lock) {
            registrations.add(registration);
            registration.deliver(null);
        }
    }

    void unregister(Query query, Object listener) {
        synchronized (lock) {
            for (Query.Registration r : new ArrayList<>(registrations)) {
                if (r.listener == listener && r.query.sameLocation(query)) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    void unregisterOnce(Query.Registration registration) {
        synchronized (lock) {
            registration.active = false;
            registrations.remove(registration);
        }
    }

    private void dispatchLocked() {
        for (Query.Registration r : new ArrayList<>(registrations)) {
            r.deliver(r.last);
        }
    }

    void post(Runnable event) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(event);
    }

    static String join(List<String> path) {
        return "/" + String.join("/", path);
    }

    static List<String> append(List<String> path, String relative) {
        List<String> out = new ArrayList<>(path);
        out.addAll(parsePath(relative));
        return out;
    }
}
