/*
 * Room access to beat_table, where a row is identified by beatID together with mainOrStaged; the
 * queries give meaning only to the values 0 and 1. syncStatus 0 marks rows still to be sent, and
 * markBeatSynced sets it to 1. Reads come as one-shot lists, as Flows and as LiveData; the
 * observable forms emit again whenever the table changes. upsertBeat does the lookup and the write
 * in one transaction.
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
import fenbevia.co.`in`.sensephone.model.belraRa.Beat

@Dao
abstract class BeatDao {

    /**
     * Emits the mainOrStaged = 0 rows, ordered by beatID, each time beat_table changes.
     */
    @Query("SELECT * FROM beat_table where mainOrStaged = 0 order by beatID")
    abstract fun getAllBeatRequestsFlow(mainOrStaged: Int): Flow<List<Beat>>

    @Query("SELECT * FROM beat_table order by beatID")
    abstract fun getAllBeats(): List<Beat>

    /**
     * Spans both mainOrStaged values; the overload below narrows the result to one value.
     */
    @Query("SELECT beatID FROM beat_table where syncStatus = 0 order by beatID")
    abstract fun getUnSyncedBeatIDs(): List<String>

    @Query("SELECT beatID FROM beat_table where syncStatus = 0 and mainOrStaged = :mainOrStaged order by beatID")
    abstract fun getUnSyncedBeatIDs(mainOrStaged: Int): List<String>

    @Query("SELECT * FROM beat_table where syncStatus = 0 order by beatID")
    abstract fun getAllUnSyncedBeats(): List<Beat>

    /**
     * Null when no row matches both beatID and mainOrStaged.
     */
    @Query("SELECT * FROM beat_table where beatID = :beatID and mainOrStaged = :mainOrStaged")
    abstract fun getBeatByID(beatID: String, mainOrStaged: Int): Beat?

    @Query("SELECT * FROM beat_table where mainOrStaged = 1 order by beatID")
    abstract fun getAllApprovedBeatListFlow(): Flow<List<Beat>>

    /**
     * Same query as getAllApprovedBeatListFlow.
     */
    @Query("SELECT * FROM beat_table where mainOrStaged = 1 order by beatID")
    abstract fun getAllApprovedBeatsFlow(): Flow<List<Beat>>

    /**
     * Blocking list form of the approved-beat query; Room rejects it on the main thread unless the
     * database is configured otherwise.
     */
    @Query("SELECT * FROM beat_table where mainOrStaged = 1 order by beatID")
    abstract fun getAllApprovedBeatsSync(): List<Beat>

    /**
     * Under IGNORE, a conflicting insert is dropped without error and the stored row stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertBeat(beat: Beat)

    /**
     * Under IGNORE, an update that hits a constraint conflict is skipped without error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateBeat(beat: Beat)

    @Query("DELETE FROM beat_table where beatID = :beatID and mainOrStaged = :mainOrStaged")
    abstract fun deleteBeat(beatID: String, mainOrStaged: Int)

    /**
     * Deletes the beatID under every mainOrStaged value at once.
     */
    @Query("DELETE FROM beat_table where beatID = :beatID")
    abstract fun deleteBeat(beatID: String)

    @Query("select count(*) from beat_table where mainOrStaged = 1")
    abstract fun getApprovedBeatsCount(): LiveData<Int>

    /**
     * LiveData that recounts whenever beat_table changes.
     */
    @Query("select count(*) from beat_table where mainOrStaged = :mainOrStaged")
    abstract fun getBeatRequestsCount(mainOrStaged: Int): LiveData<Int>

    @Query("UPDATE beat_table SET syncStatus = 1 where beatID = :beatID and mainOrStaged = :mainOrStaged")
    abstract fun markBeatSynced(beatID: String, mainOrStaged: Int)

    @Query("update beat_table set isVisible = :visibility where beatID = :beatID and mainOrStaged = :mainOrStaged")
    abstract fun setBeatVisibility(beatID: String, mainOrStaged: Int, visibility: Int)

    @Transaction
    open fun upsertBeat(beat: Beat) {
        // The lookup uses both keys. Because both writes are IGNORE, choosing between them here
        // keeps an existing row from silently rejecting the new data.
        if(getBeatByID(beat.beatID, beat.mainOrStaged) == null) insertBeat(beat)
        else updateBeat(beat)
    }

    @Query("SELECT beatID FROM beat_table where mainOrStaged = :mainOrStaged order by beatID")
    abstract fun getAllBeatIDs(mainOrStaged: Int): List<String>

    /**
     * Empty; it gives a BeatDao.Companion receiver for extension functions.
     */
    companion object
}
