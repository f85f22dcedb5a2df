/*
 * Declares storage operations for dynamic form questions: list or delete them by form ID, fetch
 * one by ID, or delete all; upserting simply inserts.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import forms.DynamicFormQuestion;

public abstract class FormQuestionDao {

    public void upsertFormQuestion(List<DynamicFormQuestion> formQuestions) {
        insertFormQuestions(formQuestions);
    }

    abstract void insertFormQuestions(List<DynamicFormQuestion> formQuestions);

    public abstract List<DynamicFormQuestion> getAllDynamicFormQuestions(String formID);

    abstract DynamicFormQuestion getFormQuestion(String id);

    public abstract void deleteDynamicFormQuestions(String formID);

    public abstract void deleteAllDangerous();
}
