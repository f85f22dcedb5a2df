/*
 * Persists and reads Beat records in one SQLite table through Room. Inserts, updates and the
 * shared-statement writes each run inside their own transaction, which commits only if the write
 * does not throw. Reads map every selected row, column by column, into an eighteen-argument Beat.
 * Updates, visibility and sync changes, the two-argument delete and getBeatByID find a row by the
 * pair beatID and mainOrStaged, while the one-argument delete removes every row with a given
 * beatID. The Flow and LiveData methods re-run their query whenever Room reports a change to the
 * beat table; the other methods return results at once.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.belraRa.Beat;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Concrete DAO for Beat. The constructor creates the database handle, the two adapters and the
 * four shared statements once, and every method call reuses them.
 */
public final class BeatDaoImpl extends BeatDao {
  /**
   * Runs every statement and query, opens the transactions around writes, and provides the
   * invalidation tracker that drives the LiveData count queries.
   */
  private final RoomDatabase __db;

  /**
   * Turns one Beat into an INSERT. It binds all eighteen columns, so the Beat must carry every
   * column value.
   */
  private final EntityInsertionAdapter<Beat> __insertionAdapterOfBeat;

  /**
   * Turns one Beat into an UPDATE of all eighteen columns. It finds the target row by the Beat's
   * own beatID and mainOrStaged.
   */
  private final EntityDeletionOrUpdateAdapter<Beat> __updateAdapterOfBeat;

