package network;

import android.content.Context;

import di.ServiceModule;
import fenbevia.co.in.sensephone.services.SenseStaffServicesAPI;

/**
 * The REST facade (getApi() / getService()): the app server's REST services, built from the
 * server address stored at the time of construction (see ServiceModule). A data source made
 * after the address changes talks to the new server.
 */
public final class RemoteDataSource {
    private final SenseStaffServicesAPI api;

    public RemoteDataSource(Context context) {
        api = new ServiceModule(context).provideRestAdapter().create(SenseStaffServicesAPI.class);
    }

    public SenseStaffServicesAPI getApi() {
        return api;
    }

    public SenseStaffServicesAPI getService() {
        return api;
    }
}
