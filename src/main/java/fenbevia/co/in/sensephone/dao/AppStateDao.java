/*
 * Declares data-access operations on AppState: single insert, list update, unsynced-row query, a
 * LiveData count of unsynced rows, and a timestamp-keyed delete returning an int.
 */
package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.AppState;

public interface AppStateDao {

    void insertAppState(AppState appState);

    void updateAppState(List<AppState> appState);

    List<AppState> getAllUnsyncedAppState();

    LiveData<Integer> getAllUnsyncedAppStateLiveCount();

    int deleteOldAppState(long timestamp);
}
