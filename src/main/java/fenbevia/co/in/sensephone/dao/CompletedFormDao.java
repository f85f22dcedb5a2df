/*
 * Abstract data access for completed forms and their question and option answers, keyed by form
 * entity ID and, for options, also by question ID. The concrete upsert methods give replace
 * behaviour by deleting existing child rows and then inserting the new ones. Other methods cover
 * synced flags, per-table deletion of a form's rows, and live queries by date or task. Callers
 * outside the package save a form through upsertCompletedFormData, because insertData is
 * package-private.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;

public abstract class CompletedFormDao {

    abstract void insertData(CompletedForm completedForm);

    public abstract void insertOptions(List<CompletedFormOption> completedFormOptions);

    public abstract void insertQuestions(List<CompletedFormQuestion> completedFormQuestions);

    public abstract CompletedForm getCompletedFormData(String formEntityID);

    abstract CompletedForm getFormData(String formEntityID);

    abstract CompletedFormQuestion getFormQuestions(String formEntityID, String questionID);

    abstract void deleteFormQuestions(String formEntityID, String questionID);

    public abstract List<CompletedFormQuestion> getAllCompletedFormQuestions(String formEntityID);

    /**
     * Clears every stored question for the form named by the first item's completedFormId, then
     * inserts the whole list. Only that first form is cleared, so items belonging to another form
     * are inserted without a prior delete. An empty list skips the delete and inserts nothing.
     */
    public void upsertCompletedFormQuestions(List<CompletedFormQuestion> completedFormQuestions) {
        if (completedFormQuestions.size() > 0) {
            deleteAllCompletedFormQuestions(completedFormQuestions.get(0).completedFormId);
        }
        insertQuestions(completedFormQuestions);
    }

    abstract CompletedFormOption getFormOptions(String formEntityID, String questionID);

    public abstract List<CompletedFormOption> getAllCompletedFormOptions(String formEntityID, String questionID);

    public abstract void deleteFormOptions(String formEntityID, String questionID);

    /**
     * Deletes by each item's form and question pair before inserting the list. Existing options
     * for every question present in the list are replaced, while other questions keep theirs; a
     * pair repeated in the list is simply deleted twice.
     */
    public void upsertCompletedFormOptions(List<CompletedFormOption> completedFormOptions) {
        for (CompletedFormOption option : completedFormOptions) {
            deleteFormOptions(option.completedFormId, option.questionId);
        }

        insertOptions(completedFormOptions);
    }

    public abstract void deleteAllCompletedFormQuestions(String formEntityID);

    /**
     * Public entry point for saving a form, delegating to the package-private insertData.
     */
    public void upsertCompletedFormData(CompletedForm completedForm) {
        insertData(completedForm);
    }


    public abstract List<CompletedForm> getAllUnSyncedCompletedFormData();

    public abstract void markFormDataSynced(String formEntityID);

    public abstract void markFormDataUnSynced(String formEntityID);


    public abstract void deleteCompletedFormData(String formEntityID);

    public abstract void deleteCompletedFormFilesData(String formEntityID);

    public abstract void deleteAllCompletedFormOptions(String formEntityID);

    public abstract void deleteCompletedFormOptionsData(String formEntityID);

    public abstract void deleteCompletedFormQuestionsData(String formEntityID);

    public abstract LiveData<List<CompletedForm>> getDynamicFormForDateRangeLD(String fromDate, String toDate);

    public abstract LiveData<List<CompletedForm>> getDynamicFormForDateLD(String date);

    public abstract LiveData<List<CompletedForm>> getDynamicCompletedFormsForTaskID(String taskID);

    public abstract String getCompletedFormTitle(String formEntityID);

    public abstract List<CompletedForm> getAllCompletedFormData();
}
