/*
 * Implements the OdometerDao operations for OdoReading rows on a Room database. One insert adapter
 * and one update adapter bind a reading's eight columns. Three queries map cursor rows back to
 * OdoReading objects by column name. Single inserts, single updates and the batch update in
 * markReadingsSynced each run in their own transaction. upsertOdoReading wraps the inherited
 * upsert in one more transaction. Null strings round-trip as SQL NULL, and synced is kept as 1 or
 * 0.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.OdoReading;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Extends the abstract OdometerDao. The methods here supply its operations, and upsertOdoReading
 * overrides an inherited concrete method by calling it.
 */
public final class OdoReadingDaoImpl2 extends OdometerDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<OdoReading> insertionAdapter;

  /**
   * Shared by updateOdometerReading and markReadingsSynced. Both rewrite every column of a
   * reading, not just synced, and match the row by the reading's id.
   */
  private final EntityDeletionOrUpdateAdapter<OdoReading> updateAdapter;

  public OdoReadingDaoImpl2(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<OdoReading>(db) {
      @Override
      public String createQuery() {
        // Eight placeholders in column order. With INSERT OR ABORT, a constraint violation such as
        // a repeated key makes the insert throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `OdoReading` (`id`,`initialReading`,`userConfirmedReading`,`attendanceId`,`taskId`,`photoId`,`ts`,`synced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OdoReading entity) {
        // Positions must match createQuery: 1 is id, 2 and 3 are the two readings, 4 to 6 are the
        // nullable string ids, 7 is ts and 8 is synced. Each null string is bound as SQL NULL.
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.initialReading);
        stmt.bindLong(3, entity.userConfirmedReading);
        if (entity.attendanceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.attendanceId);
        }
        if (entity.taskId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.taskId);
        }
        if (entity.photoId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.photoId);
        }
        stmt.bindLong(7, entity.ts);
        final int _tmp;
        // true is stored as 1 and false as 0. The synced = 0 query below depends on that 0.
        _tmp = entity.synced ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<OdoReading>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `OdoReading` SET `id` = ?,`initialReading` = ?,`userConfirmedReading` = ?,`attendanceId` = ?,`taskId` = ?,`photoId` = ?,`ts` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OdoReading entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.initialReading);
        stmt.bindLong(3, entity.userConfirmedReading);
        if (entity.attendanceId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.attendanceId);
        }
        if (entity.taskId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.taskId);
        }
        if (entity.photoId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.photoId);
        }
        stmt.bindLong(7, entity.ts);
        final int _tmp;
        _tmp = entity.synced ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Parameter 9 is the WHERE key and reuses the entity's id, so only a row that already has
        // this id is rewritten. A null id matches nothing, because `id = NULL` is never true in
        // SQL.
        if (entity.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.id);
        }
      }
    };
  }

  @Override
  public void insertOdometerReading(OdoReading reading) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful, so endTransaction rolls the insert back.
      insertionAdapter.insert(reading);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  void updateOdometerReading(OdoReading reading) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle rewrites the single row whose id equals the reading's id. If no row has that id,
      // nothing changes and no error is raised.
      updateAdapter.handle(reading);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public OdoReading getLastOdometerReading() {
    // Picks the row with the largest ts. When several rows share that ts, SQL leaves their order
    // undefined, so which one is returned is not fixed.
    final String _sql = "SELECT * FROM OdoReading order by ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *.
      // A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInitialReading = CursorUtil.getColumnIndexOrThrow(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = CursorUtil.getColumnIndexOrThrow(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final OdoReading _result;
      // limit 1 gives at most one row. An empty table leaves the result null, so callers must
      // handle null.
      if(_cursor.moveToFirst()) {
        _result = new OdoReading();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.initialReading = _cursor.getInt(_cursorIndexOfInitialReading);
        _result.userConfirmedReading = _cursor.getInt(_cursorIndexOfUserConfirmedReading);
        final String _tmpAttendanceId;
        if (_cursor.isNull(_cursorIndexOfAttendanceId)) {
          _tmpAttendanceId = null;
        } else {
          _tmpAttendanceId = _cursor.getString(_cursorIndexOfAttendanceId);
        }
        _result.attendanceId = _tmpAttendanceId;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.taskId = _tmpTaskId;
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        _result.photoId = _tmpPhotoId;
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query in the finally happens on both the found and the null path, and also
      // when reading the cursor throws.
      _statement.release();
    }
  }

  @Override
  public OdoReading getOdoReadingById(String id) {
    // The id is bound as a parameter, not spliced into the SQL. A null id binds NULL, which
    // matches no row, so the method returns null.
    final String _sql = "SELECT * FROM OdoReading where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInitialReading = CursorUtil.getColumnIndexOrThrow(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = CursorUtil.getColumnIndexOrThrow(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final OdoReading _result;
      // Only the first matching row is read. Any further rows with the same id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OdoReading();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        _result.initialReading = _cursor.getInt(_cursorIndexOfInitialReading);
        _result.userConfirmedReading = _cursor.getInt(_cursorIndexOfUserConfirmedReading);
        final String _tmpAttendanceId;
        if (_cursor.isNull(_cursorIndexOfAttendanceId)) {
          _tmpAttendanceId = null;
        } else {
          _tmpAttendanceId = _cursor.getString(_cursorIndexOfAttendanceId);
        }
        _result.attendanceId = _tmpAttendanceId;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.taskId = _tmpTaskId;
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        _result.photoId = _tmpPhotoId;
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any non-zero stored value reads back as synced.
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
  public List<OdoReading> getAllUnsyncedOdoReadings() {
    final String _sql = "SELECT * FROM OdoReading where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInitialReading = CursorUtil.getColumnIndexOrThrow(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = CursorUtil.getColumnIndexOrThrow(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is pre-sized from the row count. It comes back empty, not null, when every
      // reading is synced.
      final List<OdoReading> _result = new ArrayList<OdoReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OdoReading _item;
        _item = new OdoReading();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _item.initialReading = _cursor.getInt(_cursorIndexOfInitialReading);
        _item.userConfirmedReading = _cursor.getInt(_cursorIndexOfUserConfirmedReading);
        final String _tmpAttendanceId;
        if (_cursor.isNull(_cursorIndexOfAttendanceId)) {
          _tmpAttendanceId = null;
        } else {
          _tmpAttendanceId = _cursor.getString(_cursorIndexOfAttendanceId);
        }
        _item.attendanceId = _tmpAttendanceId;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.taskId = _tmpTaskId;
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        _item.photoId = _tmpPhotoId;
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any non-zero stored value reads back as synced.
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
  public void markReadingsSynced(List<OdoReading> readings) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each reading is written back whole, matched by its id, and this method does not set synced
      // itself. Callers must flip the flag on each object before passing the list. An exception on
      // any element rolls back the whole batch.
      updateAdapter.handleMultiple(readings);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void upsertOdoReading(OdoReading reading) {
    // Everything the superclass upsert does on db happens inside this one transaction. It is
    // committed only if that call returns without throwing.
    db.beginTransaction();
    try {
      super.upsertOdoReading(reading);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * No type converters are needed: every column maps to a String, a number or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
