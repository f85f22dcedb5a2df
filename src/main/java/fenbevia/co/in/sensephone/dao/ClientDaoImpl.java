/*
 * Stores, changes and reads Client records in the SQLite table named client through Room. The
 * constructor builds three entity adapters (insert-or-abort, insert-or-replace and
 * update-or-abort) that all bind the same 34 Client fields in one fixed column order. It also
 * builds three reusable single-purpose statements: delete one row by clientID, set synced to 1 for
 * one row, and delete every row. Each write runs between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure rolls the write back. Each read turns
 * cursor rows back into Client objects field by field, storing booleans as 0/1 integers and
 * customFields as text through CustomFieldsSerializer. The Flow and LiveData reads re-run their
 * query whenever Room reports a change to the client table.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.serial.CustomFieldsSerializer;
import fenbevia.co.in.sensephone.model.Client;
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

/**
 * Room implementation of the abstract ClientDao; every member shares the one RoomDatabase passed
 * to the constructor, and every adapter and shared statement below is bound to that same database.
 */
public final class ClientDaoImpl extends ClientDao {
  /**
   * Database used for every transaction, query and invalidation-tracker lookup in this class; it
   * is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Adapter behind insertClient; its INSERT OR ABORT makes a constraint conflict throw instead of
   * silently overwriting the stored row.
   */
  private final EntityInsertionAdapter<Client> __insertionAdapterOfsmartsense_co_in_sensephone_model_Client;

  /**
   * Adapter behind insertClients; its INSERT OR REPLACE lets a conflicting row be removed and the
   * new one written in its place.
   */
  private final EntityInsertionAdapter<Client> __replacementAdapterOfsmartsense_co_in_sensephone_model_Client;

  /**
   * Adapter behind updateClient; it rewrites all 34 columns of the row whose clientID matches the
   * Client's clientID.
   */
  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfsmartsense_co_in_sensephone_model_Client;

  /**
   * Reusable statement that deletes one row by clientID, used only by deleteClient.
   */
  private final SharedSQLiteStatement __deleteStatementFenbevia_co_in_sensephone_model_Client;

  /**
   * Despite its name this statement does not delete: it sets synced to 1 for one clientID and is
   * used only by markClientSynced.
   */
  private final SharedSQLiteStatement __deleteStatementFenbevia_co_in_sensephone_model_Client_1;

  /**
   * Reusable statement that empties the whole client table, used only by
   * deleteAllClientsDangerous.
   */
  private final SharedSQLiteStatement __deleteStatementFenbevia_co_in_sensephone_model_Client_2;

