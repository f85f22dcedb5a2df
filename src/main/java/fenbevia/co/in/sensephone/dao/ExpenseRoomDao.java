/*
 * Stores and reads expense data through Room: summary rows in ExpenseSummary, plus line-item rows
 * in Expense and Conveyance that point back to a summary through expenseSummaryID. Writes use
 * insert-or-replace adapters or reusable one-argument statements, and each write runs in its own
 * transaction. Reads build SQL, bind the arguments by position, walk a Cursor and copy each
 * column, found by name, into a new model object. The synced flag ties three methods together:
 * upsertExpense stores it from the object, markExpensesSynced sets it to 1, and
 * getAllUnSyncedExpenses returns the rows where it is still 0. The date-range queries also drop
 * rows whose deleted value is not 0.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overrides the ExpenseDao operations on top of one RoomDatabase. The constructor builds the
 * adapters and shared statements once, and every call on this instance reuses them, so one
 * instance serves any number of calls.
 */
public final class ExpenseRoomDao extends ExpenseDao {
  /**
   * The database every statement runs against. It also supplies the transactions, the main-thread
   * check and the invalidation tracker that drives the LiveData query.
   */
  private final RoomDatabase database;

  /**
   * Writes Expense line items with insert-or-replace. insertExpenseExpenseDetails passes it a
   * whole list in one call.
   */
  private final EntityInsertionAdapter<Expense> __insertionAdapterOfExpense;

  /**
   * Writes Conveyance rows with insert-or-replace, always as a list, from
   * insertExpenseConveyanceDetails.
   */
  private final EntityInsertionAdapter<Conveyance> __insertionAdapterOfConveyance;

  /**
   * Writes a whole ExpenseSummary row. upsertExpense uses it, so one call both creates new
   * summaries and overwrites existing ones.
   */
  private final EntityInsertionAdapter<ExpenseSummary> __insertionAdapterOfExpenseSummary;

