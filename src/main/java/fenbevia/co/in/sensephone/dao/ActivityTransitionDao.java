/*
 * Declares the storage operations for activity-transition records: insert, batch update, deletion
 * by timestamp, full and recent reads, an unsynced-record read, and an observable count of
 * unsynced rows.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.ActivityTransition;

public abstract class ActivityTransitionDao {

    public abstract void updateActivityTransitionList(List<ActivityTransition> activityTransitions);

    public abstract int deleteOldActivityTransition(long timestamp);

    public abstract List<ActivityTransition> getAllUnsyncedData();

    public abstract List<ActivityTransition> getRecentData(long sinceTimestamp);

    public abstract LiveData<Integer> getUnsyncedLiveDataCount();

    public abstract void insertActivityTransition(ActivityTransition activityTransition);
}
