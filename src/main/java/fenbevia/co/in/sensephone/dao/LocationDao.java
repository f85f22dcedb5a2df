/*
 * Declares access to stored location fixes: single inserts, batch updates, counts, time-range and
 * unsynced reads, and deletion of old rows. It also has a default upsertLocation that uses a
 * timestamp lookup to decide whether to insert.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.Location;

public interface LocationDao {

    void insertLocation(Location location);

    void markLocationsSynced(List<Location> locations);

    /**
     * Treats a matching ts as "already stored": it returns true and writes nothing when a row with
     * the same ts exists, and returns false after inserting a new row otherwise.
     */
    default boolean upsertLocation(Location location){
        boolean exists = getLocationByTs(location.ts) != null;
        if(!exists) {
            insertLocation(location);
        }
        return exists;
    };

    LiveData<Location> getLatestLocationLD();

    Location getLatestLocation();

    List<Location> getAllLocationsSince(long lastRunTime);

    Location getLocationByTs(long ts);

    int getLocationDataCount();

    int deleteOldLocations(long timestamp);

    List<Location> getAllUnsyncedLocation();

    LiveData<Integer> getAllUnsyncedLocationLiveCount();
}
