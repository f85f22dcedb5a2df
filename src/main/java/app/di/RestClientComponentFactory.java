package app.di;

import app.di2.Preconditions;
import app.di2.Provider;
import app.di2.SingletonProvider;
import di.ServiceModule;
import retrofit.RestAdapter;

/**
 * Builds the RestClientComponent from one ServiceModule; module(...) must be called before
 * build().
 */
public final class RestClientComponentFactory {
    private ServiceModule module;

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
        return new Component(module);
    }

    private static final class Component implements RestClientComponent {
        private final Provider<RestAdapter> restAdapterProvider;

        Component(final ServiceModule module) {
            restAdapterProvider = SingletonProvider.of((Provider<RestAdapter>) () ->
                    Preconditions.checkNotNullFromProvides(module.provideRestAdapter()));
        }

        @Override
        public RestAdapter getRestAdapter() {
            return restAdapterProvider.get();
        }
    }
}
