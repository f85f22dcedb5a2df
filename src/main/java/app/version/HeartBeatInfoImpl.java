/*
 * Produces a user-agent string of "name/version" entries. Versions registered as components are
 * formatted once at construction. Versions in the shared storage are formatted on each request and
 * appended after them.
 */
package app.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    private final String cachedLibraries;

    private final LibraryVersionStorage storage;

    HeartBeatInfoImpl(Set<LibraryVersion> libraryList, LibraryVersionStorage storage) {
        cachedLibraries = formatLibraries(libraryList);
        this.storage = storage;
    }

    /**
     * Declaring the set dependency makes the container gather each LibraryVersion contributed into
     * the set before the factory runs.
     */
    public static Component<HeartBeatInfo> component() {
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(container -> new HeartBeatInfoImpl(container.setOf(LibraryVersion.class),
                        LibraryVersionStorage.getInstance()))
                .build();
    }

    /**
     * Joins entries with single spaces and no trailing space, in the set's iteration order; an
     * empty set yields "". For example, a/1 and b/2 give "a/1 b/2".
     */
    private static String formatLibraries(Set<LibraryVersion> libraryList) {
        StringBuilder agent = new StringBuilder();
        for (Iterator<LibraryVersion> l = libraryList.iterator(); l.hasNext(); ) {
            LibraryVersion library = l.next();
            agent.append(library.libraryName()).append('/').append(library.version());
            if (l.hasNext()) {
                agent.append(' ');
            }
        }
        return agent.toString();
    }

    @Override
    public String getUserAgent() {
        final Set<LibraryVersion> libraries = storage.getLibraries();
        // When cachedLibraries is empty but storage is not, the result starts with a space.
        if (libraries.isEmpty()) {
            return cachedLibraries;
        } else {
            return cachedLibraries + ' ' + formatLibraries(libraries);
        }
    }
}
