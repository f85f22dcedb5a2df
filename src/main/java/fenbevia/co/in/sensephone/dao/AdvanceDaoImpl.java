/*
 * Stores expense advances and their expense and conveyance detail rows in a Room database, and
 * reads them back as model objects. Writes go through three insertion adapters that use INSERT OR
 * REPLACE, so a row that clashes with an existing unique key replaces the old row instead of
 * failing. Detail rows are linked to their advance only through the advanceSummaryID column, which
 * the delete statements and detail queries select on. Every write runs in its own transaction,
 * while reads map cursor columns to fields by name. The synced flag links markAdvancesSynced and
 * getAllUnSyncedAdvances, and the LiveData query re-runs whenever the Advances table changes.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract AdvanceDao against one RoomDatabase; the adapters and shared statements
 * built in the constructor are reused by every call, so an instance is meant to live as long as
 * its database.
 */
public final class AdvanceDaoImpl extends AdvanceDao {
  /**
   * Shared by every adapter, statement and query below; all transactions begin and end on this
   * object, so each write commits or rolls back on its own.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole Advances row, all sixteen columns, in one INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<Advances> advancesInserter;

  /**
   * Writes AdvanceExpenseDetails rows; insert(List) sends the whole list through this one adapter.
   */
  private final EntityInsertionAdapter<AdvanceExpenseDetails> expenseDetailsInserter;

  /**
   * Writes AdvanceConveyanceDetails rows, mirroring the expense detail adapter with mode and
   * distance columns instead of category.
   */
  private final EntityInsertionAdapter<AdvanceConveyanceDetails> conveyanceDetailsInserter;

  /**
   * Pooled single-parameter statement: acquire() hands out the compiled statement and release()
   * must return it, so each method that uses one releases it in a finally block.
   */
  private final SharedSQLiteStatement markSyncedStatement;

  /**
   * Removes every expense detail row for one advance, the only bulk delete for that table.
   */
  private final SharedSQLiteStatement deleteExpenseDetailsStatement;

  /**
   * Removes every conveyance detail row for one advance.
   */
  private final SharedSQLiteStatement deleteConveyanceDetailsStatement;

  /**
   * Removes the Advances row itself; detail rows sharing the id are removed only by the two
   * statements above.
   */
  private final SharedSQLiteStatement deleteAdvanceStatement;

