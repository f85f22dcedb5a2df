/*
 * Builds a Retrofit RestAdapter from a new SensephonePreferences created on each call to
 * provideRestAdapter. The adapter's interceptor shares that preferences object with the endpoint
 * lookup.
 */
package di;

import android.content.Context;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Supplies the REST adapter for the app's server. The base address is the "sss" preference (set
 * by the self-host lookup or the start settings); the stored login "token" is sent with every
 * request as the "token" header, read at request time so a later login applies at once.
 */
public class ServiceModule {
    private final Context context;

    public ServiceModule(Context context) {
        // Keeps the application context, so the module holds no screen's context, and the
        // preferences created later use the application context.
        this.context = context.getApplicationContext();
    }

    /**
     * Before any address is stored (a fresh install, or after the self-host screen drops it) the
     * adapter points at the default server setting, this machine.
     */
    public RestAdapter provideRestAdapter() {
        final SensephonePreferences preferences = new SensephonePreferences(context);
        // The address is read once, when the adapter is built. A later change to the stored
        // address reaches only adapters built after that change.
        return new RestAdapter.Builder()
                .setEndpoint(preferences.getString("sss", context.getString(R.string.default_rest_url)))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        String token = preferences.getString("token", null);
                        // With no stored token the request is sent without the header, rather than
                        // with an empty one.
                        if (token != null) {
                            request.addHeader("token", token);
                        }
                    }
                })
                .build();
    }
}
