/*
 * Keeps the LastLocation record through abstract reads and writes. upsertLastLocation picks insert
 * when getLastLocation finds no row at all, and update otherwise.
 */
package fenbevia.co.in.sensephone.dao;

import fenbevia.co.in.sensephone.model.LastLocation;

public abstract class LastLocationDao {
    public abstract LastLocation getLastLocation();

    abstract void insertLastLocation(LastLocation molLocation);

    public abstract androidx.lifecycle.LiveData<LastLocation> getLastLocationLD();

    abstract void updateLastLocation(LastLocation molLocation);

    public void upsertLastLocation(LastLocation molLocation) {
        if (getLastLocation() == null) {
            insertLastLocation(molLocation);
        } else {
            updateLastLocation(molLocation);
        }
    }
}
