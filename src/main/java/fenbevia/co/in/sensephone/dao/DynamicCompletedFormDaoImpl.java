/*
 * Stores and reads completed forms as a form row plus question and option rows that point back to
 * it through completedFormID, with a separate files table that this class only deletes from. The
 * constructor builds three insert-or-replace adapters and ten shared DELETE or UPDATE statements
 * against the one RoomDatabase, and every call reuses them. Blocking reads acquire a pooled
 * RoomSQLiteQuery, bind their IDs, copy each cursor row into a new CompletedForm,
 * CompletedFormQuestion or CompletedFormOption, then close the cursor and release the query. Three
 * reads return LiveData instead, which reruns its query whenever DynamicCompletedFormData is
 * written. The upsert methods wrap the parent class's logic in one transaction.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access for the completed-form tables: the form row (DynamicCompletedFormData), its question
 * answers (DynamicCompletedFormQuestionData) and its chosen options
 * (DynamicCompletedFormOptionData). All of them are keyed by completedFormID. Each write follows
 * the same bracket: assertNotSuspendingTransaction(), then beginTransaction(), then the work and
 * setTransactionSuccessful() inside try, then endTransaction() in finally.
 * setTransactionSuccessful() is reached only if the work returns normally, while endTransaction()
 * runs either way.
 */
public final class DynamicCompletedFormDaoImpl extends CompletedFormDao {
    /**
     * The single database that every adapter, shared statement and pooled query here is tied to.
     * It also supplies the transaction calls for the writes and, for the three LiveData reads, the
     * invalidation tracker that decides when they rerun.
     */
    private final RoomDatabase database;

    /**
     * Writes CompletedForm objects into DynamicCompletedFormData. In this class only insertData
     * uses it, one form per call, and each call replaces any conflicting row instead of failing on
     * it.
     */
    private final EntityInsertionAdapter<CompletedForm> formDataInsertionAdapter;

    /**
     * Writes question rows. insertQuestions is its only caller here, and it passes a whole list so
     * that every row is written inside the same transaction.
     */
    private final EntityInsertionAdapter<CompletedFormQuestion> questionInsertionAdapter;

    /**
     * Writes option rows. insertOptions is its only caller here, and it passes the whole list
     * inside one transaction.
     */
    private final EntityInsertionAdapter<CompletedFormOption> optionInsertionAdapter;

    /**
     * Deletes every question row of one form and backs deleteAllCompletedFormQuestions.
     * deleteQuestionsDataStatement runs the same delete, because SQLite ignores the letter case of
     * table names, so both methods remove the same rows.
     */
    private final SharedSQLiteStatement deleteQuestionsByFormStatement;

    /**
     * Deletes every option row of one form and backs deleteAllCompletedFormOptions.
     * deleteOptionsDataStatement matches the same rows through a separately held statement.
     */
    private final SharedSQLiteStatement deleteOptionsByFormStatement;

    /**
     * Sets synced to 1 for one form. After it runs, that form no longer appears in
     * getAllUnSyncedCompletedFormData, which selects only rows where synced = 0.
     */
    private final SharedSQLiteStatement markSyncedStatement;

    /**
     * Sets synced back to 0, which puts the form back into the result of
     * getAllUnSyncedCompletedFormData.
     */
    private final SharedSQLiteStatement markUnSyncedStatement;

    /**
     * Takes two parameters: position 1 is the form ID and position 2 the question ID. Only
     * question rows that match both are removed.
     */
    private final SharedSQLiteStatement deleteQuestionsByFormAndQuestionStatement;

    /**
     * The option counterpart of the statement above, with the same two parameters in the same
     * order. It removes only the options of one question within one form.
     */
    private final SharedSQLiteStatement deleteOptionsByFormAndQuestionStatement;

    /**
     * Removes the form's own row from DynamicCompletedFormData. Nothing in this statement touches
     * the question, option or files tables.
     */
    private final SharedSQLiteStatement deleteFormDataStatement;

    /**
     * Backs deleteCompletedFormOptionsData. It matches the same rows as
     * deleteOptionsByFormStatement, but the two are held and reused separately.
     */
    private final SharedSQLiteStatement deleteOptionsDataStatement;

    /**
     * The only SQL in this class that names the files table. deleteCompletedFormFilesData runs it,
     * and this class has no insert or read for that table.
     */
    private final SharedSQLiteStatement deleteFilesDataStatement;

    /**
     * Backs deleteCompletedFormQuestionsData and matches the same rows as
     * deleteQuestionsByFormStatement.
     */
    private final SharedSQLiteStatement deleteQuestionsDataStatement;

