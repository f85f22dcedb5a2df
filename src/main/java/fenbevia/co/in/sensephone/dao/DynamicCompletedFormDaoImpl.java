package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.b0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import model.CompletedForm;
import model.CompletedFormOption;
import model.CompletedFormQuestion;

/**
 * Data access for the completed-form tables: the form row (DynamicCompletedFormData), its question
 * answers (DynamicCompletedFormQuestionData) and its chosen options
 * (DynamicCompletedFormOptionData). All of them are keyed by completedFormID. Each write follows
 * the same bracket: d(), then e(), then the work and C() inside try, then i() in finally. C() is
 * reached only if the work returns normally, while i() runs either way.
 */
public final class DynamicCompletedFormDaoImpl extends CompletedFormDao {
    /**
     * Shared by every adapter, statement and query below. Each of them is built against this same
     * instance in the constructor.
     */
    private final r5.w_2 database;

    private final r5.k_2<CompletedForm> formDataInsertionAdapter;

    private final r5.k_2<CompletedFormQuestion> questionInsertionAdapter;

    private final r5.k_2<CompletedFormOption> optionInsertionAdapter;

    private final r5.f0_2 deleteQuestionsByFormStatement;

    private final r5.f0_2 deleteOptionsByFormStatement;

    private final r5.f0_2 markSyncedStatement;

    private final r5.f0_2 markUnSyncedStatement;

    private final r5.f0_2 deleteQuestionsByFormAndQuestionStatement;

    private final r5.f0_2 deleteOptionsByFormAndQuestionStatement;

    private final r5.f0_2 deleteFormDataStatement;

    private final r5.f0_2 deleteOptionsDataStatement;

    private final r5.f0_2 deleteFilesDataStatement;

    private final r5.f0_2 deleteQuestionsDataStatement;

