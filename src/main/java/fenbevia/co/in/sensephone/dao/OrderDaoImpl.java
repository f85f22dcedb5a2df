/*
 * Stores orders and their payments, recipients and line items in SQLite through Room, and reads
 * them back either as plain model objects or as an observable LiveData list. The constructor
 * creates one reusable statement holder per write. The write methods bind their arguments, run
 * inside a transaction that commits only if setTransactionSuccessful is reached, and end the
 * transaction in a finally block. The read methods take a pooled RoomSQLiteQuery and copy each
 * cursor row, column by column, into a new model object, then close the cursor and release the
 * query in finally. Payments, recipients and items are matched to their order only through an
 * orderID column, so each table is inserted, read and deleted by its own call.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.model.OrderRecepient;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract OrderDao's queries against a single RoomDatabase. The class is final, so
 * callers use it through the OrderDao type and do not subclass it.
 */
public final class OrderDaoImpl extends OrderDao {
  /**
   * The database that every statement, query and transaction below runs against. Each adapter and
   * shared statement is bound to it in the constructor.
   */
  private final RoomDatabase __database;

  /**
   * Insert holder for Order rows. It compiles its INSERT the first time it is used and then reuses
   * that compiled statement for later inserts.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  /**
   * Insert holder for OrderPayment rows. It works the same way as the Order holder: the statement
   * is compiled once and rebound for each element.
   */
  private final EntityInsertionAdapter<OrderPayment> __insertionAdapterOfOrderPayment;

  /**
   * Insert holder for OrderRecepient rows. The three columns are all strings, and each may be
   * stored as NULL.
   */
  private final EntityInsertionAdapter<OrderRecepient> __insertionAdapterOfOrderRecepient;

  /**
   * Insert holder for OrderItem rows. It is reused for every element of the list passed to
   * insertOrderItems.
   */
  private final EntityInsertionAdapter<OrderItem> __insertionAdapterOfOrderItem;

  /**
   * Update holder for Order. It rewrites every column of the row whose orderID equals the given
   * order's orderID.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  /**
   * Each SharedSQLiteStatement holds one compiled statement with a single parameter. acquire hands
   * it out and release returns it. If it is already in use when acquire is called, acquire creates
   * a separate statement for that caller.
   */
  private final SharedSQLiteStatement __deleteOrder;

  private final SharedSQLiteStatement __markOrderSynced;

  private final SharedSQLiteStatement __markOrderUnSynced;

  private final SharedSQLiteStatement __deleteOrderPayment;

  private final SharedSQLiteStatement __deleteOrderRecipient;

  private final SharedSQLiteStatement __deleteOrderItems;

