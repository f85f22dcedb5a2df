/*
 * Handles the server's reply to a completed-form sync mutation. On failure it logs and fails the
 * task. On a reply with errors it marks the shared result unsuccessful and resolves the task with
 * it. On success it stores every form the server returns, with its questions, options and
 * attachments, through the repository's DAOs. It then removes or marks as synced each form in
 * repository.unsyncedForms, stamps the sync status, and resolves the task with the result. The
 * result and status objects come from the caller and are changed in place.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import forms.Attachment;
import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;

import app.telvonex.SyncCompletedFormDataMutation;

import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;

import app.util.AppUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

class FormMutationCallback extends ApolloCall.Callback<SyncCompletedFormDataMutation.Data> {

    private final FormRepository repository;
    /**
     * Supplied by the caller; success and downloadCount are written here, and the same object
     * resolves the task.
     */
    private final SyncMutationResult result;
    private final TaskCompletionSource completionSource;
    /**
     * Its syncedAt is set and saved only on the success path.
     */
    private final SyncStatus status;

    FormMutationCallback(FormRepository repository,
            SyncMutationResult syncMutationResult,
            TaskCompletionSource completionSource,
            SyncStatus syncStatus) {
        this.repository = repository;
        this.result = syncMutationResult;
        this.completionSource = completionSource;
        this.status = syncStatus;
    }

    @Override
    public void onFailure(ApolloException e) {
        AppUtils.logMessage("TaskDataRepository", "Exception in completed form: " + e.getMessage(), repository.context);
        // The underlying Apollo exception fails the task, so the caller sees the network or parse
        // error itself.
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<SyncCompletedFormDataMutation.Data> response) {
        SyncCompletedFormDataMutation.Data data = response.getData();
        List<Error> errors = response.getErrors();

        // Any error list, however short, makes the whole sync unsuccessful. Nothing is stored, and
        // the unsynced forms keep their state for a later attempt.
        if (errors != null) {
            result.success = false;
            completionSource.setResult(result);
            AppUtils.logMessage("TaskDataRepository",
                    "Form mutation error: " + errors.get(0).getMessage(), repository.context);
            return;
        }

        result.success = true;
        List<SyncCompletedFormDataMutation.InsertedOrUpdated> forms = data.getSyncCompletedFormdatav2().getInsertedOrUpdated();
        // A null list is treated as empty, so the sent forms are still marked synced and the
        // caller waiting on the task is resolved.
        if (forms == null)
            forms = new ArrayList<>();

        // Added to, not assigned, so a result reused across several calls sums the forms returned
        // by each.
        result.downloadCount += forms.size();
        for (SyncCompletedFormDataMutation.InsertedOrUpdated savedForm : forms) {
            CompletedForm f = new CompletedForm();
            f.completedFormId = savedForm.getCompletedFormID();
            f.formAddress = savedForm.getFormAddress();
            f.formTemplateId = savedForm.getFormTemplateID();
            f.latitude = savedForm.getLat();
            f.longitude = savedForm.getLng();
            f.lastModifiedTs = savedForm.getLastModifiedTs();
            // The server date is stored as its string form.
            f.date = savedForm.getDate().toString();
            f.taskId = savedForm.getTaskID();
            f.createdTs = savedForm.getCreatedTs();
            f.formScore = savedForm.getFormScore();
            f.result = savedForm.getResult();
            f.formTitle = savedForm.getFormTitle();
            // Server copies are stored as already synced and with isDupPerformDone set.
            f.synced = true;
            f.isDupPerformDone = true;

            // A null isDuplicate counts as false.
            f.isDuplicate = Boolean.TRUE.equals(savedForm.getIsDuplicate());

            List<CompletedFormQuestion> cfqList = new ArrayList<>();

            for (SyncCompletedFormDataMutation.CompletedFormDataDetail detail : savedForm.getCompletedFormDataDetails()) {
                // Details without a question type are skipped entirely, so no question, option or
                // file rows are written for them.
                if (detail.getQuestionType() == null)
                    continue;
                CompletedFormQuestion cfq = new CompletedFormQuestion();
                cfq.completedFormId = savedForm.getCompletedFormID();
                cfq.questionValue = detail.getQuestionValue();
                cfq.questionId = detail.getQuestionID();

                List<CompletedFormOption> outList = new ArrayList<>();
                // A null option list leaves stored options alone. An empty list deletes the stored
                // options for this form and question, and a non-empty list upserts them. For
                // example, a question with options [] clears any previously saved choices.
                if (detail.getQuestionOption() != null) {
                    for (SyncCompletedFormDataMutation.QuestionOption option : detail.getQuestionOption()) {
                        CompletedFormOption cfo = new CompletedFormOption();
                        cfo.optionValue = option.getOptionValue();
                        cfo.completedFormId = savedForm.getCompletedFormID();
                        cfo.questionId = detail.getQuestionID();
                        outList.add(cfo);
                    }
                    cfq.options = outList;
                    if (outList.size() == 0)
                        repository.completedFormDao.deleteFormOptions(cfq.completedFormId, cfq.questionId);
                    else
                        repository.completedFormDao.upsertCompletedFormOptions(outList);
                }

                List<Attachment> attachments = new ArrayList<>();
                // Same three-way rule as options: null keeps stored files, empty deletes them, and
                // a non-empty list upserts them.
                if (detail.getQuestionFiles() != null) {
                    for (SyncCompletedFormDataMutation.QuestionFile qf : detail.getQuestionFiles()) {
                        Attachment att = new Attachment();
                        att.completedFormId = savedForm.getCompletedFormID();
                        att.questionId = detail.getQuestionID();
                        att.fileId = qf.getFileID();
                        att.fileExt = qf.getFileExt();
                        att.fileName = qf.getFileName();
                        att.filePath = qf.getFilePath();
                        // The URL is the user id and file name joined by a slash; user "u7" and
                        // file "p.jpg" give "u7/p.jpg".
                        att.fileUrl = repository.userId + "/" + att.fileName;
                        // Attachments that came from the server are stored as not dirty.
                        att.dirty = false;
                        attachments.add(att);
                    }
                    cfq.files = attachments;
                    if (attachments.size() == 0)
                        repository.dynamicPhotoDao.deleteFormFiles(cfq.completedFormId, cfq.questionId);
                    else
                        repository.dynamicPhotoDao.upsertCompletedFormFiles(attachments);
                }
                cfqList.add(cfq);
            }

            // The question rows for this form are written before the form row itself.
            repository.completedFormDao.upsertCompletedFormQuestions(cfqList);
            repository.completedFormDao.upsertCompletedFormData(f);
        }

        // Reconciles the forms this sync sent, not the ones just returned. A form with deleted set
        // to 1 has its data, question, option and file rows removed, and any other is marked
        // synced in memory and in the database.
        for (CompletedForm form : repository.unsyncedForms) {
            if (form.deleted == 1) {
                repository.completedFormDao.deleteCompletedFormData(form.completedFormId);
                repository.completedFormDao.deleteCompletedFormQuestionsData(form.completedFormId);
                repository.completedFormDao.deleteCompletedFormOptionsData(form.completedFormId);
                repository.completedFormDao.deleteCompletedFormFilesData(form.completedFormId);
            } else {
                form.synced = true;
                repository.completedFormDao.markFormDataSynced(form.completedFormId);
            }
        }

        // The sync time is recorded only after every local write above has finished.
        status.syncedAt = System.currentTimeMillis();
        repository.updateSyncStatus(status);
        completionSource.setResult(result);
    }
}
