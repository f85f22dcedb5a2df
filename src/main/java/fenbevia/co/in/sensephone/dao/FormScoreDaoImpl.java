/*
 * Stores and reads DynamicFormScore rows through Room, keyed by scoreID for single lookups and
 * updates and grouped by formTemplateID for listing. The constructor builds one insert adapter and
 * one update adapter per DAO instance, and each holds the SQL and the field-to-parameter binding
 * for its write. Reads acquire a pooled RoomSQLiteQuery, run it through DBUtil, copy each cursor
 * row into a new DynamicFormScore and close and release everything in finally. Writes wrap the
 * adapter call in a transaction that is marked successful only after the statement has run.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forms.DynamicFormScore;

public final class FormScoreDaoImpl extends FormScoreDao {
  /**
   * The single database all queries, adapters and transactions in this DAO run against; both
   * adapters are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the INSERT text is compiled once rather than on
   * each call to insertFormScore.
   */
  private final EntityInsertionAdapter<DynamicFormScore> __insertionAdapterOfDynamicFormScore;

  private final EntityDeletionOrUpdateAdapter<DynamicFormScore> __updateAdapterOfDynamicFormScore;

  public FormScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicFormScore = new EntityInsertionAdapter<DynamicFormScore>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict aborts the statement and surfaces as an exception,
        // so insertFormScore never reaches setTransactionSuccessful and endTransaction rolls back.
        return "INSERT OR ABORT INTO `DynamicFormScore` (`scoreID`,`formTemplateID`,`low`,`high`,`result`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicFormScore value) {
        // Parameters are 1-based and follow the column order in the INSERT text; each nullable
        // field is bound as SQL NULL explicitly because a null reference cannot be passed to
        // bindString or bindLong.
        if (value.scoreID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scoreID);
        }
        if (value.formTemplateID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.formTemplateID);
        }
        if (value.low == null) {
          stmt.bindNull(3);
        } else {
          // low and high are boxed integers, so the non-null value is unboxed and widened to long
          // for bindLong.
          stmt.bindLong(3, value.low);
        }
        if (value.high == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.high);
        }
        if (value.result == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.result);
        }
      }
    };
    this.__updateAdapterOfDynamicFormScore = new EntityDeletionOrUpdateAdapter<DynamicFormScore>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause reuses scoreID, so the row is found by the object's own scoreID. A
        // scoreID that matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `DynamicFormScore` SET `scoreID` = ?,`formTemplateID` = ?,`low` = ?,`high` = ?,`result` = ? WHERE `scoreID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicFormScore value) {
        if (value.scoreID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scoreID);
        }
        if (value.formTemplateID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.formTemplateID);
        }
        if (value.low == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.low);
        }
        if (value.high == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.high);
        }
        if (value.result == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.result);
        }
        // Parameter 6 feeds the WHERE clause. If scoreID is null, `scoreID = NULL` is never true
        // in SQL, so the update touches no rows.
        if (value.scoreID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.scoreID);
        }
      }
    };
  }

  /**
   * No type converters are needed because every field maps directly to a string or integer column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<DynamicFormScore> getAllFormScore(final String formTemplateID) {
    // SQLite table names are case-insensitive, so the lowercase name reaches the same table as the
    // insert. A null formTemplateID binds NULL, which `=` never matches, giving an empty list.
    final String _sql = "SELECT * FROM dynamicformscore where formTemplateID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (formTemplateID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formTemplateID);
    }
    // Throws if called inside a suspending (coroutine) transaction, because this blocking query
    // would run outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and the lookup throws if a
      // column is absent from the result.
      final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreID");
      final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      // getCount presizes the list. When nothing matches, the result is an empty list, not null.
      final List<DynamicFormScore> _result = new ArrayList<DynamicFormScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DynamicFormScore _item;
        _item = new DynamicFormScore();
        if (_cursor.isNull(_cursorIndexOfScoreID)) {
          _item.scoreID = null;
        } else {
          _item.scoreID = _cursor.getString(_cursorIndexOfScoreID);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
          _item.formTemplateID = null;
        } else {
          _item.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
        }
        if (_cursor.isNull(_cursorIndexOfLow)) {
          _item.low = null;
        } else {
          // Values are read back with getInt, so they come back as int even though they were
          // written with bindLong.
          _item.low = _cursor.getInt(_cursorIndexOfLow);
        }
        if (_cursor.isNull(_cursorIndexOfHigh)) {
          _item.high = null;
        } else {
          _item.high = _cursor.getInt(_cursorIndexOfHigh);
        }
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _item.result = null;
        } else {
          _item.result = _cursor.getString(_cursorIndexOfResult);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to Room's pool happens even if mapping
      // throws; the released query must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DynamicFormScore getFormScore(final String scoreId) {
    final String _sql = "SELECT * FROM DynamicFormScore where scoreID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scoreId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scoreId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScoreID = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreID");
      final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final DynamicFormScore _result;
      // Only the first row is mapped and any further rows are ignored. An empty result returns
      // null, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new DynamicFormScore();
        if (_cursor.isNull(_cursorIndexOfScoreID)) {
          _result.scoreID = null;
        } else {
          _result.scoreID = _cursor.getString(_cursorIndexOfScoreID);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
          _result.formTemplateID = null;
        } else {
          _result.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
        }
        if (_cursor.isNull(_cursorIndexOfLow)) {
          _result.low = null;
        } else {
          _result.low = _cursor.getInt(_cursorIndexOfLow);
        }
        if (_cursor.isNull(_cursorIndexOfHigh)) {
          _result.high = null;
        } else {
          _result.high = _cursor.getInt(_cursorIndexOfHigh);
        }
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _result.result = null;
        } else {
          _result.result = _cursor.getString(_cursorIndexOfResult);
        }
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
  void insertFormScore(final DynamicFormScore formScore) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicFormScore.insert(formScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateFormScore(final DynamicFormScore formScore) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; the affected-row count it reports is not used
      // here.
      __updateAdapterOfDynamicFormScore.handle(formScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
