/*
 * Interface for storing app events, fetching the latest network-change and re-authentication
 * events, and tracking unsynced events through a live count, a list read, a batch update and
 * timestamp-based deletion.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.AppEvent;

public interface AppEventDao {

    void insertAppEvent(AppEvent appEvent);

    AppEvent getLastEventDataForNetworkChange();

    AppEvent getLastReAuthEvent();

    LiveData<Integer> getAllUnsyncedAppEventLiveCount();

    List<AppEvent> getAllUnsyncedEventData();

    public int deleteOldEventData(long timestamp);

    public void updateAppEvents(List<AppEvent> appEvents);
}
