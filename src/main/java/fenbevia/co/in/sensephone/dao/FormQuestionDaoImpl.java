package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.DynamicFormQuestion;
import r5.f0_2;
import r5.w_2;
import r5.z_2;
import t5.a_2;
import t5.b_2;

public final class FormQuestionDaoImpl extends FormQuestionDao {
  private final w_2 __database;

  private final r5.k_2<DynamicFormQuestion> __insertionAdapterOfDynamicFormQuestion;

  private final f0_2 __preparedStmtOfDeleteAllDangerous;

  private final f0_2 __preparedStmtOfDeleteDynamicFormQuestions;

  public FormQuestionDaoImpl(w_2 __db) {
    this.__database = __db;
    this.__insertionAdapterOfDynamicFormQuestion = new r5.k_2<DynamicFormQuestion>(__db) {
      @Override
      public String e() {
        // OR REPLACE means inserting a question whose questionID already exists overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `DynamicFormQuestionMetaData` (`questionID`,`formSectionID`,`formTemplateID`,`question`,`questionType`,`required`,`clientsInRange`,`score`,`sequence`,`primaryField`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final v5.k_2 stmt, final DynamicFormQuestion value) {
        if (value.questionID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, value.questionID);
        }
        if (value.formSectionID == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, value.formSectionID);
        }
        if (value.formTemplateID == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, value.formTemplateID);
        }
        if (value.question == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, value.question);
        }
        if (value.questionType == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, value.questionType);
        }
        // The Boolean columns are stored as 1 or 0, and a null Boolean stays NULL in the column
        // rather than becoming 0.
        final Integer _tmp;
        if (value.required == null) {
          _tmp = null;
        } else {
          _tmp = value.required ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.f1(6);
        } else {
          stmt.n0(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.clientsInRange == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.clientsInRange ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.f1(7);
        } else {
          stmt.n0(7, _tmp_1);
        }
        if (value.score == null) {
          stmt.f1(8);
        } else {
          stmt.n0(8, value.score);
        }
        if (value.sequence == null) {
          stmt.f1(9);
        } else {
          stmt.n0(9, value.sequence);
        }
        // primaryField is a primitive, so it is always written as 1 or 0 and never NULL.
        final int _tmp_2 = value.primaryField ? 1 : 0;
        stmt.n0(10, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAllDangerous = new f0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM DynamicFormQuestionMetaData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDynamicFormQuestions = new f0_2(__db) {
      @Override
      public String e() {
        final String _query = "Delete FROM DynamicFormQuestionMetaData WHERE formTemplateID = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertFormQuestions(final List<DynamicFormQuestion> questionList) {
    // The open-database check runs before the transaction begins.
    __database.d();
    __database.e();
    try {
      // All questions go in one transaction, so a failure partway rolls back the whole list.
      __insertionAdapterOfDynamicFormQuestion.j(questionList);
      // Without marking success, the finally block ends the transaction with a rollback.
      __database.C();
    } finally {
      __database.i();
    }
  }

  @Override
  public void deleteDynamicFormQuestions(final String formTemplateID) {
    __database.d();
    final v5.k_2 _stmt = __preparedStmtOfDeleteDynamicFormQuestions.b();
    // A null template id binds NULL, and "= NULL" matches no row, so nothing is deleted.
    if (formTemplateID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, formTemplateID);
    }
    __database.e();
    try {
      _stmt.P();
      __database.C();
    } finally {
      __database.i();
      // The prepared statement is handed back for reuse even when the delete throws.
      __preparedStmtOfDeleteDynamicFormQuestions.h(_stmt);
    }
  }

  /**
   * Removes every row in DynamicFormQuestionMetaData, not just one form's questions.
   */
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
  public List<DynamicFormQuestion> getAllDynamicFormQuestions(final String formSectionID) {
    // Rows come back ordered by sequence ascending; a null formSectionID matches nothing and gives
    // an empty list.
    final String _sql = "SELECT * FROM DynamicFormQuestionMetaData WHERE formSectionID = ? ORDER BY sequence asc";
    final z_2 _statement = z_2.c(_sql, 1);
    if (formSectionID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, formSectionID);
    }
    __database.d();
    final Cursor _cursor = b_2.b(__database, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionID = a_2.e(_cursor, "questionID");
      final int _cursorIndexOfFormSectionID = a_2.e(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateID = a_2.e(_cursor, "formTemplateID");
      final int _cursorIndexOfQuestion = a_2.e(_cursor, "question");
      final int _cursorIndexOfQuestionType = a_2.e(_cursor, "questionType");
      final int _cursorIndexOfRequired = a_2.e(_cursor, "required");
      final int _cursorIndexOfClientsInRange = a_2.e(_cursor, "clientsInRange");
      final int _cursorIndexOfScore = a_2.e(_cursor, "score");
      final int _cursorIndexOfSequence = a_2.e(_cursor, "sequence");
      final int _cursorIndexOfPrimaryField = a_2.e(_cursor, "primaryField");
      // The list is sized from the cursor's row count to avoid regrowth.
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
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRequired)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRequired);
        }
        if (_tmp == null) {
          _item.required = null;
        } else {
          // Any non-zero stored value reads back as true; NULL reads back as null.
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
        final int _tmp_2;
        // No null check here: a NULL primaryField reads as 0 and so as false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimaryField);
        _item.primaryField = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  DynamicFormQuestion getFormQuestion(final String questionID) {
    // Only the first matching row is used; with none, null is returned.
    final String _sql = "SELECT * FROM DynamicFormQuestionMetaData where questionID = ?";
    final z_2 _statement = z_2.c(_sql, 1);
    if (questionID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, questionID);
    }
    __database.d();
    final Cursor _cursor = b_2.b(__database, _statement, false, null);
    try {
      final int _cursorIndexOfQuestionID = a_2.e(_cursor, "questionID");
      final int _cursorIndexOfFormSectionID = a_2.e(_cursor, "formSectionID");
      final int _cursorIndexOfFormTemplateID = a_2.e(_cursor, "formTemplateID");
      final int _cursorIndexOfQuestion = a_2.e(_cursor, "question");
      final int _cursorIndexOfQuestionType = a_2.e(_cursor, "questionType");
      final int _cursorIndexOfRequired = a_2.e(_cursor, "required");
      final int _cursorIndexOfClientsInRange = a_2.e(_cursor, "clientsInRange");
      final int _cursorIndexOfScore = a_2.e(_cursor, "score");
      final int _cursorIndexOfSequence = a_2.e(_cursor, "sequence");
      final int _cursorIndexOfPrimaryField = a_2.e(_cursor, "primaryField");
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
      _statement.h();
    }
  }

  @Override
  public void upsertFormQuestion(final List<DynamicFormQuestion> formQuestion) {
    // Wraps the inherited upsert in one transaction so the per-question reads and writes commit
    // together.
    __database.e();
    try {
      super.upsertFormQuestion(formQuestion);
      __database.C();
    } finally {
      __database.i();
    }
  }
}
