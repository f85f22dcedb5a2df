/*
 * Maps SKU objects to and from the SKU table through Room, as the concrete side of SkuDao. Inserts
 * use INSERT OR ABORT, so a constraint conflict throws instead of replacing a row. Updates find
 * their row by the object's own skuID. upsertSku wraps the superclass's lookup-then-write in one
 * transaction, so the existence check and the chosen write commit together. Two reusable delete
 * statements cover a single SKU and the whole table, and three reads return one SKU, the active
 * ones, or only the IDs. Each write opens its own transaction, and every statement or pooled query
 * acquired here is released in a finally block.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import fenbevia.co.in.sensephone.model.SKU;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SkuDaoImpl extends SkuDao {
  /**
   * Database shared by the adapters, the shared statements and every transaction in this class.
   */
  private final RoomDatabase __database;

  /**
   * Compiles the INSERT OR ABORT once and binds all fifteen SKU fields in column order. A
   * constraint conflict aborts the statement and throws, so the enclosing transaction never
   * reaches setTransactionSuccessful and rolls back.
   */
  private final EntityInsertionAdapter<SKU> __insertionAdapterOfSKU;

  /**
   * Update adapter whose WHERE clause matches on skuID. Because the SET list also writes skuID
   * from the same object, the key is rewritten to the value it already holds.
   */
  private final EntityDeletionOrUpdateAdapter<SKU> __updateAdapterOfSKU;

  /**
   * Reusable statement that deletes every row in the table; each use is bracketed by acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDangerous;

  /**
   * Reusable delete for one skuID, with its single placeholder rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSKU;

  public SkuDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfSKU = new EntityInsertionAdapter<SKU>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SKU` (`skuID`,`active`,`category`,`description`,`listPrice`,`productName`,`internalSku`,`gst`,`discount`,`skuImage1`,`skuImage2`,`skuImage3`,`showGstRate`,`showDiscAmt`,`discountV2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SKU value) {
        // Placeholders are 1-based and follow createQuery's column list. String fields bind NULL
        // when null, so the order here must change whenever the column list does.
        if (value.skuID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.skuID);
        }
        // active is bound with no null check, and so are listPrice, gst, discount, showGstRate and
        // showDiscAmt below.
        stmt.bindLong(2, value.active);
        if (value.category == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        stmt.bindDouble(5, value.listPrice);
        if (value.productName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productName);
        }
        if (value.internalSku == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.internalSku);
        }
        stmt.bindDouble(8, value.gst);
        stmt.bindDouble(9, value.discount);
        if (value.skuImage1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.skuImage1);
        }
        if (value.skuImage2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.skuImage2);
        }
        if (value.skuImage3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.skuImage3);
        }
        stmt.bindLong(13, value.showGstRate);
        stmt.bindLong(14, value.showDiscAmt);
        // discountV2 is the one number that may be null and is stored as SQL NULL; a value such as
        // 12.5 binds as a double.
        if (value.discountV2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.discountV2);
        }
      }
    };
    this.__updateAdapterOfSKU = new EntityDeletionOrUpdateAdapter<SKU>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SKU` SET `skuID` = ?,`active` = ?,`category` = ?,`description` = ?,`listPrice` = ?,`productName` = ?,`internalSku` = ?,`gst` = ?,`discount` = ?,`skuImage1` = ?,`skuImage2` = ?,`skuImage3` = ?,`showGstRate` = ?,`showDiscAmt` = ?,`discountV2` = ? WHERE `skuID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SKU value) {
        // Indexes 1 to 15 repeat the insert binding, and index 16 below feeds the WHERE clause.
        if (value.skuID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.skuID);
        }
        stmt.bindLong(2, value.active);
        if (value.category == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        stmt.bindDouble(5, value.listPrice);
        if (value.productName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.productName);
        }
        if (value.internalSku == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.internalSku);
        }
        stmt.bindDouble(8, value.gst);
        stmt.bindDouble(9, value.discount);
        if (value.skuImage1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.skuImage1);
        }
        if (value.skuImage2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.skuImage2);
        }
        if (value.skuImage3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.skuImage3);
        }
        stmt.bindLong(13, value.showGstRate);
        stmt.bindLong(14, value.showDiscAmt);
        if (value.discountV2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.discountV2);
        }
        // The WHERE clause uses the same skuID. A null skuID binds NULL, matches no row, and so
        // the update changes nothing.
        if (value.skuID == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.skuID);
        }
      }
    };
    this.__preparedStmtOfDeleteAllDangerous = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so sku here names the same table as `SKU` in
        // the adapters.
        final String _query = "DELETE FROM sku";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSKU = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sku where skuID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to a String or number without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertSKU(final SKU sku) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __database.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. When it is called from upsertSku, that transaction
    // nests inside the outer one.
    __database.beginTransaction();
    try {
      __insertionAdapterOfSKU.insert(sku);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  void updateSKU(final SKU sku) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // handle runs the update for this one object. If no row has its skuID, nothing changes and
      // no error is raised.
      __updateAdapterOfSKU.handle(sku);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteSKU(final String skuID) {
    __database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in finally returns it even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSKU.acquire();
    // A null skuID binds NULL, and skuID = NULL is never true in SQL, so that call deletes
    // nothing.
    if (skuID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, skuID);
    }
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteSKU.release(_stmt);
    }
  }

  @Override
  public void deleteAllDangerous() {
    // Removes every SKU row, active or not, in one transaction.
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDangerous.acquire();
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteAllDangerous.release(_stmt);
    }
  }

  @Override
  public SKU getSKU(final String id) {
    // Only the first matching row is read. Zero rows, or a null id, gives null, which upsertSku
    // reads as a request to insert.
    final String _sql = "SELECT * FROM sku where skuID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __database.assertNotSuspendingTransaction();
    // Runs with no cancellation signal. The cursor is closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws here instead of
      // filling the wrong field.
      final int _cursorIndexOfSkuID = CursorUtil.getColumnIndexOrThrow(_cursor, "skuID");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listPrice");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfInternalSku = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSku");
      final int _cursorIndexOfGst = CursorUtil.getColumnIndexOrThrow(_cursor, "gst");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSkuImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage1");
      final int _cursorIndexOfSkuImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage2");
      final int _cursorIndexOfSkuImage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage3");
      final int _cursorIndexOfShowGstRate = CursorUtil.getColumnIndexOrThrow(_cursor, "showGstRate");
      final int _cursorIndexOfShowDiscAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "showDiscAmt");
      final int _cursorIndexOfDiscountV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "discountV2");
      final SKU _result;
      if (_cursor.moveToFirst()) {
        _result = new SKU();
        if (_cursor.isNull(_cursorIndexOfSkuID)) {
          _result.skuID = null;
        } else {
          _result.skuID = _cursor.getString(_cursorIndexOfSkuID);
        }
        // Columns bound without a null check are read straight through getInt or getDouble, with
        // no isNull test.
        _result.active = _cursor.getInt(_cursorIndexOfActive);
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.listPrice = _cursor.getDouble(_cursorIndexOfListPrice);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.productName = null;
        } else {
          _result.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfInternalSku)) {
          _result.internalSku = null;
        } else {
          _result.internalSku = _cursor.getString(_cursorIndexOfInternalSku);
        }
        _result.gst = _cursor.getDouble(_cursorIndexOfGst);
        _result.discount = _cursor.getDouble(_cursorIndexOfDiscount);
        if (_cursor.isNull(_cursorIndexOfSkuImage1)) {
          _result.skuImage1 = null;
        } else {
          _result.skuImage1 = _cursor.getString(_cursorIndexOfSkuImage1);
        }
        if (_cursor.isNull(_cursorIndexOfSkuImage2)) {
          _result.skuImage2 = null;
        } else {
          _result.skuImage2 = _cursor.getString(_cursorIndexOfSkuImage2);
        }
        if (_cursor.isNull(_cursorIndexOfSkuImage3)) {
          _result.skuImage3 = null;
        } else {
          _result.skuImage3 = _cursor.getString(_cursorIndexOfSkuImage3);
        }
        _result.showGstRate = _cursor.getInt(_cursorIndexOfShowGstRate);
        _result.showDiscAmt = _cursor.getInt(_cursorIndexOfShowDiscAmt);
        // discountV2 keeps NULL as null rather than 0.0, so a missing value stays distinct from a
        // zero discount.
        if (_cursor.isNull(_cursorIndexOfDiscountV2)) {
          _result.discountV2 = null;
        } else {
          _result.discountV2 = _cursor.getDouble(_cursorIndexOfDiscountV2);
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
  public List<SKU> getAllActiveSkus() {
    // The filter is active = 1 exactly, so a row with active 0 or 2 is left out. With no ORDER BY,
    // the order of the list is not fixed.
    final String _sql = "SELECT * FROM sku where active = 1";
    // Zero bind arguments are needed because the filter value is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfSkuID = CursorUtil.getColumnIndexOrThrow(_cursor, "skuID");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "listPrice");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfInternalSku = CursorUtil.getColumnIndexOrThrow(_cursor, "internalSku");
      final int _cursorIndexOfGst = CursorUtil.getColumnIndexOrThrow(_cursor, "gst");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSkuImage1 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage1");
      final int _cursorIndexOfSkuImage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage2");
      final int _cursorIndexOfSkuImage3 = CursorUtil.getColumnIndexOrThrow(_cursor, "skuImage3");
      final int _cursorIndexOfShowGstRate = CursorUtil.getColumnIndexOrThrow(_cursor, "showGstRate");
      final int _cursorIndexOfShowDiscAmt = CursorUtil.getColumnIndexOrThrow(_cursor, "showDiscAmt");
      final int _cursorIndexOfDiscountV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "discountV2");
      // Presized to the row count; no active rows gives an empty list, never null.
      final List<SKU> _result = new ArrayList<SKU>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SKU _item;
        _item = new SKU();
        if (_cursor.isNull(_cursorIndexOfSkuID)) {
          _item.skuID = null;
        } else {
          _item.skuID = _cursor.getString(_cursorIndexOfSkuID);
        }
        _item.active = _cursor.getInt(_cursorIndexOfActive);
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.listPrice = _cursor.getDouble(_cursorIndexOfListPrice);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.productName = null;
        } else {
          _item.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfInternalSku)) {
          _item.internalSku = null;
        } else {
          _item.internalSku = _cursor.getString(_cursorIndexOfInternalSku);
        }
        _item.gst = _cursor.getDouble(_cursorIndexOfGst);
        _item.discount = _cursor.getDouble(_cursorIndexOfDiscount);
        if (_cursor.isNull(_cursorIndexOfSkuImage1)) {
          _item.skuImage1 = null;
        } else {
          _item.skuImage1 = _cursor.getString(_cursorIndexOfSkuImage1);
        }
        if (_cursor.isNull(_cursorIndexOfSkuImage2)) {
          _item.skuImage2 = null;
        } else {
          _item.skuImage2 = _cursor.getString(_cursorIndexOfSkuImage2);
        }
        if (_cursor.isNull(_cursorIndexOfSkuImage3)) {
          _item.skuImage3 = null;
        } else {
          _item.skuImage3 = _cursor.getString(_cursorIndexOfSkuImage3);
        }
        _item.showGstRate = _cursor.getInt(_cursorIndexOfShowGstRate);
        _item.showDiscAmt = _cursor.getInt(_cursorIndexOfShowDiscAmt);
        if (_cursor.isNull(_cursorIndexOfDiscountV2)) {
          _item.discountV2 = null;
        } else {
          _item.discountV2 = _cursor.getDouble(_cursorIndexOfDiscountV2);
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
  public List<String> getAllSkusID() {
    // Only one column is selected, so each value is read from index 0. A row with a NULL skuID
    // appears as a null entry in the list.
    final String _sql = "SELECT skuID FROM sku";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // The list has one entry per row in the table, in no fixed order, and is empty when the
      // table is empty.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
  public void upsertSku(final SKU sku) {
    // The superclass's getSKU check and the insert or update it picks run in this one transaction,
    // so they commit together. An exception from the write, such as an abort from INSERT OR ABORT
    // on a conflicting key, skips setTransactionSuccessful and rolls back the whole upsert.
    __database.beginTransaction();
    try {
      super.upsertSku(sku);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }
}
