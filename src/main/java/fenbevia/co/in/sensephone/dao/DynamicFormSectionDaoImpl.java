package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forms.DynamicFormSectionMetaData;

/**
 * Binds and reads DynamicFormSectionMetaData rows; column order in each SQL string must match the
 * 1-based bind indexes in the adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicFormSectionDaoImpl extends FormSectionDao {
  private final r5.w_2 __db;

  private final r5.k_2<DynamicFormSectionMetaData> __insertionAdapterOfDynamicFormSectionMetaData;

  private final r5.j_2<DynamicFormSectionMetaData> __updateAdapterOfDynamicFormSectionMetaData;

  private final r5.f0_2 __deleteAllStatement;

  private final r5.f0_2 __deleteByTemplateIdStatement;

  // Statements are prepared lazily from the SQL each holder returns; the delete holders are reused
  // and must be released after every use.
  public DynamicFormSectionDaoImpl(r5.w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicFormSectionMetaData = new r5.k_2<DynamicFormSectionMetaData>(__db) {
      @Override
      public String e() {
        // ABORT makes a duplicate formSectionID fail this insert instead of replacing the row,
        // which is why upsert checks for an existing section first.
        return "INSERT OR ABORT INTO `DynamicFormSectionMetaData` (`formSectionID`,`formTemplateID`,`sectionDescription`,`sectionTitle`,`seqNumber`,`nextSection`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, DynamicFormSectionMetaData value) {
        // Every nullable field binds SQL NULL explicitly; seqNumber is the only one bound as an
        // integer.
        if (value.formSectionId == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.formSectionId);
        }
        if (value.formTemplateId == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.formTemplateId);
        }
        if (value.sectionDescription == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.sectionDescription);
        }
        if (value.sectionTitle == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.sectionTitle);
        }
        if (value.seqNumber == null) {
          stmt.f1(5);
        } else {
          stmt.n0(5, value.seqNumber);
        }
        if (value.nextSection == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.nextSection);
        }
      }
    };
    this.__updateAdapterOfDynamicFormSectionMetaData = new r5.j_2<DynamicFormSectionMetaData>(__db) {
      @Override
      public String e() {
        // formSectionID is both set and used as the WHERE key, so an update cannot move a row to a
        // new ID; a missing row updates nothing rather than failing.
        return "UPDATE OR ABORT `DynamicFormSectionMetaData` SET `formSectionID` = ?,`formTemplateID` = ?,`sectionDescription` = ?,`sectionTitle` = ?,`seqNumber` = ?,`nextSection` = ? WHERE `formSectionID` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, DynamicFormSectionMetaData value) {
        if (value.formSectionId == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.formSectionId);
        }
        if (value.formTemplateId == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.formTemplateId);
        }
        if (value.sectionDescription == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.sectionDescription);
        }
        if (value.sectionTitle == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.sectionTitle);
        }
        if (value.seqNumber == null) {
          stmt.f1(5);
        } else {
          stmt.n0(5, value.seqNumber);
        }
        if (value.nextSection == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.nextSection);
        }
        // Parameter 7 repeats formSectionId for the WHERE clause; with a null ID it compares
        // against NULL and matches no row.
        if (value.formSectionId == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.formSectionId);
        }
      }
    };
    this.__deleteAllStatement = new r5.f0_2(__db) {
      @Override
      public String e() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM DynamicFormSectionMetaData");
        return stringBuilder.toString();
      }
    };
    this.__deleteByTemplateIdStatement = new r5.f0_2(__db) {
      @Override
      public String e() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM DynamicFormSectionMetaData where formTemplateID = ?");
        return stringBuilder.toString();
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Removes every section of every template in one statement inside a transaction.
  @Override
  public void deleteAllDangerous() {
    // Runs before the transaction opens on every write path here; its exact check is not shown.
    __db.d();
    final v5.k_2 _stmt = __deleteAllStatement.b();
    __db.e();
    try {
      _stmt.P();
      // Marks the transaction successful; if execute throws, this is skipped and the finally block
      // ends it without committing.
      __db.C();
    } finally {
      __db.i();
      // Releases the shared statement even on failure so the next call can acquire it.
      __deleteAllStatement.h(_stmt);
    }
  }

  // Identical to deleteFormSectionForFormTemplateId; both use the same prepared delete. A null
  // template ID binds NULL, and since "= NULL" never matches, nothing is deleted.
  @Override
  public void deleteFormSection(final String formTemplateId) {
    __db.d();
    final v5.k_2 _stmt = __deleteByTemplateIdStatement.b();
    if (formTemplateId == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, formTemplateId);
    }
    __db.e();
    try {
      _stmt.P();
      __db.C();
    } finally {
      __db.i();
      __deleteByTemplateIdStatement.h(_stmt);
    }
  }

  @Override
  public void deleteFormSectionForFormTemplateId(final String formTemplateID) {
    __db.d();
    final v5.k_2 _stmt = __deleteByTemplateIdStatement.b();
    if (formTemplateID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, formTemplateID);
    }
    __db.e();
    try {
      _stmt.P();
      __db.C();
    } finally {
      __db.i();
      __deleteByTemplateIdStatement.h(_stmt);
    }
  }

  @Override
  public List<DynamicFormSectionMetaData> getAllDynamicSections(final String formTemplateID) {
    // Sections come back ordered by seqNumber ascending; rows with a null seqNumber sort first in
    // SQLite.
    final String _sql = "SELECT * FROM DynamicFormSectionMetaData WHERE formTemplateID = ? ORDER BY seqNumber asc";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (formTemplateID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, formTemplateID);
    }
    __db.d();
    // Query runs outside a transaction and without cancellation support.
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormSectionId = t5.a_2.e(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateId = t5.a_2.e(_cursor, "formTemplateID");
      final int _cursorIndexOfSectionDescription = t5.a_2.e(_cursor, "sectionDescription");
      final int _cursorIndexOfSectionTitle = t5.a_2.e(_cursor, "sectionTitle");
      final int _cursorIndexOfSeqNumber = t5.a_2.e(_cursor, "seqNumber");
      final int _cursorIndexOfNextSection = t5.a_2.e(_cursor, "nextSection");
      // Sized from the row count; an unknown template yields an empty list, never null.
      final List<DynamicFormSectionMetaData> _result = new ArrayList<DynamicFormSectionMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DynamicFormSectionMetaData _item;
        _item = new DynamicFormSectionMetaData();
        if (_cursor.isNull(_cursorIndexOfFormSectionId)) {
          _item.formSectionId = null;
        } else {
          _item.formSectionId = _cursor.getString(_cursorIndexOfFormSectionId);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateId)) {
          _item.formTemplateId = null;
        } else {
          _item.formTemplateId = _cursor.getString(_cursorIndexOfFormTemplateId);
        }
        if (_cursor.isNull(_cursorIndexOfSectionDescription)) {
          _item.sectionDescription = null;
        } else {
          _item.sectionDescription = _cursor.getString(_cursorIndexOfSectionDescription);
        }
        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
          _item.sectionTitle = null;
        } else {
          _item.sectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        }
        if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
          _item.seqNumber = null;
        } else {
          // A stored integer beyond int range would be truncated by getInt.
          _item.seqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _item.nextSection = null;
        } else {
          _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
        }
        _result.add(_item);
      }
      // Cursor and statement are both released in finally, including when a row read throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  DynamicFormSectionMetaData getFormSection(final String formSectionID) {
    final String _sql = "SELECT * FROM DynamicFormSectionMetaData where formSectionID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (formSectionID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, formSectionID);
    }
    __db.d();
    final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormSectionId = t5.a_2.e(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateId = t5.a_2.e(_cursor, "formTemplateID");
      final int _cursorIndexOfSectionDescription = t5.a_2.e(_cursor, "sectionDescription");
      final int _cursorIndexOfSectionTitle = t5.a_2.e(_cursor, "sectionTitle");
      final int _cursorIndexOfSeqNumber = t5.a_2.e(_cursor, "seqNumber");
      final int _cursorIndexOfNextSection = t5.a_2.e(_cursor, "nextSection");
      final DynamicFormSectionMetaData _result;
      if (_cursor.moveToFirst()) {
        _result = new DynamicFormSectionMetaData();
        if (_cursor.isNull(_cursorIndexOfFormSectionId)) {
          _result.formSectionId = null;
        } else {
          _result.formSectionId = _cursor.getString(_cursorIndexOfFormSectionId);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateId)) {
          _result.formTemplateId = null;
        } else {
          _result.formTemplateId = _cursor.getString(_cursorIndexOfFormTemplateId);
        }
        if (_cursor.isNull(_cursorIndexOfSectionDescription)) {
          _result.sectionDescription = null;
        } else {
          _result.sectionDescription = _cursor.getString(_cursorIndexOfSectionDescription);
        }
        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
          _result.sectionTitle = null;
        } else {
          _result.sectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        }
        if (_cursor.isNull(_cursorIndexOfSeqNumber)) {
          _result.seqNumber = null;
        } else {
          _result.seqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _result.nextSection = null;
        } else {
          _result.nextSection = _cursor.getString(_cursorIndexOfNextSection);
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
  void insertFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfDynamicFormSectionMetaData.k(dynamicFormSectionMetaData);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  void updateFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfDynamicFormSectionMetaData.j(dynamicFormSectionMetaData);
      __db.C();
    } finally {
      __db.i();
    }
  }

  // Wraps the parent's check-then-write in one transaction so the existence check and the insert
  // or update commit together. The inner insert or update opens its own transaction inside this
  // one, so this outer one decides the commit.
  @Override
  public void upsertFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.e();
    try {
      super.upsertFormSection(dynamicFormSectionMetaData);
      __db.C();
    } finally {
      __db.i();
    }
  }
}