  /**
   * Builds every adapter and shared statement up front against the same database; none of them
   * compile SQL here, they only supply the query text and binding logic used later.
   */
  public ClientDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfsmartsense_co_in_sensephone_model_Client = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter order: position 1 is clientID and position 34 is
        // lastModifiedTs, and bind below must use exactly these positions. Adding a Client column
        // means editing this list, the VALUES placeholder count and every bind and read method
        // together.
        return "INSERT OR ABORT INTO `Client` (`clientID`,`companyID`,`clientName`,`latitude`,`longitude`,`description`,`employeeID`,`timestamp`,`phoneNumber`,`address`,`proprietorName`,`photoPath`,`radius`,`visibleToProfileID`,`selected`,`dirty`,`canOverride`,`origLat`,`origLon`,`email`,`cat`,`internalClientID`,`city`,`pincode`,`polyline`,`siteType`,`jobTypeID`,`otpVerified`,`isDupPerformDone`,`isDuplicate`,`customFields`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Reference-typed fields are checked for null first because bindString does not accept
        // null; a null field is stored as SQL NULL instead.
        if (value.clientID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientID);
        }
        // companyID is a primitive, so it can never be null and is bound straight as a long.
        stmt.bindLong(2, value.companyID);
        if (value.clientName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientName);
        }
        // Coordinates are stored as REAL values through bindDouble and read back later with
        // getDouble, so no precision is lost on the round trip.
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        // employeeID and timestamp are primitives bound as longs; getAllSites later filters on the
        // stored employeeID value.
        stmt.bindLong(7, value.employeeID);
        stmt.bindLong(8, value.timestamp);
        if (value.phoneNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneNumber);
        }
        if (value.address == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address);
        }
        if (value.proprietorName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.proprietorName);
        }
        if (value.photoPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.photoPath);
        }
        // radius is widened to double for binding and narrowed back with getFloat when read, so
        // the stored value round-trips to the same float.
        stmt.bindDouble(13, value.radius);
        stmt.bindLong(14, value.visibleToProfileID);
        // SQLite has no boolean type, so selected is stored as 1 for true and 0 for false; for
        // example selected == true binds 1 at position 15.
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // dirty follows the same 1/0 encoding as selected and goes to position 16.
        final int _tmp_1;
        _tmp_1 = value.dirty ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // canOverride is an int field bound as a long, not a boolean, so values other than 0 and 1
        // are kept as they are.
        stmt.bindLong(17, value.canOverride);
        stmt.bindDouble(18, value.origLat);
        stmt.bindDouble(19, value.origLon);
        if (value.email == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.email);
        }
        // cat is a boxed integer; the null check must come before bindLong, because unboxing a
        // null cat would throw a NullPointerException.
        if (value.cat == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.cat);
        }
        // internalClientID is stored here and is the column that getClientByInternalClientID
        // searches on.
        if (value.internalClientID == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.internalClientID);
        }
        if (value.city == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.city);
        }
        if (value.pincode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.pincode);
        }
        if (value.polyline == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.polyline);
        }
        // siteType, jobTypeID and otpVerified are primitive ints bound straight as longs at
        // positions 26 to 28.
        stmt.bindLong(26, value.siteType);
        stmt.bindLong(27, value.jobTypeID);
        stmt.bindLong(28, value.otpVerified);
        // isDupPerformDone and isDuplicate use the same 1/0 boolean encoding, at positions 29 and
        // 30.
        final int _tmp_2;
        _tmp_2 = value.isDupPerformDone ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDuplicate ? 1 : 0;
        stmt.bindLong(30, _tmp_3);
        // The customFields list is stored as a single text column produced by
        // CustomFieldsSerializer.fromList; if that call returns null the column gets SQL NULL
        // instead of a string.
        final String _tmp_4 = CustomFieldsSerializer.fromList(value.customFields);
        if (_tmp_4 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_4);
        }
        // synced is stored as 1 or 0; markClientSynced writes 1 and the unsynced queries select
        // rows where it equals 0, so this encoding must not change.
        final int _tmp_5;
        _tmp_5 = value.synced ? 1 : 0;
        stmt.bindLong(32, _tmp_5);
        // createdTS and lastModifiedTs are longs bound as the last two parameters, 33 and 34,
        // closing the 34-column list.
        stmt.bindLong(33, value.createdTS);
        stmt.bindLong(34, value.lastModifiedTs);
      }
    };
    // Differs from the insertion adapter above only in its conflict clause; the binding order is
    // identical.
    this.__replacementAdapterOfsmartsense_co_in_sensephone_model_Client = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that violates a uniqueness
        // constraint and then inserts the new row, so a batch can contain Clients already stored
        // locally.
        return "INSERT OR REPLACE INTO `Client` (`clientID`,`companyID`,`clientName`,`latitude`,`longitude`,`description`,`employeeID`,`timestamp`,`phoneNumber`,`address`,`proprietorName`,`photoPath`,`radius`,`visibleToProfileID`,`selected`,`dirty`,`canOverride`,`origLat`,`origLon`,`email`,`cat`,`internalClientID`,`city`,`pincode`,`polyline`,`siteType`,`jobTypeID`,`otpVerified`,`isDupPerformDone`,`isDuplicate`,`customFields`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        if (value.clientID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientID);
        }
        stmt.bindLong(2, value.companyID);
        if (value.clientName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientName);
        }
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        stmt.bindLong(7, value.employeeID);
        stmt.bindLong(8, value.timestamp);
        if (value.phoneNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneNumber);
        }
        if (value.address == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address);
        }
        if (value.proprietorName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.proprietorName);
        }
        if (value.photoPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.photoPath);
        }
        stmt.bindDouble(13, value.radius);
        stmt.bindLong(14, value.visibleToProfileID);
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.dirty ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.canOverride);
        stmt.bindDouble(18, value.origLat);
        stmt.bindDouble(19, value.origLon);
        if (value.email == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.email);
        }
        if (value.cat == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.cat);
        }
        if (value.internalClientID == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.internalClientID);
        }
        if (value.city == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.city);
        }
        if (value.pincode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.pincode);
        }
        if (value.polyline == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.polyline);
        }
        stmt.bindLong(26, value.siteType);
        stmt.bindLong(27, value.jobTypeID);
        stmt.bindLong(28, value.otpVerified);
        final int _tmp_2;
        _tmp_2 = value.isDupPerformDone ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDuplicate ? 1 : 0;
        stmt.bindLong(30, _tmp_3);
        // customFields is serialized the same way here, so rows written by either insert path can
        // be read back by the same CustomFieldsSerializer.fromString call.
        final String _tmp_4 = CustomFieldsSerializer.fromList(value.customFields);
        if (_tmp_4 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.synced ? 1 : 0;
        stmt.bindLong(32, _tmp_5);
        stmt.bindLong(33, value.createdTS);
        stmt.bindLong(34, value.lastModifiedTs);
      }
    };
    // Update adapter used by updateClient; the row to change is chosen by clientID, not by any
    // other column.
    this.__updateAdapterOfsmartsense_co_in_sensephone_model_Client = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 34 columns, so an update rewrites every stored value, including clientID
        // itself, with the values from the Client object; there are 35 placeholders in total.
        return "UPDATE OR ABORT `Client` SET `clientID` = ?,`companyID` = ?,`clientName` = ?,`latitude` = ?,`longitude` = ?,`description` = ?,`employeeID` = ?,`timestamp` = ?,`phoneNumber` = ?,`address` = ?,`proprietorName` = ?,`photoPath` = ?,`radius` = ?,`visibleToProfileID` = ?,`selected` = ?,`dirty` = ?,`canOverride` = ?,`origLat` = ?,`origLon` = ?,`email` = ?,`cat` = ?,`internalClientID` = ?,`city` = ?,`pincode` = ?,`polyline` = ?,`siteType` = ?,`jobTypeID` = ?,`otpVerified` = ?,`isDupPerformDone` = ?,`isDuplicate` = ?,`customFields` = ?,`synced` = ?,`createdTS` = ?,`lastModifiedTs` = ? WHERE `clientID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        if (value.clientID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientID);
        }
        stmt.bindLong(2, value.companyID);
        if (value.clientName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientName);
        }
        stmt.bindDouble(4, value.latitude);
        stmt.bindDouble(5, value.longitude);
        if (value.description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.description);
        }
        stmt.bindLong(7, value.employeeID);
        stmt.bindLong(8, value.timestamp);
        if (value.phoneNumber == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneNumber);
        }
        if (value.address == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.address);
        }
        if (value.proprietorName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.proprietorName);
        }
        if (value.photoPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.photoPath);
        }
        stmt.bindDouble(13, value.radius);
        stmt.bindLong(14, value.visibleToProfileID);
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.dirty ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        stmt.bindLong(17, value.canOverride);
        stmt.bindDouble(18, value.origLat);
        stmt.bindDouble(19, value.origLon);
        if (value.email == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.email);
        }
        if (value.cat == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.cat);
        }
        if (value.internalClientID == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.internalClientID);
        }
        if (value.city == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.city);
        }
        if (value.pincode == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.pincode);
        }
        if (value.polyline == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.polyline);
        }
        stmt.bindLong(26, value.siteType);
        stmt.bindLong(27, value.jobTypeID);
        stmt.bindLong(28, value.otpVerified);
        final int _tmp_2;
        _tmp_2 = value.isDupPerformDone ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDuplicate ? 1 : 0;
        stmt.bindLong(30, _tmp_3);
        final String _tmp_4 = CustomFieldsSerializer.fromList(value.customFields);
        if (_tmp_4 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.synced ? 1 : 0;
        stmt.bindLong(32, _tmp_5);
        stmt.bindLong(33, value.createdTS);
        stmt.bindLong(34, value.lastModifiedTs);
        // The 35th parameter is the WHERE clientID value; since SQL's clientID = NULL is never
        // true, a Client whose clientID is null updates no row.
        if (value.clientID == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.clientID);
        }
      }
    };
    // The shared statement is compiled once and handed out through acquire and release, so
    // repeated deletes reuse it.
    this.__deleteStatementFenbevia_co_in_sensephone_model_Client = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is written in lower case here while the adapters use `Client`; SQLite
        // table names are case-insensitive, so both refer to the same table.
        final String query = "DELETE FROM client where clientID = ?";
        return query;
      }
    };
    // Shared statement for markClientSynced; it changes only the synced column and leaves every
    // other column of the row as it was.
    this.__deleteStatementFenbevia_co_in_sensephone_model_Client_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets synced to exactly 1, the value the unsynced queries treat as already synced.
        final String query = "UPDATE client set synced=1 where clientID = ?";
        return query;
      }
    };
    // Shared statement for deleteAllClientsDangerous; it takes no parameters.
    this.__deleteStatementFenbevia_co_in_sensephone_model_Client_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes every row in the table.
        final String query = "DELETE FROM client";
        return query;
      }
    };
  }

  /**
   * Reports that this DAO declares no required type converters; customFields is converted by
   * calling CustomFieldsSerializer directly inside the bind and read code instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertClient(final Client client) {
    // This blocking call is checked against being made inside one of Room's suspending (coroutine)
    // transactions before any work starts.
    __db.assertNotSuspendingTransaction();
    // The explicit transaction makes the insert all-or-nothing; the same begin, mark successful,
    // end pattern is used by every write below.
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful on the next line is skipped, and
      // endTransaction in the finally block then rolls the transaction back.
      __insertionAdapterOfsmartsense_co_in_sensephone_model_Client.insert(client);
      // Must run after the insert and before endTransaction; without it endTransaction rolls back
      // even a successful insert.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing if the transaction was marked successful and rolling it back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertClients(final List<Client> clients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once for each list element; an
      // empty list writes nothing but still opens and commits a transaction.
      __replacementAdapterOfsmartsense_co_in_sensephone_model_Client.insert(clients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateClient(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is ignored here; a Client with no
      // matching row is therefore a silent no-op rather than an error.
      __updateAdapterOfsmartsense_co_in_sensephone_model_Client.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteClient(final String clientID) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, so it must be released in the finally block
    // or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __deleteStatementFenbevia_co_in_sensephone_model_Client.acquire();
    int _argIndex = 1;
    // A null clientID binds SQL NULL, and because clientID = NULL never matches, the delete then
    // removes no rows.
    if (clientID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientID);
    }
    // The argument is bound before the transaction begins; only the execution itself runs inside
    // the transaction.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back for reuse even when the delete
      // threw.
      __deleteStatementFenbevia_co_in_sensephone_model_Client.release(_stmt);
    }
  }

  @Override
  public void markClientSynced(final String clientID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatementFenbevia_co_in_sensephone_model_Client_1.acquire();
    int _argIndex = 1;
    // As with deleteClient, a null clientID binds NULL and matches no row, so nothing gets marked.
    if (clientID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientID);
    }
    __db.beginTransaction();
    try {
      // Only the synced column changes; the row's dirty flag and timestamps keep their stored
      // values.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is returned in finally so a failed update does not keep it checked
      // out.
      __deleteStatementFenbevia_co_in_sensephone_model_Client_1.release(_stmt);
    }
  }

  @Override
  public void deleteAllClientsDangerous() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatementFenbevia_co_in_sensephone_model_Client_2.acquire();
    __db.beginTransaction();
    try {
      // The affected row count is not returned, so callers cannot tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs last, after the transaction has ended, on both the success and the failure
      // path.
      __deleteStatementFenbevia_co_in_sensephone_model_Client_2.release(_stmt);
    }
  }

  @Override
  public int getAllClientCount() {
    final String _sql = "SELECT count(*) FROM client";
    // The 0 passed to acquire is the number of bind arguments this query takes; the pooled query
    // object must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query right away on the calling thread, which is why the suspending-transaction
    // check comes first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so moveToFirst normally succeeds; the else branch
      // returning 0 is only a guard for a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on every path, including when
      // getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Client> getAllSites() {
    // The filter value -2 is part of the fixed SQL text and takes no bound parameter.
    final String _sql = "SELECT * FROM client where employeeID = -2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so every row reuses them; a
      // column missing from the result makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
      final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
      final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
      final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
      final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      // The list is sized from the cursor's row count up front, so an empty result gives an empty
      // list rather than null.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      // Every row becomes a new Client; fields are filled one by one from the column positions
      // looked up above.
      while (_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        // isNull is checked first so that a NULL text column becomes a Java null rather than
        // whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        // Primitive fields are read without a null check; a NULL stored in such a column is read
        // through getInt and the like rather than kept as null.
        _item.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          _item.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProprietorName)) {
          _item.proprietorName = null;
        } else {
          _item.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        // radius is read with getFloat, matching the float the adapters widened to double when
        // writing.
        _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
        // Booleans are decoded as any non-zero value meaning true: 1 gives true, 0 gives false,
        // and a stored 5 would also give true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp_1 != 0;
        _item.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
        _item.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
        _item.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        // cat stays null when the column is NULL; otherwise the int read from the cursor is boxed
        // into the field.
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _item.cat = null;
        } else {
          _item.cat = _cursor.getInt(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
          _item.internalClientID = null;
        } else {
          _item.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.city = null;
        } else {
          _item.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _item.pincode = null;
        } else {
          _item.pincode = _cursor.getString(_cursorIndexOfPincode);
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _item.polyline = null;
        } else {
          _item.polyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        _item.siteType = _cursor.getInt(_cursorIndexOfSiteType);
        _item.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
        _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
        _item.isDupPerformDone = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
        _item.isDuplicate = _tmp_3 != 0;
        // customFields text is read into a temporary first so that a NULL column reaches
        // fromString as null instead of being read with getString.
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfField)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfField);
        }
        // fromString turns the stored text back into the customFields list, the inverse of the
        // fromList call used when writing.
        _item.customFields = CustomFieldsSerializer.fromString(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp_5 != 0;
        _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        // Rows are added in the order SQLite returns them; this query has no ORDER BY, so that
        // order is not fixed.
        _result.add(_item);
      }
      // Returned only after every row has been mapped; the cursor and query are released in the
      // finally block either way.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Client> getAll() {
    // No WHERE clause, so the result size equals what getAllClientCount reports at the same
    // moment.
    final String _sql = "SELECT * FROM client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is resolved by name, so the mapping does not depend on the order of
      // columns in the table.
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
      final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
      final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
      final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
      final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      // Capacity is the cursor's row count; with no rows the loop never runs and an empty list is
      // returned.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        // Same null-aware mapping as in getAllSites; any change to how a field is decoded has to
        // be repeated in every read method here.
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _item.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          _item.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProprietorName)) {
          _item.proprietorName = null;
        } else {
          _item.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        // radius comes back as a float, matching how it was written.
        _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
        // Same non-zero-means-true decoding used for every boolean column.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp_1 != 0;
        _item.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
        _item.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
        _item.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _item.cat = null;
        } else {
          _item.cat = _cursor.getInt(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
          _item.internalClientID = null;
        } else {
          _item.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.city = null;
        } else {
          _item.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _item.pincode = null;
        } else {
          _item.pincode = _cursor.getString(_cursorIndexOfPincode);
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _item.polyline = null;
        } else {
          _item.polyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        _item.siteType = _cursor.getInt(_cursorIndexOfSiteType);
        _item.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
        _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
        _item.isDupPerformDone = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
        _item.isDuplicate = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfField)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfField);
        }
        // Same CustomFieldsSerializer.fromString conversion as in the other read methods, with
        // NULL passed through as null.
        _item.customFields = CustomFieldsSerializer.fromString(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp_5 != 0;
        _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        _result.add(_item);
      }
      // The cursor is closed and the pooled query released in the finally block below after this
      // return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllUnsyncedClientCount() {
    // Only the exact value 0 counts as unsynced, so a row holding any other number is excluded
    // here even though it would decode to synced == true.
    final String _sql = "SELECT count(*) FROM client WHERE synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // As in getAllClientCount, count(*) returns one row, and 0 is only a guard for an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Client> getAllUnsyncedClients() {
    // Three unsynced rows give a list of three Clients; after markClientSynced on one of them, the
    // next call returns two.
    final String _sql = "SELECT * FROM client where synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once by name before reading rows; a missing column throws before
      // any row is read.
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
      final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
      final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
      final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
      final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      // Sized from the row count, so a fully synced table yields an empty list rather than null.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        // Same null-aware field mapping as the other list queries.
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _item.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          _item.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null;
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProprietorName)) {
          _item.proprietorName = null;
        } else {
          _item.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp_1 != 0;
        _item.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
        _item.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
        _item.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _item.cat = null;
        } else {
          _item.cat = _cursor.getInt(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
          _item.internalClientID = null;
        } else {
          _item.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item.city = null;
        } else {
          _item.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _item.pincode = null;
        } else {
          _item.pincode = _cursor.getString(_cursorIndexOfPincode);
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _item.polyline = null;
        } else {
          _item.polyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        _item.siteType = _cursor.getInt(_cursorIndexOfSiteType);
        _item.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
        _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
        _item.isDupPerformDone = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
        _item.isDuplicate = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfField)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfField);
        }
        _item.customFields = CustomFieldsSerializer.fromString(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        // synced decodes to false for every returned row, since the WHERE clause selects only
        // stored zeros.
        _item.synced = _tmp_5 != 0;
        _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        _result.add(_item);
      }
      // The cursor and query object are released in finally after this return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Client getClient(final String clientID) {
    final String _sql = "SELECT * FROM client where clientID = ?";
    // The 1 tells the pooled query it holds one bind argument, which is filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL; clientID = NULL never matches in SQL, so the method then returns
    // null.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the query runs; the cursor holds whichever rows match.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
      final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
      final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
      final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
      final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final Client _result;
      // Only the first matching row is read; if several rows shared a clientID, the rest would be
      // ignored.
      if (_cursor.moveToFirst()) {
        // A new Client is built only when a row exists, and its fields are filled the same way as
        // in the list queries.
        _result = new Client();
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _result.clientID = null;
        } else {
          _result.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _result.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProprietorName)) {
          _result.proprietorName = null;
        } else {
          _result.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _result.photoPath = null;
        } else {
          _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        // radius comes back as a float, matching how the adapters write it.
        _result.radius = _cursor.getFloat(_cursorIndexOfRadius);
        _result.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _result.dirty = _tmp_1 != 0;
        _result.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
        _result.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
        _result.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _result.cat = null;
        } else {
          _result.cat = _cursor.getInt(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
          _result.internalClientID = null;
        } else {
          _result.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _result.city = null;
        } else {
          _result.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _result.pincode = null;
        } else {
          _result.pincode = _cursor.getString(_cursorIndexOfPincode);
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _result.polyline = null;
        } else {
          _result.polyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        _result.siteType = _cursor.getInt(_cursorIndexOfSiteType);
        _result.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
        _result.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
        _result.isDupPerformDone = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
        _result.isDuplicate = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfField)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfField);
        }
        // customFields is rebuilt from its stored text, with a NULL column passed to fromString as
        // null.
        _result.customFields = CustomFieldsSerializer.fromString(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp_5 != 0;
        _result.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
      } else {
        // No matching row gives null, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Client getClientByInternalClientID(final String clientID) {
    final String _sql = "SELECT * FROM client where internalClientID = ?";
    // One bind argument, the internalClientID value, filled at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the method returns null.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
      final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
      final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
      final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
      final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
      final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
      final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
      final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final Client _result;
      // Only the first row with this internalClientID is mapped; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Client();
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _result.clientID = null;
        } else {
          _result.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _result.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null;
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProprietorName)) {
          _result.proprietorName = null;
        } else {
          _result.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _result.photoPath = null;
        } else {
          _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        _result.radius = _cursor.getFloat(_cursorIndexOfRadius);
        _result.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _result.dirty = _tmp_1 != 0;
        _result.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
        _result.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
        _result.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfCat)) {
          _result.cat = null;
        } else {
          _result.cat = _cursor.getInt(_cursorIndexOfCat);
        }
        if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
          _result.internalClientID = null;
        } else {
          _result.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _result.city = null;
        } else {
          _result.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfPincode)) {
          _result.pincode = null;
        } else {
          _result.pincode = _cursor.getString(_cursorIndexOfPincode);
        }
        if (_cursor.isNull(_cursorIndexOfPolyline)) {
          _result.polyline = null;
        } else {
          _result.polyline = _cursor.getString(_cursorIndexOfPolyline);
        }
        _result.siteType = _cursor.getInt(_cursorIndexOfSiteType);
        _result.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
        _result.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
        _result.isDupPerformDone = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
        _result.isDuplicate = _tmp_3 != 0;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfField)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfField);
        }
        // Same customFields conversion as in every other read.
        _result.customFields = CustomFieldsSerializer.fromString(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp_5 != 0;
        _result.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
      } else {
        // No row with this internalClientID gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Client>> getAllClientsFlow() {
    // In SQLite's ascending order, rows whose clientName is NULL come before all named rows.
    final String _sql = "SELECT * FROM client order by clientName asc";
    // The pooled query is acquired once for the life of the Flow and is reused by every re-run of
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false passed to createFlow means the query does not run inside a transaction; the table
    // array lists the tables whose changes make the Flow re-query, here only client.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"client"}, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // Runs on every emission; each run opens a new cursor from the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on every run, because each run has its own
          // cursor.
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
          final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
          final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
          final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
          final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
          final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          // Each emission is a new list of new Client objects, so edits made to one emission do
          // not reach the next.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Client _item;
            _item = new Client();
            // Field mapping is the same as in getAll, including NULL handling and boolean
            // decoding.
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _item.clientID = null;
            } else {
              _item.clientID = _cursor.getString(_cursorIndexOfClientID);
            }
            _item.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _item.clientName = null;
            } else {
              _item.clientName = _cursor.getString(_cursorIndexOfClientName);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.address = null;
            } else {
              _item.address = _cursor.getString(_cursorIndexOfAddress);
            }
            if (_cursor.isNull(_cursorIndexOfProprietorName)) {
              _item.proprietorName = null;
            } else {
              _item.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _item.photoPath = null;
            } else {
              _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
            _item.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp_1 != 0;
            _item.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
            _item.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
            _item.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfCat)) {
              _item.cat = null;
            } else {
              _item.cat = _cursor.getInt(_cursorIndexOfCat);
            }
            if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
              _item.internalClientID = null;
            } else {
              _item.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.city = null;
            } else {
              _item.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _item.pincode = null;
            } else {
              _item.pincode = _cursor.getString(_cursorIndexOfPincode);
            }
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _item.polyline = null;
            } else {
              _item.polyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            _item.siteType = _cursor.getInt(_cursorIndexOfSiteType);
            _item.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
            _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
            _item.isDupPerformDone = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
            _item.isDuplicate = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfField)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfField);
            }
            // customFields is rebuilt on each emission from the stored text.
            _item.customFields = CustomFieldsSerializer.fromString(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp_5 != 0;
            _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
            _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            _result.add(_item);
          }
          // The list is returned for emission; the cursor closes in finally, but the query object
          // stays alive for the next run.
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the query at this point would leave nothing
          // for the next re-run.
          _cursor.close();
        }
      }

      // The query is released only when the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Client>> getAllLD() {
    final String _sql = "SELECT * FROM client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the computation does not run in a transaction; the client table is
    // the only table observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"client"}, false, new Callable<List<Client>>() {
      @Override
      public List<Client> call() throws Exception {
        // Each recomputation opens a new cursor over the same query object, which is acquired once
        // when this method is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfCompanyID = CursorUtil.getColumnIndexOrThrow(_cursor, "companyID");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfProprietorName = CursorUtil.getColumnIndexOrThrow(_cursor, "proprietorName");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfVisibleToProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleToProfileID");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfCanOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverride");
          final int _cursorIndexOfOrigLat = CursorUtil.getColumnIndexOrThrow(_cursor, "origLat");
          final int _cursorIndexOfOrigLon = CursorUtil.getColumnIndexOrThrow(_cursor, "origLon");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
          final int _cursorIndexOfInternalClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "internalClientID");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfPolyline = CursorUtil.getColumnIndexOrThrow(_cursor, "polyline");
          final int _cursorIndexOfSiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "siteType");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeID");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
          final int _cursorIndexOfIsDupPerformDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDupPerformDone");
          final int _cursorIndexOfIsDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          // Each recomputation builds a fresh list; an empty table gives an empty list rather than
          // null.
          final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Client _item;
            _item = new Client();
            // Same null-aware mapping as the other list reads.
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _item.clientID = null;
            } else {
              _item.clientID = _cursor.getString(_cursorIndexOfClientID);
            }
            _item.companyID = _cursor.getInt(_cursorIndexOfCompanyID);
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _item.clientName = null;
            } else {
              _item.clientName = _cursor.getString(_cursorIndexOfClientName);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.employeeID = _cursor.getInt(_cursorIndexOfEmployeeID);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.phoneNumber = null;
            } else {
              _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _item.address = null;
            } else {
              _item.address = _cursor.getString(_cursorIndexOfAddress);
            }
            if (_cursor.isNull(_cursorIndexOfProprietorName)) {
              _item.proprietorName = null;
            } else {
              _item.proprietorName = _cursor.getString(_cursorIndexOfProprietorName);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _item.photoPath = null;
            } else {
              _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item.radius = _cursor.getFloat(_cursorIndexOfRadius);
            _item.visibleToProfileID = _cursor.getInt(_cursorIndexOfVisibleToProfileID);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp_1 != 0;
            _item.canOverride = _cursor.getInt(_cursorIndexOfCanOverride);
            _item.origLat = _cursor.getDouble(_cursorIndexOfOrigLat);
            _item.origLon = _cursor.getDouble(_cursorIndexOfOrigLon);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfCat)) {
              _item.cat = null;
            } else {
              _item.cat = _cursor.getInt(_cursorIndexOfCat);
            }
            if (_cursor.isNull(_cursorIndexOfInternalClientID)) {
              _item.internalClientID = null;
            } else {
              _item.internalClientID = _cursor.getString(_cursorIndexOfInternalClientID);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.city = null;
            } else {
              _item.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _item.pincode = null;
            } else {
              _item.pincode = _cursor.getString(_cursorIndexOfPincode);
            }
            if (_cursor.isNull(_cursorIndexOfPolyline)) {
              _item.polyline = null;
            } else {
              _item.polyline = _cursor.getString(_cursorIndexOfPolyline);
            }
            _item.siteType = _cursor.getInt(_cursorIndexOfSiteType);
            _item.jobTypeID = _cursor.getInt(_cursorIndexOfJobType);
            _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDupPerformDone);
            _item.isDupPerformDone = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDuplicate);
            _item.isDuplicate = _tmp_3 != 0;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfField)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfField);
            }
            // The stored customFields text is turned back into a list on every recomputation.
            _item.customFields = CustomFieldsSerializer.fromString(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp_5 != 0;
            _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
            _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            _result.add(_item);
          }
          // The cursor is closed in finally after the list is handed back.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object must outlive every recomputation, so its release waits until this
        // callable is finalized rather than running after a single call.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getAllUnsyncedClientLiveCount() {
    // Same WHERE synced=0 filter as getAllUnsyncedClientCount, so both report the same number at
    // the same moment.
    final String _sql = "SELECT count(*) FROM client WHERE synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the client table and runs the count outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"client"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Unlike the blocking count methods, this one yields null rather than 0 when the cursor
          // has no row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The value is boxed into an Integer, so a NULL result becomes a null Integer instead
            // of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Null here is only reached if the cursor is empty; observers receive it as the
            // LiveData value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes on each computation; the query object is released only in finalize
          // below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other observable reads, releasing earlier would break later recomputations
        // that reuse this query.
        _statement.release();
      }
    });
  }

  // Runs the base class upsert inside a single transaction.
  @Override
  public void upsert(Client client) {
    // Unlike the other writes, this method does not check for a suspending transaction before
    // beginning its own.
    __db.beginTransaction();
    try {
      // Whatever reads and writes the base class performs here share this one transaction; if it
      // throws, setTransactionSuccessful is skipped.
      super.upsert(client);
      __db.setTransactionSuccessful();
    } finally {
      // Commits the base class's work only if the previous line completed; otherwise every change
      // it made is rolled back.
      __db.endTransaction();
    }
  }
}
