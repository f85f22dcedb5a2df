/*
 * Maps BelraRaVisit objects to and from rows of the BelraRaVisit table through Room's runtime
 * helpers. The constructor builds five statement holders on the shared RoomDatabase: an insertion
 * adapter, a key-only delete adapter, a full-row update adapter, and two reusable DELETE
 * statements keyed by belraRaVisitID and by belraRaID. Write methods run one of those holders
 * inside a transaction that is marked successful only if no exception escapes, and they end it in
 * a finally block. Read methods bind their arguments into a pooled RoomSQLiteQuery and run it
 * through DBUtil.query. They copy cursor rows into new BelraRaVisit objects column by column, then
 * close the cursor and release the query in finally.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style DAO for the BelraRaVisit table. Every SQL string below names its columns explicitly,
 * so the bind positions in each bind() method must follow that column order exactly.
 */
public final class BelraRaVisitDao_Impl extends BelraRaVisitDao {
  /**
   * The one database that every adapter, shared statement and query in this class is built on; all
   * transactions opened here begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused. For a list, insert() binds and executes the same compiled INSERT once
   * per element, so a batch costs one statement compile.
   */
  private final EntityInsertionAdapter<BelraRaVisit> __insertionAdapterOfBelraRaVisit;

  /**
   * Matches rows on the key alone: its bind() fills only belraRaVisitID, so every other field of
   * the passed visit is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<BelraRaVisit> __deletionAdapterOfBelraRaVisit;

  /**
   * Rewrites all 21 columns of the row whose belraRaVisitID equals the passed visit's, using 22
   * bind positions in total.
   */
  private final EntityDeletionOrUpdateAdapter<BelraRaVisit> __updateAdapterOfBelraRaVisit;

  /**
   * Reusable DELETE on one belraRaVisitID; each acquire() is paired with a release() so the next
   * call can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __deleteByIdQuery;

  /**
   * Reusable DELETE that removes all visits of one belraRaID, with the same acquire/release
   * pairing as __deleteByIdQuery.
   */
  private final SharedSQLiteStatement __deleteByBelraRaIdQuery;

