package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.AppEvent;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppEventDaoImpl implements AppEventDao {
  private final r5.w_2 __db;

  private final r5.k_2<AppEvent> __insertionAdapterOfAppEvent;

  private final r5.f0_2 __deleteStatement;

  private final r5.j_2<AppEvent> __updateAdapterOfAppEvent;

  // Every statement below writes or reads the same seven columns in the same order: id, ts, eti,
  // po, p2, p3, synced.
  public AppEventDaoImpl(final r5.w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEvent = new r5.k_2<AppEvent>(__db) {
      @Override
      public String e() {
        // OR ABORT makes an insert that breaks a table constraint fail and roll back the statement
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `AppEvent` (`id`,`ts`,`eti`,`po`,`p2`,`p3`,`synced`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final v5.k_2 stmt, final AppEvent value) {
        // Null strings must be bound as SQL NULL explicitly, since the string binder takes only a
        // value.
        if (value.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.id);
        }
        stmt.n0(2, value.ts);
        stmt.n0(3, value.eti);
        stmt.n0(4, value.po);
        if (value.p2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.p2);
        }
        if (value.p3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.p3);
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false, and the readers treat
        // any non-zero as true.
        _tmp = value.synced ? 1 : 0;
        stmt.n0(7, _tmp);
      }
    };
    this.__deleteStatement = new r5.f0_2(__db) {
      @Override
      public String e() {
        // Deletes every event strictly older than the given ts, so an event whose ts equals the
        // cutoff is kept.
        final String _query = "DELETE FROM appevent where ts < ?";
        return _query;
      }
    };
    this.__updateAdapterOfAppEvent = new r5.j_2<AppEvent>(__db) {
      @Override
      public String e() {
        // The id is bound twice, at index 1 for the SET clause and at index 8 for the WHERE
        // clause, so changing one without the other moves the row to a new key.
        return "UPDATE OR ABORT `AppEvent` SET `id` = ?,`ts` = ?,`eti` = ?,`po` = ?,`p2` = ?,`p3` = ?,`synced` = ? WHERE `id` = ?";
      }

      @Override
      public void i(final v5.k_2 stmt, final AppEvent value) {
        if (value.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.id);
        }
        stmt.n0(2, value.ts);
        stmt.n0(3, value.eti);
        stmt.n0(4, value.po);
        if (value.p2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.p2);
        }
        if (value.p3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.p3);
        }
        final int _tmp;
        _tmp = value.synced ? 1 : 0;
        stmt.n0(7, _tmp);
        // A null id binds NULL at index 8, and since "id = NULL" never matches in SQL, such an
        // event updates no row.
        if (value.id == null) {
          stmt.f1(8);
        } else {
          stmt.J(8, value.id);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAppEvent(final AppEvent event) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAppEvent.k(event);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteOldEventData(final long ts) {
    __db.d();
    // The compiled delete statement is shared, so it must be handed back in the finally block even
    // when execution throws.
    final v5.k_2 _stmt = __deleteStatement.b();
    int _argIndex = 1;
    _stmt.n0(_argIndex, ts);
    __db.e();
    try {
      // Returns the number of rows removed, which is 0 when no event is older than ts.
      final int _result = _stmt.P();
      __db.C();
      return _result;
    } finally {
      __db.i();
      __deleteStatement.h(_stmt);
    }
  }

  @Override
  public void updateAppEvents(final List<AppEvent> events) {
    __db.d();
    __db.e();
    try {
      // All events in the list are updated inside one transaction, so they are written together or
      // not at all.
      __updateAdapterOfAppEvent.k(events);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<AppEvent> getAllUnsyncedEventData() {
    // Returns an empty list, never null, when every event is synced.
    final String _sql = "SELECT * FROM appevent where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfPo = t5.a_2.e(_cursor, "po");
      final int _cursorIndexOfP2 = t5.a_2.e(_cursor, "p2");
      final int _cursorIndexOfP3 = t5.a_2.e(_cursor, "p3");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      // The list is pre-sized to the row count to avoid growing it while reading.
      final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppEvent _item;
        _item = new AppEvent();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.ts = _cursor.getLong(_cursorIndexOfTs);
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
        // Any non-zero stored value reads back as synced.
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
  public LiveData<Integer> getAllUnsyncedAppEventLiveCount() {
    final String _sql = "SELECT count(*) FROM appevent where synced = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    // The query is re-run whenever the appevent table changes, so observers see the count drop as
    // events are marked synced.
    return __db.m().e(new String[]{"appevent"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one row, so the null branches here are only defensive.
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
        _statement.h();
      }
    });
  }

  @Override
  public AppEvent getLastReAuthEvent() {
    // Picks the newest event with eti 36 and po 0, or null when none exists.
    final String _sql = "SELECT * FROM appevent WHERE eti = 36 and po = 0 ORDER BY ts DESC LIMIT 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfPo = t5.a_2.e(_cursor, "po");
      final int _cursorIndexOfP2 = t5.a_2.e(_cursor, "p2");
      final int _cursorIndexOfP3 = t5.a_2.e(_cursor, "p3");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final AppEvent _result;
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
      _statement.h();
    }
  }

  @Override
  public AppEvent getLastEventDataForNetworkChange() {
    // Picks the newest event with eti 35 regardless of po, or null when none exists.
    final String _sql = "SELECT * from appevent where eti = 35 order by appevent.ts desc limit 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfTs = t5.a_2.e(_cursor, "ts");
      final int _cursorIndexOfEti = t5.a_2.e(_cursor, "eti");
      final int _cursorIndexOfPo = t5.a_2.e(_cursor, "po");
      final int _cursorIndexOfP2 = t5.a_2.e(_cursor, "p2");
      final int _cursorIndexOfP3 = t5.a_2.e(_cursor, "p3");
      final int _cursorIndexOfSynced = t5.a_2.e(_cursor, "synced");
      final AppEvent _result;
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
      _statement.h();
    }
  }
}