  /**
   * Only builds the statement holders. No SQL is compiled or run here, so a schema mismatch
   * surfaces on the first call that uses a statement, not at construction.
   */
  public OrderDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes the statement fail with an exception when a row breaks a
        // primary-key or unique constraint; it never replaces an existing row. The 15 placeholders
        // map by position to the 15 listed columns. Adding a column therefore means changing this
        // list, the placeholder count, the bind indices below and every reader that maps Order
        // rows.
        return "INSERT OR ABORT INTO `Order` (`orderID`,`taskID`,`clientID`,`timestamp`,`lat`,`lon`,`processingDate`,`value`,`taxValue`,`paymentCollected`,`date`,`otpVerified`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // A null string is bound as SQL NULL explicitly because Android's bindString rejects a
        // null value. The same null check is repeated for every nullable string column in the bind
        // methods below.
        if (value.orderID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderID);
        }
        if (value.taskID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.taskID);
        }
        if (value.clientID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientID);
        }
        // Primitive fields are bound directly, so the adapters never write NULL into these
        // columns. lat and lon are bound as doubles.
        stmt.bindLong(4, value.timestamp);
        stmt.bindDouble(5, value.lat);
        stmt.bindDouble(6, value.lon);
        if (value.processingDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.processingDate);
        }
        stmt.bindDouble(8, value.value);
        stmt.bindDouble(9, value.taxValue);
        stmt.bindDouble(10, value.paymentCollected);
        if (value.date == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.date);
        }
        stmt.bindLong(12, value.otpVerified);
        // SQLite has no boolean type, so synced is stored as an integer: true becomes 1 and false
        // becomes 0. The synced=0 and synced=1 statements further down depend on exactly these two
        // values.
        final int _tmp = value.synced ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.createdTS);
        stmt.bindLong(15, value.lastModifiedTs);
      }
    };
    this.__insertionAdapterOfOrderPayment = new EntityInsertionAdapter<OrderPayment>(__db) {
      @Override
      public String createQuery() {
        // Four columns and four placeholders. amount is written as a double and paymentType as an
        // integer.
        return "INSERT OR ABORT INTO `OrderPayment` (`orderPaymentID`,`orderID`,`amount`,`paymentType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderPayment value) {
        if (value.orderPaymentID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderPaymentID);
        }
        if (value.orderID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.orderID);
        }
        stmt.bindDouble(3, value.amount);
        stmt.bindLong(4, value.paymentType);
      }
    };
    this.__insertionAdapterOfOrderRecepient = new EntityInsertionAdapter<OrderRecepient>(__db) {
      @Override
      public String createQuery() {
        // The recipient row has three string columns, bound at positions 1 to 3 in the order of
        // the column list.
        return "INSERT OR ABORT INTO `OrderRecepient` (`id`,`orderID`,`email`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderRecepient value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.orderID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.orderID);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
      }
    };
    this.__insertionAdapterOfOrderItem = new EntityInsertionAdapter<OrderItem>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders. The bind method below must fill indices 1 to 12
        // in exactly this column order.
        return "INSERT OR ABORT INTO `OrderItem` (`id`,`orderID`,`skuID`,`productDescription`,`quantity`,`price`,`discount`,`amount`,`totalTaxAmount`,`listPrice`,`discountPercentage`,`discountAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.orderID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.orderID);
        }
        if (value.skuID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.skuID);
        }
        if (value.productDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productDescription);
        }
        // Every numeric line-item field, quantity included, is bound as a double. None of these
        // columns is ever written as NULL.
        stmt.bindDouble(5, value.quantity);
        stmt.bindDouble(6, value.price);
        stmt.bindDouble(7, value.discount);
        stmt.bindDouble(8, value.amount);
        stmt.bindDouble(9, value.totalTaxAmount);
        stmt.bindDouble(10, value.listPrice);
        stmt.bindDouble(11, value.discountPercentage);
        stmt.bindDouble(12, value.discountAmount);
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // SET lists all 15 columns, orderID included, and the WHERE clause matches on orderID. The
        // statement therefore has 16 placeholders: 15 for SET and a 16th for WHERE.
        return "UPDATE OR ABORT `Order` SET `orderID` = ?,`taskID` = ?,`clientID` = ?,`timestamp` = ?,`lat` = ?,`lon` = ?,`processingDate` = ?,`value` = ?,`taxValue` = ?,`paymentCollected` = ?,`date` = ?,`otpVerified` = ?,`synced` = ?,`createdTS` = ?,`lastModifiedTs` = ? WHERE `orderID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        if (value.orderID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderID);
        }
        if (value.taskID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.taskID);
        }
        if (value.clientID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientID);
        }
        stmt.bindLong(4, value.timestamp);
        stmt.bindDouble(5, value.lat);
        stmt.bindDouble(6, value.lon);
        if (value.processingDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.processingDate);
        }
        stmt.bindDouble(8, value.value);
        stmt.bindDouble(9, value.taxValue);
        stmt.bindDouble(10, value.paymentCollected);
        if (value.date == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.date);
        }
        stmt.bindLong(12, value.otpVerified);
        final int _tmp = value.synced ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.createdTS);
        stmt.bindLong(15, value.lastModifiedTs);
        // Index 16 repeats orderID for the WHERE clause. Because SET writes that same orderID
        // back, this update cannot rename an order. If the orderID matches no row, nothing changes
        // and no error is raised. A null orderID matches no row, since NULL = NULL is not true in
        // SQL.
        if (value.orderID == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.orderID);
        }
      }
    };
    this.__deleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `order` needs backquotes because ORDER is an SQL keyword. SQLite table names are
        // case-insensitive, so this lowercase form names the same table as `Order` in the
        // adapters.
        String _query = "DELETE FROM `order` where orderID = ?";
        return _query;
      }
    };
    this.__markOrderSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the synced flag. lastModifiedTs and every other column keep their current
        // values.
        String _query = "UPDATE `Order` set synced=1 where orderID = ?";
        return _query;
      }
    };
    this.__markOrderUnSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting the flag back to 0 makes the order match getAllUnsyncedOrders again.
        String _query = "UPDATE `Order` set synced=0 where orderID = ?";
        return _query;
      }
    };
    this.__deleteOrderPayment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every payment row carrying this orderID, not just one payment.
        String _query = "DELETE from OrderPayment where orderID = ?";
        return _query;
      }
    };
    this.__deleteOrderRecipient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all recipient rows of the order in one statement.
        String _query = "DELETE from OrderRecepient where orderID = ?";
        return _query;
      }
    };
    this.__deleteOrderItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase orderitem names the same table that the OrderItem insert adapter writes to,
        // because SQLite ignores case in table names.
        String _query = "DELETE from orderitem where orderID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list. Adding to it throws UnsupportedOperationException.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrder(final Order order) {
    // Room's guard against blocking access: it throws IllegalStateException if called from a
    // coroutine context inherited from a suspending transaction while this thread is outside that
    // transaction.
    this.__database.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. setTransactionSuccessful is reached only if
    // insert returns normally. endTransaction in finally then commits, or rolls back when an
    // exception such as a constraint ABORT skipped that call.
    this.__database.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  @Override
  public void insertOrderPayments(final List<OrderPayment> orderPayment) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.beginTransaction();
    try {
      // Inserts the list one element at a time with the same compiled statement. If the third of
      // five payments aborts, the exception skips setTransactionSuccessful and the first two are
      // rolled back as well. An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfOrderPayment.insert(orderPayment);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  @Override
  public void insertOrderRecipients(final List<OrderRecepient> orderRecepient) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.beginTransaction();
    try {
      // The recipient list is inserted as one unit, with the same all-or-nothing rollback as
      // payments.
      __insertionAdapterOfOrderRecepient.insert(orderRecepient);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  @Override
  public void insertOrderItems(final List<OrderItem> orderItem) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.beginTransaction();
    try {
      // The item list is inserted as one unit. A conflict on any item undoes every item inserted
      // earlier in this call.
      __insertionAdapterOfOrderItem.insert(orderItem);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  @Override
  public void updateOrder(final Order order) {
    this.__database.assertNotSuspendingTransaction();
    this.__database.beginTransaction();
    try {
      // handle binds the order and runs the UPDATE. The affected-row count it returns is discarded
      // here, so the caller is not told when no row matched.
      __updateAdapterOfOrder.handle(order);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }

  @Override
  public void deleteOrder(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    // Every acquire must be paired with release, which is why release sits in the finally block.
    // The argument is bound before the transaction starts; binding does not touch the database.
    final SupportSQLiteStatement _stmt = __deleteOrder.acquire();
    int _argIndex = 1;
    // A null orderID is bound as NULL. Because orderID = NULL is never true in SQL, the delete
    // then removes nothing.
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // The row count from executeUpdateDelete is dropped, so deleting an unknown orderID succeeds
      // silently.
      _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
      // Release follows endTransaction, so the statement goes back to its holder only once it is
      // no longer in use, whether the delete committed or threw.
      __deleteOrder.release(_stmt);
    }
  }

  @Override
  public void markOrderSynced(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markOrderSynced.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // Sets synced to 1 for the matching row. Once the transaction commits, getAllUnsyncedOrders
      // no longer returns that order.
      _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
      __markOrderSynced.release(_stmt);
    }
  }

  @Override
  public void markOrderUnSynced(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markOrderUnSynced.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // Sets synced back to 0. As with marking synced, an orderID that matches nothing changes no
      // row and raises no error.
      _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
      __markOrderUnSynced.release(_stmt);
    }
  }

  @Override
  public int deleteOrderPayments(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteOrderPayment.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that number is passed to the
      // caller. An order with three payments gives 3; an unknown or null orderID gives 0.
      final int _result = _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
      // Returning inside try still runs finally. The transaction therefore ends, committing
      // because success was already set, and the statement is released before the caller receives
      // the count.
      return _result;
    } finally {
      this.__database.endTransaction();
      __deleteOrderPayment.release(_stmt);
    }
  }

  @Override
  public int deleteOrderRecipients(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteOrderRecipient.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // Returns how many recipient rows were deleted. It is 0 when the orderID has no recipients
      // or is null.
      final int _result = _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
      return _result;
    } finally {
      this.__database.endTransaction();
      __deleteOrderRecipient.release(_stmt);
    }
  }

  @Override
  public int deleteOrderItems(final String orderID) {
    this.__database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteOrderItems.acquire();
    int _argIndex = 1;
    if (orderID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderID);
    }
    this.__database.beginTransaction();
    try {
      // Returns how many item rows were deleted. For example, an order with two line items gives
      // 2.
      final int _result = _stmt.executeUpdateDelete();
      this.__database.setTransactionSuccessful();
      return _result;
    } finally {
      this.__database.endTransaction();
      __deleteOrderItems.release(_stmt);
    }
  }

  @Override
  public List<Order> getAll() {
    // There is no ORDER BY, so SQLite may return rows in any order, and callers must not rely on
    // insertion order.
    final String _sql = "SELECT * FROM `order`";
    // RoomSQLiteQuery objects are pooled. The second argument is the number of bind arguments,
    // zero here. release in finally returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. Rows are read from the live cursor, which is why it must be closed in finally.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a column is missing, so a table lacking any of these 15
      // columns fails before any row is mapped.
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfProcessingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "processingDate");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
      final int _cursorIndexOfPaymentCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCollected");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        // Each string column is checked with isNull first, so a NULL in the row becomes a null
        // field on the Order.
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _item.orderID = null;
        } else {
          _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _item.taskID = null;
        } else {
          _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        // Numeric columns are read without a NULL check. The insert and update adapters always
        // write numbers into them.
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.lat = _cursor.getFloat(_cursorIndexOfLat);
        _item.lon = _cursor.getFloat(_cursorIndexOfLon);
        if (_cursor.isNull(_cursorIndexOfProcessingDate)) {
          _item.processingDate = null;
        } else {
          _item.processingDate = _cursor.getString(_cursorIndexOfProcessingDate);
        }
        _item.value = _cursor.getDouble(_cursorIndexOfValue);
        _item.taxValue = _cursor.getDouble(_cursorIndexOfTaxValue);
        _item.paymentCollected = _cursor.getFloat(_cursorIndexOfPaymentCollected);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any nonzero integer maps to true. The 1 written by markOrderSynced or by the adapters
        // reads back as synced, and 0 reads back as unsynced.
        _item.synced = _tmp != 0;
        _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Order getOrder(final String orderID) {
    final String _sql = "SELECT * FROM `Order` where orderID = ?";
    // One bind argument, for the orderID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderID binds NULL. That matches no row, so the method returns null in that case.
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfProcessingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "processingDate");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
      final int _cursorIndexOfPaymentCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCollected");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final Order _result;
      // Only the first matching row is mapped, and any further rows with the same orderID are
      // ignored. With no match the result is null, so callers must check it before use.
      if (_cursor.moveToFirst()) {
        _result = new Order();
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _result.orderID = null;
        } else {
          _result.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _result.taskID = null;
        } else {
          _result.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _result.clientID = null;
        } else {
          _result.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.lat = _cursor.getFloat(_cursorIndexOfLat);
        _result.lon = _cursor.getFloat(_cursorIndexOfLon);
        if (_cursor.isNull(_cursorIndexOfProcessingDate)) {
          _result.processingDate = null;
        } else {
          _result.processingDate = _cursor.getString(_cursorIndexOfProcessingDate);
        }
        _result.value = _cursor.getDouble(_cursorIndexOfValue);
        _result.taxValue = _cursor.getDouble(_cursorIndexOfTaxValue);
        _result.paymentCollected = _cursor.getFloat(_cursorIndexOfPaymentCollected);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        _result.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
        _result.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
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
  public List<OrderRecepient> getOrderRecipient(final String orderID) {
    // Returns every recipient row for the order. An unknown or null orderID gives an empty list
    // rather than null.
    final String _sql = "SELECT * FROM OrderRecepient where orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final List<OrderRecepient> _result = new ArrayList<OrderRecepient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderRecepient _item;
        _item = new OrderRecepient();
        // Each of the three string columns keeps NULL as a null field on the recipient.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _item.orderID = null;
        } else {
          _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderPayment> getOrderPayment(final String orderID) {
    // Returns all payments for the order. An unknown or null orderID gives an empty list.
    final String _sql = "SELECT * FROM OrderPayment where orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderPaymentID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPaymentID");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final List<OrderPayment> _result = new ArrayList<OrderPayment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderPayment _item;
        _item = new OrderPayment();
        if (_cursor.isNull(_cursorIndexOfOrderPaymentID)) {
          _item.orderPaymentID = null;
        } else {
          _item.orderPaymentID = _cursor.getString(_cursorIndexOfOrderPaymentID);
        }
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _item.orderID = null;
        } else {
          _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        // paymentType comes back as the same integer value that the insert adapter bound with
        // bindLong.
        _item.paymentType = _cursor.getInt(_cursorIndexOfPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OrderItem> getOrderItem(final String orderID) {
    // Lowercase orderitem is the table insertOrderItems writes to. An unknown or null orderID
    // gives an empty list.
    final String _sql = "SELECT * FROM orderitem where orderID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderID);
    }
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfSkuID = CursorUtil.getColumnIndexOrThrow(_cursor, "skuID");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTotalTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTaxAmount");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listPrice");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final List<OrderItem> _result = new ArrayList<OrderItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OrderItem _item;
        _item = new OrderItem();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _item.orderID = null;
        } else {
          _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        if (_cursor.isNull(_cursorIndexOfSkuID)) {
          _item.skuID = null;
        } else {
          _item.skuID = _cursor.getString(_cursorIndexOfSkuID);
        }
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _item.productDescription = null;
        } else {
          _item.productDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        // All eight numeric fields are read as doubles, the same type the insert adapter bound
        // them with.
        _item.quantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.discount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.totalTaxAmount = _cursor.getDouble(_cursorIndexOfTotalTaxAmount);
        _item.listPrice = _cursor.getDouble(_cursorIndexOfListPrice);
        _item.discountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.discountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Order>> getOrderForDateRangeLD(final long fromDate, final long toDate) {
    // Both bounds are inclusive. With fromDate 100 and toDate 200, rows with createdTS 100, 150
    // and 200 are returned and 201 is not. If fromDate is greater than toDate, no row can match.
    final String _sql = "SELECT * FROM `order` where createdTS >= ? and createdTS <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The two bounds are bound once, here. Every later re-run of the query below uses these same
    // values, so a different range needs a new call.
    _statement.bindLong(_argIndex, fromDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, toDate);
    // Returns at once without touching the database. The Callable runs when the LiveData is
    // observed, and runs again whenever Room's invalidation tracker reports a write to the order
    // table, for example after insertOrder, updateOrder, markOrderSynced or deleteOrder commit.
    // false means the query is not wrapped in a transaction.
    return __database.getInvalidationTracker().createLiveData(new String[]{"order"}, false, new Callable<List<Order>>() {
      @Override
      public List<Order> call() {
        // There is no assertNotSuspendingTransaction call here. This code runs later on Room's
        // query executor, not on the thread that called getOrderForDateRangeLD.
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfProcessingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "processingDate");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
          final int _cursorIndexOfPaymentCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCollected");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          // Each run builds a fresh list, so observers receive a new List object after every
          // change rather than a mutated old one.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Order _item;
            _item = new Order();
            if (_cursor.isNull(_cursorIndexOfOrderID)) {
              _item.orderID = null;
            } else {
              _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
            }
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _item.taskID = null;
            } else {
              _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _item.clientID = null;
            } else {
              _item.clientID = _cursor.getString(_cursorIndexOfClientID);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.lat = _cursor.getFloat(_cursorIndexOfLat);
            _item.lon = _cursor.getFloat(_cursorIndexOfLon);
            if (_cursor.isNull(_cursorIndexOfProcessingDate)) {
              _item.processingDate = null;
            } else {
              _item.processingDate = _cursor.getString(_cursorIndexOfProcessingDate);
            }
            _item.value = _cursor.getDouble(_cursorIndexOfValue);
            _item.taxValue = _cursor.getDouble(_cursorIndexOfTaxValue);
            _item.paymentCollected = _cursor.getFloat(_cursorIndexOfPaymentCollected);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp != 0;
            _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
            _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run opens and closes its own cursor, so the bound query is the only thing kept
          // between runs.
          _cursor.close();
        }
      }

      // The query is shared by every re-run of this callable, so it is released only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Order> getAllUnsyncedOrders() {
    // Selects rows whose synced column is exactly 0. These are orders inserted with synced false,
    // or orders set back to 0 by markOrderUnSynced.
    final String _sql = "SELECT * FROM `order` where synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfOrderID = CursorUtil.getColumnIndexOrThrow(_cursor, "orderID");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndexOrThrow(_cursor, "taskID");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfProcessingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "processingDate");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "taxValue");
      final int _cursorIndexOfPaymentCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentCollected");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "otpVerified");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfCreatedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTS");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Order _item;
        _item = new Order();
        if (_cursor.isNull(_cursorIndexOfOrderID)) {
          _item.orderID = null;
        } else {
          _item.orderID = _cursor.getString(_cursorIndexOfOrderID);
        }
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _item.taskID = null;
        } else {
          _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _item.clientID = null;
        } else {
          _item.clientID = _cursor.getString(_cursorIndexOfClientID);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.lat = _cursor.getFloat(_cursorIndexOfLat);
        _item.lon = _cursor.getFloat(_cursorIndexOfLon);
        if (_cursor.isNull(_cursorIndexOfProcessingDate)) {
          _item.processingDate = null;
        } else {
          _item.processingDate = _cursor.getString(_cursorIndexOfProcessingDate);
        }
        _item.value = _cursor.getDouble(_cursorIndexOfValue);
        _item.taxValue = _cursor.getDouble(_cursorIndexOfTaxValue);
        _item.paymentCollected = _cursor.getFloat(_cursorIndexOfPaymentCollected);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.otpVerified = _cursor.getInt(_cursorIndexOfOtpVerified);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Every order in this result reads back with synced false, because the WHERE clause keeps
        // only rows with the value 0.
        _item.synced = _tmp != 0;
        _item.createdTS = _cursor.getLong(_cursorIndexOfCreatedTS);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the inherited upsert inside a single transaction.
  @Override
  public void upsert(final Order order) {
    // Android nests transactions. Any DAO method reached from the inherited upsert that opens its
    // own transaction joins this one, so its writes commit or roll back together with the rest.
    this.__database.beginTransaction();
    try {
      // If super.upsert throws, setTransactionSuccessful is skipped, and endTransaction rolls back
      // every write made during the call.
      super.upsert(order);
      this.__database.setTransactionSuccessful();
    } finally {
      this.__database.endTransaction();
    }
  }
}