  /**
   * Builds every adapter and shared statement up front against the same database so later calls
   * only bind values and execute.
   */
  public AdvanceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.advancesInserter = new EntityInsertionAdapter<Advances>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: bind() below must fill index 1 with
        // advanceSummaryID through index 16 with totalRequestedAmount, and adding a column means
        // extending both this list and bind() in the same order.
        return "INSERT OR REPLACE INTO `Advances` (`advanceSummaryID`,`fromDate`,`toDate`,`description`,`status`,`createdTs`,`lastModifiedTs`,`synced`,`type`,`deleted`,`lastApprovedAmount`,`comment`,`rejectReason`,`adminName`,`newApprovalModel`,`totalRequestedAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Advances entity) {
        // Each nullable string is checked first so a null field is written as SQL NULL rather than
        // passed to bindString, which does not accept null.
        if (entity.advanceSummaryID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.advanceSummaryID);
        }
        if (entity.fromDate == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.fromDate);
        }
        if (entity.toDate == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.toDate);
        }
        if (entity.description == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.description);
        }
        // Primitive fields cannot be null, so they are bound directly; int and long values both go
        // through bindLong.
        statement.bindLong(5, entity.status);
        statement.bindLong(6, entity.createdTs);
        statement.bindLong(7, entity.lastModifiedTs);
        // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false; reads
        // turn any nonzero value back into true.
        final int _tmp = entity.synced ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.type);
        statement.bindLong(10, entity.deleted);
        // Amount fields are bound as doubles and stored as REAL values, so they carry
        // floating-point rounding rather than exact decimals.
        statement.bindDouble(11, entity.lastApprovedAmount);
        if (entity.comment == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.comment);
        }
        if (entity.rejectReason == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.rejectReason);
        }
        if (entity.adminName == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.adminName);
        }
        // newApprovalModel is an int stored as an integer column, read back with getInt in every
        // query below.
        statement.bindLong(15, entity.newApprovalModel);
        statement.bindDouble(16, entity.totalRequestedAmount);
      }
    };
    this.expenseDetailsInserter = new EntityInsertionAdapter<AdvanceExpenseDetails>(database) {
      @Override
      public String createQuery() {
        // Seven columns in bind order: index 1 is advanceExpenseID and index 2 the
        // advanceSummaryID that ties the row to its parent advance.
        return "INSERT OR REPLACE INTO `AdvanceExpenseDetails` (`advanceExpenseID`,`advanceSummaryID`,`amountProposed`,`description`,`category`,`reimbursementAmount`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdvanceExpenseDetails entity) {
        if (entity.advanceExpenseID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.advanceExpenseID);
        }
        // A null advanceSummaryID is stored as NULL, and such a row is never returned by
        // getAllExpenseDetailsForAdvanceID because equality with NULL matches nothing.
        if (entity.advanceSummaryID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.advanceSummaryID);
        }
        // amountProposed and reimbursementAmount are both doubles and are written as REAL values.
        statement.bindDouble(3, entity.amountProposed);
        if (entity.description == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.description);
        }
        if (entity.category == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.category);
        }
        statement.bindDouble(6, entity.reimbursementAmount);
        // status is the last of seven placeholders, so the indexes here must stay in step with the
        // column list above.
        statement.bindLong(7, entity.status);
      }
    };
    this.conveyanceDetailsInserter = new EntityInsertionAdapter<AdvanceConveyanceDetails>(database) {
      @Override
      public String createQuery() {
        // Eight columns in bind order, the same as the expense detail layout except that mode and
        // distanceClaimed take the places of category.
        return "INSERT OR REPLACE INTO `AdvanceConveyanceDetails` (`advanceConveyanceID`,`advanceSummaryID`,`amountProposed`,`mode`,`distanceClaimed`,`description`,`reimbursementAmount`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdvanceConveyanceDetails entity) {
        if (entity.advanceConveyanceID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.advanceConveyanceID);
        }
        if (entity.advanceSummaryID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.advanceSummaryID);
        }
        statement.bindDouble(3, entity.amountProposed);
        // mode is stored as an integer and read back with getInt, so any meaning it has lives in
        // code that is not part of this DAO.
        statement.bindLong(4, entity.mode);
        statement.bindDouble(5, entity.distanceClaimed);
        if (entity.description == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.description);
        }
        statement.bindDouble(7, entity.reimbursementAmount);
        // status fills the eighth and last placeholder.
        statement.bindLong(8, entity.status);
      }
    };
    this.markSyncedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets only the synced flag for one advance; lastModifiedTs and the other columns stay as
        // they were.
        final String _query = "UPDATE Advances set synced = 1 where advanceSummaryID = ?";
        return _query;
      }
    };
    this.deleteExpenseDetailsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so this upper-case name refers to the
        // same AdvanceExpenseDetails table the adapter writes to.
        final String _query = "DELETE FROM ADVANCEEXPENSEDETAILS  where advanceSummaryID = ?";
        return _query;
      }
    };
    this.deleteConveyanceDetailsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Uses the same case-insensitive table naming as the expense delete, targeting
        // AdvanceConveyanceDetails.
        final String _query = "DELETE FROM ADVANCECONVEYANCEDETAILS where advanceSummaryID = ?";
        return _query;
      }
    };
    this.deleteAdvanceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes only the summary row, by exact id; a caller that also wants the details gone has
        // to call the two detail deletes as well.
        final String _query = "DELETE FROM Advances where advanceSummaryID =?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> emptyList() {
    // Returns the shared immutable empty list, so callers cannot add to it.
    return Collections.emptyList();
  }

  @Override
  public void upsertAdvance(final Advances advance) {
    // Room rejects blocking DAO calls made from inside a suspending transaction, and this check
    // throws in that case before any work starts.
    database.assertNotSuspendingTransaction();
    // Begin, mark successful, end in finally: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    database.beginTransaction();
    try {
      // With INSERT OR REPLACE, saving an advance whose key already exists overwrites that row,
      // which is what makes this an upsert.
      advancesInserter.insert(advance);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAdvanceExpenseDetails(final List<AdvanceExpenseDetails> advanceExpenseDetails) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written inside one transaction, so it lands all or nothing: with three
      // rows and a failure on the third, none of them remain; an empty list writes nothing and
      // commits an empty transaction.
      expenseDetailsInserter.insert(advanceExpenseDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void insertAdvanceConveyanceDetails(
      final List<AdvanceConveyanceDetails> advanceConveyanceDetails) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same all-or-nothing batch write as the expense details, through the conveyance adapter.
      conveyanceDetailsInserter.insert(advanceConveyanceDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markAdvancesSynced(final String advanceSummaryID) {
    database.assertNotSuspendingTransaction();
    // The pooled statement is acquired and bound before the transaction starts and released only
    // after it ends, so no other caller can rebind it while it is in use.
    final SupportSQLiteStatement _stmt = markSyncedStatement.acquire();
    // A null id binds NULL, and because = NULL is never true in SQL the update then touches no
    // rows.
    if (advanceSummaryID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, advanceSummaryID);
    }
    database.beginTransaction();
    try {
      // The affected row count is discarded, so an id with no matching advance is a silent no-op
      // rather than an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing after endTransaction returns the statement to the pool even when the update
      // threw.
      markSyncedStatement.release(_stmt);
    }
  }

  @Override
  void deleteAdvanceExpenseDetails(final String advanceSummaryID) {
    database.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release pattern as markAdvancesSynced, applied to the
    // expense detail delete.
    final SupportSQLiteStatement _stmt = deleteExpenseDetailsStatement.acquire();
    if (advanceSummaryID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, advanceSummaryID);
    }
    database.beginTransaction();
    try {
      // Removes every matching detail row in one statement; zero matches is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteExpenseDetailsStatement.release(_stmt);
    }
  }

  @Override
  void deleteAdvanceConveyanceDetails(final String advanceSummaryID) {
    database.assertNotSuspendingTransaction();
    // Same pattern again, here for the conveyance detail delete.
    final SupportSQLiteStatement _stmt = deleteConveyanceDetailsStatement.acquire();
    if (advanceSummaryID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, advanceSummaryID);
    }
    database.beginTransaction();
    try {
      // Like the expense delete, a null or unknown id deletes nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteConveyanceDetailsStatement.release(_stmt);
    }
  }

  @Override
  public List<AdvanceExpenseDetails> getAllExpenseDetailsForAdvanceID(final String advanceID) {
    // Returns every expense detail row for one advance, in whatever order SQLite yields, since the
    // query has no ORDER BY.
    final String _sql = "SELECT * FROM AdvanceExpenseDetails where advanceSummaryID = ?";
    // Takes a pooled query object sized for one argument; it has to be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null advanceID binds NULL, which matches no rows, so the result is an empty list rather
    // than an error.
    if (advanceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, advanceID);
    }
    database.assertNotSuspendingTransaction();
    // The query runs on the calling thread, which is why the suspending-transaction check runs
    // just before it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column, which surfaces a schema mismatch right away.
      final int _cursorIndexOfAdvanceExpenseID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceExpenseID");
      final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
      final int _cursorIndexOfAmountProposed = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProposed");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count, so zero matches yields an empty list and the method never
      // returns null.
      final List<AdvanceExpenseDetails> _result = new ArrayList<AdvanceExpenseDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvanceExpenseDetails _item;
        _item = new AdvanceExpenseDetails();
        // Nullable string columns are checked with isNull so a stored NULL becomes a null field
        // instead of being read as text.
        if (_cursor.isNull(_cursorIndexOfAdvanceExpenseID)) {
          _item.advanceExpenseID = null;
        } else {
          _item.advanceExpenseID = _cursor.getString(_cursorIndexOfAdvanceExpenseID);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
          _item.advanceSummaryID = null;
        } else {
          _item.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
        }
        // Numeric columns are read without a null check, so a NULL stored there comes back as
        // zero.
        _item.amountProposed = _cursor.getDouble(_cursorIndexOfAmountProposed);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are freed
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdvanceConveyanceDetails> getAllConveyanceDetailsForAdvanceID(
      final String advanceID) {
    // Same shape as the expense detail query, reading the eight conveyance columns.
    final String _sql = "SELECT * FROM AdvanceConveyanceDetails where advanceSummaryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (advanceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, advanceID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAdvanceConveyanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceConveyanceID");
      final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
      final int _cursorIndexOfAmountProposed = CursorUtil.getColumnIndexOrThrow(_cursor, "amountProposed");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfDistanceClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceClaimed");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // One object per row, and an empty list when no row matches.
      final List<AdvanceConveyanceDetails> _result = new ArrayList<AdvanceConveyanceDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvanceConveyanceDetails _item;
        _item = new AdvanceConveyanceDetails();
        if (_cursor.isNull(_cursorIndexOfAdvanceConveyanceID)) {
          _item.advanceConveyanceID = null;
        } else {
          _item.advanceConveyanceID = _cursor.getString(_cursorIndexOfAdvanceConveyanceID);
        }
        if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
          _item.advanceSummaryID = null;
        } else {
          _item.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
        }
        _item.amountProposed = _cursor.getDouble(_cursorIndexOfAmountProposed);
        // mode and distanceClaimed are primitive fields, so a NULL in either reads back as zero.
        _item.mode = _cursor.getInt(_cursorIndexOfMode);
        _item.distanceClaimed = _cursor.getDouble(_cursorIndexOfDistanceClaimed);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor closes, as in every blocking read here.
      _statement.release();
    }
  }

  @Override
  public void deleteAdvance(final String advanceID) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdvanceStatement.acquire();
    if (advanceID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, advanceID);
    }
    database.beginTransaction();
    try {
      // As with the other deletes, an unmatched id changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdvanceStatement.release(_stmt);
    }
  }

  @Override
  public List<Advances> getAdvancesForDateFromDB(final String startDate, final String endDate) {
    // Dates are compared as strings, so this inclusive range matches calendar order only when
    // stored dates share one fixed-width, most-significant-first format; only fromDate is tested,
    // and rows with a nonzero deleted flag are left out.
    final String _sql = "SELECT * FROM Advances WHERE fromDate >=? AND fromDate <= ? AND deleted = 0 ORDER BY fromDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound makes its comparison NULL, so a null startDate or endDate returns no rows at
    // all.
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfLastApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedAmount");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      // Rows arrive sorted by fromDate because of the ORDER BY, and the list keeps that order.
      final List<Advances> _result = new ArrayList<Advances>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Advances _item;
        _item = new Advances();
        if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
          _item.advanceSummaryID = null;
        } else {
          _item.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
        }
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _item.fromDate = null;
        } else {
          _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        }
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _item.toDate = null;
        } else {
          _item.toDate = _cursor.getString(_cursorIndexOfToDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any nonzero stored value reads back as true, mirroring the 1 or 0 written by the
        // adapter.
        _item.synced = _tmp != 0;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        // deleted is kept as an int; the date-range queries filter on it being zero, while the id
        // lookup and the unsynced query do not.
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.lastApprovedAmount = _cursor.getDouble(_cursorIndexOfLastApprovedAmount);
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _item.rejectReason = null;
        } else {
          _item.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _item.adminName = null;
        } else {
          _item.adminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        _item.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _item.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Advances> getAllUnSyncedAdvances() {
    // Returns every row with synced = 0, including rows whose deleted flag is set, since this
    // query has no deleted filter.
    final String _sql = "SELECT * FROM Advances where synced = 0";
    // A zero-argument pooled query; nothing is bound, but it still has to be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfLastApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedAmount");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      // An empty list means every stored advance has been marked synced, or that the table is
      // empty.
      final List<Advances> _result = new ArrayList<Advances>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Advances _item;
        _item = new Advances();
        if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
          _item.advanceSummaryID = null;
        } else {
          _item.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
        }
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _item.fromDate = null;
        } else {
          _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        }
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _item.toDate = null;
        } else {
          _item.toDate = _cursor.getString(_cursorIndexOfToDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Same boolean decoding as the other Advances readers, so all of them agree on what synced
        // means.
        _item.synced = _tmp != 0;
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.lastApprovedAmount = _cursor.getDouble(_cursorIndexOfLastApprovedAmount);
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _item.rejectReason = null;
        } else {
          _item.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _item.adminName = null;
        } else {
          _item.adminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        _item.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _item.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Advances getAdvanceBySummaryIDFromDB(final String advanceID) {
    // Looks up one advance by exact id, including rows whose deleted flag is set.
    final String _sql = "SELECT * FROM Advances WHERE advanceSummaryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (advanceID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, advanceID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
      final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
      final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfLastApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedAmount");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      final Advances _result;
      // Only the first row is read; moveToFirst returning false means no match.
      if(_cursor.moveToFirst()) {
        _result = new Advances();
        if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
          _result.advanceSummaryID = null;
        } else {
          _result.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
        }
        if (_cursor.isNull(_cursorIndexOfFromDate)) {
          _result.fromDate = null;
        } else {
          _result.fromDate = _cursor.getString(_cursorIndexOfFromDate);
        }
        if (_cursor.isNull(_cursorIndexOfToDate)) {
          _result.toDate = null;
        } else {
          _result.toDate = _cursor.getString(_cursorIndexOfToDate);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // The synced flag is decoded the same way as in the list readers.
        _result.synced = _tmp != 0;
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.lastApprovedAmount = _cursor.getDouble(_cursorIndexOfLastApprovedAmount);
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _result.rejectReason = null;
        } else {
          _result.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfAdminName)) {
          _result.adminName = null;
        } else {
          _result.adminName = _cursor.getString(_cursorIndexOfAdminName);
        }
        _result.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _result.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
      } else {
        // No matching row, or a null advanceID, gives a null result, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Advances>> getAdvancesForDateAsLiveData(final String startDate,
      final String endDate) {
    // Same filter and ordering as getAdvancesForDateFromDB, but returned as LiveData that updates
    // itself.
    final String _sql = "SELECT * FROM Advances WHERE fromDate >=? AND fromDate <= ? AND deleted = 0 ORDER BY fromDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The arguments are bound once, here on the caller's thread; the returned LiveData always uses
    // this range, and a different range needs a new call.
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
    // The invalidation tracker watches the Advances table and re-runs the callable on Room's query
    // executor when the LiveData becomes active and after each change; false means the read is not
    // wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"Advances"}, false, new Callable<List<Advances>>() {
      @Override
      public List<Advances> call() throws Exception {
        // The query runs on the executor thread, so this read does not repeat the
        // suspending-transaction check of the blocking methods.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAdvanceSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "advanceSummaryID");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfLastApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastApprovedAmount");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "adminName");
          final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
          final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
          // Each run builds a fresh list, so observers receive a new object after every table
          // change.
          final List<Advances> _result = new ArrayList<Advances>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advances _item;
            _item = new Advances();
            if (_cursor.isNull(_cursorIndexOfAdvanceSummaryID)) {
              _item.advanceSummaryID = null;
            } else {
              _item.advanceSummaryID = _cursor.getString(_cursorIndexOfAdvanceSummaryID);
            }
            if (_cursor.isNull(_cursorIndexOfFromDate)) {
              _item.fromDate = null;
            } else {
              _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
            }
            if (_cursor.isNull(_cursorIndexOfToDate)) {
              _item.toDate = null;
            } else {
              _item.toDate = _cursor.getString(_cursorIndexOfToDate);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            // Decodes synced the same way as the blocking readers, so both read paths give
            // identical objects.
            _item.synced = _tmp != 0;
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item.lastApprovedAmount = _cursor.getDouble(_cursorIndexOfLastApprovedAmount);
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _item.rejectReason = null;
            } else {
              _item.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            if (_cursor.isNull(_cursorIndexOfAdminName)) {
              _item.adminName = null;
            } else {
              _item.adminName = _cursor.getString(_cursorIndexOfAdminName);
            }
            _item.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
            _item.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound query is kept so the next run can
          // reuse it.
          _cursor.close();
        }
      }

      // The query is re-run on every change, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
