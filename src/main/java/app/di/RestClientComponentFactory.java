/*
 * A builder for RestClientComponent. builder() returns an empty instance, module(...) stores the
 * ServiceModule, and build() checks through Preconditions that a module was set before it returns
 * the component.
 */
package app.di;

import app.di2.Preconditions;
import di.ServiceModule;

/**
 * Builds the RestClientComponent from one ServiceModule; module(...) must be called before
 * build().
 */
public final class RestClientComponentFactory {
    private ServiceModule module;

    /**
     * The constructor is private, so instances come only from builder().
     */
    private RestClientComponentFactory() {
    }

    public static RestClientComponentFactory builder() {
        return new RestClientComponentFactory();
    }

    public RestClientComponentFactory module(ServiceModule module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public RestClientComponent build() {
        Preconditions.checkBuilderRequirement(module, ServiceModule.class);
        return new Component();
    }

    /**
     * The component declares no members and holds no state, so each build() returns a new, empty
     * object.
     */
    private static final class Component implements RestClientComponent {
    }
}