    /**
     * Only creates the adapter and statement objects, each holding the database and its SQL. A
     * SharedSQLiteStatement compiles its SQL the first time it is acquired, so building this DAO
     * runs no SQL.
     */
    public DynamicCompletedFormDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // On each insert the adapter asks createQuery for the SQL, then bind copies the fields of
        // one CompletedForm into the sixteen placeholders of the compiled statement before it
        // executes.
        this.formDataInsertionAdapter = new EntityInsertionAdapter<CompletedForm>(roomDatabase) {
            @Override
            public String createQuery() {
                // Column order here fixes the parameter positions used in bind() below, 1 to 16.
                // Adding, removing or reordering a column means renumbering every bind that
                // follows it. On a key conflict, OR REPLACE swaps in the whole new row, so every
                // column is written on each insert.
                return "INSERT OR REPLACE INTO `DynamicCompletedFormData` (`completedFormID`,`taskID`,`date`,`formAddress`,`formTemplateID`,`latitude`,`longitude`,`formTitle`,`lastModifiedTs`,`createdTs`,`synced`,`formScore`,`result`,`isDupPerformDone`,`isDuplicate`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Android's bindString rejects null, so every reference-typed field is checked first
            // and bound with bindNull when empty. Primitive fields cannot be null and are bound
            // directly.
            @Override
            public void bind(SupportSQLiteStatement statement, CompletedForm form) {
                String completedFormId = form.completedFormId;
                if (completedFormId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, completedFormId);
                }
                String taskId = form.taskId;
                if (taskId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, taskId);
                }
                String date = form.date;
                if (date == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, date);
                }
                String formAddress = form.formAddress;
                if (formAddress == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, formAddress);
                }
                String formTemplateId = form.formTemplateId;
                if (formTemplateId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, formTemplateId);
                }
                // latitude and longitude are primitive doubles, so they are always bound as REAL
                // and never as NULL. A form with no location set is stored with whatever default
                // the double fields hold.
                statement.bindDouble(6, form.latitude);
                statement.bindDouble(7, form.longitude);
                String formTitle = form.formTitle;
                if (formTitle == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, formTitle);
                }
                // Both timestamps are longs and are bound unchanged. The readers below restore
                // them with getLong, so a value written here comes back exactly.
                statement.bindLong(9, form.lastModifiedTs);
                statement.bindLong(10, form.createdTs);
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so
                // synced = true binds 1 and reads back as true, and a row set to 1 by
                // markSyncedStatement reads the same way.
                statement.bindLong(11, form.synced ? 1 : 0);
                // formScore is an Integer, so null is kept as SQL NULL, while a value such as 85
                // is widened to the long 85 for binding. The readers check isNull before
                // Integer.valueOf, so null survives the round trip rather than turning into 0.
                Integer formScore = form.formScore;
                if (formScore == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) formScore.intValue());
                }
                String result = form.result;
                if (result == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, result);
                }
                // isDupPerformDone and isDuplicate follow the same 1 or 0 rule as synced.
                statement.bindLong(14, form.isDupPerformDone ? 1 : 0);
                statement.bindLong(15, form.isDuplicate ? 1 : 0);
                // deleted is an int, not a boolean, so its value is stored as is. A value of 2
                // stays 2, and every reader restores it with getInt without mapping it to true or
                // false.
                statement.bindLong(16, (long) form.deleted);
            }
        };
        // The placeholder order here is questionID, completedFormID, questionValue, and the bind
        // positions below follow that same order.
        this.questionInsertionAdapter = new EntityInsertionAdapter<CompletedFormQuestion>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DynamicCompletedFormQuestionData` (`questionID`,`completedFormID`,`questionValue`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CompletedFormQuestion question) {
                String questionId = question.questionId;
                if (questionId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, questionId);
                }
                String completedFormId = question.completedFormId;
                if (completedFormId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, completedFormId);
                }
                String questionValue = question.questionValue;
                if (questionValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, questionValue);
                }
            }
        };
        // The column order here differs from the question table: optionValue is position 1 and
        // completedFormID is position 3. Any change to this SQL has to keep the bind positions
        // below in step.
        this.optionInsertionAdapter = new EntityInsertionAdapter<CompletedFormOption>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DynamicCompletedFormOptionData` (`optionValue`,`questionID`,`completedFormID`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CompletedFormOption option) {
                String optionValue = option.optionValue;
                if (optionValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, optionValue);
                }
                String questionId = option.questionId;
                if (questionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, questionId);
                }
                String completedFormId = option.completedFormId;
                if (completedFormId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, completedFormId);
                }
            }
        };
        // The shared statements below each hold fixed SQL with one or two placeholders that the
        // calling method binds. A null ID is bound as NULL, and since completedFormID = NULL is
        // never true in SQL, that call changes no rows.
        this.deleteQuestionsByFormStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMQUESTIONDATA  where completedFormID = ?";
            }
        };
        this.deleteOptionsByFormStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DynamicCompletedFormOptionData  where completedFormID = ?";
            }
        };
        // Sets the flag directly, without reading the row first. An unknown form ID updates
        // nothing and raises no error.
        this.markSyncedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE DynamicCompletedFormData set synced = 1 where completedFormID = ?";
            }
        };
        this.markUnSyncedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE DynamicCompletedFormData set synced = 0 where completedFormID = ?";
            }
        };
        // The caller binds the form ID at position 1 and the question ID at position 2, as
        // deleteFormQuestions does.
        this.deleteQuestionsByFormAndQuestionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DynamicCompletedFormQuestionData where completedFormID =? and questionID = ?";
            }
        };
        // Uses the same parameter order as the question variant, and deleteFormOptions binds it
        // that way.
        this.deleteOptionsByFormAndQuestionStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DynamicCompletedFormOptionData where completedFormID =? and questionID = ?";
            }
        };
        this.deleteFormDataStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMDATA where completedFormID =?";
            }
        };
        this.deleteOptionsDataStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMOPTIONDATA where completedFormID =?";
            }
        };
        // The files table is reached only through this delete. Its rows are keyed by
        // completedFormID like the other tables.
        this.deleteFilesDataStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMFILESDATA where completedFormID =?";
            }
        };
        this.deleteQuestionsDataStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMQUESTIONDATA where completedFormID =?";
            }
        };
    }

    /**
     * Returns Java's shared immutable empty list. Any attempt to add to the result throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Removes every option row of one form in its own transaction. When a transaction is already
     * open, for example during an upsert, this one nests inside it, and its delete is committed
     * only when that outer transaction succeeds.
     */
    @Override
    public void deleteAllCompletedFormOptions(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        // The statement comes from this field and is handed back to the same field in finally.
        // This holds even if executeUpdateDelete() throws.
        SupportSQLiteStatement statement = this.deleteOptionsByFormStatement.acquire();
        // A null ID binds NULL, which matches no row, so the call then runs an empty delete and
        // returns normally.
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        // Binding happens before beginTransaction(). The bind must stay ahead of executeUpdateDelete(),
        // which runs the statement.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed, but that count is dropped,
            // so callers cannot tell an empty delete from a real one.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOptionsByFormStatement.release(statement);
        }
    }

    /**
     * Same steps as deleteAllCompletedFormOptions, applied to the question table. An unknown or
     * null form ID deletes nothing and does not throw.
     */
    @Override
    public void deleteAllCompletedFormQuestions(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteQuestionsByFormStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            // The deleted-row count is discarded here as in the other deletes.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuestionsByFormStatement.release(statement);
        }
    }

    /**
     * Deletes only the form row. If the delete throws, the finally block still ends the
     * transaction, which rolls it back, and hands the statement back so the next call can acquire
     * it.
     */
    @Override
    public void deleteCompletedFormData(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteFormDataStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteFormDataStatement.release(statement);
        }
    }

    /**
     * Clears every file row of one form through the same acquire, bind, transaction and release
     * steps as the other deletes.
     */
    @Override
    public void deleteCompletedFormFilesData(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteFilesDataStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteFilesDataStatement.release(statement);
        }
    }

    /**
     * Removes every option row of one form through deleteOptionsDataStatement. The rows it removes
     * are the same ones deleteAllCompletedFormOptions removes.
     */
    @Override
    public void deleteCompletedFormOptionsData(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteOptionsDataStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOptionsDataStatement.release(statement);
        }
    }

    /**
     * Removes every question row of one form through deleteQuestionsDataStatement, the counterpart
     * of deleteAllCompletedFormQuestions.
     */
    @Override
    public void deleteCompletedFormQuestionsData(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteQuestionsDataStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuestionsDataStatement.release(statement);
        }
    }

    /**
     * Removes only the options of one question in one form, so options of the form's other
     * questions stay. Both IDs must be non-null for any row to match, because a NULL bind never
     * equals a stored value.
     */
    @Override
    public void deleteFormOptions(String completedFormId, String questionId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteOptionsByFormAndQuestionStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        // The question ID goes to position 2, after the form ID, which matches the order of the
        // placeholders in the statement's WHERE clause.
        if (questionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, questionId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOptionsByFormAndQuestionStatement.release(statement);
        }
    }

    /**
     * Removes the question rows for one question of one form. The null rule and the transaction
     * steps are the same as in deleteFormOptions.
     */
    @Override
    void deleteFormQuestions(String completedFormId, String questionId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteQuestionsByFormAndQuestionStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        if (questionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, questionId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteQuestionsByFormAndQuestionStatement.release(statement);
        }
    }

    /**
     * Reads every form row, whatever its synced or deleted values, and maps each to a new
     * CompletedForm. An empty table yields an empty list, never null.
     */
    @Override
    public List<CompletedForm> getAllCompletedFormData() {
        // RoomSQLiteQuery.acquire takes a query object from Room's shared pool, sized here for
        // zero arguments. The finally block releases it exactly once, and it must not be used
        // after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamiccompletedformdata", 0);
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is returned as is rather than copied into memory. No
        // cancellation signal is passed, so the query runs to completion.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the table's column order does not matter. A
            // missing column throws, and the finally block still closes the cursor and frees the
            // query.
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
            int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
            int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
            int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            // getCount gives the row total up front, so the list is sized once and does not grow
            // while it is filled.
            ArrayList<CompletedForm> forms = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CompletedForm form = new CompletedForm();
                // Each text column is checked with isNull first, so SQL NULL becomes a Java null.
                // A stored empty string stays an empty string.
                if (cursor.isNull(completedFormIdIndex)) {
                    form.completedFormId = null;
                } else {
                    form.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(taskIdIndex)) {
                    form.taskId = null;
                } else {
                    form.taskId = cursor.getString(taskIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    form.date = null;
                } else {
                    form.date = cursor.getString(dateIndex);
                }
                if (cursor.isNull(formAddressIndex)) {
                    form.formAddress = null;
                } else {
                    form.formAddress = cursor.getString(formAddressIndex);
                }
                if (cursor.isNull(formTemplateIdIndex)) {
                    form.formTemplateId = null;
                } else {
                    form.formTemplateId = cursor.getString(formTemplateIdIndex);
                }
                // The coordinates are read with no null check, which mirrors the writer, which
                // always binds them as numbers.
                form.latitude = cursor.getDouble(latitudeIndex);
                form.longitude = cursor.getDouble(longitudeIndex);
                if (cursor.isNull(formTitleIndex)) {
                    form.formTitle = null;
                } else {
                    form.formTitle = cursor.getString(formTitleIndex);
                }
                form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                form.createdTs = cursor.getLong(createdTsIndex);
                // Any nonzero stored value reads as true. For example, 1 written by
                // markSyncedStatement gives synced = true, and 0 gives false.
                form.synced = cursor.getInt(syncedIndex) != 0;
                if (cursor.isNull(formScoreIndex)) {
                    form.formScore = null;
                } else {
                    // A stored score is boxed with Integer.valueOf, and NULL stays null, so a form
                    // without a score can be told apart from one that scored 0.
                    form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                }
                if (cursor.isNull(resultIndex)) {
                    form.result = null;
                } else {
                    form.result = cursor.getString(resultIndex);
                }
                form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                form.isDuplicate = cursor.getInt(isDuplicateIndex) != 0;
                // deleted keeps whatever integer is stored. This read does not filter on it, so
                // rows with a nonzero deleted value are still returned.
                form.deleted = cursor.getInt(deletedIndex);
                forms.add(form);
            }
            return forms;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even
            // when a column lookup or the mapping throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists every option stored for one question of one form. The SQL has no ORDER BY, so the
     * order of the list is whatever SQLite returns.
     */
    @Override
    public List<CompletedFormOption> getAllCompletedFormOptions(String completedFormId, String questionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormOptionData where completedFormID = ? and questionID = ?", 2);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        if (questionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, questionId);
        }
        // Binding only fills the pooled query's argument slots. The database is not touched until
        // DBUtil.query runs, which is after this check.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int optionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "optionValue");
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionID");
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            // The list is sized by getCount. When no option matches, the list is empty, not null.
            ArrayList<CompletedFormOption> options = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CompletedFormOption option = new CompletedFormOption();
                if (cursor.isNull(optionValueIndex)) {
                    option.optionValue = null;
                } else {
                    option.optionValue = cursor.getString(optionValueIndex);
                }
                if (cursor.isNull(questionIdIndex)) {
                    option.questionId = null;
                } else {
                    option.questionId = cursor.getString(questionIdIndex);
                }
                if (cursor.isNull(completedFormIdIndex)) {
                    option.completedFormId = null;
                } else {
                    option.completedFormId = cursor.getString(completedFormIdIndex);
                }
                options.add(option);
            }
            return options;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns all question rows of one form, or an empty list when the form has none or the ID is
     * null.
     */
    @Override
    public List<CompletedFormQuestion> getAllCompletedFormQuestions(String completedFormId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormQuestionData where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionID");
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int questionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionValue");
            // Each question becomes a new object with its three columns copied, and NULL columns
            // become null fields.
            ArrayList<CompletedFormQuestion> questions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CompletedFormQuestion question = new CompletedFormQuestion();
                if (cursor.isNull(questionIdIndex)) {
                    question.questionId = null;
                } else {
                    question.questionId = cursor.getString(questionIdIndex);
                }
                if (cursor.isNull(completedFormIdIndex)) {
                    question.completedFormId = null;
                } else {
                    question.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(questionValueIndex)) {
                    question.questionValue = null;
                } else {
                    question.questionValue = cursor.getString(questionValueIndex);
                }
                questions.add(question);
            }
            return questions;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only rows whose synced column is exactly 0. markFormDataSynced moves a row out of
     * this set and markFormDataUnSynced puts it back, and inserting a form with synced = false
     * also lands it here.
     */
    @Override
    public List<CompletedForm> getAllUnSyncedCompletedFormData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormData where synced = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
            int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
            int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
            int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            // The mapping is the same as in getAllCompletedFormData. Only the WHERE clause
            // differs, so every returned form has synced = false.
            ArrayList<CompletedForm> forms = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CompletedForm form = new CompletedForm();
                if (cursor.isNull(completedFormIdIndex)) {
                    form.completedFormId = null;
                } else {
                    form.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(taskIdIndex)) {
                    form.taskId = null;
                } else {
                    form.taskId = cursor.getString(taskIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    form.date = null;
                } else {
                    form.date = cursor.getString(dateIndex);
                }
                if (cursor.isNull(formAddressIndex)) {
                    form.formAddress = null;
                } else {
                    form.formAddress = cursor.getString(formAddressIndex);
                }
                if (cursor.isNull(formTemplateIdIndex)) {
                    form.formTemplateId = null;
                } else {
                    form.formTemplateId = cursor.getString(formTemplateIdIndex);
                }
                form.latitude = cursor.getDouble(latitudeIndex);
                form.longitude = cursor.getDouble(longitudeIndex);
                if (cursor.isNull(formTitleIndex)) {
                    form.formTitle = null;
                } else {
                    form.formTitle = cursor.getString(formTitleIndex);
                }
                form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                form.createdTs = cursor.getLong(createdTsIndex);
                form.synced = cursor.getInt(syncedIndex) != 0;
                if (cursor.isNull(formScoreIndex)) {
                    form.formScore = null;
                } else {
                    form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                }
                if (cursor.isNull(resultIndex)) {
                    form.result = null;
                } else {
                    form.result = cursor.getString(resultIndex);
                }
                form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                form.isDuplicate = cursor.getInt(isDuplicateIndex) != 0;
                form.deleted = cursor.getInt(deletedIndex);
                forms.add(form);
            }
            return forms;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first row found for the ID, or null when none matches or the ID is null. The
     * column mapping is the same as in the list reads, except for how isDuplicate is set.
     */
    @Override
    public CompletedForm getCompletedFormData(String completedFormId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        this.database.assertNotSuspendingTransaction();
        // isDuplicate starts false and becomes true only when the stored value is nonzero. That
        // gives the same result as the != 0 test the list reads use.
        boolean isDuplicate = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
            int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
            int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
            int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            CompletedForm form = null;
            // moveToFirst returns false on an empty cursor, so form stays null. Only the first row
            // is read, and any further row with the same ID is ignored.
            if (cursor.moveToFirst()) {
                form = new CompletedForm();
                if (cursor.isNull(completedFormIdIndex)) {
                    form.completedFormId = null;
                } else {
                    form.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(taskIdIndex)) {
                    form.taskId = null;
                } else {
                    form.taskId = cursor.getString(taskIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    form.date = null;
                } else {
                    form.date = cursor.getString(dateIndex);
                }
                if (cursor.isNull(formAddressIndex)) {
                    form.formAddress = null;
                } else {
                    form.formAddress = cursor.getString(formAddressIndex);
                }
                if (cursor.isNull(formTemplateIdIndex)) {
                    form.formTemplateId = null;
                } else {
                    form.formTemplateId = cursor.getString(formTemplateIdIndex);
                }
                form.latitude = cursor.getDouble(latitudeIndex);
                form.longitude = cursor.getDouble(longitudeIndex);
                if (cursor.isNull(formTitleIndex)) {
                    form.formTitle = null;
                } else {
                    form.formTitle = cursor.getString(formTitleIndex);
                }
                form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                form.createdTs = cursor.getLong(createdTsIndex);
                form.synced = cursor.getInt(syncedIndex) != 0;
                if (cursor.isNull(formScoreIndex)) {
                    form.formScore = null;
                } else {
                    form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                }
                if (cursor.isNull(resultIndex)) {
                    form.result = null;
                } else {
                    form.result = cursor.getString(resultIndex);
                }
                form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                if (cursor.getInt(isDuplicateIndex) != 0) {
                    isDuplicate = true;
                }
                // Assigned from the local flag, so a stored 0 or NULL gives false and any other
                // number gives true.
                form.isDuplicate = isDuplicate;
                form.deleted = cursor.getInt(deletedIndex);
            }
            return form;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Selects only formTitle, so the value is read at index 0. Returns null both when no row
     * matches and when the stored title is NULL, and the caller cannot tell those two cases apart.
     */
    @Override
    public String getCompletedFormTitle(String completedFormId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT formTitle FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        this.database.assertNotSuspendingTransaction();
        String title = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    title = cursor.getString(0);
                }
            }
            return title;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns LiveData whose query Room reruns on its query executor after
     * DynamicCompletedFormData is written, for example by insertData or markFormDataSynced. The
     * new list is then delivered to the observers.
     */
    @Override
    public LiveData<List<CompletedForm>> getDynamicCompletedFormsForTaskID(String taskId) {
        // The query is acquired and bound once here and kept for the whole life of the LiveData,
        // because call() runs it again on every invalidation.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormData where taskID = ?", 1);
        if (taskId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskId);
        }
        // The table array names what the invalidation tracker watches. Writes to the question,
        // option or files tables do not refresh this LiveData. The false argument means call()
        // does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            // The pooled query is released only when this Callable is garbage-collected. Releasing
            // it inside call() would leave nothing to rerun on the next invalidation.
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<CompletedForm> call() {
                // Unlike the blocking reads, this block closes only the cursor. The query stays
                // bound to taskId so that later reruns reuse it.
                Cursor cursor = DBUtil.query(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
                    int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
                    int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
                    int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
                    int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
                    int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    ArrayList<CompletedForm> forms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CompletedForm form = new CompletedForm();
                        if (cursor.isNull(completedFormIdIndex)) {
                            form.completedFormId = null;
                        } else {
                            form.completedFormId = cursor.getString(completedFormIdIndex);
                        }
                        if (cursor.isNull(taskIdIndex)) {
                            form.taskId = null;
                        } else {
                            form.taskId = cursor.getString(taskIdIndex);
                        }
                        if (cursor.isNull(dateIndex)) {
                            form.date = null;
                        } else {
                            form.date = cursor.getString(dateIndex);
                        }
                        if (cursor.isNull(formAddressIndex)) {
                            form.formAddress = null;
                        } else {
                            form.formAddress = cursor.getString(formAddressIndex);
                        }
                        if (cursor.isNull(formTemplateIdIndex)) {
                            form.formTemplateId = null;
                        } else {
                            form.formTemplateId = cursor.getString(formTemplateIdIndex);
                        }
                        form.latitude = cursor.getDouble(latitudeIndex);
                        form.longitude = cursor.getDouble(longitudeIndex);
                        if (cursor.isNull(formTitleIndex)) {
                            form.formTitle = null;
                        } else {
                            form.formTitle = cursor.getString(formTitleIndex);
                        }
                        form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                        form.createdTs = cursor.getLong(createdTsIndex);
                        form.synced = cursor.getInt(syncedIndex) != 0;
                        if (cursor.isNull(formScoreIndex)) {
                            form.formScore = null;
                        } else {
                            form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                        }
                        if (cursor.isNull(resultIndex)) {
                            form.result = null;
                        } else {
                            form.result = cursor.getString(resultIndex);
                        }
                        form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                        form.isDuplicate = cursor.getInt(isDuplicateIndex) != 0;
                        form.deleted = cursor.getInt(deletedIndex);
                        forms.add(form);
                    }
                    return forms;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Matches rows whose date string equals the argument exactly. A null date binds NULL and
     * matches nothing, so the LiveData then emits an empty list.
     */
    @Override
    public LiveData<List<CompletedForm>> getDynamicFormForDateLD(String date) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormData where date = ?", 1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        // This LiveData watches the same single table as the task-based one, so any write to a
        // form row refreshes it, even a write to a form on another date.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            // Each run builds a new list from a fresh cursor, so observers get a new list object
            // after every invalidation.
            @Override
            public List<CompletedForm> call() {
                Cursor cursor = DBUtil.query(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
                    int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
                    int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
                    int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
                    int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
                    int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    ArrayList<CompletedForm> forms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CompletedForm form = new CompletedForm();
                        if (cursor.isNull(completedFormIdIndex)) {
                            form.completedFormId = null;
                        } else {
                            form.completedFormId = cursor.getString(completedFormIdIndex);
                        }
                        if (cursor.isNull(taskIdIndex)) {
                            form.taskId = null;
                        } else {
                            form.taskId = cursor.getString(taskIdIndex);
                        }
                        if (cursor.isNull(dateIndex)) {
                            form.date = null;
                        } else {
                            form.date = cursor.getString(dateIndex);
                        }
                        if (cursor.isNull(formAddressIndex)) {
                            form.formAddress = null;
                        } else {
                            form.formAddress = cursor.getString(formAddressIndex);
                        }
                        if (cursor.isNull(formTemplateIdIndex)) {
                            form.formTemplateId = null;
                        } else {
                            form.formTemplateId = cursor.getString(formTemplateIdIndex);
                        }
                        form.latitude = cursor.getDouble(latitudeIndex);
                        form.longitude = cursor.getDouble(longitudeIndex);
                        if (cursor.isNull(formTitleIndex)) {
                            form.formTitle = null;
                        } else {
                            form.formTitle = cursor.getString(formTitleIndex);
                        }
                        form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                        form.createdTs = cursor.getLong(createdTsIndex);
                        form.synced = cursor.getInt(syncedIndex) != 0;
                        if (cursor.isNull(formScoreIndex)) {
                            form.formScore = null;
                        } else {
                            form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                        }
                        if (cursor.isNull(resultIndex)) {
                            form.result = null;
                        } else {
                            form.result = cursor.getString(resultIndex);
                        }
                        form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                        form.isDuplicate = cursor.getInt(isDuplicateIndex) != 0;
                        form.deleted = cursor.getInt(deletedIndex);
                        forms.add(form);
                    }
                    return forms;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Both bounds are inclusive, so a row whose date equals fromDate or toDate is included. The
     * values are compared by SQLite's ordering of the stored values, so a fromDate that sorts
     * after toDate gives an empty list, and a null bound matches nothing.
     */
    @Override
    public LiveData<List<CompletedForm>> getDynamicFormForDateRangeLD(String fromDate, String toDate) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormData where date >= ? and date <= ?", 2);
        if (fromDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fromDate);
        }
        if (toDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, toDate);
        }
        // The two bindings above stay in the query for all reruns. To observe a different range,
        // the caller has to call this method again and observe the new LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<CompletedForm> call() {
                // The mapping matches the other two LiveData reads. Only the WHERE clause and the
                // bound values differ.
                Cursor cursor = DBUtil.query(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
                    int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
                    int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
                    int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
                    int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
                    int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    ArrayList<CompletedForm> forms = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CompletedForm form = new CompletedForm();
                        if (cursor.isNull(completedFormIdIndex)) {
                            form.completedFormId = null;
                        } else {
                            form.completedFormId = cursor.getString(completedFormIdIndex);
                        }
                        if (cursor.isNull(taskIdIndex)) {
                            form.taskId = null;
                        } else {
                            form.taskId = cursor.getString(taskIdIndex);
                        }
                        if (cursor.isNull(dateIndex)) {
                            form.date = null;
                        } else {
                            form.date = cursor.getString(dateIndex);
                        }
                        if (cursor.isNull(formAddressIndex)) {
                            form.formAddress = null;
                        } else {
                            form.formAddress = cursor.getString(formAddressIndex);
                        }
                        if (cursor.isNull(formTemplateIdIndex)) {
                            form.formTemplateId = null;
                        } else {
                            form.formTemplateId = cursor.getString(formTemplateIdIndex);
                        }
                        form.latitude = cursor.getDouble(latitudeIndex);
                        form.longitude = cursor.getDouble(longitudeIndex);
                        if (cursor.isNull(formTitleIndex)) {
                            form.formTitle = null;
                        } else {
                            form.formTitle = cursor.getString(formTitleIndex);
                        }
                        form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                        form.createdTs = cursor.getLong(createdTsIndex);
                        form.synced = cursor.getInt(syncedIndex) != 0;
                        if (cursor.isNull(formScoreIndex)) {
                            form.formScore = null;
                        } else {
                            form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                        }
                        if (cursor.isNull(resultIndex)) {
                            form.result = null;
                        } else {
                            form.result = cursor.getString(resultIndex);
                        }
                        form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                        form.isDuplicate = cursor.getInt(isDuplicateIndex) != 0;
                        form.deleted = cursor.getInt(deletedIndex);
                        forms.add(form);
                    }
                    return forms;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Uses the same SQL and column mapping as getCompletedFormData and also returns null when
     * nothing matches. The result is held in completedForm so that both branches set it before the
     * single return.
     */
    @Override
    CompletedForm getFormData(String completedFormId) {
        CompletedForm completedForm;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        this.database.assertNotSuspendingTransaction();
        boolean isDuplicate = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int formAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formAddress");
            int formTemplateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTemplateID");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int formTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formTitle");
            int lastModifiedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs");
            int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int formScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formScore");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int isDupPerformDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDupPerformDone");
            int isDuplicateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDuplicate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            // When the cursor is empty, the else branch sets completedForm to null, so a missing
            // form never raises an error here.
            if (cursor.moveToFirst()) {
                CompletedForm form = new CompletedForm();
                if (cursor.isNull(completedFormIdIndex)) {
                    form.completedFormId = null;
                } else {
                    form.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(taskIdIndex)) {
                    form.taskId = null;
                } else {
                    form.taskId = cursor.getString(taskIdIndex);
                }
                if (cursor.isNull(dateIndex)) {
                    form.date = null;
                } else {
                    form.date = cursor.getString(dateIndex);
                }
                if (cursor.isNull(formAddressIndex)) {
                    form.formAddress = null;
                } else {
                    form.formAddress = cursor.getString(formAddressIndex);
                }
                if (cursor.isNull(formTemplateIdIndex)) {
                    form.formTemplateId = null;
                } else {
                    form.formTemplateId = cursor.getString(formTemplateIdIndex);
                }
                form.latitude = cursor.getDouble(latitudeIndex);
                form.longitude = cursor.getDouble(longitudeIndex);
                if (cursor.isNull(formTitleIndex)) {
                    form.formTitle = null;
                } else {
                    form.formTitle = cursor.getString(formTitleIndex);
                }
                form.lastModifiedTs = cursor.getLong(lastModifiedTsIndex);
                form.createdTs = cursor.getLong(createdTsIndex);
                form.synced = cursor.getInt(syncedIndex) != 0;
                if (cursor.isNull(formScoreIndex)) {
                    form.formScore = null;
                } else {
                    form.formScore = Integer.valueOf(cursor.getInt(formScoreIndex));
                }
                if (cursor.isNull(resultIndex)) {
                    form.result = null;
                } else {
                    form.result = cursor.getString(resultIndex);
                }
                form.isDupPerformDone = cursor.getInt(isDupPerformDoneIndex) != 0;
                if (cursor.getInt(isDuplicateIndex) != 0) {
                    isDuplicate = true;
                }
                form.isDuplicate = isDuplicate;
                form.deleted = cursor.getInt(deletedIndex);
                completedForm = form;
            } else {
                completedForm = null;
            }
            return completedForm;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first option the cursor yields for the form and question, or null. If a question
     * has several stored options, the rest are not seen here, while getAllCompletedFormOptions
     * lists them all.
     */
    @Override
    CompletedFormOption getFormOptions(String completedFormId, String questionId) {
        CompletedFormOption completedFormOption;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormOptionData where completedFormID =? and questionID=?", 2);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        if (questionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, questionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int optionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "optionValue");
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionID");
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            // The first row decides the result. Because the SQL has no ORDER BY, which row is
            // first when several match is up to SQLite.
            if (cursor.moveToFirst()) {
                completedFormOption = new CompletedFormOption();
                if (cursor.isNull(optionValueIndex)) {
                    completedFormOption.optionValue = null;
                } else {
                    completedFormOption.optionValue = cursor.getString(optionValueIndex);
                }
                if (cursor.isNull(questionIdIndex)) {
                    completedFormOption.questionId = null;
                } else {
                    completedFormOption.questionId = cursor.getString(questionIdIndex);
                }
                if (cursor.isNull(completedFormIdIndex)) {
                    completedFormOption.completedFormId = null;
                } else {
                    completedFormOption.completedFormId = cursor.getString(completedFormIdIndex);
                }
            } else {
                completedFormOption = null;
            }
            return completedFormOption;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first question row for the form and question pair, or null when none matches or
     * either ID is null.
     */
    @Override
    CompletedFormQuestion getFormQuestions(String completedFormId, String questionId) {
        CompletedFormQuestion completedFormQuestion;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DynamicCompletedFormQuestionData where completedFormID =? and questionID = ?", 2);
        if (completedFormId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, completedFormId);
        }
        if (questionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, questionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int questionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionID");
            int completedFormIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completedFormID");
            int questionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionValue");
            if (cursor.moveToFirst()) {
                completedFormQuestion = new CompletedFormQuestion();
                if (cursor.isNull(questionIdIndex)) {
                    completedFormQuestion.questionId = null;
                } else {
                    completedFormQuestion.questionId = cursor.getString(questionIdIndex);
                }
                if (cursor.isNull(completedFormIdIndex)) {
                    completedFormQuestion.completedFormId = null;
                } else {
                    completedFormQuestion.completedFormId = cursor.getString(completedFormIdIndex);
                }
                if (cursor.isNull(questionValueIndex)) {
                    completedFormQuestion.questionValue = null;
                } else {
                    completedFormQuestion.questionValue = cursor.getString(questionValueIndex);
                }
            } else {
                completedFormQuestion = null;
            }
            return completedFormQuestion;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes one form row with insert-or-replace, so a row that conflicts on a key is replaced
     * instead of raising an error. Because it writes DynamicCompletedFormData, the LiveData reads
     * above rerun after it commits.
     */
    @Override
    void insertData(CompletedForm form) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.formDataInsertionAdapter.insert(form);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts every element of the list inside one transaction: if any insert throws,
     * setTransactionSuccessful is skipped and none of the rows stay. Two elements that conflict on
     * a key leave the later one stored, and an empty list commits an empty transaction.
     */
    @Override
    public void insertOptions(List<CompletedFormOption> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.optionInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Works like insertOptions, but for question rows. The whole list commits together or not at
     * all, and a later element replaces an earlier one that conflicts with it.
     */
    @Override
    public void insertQuestions(List<CompletedFormQuestion> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.questionInsertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Flips synced to 1 for one form. An unknown or null ID changes nothing, and the LiveData
     * reads watching the form table are refreshed after the write.
     */
    @Override
    public void markFormDataSynced(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.markSyncedStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markSyncedStatement.release(statement);
        }
    }

    /**
     * Flips synced back to 0 for one form, so getAllUnSyncedCompletedFormData returns it again. An
     * unknown or null ID changes nothing.
     */
    @Override
    public void markFormDataUnSynced(String completedFormId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.markUnSyncedStatement.acquire();
        if (completedFormId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, completedFormId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markUnSyncedStatement.release(statement);
        }
    }

    /**
     * Runs the inherited upsertCompletedFormData inside one transaction. If that logic throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every write it made, and
     * any transactions opened by the methods it calls nest inside this one.
     */
    @Override
    public void upsertCompletedFormData(CompletedForm form) {
        this.database.beginTransaction();
        try {
            super.upsertCompletedFormData(form);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited option upsert inside one transaction, so its writes commit together or
     * are all rolled back when it throws.
     */
    @Override
    public void upsertCompletedFormOptions(List<CompletedFormOption> list) {
        this.database.beginTransaction();
        try {
            super.upsertCompletedFormOptions(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the inherited question upsert inside one transaction, so its writes commit together or
     * not at all.
     */
    @Override
    public void upsertCompletedFormQuestions(List<CompletedFormQuestion> list) {
        this.database.beginTransaction();
        try {
            super.upsertCompletedFormQuestions(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
