/*
 * Maps DynamicForm metadata to rows of DynamicFormMetaData keyed by formTemplateID, through Room.
 * The constructor prepares an insert adapter, an update adapter keyed on formTemplateID and one
 * reusable delete statement. Read methods acquire a pooled query, map nullable string columns with
 * explicit null checks and release the query in finally. Each write runs in its own transaction.
 * upsertFormMetaData wraps the superclass logic in an outer transaction, so any nested insert or
 * update commits with it as one unit.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forms.DynamicForm;

public final class DynamicFormMetaDataDao extends FormMetadataDao {
    /**
     * Every statement and transaction in this DAO uses this database.
     */
    private final RoomDatabase __db;

    /**
     * Under INSERT OR ABORT, a constraint violation throws rather than replacing the existing row.
     */
    private final EntityInsertionAdapter<DynamicForm> __insertionAdapterOfDynamicForm;

    /**
     * Rows are located by formTemplateID, so an update rewrites description, title and quiz flag
     * but cannot move a row to a new id.
     */
    private final EntityDeletionOrUpdateAdapter<DynamicForm> __updateAdapterOfDynamicForm;

    /**
     * The delete statement is compiled once and shared. Every acquire must be paired with a
     * release, or later callers compile a fresh statement each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFormMetadata;

    public DynamicFormMetaDataDao(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfDynamicForm = new EntityInsertionAdapter<DynamicForm>(__db) {
            @Override
            public String createQuery() {
                String _query = "INSERT OR ABORT INTO `DynamicFormMetaData` (`formTemplateID`,`formDescription`,`formTitle`,`isQuizMode`) VALUES (?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DynamicForm value) {
                // Each nullable string is bound with bindNull when null, because bindString
                // rejects a null value. A missing title or description is therefore stored as SQL
                // NULL.
                if (value.formTemplateID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.formTemplateID);
                }
                if (value.formDescription == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.formDescription);
                }
                if (value.formTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.formTitle);
                }
                // The quiz flag is stored as an integer. The read methods restore it with getInt
                // and do no null check.
                stmt.bindLong(4, value.isQuizMode);
            }
        };
        this.__updateAdapterOfDynamicForm = new EntityDeletionOrUpdateAdapter<DynamicForm>(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE OR ABORT `DynamicFormMetaData` SET `formTemplateID` = ?,`formDescription` = ?,`formTitle` = ?,`isQuizMode` = ? WHERE `formTemplateID` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DynamicForm value) {
                if (value.formTemplateID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.formTemplateID);
                }
                if (value.formDescription == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.formDescription);
                }
                if (value.formTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.formTitle);
                }
                stmt.bindLong(4, value.isQuizMode);
                // The WHERE key is bound last. If formTemplateID is null, the condition
                // formTemplateID = NULL is never true in SQL, so the update changes no row.
                if (value.formTemplateID == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.formTemplateID);
                }
            }
        };
        this.__preparedStmtOfDeleteFormMetadata = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Because the argument is bound through a parameter, any string can be passed
                // without changing the statement's form.
                String _query = "DELETE FROM DynamicFormMetaData where formTemplateID = ?";
                return _query;
            }
        };
    }

    /**
     * All columns are strings or integers, so no type converters are registered.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteFormMetadata(String formTemplateID) {
        // Room throws here if a coroutine-based transaction is active, since this blocking delete
        // would bypass it.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is reused when no other caller holds it; otherwise Room compiles a
        // new one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFormMetadata.acquire();
        // A null id binds NULL, and equality with NULL matches nothing, so the delete removes no
        // rows.
        if (formTemplateID == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, formTemplateID);
        }
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting an unknown id is silent.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after the transaction ends, so it is never returned
            // to the pool while still running.
            this.__preparedStmtOfDeleteFormMetadata.release(_stmt);
        }
    }

    @Override
    public List<DynamicForm> getAllDynamicForms() {
        // There is no ORDER BY, so the list follows SQLite's row order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicFormMetaData", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
            final int _cursorIndexOfFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "formDescription");
            final int _cursorIndexOfFormTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "formTitle");
            final int _cursorIndexOfIsQuizMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuizMode");
            // The list is sized from the cursor's row count. An empty table yields an empty list,
            // never null.
            final List<DynamicForm> _result = new ArrayList<DynamicForm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DynamicForm _item = new DynamicForm();
                // A NULL column becomes a null field instead of the empty string, matching how the
                // adapters wrote it.
                if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
                    _item.formTemplateID = null;
                } else {
                    _item.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfFormDescription)) {
                    _item.formDescription = null;
                } else {
                    _item.formDescription = _cursor.getString(_cursorIndexOfFormDescription);
                }
                if (_cursor.isNull(_cursorIndexOfFormTitle)) {
                    _item.formTitle = null;
                } else {
                    _item.formTitle = _cursor.getString(_cursorIndexOfFormTitle);
                }
                // There is no null check here. A NULL stored in isQuizMode reads back through
                // getInt as a cursor-defined default.
                _item.isQuizMode = _cursor.getInt(_cursorIndexOfIsQuizMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DynamicForm getDynamicForm(String formTemplateID) {
        // A null id binds NULL, which matches no row, so the method then returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicFormMetaData where formTemplateID = ?", 1);
        if (formTemplateID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formTemplateID);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
            final int _cursorIndexOfFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "formDescription");
            final int _cursorIndexOfFormTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "formTitle");
            final int _cursorIndexOfIsQuizMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuizMode");
            DynamicForm _result = null;
            // Only the first row is mapped, and extra rows with the same id are ignored. With no
            // row the result stays null.
            if (_cursor.moveToFirst()) {
                _result = new DynamicForm();
                if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
                    _result.formTemplateID = null;
                } else {
                    _result.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfFormDescription)) {
                    _result.formDescription = null;
                } else {
                    _result.formDescription = _cursor.getString(_cursorIndexOfFormDescription);
                }
                if (_cursor.isNull(_cursorIndexOfFormTitle)) {
                    _result.formTitle = null;
                } else {
                    _result.formTitle = _cursor.getString(_cursorIndexOfFormTitle);
                }
                _result.isQuizMode = _cursor.getInt(_cursorIndexOfIsQuizMode);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    DynamicForm getFormMetaData(String formTemplateID) {
        // Runs the same query and mapping as getDynamicForm, but is visible only inside the
        // package and to subclasses.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DynamicFormMetaData where formTemplateID = ?", 1);
        if (formTemplateID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formTemplateID);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
            final int _cursorIndexOfFormDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "formDescription");
            final int _cursorIndexOfFormTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "formTitle");
            final int _cursorIndexOfIsQuizMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuizMode");
            DynamicForm _result = null;
            // As in getDynamicForm, a missing id yields null, so callers must null-check.
            if (_cursor.moveToFirst()) {
                _result = new DynamicForm();
                if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
                    _result.formTemplateID = null;
                } else {
                    _result.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
                }
                if (_cursor.isNull(_cursorIndexOfFormDescription)) {
                    _result.formDescription = null;
                } else {
                    _result.formDescription = _cursor.getString(_cursorIndexOfFormDescription);
                }
                if (_cursor.isNull(_cursorIndexOfFormTitle)) {
                    _result.formTitle = null;
                } else {
                    _result.formTitle = _cursor.getString(_cursorIndexOfFormTitle);
                }
                _result.isQuizMode = _cursor.getInt(_cursorIndexOfIsQuizMode);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    void insertMetaData(DynamicForm form) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert aborts on a constraint, the exception skips setTransactionSuccessful
            // and endTransaction rolls back.
            this.__insertionAdapterOfDynamicForm.insert(form);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    void updateMetaData(DynamicForm form) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle's changed-row count is discarded, so updating a form that is not stored does
            // nothing and reports nothing.
            this.__updateAdapterOfDynamicForm.handle(form);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // runs the inherited upsert logic inside a single transaction
    @Override
    public void upsertFormMetaData(DynamicForm form) {
        // The nested begin and end calls made by insertMetaData or updateMetaData do not commit on
        // their own. Only this outer endTransaction commits, and a failure anywhere rolls back the
        // whole upsert.
        this.__db.beginTransaction();
        try {
            super.upsertFormMetaData(form);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
