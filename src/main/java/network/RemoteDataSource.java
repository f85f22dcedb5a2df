/*
 * Only a context is stored at construction. The SenseStaffServicesAPI proxy is made on the first
 * getApi or getService call, and that same proxy is returned afterwards.
 */
package network;

import android.content.Context;

import di.ServiceModule;
import fenbevia.co.in.sensephone.services.SenseStaffServicesAPI;

/**
 * The REST facade (getApi() / getService()): the app server's REST services, built on first use
 * from the server address stored then (see ServiceModule), so a data source may be made before an
 * address is stored. A data source made after the address changes talks to the new server.
 */
public final class RemoteDataSource {
    private final Context context;
    private SenseStaffServicesAPI api;

    public RemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * synchronized, so threads racing on the first call build a single proxy.
     */
    public synchronized SenseStaffServicesAPI getApi() {
        if (api == null) {
            api = new ServiceModule(context).provideRestAdapter().create(SenseStaffServicesAPI.class);
        }
        return api;
    }

    /**
     * An alias that goes through getApi, so it shares the lazy, locked creation.
     */
    public SenseStaffServicesAPI getService() {
        return getApi();
    }
}
