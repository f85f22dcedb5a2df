/*
 * The constructor builds one GoogleServicesAPI proxy from ServiceModule's REST adapter, and both
 * getters return that same object. The no-argument form first finds the running application's
 * context by reflection.
 */
package network;

import android.content.Context;

import di.ServiceModule;
import fenbevia.co.in.sensephone.services.GoogleServicesAPI;

/**
 * The places web calls (autocomplete, details, geocoding) as getApi() / getService(), sent to the
 * server address stored in the "sss" preference when the source is made.
 */
public final class PlacesDataSource {
    private final GoogleServicesAPI api;

    /** For the running app's own context. */
    public PlacesDataSource() {
        this(currentApplication());
    }

    public PlacesDataSource(Context context) {
        api = new ServiceModule(context).provideRestAdapter().create(GoogleServicesAPI.class);
    }

    public GoogleServicesAPI getApi() {
        return api;
    }

    public GoogleServicesAPI getService() {
        return api;
    }

    private static Context currentApplication() {
        try {
            // Calls the hidden static ActivityThread.currentApplication through reflection; any
            // lookup or invocation failure becomes an IllegalStateException that keeps the cause.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
