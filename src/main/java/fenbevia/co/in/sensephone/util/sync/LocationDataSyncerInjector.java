/*
 * Assigns the repository that the syncer reads unsynced locations from and uploads through.
 */
package fenbevia.co.in.sensephone.util.sync;

import app.sync.LocationDataRepository;

public final class LocationDataSyncerInjector {

    public static void injectLocationDao(LocationDataSyncer syncer,
                                            LocationDataRepository dao) {
        syncer.locationDao = dao;
    }

}
