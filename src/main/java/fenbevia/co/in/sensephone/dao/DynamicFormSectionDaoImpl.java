/*
 * Stores and reads form section rows in the DynamicFormSectionMetaData table of a Room database,
 * implementing the abstract methods of FormSectionDao. The constructor builds an insert adapter,
 * an update adapter and two reusable delete statements, all tied to the one database handle. Each
 * write method runs its statement between beginTransaction and endTransaction, marking success
 * only after the statement returns, so an exception leaves nothing committed. The two read methods
 * bind an id, run a SELECT, copy each column by name onto a new DynamicFormSectionMetaData, and
 * close the cursor and release the pooled query in a finally block. upsertFormSection hands off to
 * the superclass inside its own transaction, so the calls the superclass makes commit or roll back
 * together.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forms.DynamicFormSectionMetaData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DynamicFormSectionDaoImpl extends FormSectionDao {
  // The one database handle shared by every adapter, statement, query and transaction in this
  // class.
  private final RoomDatabase __db;

  // Inserts with INSERT OR ABORT, so a constraint violation aborts the statement and surfaces as
  // an exception out of insertFormSection.
  private final EntityInsertionAdapter<DynamicFormSectionMetaData> __insertionAdapterOfDynamicFormSectionMetaData;

  // Rewrites all six columns of the row whose formSectionID equals the entity's own formSectionId.
  private final EntityDeletionOrUpdateAdapter<DynamicFormSectionMetaData> __updateAdapterOfDynamicFormSectionMetaData;

  // A SharedSQLiteStatement compiles its SQL once and lends it out through acquire; each acquire
  // must be paired with a release so the statement can be reused.
  private final SharedSQLiteStatement __deleteAllStatement;

  private final SharedSQLiteStatement __deleteByTemplateIdStatement;

  public DynamicFormSectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDynamicFormSectionMetaData = new EntityInsertionAdapter<DynamicFormSectionMetaData>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders are filled by index in bind below, so the column order here and the
        // bind indices must change together.
        return "INSERT OR ABORT INTO `DynamicFormSectionMetaData` (`formSectionID`,`formTemplateID`,`sectionDescription`,`sectionTitle`,`seqNumber`,`nextSection`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicFormSectionMetaData value) {
        // Each nullable field is bound as SQL NULL when null instead of being passed to bindString
        // or bindLong.
        if (value.formSectionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.formSectionId);
        }
        if (value.formTemplateId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.formTemplateId);
        }
        if (value.sectionDescription == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sectionDescription);
        }
        if (value.sectionTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sectionTitle);
        }
        if (value.seqNumber == null) {
          stmt.bindNull(5);
        } else {
          // seqNumber is boxed, so the null check must come first; a non-null value is unboxed and
          // widened to long for bindLong.
          stmt.bindLong(5, value.seqNumber);
        }
        if (value.nextSection == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nextSection);
        }
      }
    };
    this.__updateAdapterOfDynamicFormSectionMetaData = new EntityDeletionOrUpdateAdapter<DynamicFormSectionMetaData>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key comes from the same entity, so this update cannot change a section's id;
        // when no row matches, nothing is written and no error is raised.
        return "UPDATE OR ABORT `DynamicFormSectionMetaData` SET `formSectionID` = ?,`formTemplateID` = ?,`sectionDescription` = ?,`sectionTitle` = ?,`seqNumber` = ?,`nextSection` = ? WHERE `formSectionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicFormSectionMetaData value) {
        if (value.formSectionId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.formSectionId);
        }
        if (value.formTemplateId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.formTemplateId);
        }
        if (value.sectionDescription == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sectionDescription);
        }
        if (value.sectionTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sectionTitle);
        }
        if (value.seqNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.seqNumber);
        }
        if (value.nextSection == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nextSection);
        }
        // Index 7 fills the WHERE placeholder; a null id binds NULL, and formSectionID = NULL is
        // never true in SQL, so an entity without an id updates no row.
        if (value.formSectionId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.formSectionId);
        }
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder stringBuilder = new StringBuilder();
        // No WHERE clause: every section of every template is removed.
        stringBuilder.append("DELETE FROM DynamicFormSectionMetaData");
        return stringBuilder.toString();
      }
    };
    this.__deleteByTemplateIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The one placeholder takes the template id; binding NULL matches no rows, since = NULL is
        // never true.
        stringBuilder.append("DELETE FROM DynamicFormSectionMetaData where formTemplateID = ?");
        return stringBuilder.toString();
      }
    };
  }

  // Returns an empty list because every column is read and written as a String or an Integer,
  // which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllDangerous() {
    // Fails fast if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block after endTransaction, so it goes back for
    // reuse even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteFormSection(final String formTemplateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByTemplateIdStatement.acquire();
    // The id is bound before the transaction begins; the bound value stays on the statement until
    // it is released.
    if (formTemplateId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, formTemplateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByTemplateIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteFormSectionForFormTemplateId(final String formTemplateID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByTemplateIdStatement.acquire();
    if (formTemplateID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, formTemplateID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByTemplateIdStatement.release(_stmt);
    }
  }

  @Override
  public List<DynamicFormSectionMetaData> getAllDynamicSections(final String formTemplateID) {
    // Sections come back in ascending seqNumber order, and SQLite sorts NULL first when ascending;
    // for example seqNumbers 2, NULL and 1 are returned as NULL, 1, 2.
    final String _sql = "SELECT * FROM DynamicFormSectionMetaData WHERE formTemplateID = ? ORDER BY seqNumber asc";
    // Takes a query object from a pool sized for one argument; it is given back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (formTemplateID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, formTemplateID);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first, so it stays open on the
    // database until closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, and getColumnIndexOrThrow throws instead of
      // returning -1 when a column is missing.
      final int _cursorIndexOfFormSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDescription");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNumber");
      final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
      // getCount only presizes the list; when no row matches, an empty list is returned rather
      // than null.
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
          // Integer column values are read as int and boxed into the Integer field.
          _item.seqNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _item.nextSection = null;
        } else {
          _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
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
  DynamicFormSectionMetaData getFormSection(final String formSectionID) {
    // Reads at most one section for the given formSectionID.
    final String _sql = "SELECT * FROM DynamicFormSectionMetaData where formSectionID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (formSectionID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, formSectionID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFormSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfSectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDescription");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seqNumber");
      final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
      final DynamicFormSectionMetaData _result;
      // Only the first row is mapped; when nothing matches, the method returns null, and any
      // further rows are ignored.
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
      _statement.release();
    }
  }

  @Override
  void insertFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An INSERT OR ABORT failure throws here, before setTransactionSuccessful, so the
      // transaction ends without committing.
      __insertionAdapterOfDynamicFormSectionMetaData.insert(dynamicFormSectionMetaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle updates the matching row and returns the affected row count, which is discarded
      // here, so callers cannot tell whether any row changed.
      __updateAdapterOfDynamicFormSectionMetaData.handle(dynamicFormSectionMetaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertFormSection(final DynamicFormSectionMetaData dynamicFormSectionMetaData) {
    __db.beginTransaction();
    try {
      // The superclass calls run inside this transaction, so a failure in any of them rolls back
      // the whole upsert.
      super.upsertFormSection(dynamicFormSectionMetaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