  /**
   * Only creates the statement holders; each one supplies its SQL through createQuery, and the
   * placeholders in that text must line up with the positions its bind() method fills.
   */
  public BelraRaVisitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement uses INSERT OR ABORT, so a row whose belraRaVisitID already exists
    // makes the insert fail instead of replacing the row. Use upsertBelraRaVisits when a row may
    // already be present.
    this.__insertionAdapterOfBelraRaVisit = new EntityInsertionAdapter<BelraRaVisit>(__db) {
      @Override
      public String createQuery() {
        // Exactly 21 placeholders, one per listed column. Adding a field to the entity means
        // adding its column here, a bind at the matching position below, and the same in the
        // update adapter.
        return "INSERT OR ABORT INTO `BelraRaVisit` (`belraRaVisitID`,`beatVisitID`,`belraRaID`,`visitName`,`visitAddress`,`comment`,`sequence`,`taskType`,`startTime`,`endTime`,`beatVisitType`,`visitType`,`lat`,`lon`,`radius`,`clientID`,`taskID`,`status`,`createdTs`,`lastModifiedTs`,`isCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelraRaVisit value) {
        // Each nullable String is split into bindNull and bindString, so a null field is stored as
        // SQL NULL rather than as text.
        if (value.getBelraRaVisitID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelraRaVisitID());
        }
        if (value.getBeatVisitID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatVisitID());
        }
        if (value.getBelraRaID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelraRaID());
        }
        if (value.getVisitName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVisitName());
        }
        if (value.getVisitAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitAddress());
        }
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        // sequence is bound with no null check; the read side stores it back into an int.
        stmt.bindLong(7, value.getSequence());
        if (value.getTaskType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskType());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
        // beatVisitType and visitType go in as integers; getBelraRaVisitsByBelraRaID filters on
        // visitType with bindLong too, so stored and queried values compare as integers.
        stmt.bindLong(11, value.getBeatVisitType());
        stmt.bindLong(12, value.getVisitType());
        // lat and lon go through the separate bindDouble() binder, which matches the double values read
        // back with getDouble.
        stmt.bindDouble(13, value.getLat());
        stmt.bindDouble(14, value.getLon());
        // radius is written with bindLong and read back with getInt.
        stmt.bindLong(15, value.getRadius());
        if (value.getClientID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClientID());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTaskID());
        }
        // status is read back with getInt, while createdTs and lastModifiedTs are written and read
        // as longs, so the full long range round-trips for the two timestamps.
        stmt.bindLong(18, value.getStatus());
        stmt.bindLong(19, value.getCreatedTs());
        stmt.bindLong(20, value.getLastModifiedTs());
        // isCompleted is the only numeric column with a null check here; it is read back into an
        // Integer, so a missing value survives as NULL instead of becoming a number.
        if (value.isCompleted() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isCompleted());
        }
      }
    };
    this.__deletionAdapterOfBelraRaVisit = new EntityDeletionOrUpdateAdapter<BelraRaVisit>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared, so two distinct visit objects with the same belraRaVisitID
        // delete the same row.
        return "DELETE FROM `BelraRaVisit` WHERE `belraRaVisitID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelraRaVisit value) {
        // A null key binds NULL, and `= NULL` is never true in SQL, so such a visit deletes
        // nothing.
        if (value.getBelraRaVisitID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelraRaVisitID());
        }
      }
    };
    this.__updateAdapterOfBelraRaVisit = new EntityDeletionOrUpdateAdapter<BelraRaVisit>(__db) {
      @Override
      public String createQuery() {
        // belraRaVisitID appears both in the SET list and in the WHERE clause. Both positions
        // come from the same getter, so this update can never change a row's key. A visit whose
        // key is not in the table updates zero rows.
        return "UPDATE OR ABORT `BelraRaVisit` SET `belraRaVisitID` = ?,`beatVisitID` = ?,`belraRaID` = ?,`visitName` = ?,`visitAddress` = ?,`comment` = ?,`sequence` = ?,`taskType` = ?,`startTime` = ?,`endTime` = ?,`beatVisitType` = ?,`visitType` = ?,`lat` = ?,`lon` = ?,`radius` = ?,`clientID` = ?,`taskID` = ?,`status` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`isCompleted` = ? WHERE `belraRaVisitID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelraRaVisit value) {
        // Positions 1 to 21 mirror the insertion binder column for column; only position 22 is
        // extra.
        if (value.getBelraRaVisitID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelraRaVisitID());
        }
        if (value.getBeatVisitID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatVisitID());
        }
        if (value.getBelraRaID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelraRaID());
        }
        if (value.getVisitName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVisitName());
        }
        if (value.getVisitAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitAddress());
        }
        if (value.getComment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getComment());
        }
        stmt.bindLong(7, value.getSequence());
        if (value.getTaskType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTaskType());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
        stmt.bindLong(11, value.getBeatVisitType());
        stmt.bindLong(12, value.getVisitType());
        stmt.bindDouble(13, value.getLat());
        stmt.bindDouble(14, value.getLon());
        stmt.bindLong(15, value.getRadius());
        if (value.getClientID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClientID());
        }
        if (value.getTaskID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTaskID());
        }
        stmt.bindLong(18, value.getStatus());
        stmt.bindLong(19, value.getCreatedTs());
        stmt.bindLong(20, value.getLastModifiedTs());
        if (value.isCompleted() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.isCompleted());
        }
        // Position 22 feeds the WHERE clause; with a null key no row matches, since `= NULL` is
        // never true.
        if (value.getBelraRaVisitID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBelraRaVisitID());
        }
      }
    };
    this.__deleteByIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case SQL works here because SQLite keywords and unquoted identifiers are
        // case-insensitive.
        final String _query = "delete from BelraRaVisit where belraRaVisitID = ?";
        return _query;
      }
    };
    this.__deleteByBelraRaIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one belraRaID in a single statement, whatever its visitType.
        final String _query = "delete from BelraRaVisit where belraRaID = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void insertBelraRaVisit(final BelraRaVisit belraRaVisit) {
    // Throws when the calling thread is inside a suspending transaction, which this blocking
    // transaction could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelraRaVisit.insert(belraRaVisit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBelraRaVisits(final List<BelraRaVisit> belraRaVisitList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelraRaVisit.insert(belraRaVisitList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBelraRaVisits(final List<BelraRaVisit> belraRaVisitList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBelraRaVisit.handleMultiple(belraRaVisitList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBelraRaVisit(final BelraRaVisit belraRaVisit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBelraRaVisit.handle(belraRaVisit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBelraRaVisitByID(final String belraRaVisitID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens; release() runs
    // after endTransaction so the statement is free for the next call.
    final SupportSQLiteStatement _stmt = __deleteByIdQuery.acquire();
    if (belraRaVisitID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, belraRaVisitID);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored; deleting an
      // absent ID leaves the table unchanged without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public void deleteBelraRaVisitsByBelraRaID(final String belraRaID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByBelraRaIdQuery.acquire();
    if (belraRaID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, belraRaID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByBelraRaIdQuery.release(_stmt);
    }
  }

  @Override
  public BelraRaVisit getBelraRaVisitByID(final String belraRaVisitID) {
    final String _sql = "select * from BelraRaVisit where belraRaVisitID = ?";
    // Takes a pooled query sized for one argument; it is returned with release() in the finally
    // block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (belraRaVisitID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, belraRaVisitID);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor first, and null means no cancellation
    // signal is passed.
    final Cursor _cursorIndices = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once, before any row is read, so the mapping does not
      // depend on the column order of SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfBelraRaVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaVisitID");
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitName");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitAddress");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "comment");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sequence");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "endTime");
      final int _cursorIndexOfBeatVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitType");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitType");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clientID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lastModifiedTs");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompleted");
      final BelraRaVisit _result;
      // moveToFirst returns false for an empty result, which yields null; any further matching
      // rows are never read.
      if (_cursorIndices.moveToFirst()) {
        final String _tmpBelraRaVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaVisitID)) {
          _tmpBelraRaVisitID = null;
        } else {
          _tmpBelraRaVisitID = _cursorIndices.getString(_cursorIndexOfBelraRaVisitID);
        }
        final String _tmpBeatVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursorIndices.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBelraRaID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursorIndices.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpVisitName;
        if (_cursorIndices.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursorIndices.getString(_cursorIndexOfVisitName);
        }
        final String _tmpVisitAddress;
        if (_cursorIndices.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursorIndices.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpComment;
        if (_cursorIndices.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursorIndices.getString(_cursorIndexOfComment);
        }
        final int _tmpSequence;
        // Read with getInt and no null check, matching the unconditional bindLong on the write
        // side.
        _tmpSequence = _cursorIndices.getInt(_cursorIndexOfSequence);
        final String _tmpTaskType;
        if (_cursorIndices.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursorIndices.getString(_cursorIndexOfTaskType);
        }
        final String _tmpStartTime;
        if (_cursorIndices.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursorIndices.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursorIndices.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursorIndices.getString(_cursorIndexOfEndTime);
        }
        final int _tmpBeatVisitType;
        _tmpBeatVisitType = _cursorIndices.getInt(_cursorIndexOfBeatVisitType);
        final int _tmpVisitType;
        _tmpVisitType = _cursorIndices.getInt(_cursorIndexOfVisitType);
        final double _tmpLat;
        // lat and lon come back through getDouble, matching the bindDouble used when writing.
        _tmpLat = _cursorIndices.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursorIndices.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursorIndices.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursorIndices.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursorIndices.getString(_cursorIndexOfClientID);
        }
        final String _tmpTaskID;
        if (_cursorIndices.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursorIndices.getString(_cursorIndexOfTaskID);
        }
        final int _tmpStatus;
        _tmpStatus = _cursorIndices.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursorIndices.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursorIndices.getLong(_cursorIndexOfLastModifiedTs);
        // Read into an Integer after an isNull check, so a stored NULL stays null rather than
        // being turned into a number.
        final Integer _tmpIsCompleted;
        if (_cursorIndices.isNull(_cursorIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _cursorIndices.getInt(_cursorIndexOfIsCompleted);
        }
        // Argument order must follow the column order of the insert statement. Swapping two String
        // arguments would still compile but would put values into the wrong fields.
        _result = new BelraRaVisit(_tmpBelraRaVisitID,_tmpBeatVisitID,_tmpBelraRaID,_tmpVisitName,_tmpVisitAddress,_tmpComment,_tmpSequence,_tmpTaskType,_tmpStartTime,_tmpEndTime,_tmpBeatVisitType,_tmpVisitType,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpTaskID,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on the found path, the not-found
      // path and when an exception is thrown.
      _cursorIndices.close();
      _statement.release();
    }
  }

  @Override
  public BelraRaVisit getBelraRaVisitByTaskID(final String taskID) {
    final String _sql = "select * from BelraRaVisit where taskID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null taskID binds NULL, and `taskID = NULL` never matches, so the result is null even when
    // visits are stored with a null taskID.
    if (taskID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursorIndices = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBelraRaVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaVisitID");
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitName");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitAddress");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "comment");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sequence");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "endTime");
      final int _cursorIndexOfBeatVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitType");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitType");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clientID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lastModifiedTs");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompleted");
      final BelraRaVisit _result;
      // Only the first row is mapped; the cursor is never advanced past it.
      if (_cursorIndices.moveToFirst()) {
        final String _tmpBelraRaVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaVisitID)) {
          _tmpBelraRaVisitID = null;
        } else {
          _tmpBelraRaVisitID = _cursorIndices.getString(_cursorIndexOfBelraRaVisitID);
        }
        final String _tmpBeatVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursorIndices.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBelraRaID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursorIndices.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpVisitName;
        if (_cursorIndices.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursorIndices.getString(_cursorIndexOfVisitName);
        }
        final String _tmpVisitAddress;
        if (_cursorIndices.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursorIndices.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpComment;
        if (_cursorIndices.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursorIndices.getString(_cursorIndexOfComment);
        }
        final int _tmpSequence;
        _tmpSequence = _cursorIndices.getInt(_cursorIndexOfSequence);
        final String _tmpTaskType;
        if (_cursorIndices.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursorIndices.getString(_cursorIndexOfTaskType);
        }
        final String _tmpStartTime;
        if (_cursorIndices.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursorIndices.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursorIndices.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursorIndices.getString(_cursorIndexOfEndTime);
        }
        final int _tmpBeatVisitType;
        _tmpBeatVisitType = _cursorIndices.getInt(_cursorIndexOfBeatVisitType);
        final int _tmpVisitType;
        _tmpVisitType = _cursorIndices.getInt(_cursorIndexOfVisitType);
        final double _tmpLat;
        _tmpLat = _cursorIndices.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursorIndices.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursorIndices.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursorIndices.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursorIndices.getString(_cursorIndexOfClientID);
        }
        final String _tmpTaskID;
        if (_cursorIndices.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursorIndices.getString(_cursorIndexOfTaskID);
        }
        final int _tmpStatus;
        _tmpStatus = _cursorIndices.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursorIndices.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursorIndices.getLong(_cursorIndexOfLastModifiedTs);
        final Integer _tmpIsCompleted;
        if (_cursorIndices.isNull(_cursorIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _cursorIndices.getInt(_cursorIndexOfIsCompleted);
        }
        _result = new BelraRaVisit(_tmpBelraRaVisitID,_tmpBeatVisitID,_tmpBelraRaID,_tmpVisitName,_tmpVisitAddress,_tmpComment,_tmpSequence,_tmpTaskType,_tmpStartTime,_tmpEndTime,_tmpBeatVisitType,_tmpVisitType,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpTaskID,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsCompleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursorIndices.close();
      _statement.release();
    }
  }

  @Override
  public List<BelraRaVisit> getBelraRaVisitsByBelraRaID(final String belraRaID,
      final int visitType) {
    final String _sql = "select * from BelraRaVisit where belraRaID = ? and visitType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null belraRaID matches nothing and yields an empty list, never null.
    if (belraRaID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, belraRaID);
    }
    // The int visitType is widened to long for binding. For example, visitType 2 matches rows
    // whose column 12 was written as 2 by the insert adapter.
    _statement.bindLong(2, visitType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursorIndices = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBelraRaVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaVisitID");
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "belraRaID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitName");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitAddress");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "comment");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "sequence");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "endTime");
      final int _cursorIndexOfBeatVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "beatVisitType");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "visitType");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "clientID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "taskID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "lastModifiedTs");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "isCompleted");
      // The list is presized from getCount(), so it never grows while rows are added; an empty
      // result gives an empty list.
      final List<BelraRaVisit> _result = new ArrayList<BelraRaVisit>(_cursorIndices.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0, and the
      // loop ends after the last row.
      while(_cursorIndices.moveToNext()) {
        final BelraRaVisit _item;
        final String _tmpBelraRaVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaVisitID)) {
          _tmpBelraRaVisitID = null;
        } else {
          _tmpBelraRaVisitID = _cursorIndices.getString(_cursorIndexOfBelraRaVisitID);
        }
        final String _tmpBeatVisitID;
        if (_cursorIndices.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursorIndices.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBelraRaID;
        if (_cursorIndices.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursorIndices.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpVisitName;
        if (_cursorIndices.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursorIndices.getString(_cursorIndexOfVisitName);
        }
        final String _tmpVisitAddress;
        if (_cursorIndices.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursorIndices.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpComment;
        if (_cursorIndices.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursorIndices.getString(_cursorIndexOfComment);
        }
        final int _tmpSequence;
        _tmpSequence = _cursorIndices.getInt(_cursorIndexOfSequence);
        final String _tmpTaskType;
        if (_cursorIndices.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursorIndices.getString(_cursorIndexOfTaskType);
        }
        final String _tmpStartTime;
        if (_cursorIndices.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursorIndices.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursorIndices.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursorIndices.getString(_cursorIndexOfEndTime);
        }
        final int _tmpBeatVisitType;
        _tmpBeatVisitType = _cursorIndices.getInt(_cursorIndexOfBeatVisitType);
        final int _tmpVisitType;
        _tmpVisitType = _cursorIndices.getInt(_cursorIndexOfVisitType);
        final double _tmpLat;
        _tmpLat = _cursorIndices.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursorIndices.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursorIndices.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursorIndices.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursorIndices.getString(_cursorIndexOfClientID);
        }
        final String _tmpTaskID;
        if (_cursorIndices.isNull(_cursorIndexOfTaskID)) {
          _tmpTaskID = null;
        } else {
          _tmpTaskID = _cursorIndices.getString(_cursorIndexOfTaskID);
        }
        final int _tmpStatus;
        _tmpStatus = _cursorIndices.getInt(_cursorIndexOfStatus);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursorIndices.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursorIndices.getLong(_cursorIndexOfLastModifiedTs);
        final Integer _tmpIsCompleted;
        if (_cursorIndices.isNull(_cursorIndexOfIsCompleted)) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _cursorIndices.getInt(_cursorIndexOfIsCompleted);
        }
        // Each row produces a fresh BelraRaVisit, so no instance is shared between list entries.
        _item = new BelraRaVisit(_tmpBelraRaVisitID,_tmpBeatVisitID,_tmpBelraRaID,_tmpVisitName,_tmpVisitAddress,_tmpComment,_tmpSequence,_tmpTaskType,_tmpStartTime,_tmpEndTime,_tmpBeatVisitType,_tmpVisitType,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpTaskID,_tmpStatus,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsCompleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursorIndices.close();
      _statement.release();
    }
  }

  @Override
  public void upsertBelraRaVisits(final List<BelraRaVisit> belraRaVisitList) {
    __db.beginTransaction();
    try {
      super.upsertBelraRaVisits(belraRaVisitList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
