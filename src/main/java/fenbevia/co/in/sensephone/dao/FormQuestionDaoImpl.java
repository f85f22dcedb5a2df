/*
 * Stores and reads DynamicFormQuestion rows in the DynamicFormQuestionMetaData table through Room,
 * extending FormQuestionDao. Writes go through one insertion adapter that replaces a conflicting
 * row instead of failing, plus two reusable delete statements: one by formTemplateID and one for
 * the whole table. Reads run a pooled query and copy each cursor row into a new
 * DynamicFormQuestion column by column. Each write opens its own transaction, and every statement
 * or pooled query taken here is released in a finally block. upsertFormQuestion runs the
 * superclass logic inside one outer transaction, so the DAO calls it makes nest inside it and
 * commit or roll back as one.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import forms.DynamicFormQuestion;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FormQuestionDaoImpl extends FormQuestionDao {
  /**
   * Database that every statement and transaction here runs against. The constructor binds the
   * adapter and both shared statements to this same instance.
   */
  private final RoomDatabase __database;

  /**
   * Compiles the INSERT OR REPLACE once and binds a question's ten fields in column order. A row
   * that collides with an existing key is replaced, so inserting the same question twice leaves a
   * single, newer row.
   */
  private final EntityInsertionAdapter<DynamicFormQuestion> __insertionAdapterOfDynamicFormQuestion;

  /**
   * Reusable compiled statement that empties the whole table. Each use must be bracketed by
   * acquire and release so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDangerous;

  /**
   * Reusable delete filtered by formTemplateID, with its one placeholder rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDynamicFormQuestions;

  public FormQuestionDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfDynamicFormQuestion = new EntityInsertionAdapter<DynamicFormQuestion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DynamicFormQuestionMetaData` (`questionID`,`formSectionID`,`formTemplateID`,`question`,`questionType`,`required`,`clientsInRange`,`score`,`sequence`,`primaryField`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final DynamicFormQuestion value) {
        // Placeholders are 1-based and follow the column list in createQuery, so adding a column
        // means changing both the SQL and every index after it.
        if (value.questionID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.questionID);
        }
        if (value.formSectionID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.formSectionID);
        }
        if (value.formTemplateID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.formTemplateID);
        }
        if (value.question == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.question);
        }
        if (value.questionType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.questionType);
        }
        // A nullable Boolean becomes a nullable 0/1 integer: true binds 1, false binds 0 and null
        // binds SQL NULL. This keeps all three states apart when the value is read back.
        final Integer _tmp;
        if (value.required == null) {
          _tmp = null;
        } else {
          _tmp = value.required ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.clientsInRange == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.clientsInRange ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // score and sequence are nullable numbers bound as integers, with null kept as SQL NULL
        // rather than 0.
        if (value.score == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.score);
        }
        if (value.sequence == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.sequence);
        }
        // primaryField is a primitive boolean, so it always stores 1 or 0 and never NULL.
        final int _tmp_2 = value.primaryField ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAllDangerous = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DynamicFormQuestionMetaData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDynamicFormQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM DynamicFormQuestionMetaData WHERE formTemplateID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to a String, number or boolean
   * without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertFormQuestions(final List<DynamicFormQuestion> questionList) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __database.assertNotSuspendingTransaction();
    // All rows of the list are inserted in one transaction, so a failure part way through rolls
    // back every row. An empty list commits without writing anything.
    __database.beginTransaction();
    try {
      __insertionAdapterOfDynamicFormQuestion.insert(questionList);
      __database.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after an exception. If setTransactionSuccessful was not reached,
      // it rolls back.
      __database.endTransaction();
    }
  }

  @Override
  public void deleteDynamicFormQuestions(final String formTemplateID) {
    __database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in finally hands it back on every path,
    // including failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDynamicFormQuestions.acquire();
    // A null formTemplateID binds NULL. Because formTemplateID = NULL is never true in SQL, that
    // call deletes nothing.
    if (formTemplateID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, formTemplateID);
    }
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteDynamicFormQuestions.release(_stmt);
    }
  }

  @Override
  public void deleteAllDangerous() {
    // Removes every question row whatever its template or section, inside a single transaction.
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
  public List<DynamicFormQuestion> getAllDynamicFormQuestions(final String formSectionID) {
    // Rows come back ordered by sequence ascending. SQLite sorts NULL before any number, so
    // questions with no sequence come first: sequences 2, NULL, 1 read back as NULL, 1, 2.
    final String _sql = "SELECT * FROM DynamicFormQuestionMetaData WHERE formSectionID = ? ORDER BY sequence asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding null matches no row, so a null formSectionID yields an empty list rather than an
    // error.
    if (formSectionID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, formSectionID);
    }
    __database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed in finally whatever happens
    // while reading.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws here
      // instead of silently filling the wrong field.
      final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
      final int _cursorIndexOfFormSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfClientsInRange = CursorUtil.getColumnIndexOrThrow(_cursor, "clientsInRange");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfPrimaryField = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryField");
      // The list is presized to the row count. No matching rows gives an empty list, never null.
      final List<DynamicFormQuestion> _result = new ArrayList<DynamicFormQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DynamicFormQuestion _item;
        _item = new DynamicFormQuestion();
        if (_cursor.isNull(_cursorIndexOfQuestionID)) {
          _item.questionID = null;
        } else {
          _item.questionID = _cursor.getString(_cursorIndexOfQuestionID);
        }
        if (_cursor.isNull(_cursorIndexOfFormSectionID)) {
          _item.formSectionID = null;
        } else {
          _item.formSectionID = _cursor.getString(_cursorIndexOfFormSectionID);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
          _item.formTemplateID = null;
        } else {
          _item.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
        }
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _item.question = null;
        } else {
          _item.question = _cursor.getString(_cursorIndexOfQuestion);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
          _item.questionType = null;
        } else {
          _item.questionType = _cursor.getString(_cursorIndexOfQuestionType);
        }
        // Reverses the bind mapping: NULL becomes null, 0 becomes false and any other integer
        // becomes true, so a stored 2 reads as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRequired);
        }
        if (_tmp == null) {
          _item.required = null;
        } else {
          _item.required = _tmp != 0;
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClientsInRange)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClientsInRange);
        }
        if (_tmp_1 == null) {
          _item.clientsInRange = null;
        } else {
          _item.clientsInRange = _tmp_1 != 0;
        }
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _item.score = null;
        } else {
          _item.score = _cursor.getInt(_cursorIndexOfScore);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        // No isNull check is needed because inserts from this class always store 1 or 0 for
        // primaryField.
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimaryField);
        _item.primaryField = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object for reuse, on both the normal and the exception path.
      _statement.release();
    }
  }

  @Override
  DynamicFormQuestion getFormQuestion(final String questionID) {
    // Only the first matching row is used. No match returns null, and so does a null questionID,
    // since it binds NULL and matches nothing.
    final String _sql = "SELECT * FROM DynamicFormQuestionMetaData where questionID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (questionID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, questionID);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionID = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
      final int _cursorIndexOfFormSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateID = CursorUtil.getColumnIndexOrThrow(_cursor, "formTemplateID");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final int _cursorIndexOfClientsInRange = CursorUtil.getColumnIndexOrThrow(_cursor, "clientsInRange");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfPrimaryField = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryField");
      final DynamicFormQuestion _result;
      if (_cursor.moveToFirst()) {
        _result = new DynamicFormQuestion();
        if (_cursor.isNull(_cursorIndexOfQuestionID)) {
          _result.questionID = null;
        } else {
          _result.questionID = _cursor.getString(_cursorIndexOfQuestionID);
        }
        if (_cursor.isNull(_cursorIndexOfFormSectionID)) {
          _result.formSectionID = null;
        } else {
          _result.formSectionID = _cursor.getString(_cursorIndexOfFormSectionID);
        }
        if (_cursor.isNull(_cursorIndexOfFormTemplateID)) {
          _result.formTemplateID = null;
        } else {
          _result.formTemplateID = _cursor.getString(_cursorIndexOfFormTemplateID);
        }
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _result.question = null;
        } else {
          _result.question = _cursor.getString(_cursorIndexOfQuestion);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionType)) {
          _result.questionType = null;
        } else {
          _result.questionType = _cursor.getString(_cursorIndexOfQuestionType);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRequired);
        }
        if (_tmp == null) {
          _result.required = null;
        } else {
          _result.required = _tmp != 0;
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClientsInRange)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClientsInRange);
        }
        if (_tmp_1 == null) {
          _result.clientsInRange = null;
        } else {
          _result.clientsInRange = _tmp_1 != 0;
        }
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _result.score = null;
        } else {
          _result.score = _cursor.getInt(_cursorIndexOfScore);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _result.sequence = null;
        } else {
          _result.sequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimaryField);
        _result.primaryField = _tmp_2 != 0;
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
  public void upsertFormQuestion(final List<DynamicFormQuestion> formQuestion) {
    // The superclass's upsert logic runs inside this outer transaction. The inner transactions of
    // the DAO methods it calls nest in it, so an exception from any of them rolls back everything
    // the upsert did.
    __database.beginTransaction();
    try {
      super.upsertFormQuestion(formQuestion);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }
}
