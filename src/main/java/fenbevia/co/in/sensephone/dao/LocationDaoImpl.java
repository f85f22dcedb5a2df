/*
 * Implements LocationDao over a RoomDatabase with fixed SQL on the location table. Inserts and
 * updates go through Room entity adapters, deletion of old rows goes through one reusable shared
 * statement, and reads go through a RoomSQLiteQuery whose cursor is copied field by field into
 * Location objects. Each write method opens its own transaction. upsertLocation wraps the
 * interface's lookup-then-insert in one outer transaction that the inner calls join. The two
 * LiveData methods register on the location table and re-run their query whenever that table is
 * invalidated.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.Location;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationDaoImpl implements LocationDao {
  /**
   * Single database handle shared by every adapter, statement and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one Location per call, using the column order set in its createQuery.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * Updates a whole row, matched by id, from a Location's current field values.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  /**
   * Compiled once and reused by deleteOldLocations through acquire/release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldLocations;

  /**
   * The adapters and shared statement hold the same database, so all of them must be created
   * before any DAO method runs.
   */
  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id if id is a key, throw and
        // undo this statement. It does not replace the existing row.
        return "INSERT OR ABORT INTO `Location` (`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`,`elapsedRealTime`,`elapsedRealTimeAge`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // A null id is stored as SQL NULL, not as a string, and reads map NULL back to null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.ts);
        stmt.bindDouble(3, value.lat);
        stmt.bindDouble(4, value.lon);
        stmt.bindDouble(5, value.ac);
        stmt.bindLong(6, value.eti);
        stmt.bindDouble(7, value.spd);
        stmt.bindDouble(8, value.br);
        stmt.bindLong(9, value.age);
        stmt.bindLong(10, value.src);
        stmt.bindLong(11, value.elapsedRealTime);
        stmt.bindLong(12, value.elapsedRealTimeAge);
        // SQLite has no boolean type, so synced is stored as 1 or 0. The unsynced queries below
        // match on synced = 0.
        final int _tmp = value.synced ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 13 are the new column values and 14 is the WHERE id, so the id column is
        // rewritten with the same value it is matched on.
        return "UPDATE OR ABORT `Location` SET `id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ?,`elapsedRealTime` = ?,`elapsedRealTimeAge` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.ts);
        stmt.bindDouble(3, value.lat);
        stmt.bindDouble(4, value.lon);
        stmt.bindDouble(5, value.ac);
        stmt.bindLong(6, value.eti);
        stmt.bindDouble(7, value.spd);
        stmt.bindDouble(8, value.br);
        stmt.bindLong(9, value.age);
        stmt.bindLong(10, value.src);
        stmt.bindLong(11, value.elapsedRealTime);
        stmt.bindLong(12, value.elapsedRealTimeAge);
        final int _tmp = value.synced ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // The match key is bound last because it fills the fourteenth placeholder. With a null id,
        // WHERE id = NULL matches no row, so nothing is updated.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteOldLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocation(Location location) {
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // call would use a different connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of each given Location by id, so synced changes only if the caller has set
   * it on the objects before passing them in.
   */
  @Override
  public void markLocationsSynced(List<Location> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates rows one at a time inside the surrounding transaction, so either all updates
      // commit or none do. Locations whose id matches no row are skipped without an error.
      __updateAdapterOfLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean upsertLocation(Location location) {
    // runs the default lookup-then-insert inside one transaction
    __db.beginTransaction();
    try {
      // The default method calls getLocationByTs and insertLocation on this instance.
      // insertLocation's own begin/end nests inside this transaction, so the existence check and
      // the insert commit together.
      final boolean _result = LocationDao.super.upsertLocation(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteOldLocations(long timestamp) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the release in finally returns it even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldLocations.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldLocations.release(_stmt);
    }
  }

  @Override
  public Location getLatestLocation() {
    // Picks the row with the highest ts. An empty table yields no row, and the method returns
    // null.
    final String _sql = "SELECT * FROM location ORDER BY ts DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws instead of reading the wrong field.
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
        // ac, spd and br are read with getFloat, so they come back at float precision even though
        // they were written with bindDouble.
        _result.ac = _cursor.getFloat(_cursorIndexOfAc);
        // eti is written with bindLong but read with getInt, so only the int range survives the
        // round trip.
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
      // Returns the pooled query object only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<Location> getLatestLocationLD() {
    final String _sql = "SELECT * FROM location order by ts desc limit 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The false argument marks the query as running outside a transaction. The callable runs on
    // Room's query executor, so there is no suspending-transaction check as in the blocking
    // methods.
    return __db.getInvalidationTracker().createLiveData(new String[] {"location"}, false, new Callable<Location>() {
      @Override
      public Location call() throws Exception {
        // The same bound statement is reused on every re-run, so each run must close its own
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, because every
        // invalidation re-runs the callable with the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<Location> getAllLocationsSince(long lastRunTime) {
    final String _sql = "SELECT * FROM location where ts > ? order by ts";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastRunTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Sized from the cursor's row count so that adding the rows does not grow the list.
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
      _statement.release();
    }
  }

  @Override
  public Location getLocationByTs(long ts) {
    final String _sql = "SELECT * FROM location where ts = ? limit 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ts);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLocationDataCount() {
    // count(*) always produces exactly one row, so the 0 fallback below covers only a cursor with
    // no first row.
    final String _sql = "SELECT count(*) FROM location";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
  public List<Location> getAllUnsyncedLocation() {
    final String _sql = "SELECT * FROM location where synced = 0 order by ts";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getAllUnsyncedLocationLiveCount() {
    final String _sql = "SELECT count(*) FROM location where synced = 0";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return __db.getInvalidationTracker().createLiveData(new String[] {"location"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The count is boxed, so a missing row or a NULL value yields null instead of a
            // default of 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        // Released at finalization for the same reason as in getLatestLocationLD: the callable
        // reuses this statement on every invalidation.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every Location column is bound and read directly as a String or
   * a number, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
