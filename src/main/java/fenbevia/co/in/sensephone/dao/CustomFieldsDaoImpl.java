package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsInputAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedFieldValuesAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedOptionsAudit;

/**
 * Data access for the custom-field tables and their audit copies. Every write runs its statement
 * between the calls before and after the try block, and every read releases its cursor and
 * statement in a finally block, so an exception does not leave either held.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFieldsDaoImpl extends CustomFieldsDao {
  private final r5.w_2 database;

  private final r5.k_2<CustomFieldsInput> customFieldsInputInsertAdapter;

  private final r5.k_2<CustomFieldsSelectedOptions> customFieldsSelectedOptionsInsertAdapter;

  private final r5.k_2<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesInsertAdapter;

  private final r5.k_2<CustomFieldsInputAudit> customFieldsInputAuditInsertAdapter;

  private final r5.k_2<CustomFieldsSelectedOptionsAudit> customFieldsSelectedOptionsAuditInsertAdapter;

  private final r5.k_2<CustomFieldsSelectedFieldValuesAudit> customFieldsSelectedFieldValuesAuditInsertAdapter;

  private final r5.k_2<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesAbortInsertAdapter;

  private final r5.j_2<CustomFieldsInput> customFieldsInputDeleteAdapter;

  private final r5.j_2<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesDeleteAdapter;

  private final r5.f0_2 deleteSelectedOptionsQuery;

  private final r5.f0_2 deleteInputByIdQuery;

  private final r5.f0_2 deleteInputByFieldIdAndIdQuery;

  private final r5.f0_2 deleteSelectedFieldValuesByIdQuery;

  private final r5.f0_2 markPhotoNonDirtyQuery;

  public CustomFieldsDaoImpl(r5.w_2 database) {
    this.database = database;
    // Writes CustomFieldsInput rows. With INSERT OR REPLACE, a row that conflicts with an existing
    // key replaces the old row in full, so columns the caller leaves null overwrite stored values
    // instead of keeping them.
    this.customFieldsInputInsertAdapter = new r5.k_2<CustomFieldsInput>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsInput` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`entityType`,`isClientOrSiteAssignedByAdmin`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsInput value) {
        // Each nullable field has two branches so that a Java null is stored as SQL NULL rather
        // than as text. The placeholder numbers here must stay in the same order as the column
        // list in the SQL above.
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.fieldValue3);
        }
        if (value.entityType == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.entityType);
        }
        // The boolean is stored as 1 or 0. The readers below turn any nonzero value back into
        // true.
        final int _tmp;
        _tmp = value.isClientOrSiteAssignedByAdmin ? 1 : 0;
        stmt.n0(8, _tmp);
      }
    };
    // Replaces conflicting CustomFieldsSelectedOptions rows. Here selectedOption is an object that
    // may be null, unlike the primitive in the audit table.
    this.customFieldsSelectedOptionsInsertAdapter = new r5.k_2<CustomFieldsSelectedOptions>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedOptions` (`customFieldID`,`id`,`fieldID`,`selectedOption`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedOptions value) {
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.fieldID);
        }
        // A null option is stored as SQL NULL. Otherwise the integer value is written to column 4.
        if (value.selectedOption == null) {
          stmt.f1(4);
        } else {
          stmt.n0(4, value.selectedOption);
        }
      }
    };
    // This replacing writer is used only by the list upsert. The single-row upsert uses the ABORT
    // writer further down, so the two methods behave differently when a key already exists.
    this.customFieldsSelectedFieldValuesInsertAdapter = new r5.k_2<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedFieldValues` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.fieldValue3);
        }
        // The dirty flag is stored as 1 or 0. getCustomFieldsDirtySelectedFieldValueList selects
        // rows where it equals 1, and markPhotoNonDirty sets it back to 0.
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.n0(7, _tmp);
        if (value.fileExt == null) {
          stmt.f1(8);
        } else {
          stmt.J(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.f1(9);
        } else {
          stmt.J(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.f1(10);
        } else {
          stmt.J(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, value.entityType);
        }
      }
    };
    // Audit rows are keyed by linkedID rather than customFieldID. They carry a lastModifiedTs that
    // the history reads below match exactly.
    this.customFieldsInputAuditInsertAdapter = new r5.k_2<CustomFieldsInputAudit>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsInputAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`fieldValue`,`fieldValue2`,`fieldValue3`,`entityType`,`isClientOrSiteAssignedByAdmin`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsInputAudit value) {
        if (value.linkedID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.fieldID);
        }
        // lastModifiedTs is a primitive long, so it is always bound and can never be NULL.
        stmt.n0(3, value.lastModifiedTs);
        if (value.fieldValue == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.fieldValue3);
        }
        if (value.entityType == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, value.entityType);
        }
        final int _tmp;
        _tmp = value.isClientOrSiteAssignedByAdmin ? 1 : 0;
        stmt.n0(8, _tmp);
      }
    };
    this.customFieldsSelectedOptionsAuditInsertAdapter = new r5.k_2<CustomFieldsSelectedOptionsAudit>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedOptionsAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`selectedOption`) VALUES (?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedOptionsAudit value) {
        if (value.linkedID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.fieldID);
        }
        stmt.n0(3, value.lastModifiedTs);
        // selectedOption is a primitive in the audit model, so it is always bound. It has no null
        // branch, unlike the non-audit options table.
        stmt.n0(4, value.selectedOption);
      }
    };
    this.customFieldsSelectedFieldValuesAuditInsertAdapter = new r5.k_2<CustomFieldsSelectedFieldValuesAudit>(database) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedFieldValuesAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedFieldValuesAudit value) {
        if (value.linkedID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.fieldID);
        }
        stmt.n0(3, value.lastModifiedTs);
        if (value.fieldValue == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.fieldValue3);
        }
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.n0(7, _tmp);
        if (value.fileExt == null) {
          stmt.f1(8);
        } else {
          stmt.J(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.f1(9);
        } else {
          stmt.J(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.f1(10);
        } else {
          stmt.J(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, value.entityType);
        }
      }
    };
    // Same columns as the replacing writer, but with INSERT OR ABORT. A row whose key already
    // exists fails with a constraint error, and the surrounding write is rolled back instead of
    // replacing the old row.
    this.customFieldsSelectedFieldValuesAbortInsertAdapter = new r5.k_2<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String e() {
        return "INSERT OR ABORT INTO `CustomFieldsSelectedFieldValues` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, value.fieldValue3);
        }
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.n0(7, _tmp);
        if (value.fileExt == null) {
          stmt.f1(8);
        } else {
          stmt.J(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.f1(9);
        } else {
          stmt.J(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.f1(10);
        } else {
          stmt.J(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, value.entityType);
        }
      }
    };
    // The delete matches on customFieldID alone. Every other field of the passed object is
    // ignored, and a null customFieldID matches no row, because NULL = NULL is not true in SQL.
    this.customFieldsInputDeleteAdapter = new r5.j_2<CustomFieldsInput>(database) {
      @Override
      public String e() {
        return "DELETE FROM `CustomFieldsInput` WHERE `customFieldID` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsInput value) {
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
      }
    };
    // The delete matches on customFieldID only, so any object carrying the same customFieldID
    // removes the stored row.
    this.customFieldsSelectedFieldValuesDeleteAdapter = new r5.j_2<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String e() {
        return "DELETE FROM `CustomFieldsSelectedFieldValues` WHERE `customFieldID` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.customFieldID);
        }
      }
    };
    this.deleteSelectedOptionsQuery = new r5.f0_2(database) {
      @Override
      public String e() {
        // Deletes every option row with this id, whatever its fieldID. SQLite matches table names
        // without regard to case, so the lowercase name refers to the same table as the writers.
        final String _query = "DELETE FROM customfieldsselectedoptions where id = ?";
        return _query;
      }
    };
    this.deleteInputByIdQuery = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM customfieldsinput where id = ?";
        return _query;
      }
    };
    this.deleteInputByFieldIdAndIdQuery = new r5.f0_2(database) {
      @Override
      public String e() {
        // Narrower than the delete by id alone: only rows matching both fieldID and id are
        // removed.
        final String _query = "DELETE FROM customfieldsinput where fieldID = ? and id = ?";
        return _query;
      }
    };
    this.deleteSelectedFieldValuesByIdQuery = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomFieldsSelectedFieldValues where id = ?";
        return _query;
      }
    };
    this.markPhotoNonDirtyQuery = new r5.f0_2(database) {
      @Override
      public String e() {
        // Clears dirty on every row with the given customFieldID. After this call those rows no
        // longer appear in the dirty-rows query.
        final String _query = "UPDATE CustomFieldsSelectedFieldValues set dirty=0 where customFieldID = ?";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps to a string, an integer, a long or a
  // boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the whole list in one transaction. If any row fails, none of the rows are kept.
  @Override
  public void upsertCustomFields(List<CustomFieldsInput> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsInputInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  // Despite the name, this uses the ABORT writer. An existing key causes a failure rather than a
  // replace.
  @Override
  public void upsertCustomFieldsSelectedFieldValues(CustomFieldsSelectedFieldValues upsert) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedFieldValuesAbortInsertAdapter.k(upsert);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  // Uses the replacing writer for the whole list in one transaction, so duplicates within the list
  // leave the last one stored.
  @Override
  public void upsertCustomFieldsSelectedFieldValuesList(List<CustomFieldsSelectedFieldValues> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedFieldValuesInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void upsertCustomFieldsOptions(List<CustomFieldsSelectedOptions> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedOptionsInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void upsertCustomFieldsAudit(List<CustomFieldsInputAudit> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsInputAuditInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void upsertCustomFieldsOptionsHistory(List<CustomFieldsSelectedOptionsAudit> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedOptionsAuditInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void upsertCustomFieldsSelectedFieldValuesListHistory(List<CustomFieldsSelectedFieldValuesAudit> list) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedFieldValuesAuditInsertAdapter.j(list);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void deleteCustomFieldsInput(CustomFieldsInput customFieldsInput) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsInputDeleteAdapter.j(customFieldsInput);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void deleteCustomFieldsSelectedFieldValue(CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues) {
    this.database.d();
    this.database.e();
    try {
      this.customFieldsSelectedFieldValuesDeleteAdapter.j(customFieldsSelectedFieldValues);
      this.database.C();
    } finally {
      this.database.i();
    }
  }

  // A null id binds NULL, which matches no row, so the call then deletes nothing.
  @Override
  void deleteCustomFieldsSelectedOptions(String id) {
    this.database.d();
    // The statement is acquired and bound before the transaction starts. The finally block hands
    // it back even if execution throws.
    final v5.k_2 _stmt = this.deleteSelectedOptionsQuery.b();
    int _argIndex = 1;
    if (id == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, id);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteSelectedOptionsQuery.h(_stmt);
    }
  }

  @Override
  void deleteCustomFieldsInput(String id) {
    this.database.d();
    final v5.k_2 _stmt = this.deleteInputByIdQuery.b();
    int _argIndex = 1;
    if (id == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, id);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteInputByIdQuery.h(_stmt);
    }
  }

  @Override
  public void deleteCustomFieldsInputForFieldId(String fieldId, String id) {
    this.database.d();
    final v5.k_2 _stmt = this.deleteInputByFieldIdAndIdQuery.b();
    int _argIndex = 1;
    if (fieldId == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, fieldId);
    }
    // The second placeholder is always position 2, matching the order of fieldID and id in the
    // SQL.
    _argIndex = 2;
    if (id == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, id);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteInputByFieldIdAndIdQuery.h(_stmt);
    }
  }

  @Override
  void deleteCustomFieldsSelectedFieldValues(String id) {
    this.database.d();
    final v5.k_2 _stmt = this.deleteSelectedFieldValuesByIdQuery.b();
    int _argIndex = 1;
    if (id == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, id);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.C();
    } finally {
      this.database.i();
      this.deleteSelectedFieldValuesByIdQuery.h(_stmt);
    }
  }

  @Override
  public void markPhotoNonDirty(String customFieldId) {
    this.database.d();
    final v5.k_2 _stmt = this.markPhotoNonDirtyQuery.b();
    int _argIndex = 1;
    if (customFieldId == null) {
      _stmt.f1(_argIndex);
    } else {
      _stmt.J(_argIndex, customFieldId);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.C();
    } finally {
      this.database.i();
      this.markPhotoNonDirtyQuery.h(_stmt);
    }
  }

  // Returns only the first matching row, or null when none match. If several rows share id and
  // fieldValue, which one comes back is not defined, because the query has no ORDER BY.
  @Override
  public CustomFieldsInput getCustomFieldsInputForIdAndFieldValue(String id, String fieldValue) {
    final String _sql = "SELECT * FROM CustomFieldsInput where id = ? AND fieldValue = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldValue == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldValue);
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = t5.a_2.e(_cursor, "isClientOrSiteAssignedByAdmin");
      final CustomFieldsInput _result;
      if(_cursor.moveToFirst()) {
        _result = new CustomFieldsInput();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _result.customFieldID = null;
        } else {
          _result.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _result.fieldID = null;
        } else {
          _result.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _result.fieldValue = null;
        } else {
          _result.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _result.fieldValue2 = null;
        } else {
          _result.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _result.fieldValue3 = null;
        } else {
          _result.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _result.entityType = null;
        } else {
          _result.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClientOrSiteAssignedByAdmin);
        // Any nonzero stored value reads as true.
        _result.isClientOrSiteAssignedByAdmin = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // Builds one placeholder per id. For example, three ids give "in (?,?,?)" with arguments 1 to 3.
  // Null entries bind NULL and match no row. An empty list gives "in ()", which SQLite treats as
  // matching no row.
  @Override
  public List<CustomFieldsInput> getCustomFieldsList(List<String> ids) {
    final StringBuilder _stringBuilder = t5.d_2.b();
    _stringBuilder.append("SELECT * FROM customfieldsinput where id in (");
    final int _inputSize = ids.size();
    t5.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.f1(_argIndex);
      } else {
        _statement.J(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = t5.a_2.e(_cursor, "isClientOrSiteAssignedByAdmin");
      // The list is sized to the row count up front. It is empty, not null, when nothing matches.
      final List<CustomFieldsInput> _result = new ArrayList<CustomFieldsInput>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsInput _item_1;
        _item_1 = new CustomFieldsInput();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item_1.customFieldID = null;
        } else {
          _item_1.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item_1.fieldID = null;
        } else {
          _item_1.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item_1.fieldValue = null;
        } else {
          _item_1.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item_1.fieldValue2 = null;
        } else {
          _item_1.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item_1.fieldValue3 = null;
        } else {
          _item_1.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item_1.entityType = null;
        } else {
          _item_1.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClientOrSiteAssignedByAdmin);
        _item_1.isClientOrSiteAssignedByAdmin = _tmp != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CustomFieldsInput> getCustomFieldsList(String id) {
    final String _sql = "SELECT * FROM customfieldsinput where id = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = t5.a_2.e(_cursor, "isClientOrSiteAssignedByAdmin");
      final List<CustomFieldsInput> _result = new ArrayList<CustomFieldsInput>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsInput _item;
        _item = new CustomFieldsInput();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item.customFieldID = null;
        } else {
          _item.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item.fieldValue = null;
        } else {
          _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item.fieldValue2 = null;
        } else {
          _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item.fieldValue3 = null;
        } else {
          _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClientOrSiteAssignedByAdmin);
        _item.isClientOrSiteAssignedByAdmin = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // The two IN lists are filled one after the other. With 2 ids and 3 fieldIds the SQL has 5
  // placeholders: ids take 1 and 2, fieldIds take 3 to 5. A row is returned for any pairing of a
  // listed id with a listed fieldID, not only for pairs at the same position.
  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(List<String> ids,
      List<String> fieldIds) {
    final StringBuilder _stringBuilder = t5.d_2.b();
    _stringBuilder.append("SELECT * FROM CustomFieldsSelectedFieldValues where id in (");
    final int _inputSize = ids.size();
    t5.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") and fieldID in (");
    final int _inputSize_1 = fieldIds.size();
    t5.d_2.a(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.f1(_argIndex);
      } else {
        _statement.J(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second list starts right after the first. Resetting it to 1 would overwrite the id
    // bindings.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : fieldIds) {
      if (_item_1 == null) {
        _statement.f1(_argIndex);
      } else {
        _statement.J(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = t5.a_2.e(_cursor, "dirty");
      final int _cursorIndexOfFileExt = t5.a_2.e(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = t5.a_2.e(_cursor, "filePath");
      final int _cursorIndexOfMimeType = t5.a_2.e(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final List<CustomFieldsSelectedFieldValues> _result = new ArrayList<CustomFieldsSelectedFieldValues>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedFieldValues _item_2;
        _item_2 = new CustomFieldsSelectedFieldValues();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item_2.customFieldID = null;
        } else {
          _item_2.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_2.id = null;
        } else {
          _item_2.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item_2.fieldID = null;
        } else {
          _item_2.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item_2.fieldValue = null;
        } else {
          _item_2.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item_2.fieldValue2 = null;
        } else {
          _item_2.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item_2.fieldValue3 = null;
        } else {
          _item_2.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _item_2.dirty = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item_2.fileExt = null;
        } else {
          _item_2.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item_2.filePath = null;
        } else {
          _item_2.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item_2.mimeType = null;
        } else {
          _item_2.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item_2.entityType = null;
        } else {
          _item_2.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(String id,
      String fieldId) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where id = ? and fieldID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldId);
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = t5.a_2.e(_cursor, "dirty");
      final int _cursorIndexOfFileExt = t5.a_2.e(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = t5.a_2.e(_cursor, "filePath");
      final int _cursorIndexOfMimeType = t5.a_2.e(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final List<CustomFieldsSelectedFieldValues> _result = new ArrayList<CustomFieldsSelectedFieldValues>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedFieldValues _item;
        _item = new CustomFieldsSelectedFieldValues();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item.customFieldID = null;
        } else {
          _item.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item.fieldValue = null;
        } else {
          _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item.fieldValue2 = null;
        } else {
          _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item.fieldValue3 = null;
        } else {
          _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // The id and fieldId are bound once, and the same statement is run again on every call of the
  // callable. That is why it is released in finalize rather than after each query.
  @Override
  public androidx.lifecycle.LiveData<List<CustomFieldsSelectedFieldValues>> getCustomFieldsSelectedFieldValueListLD(String id,
      String fieldId) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where id = ? and fieldID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldId);
    }
    // The table named here is the one whose changes this result depends on. Queries that join
    // other tables would need those added as well.
    return database.m().e(new String[]{"CustomFieldsSelectedFieldValues"}, false, new Callable<List<CustomFieldsSelectedFieldValues>>() {
      @Override
      public List<CustomFieldsSelectedFieldValues> call() {
        final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
          final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
          final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
          final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
          final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
          final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
          final int _cursorIndexOfDirty = t5.a_2.e(_cursor, "dirty");
          final int _cursorIndexOfFileExt = t5.a_2.e(_cursor, "fileExt");
          final int _cursorIndexOfFilePath = t5.a_2.e(_cursor, "filePath");
          final int _cursorIndexOfMimeType = t5.a_2.e(_cursor, "mimeType");
          final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
          final List<CustomFieldsSelectedFieldValues> _result = new ArrayList<CustomFieldsSelectedFieldValues>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomFieldsSelectedFieldValues _item;
            _item = new CustomFieldsSelectedFieldValues();
            if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
              _item.customFieldID = null;
            } else {
              _item.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
            }
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfFieldID)) {
              _item.fieldID = null;
            } else {
              _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
            }
            if (_cursor.isNull(_cursorIndexOfFieldValue)) {
              _item.fieldValue = null;
            } else {
              _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
            }
            if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
              _item.fieldValue2 = null;
            } else {
              _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
            }
            if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
              _item.fieldValue3 = null;
            } else {
              _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfFileExt)) {
              _item.fileExt = null;
            } else {
              _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _item.mimeType = null;
            } else {
              _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _item.entityType = null;
            } else {
              _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to survive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.h();
      }
    });
  }

  @Override
  public List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(List<String> ids,
      List<String> fieldIds) {
    final StringBuilder _stringBuilder = t5.d_2.b();
    _stringBuilder.append("SELECT * FROM customfieldsselectedoptions where id in (");
    final int _inputSize = ids.size();
    t5.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") and fieldID in (");
    final int _inputSize_1 = fieldIds.size();
    t5.d_2.a(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final r5.z_2 _statement = r5.z_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.f1(_argIndex);
      } else {
        _statement.J(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    for (String _item_1 : fieldIds) {
      if (_item_1 == null) {
        _statement.f1(_argIndex);
      } else {
        _statement.J(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfSelectedOption = t5.a_2.e(_cursor, "selectedOption");
      final List<CustomFieldsSelectedOptions> _result = new ArrayList<CustomFieldsSelectedOptions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedOptions _item_2;
        _item_2 = new CustomFieldsSelectedOptions();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item_2.customFieldID = null;
        } else {
          _item_2.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_2.id = null;
        } else {
          _item_2.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item_2.fieldID = null;
        } else {
          _item_2.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        // A NULL option comes back as null, keeping the difference between "no option" and option
        // 0.
        if (_cursor.isNull(_cursorIndexOfSelectedOption)) {
          _item_2.selectedOption = null;
        } else {
          _item_2.selectedOption = _cursor.getInt(_cursorIndexOfSelectedOption);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(String id,
      String fieldId) {
    final String _sql = "SELECT * FROM customfieldsselectedoptions where id = ? and fieldID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldId);
    }
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfSelectedOption = t5.a_2.e(_cursor, "selectedOption");
      final List<CustomFieldsSelectedOptions> _result = new ArrayList<CustomFieldsSelectedOptions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedOptions _item;
        _item = new CustomFieldsSelectedOptions();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item.customFieldID = null;
        } else {
          _item.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfSelectedOption)) {
          _item.selectedOption = null;
        } else {
          _item.selectedOption = _cursor.getInt(_cursorIndexOfSelectedOption);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // lastModifiedTs must equal the stored value exactly. Nearby timestamps do not match.
  @Override
  public List<CustomFieldsInputAudit> getCustomFieldsListHistory(String linkedID,
      long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsInputAudit where linkedID = ? and lastModifiedTs = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 2);
    int _argIndex = 1;
    if (linkedID == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, linkedID);
    }
    _argIndex = 2;
    _statement.n0(_argIndex, lastModifiedTs);
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = t5.a_2.e(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = t5.a_2.e(_cursor, "lastModifiedTs");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = t5.a_2.e(_cursor, "isClientOrSiteAssignedByAdmin");
      final List<CustomFieldsInputAudit> _result = new ArrayList<CustomFieldsInputAudit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsInputAudit _item;
        _item = new CustomFieldsInputAudit();
        if (_cursor.isNull(_cursorIndexOfLinkedID)) {
          _item.linkedID = null;
        } else {
          _item.linkedID = _cursor.getString(_cursorIndexOfLinkedID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item.fieldValue = null;
        } else {
          _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item.fieldValue2 = null;
        } else {
          _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item.fieldValue3 = null;
        } else {
          _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsClientOrSiteAssignedByAdmin);
        _item.isClientOrSiteAssignedByAdmin = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CustomFieldsSelectedOptionsAudit> getCustomFieldsSelectedOptionsHistoryList(
      String linkedID, String fieldID, long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedOptionsAudit where linkedID = ? and fieldID = ? and lastModifiedTs = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 3);
    int _argIndex = 1;
    if (linkedID == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, linkedID);
    }
    _argIndex = 2;
    if (fieldID == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldID);
    }
    _argIndex = 3;
    _statement.n0(_argIndex, lastModifiedTs);
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = t5.a_2.e(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = t5.a_2.e(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSelectedOption = t5.a_2.e(_cursor, "selectedOption");
      final List<CustomFieldsSelectedOptionsAudit> _result = new ArrayList<CustomFieldsSelectedOptionsAudit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedOptionsAudit _item;
        _item = new CustomFieldsSelectedOptionsAudit();
        if (_cursor.isNull(_cursorIndexOfLinkedID)) {
          _item.linkedID = null;
        } else {
          _item.linkedID = _cursor.getString(_cursorIndexOfLinkedID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        // Read without a null check. A NULL in the column would come back as 0.
        _item.selectedOption = _cursor.getInt(_cursorIndexOfSelectedOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CustomFieldsSelectedFieldValuesAudit> getCustomFieldsSelectedFieldValueHistoryList(
      String linkedId, String fieldId, long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValuesAudit where linkedID = ? and fieldID = ? and lastModifiedTs = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 3);
    int _argIndex = 1;
    if (linkedId == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, linkedId);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.f1(_argIndex);
    } else {
      _statement.J(_argIndex, fieldId);
    }
    _argIndex = 3;
    _statement.n0(_argIndex, lastModifiedTs);
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = t5.a_2.e(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = t5.a_2.e(_cursor, "lastModifiedTs");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = t5.a_2.e(_cursor, "dirty");
      final int _cursorIndexOfFileExt = t5.a_2.e(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = t5.a_2.e(_cursor, "filePath");
      final int _cursorIndexOfMimeType = t5.a_2.e(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final List<CustomFieldsSelectedFieldValuesAudit> _result = new ArrayList<CustomFieldsSelectedFieldValuesAudit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedFieldValuesAudit _item;
        _item = new CustomFieldsSelectedFieldValuesAudit();
        if (_cursor.isNull(_cursorIndexOfLinkedID)) {
          _item.linkedID = null;
        } else {
          _item.linkedID = _cursor.getString(_cursorIndexOfLinkedID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item.fieldValue = null;
        } else {
          _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item.fieldValue2 = null;
        } else {
          _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item.fieldValue3 = null;
        } else {
          _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  // Lists rows with dirty = 1, across all ids and fields. markPhotoNonDirty is what removes a row
  // from this list.
  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsDirtySelectedFieldValueList() {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where dirty = 1";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    this.database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = t5.a_2.e(_cursor, "customFieldID");
      final int _cursorIndexOfId = t5.a_2.e(_cursor, "id");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = t5.a_2.e(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = t5.a_2.e(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = t5.a_2.e(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = t5.a_2.e(_cursor, "dirty");
      final int _cursorIndexOfFileExt = t5.a_2.e(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = t5.a_2.e(_cursor, "filePath");
      final int _cursorIndexOfMimeType = t5.a_2.e(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = t5.a_2.e(_cursor, "entityType");
      final List<CustomFieldsSelectedFieldValues> _result = new ArrayList<CustomFieldsSelectedFieldValues>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomFieldsSelectedFieldValues _item;
        _item = new CustomFieldsSelectedFieldValues();
        if (_cursor.isNull(_cursorIndexOfCustomFieldID)) {
          _item.customFieldID = null;
        } else {
          _item.customFieldID = _cursor.getString(_cursorIndexOfCustomFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue)) {
          _item.fieldValue = null;
        } else {
          _item.fieldValue = _cursor.getString(_cursorIndexOfFieldValue);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue2)) {
          _item.fieldValue2 = null;
        } else {
          _item.fieldValue2 = _cursor.getString(_cursorIndexOfFieldValue2);
        }
        if (_cursor.isNull(_cursorIndexOfFieldValue3)) {
          _item.fieldValue3 = null;
        } else {
          _item.fieldValue3 = _cursor.getString(_cursorIndexOfFieldValue3);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _item.entityType = null;
        } else {
          _item.entityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
