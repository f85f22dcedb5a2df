/*
 * Stores and reads custom-field data in a local SQLite database through Room. It covers three live
 * tables: entered inputs, selected options, and selected field values that carry file details and
 * a dirty flag. It also covers three audit tables keyed by linkedID, fieldID and lastModifiedTs.
 * The constructor prepares every insert, delete and update statement once against the shared
 * RoomDatabase, and each write method runs one of them inside its own transaction. The read
 * methods bind arguments into a pooled RoomSQLiteQuery, walk the cursor and copy each column into
 * a fresh model object, storing booleans as 0/1 integers and null strings as SQL NULL. One read
 * returns LiveData that queries again whenever the selected-field-values table changes.
 */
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
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract CustomFieldsDao. Writes use statements prepared once in the constructor,
 * while reads build a query on each call; all of them act on the single database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFieldsDaoImpl extends CustomFieldsDao {
  // Supplies transactions, cursors and the invalidation tracker behind the LiveData read. Every
  // adapter and shared statement below is bound to this same instance, so they all take part in
  // its transactions.
  private final RoomDatabase database;

  // Writes CustomFieldsInput rows with INSERT OR REPLACE. A row that clashes on a unique or
  // primary key is deleted and written again whole, so its null fields overwrite stored values
  // rather than merging with them.
  private final EntityInsertionAdapter<CustomFieldsInput> customFieldsInputInsertAdapter;

  // Writes CustomFieldsSelectedOptions rows with INSERT OR REPLACE; upsertCustomFieldsOptions uses
  // it for whole lists.
  private final EntityInsertionAdapter<CustomFieldsSelectedOptions> customFieldsSelectedOptionsInsertAdapter;

  // Replacing insert for CustomFieldsSelectedFieldValues, used only by the list upsert. A clashing
  // row, including its dirty flag and file columns, is overwritten by the new object.
  private final EntityInsertionAdapter<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesInsertAdapter;

  // Replacing insert for the input audit table; its row carries linkedID and lastModifiedTs
  // instead of the live table's customFieldID and id.
  private final EntityInsertionAdapter<CustomFieldsInputAudit> customFieldsInputAuditInsertAdapter;

  // Replacing insert for the selected-options audit table, used by
  // upsertCustomFieldsOptionsHistory.
  private final EntityInsertionAdapter<CustomFieldsSelectedOptionsAudit> customFieldsSelectedOptionsAuditInsertAdapter;

  // Replacing insert for the selected-field-values audit table, used by
  // upsertCustomFieldsSelectedFieldValuesListHistory.
  private final EntityInsertionAdapter<CustomFieldsSelectedFieldValuesAudit> customFieldsSelectedFieldValuesAuditInsertAdapter;

  // Second insert for the same table as customFieldsSelectedFieldValuesInsertAdapter, but using
  // INSERT OR ABORT. A key clash throws instead of replacing the row. Only the single-row
  // upsertCustomFieldsSelectedFieldValues uses it.
  private final EntityInsertionAdapter<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesAbortInsertAdapter;

  // Deletes a CustomFieldsInput by its customFieldID alone; no other field of the passed object
  // affects which row goes.
  private final EntityDeletionOrUpdateAdapter<CustomFieldsInput> customFieldsInputDeleteAdapter;

  // Deletes a CustomFieldsSelectedFieldValues row by its customFieldID alone.
  private final EntityDeletionOrUpdateAdapter<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValuesDeleteAdapter;

  // Each SharedSQLiteStatement compiles its SQL on first acquire and is handed back by release, so
  // repeat calls reuse one prepared statement instead of compiling again.
  private final SharedSQLiteStatement deleteSelectedOptionsQuery;

  // Removes every input row whose id matches; this can be several rows, one per fieldID.
  private final SharedSQLiteStatement deleteInputByIdQuery;

  // Removes input rows only where both fieldID and id match, leaving the id's other fields in
  // place.
  private final SharedSQLiteStatement deleteInputByFieldIdAndIdQuery;

  // Removes every selected-field-values row sharing an id, whatever its fieldID.
  private final SharedSQLiteStatement deleteSelectedFieldValuesByIdQuery;

  // Sets dirty to 0 for all rows with one customFieldID, which takes them out of
  // getCustomFieldsDirtySelectedFieldValueList.
  private final SharedSQLiteStatement markPhotoNonDirtyQuery;

  // Builds the adapters and statements but runs no SQL. Their queries are compiled only when first
  // acquired, so construction does not touch any table.
  public CustomFieldsDaoImpl(RoomDatabase database) {
    this.database = database;
    // The column order in this query fixes the bind indexes in bind(). customFieldID is position 1
    // and isClientOrSiteAssignedByAdmin is 8, so adding or reordering a column means shifting
    // every index after it.
    this.customFieldsInputInsertAdapter = new EntityInsertionAdapter<CustomFieldsInput>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsInput` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`entityType`,`isClientOrSiteAssignedByAdmin`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. Every one of the eight positions is bound again each time, so no
      // value carries over from the previous row in a list insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsInput value) {
        // A null string is bound as SQL NULL instead of passed to bindString; the same pattern
        // repeats for each nullable column below.
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fieldValue3);
        }
        if (value.entityType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.entityType);
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0. The readers below turn
        // any nonzero value back into true.
        _tmp = value.isClientOrSiteAssignedByAdmin ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    // Four columns: three strings and a numeric selectedOption, bound in this order.
    this.customFieldsSelectedOptionsInsertAdapter = new EntityInsertionAdapter<CustomFieldsSelectedOptions>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedOptions` (`customFieldID`,`id`,`fieldID`,`selectedOption`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedOptions value) {
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fieldID);
        }
        // selectedOption is a boxed number here. Null becomes SQL NULL; otherwise it is widened
        // for bindLong, so an option of 3 is bound as 3L.
        if (value.selectedOption == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.selectedOption);
        }
      }
    };
    // Eleven columns, with dirty in position 7 between the three field values and the file
    // columns; bind() must follow this order exactly.
    this.customFieldsSelectedFieldValuesInsertAdapter = new EntityInsertionAdapter<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedFieldValues` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fieldValue3);
        }
        final int _tmp;
        // dirty is written as 1 or 0. getCustomFieldsDirtySelectedFieldValueList later matches
        // rows on dirty = 1.
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.fileExt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.entityType);
        }
      }
    };
    // The audit row is identified by linkedID, fieldID and lastModifiedTs in place of
    // customFieldID and id; the remaining columns mirror the live input table.
    this.customFieldsInputAuditInsertAdapter = new EntityInsertionAdapter<CustomFieldsInputAudit>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsInputAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`fieldValue`,`fieldValue2`,`fieldValue3`,`entityType`,`isClientOrSiteAssignedByAdmin`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsInputAudit value) {
        if (value.linkedID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fieldID);
        }
        // lastModifiedTs is a primitive long, so it has no NULL branch and is always bound. The
        // history reads filter on this exact value.
        stmt.bindLong(3, value.lastModifiedTs);
        if (value.fieldValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fieldValue3);
        }
        if (value.entityType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.entityType);
        }
        final int _tmp;
        _tmp = value.isClientOrSiteAssignedByAdmin ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    // Options audit: two strings, then the timestamp and the selected option as integers.
    this.customFieldsSelectedOptionsAuditInsertAdapter = new EntityInsertionAdapter<CustomFieldsSelectedOptionsAudit>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedOptionsAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`selectedOption`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedOptionsAudit value) {
        if (value.linkedID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fieldID);
        }
        stmt.bindLong(3, value.lastModifiedTs);
        // Here selectedOption is bound directly with no NULL branch, unlike the live options
        // adapter, so the audit table always receives a number at position 4.
        stmt.bindLong(4, value.selectedOption);
      }
    };
    // Same eleven-column layout as the live field-values insert, except linkedID, fieldID and
    // lastModifiedTs take the first three positions.
    this.customFieldsSelectedFieldValuesAuditInsertAdapter = new EntityInsertionAdapter<CustomFieldsSelectedFieldValuesAudit>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CustomFieldsSelectedFieldValuesAudit` (`linkedID`,`fieldID`,`lastModifiedTs`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedFieldValuesAudit value) {
        if (value.linkedID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.linkedID);
        }
        if (value.fieldID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fieldID);
        }
        // The timestamp is bound unconditionally, like in the other audit adapters.
        stmt.bindLong(3, value.lastModifiedTs);
        if (value.fieldValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fieldValue3);
        }
        final int _tmp;
        // dirty is copied into the audit row as 1 or 0, the same as in the live table.
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.fileExt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.entityType);
        }
      }
    };
    // Identical binding to the replacing field-values adapter; only the conflict clause in
    // createQuery differs.
    this.customFieldsSelectedFieldValuesAbortInsertAdapter = new EntityInsertionAdapter<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw an SQLiteConstraintException and undo this
        // statement. The enclosing transaction in upsertCustomFieldsSelectedFieldValues is then
        // never marked successful, and the stored row stays as it was.
        return "INSERT OR ABORT INTO `CustomFieldsSelectedFieldValues` (`customFieldID`,`id`,`fieldID`,`fieldValue`,`fieldValue2`,`fieldValue3`,`dirty`,`fileExt`,`filePath`,`mimeType`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.fieldID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fieldID);
        }
        if (value.fieldValue == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fieldValue);
        }
        if (value.fieldValue2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fieldValue2);
        }
        if (value.fieldValue3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fieldValue3);
        }
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.fileExt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.fileExt);
        }
        if (value.filePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.filePath);
        }
        if (value.mimeType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mimeType);
        }
        if (value.entityType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.entityType);
        }
      }
    };
    // Room delete adapter: handle() binds the key and runs the DELETE, returning the number of
    // rows removed.
    this.customFieldsInputDeleteAdapter = new EntityDeletionOrUpdateAdapter<CustomFieldsInput>(database) {
      @Override
      public String createQuery() {
        // Binding a null customFieldID makes the comparison NULL = NULL, which SQL never treats as
        // true, so such a call removes nothing.
        return "DELETE FROM `CustomFieldsInput` WHERE `customFieldID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsInput value) {
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
      }
    };
    // Works the same as the input delete adapter, against the selected-field-values table.
    this.customFieldsSelectedFieldValuesDeleteAdapter = new EntityDeletionOrUpdateAdapter<CustomFieldsSelectedFieldValues>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomFieldsSelectedFieldValues` WHERE `customFieldID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFieldsSelectedFieldValues value) {
        if (value.customFieldID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.customFieldID);
        }
      }
    };
    // The raw queries from here on name tables in lower case. SQLite matches table names without
    // regard to case, so they reach the same tables the adapters write.
    this.deleteSelectedOptionsQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customfieldsselectedoptions where id = ?";
        return _query;
      }
    };
    this.deleteInputByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customfieldsinput where id = ?";
        return _query;
      }
    };
    // Two placeholders: fieldID binds at index 1 and id at index 2, in the order
    // deleteCustomFieldsInputForFieldId binds them.
    this.deleteInputByFieldIdAndIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customfieldsinput where fieldID = ? and id = ?";
        return _query;
      }
    };
    this.deleteSelectedFieldValuesByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomFieldsSelectedFieldValues where id = ?";
        return _query;
      }
    };
    // Updates rather than deletes: the rows stay and only their dirty flag drops to 0.
    this.markPhotoNonDirtyQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomFieldsSelectedFieldValues set dirty=0 where customFieldID = ?";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps straight to a string, a long or a 0/1
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and every row from this call rolls back. An empty list commits
  // nothing.
  @Override
  public void upsertCustomFields(List<CustomFieldsInput> list) {
    // Checks that no suspending transaction is active before this blocking call opens its own; the
    // same check comes first in each write below.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter acquires its statement once and binds and executes it for each element in list
      // order, so a later duplicate key replaces an earlier one from the same list.
      this.customFieldsInputInsertAdapter.insert(list);
      // Must follow the last insert and come before endTransaction; without it, endTransaction
      // rolls the whole batch back.
      this.database.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws, so the transaction is always closed and the connection is
      // not left holding it.
      this.database.endTransaction();
    }
  }

  // Despite the upsert name, this path uses the aborting adapter. A new key is inserted, and an
  // existing key makes insert throw, leaving the stored row unchanged.
  @Override
  public void upsertCustomFieldsSelectedFieldValues(CustomFieldsSelectedFieldValues upsert) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // On a clash the exception skips setTransactionSuccessful, and endTransaction in finally
      // rolls back before the exception reaches the caller.
      this.customFieldsSelectedFieldValuesAbortInsertAdapter.insert(upsert);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // List version for selected field values, using the replacing adapter. Existing keys are
  // overwritten, dirty flag included, and an empty list changes nothing.
  @Override
  public void upsertCustomFieldsSelectedFieldValuesList(List<CustomFieldsSelectedFieldValues> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsSelectedFieldValuesInsertAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Replaces or inserts selected-option rows in one transaction; a failure on any element rolls
  // back the whole list.
  @Override
  public void upsertCustomFieldsOptions(List<CustomFieldsSelectedOptions> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsSelectedOptionsInsertAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Writes input audit rows in one transaction. Rows clashing on the audit table's key replace the
  // stored ones.
  @Override
  public void upsertCustomFieldsAudit(List<CustomFieldsInputAudit> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsInputAuditInsertAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Writes selected-option audit rows; each element's timestamp is stored as given and not set
  // here.
  @Override
  public void upsertCustomFieldsOptionsHistory(List<CustomFieldsSelectedOptionsAudit> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsSelectedOptionsAuditInsertAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Writes field-value audit rows in a single all-or-nothing transaction, the same as the other
  // list writes.
  @Override
  public void upsertCustomFieldsSelectedFieldValuesListHistory(List<CustomFieldsSelectedFieldValuesAudit> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsSelectedFieldValuesAuditInsertAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Removes the row matching the object's customFieldID; the count returned by handle is not
  // passed back to the caller.
  @Override
  public void deleteCustomFieldsInput(CustomFieldsInput customFieldsInput) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // When no row matches, handle simply affects zero rows and the transaction still commits.
      this.customFieldsInputDeleteAdapter.handle(customFieldsInput);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Removes the selected-field-values row with the object's customFieldID inside its own
  // transaction.
  @Override
  public void deleteCustomFieldsSelectedFieldValue(CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.customFieldsSelectedFieldValuesDeleteAdapter.handle(customFieldsSelectedFieldValues);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Package-private override. It deletes every selected-option row whose id equals the argument,
  // and a null id matches nothing because NULL = NULL is never true.
  @Override
  void deleteCustomFieldsSelectedOptions(String id) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and bound outside it; the release in
    // finally returns it for the next call.
    final SupportSQLiteStatement _stmt = this.deleteSelectedOptionsQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this void method drops.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction, including when execution throws. A statement that is never
      // released would stay marked in use and make later calls compile a fresh one.
      this.deleteSelectedOptionsQuery.release(_stmt);
    }
  }

  // Overload by id, not by entity. It can remove several input rows, one per fieldID, whereas
  // deleteCustomFieldsInput(CustomFieldsInput) removes only the row with one customFieldID.
  @Override
  void deleteCustomFieldsInput(String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteInputByIdQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteInputByIdQuery.release(_stmt);
    }
  }

  // Deletes the input rows for one field of one id. For example, fieldId "f1" and id "e1" bind to
  // positions 1 and 2 and delete only rows with both values.
  @Override
  public void deleteCustomFieldsInputForFieldId(String fieldId, String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteInputByFieldIdAndIdQuery.acquire();
    int _argIndex = 1;
    if (fieldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldId);
    }
    // The index is set explicitly to 2 for the second placeholder rather than incremented.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteInputByFieldIdAndIdQuery.release(_stmt);
    }
  }

  // Removes all selected-field-values rows for an id across every fieldID, unlike
  // deleteCustomFieldsSelectedFieldValue, which targets one customFieldID.
  @Override
  void deleteCustomFieldsSelectedFieldValues(String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteSelectedFieldValuesByIdQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteSelectedFieldValuesByIdQuery.release(_stmt);
    }
  }

  // Clears the dirty flag for one customFieldID. After this,
  // getCustomFieldsDirtySelectedFieldValueList no longer returns that row, even though its data
  // stays.
  @Override
  public void markPhotoNonDirty(String customFieldId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.markPhotoNonDirtyQuery.acquire();
    int _argIndex = 1;
    if (customFieldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customFieldId);
    }
    this.database.beginTransaction();
    try {
      // Uses executeUpdateDelete for the UPDATE as well; it reports changed rows, and that count
      // is dropped here.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.markPhotoNonDirtyQuery.release(_stmt);
    }
  }

  // Returns the first input row whose id and fieldValue both match, or null when none does. The
  // SQL has no ORDER BY, so if several rows match, SQLite decides which one comes first.
  @Override
  public CustomFieldsInput getCustomFieldsInputForIdAndFieldValue(String id, String fieldValue) {
    final String _sql = "SELECT * FROM CustomFieldsInput where id = ? AND fieldValue = ?";
    // Takes a pooled query sized for two arguments. It must be released exactly once, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A null fieldValue binds NULL, and fieldValue = NULL is never true, so such a call always
    // returns null.
    _argIndex = 2;
    if (fieldValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldValue);
    }
    // The suspending-transaction check runs after binding but before the cursor opens.
    this.database.assertNotSuspendingTransaction();
    // The false flag asks for the live cursor without copying it, and the null means there is no
    // cancellation signal; the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, outside the row loop. getColumnIndexOrThrow
      // throws if the table lacks a column, for example when the schema and the model disagree.
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientOrSiteAssignedByAdmin");
      final CustomFieldsInput _result;
      // Only the first row is read. An empty cursor makes moveToFirst false and leads to the null
      // result below.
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
        // getInt yields 0 for false, and any other stored value becomes true through the != 0
        // test.
        _tmp = _cursor.getInt(_cursorIndexOfIsClientOrSiteAssignedByAdmin);
        _result.isClientOrSiteAssignedByAdmin = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches input rows for many ids at once. A null list throws at ids.size() before any SQL runs.
  // An empty list yields "in ()", which SQLite accepts as matching no rows, so the result is
  // empty.
  @Override
  public List<CustomFieldsInput> getCustomFieldsList(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM customfieldsinput where id in (");
    final int _inputSize = ids.size();
    // Appends one placeholder per id, joined by commas. Three ids give "in (?,?,?)", and that same
    // count sizes the query below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids. A null element is bound as NULL and therefore
    // matches no row.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids to positions 1..n in the list's iteration order; a duplicate id only repeats the
    // same condition.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientOrSiteAssignedByAdmin");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<CustomFieldsInput> _result = new ArrayList<CustomFieldsInput>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // once.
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
      _statement.release();
    }
  }

  // Returns every input row for one id, one entry per stored field; no match returns an empty
  // list, not null.
  @Override
  public List<CustomFieldsInput> getCustomFieldsList(String id) {
    final String _sql = "SELECT * FROM customfieldsinput where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientOrSiteAssignedByAdmin");
      // Same per-row mapping as the list overload, with the result sized from the cursor.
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
      _statement.release();
    }
  }

  // Selects rows whose id is in ids and whose fieldID is in fieldIds. Each list gets its own
  // placeholder group, so ids of size 2 and fieldIds of size 3 build "id in (?,?) and fieldID in
  // (?,?,?)" with five arguments.
  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(List<String> ids,
      List<String> fieldIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CustomFieldsSelectedFieldValues where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the id group and opens the fieldID group; the second list's placeholders must follow
    // directly.
    _stringBuilder.append(") and fieldID in (");
    final int _inputSize_1 = fieldIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total argument count is the sum of both list sizes; either list being null throws at its
    // size() call.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // fieldIds start right after the ids. With two ids, the first fieldId goes to position 3 and
    // the last of three goes to position 5.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : fieldIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      // Rows come back in whatever order SQLite scans them; no ORDER BY is applied.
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
        // dirty comes back as true for any nonzero stored value; the writers store only 1 or 0.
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
      _statement.release();
    }
  }

  // Single-id, single-field version of the field-values read. A null id or fieldId matches nothing
  // and returns an empty list.
  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(String id,
      String fieldId) {
    // Rows for one id and one field; each can carry file columns such as filePath and mimeType
    // alongside the three value strings.
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where id = ? and fieldID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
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
      _statement.release();
    }
  }

  // Returns LiveData for the field values of one id and field. Arguments are bound once here, and
  // that same bound query runs again each time the table is invalidated.
  @Override
  public androidx.lifecycle.LiveData<List<CustomFieldsSelectedFieldValues>> getCustomFieldsSelectedFieldValueListLD(String id,
      String fieldId) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where id = ? and fieldID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldId);
    }
    // Observes only CustomFieldsSelectedFieldValues, so writes to other tables do not trigger a
    // new query. The false flag means the Callable is not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"CustomFieldsSelectedFieldValues"}, false, new Callable<List<CustomFieldsSelectedFieldValues>>() {
      @Override
      public List<CustomFieldsSelectedFieldValues> call() {
        // Runs on each refresh. The cursor is opened and closed per run, but the statement is kept
        // for later runs, so it is not released here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
          final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
          final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
          final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          // A new list is built on every refresh; observers get a fresh object, never one updated
          // in place.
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
        }
      }

      // The pooled query is returned only when the Callable is finalized by garbage collection,
      // because every refresh needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Selected options for any id in ids combined with any fieldID in fieldIds, with placeholders
  // and positions handled as in the field-values version.
  @Override
  public List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(List<String> ids,
      List<String> fieldIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM customfieldsselectedoptions where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and fieldID in (");
    final int _inputSize_1 = fieldIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // fieldIds bind from position inputSize + 1 onward, directly after the last id.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : fieldIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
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
        // selectedOption is nullable here: a NULL column becomes null, and any other value is read
        // as an int.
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
      _statement.release();
    }
  }

  // Options for one id and one field. An empty cursor gives an empty list, and null arguments
  // never match.
  @Override
  public List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(String id,
      String fieldId) {
    final String _sql = "SELECT * FROM customfieldsselectedoptions where id = ? and fieldID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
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
      _statement.release();
    }
  }

  // Input history for one linkedID at one exact timestamp. It covers every fieldID with that pair,
  // since fieldID is not filtered.
  @Override
  public List<CustomFieldsInputAudit> getCustomFieldsListHistory(String linkedID,
      long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsInputAudit where linkedID = ? and lastModifiedTs = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (linkedID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkedID);
    }
    _argIndex = 2;
    // The timestamp binds as a long with no NULL case; only rows with exactly this lastModifiedTs
    // are returned.
    _statement.bindLong(_argIndex, lastModifiedTs);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfIsClientOrSiteAssignedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isClientOrSiteAssignedByAdmin");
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
        // lastModifiedTs is read as a primitive long without a NULL check, matching the way the
        // audit adapter writes it.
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
      _statement.release();
    }
  }

  // Option history filtered by linkedID, fieldID and the exact timestamp, with three arguments
  // bound in that order.
  @Override
  public List<CustomFieldsSelectedOptionsAudit> getCustomFieldsSelectedOptionsHistoryList(
      String linkedID, String fieldID, long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedOptionsAudit where linkedID = ? and fieldID = ? and lastModifiedTs = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (linkedID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkedID);
    }
    _argIndex = 2;
    if (fieldID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldID);
    }
    _argIndex = 3;
    // Position 3 takes the timestamp, so the string arguments occupy 1 and 2.
    _statement.bindLong(_argIndex, lastModifiedTs);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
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
        // selectedOption is read with getInt and no NULL branch, mirroring the audit adapter that
        // always binds a number.
        _item.selectedOption = _cursor.getInt(_cursorIndexOfSelectedOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Field-value history for one linkedID, fieldID and timestamp. Each row is mapped in full,
  // including its dirty flag and file columns.
  @Override
  public List<CustomFieldsSelectedFieldValuesAudit> getCustomFieldsSelectedFieldValueHistoryList(
      String linkedId, String fieldId, long lastModifiedTs) {
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValuesAudit where linkedID = ? and fieldID = ? and lastModifiedTs = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (linkedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkedId);
    }
    _argIndex = 2;
    if (fieldId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldId);
    }
    _argIndex = 3;
    // The timestamp must equal the stored value exactly; a nearby time returns no rows.
    _statement.bindLong(_argIndex, lastModifiedTs);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfLinkedID = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedID");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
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
      _statement.release();
    }
  }

  // Returns every field-value row still flagged dirty. markPhotoNonDirty clears that flag per
  // customFieldID and so removes rows from later results.
  @Override
  public List<CustomFieldsSelectedFieldValues> getCustomFieldsDirtySelectedFieldValueList() {
    // No arguments: the query is acquired with a count of 0 and only the constant filter dirty = 1
    // applies, so rows stored with 0 are skipped.
    final String _sql = "SELECT * FROM CustomFieldsSelectedFieldValues where dirty = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldID");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfFieldValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue");
      final int _cursorIndexOfFieldValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue2");
      final int _cursorIndexOfFieldValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldValue3");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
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
        // Only rows stored as 1 reach this point, so the flag always comes back true here.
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
      _statement.release();
    }
  }
}
