/*
 * Room access to visit_table, keyed by beatVisitID together with mainOrStaged, where 0 marks a
 * visit request. A single visit is written through the IGNORE insert and update. A list is split
 * into new and existing rows and then written through the REPLACE batch methods, all inside one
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
import fenbevia.co.`in`.sensephone.model.belraRa.Visit

@Dao
abstract class VisitDao {

    // fetches the visits of a beat, filtered by visit status and mainOrStaged
    @Query(
        "SELECT * from visit_table where beatID = :beatID and beatVisitStatus in (:visitStatuses) " +
                "and mainOrStaged in (:mainOrStagedList)"
    )
    /**
     * Room expands each list into an IN clause; an empty list matches no rows, so the result is
     * empty.
     */
    abstract fun getVisitByBeatID(
        beatID: String,
        visitStatuses: List<Int>,
        mainOrStagedList: List<Int>
    ): List<Visit>

    // fetches the visit requests of a beat
    @Query("SELECT * from visit_table where beatID = :beatID and mainOrStaged = 0")
    abstract fun getVisitRequestByBeatID(beatID: String): List<Visit>

    /**
     * LiveData of the mainOrStaged = 0 rows, re-emitted on every table change.
     */
    @Query("SELECT * FROM visit_table where mainOrStaged = 0 order by beatVisitID")
    abstract fun getAllVisitRequests(): LiveData<List<Visit>>

    @Query("SELECT * from visit_table order by beatVisitID")
    abstract fun getAllVisits(): LiveData<List<Visit>>

    /**
     * Null when the pair beatVisitID and mainOrStaged has no row.
     */
    @Query("select * from visit_table where beatVisitID = :beatVisitID and mainOrStaged = :mainOrStaged")
    abstract fun getVisitByID(beatVisitID: String, mainOrStaged: Int): Visit?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertVisit(visit: Visit)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateVisit(visit: Visit)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllVisits(visit: List<Visit>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAllVisits(visit: List<Visit>)

    @Query("delete from visit_table where beatVisitID = :beatVisitID and mainOrStaged = :mainOrStaged")
    abstract fun deleteVisits(beatVisitID: String, mainOrStaged: Int)

    /**
     * Deletes the visit under every mainOrStaged value.
     */
    @Query("delete from visit_table where beatVisitID = :beatVisitID")
    abstract fun deleteVisits(beatVisitID: String)

    @Transaction
    open fun upsertVisit(visit: Visit) {
        val existingVisit = getVisitByID(visit.beatVisitID, visit.mainOrStaged)
        // Single visits go through the IGNORE methods, whereas upsertVisits uses the REPLACE batch
        // methods.
        if (existingVisit == null) insertVisit(visit) else updateVisit(visit)
    }

    /**
     * With a single string argument, IN acts as plain equality on beatID.
     */
    @Query("delete from visit_table where beatID in (:beatID)")
    abstract fun deleteVisitByBeatID(beatID: String)

    @Transaction
    open fun upsertVisits(visit: List<Visit>) {
        val newVisits: MutableList<Visit> = mutableListOf()
        val existingVisits: MutableList<Visit> = mutableListOf()
        // Each item costs one lookup. For example, 3 visits of which 1 is stored give newVisits of
        // 2 and existingVisits of 1.
        visit.forEach { item ->

            val existingVisit = getVisitByID(item.beatVisitID, item.mainOrStaged)
            if (existingVisit == null) {
                newVisits.add(item)
            } else {
                existingVisits.add(item)
            }

        }
        // Inserts run before updates, and empty lists are no-ops. An item that appears twice in
        // the input can land in newVisits twice, and REPLACE then keeps the later copy.
        insertAllVisits(newVisits)
        updateAllVisits(existingVisits)
    }
}
