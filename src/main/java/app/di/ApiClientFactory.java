/*
 * Produces ApolloClient instances for the app's GraphQL server, each backed by its own
 * OkHttpClient with an interceptor that stamps the login token on outgoing requests. Both the
 * server address and the token come from SensephonePreferences, but they are read at different
 * times: the address once, when the client is built, and the token on every request.
 */
package app.di;

import android.content.Context;

import com.apollographql.apollo.ApolloClient;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the GraphQL clients for the app's server. The address is the "au" preference (the
 * server's GraphQL endpoint); the stored login "token" is sent with every request as the "token"
 * header, read at request time so a later login applies at once.
 */
public class ApiClientFactory {
    private final Context context;

    public ApiClientFactory(Context context) {
        // Keeps the application context whatever context the caller passed, so the factory and the
        // clients it builds never hold a screen-level context.
        this.context = context.getApplicationContext();
    }

    /**
     * Before any address is stored (a fresh install, or after the self-host screen drops it) the
     * client points at the default server setting, this machine.
     */
    public ApolloClient provideApiClient() {
        // A new preferences wrapper per call; the interceptor below keeps a reference to it for
        // the whole life of the client.
        final SensephonePreferences preferences = new SensephonePreferences(context);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read per request, so a login or logout after the client was built affects
                    // the very next call. Example: with token "abc" stored, each request carries
                    // the header token: abc; once the key is absent and null comes back, requests
                    // go out unmodified.
                    String token = preferences.getString("token", null);
                    if (token != null) {
                        // header() replaces any token header already on the request rather than
                        // adding a second one.
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // The address is read only here, so changing "au" later affects only clients built after
        // the change; clients already built keep their old address.
        return ApolloClient.builder()
                .serverUrl(preferences.getString("au", context.getString(R.string.default_graphql_url)))
                .okHttpClient(okHttpClient)
                .build();
    }
}