    public DynamicCompletedFormDaoImpl(r5.w_2 roomDatabase) {
        this.database = roomDatabase;
        this.formDataInsertionAdapter = new r5.k_2<CompletedForm>(roomDatabase) {
            @Override
            public String e() {
                // Column order here fixes the parameter positions used in i() below, 1 to 16.
                // Adding, removing or reordering a column means renumbering every bind that
                // follows it. On a key conflict, OR REPLACE swaps in the whole new row, so every
                // column is written on each insert.
                return "INSERT OR REPLACE INTO `DynamicCompletedFormData` (`completedFormID`,`taskID`,`date`,`formAddress`,`formTemplateID`,`latitude`,`longitude`,`formTitle`,`lastModifiedTs`,`createdTs`,`synced`,`formScore`,`result`,`isDupPerformDone`,`isDuplicate`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(v5.k_2 statement, CompletedForm form) {
                // A null string goes to f1 with the position instead of J. The same branch repeats
                // for every nullable column in this class.
                String completedFormId = form.completedFormId;
                if (completedFormId == null) {
                    statement.f1(1);
                } else {
                    statement.J(1, completedFormId);
                }
                String taskId = form.taskId;
                if (taskId == null) {
                    statement.f1(2);
                } else {
                    statement.J(2, taskId);
                }
                String date = form.date;
                if (date == null) {
                    statement.f1(3);
                } else {
                    statement.J(3, date);
                }
                String formAddress = form.formAddress;
                if (formAddress == null) {
                    statement.f1(4);
                } else {
                    statement.J(4, formAddress);
                }
                String formTemplateId = form.formTemplateId;
                if (formTemplateId == null) {
                    statement.f1(5);
                } else {
                    statement.J(5, formTemplateId);
                }
                // latitude and longitude are bound without a null branch, so they are always
                // written as numbers. They are read back with getDouble.
                statement.Y(6, form.latitude);
                statement.Y(7, form.longitude);
                String formTitle = form.formTitle;
                if (formTitle == null) {
                    statement.f1(8);
                } else {
                    statement.J(8, formTitle);
                }
                statement.n0(9, form.lastModifiedTs);
                statement.n0(10, form.createdTs);
                // Booleans are stored as 1 or 0. Readers treat any nonzero value as true, so only
                // 0 means false.
                statement.n0(11, form.synced ? 1 : 0);
                Integer formScore = form.formScore;
                if (formScore == null) {
                    statement.f1(12);
                } else {
                    // formScore is the only nullable number. A null Integer stays SQL NULL rather
                    // than becoming 0, and the readers restore it as null.
                    statement.n0(12, (long) formScore.intValue());
                }
                String result = form.result;
                if (result == null) {
                    statement.f1(13);
                } else {
                    statement.J(13, result);
                }
                statement.n0(14, form.isDupPerformDone ? 1 : 0);
                statement.n0(15, form.isDuplicate ? 1 : 0);
                // deleted is stored as a plain int, not folded to 1 or 0, so the readers hand back
                // whatever value was written.
                statement.n0(16, (long) form.deleted);
            }
        };
        this.questionInsertionAdapter = new r5.k_2<CompletedFormQuestion>(roomDatabase) {
            @Override
            public String e() {
                // Positions: 1 questionID, 2 completedFormID, 3 questionValue. They must stay in
                // step with the binds below.
                return "INSERT OR REPLACE INTO `DynamicCompletedFormQuestionData` (`questionID`,`completedFormID`,`questionValue`) VALUES (?,?,?)";
            }

            @Override
            public void i(v5.k_2 statement, CompletedFormQuestion question) {
                String questionId = question.questionId;
                if (questionId == null) {
                    statement.f1(1);
                } else {
                    statement.J(1, questionId);
                }
                String completedFormId = question.completedFormId;
                if (completedFormId == null) {
                    statement.f1(2);
                } else {
                    statement.J(2, completedFormId);
                }
                String questionValue = question.questionValue;
                if (questionValue == null) {
                    statement.f1(3);
                } else {
                    statement.J(3, questionValue);
                }
            }
        };
        this.optionInsertionAdapter = new r5.k_2<CompletedFormOption>(roomDatabase) {
            @Override
            public String e() {
                // optionValue comes first here and is bound at position 1. This order differs from
                // the question table, so the two adapters cannot share binding code.
                return "INSERT OR REPLACE INTO `DynamicCompletedFormOptionData` (`optionValue`,`questionID`,`completedFormID`) VALUES (?,?,?)";
            }

            @Override
            public void i(v5.k_2 statement, CompletedFormOption option) {
                String optionValue = option.optionValue;
                if (optionValue == null) {
                    statement.f1(1);
                } else {
                    statement.J(1, optionValue);
                }
                String questionId = option.questionId;
                if (questionId == null) {
                    statement.f1(2);
                } else {
                    statement.J(2, questionId);
                }
                String completedFormId = option.completedFormId;
                if (completedFormId == null) {
                    statement.f1(3);
                } else {
                    statement.J(3, completedFormId);
                }
            }
        };
        this.deleteQuestionsByFormStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // The double space before "where" has no effect. SQLite table names are
                // case-insensitive, so this names the same table as
                // DynamicCompletedFormQuestionData and runs the same delete as
                // deleteQuestionsDataStatement.
                return "DELETE FROM DYNAMICCOMPLETEDFORMQUESTIONDATA  where completedFormID = ?";
            }
        };
        this.deleteOptionsByFormStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // This runs the same delete as deleteOptionsDataStatement. Both clear every option
                // row of one form.
                return "DELETE FROM DynamicCompletedFormOptionData  where completedFormID = ?";
            }
        };
        this.markSyncedStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // Sets only the flag. lastModifiedTs is left unchanged.
                return "UPDATE DynamicCompletedFormData set synced = 1 where completedFormID = ?";
            }
        };
        this.markUnSyncedStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // Returns a form to the set read by getAllUnSyncedCompletedFormData.
                return "UPDATE DynamicCompletedFormData set synced = 0 where completedFormID = ?";
            }
        };
        this.deleteQuestionsByFormAndQuestionStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // Narrower than the per-form delete: only the answer rows of one question in one
                // form are removed.
                return "DELETE FROM DynamicCompletedFormQuestionData where completedFormID =? and questionID = ?";
            }
        };
        this.deleteOptionsByFormAndQuestionStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // Removes every option row of one question in one form. The option table has no
                // per-option key in this SQL, so all of them go together.
                return "DELETE FROM DynamicCompletedFormOptionData where completedFormID =? and questionID = ?";
            }
        };
        this.deleteFormDataStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // Removes only the form row. Its question, option and file rows stay until their
                // own deletes are run.
                return "DELETE FROM DYNAMICCOMPLETEDFORMDATA where completedFormID =?";
            }
        };
        this.deleteOptionsDataStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMOPTIONDATA where completedFormID =?";
            }
        };
        this.deleteFilesDataStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                // The files table is touched only here. No insert or select for it appears in this
                // class.
                return "DELETE FROM DYNAMICCOMPLETEDFORMFILESDATA where completedFormID =?";
            }
        };
        this.deleteQuestionsDataStatement = new r5.f0_2(roomDatabase) {
            @Override
            public String e() {
                return "DELETE FROM DYNAMICCOMPLETEDFORMQUESTIONDATA where completedFormID =?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAllCompletedFormOptions(String completedFormId) {
        this.database.d();
        // The statement comes from this field and is handed back to the same field in finally.
        // This holds even if P() throws.
        v5.k_2 statement = this.deleteOptionsByFormStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        // Binding happens before e(). The bind must stay ahead of P(), which runs the statement.
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteOptionsByFormStatement.h(statement);
        }
    }

    @Override
    public void deleteAllCompletedFormQuestions(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.deleteQuestionsByFormStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteQuestionsByFormStatement.h(statement);
        }
    }

    @Override
    public void deleteCompletedFormData(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.deleteFormDataStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteFormDataStatement.h(statement);
        }
    }

    @Override
    public void deleteCompletedFormFilesData(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.deleteFilesDataStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteFilesDataStatement.h(statement);
        }
    }

    @Override
    public void deleteCompletedFormOptionsData(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.deleteOptionsDataStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteOptionsDataStatement.h(statement);
        }
    }

    @Override
    public void deleteCompletedFormQuestionsData(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.deleteQuestionsDataStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteQuestionsDataStatement.h(statement);
        }
    }

    @Override
    public void deleteFormOptions(String completedFormId, String questionId) {
        this.database.d();
        v5.k_2 statement = this.deleteOptionsByFormAndQuestionStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        if (questionId == null) {
            statement.f1(2);
        } else {
            statement.J(2, questionId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteOptionsByFormAndQuestionStatement.h(statement);
        }
    }

    @Override
    void deleteFormQuestions(String completedFormId, String questionId) {
        this.database.d();
        v5.k_2 statement = this.deleteQuestionsByFormAndQuestionStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        if (questionId == null) {
            statement.f1(2);
        } else {
            statement.J(2, questionId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.deleteQuestionsByFormAndQuestionStatement.h(statement);
        }
    }

    @Override
    public List<CompletedForm> getAllCompletedFormData() {
        r5.z_2 query = r5.z_2.c("SELECT * FROM dynamiccompletedformdata", 0);
        this.database.d();
        // Column positions are looked up by name once, before the loop, so "SELECT *" column order
        // does not matter. Renaming a column in the table breaks these lookups.
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int taskIdIndex = t5.a_2.e(cursor, "taskID");
            int dateIndex = t5.a_2.e(cursor, "date");
            int formAddressIndex = t5.a_2.e(cursor, "formAddress");
            int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
            int latitudeIndex = t5.a_2.e(cursor, "latitude");
            int longitudeIndex = t5.a_2.e(cursor, "longitude");
            int formTitleIndex = t5.a_2.e(cursor, "formTitle");
            int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
            int createdTsIndex = t5.a_2.e(cursor, "createdTs");
            int syncedIndex = t5.a_2.e(cursor, "synced");
            int formScoreIndex = t5.a_2.e(cursor, "formScore");
            int resultIndex = t5.a_2.e(cursor, "result");
            int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
            int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
            int deletedIndex = t5.a_2.e(cursor, "deleted");
            // getCount() only presizes the list. Rows are still read by moveToNext from the start.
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
                // No null check here. A NULL in these columns comes back as the cursor's numeric
                // reading of NULL rather than as null.
                form.latitude = cursor.getDouble(latitudeIndex);
                form.longitude = cursor.getDouble(longitudeIndex);
                if (cursor.isNull(formTitleIndex)) {
                    form.formTitle = null;
                } else {
                    form.formTitle = cursor.getString(formTitleIndex);
                }
                // Timestamps are read as long to match the n0 bind in the adapter. Reading them as
                // int would cut off large values.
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
            // The cursor is closed first and the query object second. Both run even when a read
            // throws.
            query.h();
        }
    }

    @Override
    public List<CompletedFormOption> getAllCompletedFormOptions(String completedFormId, String questionId) {
        r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormOptionData where completedFormID = ? and questionID = ?", 2);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        if (questionId == null) {
            query.f1(2);
        } else {
            query.J(2, questionId);
        }
        this.database.d();
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int optionValueIndex = t5.a_2.e(cursor, "optionValue");
            int questionIdIndex = t5.a_2.e(cursor, "questionID");
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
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
            query.h();
        }
    }

    @Override
    public List<CompletedFormQuestion> getAllCompletedFormQuestions(String completedFormId) {
        r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormQuestionData where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        this.database.d();
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int questionIdIndex = t5.a_2.e(cursor, "questionID");
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int questionValueIndex = t5.a_2.e(cursor, "questionValue");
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
            query.h();
        }
    }

    @Override
    public List<CompletedForm> getAllUnSyncedCompletedFormData() {
        r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormData where synced = 0", 0);
        this.database.d();
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int taskIdIndex = t5.a_2.e(cursor, "taskID");
            int dateIndex = t5.a_2.e(cursor, "date");
            int formAddressIndex = t5.a_2.e(cursor, "formAddress");
            int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
            int latitudeIndex = t5.a_2.e(cursor, "latitude");
            int longitudeIndex = t5.a_2.e(cursor, "longitude");
            int formTitleIndex = t5.a_2.e(cursor, "formTitle");
            int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
            int createdTsIndex = t5.a_2.e(cursor, "createdTs");
            int syncedIndex = t5.a_2.e(cursor, "synced");
            int formScoreIndex = t5.a_2.e(cursor, "formScore");
            int resultIndex = t5.a_2.e(cursor, "result");
            int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
            int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
            int deletedIndex = t5.a_2.e(cursor, "deleted");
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
            query.h();
        }
    }

    @Override
    public CompletedForm getCompletedFormData(String completedFormId) {
        r5.z_2 query = r5.z_2.c("SELECT * FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        this.database.d();
        // This starts false and is set only when the column is nonzero. The result is the same as
        // the != 0 test used by the list readers.
        boolean isDuplicate = false;
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int taskIdIndex = t5.a_2.e(cursor, "taskID");
            int dateIndex = t5.a_2.e(cursor, "date");
            int formAddressIndex = t5.a_2.e(cursor, "formAddress");
            int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
            int latitudeIndex = t5.a_2.e(cursor, "latitude");
            int longitudeIndex = t5.a_2.e(cursor, "longitude");
            int formTitleIndex = t5.a_2.e(cursor, "formTitle");
            int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
            int createdTsIndex = t5.a_2.e(cursor, "createdTs");
            int syncedIndex = t5.a_2.e(cursor, "synced");
            int formScoreIndex = t5.a_2.e(cursor, "formScore");
            int resultIndex = t5.a_2.e(cursor, "result");
            int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
            int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
            int deletedIndex = t5.a_2.e(cursor, "deleted");
            CompletedForm form = null;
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
                form.isDuplicate = isDuplicate;
                form.deleted = cursor.getInt(deletedIndex);
            }
            return form;
        } finally {
            cursor.close();
            query.h();
        }
    }

    @Override
    public String getCompletedFormTitle(String completedFormId) {
        r5.z_2 query = r5.z_2.c("SELECT formTitle FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        this.database.d();
        String title = null;
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // Index 0 is used directly because the query selects formTitle alone. Adding
                // columns to this SELECT shifts it.
                if (!cursor.isNull(0)) {
                    title = cursor.getString(0);
                }
            }
            return title;
        } finally {
            cursor.close();
            query.h();
        }
    }

    @Override
    public b0_2<List<CompletedForm>> getDynamicCompletedFormsForTaskID(String taskId) {
        final r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormData where taskID = ?", 1);
        if (taskId == null) {
            query.f1(1);
        } else {
            query.J(1, taskId);
        }
        return this.database.m().e(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            @Override
            protected void finalize() {
                query.h();
            }

            @Override
            public List<CompletedForm> call() {
                Cursor cursor = t5.b_2.b(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
                    int taskIdIndex = t5.a_2.e(cursor, "taskID");
                    int dateIndex = t5.a_2.e(cursor, "date");
                    int formAddressIndex = t5.a_2.e(cursor, "formAddress");
                    int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
                    int latitudeIndex = t5.a_2.e(cursor, "latitude");
                    int longitudeIndex = t5.a_2.e(cursor, "longitude");
                    int formTitleIndex = t5.a_2.e(cursor, "formTitle");
                    int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
                    int createdTsIndex = t5.a_2.e(cursor, "createdTs");
                    int syncedIndex = t5.a_2.e(cursor, "synced");
                    int formScoreIndex = t5.a_2.e(cursor, "formScore");
                    int resultIndex = t5.a_2.e(cursor, "result");
                    int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
                    int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
                    int deletedIndex = t5.a_2.e(cursor, "deleted");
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

    @Override
    public b0_2<List<CompletedForm>> getDynamicFormForDateLD(String date) {
        final r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormData where date = ?", 1);
        if (date == null) {
            query.f1(1);
        } else {
            query.J(1, date);
        }
        return this.database.m().e(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            @Override
            protected void finalize() {
                query.h();
            }

            @Override
            public List<CompletedForm> call() {
                Cursor cursor = t5.b_2.b(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
                    int taskIdIndex = t5.a_2.e(cursor, "taskID");
                    int dateIndex = t5.a_2.e(cursor, "date");
                    int formAddressIndex = t5.a_2.e(cursor, "formAddress");
                    int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
                    int latitudeIndex = t5.a_2.e(cursor, "latitude");
                    int longitudeIndex = t5.a_2.e(cursor, "longitude");
                    int formTitleIndex = t5.a_2.e(cursor, "formTitle");
                    int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
                    int createdTsIndex = t5.a_2.e(cursor, "createdTs");
                    int syncedIndex = t5.a_2.e(cursor, "synced");
                    int formScoreIndex = t5.a_2.e(cursor, "formScore");
                    int resultIndex = t5.a_2.e(cursor, "result");
                    int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
                    int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
                    int deletedIndex = t5.a_2.e(cursor, "deleted");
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

    @Override
    public b0_2<List<CompletedForm>> getDynamicFormForDateRangeLD(String fromDate, String toDate) {
        final r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormData where date >= ? and date <= ?", 2);
        if (fromDate == null) {
            query.f1(1);
        } else {
            query.J(1, fromDate);
        }
        if (toDate == null) {
            query.f1(2);
        } else {
            query.J(2, toDate);
        }
        return this.database.m().e(new String[]{"DynamicCompletedFormData"}, false, new Callable<List<CompletedForm>>() {
            @Override
            protected void finalize() {
                query.h();
            }

            @Override
            public List<CompletedForm> call() {
                Cursor cursor = t5.b_2.b(DynamicCompletedFormDaoImpl.this.database, query, false, null);
                try {
                    int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
                    int taskIdIndex = t5.a_2.e(cursor, "taskID");
                    int dateIndex = t5.a_2.e(cursor, "date");
                    int formAddressIndex = t5.a_2.e(cursor, "formAddress");
                    int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
                    int latitudeIndex = t5.a_2.e(cursor, "latitude");
                    int longitudeIndex = t5.a_2.e(cursor, "longitude");
                    int formTitleIndex = t5.a_2.e(cursor, "formTitle");
                    int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
                    int createdTsIndex = t5.a_2.e(cursor, "createdTs");
                    int syncedIndex = t5.a_2.e(cursor, "synced");
                    int formScoreIndex = t5.a_2.e(cursor, "formScore");
                    int resultIndex = t5.a_2.e(cursor, "result");
                    int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
                    int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
                    int deletedIndex = t5.a_2.e(cursor, "deleted");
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

    @Override
    CompletedForm getFormData(String completedFormId) {
        CompletedForm completedForm;
        r5.z_2 query = r5.z_2.c("SELECT * FROM dynamiccompletedformdata where completedFormID = ?", 1);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        this.database.d();
        boolean isDuplicate = false;
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int taskIdIndex = t5.a_2.e(cursor, "taskID");
            int dateIndex = t5.a_2.e(cursor, "date");
            int formAddressIndex = t5.a_2.e(cursor, "formAddress");
            int formTemplateIdIndex = t5.a_2.e(cursor, "formTemplateID");
            int latitudeIndex = t5.a_2.e(cursor, "latitude");
            int longitudeIndex = t5.a_2.e(cursor, "longitude");
            int formTitleIndex = t5.a_2.e(cursor, "formTitle");
            int lastModifiedTsIndex = t5.a_2.e(cursor, "lastModifiedTs");
            int createdTsIndex = t5.a_2.e(cursor, "createdTs");
            int syncedIndex = t5.a_2.e(cursor, "synced");
            int formScoreIndex = t5.a_2.e(cursor, "formScore");
            int resultIndex = t5.a_2.e(cursor, "result");
            int isDupPerformDoneIndex = t5.a_2.e(cursor, "isDupPerformDone");
            int isDuplicateIndex = t5.a_2.e(cursor, "isDuplicate");
            int deletedIndex = t5.a_2.e(cursor, "deleted");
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
            query.h();
        }
    }

    @Override
    CompletedFormOption getFormOptions(String completedFormId, String questionId) {
        CompletedFormOption completedFormOption;
        r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormOptionData where completedFormID =? and questionID=?", 2);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        if (questionId == null) {
            query.f1(2);
        } else {
            query.J(2, questionId);
        }
        this.database.d();
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int optionValueIndex = t5.a_2.e(cursor, "optionValue");
            int questionIdIndex = t5.a_2.e(cursor, "questionID");
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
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
            query.h();
        }
    }

    @Override
    CompletedFormQuestion getFormQuestions(String completedFormId, String questionId) {
        CompletedFormQuestion completedFormQuestion;
        r5.z_2 query = r5.z_2.c("SELECT * FROM DynamicCompletedFormQuestionData where completedFormID =? and questionID = ?", 2);
        if (completedFormId == null) {
            query.f1(1);
        } else {
            query.J(1, completedFormId);
        }
        if (questionId == null) {
            query.f1(2);
        } else {
            query.J(2, questionId);
        }
        this.database.d();
        Cursor cursor = t5.b_2.b(this.database, query, false, null);
        try {
            int questionIdIndex = t5.a_2.e(cursor, "questionID");
            int completedFormIdIndex = t5.a_2.e(cursor, "completedFormID");
            int questionValueIndex = t5.a_2.e(cursor, "questionValue");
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
            query.h();
        }
    }

    @Override
    void insertData(CompletedForm form) {
        this.database.d();
        this.database.e();
        try {
            this.formDataInsertionAdapter.k(form);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void insertOptions(List<CompletedFormOption> list) {
        this.database.d();
        this.database.e();
        try {
            this.optionInsertionAdapter.j(list);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void insertQuestions(List<CompletedFormQuestion> list) {
        this.database.d();
        this.database.e();
        try {
            this.questionInsertionAdapter.j(list);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void markFormDataSynced(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.markSyncedStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.markSyncedStatement.h(statement);
        }
    }

    @Override
    public void markFormDataUnSynced(String completedFormId) {
        this.database.d();
        v5.k_2 statement = this.markUnSyncedStatement.b();
        if (completedFormId == null) {
            statement.f1(1);
        } else {
            statement.J(1, completedFormId);
        }
        this.database.e();
        try {
            statement.P();
            this.database.C();
        } finally {
            this.database.i();
            this.markUnSyncedStatement.h(statement);
        }
    }

    @Override
    public void upsertCompletedFormData(CompletedForm form) {
        this.database.e();
        try {
            super.upsertCompletedFormData(form);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void upsertCompletedFormOptions(List<CompletedFormOption> list) {
        this.database.e();
        try {
            super.upsertCompletedFormOptions(list);
            this.database.C();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void upsertCompletedFormQuestions(List<CompletedFormQuestion> list) {
        this.database.e();
        try {
            super.upsertCompletedFormQuestions(list);
            this.database.C();
        } finally {
            this.database.i();
        }
    }
}
