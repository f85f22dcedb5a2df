package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.Attendance;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDaoImpl implements AttendanceDao {
  private final r5.w_2 db;

  private final r5.k_2<Attendance> insertionAdapter;

  private final r5.j_2<Attendance> updateAdapter;

  private final r5.f0_2 deleteOldStatement;

  public AttendanceDaoImpl(r5.w_2 db) {
    this.db = db;
    this.insertionAdapter = new r5.k_2<Attendance>(db) {
      @Override
      public String e() {
        // Nineteen placeholders, bound by position in `i` below; adding a column means adding both
        // a name here and a bind at the matching index, or values land in the wrong columns. OR
        // ABORT makes a duplicate key fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `Attendance` (`purl`,`furl`,`clientID`,`clientName`,`tz`,`afterShift`,`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`,`elapsedRealTime`,`elapsedRealTimeAge`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, Attendance value) {
        // Nullable strings are bound as SQL NULL instead of being passed through, so reference
        // fields stay nullable in the table.
        if (value.purl == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.purl);
        }
        if (value.furl == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.furl);
        }
        if (value.clientID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.clientID);
        }
        if (value.clientName == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.clientName);
        }
        if (value.tz == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.tz);
        }
        stmt.n0(6, value.afterShift);
        if (value.id == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.id);
        }
        stmt.n0(8, value.ts);
        stmt.Y(9, value.lat);
        stmt.Y(10, value.lon);
        stmt.Y(11, value.ac);
        stmt.n0(12, value.eti);
        stmt.Y(13, value.spd);
        stmt.Y(14, value.br);
        stmt.n0(15, value.age);
        stmt.n0(16, value.src);
        stmt.n0(17, value.elapsedRealTime);
        stmt.n0(18, value.elapsedRealTimeAge);
        final int _tmp;
        // The boolean is stored as 1 or 0, which is what the `synced = 0` filters in the queries
        // below depend on.
        _tmp = value.synced ? 1 : 0;
        stmt.n0(19, _tmp);
      }
    };
    this.updateAdapter = new r5.j_2<Attendance>(db) {
      @Override
      public String e() {
        // Placeholder 20 is the `WHERE id = ?` key, bound after the nineteen SET values; `id` also
        // appears in the SET list, so the row key is rewritten with its own value.
        return "UPDATE OR ABORT `Attendance` SET `purl` = ?,`furl` = ?,`clientID` = ?,`clientName` = ?,`tz` = ?,`afterShift` = ?,`id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ?,`elapsedRealTime` = ?,`elapsedRealTimeAge` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, Attendance value) {
        if (value.purl == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.purl);
        }
        if (value.furl == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.furl);
        }
        if (value.clientID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.clientID);
        }
        if (value.clientName == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.clientName);
        }
        if (value.tz == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.tz);
        }
        stmt.n0(6, value.afterShift);
        if (value.id == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.id);
        }
        stmt.n0(8, value.ts);
        stmt.Y(9, value.lat);
        stmt.Y(10, value.lon);
        stmt.Y(11, value.ac);
        stmt.n0(12, value.eti);
        stmt.Y(13, value.spd);
        stmt.Y(14, value.br);
        stmt.n0(15, value.age);
        stmt.n0(16, value.src);
        stmt.n0(17, value.elapsedRealTime);
        stmt.n0(18, value.elapsedRealTimeAge);
        final int _tmp;
        _tmp = value.synced ? 1 : 0;
        stmt.n0(19, _tmp);
        // A null id binds NULL, and `id = NULL` matches no row, so such an update changes nothing
        // and raises no error.
        if (value.id == null) {
          stmt.f1(20);
        } else {
          stmt.J(20, value.id);
        }
      }
    };
    this.deleteOldStatement = new r5.f0_2(db) {
      @Override
      public String e() {
        // `ts` is compared with the caller's value as a plain number, so the caller must pass a
        // cutoff in the same unit the rows were stored with.
        final String _query = "DELETE FROM attendance where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAttendance(Attendance attendance) {
    // The insert runs inside its own begin/commit pair; the end call in finally runs on every
    // path, so a failed insert never leaves the transaction open.
    db.d();
    db.e();
    try {
      insertionAdapter.k(attendance);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void updateAttendance(List<Attendance> ls) {
    // The whole list is written in one transaction, so a failure on any element leaves none of the
    // list's updates applied.
    db.d();
    db.e();
    try {
      updateAdapter.k(ls);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public int deleteOldAttendance(final long time) {
    // The compiled delete is taken from `deleteOldStatement` and handed back in finally, after the
    // transaction has ended, whatever the outcome.
    db.d();
    final v5.k_2 _stmt = deleteOldStatement.b();
    int _argIndex = 1;
    _stmt.n0(_argIndex, time);
    db.e();
    try {
      // Returns the number of rows deleted, 0 when nothing is older than `time`.
      final int _result = _stmt.P();
      db.C();
      return _result;
    } finally {
      db.i();
      deleteOldStatement.h(_stmt);
    }
  }

  @Override
  public Attendance getAttendanceByID(final String id) {
    final String _sql = "SELECT * FROM attendance where id = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    int _argIndex = 1;
    // Binding NULL here yields no match, so a null id returns null instead of throwing.
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = t5.a_2.e(_cursor, "purl");
      final int _cursorIndexOfFurl = t5.a_2.e(_cursor, "furl");
      final int _cursorIndexOfClientID = t5.a_2.e(_cursor, "clientID");
      final int _cursorIndexOfClientName = t5.a_2.e(_cursor, "clientName");
      final int _cursorIndexOfTz = t5.a_2.e(_cursor, "tz");
      final int _cursorIndexOfAfterShift = t5.a_2.e(_cursor, "afterShift");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfLat = t5.a_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = t5.a_2.e(_cursor, "lon");
      final int _cursorIndexOfAc = t5.a_2.e(_cursor, "ac");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfSpd = t5.a_2.e(_cursor, "spd");
      final int _cursorIndexOfBr = t5.a_2.e(_cursor, "br");
      final int _cursorIndexOfAge = t5.a_2.e(_cursor, "age");
      final int _cursorIndexOfSrc = t5.a_2.e(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = t5.a_2.e(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = t5.a_2.e(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final Attendance _result;
      // Only the first row is read; with no match the method returns null, so callers must check
      // for it.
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
        // Primitive columns are read without a null check, so a NULL stored there comes back as 0
        // or 0.0.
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
      _statement.h();
    }
  }

  @Override
  public Attendance getLastAttendance() {
    // Newest by `ts`; rows with equal `ts` come back in an order SQLite does not fix.
    final String _sql = "SELECT * FROM attendance order by ts desc limit 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = t5.a_2.e(_cursor, "purl");
      final int _cursorIndexOfFurl = t5.a_2.e(_cursor, "furl");
      final int _cursorIndexOfClientID = t5.a_2.e(_cursor, "clientID");
      final int _cursorIndexOfClientName = t5.a_2.e(_cursor, "clientName");
      final int _cursorIndexOfTz = t5.a_2.e(_cursor, "tz");
      final int _cursorIndexOfAfterShift = t5.a_2.e(_cursor, "afterShift");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfLat = t5.a_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = t5.a_2.e(_cursor, "lon");
      final int _cursorIndexOfAc = t5.a_2.e(_cursor, "ac");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfSpd = t5.a_2.e(_cursor, "spd");
      final int _cursorIndexOfBr = t5.a_2.e(_cursor, "br");
      final int _cursorIndexOfAge = t5.a_2.e(_cursor, "age");
      final int _cursorIndexOfSrc = t5.a_2.e(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = t5.a_2.e(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = t5.a_2.e(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final Attendance _result;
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
      _statement.h();
    }
  }

  @Override
  public List<Attendance> getLastAttendanceCount(final int limit) {
    // A negative limit means no limit to SQLite, so -1 returns every row, newest first; 0 returns
    // an empty list.
    final String _sql = "SELECT * FROM attendance order by ts desc limit ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.n0(_argIndex, limit);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = t5.a_2.e(_cursor, "purl");
      final int _cursorIndexOfFurl = t5.a_2.e(_cursor, "furl");
      final int _cursorIndexOfClientID = t5.a_2.e(_cursor, "clientID");
      final int _cursorIndexOfClientName = t5.a_2.e(_cursor, "clientName");
      final int _cursorIndexOfTz = t5.a_2.e(_cursor, "tz");
      final int _cursorIndexOfAfterShift = t5.a_2.e(_cursor, "afterShift");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfLat = t5.a_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = t5.a_2.e(_cursor, "lon");
      final int _cursorIndexOfAc = t5.a_2.e(_cursor, "ac");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfSpd = t5.a_2.e(_cursor, "spd");
      final int _cursorIndexOfBr = t5.a_2.e(_cursor, "br");
      final int _cursorIndexOfAge = t5.a_2.e(_cursor, "age");
      final int _cursorIndexOfSrc = t5.a_2.e(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = t5.a_2.e(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = t5.a_2.e(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      // The list is sized from the cursor's row count up front, so it is filled without growing.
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
      _statement.h();
    }
  }

  @Override
  public List<Attendance> getAllUnsyncedAttendance() {
    // Matches rows whose `synced` flag was stored as 0 by the adapters above.
    final String _sql = "SELECT * FROM attendance where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfPurl = t5.a_2.e(_cursor, "purl");
      final int _cursorIndexOfFurl = t5.a_2.e(_cursor, "furl");
      final int _cursorIndexOfClientID = t5.a_2.e(_cursor, "clientID");
      final int _cursorIndexOfClientName = t5.a_2.e(_cursor, "clientName");
      final int _cursorIndexOfTz = t5.a_2.e(_cursor, "tz");
      final int _cursorIndexOfAfterShift = t5.a_2.e(_cursor, "afterShift");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfLat = t5.a_2.e(_cursor, "lat");
      final int _cursorIndexOfLon = t5.a_2.e(_cursor, "lon");
      final int _cursorIndexOfAc = t5.a_2.e(_cursor, "ac");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfSpd = t5.a_2.e(_cursor, "spd");
      final int _cursorIndexOfBr = t5.a_2.e(_cursor, "br");
      final int _cursorIndexOfAge = t5.a_2.e(_cursor, "age");
      final int _cursorIndexOfSrc = t5.a_2.e(_cursor, "src");
      final int _cursorIndexOfElapsedRealTime = t5.a_2.e(_cursor, "elapsedRealTime");
      final int _cursorIndexOfElapsedRealTimeAge = t5.a_2.e(_cursor, "elapsedRealTimeAge");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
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
      _statement.h();
    }
  }

  @Override
  public int getAllAttendanceCount() {
    final String _sql = "SELECT count(*) FROM attendance";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _result;
      // `count(*)` always yields one row; the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getAllUnsyncedAttendanceCount() {
    final String _sql = "SELECT count(*) FROM attendance where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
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
      _statement.h();
    }
  }

  @Override
  public androidx.lifecycle.b0_2<Integer> getAllUnsyncedAttendanceLiveCount() {
    final String _sql = "SELECT count(*) FROM attendance where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    // The returned observable value re-runs the query whenever the `attendance` table is
    // invalidated, so inserts, updates and deletes through this DAO push a new count.
    return db.m().e(new String[]{"attendance"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Unlike the plain count methods, an empty cursor or NULL gives null here, so
            // observers may receive null.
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

      // The query statement is shared by every re-run of `call`, so it is released only when the
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public androidx.lifecycle.b0_2<Attendance> getLastAttendanceLD() {
    final String _sql = "SELECT * FROM attendance order by ts desc limit 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    // Same table-change observation as the live count; emits null while the table is empty.
    return db.m().e(new String[]{"attendance"}, false, new Callable<Attendance>() {
      @Override
      public Attendance call() {
        final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfPurl = t5.a_2.e(_cursor, "purl");
          final int _cursorIndexOfFurl = t5.a_2.e(_cursor, "furl");
          final int _cursorIndexOfClientID = t5.a_2.e(_cursor, "clientID");
          final int _cursorIndexOfClientName = t5.a_2.e(_cursor, "clientName");
          final int _cursorIndexOfTz = t5.a_2.e(_cursor, "tz");
          final int _cursorIndexOfAfterShift = t5.a_2.e(_cursor, "afterShift");
          final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
          final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
          final int _cursorIndexOfLat = t5.a_2.e(_cursor, "lat");
          final int _cursorIndexOfLon = t5.a_2.e(_cursor, "lon");
          final int _cursorIndexOfAc = t5.a_2.e(_cursor, "ac");
          final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
          final int _cursorIndexOfSpd = t5.a_2.e(_cursor, "spd");
          final int _cursorIndexOfBr = t5.a_2.e(_cursor, "br");
          final int _cursorIndexOfAge = t5.a_2.e(_cursor, "age");
          final int _cursorIndexOfSrc = t5.a_2.e(_cursor, "src");
          final int _cursorIndexOfElapsedRealTime = t5.a_2.e(_cursor, "elapsedRealTime");
          final int _cursorIndexOfElapsedRealTimeAge = t5.a_2.e(_cursor, "elapsedRealTimeAge");
          final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
          final Attendance _result;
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
        _statement.h();
      }
    });
  }

  // No type converters are needed: every column maps to a string, number or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
