/*
 * Room access to beat_plan_meta_data_table, keyed by belraRaMetaDataID. Observers get the rows
 * newest first by belraRaPeriodStart, as LiveData or as a Flow. Rows start unsynced with
 * syncStatus 0. upsertBelraRaMetaData looks a row up and then inserts or updates it inside one
 * transaction.
 */
package fenbevia.co.`in`.sensephone.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaMetaData

@Dao
abstract class BelraRaMetaDataDao {
    /**
     * One-shot list of rows still to sync; it blocks the calling thread.
     */
    @Query("select * from beat_plan_meta_data_table where syncStatus = 0")
    abstract fun getAllUnSyncedBelraRaMetaData(): List<BelraRaMetaData>

    /**
     * Null when the ID has no row.
     */
    @Query("select * from beat_plan_meta_data_table where belraRaMetaDataID = :belraRaMetaDataID")
    abstract fun getBelraRaMetaDataByID(belraRaMetaDataID: String): BelraRaMetaData?

    @Query("select * from beat_plan_meta_data_table order by belraRaPeriodStart desc")
    abstract fun getAllBelraRaMetaData(): LiveData<List<BelraRaMetaData>>

    /**
     * Flow form of the LiveData query above; it emits a new list on each table change.
     */
    @Query("SELECT * from beat_plan_meta_data_table order by belraRaPeriodStart desc")
    abstract fun getAllBelraRaMetaDataFlow(): Flow<List<BelraRaMetaData>>

    /**
     * Sets syncStatus to 1 so getAllUnSyncedBelraRaMetaData no longer returns this row.
     */
    @Query("UPDATE beat_plan_meta_data_table set syncStatus = 1 where belraRaMetaDataID = :belraRaMetaDataID")
    abstract fun markBelraRaMetaDataSynced(belraRaMetaDataID: String)

    /**
     * REPLACE removes a conflicting row before inserting, so an insert never fails on a duplicate
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBelraRaMetaData(metaData: BelraRaMetaData)

    /**
     * Matches the stored row by the entity's primary key; a row that is not found is not created.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateBelraRaMetaData(metaData: BelraRaMetaData)

    @Query("DELETE FROM beat_plan_meta_data_table WHERE belraRaMetaDataID = :belraRaMetaDataID")
    abstract fun deleteBelraRaMetaDataByID(belraRaMetaDataID: String)

    @Transaction
    open fun upsertBelraRaMetaData(metaData: BelraRaMetaData) {
        // The insert and update branches run in the same transaction as this lookup, so no other
        // write lands between them.
        val existingMetaData = getBelraRaMetaDataByID(metaData.belraRaMetaDataID)
        if (existingMetaData == null) {
            insertBelraRaMetaData(metaData)
        } else {
            updateBelraRaMetaData(metaData)
        }
    }

    /**
     * One transaction for the whole list; on any conflict the stored row is replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllBeatPlansMetaData(metaDataList: List<BelraRaMetaData>)

    /**
     * Empty; it gives a BelraRaMetaDataDao.Companion receiver for extension functions.
     */
    companion object
}
