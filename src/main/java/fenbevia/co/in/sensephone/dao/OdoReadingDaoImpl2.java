package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.OdoReading;

/**
 * DAO for the OdoReading table: each write runs inside its own transaction, and every read maps a
 * row column by column into a new OdoReading.
 */
public final class OdoReadingDaoImpl2 extends OdoReadingDao {
  private final r5.w_2 db;

  private final r5.k_2<OdoReading> insertionAdapter;

  private final r5.j_2<OdoReading> updateAdapter;

  public OdoReadingDaoImpl2(r5.w_2 db) {
    this.db = db;
    this.insertionAdapter = new r5.k_2<OdoReading>(db) {
      @Override
      public String e() {
        // The column order here fixes the bind indexes 1 to 8 used in i below; adding or
        // reordering a column means changing both together.
        return "INSERT OR ABORT INTO `OdoReading` (`id`,`initialReading`,`userConfirmedReading`,`attendanceId`,`taskId`,`photoId`,`ts`,`synced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, OdoReading entity) {
        // A null id is bound as SQL NULL instead of a string, and the same rule is used for
        // attendanceId, taskId and photoId.
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.initialReading);
        stmt.n0(3, entity.userConfirmedReading);
        if (entity.attendanceId == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, entity.attendanceId);
        }
        if (entity.taskId == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, entity.taskId);
        }
        if (entity.photoId == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, entity.photoId);
        }
        stmt.n0(7, entity.ts);
        final int _tmp;
        // The boolean is stored as 1 or 0; the reads turn any nonzero value back into true.
        _tmp = entity.synced ? 1 : 0;
        stmt.n0(8, _tmp);
      }
    };
    this.updateAdapter = new r5.j_2<OdoReading>(db) {
      @Override
      public String e() {
        // There are nine placeholders: 1 to 8 set every column, including id itself, and 9 is the
        // id in the WHERE clause that picks the row.
        return "UPDATE OR ABORT `OdoReading` SET `id` = ?,`initialReading` = ?,`userConfirmedReading` = ?,`attendanceId` = ?,`taskId` = ?,`photoId` = ?,`ts` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, OdoReading entity) {
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.initialReading);
        stmt.n0(3, entity.userConfirmedReading);
        if (entity.attendanceId == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, entity.attendanceId);
        }
        if (entity.taskId == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, entity.taskId);
        }
        if (entity.photoId == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, entity.photoId);
        }
        stmt.n0(7, entity.ts);
        final int _tmp;
        _tmp = entity.synced ? 1 : 0;
        stmt.n0(8, _tmp);
        // Index 9 repeats the id bound at index 1, so the row is found by the id it already has
        // and keeps that id.
        if (entity.id == null) {
          stmt.f1(9);
        } else {
          stmt.J(9, entity.id);
        }
      }
    };
  }

  @Override
  public void insertOdometerReading(OdoReading reading) {
    // The check on db runs before the transaction opens, and the finally block ends the
    // transaction even when the insert throws.
    db.d();
    db.e();
    try {
      // Because the statement is INSERT OR ABORT, a duplicate id stops the insert, and the
      // transaction then ends without being committed.
      insertionAdapter.k(reading);
      // The transaction is marked successful only after the write returns, so a write that throws
      // leaves no change behind.
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  void updateOdometerReading(OdoReading reading) {
    db.d();
    db.e();
    try {
      updateAdapter.j(reading);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public OdoReading getLastOdometerReading() {
    // Only the row with the largest ts is read; when two rows share that ts, either one may come
    // back.
    final String _sql = "SELECT * FROM OdoReading order by ts desc limit 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfInitialReading = t5.a_2.e(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = t5.a_2.e(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = t5.a_2.e(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = t5.a_2.e(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = t5.a_2.e(_cursor, "photoId");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final OdoReading _result;
      // An empty table gives null rather than an empty OdoReading, so callers must check for null.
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
      // The cursor and the query statement are both released on every path, including when an
      // exception is thrown.
      _statement.h();
    }
  }

  @Override
  public OdoReading getOdoReadingById(String id) {
    final String _sql = "SELECT * FROM OdoReading where id = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and because "id = NULL" never matches in SQL, the method then
    // returns null.
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfInitialReading = t5.a_2.e(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = t5.a_2.e(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = t5.a_2.e(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = t5.a_2.e(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = t5.a_2.e(_cursor, "photoId");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final OdoReading _result;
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
      _statement.h();
    }
  }

  @Override
  public List<OdoReading> getAllUnsyncedOdoReadings() {
    final String _sql = "SELECT * FROM OdoReading where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfInitialReading = t5.a_2.e(_cursor, "initialReading");
      final int _cursorIndexOfUserConfirmedReading = t5.a_2.e(_cursor, "userConfirmedReading");
      final int _cursorIndexOfAttendanceId = t5.a_2.e(_cursor, "attendanceId");
      final int _cursorIndexOfTaskId = t5.a_2.e(_cursor, "taskId");
      final int _cursorIndexOfPhotoId = t5.a_2.e(_cursor, "photoId");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      // The list is sized from the row count and is empty rather than null when no rows are
      // unsynced.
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
        _item.synced = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public void markReadingsSynced(List<OdoReading> readings) {
    db.d();
    db.e();
    try {
      // Every reading is rewritten in full from its in-memory fields in one transaction, so
      // callers must set synced on each reading before passing the list.
      updateAdapter.k(readings);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void upsertOdoReading(OdoReading reading) {
    // The superclass body runs inside this transaction, so all of its steps commit together or
    // none of them do.
    db.e();
    try {
      super.upsertOdoReading(reading);
      db.C();
    } finally {
      db.i();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
