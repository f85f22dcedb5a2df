/*
 * Room access to beat_plan_table, keyed by belraRaID. Rows carry datePlanned for ordering and
 * range filters, and syncStatus 0 until markBelraRaAsSynced sets it to 1. All writes use REPLACE,
 * so upsertBelraRa chooses between an insert and an update of the same row in one transaction.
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
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRa

@Dao
abstract class BelraRaDao {
    /**
     * OR: a row comes back if it belongs to the metadata ID or if its isAdHoc equals filterID,
     * even when it belongs to another metadata ID.
     */
    @Query("SELECT * from beat_plan_table where belraRaMetaDataID = :metaDataID or isAdHoc = :filterID order by datePlanned")
    abstract fun getAllBeatPlansByMetaDataID(metaDataID: String, filterID: String): List<BelraRa>

    @Query("SELECT * FROM beat_plan_table where syncStatus = 0")
    abstract fun getAllUnSyncedBeatPlans(): List<BelraRa>

    @Query("SELECT * FROM beat_plan_table where belraRaID = :belraRaID")
    abstract fun getBelraRaByID(belraRaID: String): BelraRa?

    @Query("SELECT * FROM beat_plan_table order by datePlanned desc")
    abstract fun getAllBeatPlans(): LiveData<List<BelraRa>>

    /**
     * Both bounds are inclusive. The comparison uses the stored values as they are, so for text
     * dates the range holds only when the text sorts in date order.
     */
    @Query("select * from beat_plan_table where datePlanned >= :startDate and datePlanned <= :endDate")
    abstract fun getBeatPlansWithinDateRangeFlow(startDate: String, endDate: String): Flow<List<BelraRa>>

    @Query("UPDATE beat_plan_table SET syncStatus = 1 WHERE belraRaID = :belraRaID")
    abstract fun markBelraRaAsSynced(belraRaID: String)

    @Query("delete from beat_plan_table where belraRaID = :belraRaID")
    abstract fun deleteBelraRaByID(belraRaID: String)

    /**
     * REPLACE deletes the conflicting row and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBelraRa(belraRa: BelraRa)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateBelraRa(belraRa: BelraRa)

    @Transaction
    open fun upsertBelraRa(belraRa: BelraRa) {
        // Null means no row with this belraRaID, so the new row is inserted.
        val existingBelraRa = getBelraRaByID(belraRa.belraRaID)
        if (existingBelraRa == null) {
            insertBelraRa(belraRa)
        } else {
            updateBelraRa(belraRa)
        }
    }

    /**
     * The whole list is written in one transaction; each conflicting row is replaced.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllBeatPlans(beatPlans: List<BelraRa>)

    companion object
}
