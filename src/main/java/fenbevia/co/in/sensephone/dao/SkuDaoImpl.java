package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import r5.f0_2;
import r5.j_2;
import r5.w_2;
import r5.z_2;
import fenbevia.co.in.sensephone.model.SKU;
import t5.a_2;
import t5.b_2;

public final class SkuDaoImpl extends SkuDao {
  private final w_2 __database;

  private final r5.k_2<SKU> __insertionAdapterOfSKU;

  private final j_2<SKU> __updateAdapterOfSKU;

  private final f0_2 __preparedStmtOfDeleteAllDangerous;

  private final f0_2 __preparedStmtOfDeleteSKU;

  public SkuDaoImpl(w_2 __db) {
    this.__database = __db;
    this.__insertionAdapterOfSKU = new r5.k_2<SKU>(__db) {
      @Override
      public String e() {
        // OR ABORT makes inserting an existing skuID fail, which is why callers go through
        // upsertSku.
        return "INSERT OR ABORT INTO `SKU` (`skuID`,`active`,`category`,`description`,`listPrice`,`productName`,`internalSku`,`gst`,`discount`,`skuImage1`,`skuImage2`,`skuImage3`,`showGstRate`,`showDiscAmt`,`discountV2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final v5.k_2 stmt, final SKU value) {
        if (value.skuID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.skuID);
        }
        // active, listPrice, gst, discount and the show flags are primitives and are always bound,
        // never NULL.
        stmt.n0(2, value.active);
        if (value.category == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.category);
        }
        if (value.description == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.description);
        }
        stmt.Y(5, value.listPrice);
        if (value.productName == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.productName);
        }
        if (value.internalSku == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.internalSku);
        }
        stmt.Y(8, value.gst);
        stmt.Y(9, value.discount);
        if (value.skuImage1 == null) {
          stmt.f1(10);
        } else {
          stmt.J(10, value.skuImage1);
        }
        if (value.skuImage2 == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, value.skuImage2);
        }
        if (value.skuImage3 == null) {
          stmt.f1(12);
        } else {
          stmt.J(12, value.skuImage3);
        }
        stmt.n0(13, value.showGstRate);
        stmt.n0(14, value.showDiscAmt);
        // discountV2 is the only nullable numeric column and stays NULL when unset.
        if (value.discountV2 == null) {
          stmt.f1(15);
        } else {
          stmt.Y(15, value.discountV2);
        }
      }
    };
    this.__updateAdapterOfSKU = new j_2<SKU>(__db) {
      @Override
      public String e() {
        // The sixteenth parameter is the old key; skuID is also rewritten, to the same value taken
        // from the object.
        return "UPDATE OR ABORT `SKU` SET `skuID` = ?,`active` = ?,`category` = ?,`description` = ?,`listPrice` = ?,`productName` = ?,`internalSku` = ?,`gst` = ?,`discount` = ?,`skuImage1` = ?,`skuImage2` = ?,`skuImage3` = ?,`showGstRate` = ?,`showDiscAmt` = ?,`discountV2` = ? WHERE `skuID` = ?";
      }

      @Override
      public void i(final v5.k_2 stmt, final SKU value) {
        if (value.skuID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.skuID);
        }
        stmt.n0(2, value.active);
        if (value.category == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.category);
        }
        if (value.description == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.description);
        }
        stmt.Y(5, value.listPrice);
        if (value.productName == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.productName);
        }
        if (value.internalSku == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.internalSku);
        }
        stmt.Y(8, value.gst);
        stmt.Y(9, value.discount);
        if (value.skuImage1 == null) {
          stmt.f1(10);
        } else {
          stmt.J(10, value.skuImage1);
        }
        if (value.skuImage2 == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, value.skuImage2);
        }
        if (value.skuImage3 == null) {
          stmt.f1(12);
        } else {
          stmt.J(12, value.skuImage3);
        }
        stmt.n0(13, value.showGstRate);
        stmt.n0(14, value.showDiscAmt);
        if (value.discountV2 == null) {
          stmt.f1(15);
        } else {
          stmt.Y(15, value.discountV2);
        }
        // Binds skuID again for the WHERE clause, so the row is matched by the object's own id.
        if (value.skuID == null) {
          stmt.f1(16);
        } else {
          stmt.J(16, value.skuID);
        }
      }
    };
    this.__preparedStmtOfDeleteAllDangerous = new f0_2(__db) {
      @Override
      public String e() {
        // Clears the whole SKU table in one statement.
        final String _query = "DELETE FROM sku";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSKU = new f0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM sku where skuID = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertSKU(final SKU sku) {
    __database.d();
    __database.e();
    try {
      // Runs inside its own transaction, which nests within the one opened by upsertSku.
      __insertionAdapterOfSKU.k(sku);
      __database.C();
    } finally {
      __database.i();
    }
  }

  @Override
  void updateSKU(final SKU sku) {
    __database.d();
    __database.e();
    try {
      __updateAdapterOfSKU.j(sku);
      __database.C();
    } finally {
      __database.i();
    }
  }

  @Override
  public void deleteSKU(final String skuID) {
    __database.d();
    final v5.k_2 _stmt = __preparedStmtOfDeleteSKU.b();
    // A null skuID binds NULL, which matches no row, so the delete does nothing.
    if (skuID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, skuID);
    }
    __database.e();
    try {
      _stmt.P();
      __database.C();
    } finally {
      __database.i();
      __preparedStmtOfDeleteSKU.h(_stmt);
    }
  }

  @Override
  public void deleteAllDangerous() {
    __database.d();
    final v5.k_2 _stmt = __preparedStmtOfDeleteAllDangerous.b();
    __database.e();
    try {
      _stmt.P();
      __database.C();
    } finally {
      __database.i();
      __preparedStmtOfDeleteAllDangerous.h(_stmt);
    }
  }

  @Override
  public SKU getSKU(final String id) {
    final String _sql = "SELECT * FROM sku where skuID = ?";
    final z_2 _statement = z_2.c(_sql, 1);
    if (id == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, id);
    }
    __database.d();
    final Cursor _cursor = b_2.b(__database, _statement, false, null);
    try {
      final int _cursorIndexOfSkuID = a_2.e(_cursor, "skuID");
      final int _cursorIndexOfActive = a_2.e(_cursor, "active");
      final int _cursorIndexOfCategory = a_2.e(_cursor, "category");
      final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
      final int _cursorIndexOfListPrice = a_2.e(_cursor, "listPrice");
      final int _cursorIndexOfProductName = a_2.e(_cursor, "productName");
      final int _cursorIndexOfInternalSku = a_2.e(_cursor, "internalSku");
      final int _cursorIndexOfGst = a_2.e(_cursor, "gst");
      final int _cursorIndexOfDiscount = a_2.e(_cursor, "discount");
      final int _cursorIndexOfSkuImage1 = a_2.e(_cursor, "skuImage1");
      final int _cursorIndexOfSkuImage2 = a_2.e(_cursor, "skuImage2");
      final int _cursorIndexOfSkuImage3 = a_2.e(_cursor, "skuImage3");
      final int _cursorIndexOfShowGstRate = a_2.e(_cursor, "showGstRate");
      final int _cursorIndexOfShowDiscAmt = a_2.e(_cursor, "showDiscAmt");
      final int _cursorIndexOfDiscountV2 = a_2.e(_cursor, "discountV2");
      final SKU _result;
      if (_cursor.moveToFirst()) {
        _result = new SKU();
        if (_cursor.isNull(_cursorIndexOfSkuID)) {
          _result.skuID = null;
        } else {
          _result.skuID = _cursor.getString(_cursorIndexOfSkuID);
        }
        // Read without a null check, so a NULL in the column becomes 0.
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
        // A NULL price reads as 0.0 because the field is a primitive double.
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
      _statement.h();
    }
  }

  @Override
  public List<SKU> getAllActiveSkus() {
    // Only rows with active exactly 1; other values are left out.
    final String _sql = "SELECT * FROM sku where active = 1";
    final z_2 _statement = z_2.c(_sql, 0);
    __database.d();
    final Cursor _cursor = b_2.b(__database, _statement, false, null);
    try {
      final int _cursorIndexOfSkuID = a_2.e(_cursor, "skuID");
      final int _cursorIndexOfActive = a_2.e(_cursor, "active");
      final int _cursorIndexOfCategory = a_2.e(_cursor, "category");
      final int _cursorIndexOfDescription = a_2.e(_cursor, "description");
      final int _cursorIndexOfListPrice = a_2.e(_cursor, "listPrice");
      final int _cursorIndexOfProductName = a_2.e(_cursor, "productName");
      final int _cursorIndexOfInternalSku = a_2.e(_cursor, "internalSku");
      final int _cursorIndexOfGst = a_2.e(_cursor, "gst");
      final int _cursorIndexOfDiscount = a_2.e(_cursor, "discount");
      final int _cursorIndexOfSkuImage1 = a_2.e(_cursor, "skuImage1");
      final int _cursorIndexOfSkuImage2 = a_2.e(_cursor, "skuImage2");
      final int _cursorIndexOfSkuImage3 = a_2.e(_cursor, "skuImage3");
      final int _cursorIndexOfShowGstRate = a_2.e(_cursor, "showGstRate");
      final int _cursorIndexOfShowDiscAmt = a_2.e(_cursor, "showDiscAmt");
      final int _cursorIndexOfDiscountV2 = a_2.e(_cursor, "discountV2");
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
      _statement.h();
    }
  }

  @Override
  public List<String> getAllSkusID() {
    // Ids come back in no set order, and a NULL skuID is kept in the list as null.
    final String _sql = "SELECT skuID FROM sku";
    final z_2 _statement = z_2.c(_sql, 0);
    __database.d();
    final Cursor _cursor = b_2.b(__database, _statement, false, null);
    try {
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
      _statement.h();
    }
  }

  /**
   * Runs the read and the insert or update in one transaction, so no other write can slip between
   * the lookup and the write.
   */
  @Override
  public void upsertSku(final SKU sku) {
    __database.e();
    try {
      super.upsertSku(sku);
      __database.C();
    } finally {
      __database.i();
    }
  }
}
