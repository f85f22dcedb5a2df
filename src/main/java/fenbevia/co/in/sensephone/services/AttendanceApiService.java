/*
 * Builds one RemoteDataSource from the application when constructed and hands that same instance
 * to every caller of getDataSource.
 */
package fenbevia.co.in.sensephone.services;

import android.app.Application;

import network.RemoteDataSource;

/** The older screens' REST access (the server address is the stored "sss"). */
public class AttendanceApiService {
    private final RemoteDataSource dataSource;

    public AttendanceApiService(Application application) {
        dataSource = new RemoteDataSource(application);
    }

    public RemoteDataSource getDataSource() {
        return dataSource;
    }
}
