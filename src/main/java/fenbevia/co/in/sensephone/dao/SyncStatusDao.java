/*
 * Declares the calls that insert, read, update and reset SyncStatus records, with reads and resets
 * by entity name.
 */
package fenbevia.co.in.sensephone.dao;

import fenbevia.co.in.sensephone.model.SyncStatus;

public interface SyncStatusDao {
    void insertSyncStatus(SyncStatus syncStatus);

    SyncStatus getSyncStatus(String entityName);

    void updateSyncStatus(SyncStatus syncStatus);

    void resetSyncStatusForEntity(String entityName);

    void resetSyncStatusDangerous();
}