  /**
   * Holds a compiled UPDATE for the visibility flag. Each use must acquire it, bind all three
   * arguments, and release it afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetVisibility;

  /**
   * Holds a compiled UPDATE that forces synced to 1. It is used under the same acquire, bind and
   * release discipline as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  /**
   * Holds a compiled DELETE matched on beatID only, so it can remove more than one row per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeatById;

  /**
   * Holds a compiled DELETE matched on both beatID and mainOrStaged, so it removes at most the
   * rows with that exact pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBeatByIdAndType;

  /**
   * Builds the adapters and shared statements around the given database. A shared statement calls
   * its createQuery only when it is first acquired, so building them here does no SQL work.
   */
  public BeatDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeat = new EntityInsertionAdapter<Beat>(__db) {
      @Override
      public String createQuery() {
        // Binding positions 1 to 18 follow this column list from left to right. Because of OR
        // ABORT, a constraint conflict aborts the insert and throws, and the enclosing transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `Beat` (`beatID`,`beatName`,`status`,`createdTs`,`lastModifiedTs`,`comment`,`rejectReason`,`adminName`,`synced`,`isDeleted`,`mainOrStaged`,`createdByAdminID`,`createdByEmployeeID`,`allowPermanentDelete`,`didEmpOptimized`,`optimizedRoute`,`optimizedDistance`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Beat value) {
        if (value.getBeatID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBeatID());
        }
        if (value.getBeatName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatName());
        }
        // status and the two timestamps are primitives on Beat, so they are always written as
        // numbers, never as NULL.
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getCreatedTs());
        stmt.bindLong(5, value.getLastModifiedTs());
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        if (value.getRejectReason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRejectReason());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdminName());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; for example, getSynced()
        // returning true writes 1 at position 9.
        final int _tmp;
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // isDeleted is already an int on Beat, so it is written unchanged, unlike the flags that
        // go through a 1/0 conversion.
        stmt.bindLong(10, value.isDeleted());
        stmt.bindLong(11, value.getMainOrStaged());
        // The creator ids are nullable Integers. Writing NULL rather than 0 keeps "no admin" apart
        // from an admin whose id is 0, and the readers below restore null from NULL.
        if (value.getCreatedByAdminID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreatedByAdminID());
        }
        if (value.getCreatedByEmployeeID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreatedByEmployeeID());
        }
        final int _tmp_1;
        _tmp_1 = value.getAllowPermanentDelete() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDidEmpOptimized() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getOptimizedRoute() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOptimizedRoute());
        }
        // A missing distance is stored as NULL rather than 0.0, so readers can tell "not computed"
        // from a zero distance.
        if (value.getOptimizedDistance() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getOptimizedDistance());
        }
        final int _tmp_3;
        // The last flag takes position 18, which closes the column list; any column added to the
        // query needs a matching bind here.
        _tmp_3 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
      }
    };
    this.__updateAdapterOfBeat = new EntityDeletionOrUpdateAdapter<Beat>(__db) {
      @Override
      public String createQuery() {
        // The WHERE pair comes from the same Beat as the SET values. For example, a Beat with
        // beatID "B1" and mainOrStaged 0 rewrites only that row and leaves ("B1", 1) alone. With
        // OR REPLACE, SQLite deletes any row whose uniqueness the new values would violate instead
        // of failing.
        return "UPDATE OR REPLACE `Beat` SET `beatID` = ?,`beatName` = ?,`status` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`comment` = ?,`rejectReason` = ?,`adminName` = ?,`synced` = ?,`isDeleted` = ?,`mainOrStaged` = ?,`createdByAdminID` = ?,`createdByEmployeeID` = ?,`allowPermanentDelete` = ?,`didEmpOptimized` = ?,`optimizedRoute` = ?,`optimizedDistance` = ?,`isVisible` = ? WHERE `beatID` = ? AND `mainOrStaged` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Beat value) {
        if (value.getBeatID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBeatID());
        }
        if (value.getBeatName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatName());
        }
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getCreatedTs());
        stmt.bindLong(5, value.getLastModifiedTs());
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        if (value.getRejectReason() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRejectReason());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdminName());
        }
        final int _tmp;
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.isDeleted());
        stmt.bindLong(11, value.getMainOrStaged());
        if (value.getCreatedByAdminID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCreatedByAdminID());
        }
        if (value.getCreatedByEmployeeID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCreatedByEmployeeID());
        }
        final int _tmp_1;
        _tmp_1 = value.getAllowPermanentDelete() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDidEmpOptimized() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getOptimizedRoute() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOptimizedRoute());
        }
        if (value.getOptimizedDistance() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getOptimizedDistance());
        }
        final int _tmp_3;
        _tmp_3 = value.isVisible() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        // The key is read again from the object. If no row has that beatID and mainOrStaged, the
        // statement changes zero rows and raises no error; a null beatID binds NULL, which matches
        // no row.
        if (value.getBeatID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBeatID());
        }
        stmt.bindLong(20, value.getMainOrStaged());
      }
    };
    this.__preparedStmtOfSetVisibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders appear in the order isVisible, beatID, mainOrStaged, and
        // setBeatVisibility binds its arguments in that same order rather than in parameter order.
        final String query = "UPDATE beat set isVisible = ? where beatID = ? and mainOrStaged = ?";
        return query;
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; the new value is the literal 1, so this statement can never mark
        // a row unsynced.
        final String query = "UPDATE beat set synced = 1 where beatID = ? and mainOrStaged = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteBeatById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no mainOrStaged condition, a beatID present under both mainOrStaged values loses
        // both rows.
        final String query = "DELETE FROM beat where beatID = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteBeatByIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrower than the one-argument delete: only the row or rows with this exact beatID and
        // mainOrStaged pair are removed.
        final String query = "DELETE FROM beat where beatID = ? and mainOrStaged = ?";
        return query;
      }
    };
  }

  /**
   * Returns no classes because every column is bound and read through plain string, long or double
   * accessors, so this DAO needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBeat(final Beat beat) {
    // Room check that throws if this blocking call is made while a coroutine-based transaction
    // holds the database from another context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the Beat through bind above, executes it
      // and releases the statement.
      __insertionAdapterOfBeat.insert(beat);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws; it commits only if setTransactionSuccessful was reached,
      // and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void updateBeat(final Beat beat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed; that count is discarded here, so callers cannot
      // tell whether any row matched.
      __updateAdapterOfBeat.handle(beat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertBeat(final Beat beat) {
    __db.beginTransaction();
    try {
      // Whatever the parent body does against this database happens while the transaction above is
      // open, and it commits only if the body returns normally.
      super.upsertBeat(beat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setBeatVisibility(final String beatID, final int mainOrStaged,
      final int isVisible) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement when no other call is using it; otherwise
    // it compiles a fresh one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVisibility.acquire();
    int _argIndex = 1;
    // isVisible goes to position 1 because it is the first placeholder in the SET clause; for
    // example, (beatID "B1", mainOrStaged 1, isVisible 0) binds 0, "B1", 1.
    _stmt.bindLong(_argIndex, isVisible);
    _argIndex = 2;
    // A null beatID binds NULL. Because "beatID = NULL" is never true in SQL, nothing is updated.
    if (beatID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, beatID);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, mainOrStaged);
    // Binding happens before the transaction; only the execution needs to be inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the statement returns to the cache
      // even when the update throws.
      __preparedStmtOfSetVisibility.release(_stmt);
    }
  }

  @Override
  public void markBeatSynced(final String beatID, final int mainOrStaged) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
    int _argIndex = 1;
    if (beatID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A non-null beatID is bound as text at position 1, the first placeholder in the WHERE
      // clause.
      _stmt.bindString(_argIndex, beatID);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mainOrStaged);
    __db.beginTransaction();
    try {
      // The returned row count is ignored, so marking a beatID that does not exist completes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsSynced.release(_stmt);
    }
  }

  @Override
  public void deleteBeat(final String beatID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeatById.acquire();
    int _argIndex = 1;
    // A null beatID binds NULL, which matches no row, so the delete removes nothing.
    if (beatID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, beatID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement here keeps the cached instance available for the next deleteBeat
      // call.
      __preparedStmtOfDeleteBeatById.release(_stmt);
    }
  }

  @Override
  public void deleteBeat(final String beatID, final int mainOrStaged) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeatByIdAndType.acquire();
    int _argIndex = 1;
    if (beatID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, beatID);
    }
    _argIndex = 2;
    // mainOrStaged is bound as a long at position 2, matching the second placeholder.
    _stmt.bindLong(_argIndex, mainOrStaged);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally even if the delete throws.
      __preparedStmtOfDeleteBeatByIdAndType.release(_stmt);
    }
  }

  @Override
  public List<Beat> getAllBeats() {
    final String _sql = "SELECT * FROM beat";
    // The query object comes from Room's pool with room for zero arguments, and must be released
    // back once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, rather than per row. A column
      // missing from the result makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      // getCount sizes the list up front, so adding each row never grows the backing array.
      final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Beat _item;
        final String _tmpBeatID;
        // Text columns check isNull first, so a NULL comes back as null rather than through
        // getString.
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBeatName;
        if (_cursor.isNull(_cursorIndexOfBeatName)) {
          _tmpBeatName = null;
        } else {
          _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
        }
        final int _tmpStatus;
        // Primitive fields are read with no NULL check, so each becomes whatever number the cursor
        // reports.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        // Any non-zero stored value reads as true; for example, 1 and 2 both give true, and only 0
        // gives false.
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final int _tmpIsDeleted;
        // isDeleted stays an int, mirroring how it is written.
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        // The isNull check returns null for a stored NULL; without it, getInt would yield a number
        // and "no creator" would be lost.
        final Integer _tmpCreatedByAdminID;
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _tmpCreatedByAdminID = null;
        } else {
          _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        final Integer _tmpCreatedByEmployeeID;
        if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
          _tmpCreatedByEmployeeID = null;
        } else {
          _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_1 != 0;
        final boolean _tmpDidEmpOptimized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_2 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        // The distance is boxed so that a NULL column reaches Beat as null rather than 0.0.
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpIsVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_3 != 0;
        // The arguments follow Beat's constructor order, which is also the column order of the
        // insert; swapping two same-typed arguments would compile but put values in the wrong
        // fields.
        _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnSyncedBeatIDs() {
    final String _sql = "SELECT beatID FROM beat where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is safe because the SELECT names only beatID.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnSyncedBeatIDs(final int mainOrStaged) {
    final String _sql = "SELECT beatID FROM beat where mainOrStaged = ? and synced = 0";
    // One argument slot is reserved because the SQL has one placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mainOrStaged);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllBeatIDs(final int mainOrStaged) {
    final String _sql = "SELECT beatID FROM beat where mainOrStaged = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // mainOrStaged is bound into the single argument slot reserved for it above.
    _statement.bindLong(_argIndex, mainOrStaged);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // No match gives an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Beat getBeatByID(final String id, final int mainOrStaged) {
    final String _sql = "SELECT * FROM beat where beatID = ? and mainOrStaged = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mainOrStaged);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final Beat _result;
      // Only the first row is mapped; if several rows shared the pair, the extra rows would be
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBeatName;
        if (_cursor.isNull(_cursorIndexOfBeatName)) {
          _tmpBeatName = null;
        } else {
          _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        final Integer _tmpCreatedByAdminID;
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _tmpCreatedByAdminID = null;
        } else {
          _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        final Integer _tmpCreatedByEmployeeID;
        if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
          _tmpCreatedByEmployeeID = null;
        } else {
          _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_1 != 0;
        final boolean _tmpDidEmpOptimized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_2 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpIsVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_3 != 0;
        _result = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Beat> getAllUnSyncedBeats() {
    final String _sql = "SELECT * FROM beat where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      // The list is sized to the number of unsynced rows the cursor reports.
      final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Beat _item;
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBeatName;
        if (_cursor.isNull(_cursorIndexOfBeatName)) {
          _tmpBeatName = null;
        } else {
          _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Every returned Beat has synced false, because the WHERE clause keeps only rows storing
        // 0.
        _tmpSynced = _tmp != 0;
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        final Integer _tmpCreatedByAdminID;
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _tmpCreatedByAdminID = null;
        } else {
          _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        final Integer _tmpCreatedByEmployeeID;
        if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
          _tmpCreatedByEmployeeID = null;
        } else {
          _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_1 != 0;
        final boolean _tmpDidEmpOptimized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_2 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpIsVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_3 != 0;
        _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Beat> getAllApprovedBeatsSync() {
    // "==" is SQLite's alternate spelling of "=", so "isVisible == 1" tests plain equality.
    final String _sql = "SELECT * FROM beat where mainOrStaged = 1 and (status = 1 or status = 3) and isDeleted = 0 and isVisible == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Beat _item;
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBeatName;
        if (_cursor.isNull(_cursorIndexOfBeatName)) {
          _tmpBeatName = null;
        } else {
          _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        final Integer _tmpCreatedByAdminID;
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _tmpCreatedByAdminID = null;
        } else {
          _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        final Integer _tmpCreatedByEmployeeID;
        if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
          _tmpCreatedByEmployeeID = null;
        } else {
          _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_1 != 0;
        final boolean _tmpDidEmpOptimized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_2 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpIsVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_3 != 0;
        _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Beat>> getAllApprovedBeatListFlow() {
    final String _sql = "SELECT * FROM beat where mainOrStaged = 1 and (status = 1 or status = 3) and isDeleted = 0 and isVisible == 1 order by lastModifiedTs desc";
    // The query is acquired once, when the Flow is created, and then reused for every re-run, so
    // it is not released in call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs call() when the Flow is collected and again whenever the beat table is
    // invalidated. false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"beat"}, new Callable<List<Beat>>() {
      @Override
      public List<Beat> call() {
        // Each run opens a fresh cursor on the same bound query, so every emission reflects the
        // table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
          final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
          final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
          final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
          final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
          final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
          final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Beat _item;
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpBeatName;
            if (_cursor.isNull(_cursorIndexOfBeatName)) {
              _tmpBeatName = null;
            } else {
              _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final int _tmpMainOrStaged;
            _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
            final Integer _tmpCreatedByAdminID;
            if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
              _tmpCreatedByAdminID = null;
            } else {
              _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
            }
            final Integer _tmpCreatedByEmployeeID;
            if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
              _tmpCreatedByEmployeeID = null;
            } else {
              _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
            }
            final boolean _tmpAllowPermanentDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
            _tmpAllowPermanentDelete = _tmp_1 != 0;
            final boolean _tmpDidEmpOptimized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
            _tmpDidEmpOptimized = _tmp_2 != 0;
            final String _tmpOptimizedRoute;
            if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
              _tmpOptimizedRoute = null;
            } else {
              _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
            }
            final Double _tmpOptimizedDistance;
            if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
              _tmpOptimizedDistance = null;
            } else {
              _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
            }
            final boolean _tmpIsVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_3 != 0;
            _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query must stay valid for later re-runs.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected, so its release
      // has no fixed time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Beat>> getAllBeatRequestsFlow(final int employeeId) {
    final String _sql = "SELECT * FROM beat where mainOrStaged = 0 and createdByEmployeeID = ? and isVisible == 1 order by lastModifiedTs desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // employeeId is bound once, when the Flow is built; watching another employee needs a new
    // call.
    _statement.bindLong(_argIndex, employeeId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"beat"}, new Callable<List<Beat>>() {
      @Override
      public List<Beat> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
          final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
          // A row whose createdByEmployeeID is NULL can never appear here, since NULL never equals
          // the bound id.
          final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
          final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
          final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
          final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
          final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Beat _item;
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpBeatName;
            if (_cursor.isNull(_cursorIndexOfBeatName)) {
              _tmpBeatName = null;
            } else {
              _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final int _tmpMainOrStaged;
            _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
            final Integer _tmpCreatedByAdminID;
            if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
              _tmpCreatedByAdminID = null;
            } else {
              _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
            }
            final Integer _tmpCreatedByEmployeeID;
            if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
              _tmpCreatedByEmployeeID = null;
            } else {
              _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
            }
            final boolean _tmpAllowPermanentDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
            _tmpAllowPermanentDelete = _tmp_1 != 0;
            final boolean _tmpDidEmpOptimized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
            _tmpDidEmpOptimized = _tmp_2 != 0;
            final String _tmpOptimizedRoute;
            if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
              _tmpOptimizedRoute = null;
            } else {
              _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
            }
            final Double _tmpOptimizedDistance;
            if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
              _tmpOptimizedDistance = null;
            } else {
              _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
            }
            final boolean _tmpIsVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_3 != 0;
            _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
            _result.add(_item);
          }
          // The list goes out as one emission; an empty list means the employee has no matching
          // rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Beat>> getAllApprovedBeatsFlow() {
    final String _sql = "SELECT * FROM beat where mainOrStaged = 1 and (status = 1 or status = 3) and isVisible == 1 and isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"beat"}, new Callable<List<Beat>>() {
      @Override
      public List<Beat> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
          final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
          final int _cursorIndexOfCreatedByEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByEmployeeID");
          final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
          final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
          final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
          final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          // The list is rebuilt for each emission, so earlier emissions are not changed
          // afterwards.
          final List<Beat> _result = new ArrayList<Beat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Beat _item;
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpBeatName;
            if (_cursor.isNull(_cursorIndexOfBeatName)) {
              _tmpBeatName = null;
            } else {
              _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final int _tmpMainOrStaged;
            _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
            final Integer _tmpCreatedByAdminID;
            if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
              _tmpCreatedByAdminID = null;
            } else {
              _tmpCreatedByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
            }
            final Integer _tmpCreatedByEmployeeID;
            if (_cursor.isNull(_cursorIndexOfCreatedByEmployeeID)) {
              _tmpCreatedByEmployeeID = null;
            } else {
              _tmpCreatedByEmployeeID = _cursor.getInt(_cursorIndexOfCreatedByEmployeeID);
            }
            final boolean _tmpAllowPermanentDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
            _tmpAllowPermanentDelete = _tmp_1 != 0;
            final boolean _tmpDidEmpOptimized;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
            _tmpDidEmpOptimized = _tmp_2 != 0;
            final String _tmpOptimizedRoute;
            if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
              _tmpOptimizedRoute = null;
            } else {
              _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
            }
            final Double _tmpOptimizedDistance;
            if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
              _tmpOptimizedDistance = null;
            } else {
              _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
            }
            final boolean _tmpIsVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_3 != 0;
            // The mapping matches the other full-row readers, so each Beat here has the same field
            // values as the matching Beat from getAllApprovedBeatsSync.
            _item = new Beat(_tmpBeatID,_tmpBeatName,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpSynced,_tmpIsDeleted,_tmpMainOrStaged,_tmpCreatedByAdminID,_tmpCreatedByEmployeeID,_tmpAllowPermanentDelete,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getBeatRequestsCount(final int employeeId) {
    final String _sql = "SELECT COUNT(*) FROM beat where mainOrStaged = 0 and createdByEmployeeID = ? and isVisible == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, employeeId);
    // The invalidation tracker re-runs call() while the LiveData is observed and the beat table
    // changes; false means no transaction around the count.
    return __db.getInvalidationTracker().createLiveData(new String[] {"beat"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields exactly one non-null row even when nothing matches, so an employee
          // with no requests gets 0, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is collected, because every re-run
        // needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getApprovedBeatsCount() {
    final String _sql = "SELECT COUNT(*) FROM beat where mainOrStaged = 1 and (status = 1 or status = 3) and isVisible == 1 and isDeleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"beat"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The single COUNT column is read at index 0.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with the other observable queries, the pooled query is released only when this
        // Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
