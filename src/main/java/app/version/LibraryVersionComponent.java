/*
 * Creates components that contribute LibraryVersion entries into a shared set. The version is
 * either fixed or read from the Android Context when the container builds the set.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.ComponentContainer;

public class LibraryVersionComponent {
    public interface VersionProvider<T> {
        String getVersion(T context);
    }

    public static Component<?> component(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component<?> componentWithContext(String libraryName, VersionProvider<Context> provider) {
        // Context is declared as required so that container.get(Context.class) in create can
        // resolve it.
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container ->
                        create(libraryName, provider, container))
                .build();
    }

    private static LibraryVersion create(String name, VersionProvider versionProvider, ComponentContainer container) {
        return LibraryVersion.create(name, versionProvider.getVersion(container.get(Context.class)));
    }
}
