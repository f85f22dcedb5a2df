/*
 * Stores and reads LastLocation rows in a Room database. Writes go through an abort-on-conflict
 * insert and an update keyed on id, each in its own transaction. upsertLastLocation wraps the base
 * choice between these two writes in one outer transaction, so the existence check and the write
 * commit together. Reads take the first row of an unfiltered select, either once or as LiveData
 * that re-runs whenever the lastlocation table is invalidated.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.LastLocation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastLocationDaoImpl extends LastLocationDao {
  private final RoomDatabase database;

  // INSERT OR ABORT: a row that conflicts with a constraint throws instead of replacing the stored
  // row, and its transaction rolls back.
  private final EntityInsertionAdapter<LastLocation> insertLocationAdapter;

  // Rewrites all ten columns of the row whose id equals the entity's id; the id is bound twice,
  // once as the new value and once as the match.
  private final EntityDeletionOrUpdateAdapter<LastLocation> updateLocationAdapter;

  public LastLocationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertLocationAdapter = new EntityInsertionAdapter<LastLocation>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `LastLocation` (`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastLocation entity) {
        // id is bound as SQL NULL when null; the remaining fields are bound without null checks.
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.ts);
        // Every non-string field goes through bindLong or bindDouble; the readers below take lat
        // and lon back with getDouble but ac, spd and br with getFloat.
        stmt.bindDouble(3, entity.lat);
        stmt.bindDouble(4, entity.lon);
        stmt.bindDouble(5, entity.ac);
        stmt.bindLong(6, entity.eti);
        stmt.bindDouble(7, entity.spd);
        stmt.bindDouble(8, entity.br);
        stmt.bindLong(9, entity.age);
        stmt.bindLong(10, entity.src);
      }
    };
    this.updateLocationAdapter = new EntityDeletionOrUpdateAdapter<LastLocation>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LastLocation` SET `id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastLocation entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.ts);
        stmt.bindDouble(3, entity.lat);
        stmt.bindDouble(4, entity.lon);
        stmt.bindDouble(5, entity.ac);
        stmt.bindLong(6, entity.eti);
        stmt.bindDouble(7, entity.spd);
        stmt.bindDouble(8, entity.br);
        stmt.bindLong(9, entity.age);
        stmt.bindLong(10, entity.src);
        // With a null id the WHERE compares against NULL, which matches no row, so the update
        // changes nothing.
        if (entity.id == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.id);
        }
      }
    };
  }

  // Empty because every column is bound and read with the built-in statement and cursor types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertLastLocation(final LastLocation molLocation) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A conflicting row makes this throw, so setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      insertLocationAdapter.insert(molLocation);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void updateLastLocation(final LastLocation molLocation) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The changed-row count from handle is dropped; an id that matches no row leaves the table
      // as it was, without error.
      updateLocationAdapter.handle(molLocation);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertLastLocation(final LastLocation molLocation) {
    // The base method reads with getLastLocation and then inserts or updates; the transactions
    // those calls open nest inside this one, so the check and the write commit or roll back as a
    // unit.
    database.beginTransaction();
    try {
      super.upsertLastLocation(molLocation);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LastLocation getLastLocation() {
    // No WHERE or ORDER BY: any stored row may come back first, and moveToFirst below keeps just
    // that one.
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("SELECT * FROM lastlocation", 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
      final int cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
      final int cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
      final int cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(cursor, "ac");
      final int cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(cursor, "eti");
      final int cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(cursor, "spd");
      final int cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(cursor, "br");
      final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
      final int cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
      final LastLocation _result;
      // An empty table returns null, which is the signal upsertLastLocation uses to choose insert.
      if(cursor.moveToFirst()) {
        _result = new LastLocation();
        if (cursor.isNull(cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = cursor.getString(cursorIndexOfId);
        }
        _result.ts = cursor.getLong(cursorIndexOfTs);
        _result.lat = cursor.getDouble(cursorIndexOfLat);
        _result.lon = cursor.getDouble(cursorIndexOfLon);
        _result.ac = cursor.getFloat(cursorIndexOfAc);
        _result.eti = cursor.getInt(cursorIndexOfEti);
        _result.spd = cursor.getFloat(cursorIndexOfSpd);
        _result.br = cursor.getFloat(cursorIndexOfBr);
        _result.age = cursor.getLong(cursorIndexOfAge);
        _result.src = cursor.getInt(cursorIndexOfSrc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      // Both are released in finally, so the pooled query returns even when mapping throws.
      query.release();
    }
  }

  @Override
  public androidx.lifecycle.LiveData<LastLocation> getLastLocationLD() {
    // The query is kept for the LiveData's whole life and reused on each refresh, so it is
    // released only in finalize below.
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("SELECT * FROM lastlocation", 0);
    // Observes the lastlocation table; each invalidation re-runs call(), and false means the query
    // is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"lastlocation"}, false, new Callable<LastLocation>() {
      @Override
      public LastLocation call() throws Exception {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
          final int cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
          final int cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
          final int cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(cursor, "ac");
          final int cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(cursor, "eti");
          final int cursorIndexOfSpd = CursorUtil.getColumnIndexOrThrow(cursor, "spd");
          final int cursorIndexOfBr = CursorUtil.getColumnIndexOrThrow(cursor, "br");
          final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
          final int cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
          final LastLocation _result;
          // An empty table posts null to observers.
          if(cursor.moveToFirst()) {
            _result = new LastLocation();
            if (cursor.isNull(cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = cursor.getString(cursorIndexOfId);
            }
            _result.ts = cursor.getLong(cursorIndexOfTs);
            _result.lat = cursor.getDouble(cursorIndexOfLat);
            _result.lon = cursor.getDouble(cursorIndexOfLon);
            _result.ac = cursor.getFloat(cursorIndexOfAc);
            _result.eti = cursor.getInt(cursorIndexOfEti);
            _result.spd = cursor.getFloat(cursorIndexOfSpd);
            _result.br = cursor.getFloat(cursorIndexOfBr);
            _result.age = cursor.getLong(cursorIndexOfAge);
            _result.src = cursor.getInt(cursorIndexOfSrc);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays for later refreshes.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected, after which no refresh
        // can use it.
        query.release();
      }
    });
  }
}
