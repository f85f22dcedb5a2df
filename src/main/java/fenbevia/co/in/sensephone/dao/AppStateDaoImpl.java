/*
 * Stores AppState rows in a Room database through fixed SQL. An insert adapter and an update
 * adapter turn each entity into bound statement arguments, a shared delete statement prunes rows
 * by timestamp, and two queries read the unsynced rows, once as a list or as a LiveData count.
 * Each write runs inside its own transaction on db. The synced boolean is stored as 1 or 0, and
 * both reads select on synced = 0.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.AppState;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppStateDaoImpl implements AppStateDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AppState> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<AppState> updateAdapter;

  /**
   * Compiled once and reused by deleteOldAppState through acquire and release. Its single
   * parameter is the cutoff timestamp.
   */
  private final SharedSQLiteStatement deleteStatement;

  public AppStateDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AppState>(db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a constraint violation such as a repeated key makes the insert
        // throw. insertAppState then ends its transaction without marking it successful, so
        // nothing is written.
        return "INSERT OR ABORT INTO `AppState` (`id`,`ts`,`bl`,`nfs`,`ut`,`flag`,`synced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppState entity) {
        // Positions must follow the column order in createQuery: 1 is id and 7 is synced. A null
        // id is bound as SQL NULL rather than skipped.
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.ts);
        stmt.bindDouble(3, entity.bl);
        stmt.bindLong(4, entity.nfs);
        stmt.bindLong(5, entity.ut);
        stmt.bindLong(6, entity.flag);
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The synced = 0
        // queries below depend on that 0.
        _tmp = entity.synced ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppState>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AppState` SET `id` = ?,`ts` = ?,`bl` = ?,`nfs` = ?,`ut` = ?,`flag` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppState entity) {
        if (entity.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.id);
        }
        stmt.bindLong(2, entity.ts);
        stmt.bindDouble(3, entity.bl);
        stmt.bindLong(4, entity.nfs);
        stmt.bindLong(5, entity.ut);
        stmt.bindLong(6, entity.flag);
        final int _tmp;
        _tmp = entity.synced ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Parameter 8 is the WHERE key and reuses the entity's own id, so only a row that already
        // has this id is rewritten. With a null id, `id = NULL` is never true and no row changes.
        if (entity.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.id);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Only rows with ts strictly below the argument are removed. For example, an argument of
        // 1000 deletes a row with ts 999 but keeps one with ts 1000.
        final String _query = "Delete from AppState where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAppState(AppState appState) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(appState);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAppState(List<AppState> appState) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each list element is updated in turn within the one transaction, so an exception on any
      // element rolls back the whole batch. An element whose id matches no row changes nothing and
      // raises no error.
      updateAdapter.handleMultiple(appState);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteOldAppState(long ttl) {
    db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally below, even when the delete throws, so
    // the next call can acquire it again.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, ttl);
    db.beginTransaction();
    try {
      // This is the count of deleted rows, 0 when no row is older than the cutoff.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<AppState> getAllUnsyncedAppState() {
    final String _sql = "SELECT * FROM appstate where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *.
      // A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfBl = CursorUtil.getColumnIndexOrThrow(_cursor, "bl");
      final int _cursorIndexOfNfs = CursorUtil.getColumnIndexOrThrow(_cursor, "nfs");
      final int _cursorIndexOfUt = CursorUtil.getColumnIndexOrThrow(_cursor, "ut");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is pre-sized from the row count. With no unsynced rows it comes back empty, not
      // null.
      final List<AppState> _result = new ArrayList<AppState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppState _item;
        _item = new AppState();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
        _item.bl = _cursor.getFloat(_cursorIndexOfBl);
        _item.nfs = _cursor.getInt(_cursorIndexOfNfs);
        _item.ut = _cursor.getLong(_cursorIndexOfUt);
        _item.flag = _cursor.getInt(_cursorIndexOfFlag);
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
  public LiveData<Integer> getAllUnsyncedAppStateLiveCount() {
    final String _sql = "SELECT count(*) FROM appstate where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever the appstate table is reported changed, so observers get a
    // fresh count after inserts, updates or deletes.
    return db.getInvalidationTracker().createLiveData(new String[]{"appstate"},false,new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) returns one row, so the null branches only cover an empty or NULL result.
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

      // The query is released only once the observing callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: every column maps to a String, a number or a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
