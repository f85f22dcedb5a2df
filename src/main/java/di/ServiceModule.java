package di;

import android.content.Context;

import app.util.SensephonePreferences;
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
        this.context = context.getApplicationContext();
    }

    /**
     * Fails when no server address is stored yet, so callers ask only after one is set.
     */
    public RestAdapter provideRestAdapter() {
        final SensephonePreferences preferences = new SensephonePreferences(context);
        return new RestAdapter.Builder()
                .setEndpoint(preferences.getString("sss", null))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        String token = preferences.getString("token", null);
                        if (token != null) {
                            request.addHeader("token", token);
                        }
                    }
                })
                .build();
    }
}
