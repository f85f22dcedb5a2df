/*
 * Maps FormOptionValueEntity objects to rows of DynamicFormOptionMetaData through Room. The
 * constructor prepares an insert adapter, an update adapter keyed on optionValue and questionID,
 * and two shared delete statements. Queries bind each nullable argument with bindNull or
 * bindString, then copy columns into new entities, keeping NULL as null. Each write runs in its
 * own transaction, and a batch insert commits or rolls back as a whole.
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

import forms.FormOptionValueEntity;

public final class DynamicFormOptionDaoImpl extends DynamicFormOptionDao {
    /**
     * Every adapter, shared statement and query in this DAO runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE. When a new row conflicts on a unique or primary key, SQLite deletes
     * the old row and inserts the new one, so re-inserting an option overwrites it instead of
     * throwing.
     */
    private final EntityInsertionAdapter<FormOptionValueEntity> __insertionAdapterOfFormOptionValueEntity;

    /**
     * Rows are matched on the pair (optionValue, questionID). Values bound into the SET clause for
     * those two columns are the same ones used to find the row.
     */
    private final EntityDeletionOrUpdateAdapter<FormOptionValueEntity> __updateAdapterOfFormOptionValueEntity;

    /**
     * The delete for the whole table is compiled once and reused through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllDangerous;

    /**
     * This shared statement backs deleteFormOptionsForQuestionID.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFormOptionsForQuestionID;

    public DynamicFormOptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfFormOptionValueEntity = new EntityInsertionAdapter<FormOptionValueEntity>(__db) {
            @Override
            public String createQuery() {
                String _query = "INSERT OR REPLACE INTO `DynamicFormOptionMetaData` (`questionID`,`optionValue`,`nextSection`,`correct`,`formTemplateID`) VALUES (?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FormOptionValueEntity value) {
                if (value.questionID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.questionID);
                }
                if (value.optionValue == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.optionValue);
                }
                if (value.nextSection == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.nextSection);
                }
                // The correct flag is a nullable Integer. Null is stored as SQL NULL, and any
                // other value is unboxed and widened to long.
                if (value.correct == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.correct.intValue());
                }
                if (value.formTemplateID == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.formTemplateID);
                }
            }
        };
        this.__updateAdapterOfFormOptionValueEntity = new EntityDeletionOrUpdateAdapter<FormOptionValueEntity>(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE OR ABORT `DynamicFormOptionMetaData` SET `questionID` = ?,`optionValue` = ?,`nextSection` = ?,`correct` = ?,`formTemplateID` = ? WHERE `optionValue` = ? AND `questionID` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FormOptionValueEntity value) {
                if (value.questionID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.questionID);
                }
                if (value.optionValue == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.optionValue);
                }
                if (value.nextSection == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.nextSection);
                }
                if (value.correct == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.correct.intValue());
                }
                if (value.formTemplateID == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.formTemplateID);
                }
                // Parameters 6 and 7 are the WHERE key. If either optionValue or questionID is
                // null, equality with NULL matches nothing and the update changes no row.
                if (value.optionValue == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.optionValue);
                }
                if (value.questionID == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.questionID);
                }
            }
        };
        this.__preparedStmtOfDeleteAllDangerous = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every option row in the table is removed.
                String _query = "DELETE FROM DynamicFormOptionMetaData";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteFormOptionsForQuestionID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single parameter is compared with the formTemplateID column.
                String _query = "DELETE FROM DynamicFormOptionMetaData where formTemplateID = ?";
                return _query;
            }
        };
    }

    /**
     * All columns are strings or a nullable integer, so no type converters are registered.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAllDangerous() {
        // Room throws here if a coroutine-based transaction is active, since this blocking delete
        // would bypass it.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllDangerous.acquire();
        this.__db.beginTransaction();
        try {
            // The count of removed rows is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is returned to the shared slot only after the transaction has ended.
            this.__preparedStmtOfDeleteAllDangerous.release(_stmt);
        }
    }

    @Override
    public void deleteFormOptionsForQuestionID(String questionId) {
        this.__db.assertNotSuspendingTransaction();
        // The argument named questionId is bound into the formTemplateID comparison. A null
        // argument binds NULL, which matches nothing and deletes no rows.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFormOptionsForQuestionID.acquire();
        int _argIndex = 1;
        if (questionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, questionId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFormOptionsForQuestionID.release(_stmt);
        }
    }

    @Override
    public List<FormOptionValueEntity> getAllDynamicFormOptions(String questionId) {
        // A null questionId binds NULL, so the result is an empty list, never null.
        final String _sql = "SELECT * FROM DynamicFormOptionMetaData WHERE questionID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
            final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
            final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
            // The list is sized from the cursor's row count. Rows come in SQLite's order because
            // there is no ORDER BY.
            final List<FormOptionValueEntity> _result = new ArrayList<FormOptionValueEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FormOptionValueEntity _item;
                _item = new FormOptionValueEntity();
                if (_cursor.isNull(_cursorIndexOfQuestionID)) {
                    _item.questionID = null;
                } else {
                    _item.questionID = _cursor.getString(_cursorIndexOfQuestionID);
                }
                if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                    _item.optionValue = null;
                } else {
                    _item.optionValue = _cursor.getString(_cursorIndexOfOptionValue);
                }
                if (_cursor.isNull(_cursorIndexOfNextSection)) {
                    _item.nextSection = null;
                } else {
                    _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
                }
                // The correct flag keeps SQL NULL as a null Integer instead of falling back to 0
                // the way a primitive read would.
                if (_cursor.isNull(_cursorIndexOfCorrect)) {
                    _item.correct = null;
                } else {
                    _item.correct = _cursor.getInt(_cursorIndexOfCorrect);
                }
                if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
                    _item.formTemplateID = null;
                } else {
                    _item.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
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
    FormOptionValueEntity getFormOptions(String optionValue, String questionId) {
        final String _sql = "SELECT * FROM DynamicFormOptionMetaData where optionValue = ? And questionID = ?";
        // Two parameters are bound in order: optionValue at index 1, then questionID at index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (optionValue == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, optionValue);
        }
        _argIndex = 2;
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
            final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
            final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
            final FormOptionValueEntity _result;
            // Only the first matching row is mapped. For example, asking for option "Yes" under a
            // question that has no such option leaves the result null.
            if (_cursor.moveToFirst()) {
                _result = new FormOptionValueEntity();
                if (_cursor.isNull(_cursorIndexOfQuestionID)) {
                    _result.questionID = null;
                } else {
                    _result.questionID = _cursor.getString(_cursorIndexOfQuestionID);
                }
                if (_cursor.isNull(_cursorIndexOfOptionValue)) {
                    _result.optionValue = null;
                } else {
                    _result.optionValue = _cursor.getString(_cursorIndexOfOptionValue);
                }
                if (_cursor.isNull(_cursorIndexOfNextSection)) {
                    _result.nextSection = null;
                } else {
                    _result.nextSection = _cursor.getString(_cursorIndexOfNextSection);
                }
                if (_cursor.isNull(_cursorIndexOfCorrect)) {
                    _result.correct = null;
                } else {
                    _result.correct = _cursor.getInt(_cursorIndexOfCorrect);
                }
                if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
                    _result.formTemplateID = null;
                } else {
                    _result.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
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
    void insertFormOptions(List<FormOptionValueEntity> formOptions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted through one compiled statement inside this single
            // transaction. If any row throws, endTransaction rolls back every row of the batch,
            // and an empty list commits nothing.
            this.__insertionAdapterOfFormOptionValueEntity.insert(formOptions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    void updateFormOptions(FormOptionValueEntity formOptions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The changed-row count is discarded, so updating an option whose key pair is not
            // stored is silent.
            this.__updateAdapterOfFormOptionValueEntity.handle(formOptions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
