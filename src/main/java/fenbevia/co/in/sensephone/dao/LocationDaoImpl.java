package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.Location;

/**
 * Room-style implementation of LocationDao; every write runs in its own transaction and every read
 * closes its cursor and releases its statement.
 */
public final class LocationDaoImpl implements LocationDao {
  private final r5.w_2 __db;

  private final r5.k_2<Location> __insertionAdapterOfLocation;

  private final r5.j_2<Location> __updateAdapterOfLocation;

  private final r5.f0_2 __preparedStmtOfDeleteOldLocations;

  public LocationDaoImpl(r5.w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new r5.k_2<Location>(__db) {
      @Override
      public String e() {
        // ABORT makes a duplicate id fail the statement instead of replacing the row, so
        // insertLocation throws on a clash.
        return "INSERT OR ABORT INTO `Location` (`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`,`elapsedRealTime`,`elapsedRealTimeAge`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, Location value) {
        // A null id is bound as SQL NULL rather than throwing from the binding call.
        if (value.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.id);
        }
        stmt.n0(2, value.ts);
        stmt.Y(3, value.lat);
        stmt.Y(4, value.lon);
        stmt.Y(5, value.ac);
        stmt.n0(6, value.eti);
        stmt.Y(7, value.spd);
        stmt.Y(8, value.br);
        stmt.n0(9, value.age);
        stmt.n0(10, value.src);
        stmt.n0(11, value.elapsedRealTime);
        stmt.n0(12, value.elapsedRealTimeAge);
        // synced is stored as 1 or 0; readers treat any nonzero value as true.
        final int _tmp = value.synced ? 1 : 0;
        stmt.n0(13, _tmp);
      }
    };
    this.__updateAdapterOfLocation = new r5.j_2<Location>(__db) {
      @Override
      public String e() {
        // The id is written to slot 1 and reused in the WHERE at slot 14, so a row is matched by
        // its current id and the id itself does not change.
        return "UPDATE OR ABORT `Location` SET `id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ?,`elapsedRealTime` = ?,`elapsedRealTimeAge` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, Location value) {
        if (value.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.id);
        }
        stmt.n0(2, value.ts);
        stmt.Y(3, value.lat);
        stmt.Y(4, value.lon);
        stmt.Y(5, value.ac);
        stmt.n0(6, value.eti);
        stmt.Y(7, value.spd);
        stmt.Y(8, value.br);
        stmt.n0(9, value.age);
        stmt.n0(10, value.src);
        stmt.n0(11, value.elapsedRealTime);
        stmt.n0(12, value.elapsedRealTimeAge);
        final int _tmp = value.synced ? 1 : 0;
        stmt.n0(13, _tmp);
        // A null id binds NULL to the WHERE, which matches no row, so such an update changes
        // nothing.
        if (value.id == null) {
          stmt.f1(14);
        } else {
          stmt.J(14, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteOldLocations = new r5.f0_2(__db) {
      @Override
      public String e() {
        // Strict less-than keeps rows whose ts equals the cutoff.
        final String _query = "DELETE FROM location where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocation(Location location) {
    // Checks the calling thread before opening the transaction; the same check precedes every
    // query here.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfLocation.k(location);
      // Without this mark the finally block would end the transaction as a rollback and the insert
      // would be lost.
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void markLocationsSynced(List<Location> locations) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfLocation.k(locations);
      __db.C();
    } finally {
      __db.i();
    }
  }

  /**
   * Runs the default lookup-then-insert in one transaction, so no other writer can slip in a row
   * with the same ts between the check and the insert.
   */
  @Override
  public boolean upsertLocation(Location location) {
    // runs the default lookup-then-insert inside one transaction
    __db.e();
    try {
      final boolean _result = LocationDao.super.upsertLocation(location);
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteOldLocations(long timestamp) {
    __db.d();
    // The prepared statement is acquired here and must be handed back in the finally block even if
    // the delete fails.
    final v5.k_2 _stmt = __preparedStmtOfDeleteOldLocations.b();
    int _argIndex = 1;
    _stmt.n0(_argIndex, timestamp);
    __db.e();
    try {
      // Executes the delete and returns the number of affected rows.
      final int _result = _stmt.P();
      __db.C();
      return _result;
    } finally {
      __db.i();
      // Released after the transaction ends so the statement can be reused by the next call.
      __preparedStmtOfDeleteOldLocations.h(_stmt);
    }
  }

  @Override
  public Location getLatestLocation() {
    // Newest by ts; with several rows sharing the highest ts, which one comes back is not fixed.
    final String _sql = "SELECT * FROM location ORDER BY ts DESC LIMIT 1";
    final int _argCount = 0;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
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
      final Location _result;
      if (_cursor.moveToFirst()) {
        _result = new Location();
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
        // An empty table yields null, not an empty Location.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the query statement after the cursor is closed.
      _statement.h();
    }
  }

  @Override
  public LiveData<Location> getLatestLocationLD() {
    // Watches the location table so the latest sample is emitted again after every change.
    final String _sql = "SELECT * FROM location order by ts desc limit 1";
    final int _argCount = 0;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    // The query is built once and reused on every re-run, so it is released only when the callable
    // is finalized, not after each call.
    return __db.m().e(new String[] {"location"}, false, new Callable<Location>() {
      @Override
      public Location call() throws Exception {
        final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
        try {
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
          final Location _result;
          if (_cursor.moveToFirst()) {
            _result = new Location();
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
          // The statement is kept open here for the next re-run; only the cursor is closed.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public List<Location> getAllLocationsSince(long lastRunTime) {
    // Strictly after lastRunTime, so passing the ts of the last processed sample does not return
    // it again; results are oldest first.
    final String _sql = "SELECT * FROM location where ts > ? order by ts";
    final int _argCount = 1;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    int _argIndex = 1;
    _statement.n0(_argIndex, lastRunTime);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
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
      // Pre-sized to the row count; an empty result gives an empty list, never null.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
  public Location getLocationByTs(long ts) {
    // Used as the existence check for upsertLocation; limit 1 because ts is not enforced unique by
    // this code.
    final String _sql = "SELECT * FROM location where ts = ? limit 1";
    final int _argCount = 1;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    int _argIndex = 1;
    _statement.n0(_argIndex, ts);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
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
      final Location _result;
      if (_cursor.moveToFirst()) {
        _result = new Location();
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
        // Null here is what upsertLocation reads as "not present yet".
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public int getLocationDataCount() {
    final String _sql = "SELECT count(*) FROM location";
    final int _argCount = 0;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A count query always yields a row, so this branch only guards against an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<Location> getAllUnsyncedLocation() {
    // Oldest first, so uploads go out in the order the samples were taken.
    final String _sql = "SELECT * FROM location where synced = 0 order by ts";
    final int _argCount = 0;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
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
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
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
  public LiveData<Integer> getAllUnsyncedLocationLiveCount() {
    // Recomputed and emitted each time the location table changes, which drives any pending-upload
    // indicator.
    final String _sql = "SELECT count(*) FROM location where synced = 0";
    final int _argCount = 0;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    return __db.m().e(new String[] {"location"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            // The value can be null when the cursor has no row, so observers should handle null as
            // well as zero.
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

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
