/*
 * Stores and reads Attendance rows in the attendance table through a Room database. The
 * constructor builds three statements once: an insert, an update keyed on id and a delete of rows
 * older than a timestamp. Each write then runs inside its own transaction, so a failure rolls the
 * write back. Each read binds its arguments into a pooled RoomSQLiteQuery, copies cursor rows into
 * new Attendance objects column by column, and closes the cursor and releases the query in a
 * finally block. Two reads return LiveData that re-runs its query whenever the invalidation
 * tracker reports a change to the attendance table.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.Attendance;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDaoImpl implements AttendanceDao {
  // The database that owns every transaction, statement, query and invalidation tracker used
  // below; it is passed in and never replaced.
  private final RoomDatabase db;

  // Compiles the INSERT once and rebinds it for each entity; OR ABORT makes a constraint conflict,
  // such as a duplicate key, throw and undo the statement instead of replacing the existing row.
  private final EntityInsertionAdapter<Attendance> insertionAdapter;

  // Runs the UPDATE built below, matching rows on the entity's id; it is used only for batch
  // updates.
  private final EntityDeletionOrUpdateAdapter<Attendance> updateAdapter;

  // One DELETE statement shared across calls; deleteOldAttendance must pair each acquire with a
  // release.
  private final SharedSQLiteStatement deleteOldStatement;

  public AttendanceDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Attendance>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 19 in bind below, so adding or reordering
        // a column means changing both together and the read mapping in every query.
        return "INSERT OR ABORT INTO `Attendance` (`purl`,`furl`,`clientID`,`clientName`,`tz`,`afterShift`,`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`,`elapsedRealTime`,`elapsedRealTimeAge`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Each String field takes the bindNull branch when it is null, so a null field is stored
        // as SQL NULL and reads back as null.
        if (value.purl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purl);
        }
        if (value.furl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.furl);
        }
        if (value.clientID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientID);
        }
        if (value.clientName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clientName);
        }
        if (value.tz == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tz);
        }
        // Primitive fields have no null case and are bound directly by value.
        stmt.bindLong(6, value.afterShift);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
        stmt.bindLong(8, value.ts);
        stmt.bindDouble(9, value.lat);
        stmt.bindDouble(10, value.lon);
        // ac, spd and br are written with bindDouble here but read back with getFloat in the
        // queries below.
        stmt.bindDouble(11, value.ac);
        stmt.bindLong(12, value.eti);
        stmt.bindDouble(13, value.spd);
        stmt.bindDouble(14, value.br);
        stmt.bindLong(15, value.age);
        stmt.bindLong(16, value.src);
        stmt.bindLong(17, value.elapsedRealTime);
        stmt.bindLong(18, value.elapsedRealTimeAge);
        final int _tmp;
        // The boolean is stored as 1 or 0, which is why the unsynced queries filter on synced = 0
        // and the readers treat any nonzero value as true.
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Attendance>(db) {
      @Override
      public String createQuery() {
        // Indexes 1 to 19 set every column, including id, and the twentieth parameter is the WHERE
        // key; an entity whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Attendance` SET `purl` = ?,`furl` = ?,`clientID` = ?,`clientName` = ?,`tz` = ?,`afterShift` = ?,`id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ?,`elapsedRealTime` = ?,`elapsedRealTimeAge` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        if (value.purl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.purl);
        }
        if (value.furl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.furl);
        }
        if (value.clientID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientID);
        }
        if (value.clientName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clientName);
        }
        if (value.tz == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tz);
        }
        stmt.bindLong(6, value.afterShift);
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
        stmt.bindLong(8, value.ts);
        stmt.bindDouble(9, value.lat);
        stmt.bindDouble(10, value.lon);
        stmt.bindDouble(11, value.ac);
        stmt.bindLong(12, value.eti);
        stmt.bindDouble(13, value.spd);
        stmt.bindDouble(14, value.br);
        stmt.bindLong(15, value.age);
        stmt.bindLong(16, value.src);
        stmt.bindLong(17, value.elapsedRealTime);
        stmt.bindLong(18, value.elapsedRealTimeAge);
        final int _tmp;
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // The WHERE key takes the same id as index 7, so id is rewritten to its own value. A null
        // id binds NULL, and in SQL `id = NULL` is never true, so that entity updates no row.
        if (value.id == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.id);
        }
      }
    };
    this.deleteOldStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with time 1000, a row with ts 999 is deleted and a row with ts
        // exactly 1000 is kept.
        final String _query = "DELETE FROM attendance where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAttendance(Attendance attendance) {
    // Blocking DAO calls first assert that no suspending transaction is open on this thread; the
    // same check runs before each blocking query below.
    db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the transaction back before the exception propagates.
    db.beginTransaction();
    try {
      insertionAdapter.insert(attendance);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAttendance(List<Attendance> ls) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every entity in the list is updated within one transaction, so a failure on any of them
      // rolls back the whole batch. An empty list runs no statement, and the row count from
      // handleMultiple is discarded.
      updateAdapter.handleMultiple(ls);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteOldAttendance(final long time) {
    db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which the method returns; for
      // example, three rows with ts older than time give 3, and none give 0.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      deleteOldStatement.release(_stmt);
    }
  }

  @Override
  public Attendance getAttendanceByID(final String id) {
    final String _sql = "SELECT * FROM attendance where id = ?";
    // Takes a query with one argument slot from Room's pool; the finally block must release it,
    // together with closing the cursor, to return it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals any id, so the lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, before any row is read; a missing
      // column throws here rather than silently reading the wrong cell.
      final int _cursorIndexOfPurl = CursorUtil.getColumnIndexOrThrow(_cursor, "purl");
      final int _cursorIndexOfFurl = CursorUtil.getColumnIndexOrThrow(_cursor, "furl");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfAfterShift = CursorUtil.getColumnIndexOrThrow(_cursor, "afterShift");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "spd");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final Attendance _result;
      // Only the first row is used. With no match the method returns null, and if several rows
      // shared an id, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        _result = new Attendance();
        if (_cursor.isNull(_cursorIndexOfPurl)) {
          _result.purl = null;
        } else {
          _result.purl = _cursor.getString(_cursorIndexOfPurl);
        }
        if (_cursor.isNull(_cursorIndexOfFurl)) {
          _result.furl = null;
        } else {
          _result.furl = _cursor.getString(_cursorIndexOfFurl);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _result.clientID = null;
        } else {
          _result.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _result.tz = null;
        } else {
          _result.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _result.afterShift = _cursor.getInt(_cursorIndexOfAfterShift);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lon = _cursor.getDouble(_cursorIndexOfLon);
        _result.ac = _cursor.getFloat(_cursorIndexOfAc);
        _result.eti = _cursor.getInt(_cursorIndexOfEti);
        _result.spd = _cursor.getFloat(_cursorIndexOfSpd);
        _result.br = _cursor.getFloat(_cursorIndexOfBr);
        _result.age = _cursor.getLong(_cursorIndexOfAge);
        _result.src = _cursor.getInt(_cursorIndexOfSrc);
        _result.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
        _result.elapsedRealTimeAge = _cursor.getLong(_cursorIndexOfElapsedRealTimeAge);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _result.synced = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Attendance getLastAttendance() {
    // Orders by ts descending and keeps one row, so the result is the row with the largest ts;
    // among rows with equal ts, SQL leaves the choice unspecified.
    final String _sql = "SELECT * FROM attendance order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = CursorUtil.getColumnIndexOrThrow(_cursor, "purl");
      final int _cursorIndexOfFurl = CursorUtil.getColumnIndexOrThrow(_cursor, "furl");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfAfterShift = CursorUtil.getColumnIndexOrThrow(_cursor, "afterShift");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "spd");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final Attendance _result;
      // An empty table moves no cursor row, so the method returns null and callers must check for
      // it.
      if(_cursor.moveToFirst()) {
        _result = new Attendance();
        if (_cursor.isNull(_cursorIndexOfPurl)) {
          _result.purl = null;
        } else {
          _result.purl = _cursor.getString(_cursorIndexOfPurl);
        }
        if (_cursor.isNull(_cursorIndexOfFurl)) {
          _result.furl = null;
        } else {
          _result.furl = _cursor.getString(_cursorIndexOfFurl);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _result.clientID = null;
        } else {
          _result.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _result.tz = null;
        } else {
          _result.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _result.afterShift = _cursor.getInt(_cursorIndexOfAfterShift);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lon = _cursor.getDouble(_cursorIndexOfLon);
        _result.ac = _cursor.getFloat(_cursorIndexOfAc);
        _result.eti = _cursor.getInt(_cursorIndexOfEti);
        _result.spd = _cursor.getFloat(_cursorIndexOfSpd);
        _result.br = _cursor.getFloat(_cursorIndexOfBr);
        _result.age = _cursor.getLong(_cursorIndexOfAge);
        _result.src = _cursor.getInt(_cursorIndexOfSrc);
        _result.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
        _result.elapsedRealTimeAge = _cursor.getLong(_cursorIndexOfElapsedRealTimeAge);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> getLastAttendanceCount(final int limit) {
    // Newest rows come first: with limit 3, the three largest ts values are returned in descending
    // order, and with limit 0 the list is empty; fewer rows than the limit just return them all.
    final String _sql = "SELECT * FROM attendance order by ts desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = CursorUtil.getColumnIndexOrThrow(_cursor, "purl");
      final int _cursorIndexOfFurl = CursorUtil.getColumnIndexOrThrow(_cursor, "furl");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfAfterShift = CursorUtil.getColumnIndexOrThrow(_cursor, "afterShift");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "spd");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is sized from the cursor's row count, so it grows no further while rows are
      // added.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in order and an
      // empty result leaves the list empty but never null.
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        if (_cursor.isNull(_cursorIndexOfPurl)) {
          _item.purl = null;
        } else {
          _item.purl = _cursor.getString(_cursorIndexOfPurl);
        }
        if (_cursor.isNull(_cursorIndexOfFurl)) {
          _item.furl = null;
        } else {
          _item.furl = _cursor.getString(_cursorIndexOfFurl);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          _item.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _item.tz = null;
        } else {
          _item.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _item.afterShift = _cursor.getInt(_cursorIndexOfAfterShift);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.ac = _cursor.getFloat(_cursorIndexOfAc);
        _item.eti = _cursor.getInt(_cursorIndexOfEti);
        _item.spd = _cursor.getFloat(_cursorIndexOfSpd);
        _item.br = _cursor.getFloat(_cursorIndexOfBr);
        _item.age = _cursor.getLong(_cursorIndexOfAge);
        _item.src = _cursor.getInt(_cursorIndexOfSrc);
        _item.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
        _item.elapsedRealTimeAge = _cursor.getLong(_cursorIndexOfElapsedRealTimeAge);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attendance> getAllUnsyncedAttendance() {
    // Selects rows stored with synced = 0, that is, entities written with synced false; there is
    // no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM attendance where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = CursorUtil.getColumnIndexOrThrow(_cursor, "purl");
      final int _cursorIndexOfFurl = CursorUtil.getColumnIndexOrThrow(_cursor, "furl");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfAfterShift = CursorUtil.getColumnIndexOrThrow(_cursor, "afterShift");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "spd");
      final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        if (_cursor.isNull(_cursorIndexOfPurl)) {
          _item.purl = null;
        } else {
          _item.purl = _cursor.getString(_cursorIndexOfPurl);
        }
        if (_cursor.isNull(_cursorIndexOfFurl)) {
          _item.furl = null;
        } else {
          _item.furl = _cursor.getString(_cursorIndexOfFurl);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          _item.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfTz)) {
          _item.tz = null;
        } else {
          _item.tz = _cursor.getString(_cursorIndexOfTz);
        }
        _item.afterShift = _cursor.getInt(_cursorIndexOfAfterShift);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lon = _cursor.getDouble(_cursorIndexOfLon);
        _item.ac = _cursor.getFloat(_cursorIndexOfAc);
        _item.eti = _cursor.getInt(_cursorIndexOfEti);
        _item.spd = _cursor.getFloat(_cursorIndexOfSpd);
        _item.br = _cursor.getFloat(_cursorIndexOfBr);
        _item.age = _cursor.getLong(_cursorIndexOfAge);
        _item.src = _cursor.getInt(_cursorIndexOfSrc);
        _item.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
        _item.elapsedRealTimeAge = _cursor.getLong(_cursorIndexOfElapsedRealTimeAge);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllAttendanceCount() {
    // count(*) always yields one row, so the else branch returning 0 is only a fallback.
    final String _sql = "SELECT count(*) FROM attendance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is the single column at index 0 of that row.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllUnsyncedAttendanceCount() {
    // Counts the same rows that getAllUnsyncedAttendance returns, without building the objects.
    final String _sql = "SELECT count(*) FROM attendance where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getAllUnsyncedAttendanceLiveCount() {
    final String _sql = "SELECT count(*) FROM attendance where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes the attendance table, and the callable re-runs its query each time the
    // tracker reports that table changed. The false argument means the query is not wrapped in a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"attendance"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The same statement is reused by every run of call, so each run closes only its cursor,
        // and the statement is released in finalize rather than in the finally block.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The value is a nullable Integer: a NULL cell or a missing row gives null, though
            // count(*) normally yields one non-null row.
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Attendance> getLastAttendanceLD() {
    final String _sql = "SELECT * FROM attendance order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the count LiveData above, this re-reads the newest row whenever the attendance table
    // changes, so observers see each newly inserted row with a larger ts.
    return db.getInvalidationTracker().createLiveData(new String[]{"attendance"}, false, new Callable<Attendance>() {
      @Override
      public Attendance call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPurl = CursorUtil.getColumnIndexOrThrow(_cursor, "purl");
          final int _cursorIndexOfFurl = CursorUtil.getColumnIndexOrThrow(_cursor, "furl");
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfTz = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
          final int _cursorIndexOfAfterShift = CursorUtil.getColumnIndexOrThrow(_cursor, "afterShift");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
          final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
          final int _cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(_cursor, "spd");
          final int _cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(_cursor, "br");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
          final int _cursorIndexOfElapsedRealTimeAge = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTimeAge");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final Attendance _result;
          // When the table is empty, the LiveData emits null, so observers must handle a null
          // value.
          if(_cursor.moveToFirst()) {
            _result = new Attendance();
            if (_cursor.isNull(_cursorIndexOfPurl)) {
              _result.purl = null;
            } else {
              _result.purl = _cursor.getString(_cursorIndexOfPurl);
            }
            if (_cursor.isNull(_cursorIndexOfFurl)) {
              _result.furl = null;
            } else {
              _result.furl = _cursor.getString(_cursorIndexOfFurl);
            }
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _result.clientID = null;
            } else {
              _result.clientID = _cursor.getString(_cursorIndexOfClientID);
            }
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _result.clientName = null;
            } else {
              _result.clientName = _cursor.getString(_cursorIndexOfClientName);
            }
            if (_cursor.isNull(_cursorIndexOfTz)) {
              _result.tz = null;
            } else {
              _result.tz = _cursor.getString(_cursorIndexOfTz);
            }
            _result.afterShift = _cursor.getInt(_cursorIndexOfAfterShift);
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.ts = _cursor.getLong(_cursorIndexOfTs);
            _result.lat = _cursor.getDouble(_cursorIndexOfLat);
            _result.lon = _cursor.getDouble(_cursorIndexOfLon);
            _result.ac = _cursor.getFloat(_cursorIndexOfAc);
            _result.eti = _cursor.getInt(_cursorIndexOfEti);
            _result.spd = _cursor.getFloat(_cursorIndexOfSpd);
            _result.br = _cursor.getFloat(_cursorIndexOfBr);
            _result.age = _cursor.getLong(_cursorIndexOfAge);
            _result.src = _cursor.getInt(_cursorIndexOfSrc);
            _result.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
            _result.elapsedRealTimeAge = _cursor.getLong(_cursorIndexOfElapsedRealTimeAge);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _result.synced = _tmp != 0;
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
        _statement.release();
      }
    });
  }

  // The DAO declares no type converters, so the required list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
