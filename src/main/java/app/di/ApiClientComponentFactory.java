/*
 * Assembles a ClientComponent that hands out two GraphQL clients, both produced by the one
 * ApiClientFactory supplied through the builder. Callers go builder(), then module(...), then
 * build(). The Component then holds one provider per client, and each provider calls
 * module.provideApiClient() on its own. As a result, the primary and secondary clients are
 * separate ApolloClient objects with separate HTTP stacks.
 */
package app.di;

import com.apollographql.apollo.ApolloClient;

import app.di2.Preconditions;
import app.di2.Provider;
import app.di2.SingletonProvider;

/**
 * Builds the ClientComponent from one ApiClientFactory; module(...) must be called before
 * build().
 */
public final class ApiClientComponentFactory {
    /**
     * Set by module(...); a second call replaces the first, and only the value present when
     * build() runs is used.
     */
    private ApiClientFactory module;

    private ApiClientComponentFactory() {
    }

    public static ApiClientComponentFactory builder() {
        return new ApiClientComponentFactory();
    }

    public ApiClientComponentFactory module(ApiClientFactory module) {
        // Rejecting null here makes a missing factory fail at the call that passed it, not later
        // at build().
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public ClientComponent build() {
        Preconditions.checkBuilderRequirement(module, ApiClientFactory.class);
        return new Component(module);
    }

    private static final class Component implements ClientComponent {
        private final Provider<ApolloClient> primaryApiClientProvider;
        private final Provider<ApolloClient> secondaryApiClientProvider;

        Component(final ApiClientFactory module) {
            // The lambda runs only when the provider asks it for a value; checkNotNullFromProvides
            // turns a null client from the factory into a failure instead of handing null to
            // callers.
            primaryApiClientProvider = SingletonProvider.of((Provider<ApolloClient>) () ->
                    Preconditions.checkNotNullFromProvides(module.provideApiClient()));
            // Built the same way as the primary but through its own provideApiClient() call, so it
            // never shares the primary's ApolloClient or OkHttpClient.
            secondaryApiClientProvider = SingletonProvider.of((Provider<ApolloClient>) () ->
                    Preconditions.checkNotNullFromProvides(module.provideApiClient()));
        }

        @Override
        public ApolloClient getPrimaryApiClient() {
            return primaryApiClientProvider.get();
        }

        @Override
        public ApolloClient getSecondaryApiClient() {
            return secondaryApiClientProvider.get();
        }
    }
}
