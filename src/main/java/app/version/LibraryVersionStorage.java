/*
 * Process-wide holder of extra library versions, read by the user-agent builder.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionStorage {
    private static volatile LibraryVersionStorage INSTANCE;
    private final Set<LibraryVersion> libraries = new HashSet<>();

    LibraryVersionStorage() {
    }

    /**
     * Double-checked locking: volatile publishes a fully built instance to other threads, and the
     * second read under the lock stops two threads from creating separate instances.
     */
    public static LibraryVersionStorage getInstance() {
        LibraryVersionStorage storage = INSTANCE;
        if (storage == null) {
            synchronized (LibraryVersionStorage.class) {
                storage = INSTANCE;
                if (storage == null) {
                    INSTANCE = storage = new LibraryVersionStorage();
                }
            }
        }
        return storage;
    }

    /**
     * Returns a read-only view, so callers cannot change the set.
     */
    Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            return Collections.unmodifiableSet(libraries);
        }
    }
}