  /**
   * One compiled UPDATE that is shared across calls. acquire hands it out and release gives it
   * back, so each use must pair the two, and release must sit in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkExpensesSynced;

  /**
   * Shared DELETE for the Expense line items of one summary id. It follows the same acquire and
   * release pairing as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpenseExpenseDetails;

  /**
   * Shared DELETE for the Conveyance rows of one summary id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpenseConveyanceDetails;

  /**
   * Shared DELETE for one ExpenseSummary row by id. It leaves that summary's child rows in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpenseSummary;

  /**
   * Only builds the adapters and statements. Room asks for each one's SQL through createQuery when
   * it first compiles it, so no query runs during construction.
   */
  public ExpenseRoomDao(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfExpense = new EntityInsertionAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 8 below, so any column change must update
        // the list, the placeholder count and the binds together. On a key conflict, REPLACE
        // removes the old row and inserts this one.
        return "INSERT OR REPLACE INTO `Expense` (`id`,`expenseSummaryID`,`expenseType`,`amountClaimed`,`desc`,`ec`,`status`,`reimbursementAmount`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        // Android's SQLite bindString does not accept null, so each nullable String field gets an
        // explicit bindNull branch. For example, an Expense with desc == null stores NULL at index
        // 5.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.expenseSummaryID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.expenseSummaryID);
        }
        // Primitive fields cannot be null, so they are bound directly, with int widened to long
        // and amounts stored as doubles.
        stmt.bindLong(3, value.expenseType);
        stmt.bindDouble(4, value.amountClaimed);
        if (value.desc == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.desc);
        }
        if (value.ec == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ec);
        }
        stmt.bindLong(7, value.status);
        stmt.bindDouble(8, value.reimbursementAmount);
      }
    };
    this.__insertionAdapterOfConveyance = new EntityInsertionAdapter<Conveyance>(__db) {
      @Override
      public String createQuery() {
        // The ten columns here set bind indexes 1 to 10. In this table reimbursementAmount comes
        // before status, the reverse of Expense's order, so bind indexes must follow this list and
        // not the other adapter's.
        return "INSERT OR REPLACE INTO `Conveyance` (`conveyanceID`,`expenseSummaryID`,`mode`,`distanceClaimed`,`amountClaimed`,`fromJson`,`toJson`,`linkedOdoID`,`reimbursementAmount`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conveyance value) {
        if (value.conveyanceID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.conveyanceID);
        }
        if (value.expenseSummaryID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.expenseSummaryID);
        }
        // Numeric fields are bound without null checks; mode, distanceClaimed and amountClaimed go
        // in at indexes 3 to 5.
        stmt.bindLong(3, value.mode);
        stmt.bindDouble(4, value.distanceClaimed);
        stmt.bindDouble(5, value.amountClaimed);
        if (value.fromJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fromJson);
        }
        if (value.toJson == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.toJson);
        }
        // linkedOdoID is nullable text and becomes SQL NULL when unset.
        if (value.linkedOdoID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.linkedOdoID);
        }
        stmt.bindDouble(9, value.reimbursementAmount);
        stmt.bindLong(10, value.status);
      }
    };
    this.__insertionAdapterOfExpenseSummary = new EntityInsertionAdapter<ExpenseSummary>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders. Every field of ExpenseSummary is written each
        // time, so a replace overwrites every stored value, the synced flag included.
        return "INSERT OR REPLACE INTO `ExpenseSummary` (`id`,`date`,`state`,`createdTs`,`lastModifiedTs`,`synced`,`deleted`,`type`,`description`,`conveyanceType`,`evidencesJson`,`fileUploadsJson`,`rejectReason`,`comment`,`reimbursementAmount`,`newApprovalModel`,`lastFullOrPartiallyApprovedAmount`,`totalRequestedAmount`,`lastActionAdminName`,`lastActionByAdmin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseSummary value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        stmt.bindLong(3, value.state);
        stmt.bindLong(4, value.createdTs);
        stmt.bindLong(5, value.lastModifiedTs);
        final int _tmp;
        // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false.
        // getAllUnSyncedExpenses matches 0, and the readers turn any nonzero value back into true.
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // deleted is stored as a plain integer. The date-range queries keep only rows where it
        // equals 0.
        stmt.bindLong(7, value.deleted);
        stmt.bindLong(8, value.type);
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        stmt.bindLong(10, value.conveyanceType);
        if (value.evidencesJson == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.evidencesJson);
        }
        if (value.fileUploadsJson == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fileUploadsJson);
        }
        if (value.rejectReason == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.rejectReason);
        }
        if (value.comment == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.comment);
        }
        stmt.bindDouble(15, value.reimbursementAmount);
        // newApprovalModel is stored as a plain integer, next to the three double amounts at
        // indexes 15, 17 and 18.
        stmt.bindLong(16, value.newApprovalModel);
        stmt.bindDouble(17, value.lastFullOrPartiallyApprovedAmount);
        stmt.bindDouble(18, value.totalRequestedAmount);
        if (value.lastActionAdminName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.lastActionAdminName);
        }
        // lastActionByAdmin is the only nullable number: null becomes SQL NULL, anything else is
        // bound as a long. The readers restore it as an Integer or null.
        if (value.lastActionByAdmin == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.lastActionByAdmin);
        }
      }
    };
    this.__preparedStmtOfMarkExpensesSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is bound at index 1 for each call. With a null id the condition id = NULL is
        // never true, so nothing is updated and no error is raised.
        final String query = "UPDATE ExpenseSummary set synced = 1 where id = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteExpenseExpenseDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Expense row whose expenseSummaryID equals the bound id; the summary row
        // itself is not touched.
        final String query = "DELETE FROM Expense where expenseSummaryID = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteExpenseConveyanceDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Conveyance row whose expenseSummaryID equals the bound id.
        final String query = "DELETE FROM Conveyance where expenseSummaryID = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteExpenseSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the summary row. Expense and Conveyance rows that point to it stay until
        // their own deletes run.
        final String query = "DELETE FROM ExpenseSummary where id =?";
        return query;
      }
    };
  }

  /**
   * Every column maps directly to text, an integer, a double or a boolean, so the list of required
   * type converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsertExpense(final ExpenseSummary expense) {
    // Throws when called on the main thread unless the database was built to allow that, so
    // callers must use a background thread.
    this.database.assertNotMainThread();
    // Even a single insert gets its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    this.database.beginTransaction();
    try {
      // Replaces any existing row with the same key in full. Saving an object whose synced is
      // false therefore makes the row show up again in getAllUnSyncedExpenses.
      this.__insertionAdapterOfExpenseSummary.insert(expense);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void markExpensesSynced(final String expenseId) {
    this.database.assertNotMainThread();
    // The shared statement is acquired and bound before the transaction starts; its argument is
    // bound afresh on every call.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkExpensesSynced.acquire();
    if (expenseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, expenseId);
    }
    this.database.beginTransaction();
    try {
      // The count of changed rows is discarded, so a caller cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released only after endTransaction and inside finally, so the statement goes back for
      // reuse even when the update throws.
      this.__preparedStmtOfMarkExpensesSynced.release(_stmt);
    }
  }

  @Override
  public void insertExpenseExpenseDetails(final List<Expense> expense) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The whole list goes in one transaction: either every row is written or, if any insert
      // fails, none is. An empty list commits an empty transaction.
      this.__insertionAdapterOfExpense.insert(expense);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  void insertExpenseConveyanceDetails(final List<Conveyance> conveyance) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // Same all-or-nothing list insert as for Expense rows, this time into Conveyance with
      // insert-or-replace.
      this.__insertionAdapterOfConveyance.insert(conveyance);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  void deleteExpenseExpenseDetails(final String expenseId) {
    this.database.assertNotMainThread();
    // Acquire, bind, run, then release in finally, the same pattern as markExpensesSynced. A null
    // id matches no rows.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpenseExpenseDetails.acquire();
    if (expenseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, expenseId);
    }
    this.database.beginTransaction();
    try {
      // Deletes all matching line items at once; zero matches is not an error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfDeleteExpenseExpenseDetails.release(_stmt);
    }
  }

  @Override
  void deleteExpenseConveyanceDetails(final String expenseId) {
    this.database.assertNotMainThread();
    // Same pattern again, for the Conveyance child rows of one summary.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpenseConveyanceDetails.acquire();
    if (expenseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, expenseId);
    }
    this.database.beginTransaction();
    try {
      // Runs the Conveyance delete inside this method's own transaction.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfDeleteExpenseConveyanceDetails.release(_stmt);
    }
  }

  @Override
  public void deleteExpenseSummary(final String expenseId) {
    this.database.assertNotMainThread();
    // Same acquire and release pattern. Only the ExpenseSummary row with this id is removed.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteExpenseSummary.acquire();
    if (expenseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, expenseId);
    }
    this.database.beginTransaction();
    try {
      // A null or unknown id deletes nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfDeleteExpenseSummary.release(_stmt);
    }
  }

  @Override
  public void deleteExpensesForId(final String expenseId) {
    // Wraps the superclass's work in one outer transaction. Inner beginTransaction and
    // endTransaction pairs on the same thread join this one, so every write made through this
    // database during the call commits together or rolls back together.
    this.database.beginTransaction();
    try {
      // The superclass decides what gets deleted. This override only adds the transaction boundary
      // around it.
      super.deleteExpensesForId(expenseId);
      // Marked successful only if the superclass call returned normally. An exception skips this
      // line, and endTransaction then rolls everything back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ExpenseSummary> getAllUnSyncedExpenses() {
    // Returns every summary row still marked unsynced. deleted is not filtered here, so unsynced
    // rows marked deleted are returned as well.
    final String _sql = "SELECT * FROM ExpenseSummary where synced = 0";
    // The query takes no arguments. RoomSQLiteQuery objects are pooled and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // SELECT * does not fix column positions, so each index is looked up by name once, before
      // the loop. A missing column throws IllegalArgumentException and the query fails.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfConveyanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceType");
      final int _cursorIndexOfEvidencesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "evidencesJson");
      final int _cursorIndexOfFileUploadsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadsJson");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfLastFullOrPartiallyApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullOrPartiallyApprovedAmount");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      final int _cursorIndexOfLastActionAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionAdminName");
      final int _cursorIndexOfLastActionByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionByAdmin");
      // Sized from getCount so the list does not grow while it is filled. With no matching rows
      // the method returns an empty list, never null.
      final List<ExpenseSummary> _result = new ArrayList<ExpenseSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseSummary _item;
        _item = new ExpenseSummary();
        // Nullable text columns are checked with isNull, so a stored NULL stays null in the model.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        // Numeric columns are read straight into primitive fields, with timestamps read as long.
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any nonzero stored value counts as synced; only 0 maps to false.
        _item.synced = _tmp != 0;
        _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.conveyanceType = _cursor.getInt(_cursorIndexOfConveyanceType);
        if (_cursor.isNull(_cursorIndexOfEvidencesJson)) {
          _item.evidencesJson = null;
        } else {
          _item.evidencesJson = _cursor.getString(_cursorIndexOfEvidencesJson);
        }
        if (_cursor.isNull(_cursorIndexOfFileUploadsJson)) {
          _item.fileUploadsJson = null;
        } else {
          _item.fileUploadsJson = _cursor.getString(_cursorIndexOfFileUploadsJson);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _item.rejectReason = null;
        } else {
          _item.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        _item.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _item.lastFullOrPartiallyApprovedAmount = _cursor.getDouble(_cursorIndexOfLastFullOrPartiallyApprovedAmount);
        _item.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        if (_cursor.isNull(_cursorIndexOfLastActionAdminName)) {
          _item.lastActionAdminName = null;
        } else {
          _item.lastActionAdminName = _cursor.getString(_cursorIndexOfLastActionAdminName);
        }
        // Restores the nullable Integer written at index 20 by the summary adapter.
        if (_cursor.isNull(_cursorIndexOfLastActionByAdmin)) {
          _item.lastActionByAdmin = null;
        } else {
          _item.lastActionByAdmin = _cursor.getInt(_cursorIndexOfLastActionByAdmin);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or read throws, so a
      // failure does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExpenseSummary getExpenseBySummaryIDFromDB(final String id) {
    final String _sql = "SELECT * FROM ExpenseSummary WHERE id = ?";
    // One argument, the id, is bound at index 1. A null id binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfConveyanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceType");
      final int _cursorIndexOfEvidencesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "evidencesJson");
      final int _cursorIndexOfFileUploadsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadsJson");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfLastFullOrPartiallyApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullOrPartiallyApprovedAmount");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      final int _cursorIndexOfLastActionAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionAdminName");
      final int _cursorIndexOfLastActionByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionByAdmin");
      final ExpenseSummary _result;
      // Only the first row is read. When no row matches, the method returns null, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new ExpenseSummary();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        _result.state = _cursor.getInt(_cursorIndexOfState);
        _result.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        // Same boolean decoding as the list reader: 0 is false, anything else is true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
        _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.conveyanceType = _cursor.getInt(_cursorIndexOfConveyanceType);
        if (_cursor.isNull(_cursorIndexOfEvidencesJson)) {
          _result.evidencesJson = null;
        } else {
          _result.evidencesJson = _cursor.getString(_cursorIndexOfEvidencesJson);
        }
        if (_cursor.isNull(_cursorIndexOfFileUploadsJson)) {
          _result.fileUploadsJson = null;
        } else {
          _result.fileUploadsJson = _cursor.getString(_cursorIndexOfFileUploadsJson);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _result.rejectReason = null;
        } else {
          _result.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        _result.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _result.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _result.lastFullOrPartiallyApprovedAmount = _cursor.getDouble(_cursorIndexOfLastFullOrPartiallyApprovedAmount);
        _result.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        if (_cursor.isNull(_cursorIndexOfLastActionAdminName)) {
          _result.lastActionAdminName = null;
        } else {
          _result.lastActionAdminName = _cursor.getString(_cursorIndexOfLastActionAdminName);
        }
        if (_cursor.isNull(_cursorIndexOfLastActionByAdmin)) {
          _result.lastActionByAdmin = null;
        } else {
          _result.lastActionByAdmin = _cursor.getInt(_cursorIndexOfLastActionByAdmin);
        }
      } else {
        // The no-row case: the null id case and an unknown id both end here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Conveyance> getAllConveyanceDetailsForExpenseID(final String expenseId) {
    // Returns all Conveyance rows of one summary. There is no ORDER BY, so the order of the list
    // is not defined.
    final String _sql = "SELECT * FROM Conveyance where expenseSummaryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (expenseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, expenseId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indexes are looked up by name once, with the same rule as the summary readers: a missing
      // column throws.
      final int _cursorIndexOfConveyanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceID");
      final int _cursorIndexOfExpenseSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseSummaryID");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfDistanceClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceClaimed");
      final int _cursorIndexOfAmountClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "amountClaimed");
      final int _cursorIndexOfFromJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fromJson");
      final int _cursorIndexOfToJson = CursorUtil.getColumnIndexOrThrow(_cursor, "toJson");
      final int _cursorIndexOfLinkedOdoID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedOdoID");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Conveyance> _result = new ArrayList<Conveyance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conveyance _item;
        _item = new Conveyance();
        if (_cursor.isNull(_cursorIndexOfConveyanceID)) {
          _item.conveyanceID = null;
        } else {
          _item.conveyanceID = _cursor.getString(_cursorIndexOfConveyanceID);
        }
        if (_cursor.isNull(_cursorIndexOfExpenseSummaryID)) {
          _item.expenseSummaryID = null;
        } else {
          _item.expenseSummaryID = _cursor.getString(_cursorIndexOfExpenseSummaryID);
        }
        // Primitive columns are copied directly; text columns keep NULL as null.
        _item.mode = _cursor.getInt(_cursorIndexOfMode);
        _item.distanceClaimed = _cursor.getDouble(_cursorIndexOfDistanceClaimed);
        _item.amountClaimed = _cursor.getDouble(_cursorIndexOfAmountClaimed);
        if (_cursor.isNull(_cursorIndexOfFromJson)) {
          _item.fromJson = null;
        } else {
          _item.fromJson = _cursor.getString(_cursorIndexOfFromJson);
        }
        if (_cursor.isNull(_cursorIndexOfToJson)) {
          _item.toJson = null;
        } else {
          _item.toJson = _cursor.getString(_cursorIndexOfToJson);
        }
        if (_cursor.isNull(_cursorIndexOfLinkedOdoID)) {
          _item.linkedOdoID = null;
        } else {
          _item.linkedOdoID = _cursor.getString(_cursorIndexOfLinkedOdoID);
        }
        // Read in the table's own column order: reimbursementAmount, then status.
        _item.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Expense> getAllExpenseDetailsForExpenseID(final String expenseId) {
    // Returns all Expense line items of one summary, unordered and possibly empty.
    final String _sql = "SELECT * FROM Expense where expenseSummaryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (expenseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, expenseId);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpenseSummaryID = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseSummaryID");
      final int _cursorIndexOfExpenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseType");
      final int _cursorIndexOfAmountClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "amountClaimed");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfEc = CursorUtil.getColumnIndexOrThrow(_cursor, "ec");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final List<Expense> _result = new ArrayList<Expense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Expense _item;
        _item = new Expense();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfExpenseSummaryID)) {
          _item.expenseSummaryID = null;
        } else {
          _item.expenseSummaryID = _cursor.getString(_cursorIndexOfExpenseSummaryID);
        }
        // expenseType and status are integers and amountClaimed and reimbursementAmount are
        // doubles, matching how the Expense adapter binds them.
        _item.expenseType = _cursor.getInt(_cursorIndexOfExpenseType);
        _item.amountClaimed = _cursor.getDouble(_cursorIndexOfAmountClaimed);
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        if (_cursor.isNull(_cursorIndexOfEc)) {
          _item.ec = null;
        } else {
          _item.ec = _cursor.getString(_cursorIndexOfEc);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExpenseSummary> getExpensesForDate(final String startDate, final String endDate,
      final List<Integer> type) {
    // The IN list needs one placeholder per requested type, so the SQL is built for each call
    // rather than held as a fixed string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ExpenseSummary WHERE type IN (");
    // Reading the list's size here means a null type list throws NullPointerException before any
    // SQL runs. An empty list gives IN () with no placeholders.
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Dates are compared as stored values. For text, SQLite compares by character order, so the
    // range matches calendar order only when the stored format sorts that way.
    _stringBuilder.append(" AND date >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date <= ");
    _stringBuilder.append("?");
    // Only rows with deleted equal to 0 are kept, and they are sorted by date in ascending order.
    _stringBuilder.append(" AND deleted = 0 ORDER BY date");
    final String _sql = _stringBuilder.toString();
    // One placeholder per type, plus two for the dates. With type = [1, 3] the SQL is "type IN
    // (?,?) AND date >=? AND date <= ? ...", so there are 4 arguments: the types at 1 and 2,
    // startDate at 3 and endDate at 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types are bound in list order from index 1. A null element binds NULL, which matches no
    // type, while the other elements still apply.
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Jumps past the n type placeholders to index n + 1 for the start date. Binding here must
    // follow the SQL order built above.
    _argIndex = 1 + _inputSize;
    // A null startDate binds NULL. The comparison date >= NULL is never true, so the query returns
    // an empty list.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    // The end date always takes the last index, n + 2, which equals _argCount.
    _argIndex = 1 + _inputSize + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfConveyanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceType");
      final int _cursorIndexOfEvidencesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "evidencesJson");
      final int _cursorIndexOfFileUploadsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadsJson");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfLastFullOrPartiallyApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullOrPartiallyApprovedAmount");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      final int _cursorIndexOfLastActionAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionAdminName");
      final int _cursorIndexOfLastActionByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionByAdmin");
      // Each row matching both the types and the date range becomes one ExpenseSummary, in date
      // order.
      final List<ExpenseSummary> _result = new ArrayList<ExpenseSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseSummary _item_1;
        _item_1 = new ExpenseSummary();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item_1.state = _cursor.getInt(_cursorIndexOfState);
        _item_1.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item_1.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item_1.synced = _tmp != 0;
        _item_1.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.conveyanceType = _cursor.getInt(_cursorIndexOfConveyanceType);
        if (_cursor.isNull(_cursorIndexOfEvidencesJson)) {
          _item_1.evidencesJson = null;
        } else {
          _item_1.evidencesJson = _cursor.getString(_cursorIndexOfEvidencesJson);
        }
        if (_cursor.isNull(_cursorIndexOfFileUploadsJson)) {
          _item_1.fileUploadsJson = null;
        } else {
          _item_1.fileUploadsJson = _cursor.getString(_cursorIndexOfFileUploadsJson);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _item_1.rejectReason = null;
        } else {
          _item_1.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item_1.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _item_1.lastFullOrPartiallyApprovedAmount = _cursor.getDouble(_cursorIndexOfLastFullOrPartiallyApprovedAmount);
        _item_1.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        if (_cursor.isNull(_cursorIndexOfLastActionAdminName)) {
          _item_1.lastActionAdminName = null;
        } else {
          _item_1.lastActionAdminName = _cursor.getString(_cursorIndexOfLastActionAdminName);
        }
        if (_cursor.isNull(_cursorIndexOfLastActionByAdmin)) {
          _item_1.lastActionByAdmin = null;
        } else {
          _item_1.lastActionByAdmin = _cursor.getInt(_cursorIndexOfLastActionByAdmin);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both the cursor and the query are freed here, because this query runs only once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ExpenseSummary>> getExpensesForDateAsLiveData(final String startDate,
      final String endDate, final List<Integer> type) {
    // Builds the same SQL as getExpensesForDate and binds it the same way: types at 1 to n, start
    // date at n + 1, end date at n + 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ExpenseSummary WHERE type IN (");
    // Here too a null type list throws at once, before any LiveData is returned.
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND date >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND deleted = 0 ORDER BY date");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Room re-runs call while the LiveData is observed, and again each time the ExpenseSummary
    // table changes. The arguments were bound once above, so every re-run uses the same dates and
    // types; a different range needs a new LiveData. The false argument means the query does not
    // run inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"ExpenseSummary"}, false, new Callable<List<ExpenseSummary>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ExpenseSummary> call() {
        // There is no main-thread check here because Room calls call on its background executor.
        final Cursor _cursor = DBUtil.query(ExpenseRoomDao.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfConveyanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceType");
          final int _cursorIndexOfEvidencesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "evidencesJson");
          final int _cursorIndexOfFileUploadsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadsJson");
          final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
          final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
          final int _cursorIndexOfLastFullOrPartiallyApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullOrPartiallyApprovedAmount");
          final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
          final int _cursorIndexOfLastActionAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionAdminName");
          final int _cursorIndexOfLastActionByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionByAdmin");
          // Each re-run builds a new list, so observers receive a fresh list on every change.
          final List<ExpenseSummary> _result = new ArrayList<ExpenseSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseSummary _item_1;
            _item_1 = new ExpenseSummary();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item_1.date = null;
            } else {
              _item_1.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item_1.state = _cursor.getInt(_cursorIndexOfState);
            _item_1.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            _item_1.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _item_1.synced = _tmp != 0;
            _item_1.deleted = _cursor.getInt(_cursorIndexOfDeleted);
            _item_1.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item_1.description = null;
            } else {
              _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.conveyanceType = _cursor.getInt(_cursorIndexOfConveyanceType);
            if (_cursor.isNull(_cursorIndexOfEvidencesJson)) {
              _item_1.evidencesJson = null;
            } else {
              _item_1.evidencesJson = _cursor.getString(_cursorIndexOfEvidencesJson);
            }
            if (_cursor.isNull(_cursorIndexOfFileUploadsJson)) {
              _item_1.fileUploadsJson = null;
            } else {
              _item_1.fileUploadsJson = _cursor.getString(_cursorIndexOfFileUploadsJson);
            }
            if (_cursor.isNull(_cursorIndexOfRejectReason)) {
              _item_1.rejectReason = null;
            } else {
              _item_1.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item_1.comment = null;
            } else {
              _item_1.comment = _cursor.getString(_cursorIndexOfComment);
            }
            _item_1.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
            _item_1.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
            _item_1.lastFullOrPartiallyApprovedAmount = _cursor.getDouble(_cursorIndexOfLastFullOrPartiallyApprovedAmount);
            _item_1.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
            if (_cursor.isNull(_cursorIndexOfLastActionAdminName)) {
              _item_1.lastActionAdminName = null;
            } else {
              _item_1.lastActionAdminName = _cursor.getString(_cursorIndexOfLastActionAdminName);
            }
            if (_cursor.isNull(_cursorIndexOfLastActionByAdmin)) {
              _item_1.lastActionByAdmin = null;
            } else {
              _item_1.lastActionByAdmin = _cursor.getInt(_cursorIndexOfLastActionByAdmin);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<ExpenseSummary> getExpensesForDateFromDB(final String startDate,
      final String endDate, final List<Integer> type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ExpenseSummary WHERE type IN (");
    final int _inputSize = type.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Builds the same query as getExpensesForDate, apart from the case of one keyword, so it
    // returns the same rows in the same order.
    _stringBuilder.append(") and date >=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND deleted = 0 ORDER BY date");
    final String _sql = _stringBuilder.toString();
    // The same argument count of n + 2, and the same binding order: types, then startDate, then
    // endDate.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 1 + _inputSize + 1;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Checked after binding and just before the query runs. On the main thread this throws before
    // any database access.
    this.database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfConveyanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "conveyanceType");
      final int _cursorIndexOfEvidencesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "evidencesJson");
      final int _cursorIndexOfFileUploadsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUploadsJson");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursementAmount");
      final int _cursorIndexOfNewApprovalModel = CursorUtil.getColumnIndexOrThrow(_cursor, "newApprovalModel");
      final int _cursorIndexOfLastFullOrPartiallyApprovedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFullOrPartiallyApprovedAmount");
      final int _cursorIndexOfTotalRequestedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRequestedAmount");
      final int _cursorIndexOfLastActionAdminName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionAdminName");
      final int _cursorIndexOfLastActionByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActionByAdmin");
      // Copies the rows with the same column mapping as the other summary readers, including the
      // nullable lastActionByAdmin.
      final List<ExpenseSummary> _result = new ArrayList<ExpenseSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseSummary _item_1;
        _item_1 = new ExpenseSummary();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item_1.date = null;
        } else {
          _item_1.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item_1.state = _cursor.getInt(_cursorIndexOfState);
        _item_1.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item_1.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item_1.synced = _tmp != 0;
        _item_1.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item_1.description = null;
        } else {
          _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.conveyanceType = _cursor.getInt(_cursorIndexOfConveyanceType);
        if (_cursor.isNull(_cursorIndexOfEvidencesJson)) {
          _item_1.evidencesJson = null;
        } else {
          _item_1.evidencesJson = _cursor.getString(_cursorIndexOfEvidencesJson);
        }
        if (_cursor.isNull(_cursorIndexOfFileUploadsJson)) {
          _item_1.fileUploadsJson = null;
        } else {
          _item_1.fileUploadsJson = _cursor.getString(_cursorIndexOfFileUploadsJson);
        }
        if (_cursor.isNull(_cursorIndexOfRejectReason)) {
          _item_1.rejectReason = null;
        } else {
          _item_1.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item_1.comment = null;
        } else {
          _item_1.comment = _cursor.getString(_cursorIndexOfComment);
        }
        _item_1.reimbursementAmount = _cursor.getDouble(_cursorIndexOfReimbursementAmount);
        _item_1.newApprovalModel = _cursor.getInt(_cursorIndexOfNewApprovalModel);
        _item_1.lastFullOrPartiallyApprovedAmount = _cursor.getDouble(_cursorIndexOfLastFullOrPartiallyApprovedAmount);
        _item_1.totalRequestedAmount = _cursor.getDouble(_cursorIndexOfTotalRequestedAmount);
        if (_cursor.isNull(_cursorIndexOfLastActionAdminName)) {
          _item_1.lastActionAdminName = null;
        } else {
          _item_1.lastActionAdminName = _cursor.getString(_cursorIndexOfLastActionAdminName);
        }
        if (_cursor.isNull(_cursorIndexOfLastActionByAdmin)) {
          _item_1.lastActionByAdmin = null;
        } else {
          _item_1.lastActionByAdmin = _cursor.getInt(_cursorIndexOfLastActionByAdmin);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query returns even when reading fails.
      _statement.release();
    }
  }
}
