/*
 * Stores and reads BelraRa records in the belrara SQLite table through Room. Every write runs
 * inside a transaction that is begun, marked successful only after its statement returns, and
 * ended in a finally block, so a thrown error rolls the write back. Inserts go through an
 * insert-or-replace adapter, updates through an adapter keyed by belraRaID, and deletion and the
 * synced flag through two reusable single-parameter statements. Every read maps each cursor row
 * into a BelraRa from the same seventeen columns. Three reads run once on the calling thread,
 * while the LiveData and Flow reads rerun their query whenever the belrara table changes.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;
import fenbevia.co.in.sensephone.model.belraRa.BelraRa;

/**
 * Implements the abstract BelraRaDao against one RoomDatabase; every field is fixed in the
 * constructor and shared by all calls, so the adapters and statements are reused rather than
 * rebuilt per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BelraRaDaoImpl extends BelraRaDao {
  // Database every operation runs against; it supplies the transactions, the invalidation tracker
  // used by the observable reads, and the statements the adapters compile.
  private final RoomDatabase __db;

  // Shared by insertBelraRa and insertAllBeatPlans; its SQL column list and its bind indexes must
  // stay in the same order.
  private final EntityInsertionAdapter<BelraRa> __insertionAdapterOfBelraRa;

  // Used only by updateBelraRa; it binds all seventeen columns and then the key a second time for
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<BelraRa> __updateAdapterOfBelraRa;

  // Single-parameter delete by belraRaID, used by deleteBelraRaByID.
  private final SharedSQLiteStatement __deleteStatement;

  // Holds an UPDATE that sets synced to 1 for one belraRaID; markBelraRaAsSynced is its only user.
  private final SharedSQLiteStatement __deleteStatement_1;

  // Only creates the adapter and statement objects and stores the database; no SQL runs here.
  public BelraRaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelraRa = new EntityInsertionAdapter<BelraRa>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose belraRaID already exists is deleted and
        // re-inserted, so inserting a plan twice overwrites rather than fails; the 17 placeholders
        // must stay in the same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `BelraRa` (`belraRaID`,`belraRaMetaDataID`,`beatID`,`date`,`status`,`isDeleted`,`synced`,`comment`,`rejectReason`,`adminName`,`createdTs`,`lastModifiedTs`,`employeeID`,`didEmpOptimized`,`optimizedRoute`,`optimizedDistance`,`allowPermanentDelete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the seventeen placeholders in column order: nullable text and the nullable distance
      // bind NULL when absent, ints and longs bind directly, and the three booleans become 1 or 0,
      // which the readers turn back with != 0, so a plan with synced true stores 1 and reads back
      // as true.
      @Override
      public void bind(SupportSQLiteStatement stmt, BelraRa value) {
        // Each nullable String is tested before binding because bindString does not accept null; a
        // null getter value is written as SQL NULL instead.
        if (value.getBelraRaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelraRaID());
        }
        if (value.getBelraRaMetaDataID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBelraRaMetaDataID());
        }
        if (value.getBeatID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeatID());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        // status and isDeleted are plain ints widened to long, so they never bind NULL; isDeleted
        // is stored as a number and read back unchanged with getInt, not converted to a boolean.
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.isDeleted());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as the integer 1 and false as 0.
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getRejectReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRejectReason());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdminName());
        }
        // The two timestamps are longs and employeeID is an int; none of them is nullable, so none
        // of them ever binds NULL.
        stmt.bindLong(11, value.getCreatedTs());
        stmt.bindLong(12, value.getLastModifiedTs());
        stmt.bindLong(13, value.getEmployeeID());
        final int _tmp_1;
        _tmp_1 = value.getDidEmpOptimized() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getOptimizedRoute() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOptimizedRoute());
        }
        // optimizedDistance is a boxed Double, so an absent distance stays NULL rather than 0.0;
        // bindDouble unboxes it only in the non-null branch.
        if (value.getOptimizedDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getOptimizedDistance());
        }
        final int _tmp_2;
        _tmp_2 = value.getAllowPermanentDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
      }
    };
    // Binding here repeats the insert adapter's indexes 1 to 17 exactly; adding or moving a column
    // means changing both adapters, both SQL strings and every reader's constructor call together.
    this.__updateAdapterOfBelraRa = new EntityDeletionOrUpdateAdapter<BelraRa>(__db) {
      @Override
      public String createQuery() {
        // The eighteenth placeholder is the WHERE key, bound from belraRaID again at index 18; OR
        // REPLACE lets a constraint conflict replace the clashing row instead of aborting the
        // update.
        return "UPDATE OR REPLACE `BelraRa` SET `belraRaID` = ?,`belraRaMetaDataID` = ?,`beatID` = ?,`date` = ?,`status` = ?,`isDeleted` = ?,`synced` = ?,`comment` = ?,`rejectReason` = ?,`adminName` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`employeeID` = ?,`didEmpOptimized` = ?,`optimizedRoute` = ?,`optimizedDistance` = ?,`allowPermanentDelete` = ? WHERE `belraRaID` = ?";
      }

      // belraRaID is written from the same value it is matched on, so the key never changes: a
      // plan with id x updates the row whose key is x and writes x back into it.
      @Override
      public void bind(SupportSQLiteStatement stmt, BelraRa value) {
        if (value.getBelraRaID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBelraRaID());
        }
        if (value.getBelraRaMetaDataID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBelraRaMetaDataID());
        }
        if (value.getBeatID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeatID());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.isDeleted());
        final int _tmp;
        _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getRejectReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRejectReason());
        }
        if (value.getAdminName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdminName());
        }
        stmt.bindLong(11, value.getCreatedTs());
        stmt.bindLong(12, value.getLastModifiedTs());
        stmt.bindLong(13, value.getEmployeeID());
        final int _tmp_1;
        _tmp_1 = value.getDidEmpOptimized() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.getOptimizedRoute() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOptimizedRoute());
        }
        if (value.getOptimizedDistance() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getOptimizedDistance());
        }
        final int _tmp_2;
        _tmp_2 = value.getAllowPermanentDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // A null belraRaID binds NULL here, and "= NULL" never matches in SQL, so the update then
        // changes no row.
        if (value.getBelraRaID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBelraRaID());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound at index 1 in deleteBelraRaByID; a prepared statement is reused through acquire
        // and release rather than compiled on each call.
        final String _query = "delete from belrara where belraRaID = ?";
        return _query;
      }
    };
    // Only the synced column changes; every other column of the matched row keeps its value, and
    // an unknown id inserts nothing.
    this.__deleteStatement_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update belrara set synced = 1 where belraRaID = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to SQLite text, integer or real, so
  // no type converter class has to be registered for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes one plan; if a row with the same belraRaID exists it is replaced as a whole, so every
  // stored column takes the passed object's value, nulls included.
  @Override
  public void insertBelraRa(final BelraRa belraRa) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws rather than proceed.
    this.__db.assertNotSuspendingTransaction();
    // The write commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in the finally block rolls back, so no partial row is left behind.
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfBelraRa.insert(belraRa);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAllBeatPlans(final List<BelraRa> belraRaList) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfBelraRa.insert(belraRaList);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void upsertBelraRa(final BelraRa belraRa) {
    this.__db.beginTransaction();
    try {
      super.upsertBelraRa(belraRa);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Rewrites every column of the stored row with the same belraRaID inside its own transaction;
  // handle returns the number of rows changed, which is discarded here, so a miss raises no error.
  @Override
  public void updateBelraRa(final BelraRa belraRa) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Matching is by belraRaID only; a plan with no stored row is left untouched, not inserted.
      __updateAdapterOfBelraRa.handle(belraRa);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Deletes at most the row whose belraRaID equals the argument; an unknown id deletes nothing and
  // raises no error, and a null id binds NULL, which never matches with =, so nothing is deleted
  // either.
  @Override
  public void deleteBelraRaByID(final String belraRaID) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    if (belraRaID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, belraRaID);
    }
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of rows removed, which is ignored.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Release comes after endTransaction and inside finally, so the shared statement goes back
      // for reuse even when the delete throws; without it the next acquire would have to build a
      // new statement.
      __deleteStatement.release(_stmt);
    }
  }

  // Sets synced to 1 for one belraRaID inside a transaction; after it commits,
  // getAllUnSyncedBeatPlans no longer returns that row, and the LiveData and Flow reads rerun
  // because belrara changed.
  @Override
  public void markBelraRaAsSynced(final String employeePlanId) {
    this.__db.assertNotSuspendingTransaction();
    // The parameter is bound as a belraRaID even though its name says employeePlanId.
    final SupportSQLiteStatement _stmt = __deleteStatement_1.acquire();
    if (employeePlanId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, employeePlanId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Returned in finally for the same reuse reason as in deleteBelraRaByID.
      __deleteStatement_1.release(_stmt);
    }
  }

  // Returns the plans of one metadata id dated on or after fromDate. Both values are bound as
  // text, so date >= ? compares by string order, not by calendar: "10" sorts before "9", so dates
  // compare correctly only when stored fixed-width with the largest unit first. A null for either
  // argument makes its comparison NULL and the result empty.
  @Override
  public List<BelraRa> getAllBeatPlansByMetaDataID(final String belraRaMetaDataId,
      final String fromDate) {
    final String _sql = "select * from belrara where belraRaMetaDataID = ? and date >= ?";
    // Takes a pooled query object sized for two arguments; it is released in the finally block
    // below so later queries can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belraRaMetaDataId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belraRaMetaDataId);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    this.__db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal; the cursor stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column such as belraRaID is missing from the result, so a renamed column fails here
      // instead of reading the wrong one.
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      // Sized to the row count; when nothing matches the method returns an empty list, never null.
      final List<BelraRa> _result = new ArrayList<BelraRa>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BelraRa _item;
        final String _tmpBelraRaID;
        // Text columns are checked with isNull first so a stored NULL stays null in the object
        // instead of turning into some default value.
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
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
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        // status, isDeleted and employeeID are primitives read with getInt; the constructor takes
        // plain ints for them, so they cannot come back as null.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any non-zero integer reads as true, so a stored 2 would also become true; the writers in
        // this class only ever store 1 or 0.
        _tmpSynced = _tmp != 0;
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        // Both timestamps are read with getLong so the full 64-bit value survives.
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        final boolean _tmpDidEmpOptimized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_1 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        // Read into a boxed Double so a NULL distance stays null and does not become 0.0.
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_2 != 0;
        // Arguments follow the table's column order, the same order as bind indexes 1 to 17;
        // swapping two String arguments would still compile and would swap those fields in every
        // loaded plan.
        _item = new BelraRa(_tmpBelraRaID,_tmpBelraRaMetaDataID,_tmpBeatID,_tmpDate,_tmpStatus,_tmpIsDeleted,_tmpSynced,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpCreatedTs,_tmpLastModifiedTs,_tmpEmployeeID,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpAllowPermanentDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping a row throws; the released
      // query object may be handed to a later acquire, so it must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BelraRa> getAllUnSyncedBeatPlans() {
    // Rows flagged synced only through markBelraRaAsSynced or a bound true value are excluded;
    // any stored 0 counts as pending.
    final String _sql = "select * from belrara where synced = 0";
    // Nothing to bind, so the pooled query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      // Same mapping as getAllBeatPlansByMetaDataID; when every plan has been marked synced the
      // result is an empty list.
      final List<BelraRa> _result = new ArrayList<BelraRa>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BelraRa _item;
        final String _tmpBelraRaID;
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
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
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        final boolean _tmpDidEmpOptimized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_1 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_2 != 0;
        _item = new BelraRa(_tmpBelraRaID,_tmpBelraRaMetaDataID,_tmpBeatID,_tmpDate,_tmpStatus,_tmpIsDeleted,_tmpSynced,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpCreatedTs,_tmpLastModifiedTs,_tmpEmployeeID,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpAllowPermanentDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at once without querying; the query runs only when the LiveData becomes active and
  // again after each change to belrara, on Room's query executor rather than the caller's thread.
  @Override
  public LiveData<List<BelraRa>> getAllBeatPlans() {
    final String _sql = "select * from belrara";
    // The statement is acquired once and kept for the life of the returned LiveData, because every
    // rerun reuses it; it is released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever the belrara table is invalidated, so observers receive a
    // fresh list after every write to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"belrara"}, false, new Callable<List<BelraRa>>() {
      @Override
      public List<BelraRa> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement; the false flag passed to
        // createLiveData means these runs are not wrapped in a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
          final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
          final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
          final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
          final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
          // A new list is built on every run, so each emission is a separate list object.
          final List<BelraRa> _result = new ArrayList<BelraRa>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelraRa _item;
            final String _tmpBelraRaID;
            if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
              _tmpBelraRaID = null;
            } else {
              _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
            }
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmpEmployeeID;
            _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            final boolean _tmpDidEmpOptimized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
            _tmpDidEmpOptimized = _tmp_1 != 0;
            final String _tmpOptimizedRoute;
            if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
              _tmpOptimizedRoute = null;
            } else {
              _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
            }
            final Double _tmpOptimizedDistance;
            if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
              _tmpOptimizedDistance = null;
            } else {
              _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
            }
            final boolean _tmpAllowPermanentDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
            _tmpAllowPermanentDelete = _tmp_2 != 0;
            _item = new BelraRa(_tmpBelraRaID,_tmpBelraRaMetaDataID,_tmpBeatID,_tmpDate,_tmpStatus,_tmpIsDeleted,_tmpSynced,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpCreatedTs,_tmpLastModifiedTs,_tmpEmployeeID,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpAllowPermanentDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement at this point would break the
          // next rerun.
          _cursor.close();
        }
      }

      // Ties the statement's release to the garbage collection of this callable, which the
      // returned LiveData holds.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the single plan with this belraRaID, or null when none exists or the id is null. The
  // SQL names the table BelraRa while the other queries use belrara; SQLite table names are
  // case-insensitive, so both refer to the same table.
  @Override
  public BelraRa getBelraRaByID(final String belraRaId) {
    // belraRaID is the WHERE key for updates and deletes, so at most one row is expected; only
    // the first row is read.
    final String _sql = "select * from BelraRa where belraRaID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belraRaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belraRaId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
      final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
      final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
      final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
      final BelraRa _result;
      // moveToFirst is false on an empty result, which leads to the null branch instead of reading
      // from an empty cursor.
      if (_cursor.moveToFirst()) {
        final String _tmpBelraRaID;
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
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
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpRejectReason;
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _tmpRejectReason = null;
        } else {
          _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        final String _tmpAdminName;
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _tmpAdminName = null;
        } else {
          _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        final boolean _tmpDidEmpOptimized;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
        _tmpDidEmpOptimized = _tmp_1 != 0;
        final String _tmpOptimizedRoute;
        if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
          _tmpOptimizedRoute = null;
        } else {
          _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
        }
        final Double _tmpOptimizedDistance;
        if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
          _tmpOptimizedDistance = null;
        } else {
          _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
        }
        final boolean _tmpAllowPermanentDelete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
        _tmpAllowPermanentDelete = _tmp_2 != 0;
        _result = new BelraRa(_tmpBelraRaID,_tmpBelraRaMetaDataID,_tmpBeatID,_tmpDate,_tmpStatus,_tmpIsDeleted,_tmpSynced,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpCreatedTs,_tmpLastModifiedTs,_tmpEmployeeID,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpAllowPermanentDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the rows whose date lies between startDate and endDate, both ends included; with text
  // comparison, a startDate that sorts after endDate gives an empty list, and a null bound gives
  // no rows.
  @Override
  public Flow<List<BelraRa>> getBeatPlansWithinDateRangeFlow(final String startDate,
      final String endDate) {
    final String _sql = "select * from belrara where date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound once when the flow is created, so every later emission reruns the query
    // with the same range; a different range needs a new call.
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // The flow emits again on every change to the belrara table; the false flag means the query
    // is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"belrara"}, new Callable<List<BelraRa>>() {
      // Runs when the flow is collected and again after each change to belrara, on Room's query
      // dispatcher rather than the collector's thread.
      @Override
      public List<BelraRa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
          final int _cursorIndexOfBelraRaMetaDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaMetaDataID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          final int _cursorIndexOfDidEmpOptimized = CursorUtil.getColumnIndexOrThrow(_cursor, "didEmpOptimized");
          final int _cursorIndexOfOptimizedRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedRoute");
          final int _cursorIndexOfOptimizedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "optimizedDistance");
          final int _cursorIndexOfAllowPermanentDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPermanentDelete");
          final List<BelraRa> _result = new ArrayList<BelraRa>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BelraRa _item;
            final String _tmpBelraRaID;
            if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
              _tmpBelraRaID = null;
            } else {
              _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
            }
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
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpRejectReason;
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _tmpRejectReason = null;
            } else {
              _tmpRejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            final String _tmpAdminName;
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _tmpAdminName = null;
            } else {
              _tmpAdminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmpEmployeeID;
            _tmpEmployeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            final boolean _tmpDidEmpOptimized;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidEmpOptimized);
            _tmpDidEmpOptimized = _tmp_1 != 0;
            final String _tmpOptimizedRoute;
            if (_cursor.isNull(_cursorIndexOfOptimizedRoute)) {
              _tmpOptimizedRoute = null;
            } else {
              _tmpOptimizedRoute = _cursor.getString(_cursorIndexOfOptimizedRoute);
            }
            final Double _tmpOptimizedDistance;
            if (_cursor.isNull(_cursorIndexOfOptimizedDistance)) {
              _tmpOptimizedDistance = null;
            } else {
              _tmpOptimizedDistance = _cursor.getDouble(_cursorIndexOfOptimizedDistance);
            }
            final boolean _tmpAllowPermanentDelete;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowPermanentDelete);
            _tmpAllowPermanentDelete = _tmp_2 != 0;
            _item = new BelraRa(_tmpBelraRaID,_tmpBelraRaMetaDataID,_tmpBeatID,_tmpDate,_tmpStatus,_tmpIsDeleted,_tmpSynced,_tmpComment,_tmpRejectReason,_tmpAdminName,_tmpCreatedTs,_tmpLastModifiedTs,_tmpEmployeeID,_tmpDidEmpOptimized,_tmpOptimizedRoute,_tmpOptimizedDistance,_tmpAllowPermanentDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the bound statement stays for later emissions.
          _cursor.close();
        }
      }

      // As in getAllBeatPlans, the statement is released only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
