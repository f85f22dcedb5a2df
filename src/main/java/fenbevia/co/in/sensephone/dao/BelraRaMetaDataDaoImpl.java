/*
 * Maps BelraRaMetaData objects to rows of one SQLite table through a RoomDatabase, and maps rows
 * back to objects. The constructor builds four reusable writers once: an insert adapter that
 * replaces on key collision, an update adapter keyed on belraRaMetaDataID, and two shared
 * one-parameter statements that flag a row as synced or delete it. Each write method wraps its
 * work in a transaction that is committed only if no exception escapes. Reads either run a query
 * at once and build objects from a cursor, or hand a query callable to LiveData or a Flow that
 * re-runs it whenever the BelraRaMetaData table changes. All four readers decode the sixteen
 * columns the same way, so a schema change has to be made in each of them and in both adapters.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import fenbevia.co.in.sensephone.model.belraRa.BelraRaMetaData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.util.StringListJson;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO for the BelraRaMetaData table. Every write binds columns by position, so the
 * bind order in the adapters must match the column lists in their SQL strings exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BelraRaMetaDataDaoImpl extends BelraRaMetaDataDao {
  // Database shared by every adapter and statement below. All transactions begin and end on it,
  // and the two reactive queries register the BelraRaMetaData table with its invalidation tracker.
  private final RoomDatabase db;

  // Serves both insertBelraRaMetaData and insertAllBeatPlansMetaData. Its bind() fills the sixteen
  // placeholders in the same column order as its INSERT string, so adding a column means changing
  // the SQL and the bind order together.
  private final EntityInsertionAdapter<BelraRaMetaData> insertAdapter;

  // Used by updateBelraRaMetaData through handle(). Its SQL has seventeen placeholders, sixteen
  // for SET and one for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<BelraRaMetaData> updateAdapter;

  // One-parameter statement shared between calls. Each use acquires it, binds the ID, runs it and
  // releases it again.
  private final SharedSQLiteStatement markSyncedStatement;

  // Shares the same acquire, bind, run and release cycle as markSyncedStatement, again with the
  // row ID as its only parameter.
  private final SharedSQLiteStatement deleteStatement;

  // Only builds the adapters and statements. No SQL runs until a DAO method uses them, and every
  // one of them works against the same db.
  public BelraRaMetaDataDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<BelraRaMetaData>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row colliding with an existing primary or unique key is deleted
        // and the new one is written in its place. Re-inserting an object with a known
        // belraRaMetaDataID therefore overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `BelraRaMetaData` (`belraRaMetaDataID`,`beatID`,`startDate`,`endDate`,`dates`,`mon`,`tue`,`wed`,`thu`,`fri`,`sat`,`sun`,`createdTs`,`lastModifiedTs`,`synced`,`employeeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BelraRaMetaData entity) {
        // Nullable text fields take the bindNull branch, so a missing value is stored as SQL NULL
        // and reads back as null in every reader.
        if (entity.getBelraRaMetaDataID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBelraRaMetaDataID());
        }
        if (entity.getBeatID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBeatID());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndDate());
        }
        // The dates list has no column type of its own. StringListJson turns it into one string,
        // and a null result is stored as NULL. The readers reverse this with
        // StringListJson.toStringList.
        final String _tmp = StringListJson.fromStringList(entity.getDates());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // Each day flag is stored as 1 or 0. For example, an entity with mon true and tue false
        // binds 1 at position 6 and 0 at position 7.
        statement.bindLong(6, entity.getMon() ? 1 : 0);
        statement.bindLong(7, entity.getTue() ? 1 : 0);
        statement.bindLong(8, entity.getWed() ? 1 : 0);
        statement.bindLong(9, entity.getThu() ? 1 : 0);
        statement.bindLong(10, entity.getFri() ? 1 : 0);
        statement.bindLong(11, entity.getSat() ? 1 : 0);
        statement.bindLong(12, entity.getSun() ? 1 : 0);
        // createdTs, lastModifiedTs and employeeID are primitives, so they are bound directly with
        // no null branch.
        statement.bindLong(13, entity.getCreatedTs());
        statement.bindLong(14, entity.getLastModifiedTs());
        statement.bindLong(15, entity.getSynced() ? 1 : 0);
        statement.bindLong(16, entity.getEmployeeID());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BelraRaMetaData>(db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values collide with another row's unique key, SQLite
        // deletes that other row so that the update can go through. The row to change is picked by
        // the WHERE placeholder.
        return "UPDATE OR REPLACE `BelraRaMetaData` SET `belraRaMetaDataID` = ?,`beatID` = ?,`startDate` = ?,`endDate` = ?,`dates` = ?,`mon` = ?,`tue` = ?,`wed` = ?,`thu` = ?,`fri` = ?,`sat` = ?,`sun` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`synced` = ?,`employeeID` = ? WHERE `belraRaMetaDataID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BelraRaMetaData entity) {
        if (entity.getBelraRaMetaDataID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBelraRaMetaDataID());
        }
        if (entity.getBeatID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBeatID());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndDate());
        }
        final String _tmp = StringListJson.fromStringList(entity.getDates());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindLong(6, entity.getMon() ? 1 : 0);
        statement.bindLong(7, entity.getTue() ? 1 : 0);
        statement.bindLong(8, entity.getWed() ? 1 : 0);
        statement.bindLong(9, entity.getThu() ? 1 : 0);
        statement.bindLong(10, entity.getFri() ? 1 : 0);
        statement.bindLong(11, entity.getSat() ? 1 : 0);
        statement.bindLong(12, entity.getSun() ? 1 : 0);
        statement.bindLong(13, entity.getCreatedTs());
        statement.bindLong(14, entity.getLastModifiedTs());
        statement.bindLong(15, entity.getSynced() ? 1 : 0);
        statement.bindLong(16, entity.getEmployeeID());
        // Position 17 gets the same ID as position 1, so an update never moves a row to a new ID.
        // With a null ID the WHERE clause matches no row, because a comparison with NULL is never
        // true in SQL.
        if (entity.getBelraRaMetaDataID() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBelraRaMetaDataID());
        }
      }
    };
    this.markSyncedStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Only the synced flag changes, and lastModifiedTs and the other columns stay as they are.
        // Once the flag is set, the row no longer matches the synced = 0 filter in
        // getAllUnSyncedBelraRaMetaData.
        return "update BelraRaMetaData set synced = 1 where belraRaMetaDataID = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes the row whose ID equals the argument. An ID that is absent or null removes
        // nothing and raises no error.
        return "delete from BelraRaMetaData where belraRaMetaDataID = ?";
      }
    };
  }

  // Reports no type converters. The dates conversion is done by direct StringListJson calls inside
  // this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertBelraRaMetaData(final BelraRaMetaData metaData) {
    // The write runs between beginTransaction() and setTransactionSuccessful(), and endTransaction()
    // sits in finally so it runs even when the insert throws. If the insert throws,
    // setTransactionSuccessful() is skipped.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertAdapter.insert(metaData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertAllBeatPlansMetaData(final List<BelraRaMetaData> metaData) {
    this.db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any item throws, setTransactionSuccessful()
    // is skipped, so items already inserted from the same list are not committed either. An empty
    // list inserts nothing and commits.
    this.db.beginTransaction();
    try {
      this.insertAdapter.insert(metaData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void updateBelraRaMetaData(final BelraRaMetaData metaData) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // handle() runs the UPDATE once for the object. If no row has that ID, nothing changes and
      // no row is added, unlike the OR REPLACE insert.
      this.updateAdapter.handle(metaData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Unlike the other writers, this one does not call assertNotSuspendingTransaction() first. It
  // wraps the inherited upsert logic in a single beginTransaction()/setTransactionSuccessful()/
  // endTransaction() bracket, so the writes the parent makes share one outer bracket.
  @Override
  public void upsertBelraRaMetaData(final BelraRaMetaData metaData) {
    this.db.beginTransaction();
    try {
      // An exception from the inherited method propagates past setTransactionSuccessful(), so none
      // of the writes it made inside this bracket are committed.
      super.upsertBelraRaMetaData(metaData);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void markBelraRaMetaDataSynced(final String belraRaMetaDataID) {
    this.db.assertNotSuspendingTransaction();
    // The statement taken from markSyncedStatement is handed back in finally after
    // endTransaction(), so it is returned even when execution fails.
    final SupportSQLiteStatement _stmt = this.markSyncedStatement.acquire();
    // A null ID binds SQL NULL, and because "= NULL" is never true, the update then touches no
    // row.
    if (belraRaMetaDataID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, belraRaMetaDataID);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.markSyncedStatement.release(_stmt);
    }
  }

  @Override
  public void deleteBelraRaMetaDataByID(final String belraRaMetaDataID) {
    this.db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens and released in finally after
    // endTransaction(), so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    if (belraRaMetaDataID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, belraRaMetaDataID);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public BelraRaMetaData getBelraRaMetaDataByID(String belraRaMetaDataID) {
    final String _sql = "select * from BelraRaMetaData where belraRaMetaDataID = ?";
    // Takes a query object sized for one argument. It is released in finally only after the cursor
    // has been closed, because the cursor was produced from it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belraRaMetaDataID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belraRaMetaDataID);
    }
    this.db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. If a named column is
      // missing from the result, the lookup throws instead of reading the wrong field.
      final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
      final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
      final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
      final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
      final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
      final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
      final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
      final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final BelraRaMetaData _result;
      // Only the first row is used. When moveToFirst() returns false there was no match and the
      // method returns null. The same happens for a null argument, since the WHERE comparison with
      // NULL matches nothing.
      if (_cursor.moveToFirst()) {
        final String _tmpBelraRaMetaDataID;
        if (_cursor.isNull(_cursorIndexOfBelraRaMetaDataID)) {
          _tmpBelraRaMetaDataID = null;
        } else {
          _tmpBelraRaMetaDataID = _cursor.getString(_cursorIndexOfBelraRaMetaDataID);
        }
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final List<String> _tmpDates;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDates)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDates);
        }
        // The NULL check happens first, so toStringList receives null for a NULL dates column and
        // the stored string otherwise.
        _tmpDates = StringListJson.toStringList(_tmp);
        final boolean _tmpMon;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMon);
        // Each flag is compared with 0, so any non-zero stored value reads as true, not only 1.
        _tmpMon = _tmp_1 != 0;
        final boolean _tmpTue;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTue);
        _tmpTue = _tmp_2 != 0;
        final boolean _tmpWed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWed);
        _tmpWed = _tmp_3 != 0;
        final boolean _tmpThu;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThu);
        _tmpThu = _tmp_4 != 0;
        final boolean _tmpFri;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFri);
        _tmpFri = _tmp_5 != 0;
        final boolean _tmpSat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSat);
        _tmpSat = _tmp_6 != 0;
        final boolean _tmpSun;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSun);
        _tmpSun = _tmp_7 != 0;
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final boolean _tmpSynced;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_8 != 0;
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        // Arguments follow the table's column order. Swapping two arguments of the same type, such
        // as two of the seven day flags, would still compile but would mix up the days.
        _result = new BelraRaMetaData(_tmpBelraRaMetaDataID,_tmpBeatID,_tmpStartDate,_tmpEndDate,_tmpDates,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpCreatedTs,_tmpLastModifiedTs,_tmpSynced,_tmpEmployeeID);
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
  public List<BelraRaMetaData> getAllUnSyncedBelraRaMetaData() {
    // The adapters store synced as 0 or 1. The result is therefore every row that was written with
    // synced false and has not since gone through markBelraRaMetaDataSynced.
    final String _sql = "select * from BelraRaMetaData where synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
      final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
      final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
      final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
      final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
      final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
      final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
      final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      // The list is presized from getCount(). No matching rows gives an empty list, never null.
      final List<BelraRaMetaData> _result = new ArrayList<BelraRaMetaData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext() visits each row exactly once in
      // query order.
      while (_cursor.moveToNext()) {
        final BelraRaMetaData _item;
        final String _tmpBelraRaMetaDataID;
        if (_cursor.isNull(_cursorIndexOfBelraRaMetaDataID)) {
          _tmpBelraRaMetaDataID = null;
        } else {
          _tmpBelraRaMetaDataID = _cursor.getString(_cursorIndexOfBelraRaMetaDataID);
        }
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final List<String> _tmpDates;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDates)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDates);
        }
        _tmpDates = StringListJson.toStringList(_tmp);
        final boolean _tmpMon;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMon);
        _tmpMon = _tmp_1 != 0;
        final boolean _tmpTue;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTue);
        _tmpTue = _tmp_2 != 0;
        final boolean _tmpWed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWed);
        _tmpWed = _tmp_3 != 0;
        final boolean _tmpThu;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThu);
        _tmpThu = _tmp_4 != 0;
        final boolean _tmpFri;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFri);
        _tmpFri = _tmp_5 != 0;
        final boolean _tmpSat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSat);
        _tmpSat = _tmp_6 != 0;
        final boolean _tmpSun;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSun);
        _tmpSun = _tmp_7 != 0;
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final boolean _tmpSynced;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_8 != 0;
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _item = new BelraRaMetaData(_tmpBelraRaMetaDataID,_tmpBeatID,_tmpStartDate,_tmpEndDate,_tmpDates,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpCreatedTs,_tmpLastModifiedTs,_tmpSynced,_tmpEmployeeID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BelraRaMetaData>> getAllBelraRaMetaData() {
    final String _sql = "select * from BelraRaMetaData";
    // The query is acquired once and reused by every run of the callable below. It is released in
    // the callable's finalize(), not after each run, because later re-runs still need it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The InvalidationTracker runs call() again whenever the BelraRaMetaData table is reported
    // changed, so observers get a fresh full list after each write through this DAO. The false
    // argument means the query is not wrapped in a transaction.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"BelraRaMetaData"}, false, new Callable<List<BelraRaMetaData>>() {
      @Override
      public List<BelraRaMetaData> call() throws Exception {
        // Unlike the one-shot readers, call() only closes the cursor in finally and keeps the
        // statement for the next run.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
          final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
          final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
          final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
          final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
          final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
          final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
          final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          // Each run builds a new list, so a list already delivered to an observer is not changed
          // by later runs.
          final List<BelraRaMetaData> _result = new ArrayList<BelraRaMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelraRaMetaData _item;
            final String _tmpBelraRaMetaDataID;
            if (_cursor.isNull(_cursorIndexOfBelraRaMetaDataID)) {
              _tmpBelraRaMetaDataID = null;
            } else {
              _tmpBelraRaMetaDataID = _cursor.getString(_cursorIndexOfBelraRaMetaDataID);
            }
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final List<String> _tmpDates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDates);
            }
            _tmpDates = StringListJson.toStringList(_tmp);
            final boolean _tmpMon;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMon);
            _tmpMon = _tmp_1 != 0;
            final boolean _tmpTue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTue);
            _tmpTue = _tmp_2 != 0;
            final boolean _tmpWed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWed);
            _tmpWed = _tmp_3 != 0;
            final boolean _tmpThu;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfThu);
            _tmpThu = _tmp_4 != 0;
            final boolean _tmpFri;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFri);
            _tmpFri = _tmp_5 != 0;
            final boolean _tmpSat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSat);
            _tmpSat = _tmp_6 != 0;
            final boolean _tmpSun;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSun);
            _tmpSun = _tmp_7 != 0;
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final boolean _tmpSynced;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_8 != 0;
            final int _tmpEmployeeID;
            _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            _item = new BelraRaMetaData(_tmpBelraRaMetaDataID,_tmpBeatID,_tmpStartDate,_tmpEndDate,_tmpDates,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpCreatedTs,_tmpLastModifiedTs,_tmpSynced,_tmpEmployeeID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the shared query back when the callable is garbage-collected, which is the only
      // point at which no further run can need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<BelraRaMetaData>> getAllBelraRaMetaDataFlow() {
    final String _sql = "select * from BelraRaMetaData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.createFlow emits a new list each time the BelraRaMetaData table changes. The
    // row decoding is the same as on the LiveData path, and false again means no transaction
    // around the query.
    return CoroutinesRoom.createFlow(this.db, false, new String[]{"BelraRaMetaData"}, new Callable<List<BelraRaMetaData>>() {
      @Override
      public List<BelraRaMetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfDates = CursorUtil.getColumnIndexOrThrow(_cursor, "dates");
          final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
          final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
          final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
          final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
          final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
          final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
          final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          final List<BelraRaMetaData> _result = new ArrayList<BelraRaMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelraRaMetaData _item;
            final String _tmpBelraRaMetaDataID;
            if (_cursor.isNull(_cursorIndexOfBelraRaMetaDataID)) {
              _tmpBelraRaMetaDataID = null;
            } else {
              _tmpBelraRaMetaDataID = _cursor.getString(_cursorIndexOfBelraRaMetaDataID);
            }
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final List<String> _tmpDates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDates);
            }
            _tmpDates = StringListJson.toStringList(_tmp);
            final boolean _tmpMon;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMon);
            _tmpMon = _tmp_1 != 0;
            final boolean _tmpTue;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTue);
            _tmpTue = _tmp_2 != 0;
            final boolean _tmpWed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWed);
            _tmpWed = _tmp_3 != 0;
            final boolean _tmpThu;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfThu);
            _tmpThu = _tmp_4 != 0;
            final boolean _tmpFri;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFri);
            _tmpFri = _tmp_5 != 0;
            final boolean _tmpSat;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSat);
            _tmpSat = _tmp_6 != 0;
            final boolean _tmpSun;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSun);
            _tmpSun = _tmp_7 != 0;
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final boolean _tmpSynced;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_8 != 0;
            final int _tmpEmployeeID;
            _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            _item = new BelraRaMetaData(_tmpBelraRaMetaDataID,_tmpBeatID,_tmpStartDate,_tmpEndDate,_tmpDates,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpCreatedTs,_tmpLastModifiedTs,_tmpSynced,_tmpEmployeeID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As on the LiveData path, the query acquired once for all emissions is released only when
      // this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
