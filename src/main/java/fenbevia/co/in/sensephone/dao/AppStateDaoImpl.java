package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.AppState;

/**
 * DAO for the AppState table; the write methods wrap each call in one transaction that is ended in
 * finally.
 */
public final class AppStateDaoImpl implements AppStateDao {
  private final r5.w_2 db;

  private final r5.k_2<AppState> insertionAdapter;

  private final r5.j_2<AppState> updateAdapter;

  private final r5.f0_2 deleteStatement;

  public AppStateDaoImpl(r5.w_2 db) {
    this.db = db;
    this.insertionAdapter = new r5.k_2<AppState>(db) {
      @Override
      public String e() {
        return "INSERT OR ABORT INTO `AppState` (`id`,`ts`,`bl`,`nfs`,`ut`,`flag`,`synced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, AppState entity) {
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.ts);
        // bl is bound through Y and read back with getFloat, unlike the other numeric columns.
        stmt.Y(3, entity.bl);
        stmt.n0(4, entity.nfs);
        stmt.n0(5, entity.ut);
        stmt.n0(6, entity.flag);
        final int _tmp;
        _tmp = entity.synced ? 1 : 0;
        stmt.n0(7, _tmp);
      }
    };
    this.updateAdapter = new r5.j_2<AppState>(db) {
      @Override
      public String e() {
        // The eight placeholders are the seven columns followed by the id in the WHERE clause.
        return "UPDATE OR ABORT `AppState` SET `id` = ?,`ts` = ?,`bl` = ?,`nfs` = ?,`ut` = ?,`flag` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, AppState entity) {
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.ts);
        stmt.Y(3, entity.bl);
        stmt.n0(4, entity.nfs);
        stmt.n0(5, entity.ut);
        stmt.n0(6, entity.flag);
        final int _tmp;
        _tmp = entity.synced ? 1 : 0;
        stmt.n0(7, _tmp);
        if (entity.id == null) {
          stmt.f1(8);
        } else {
          stmt.J(8, entity.id);
        }
      }
    };
    this.deleteStatement = new r5.f0_2(db) {
      @Override
      public String e() {
        // Rows whose ts is strictly below the argument are removed, so a row with ts equal to the
        // cutoff stays.
        final String _query = "Delete from AppState where ts < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAppState(AppState appState) {
    db.d();
    db.e();
    try {
      insertionAdapter.k(appState);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public void updateAppState(List<AppState> appState) {
    db.d();
    db.e();
    try {
      updateAdapter.k(appState);
      db.C();
    } finally {
      db.i();
    }
  }

  @Override
  public int deleteOldAppState(long ttl) {
    db.d();
    // The compiled statement is borrowed from deleteStatement and handed back in finally, after
    // the transaction has ended.
    final v5.k_2 _stmt = deleteStatement.b();
    int _argIndex = 1;
    _stmt.n0(_argIndex, ttl);
    db.e();
    try {
      // The return value is the number of rows deleted, which is 0 when no row is older than the
      // cutoff.
      final int _result = _stmt.P();
      db.C();
      return _result;
    } finally {
      db.i();
      deleteStatement.h(_stmt);
    }
  }

  @Override
  public List<AppState> getAllUnsyncedAppState() {
    final String _sql = "SELECT * FROM appstate where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    db.d();
    final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfBl = t5.a_2.e(_cursor, "bl");
      final int _cursorIndexOfNfs = t5.a_2.e(_cursor, "nfs");
      final int _cursorIndexOfUt = t5.a_2.e(_cursor, "ut");
      final int _cursorIndexOfFlag = t5.a_2.e(_cursor, "flag");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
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
  public LiveData<Integer> getAllUnsyncedAppStateLiveCount() {
    final String _sql = "SELECT count(*) FROM appstate where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    // The count is recomputed whenever the appstate table changes, and the query runs in call,
    // outside any transaction.
    return db.m().e(new String[]{"appstate"},false,new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = t5.b_2.b(db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // count(*) always yields a row, so the null branches only matter if the query text is
            // changed.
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
        _statement.h();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
