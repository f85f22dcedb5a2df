/*
 * Room access to beat_plan_visit_table. Each visit points to a plan through belraRaID, and some
 * point to a task through taskID. Reads by plan also filter on mainOrStaged, while single reads
 * and deletes go by belraRaVisitID alone. All writes use IGNORE, so conflicting rows are skipped
 * rather than replaced.
 */
package fenbevia.co.`in`.sensephone.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fenbevia.co.`in`.sensephone.model.belraRa.BelraRaVisit

@Dao
abstract class BelraRaVisitDao {

    /**
     * Both conditions must hold; a plan's visits under the other mainOrStaged value are left out.
     */
    @Query("SELECT * FROM beat_plan_visit_table WHERE belraRaID = :belraRaID and mainOrStaged = :mainOrStaged")
    abstract fun getBelraRaVisitsByBelraRaID(belraRaID: String, mainOrStaged: Int): List<BelraRaVisit>

    /**
     * Null when no visit has this ID.
     */
    @Query("SELECT * FROM beat_plan_visit_table WHERE belraRaVisitID = :belraRaVisitID")
    abstract fun getBelraRaVisitByID(belraRaVisitID: String): BelraRaVisit?

    @Query("SELECT * FROM beat_plan_visit_table WHERE taskID = :taskID")
    abstract fun getBelraRaVisitByTaskID(taskID: String): BelraRaVisit?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBelraRaVisit(belraRaVisit: BelraRaVisit)

    /**
     * Under IGNORE, each conflicting element is skipped while the rest are inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBelraRaVisits(belraRaVisits: List<BelraRaVisit>)

    /**
     * Matches by the entity's primary key; a conflicting update is skipped without error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateBelraRaVisit(belraRaVisit: BelraRaVisit)

    /**
     * Removes every visit of the plan, under every mainOrStaged value.
     */
    @Query("DELETE FROM beat_plan_visit_table WHERE belraRaID = :belraRaID")
    abstract fun deleteBelraRaVisitsByBelraRaID(belraRaID: String)

    @Query("DELETE FROM beat_plan_visit_table WHERE belraRaVisitID = :belraRaVisitID")
    abstract fun deleteBelraRaVisitByID(belraRaVisitID: String)

    /**
     * Each element is matched by its primary key; elements with no stored row are passed over.
     */
    @Delete
    abstract fun deleteBelraRaVisits(belraRaVisits: List<BelraRaVisit>)

    /**
     * Rows are matched by belraRaVisitID alone, whatever their mainOrStaged value; the whole list
     * runs in one transaction.
     */
    @Transaction
    open fun upsertBelraRaVisits(belraRaVisits: List<BelraRaVisit>) {
        for (belraRaVisit in belraRaVisits) {
            // Costs one lookup query per element, so a list of n visits runs n selects plus n
            // writes.
            if (getBelraRaVisitByID(belraRaVisit.belraRaVisitID) == null) {
                insertBelraRaVisit(belraRaVisit)
            } else {
                updateBelraRaVisit(belraRaVisit)
            }
        }
    }
}
