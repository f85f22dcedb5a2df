/*
 * Reads and writes rows of the AppEvent table through a Room database. It inserts single events,
 * updates batches matched by id, deletes rows older than a timestamp, and reads three things: the
 * unsynced rows, a live unsynced count, and the newest row for fixed eti/po values. The write
 * statements are built once in the constructor and reused, and each write runs in its own
 * transaction that commits only if the statement completes. Each read opens a cursor, maps columns
 * by name into new AppEvent objects, and closes the cursor in a finally block.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.AppEvent;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppEventDaoImpl implements AppEventDao {
  // Supplies the transactions, the cursors and the invalidation tracker used by every method
  // below.
  private final RoomDatabase __db;

  // Reusable INSERT OR ABORT statement: a constraint violation makes the insert throw rather than
  // replace the existing row.
  private final EntityInsertionAdapter<AppEvent> __insertionAdapterOfAppEvent;

  // One compiled DELETE shared across calls; it must be acquired before binding and released
  // afterwards so it can be handed out again.
  private final SharedSQLiteStatement __deleteStatement;

  // Reusable UPDATE statement that rewrites every column of the row whose id matches the event's
  // id.
  private final EntityDeletionOrUpdateAdapter<AppEvent> __updateAdapterOfAppEvent;

  public AppEventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEvent = new EntityInsertionAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below.
        return "INSERT OR ABORT INTO `AppEvent` (`id`,`ts`,`eti`,`po`,`p2`,`p3`,`synced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AppEvent value) {
        // A null id is bound as SQL NULL, so the row is stored without a string key.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.ts);
        stmt.bindLong(3, value.eti);
        stmt.bindLong(4, value.po);
        if (value.p2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.p3);
        }
        final int _tmp;
        // SQLite has no boolean type, so synced is stored as 1 or 0; the readers below turn any
        // nonzero value back into true.
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so a row whose ts equals the argument is kept.
        final String _query = "DELETE FROM appevent where ts < ?";
        return _query;
      }
    };
    this.__updateAdapterOfAppEvent = new EntityDeletionOrUpdateAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // The eighth placeholder repeats the id in the WHERE clause, so each row keeps its own
        // key.
        return "UPDATE OR ABORT `AppEvent` SET `id` = ?,`ts` = ?,`eti` = ?,`po` = ?,`p2` = ?,`p3` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AppEvent value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.ts);
        stmt.bindLong(3, value.eti);
        stmt.bindLong(4, value.po);
        if (value.p2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.p2);
        }
        if (value.p3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.p3);
        }
        final int _tmp;
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // With a null id the WHERE clause compares id = NULL, which is never true in SQL, so that
        // event updates no row.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
  }

  // No type converters are needed: every column maps to a primitive, a String, or the boolean
  // stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAppEvent(final AppEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfAppEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteOldEventData(final long ts) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ts);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so later
      // calls can acquire it.
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public void updateAppEvents(final List<AppEvent> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per event in list order inside a single transaction, so a failure on any
      // event also undoes the earlier ones. An event with no matching id changes nothing.
      __updateAdapterOfAppEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppEvent> getAllUnsyncedEventData() {
    // Picks the rows whose synced flag was stored as false (0).
    final String _sql = "SELECT * FROM appevent where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is sized to the cursor's row count; an empty result gives an empty list, never
      // null.
      final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppEvent _item;
        _item = new AppEvent();
        // The NULL check keeps a missing id as Java null in the returned object.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
        // eti and po are bound with bindLong on write but read back as int.
        _item.eti = _cursor.getInt(_cursorIndexOfEti);
        _item.po = _cursor.getInt(_cursorIndexOfPo);
        if (_cursor.isNull(_cursorIndexOfP2)) {
          _item.p2 = null;
        } else {
          _item.p2 = _cursor.getString(_cursorIndexOfP2);
        }
        if (_cursor.isNull(_cursorIndexOfP3)) {
          _item.p3 = null;
        } else {
          _item.p3 = _cursor.getString(_cursorIndexOfP3);
        }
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
  public LiveData<Integer> getAllUnsyncedAppEventLiveCount() {
    final String _sql = "SELECT count(*) FROM appevent where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable each time the appevent table is invalidated, so observers get a
    // fresh count after writes to that table. The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"appevent"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row, so the null branches only cover an empty cursor.
          if(_cursor.moveToFirst()) {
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
        // The query is reused on every rerun while the LiveData lives, so it is released only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public AppEvent getLastReAuthEvent() {
    // Returns the single newest row by ts that has eti 36 and po 0, or null when no row matches.
    final String _sql = "SELECT * FROM appevent WHERE eti = 36 and po = 0 ORDER BY ts DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final AppEvent _result;
      // Because of LIMIT 1, moveToFirst fails only when nothing matched, and then the result is
      // null.
      if(_cursor.moveToFirst()) {
        _result = new AppEvent();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.eti = _cursor.getInt(_cursorIndexOfEti);
        _result.po = _cursor.getInt(_cursorIndexOfPo);
        if (_cursor.isNull(_cursorIndexOfP2)) {
          _result.p2 = null;
        } else {
          _result.p2 = _cursor.getString(_cursorIndexOfP2);
        }
        if (_cursor.isNull(_cursorIndexOfP3)) {
          _result.p3 = null;
        } else {
          _result.p3 = _cursor.getString(_cursorIndexOfP3);
        }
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
  public AppEvent getLastEventDataForNetworkChange() {
    // Filters on eti 35 only, with no po condition, and returns the newest such row by ts, or
    // null.
    final String _sql = "SELECT * from appevent where eti = 35 order by appevent.ts desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfEti = CursorUtil.getColumnIndexOrThrow(_cursor, "eti");
      final int _cursorIndexOfPo = CursorUtil.getColumnIndexOrThrow(_cursor, "po");
      final int _cursorIndexOfP2 = CursorUtil.getColumnIndexOrThrow(_cursor, "p2");
      final int _cursorIndexOfP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "p3");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final AppEvent _result;
      // Mapping is the same as in getLastReAuthEvent; a row with a synced value of 0 is read back
      // as false.
      if(_cursor.moveToFirst()) {
        _result = new AppEvent();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.eti = _cursor.getInt(_cursorIndexOfEti);
        _result.po = _cursor.getInt(_cursorIndexOfPo);
        if (_cursor.isNull(_cursorIndexOfP2)) {
          _result.p2 = null;
        } else {
          _result.p2 = _cursor.getString(_cursorIndexOfP2);
        }
        if (_cursor.isNull(_cursorIndexOfP3)) {
          _result.p3 = null;
        } else {
          _result.p3 = _cursor.getString(_cursorIndexOfP3);
        }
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
}
