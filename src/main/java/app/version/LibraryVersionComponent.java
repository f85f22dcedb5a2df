package app.version;

import android.content.Context;

import app.di.ComponentDefinition;
import app.di.ComponentDependency;
import app.di.ComponentLookup;

public class LibraryVersionComponent {
    public interface VersionProvider<T> {
        String getVersion(T context);
    }

    /**
     * Contributes a fixed name and version into the LibraryVersion set.
     */
    public static ComponentDefinition<?> component(String name, String version) {
        return ComponentDefinition.contribution(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    /**
     * Defers version lookup until the container can supply a Context; Context is a required
     * dependency.
     */
    public static ComponentDefinition<?> componentWithContext(String libraryName, VersionProvider<Context> provider) {
        return ComponentDefinition.contributionBuilder(LibraryVersion.class)
                .add(ComponentDependency.required(Context.class))
                .factory(container ->
                        create(libraryName, provider, container))
                .build();
    }

    /**
     * The provider's result becomes the version, so it must not return null.
     */
    private static LibraryVersion create(String name, VersionProvider versionProvider, ComponentLookup container) {
        return LibraryVersion.create(name, versionProvider.getVersion((Context) container.get(Context.class)));
    }
}
