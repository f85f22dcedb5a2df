/*
 * Declares the getters through which callers obtain the two ApolloClient instances.
 */
package app.di;

import com.apollographql.apollo.ApolloClient;

/**
 * Hands out the two GraphQL clients of ApiClientFactory; each is built on first use. Both talk to
 * the same server, as two separate clients.
 */
public interface ClientComponent {
    ApolloClient getPrimaryApiClient();

    ApolloClient getSecondaryApiClient();
}
