/*
 * Stores completed-form query results in the local database and reports the outcome through a
 * TaskCompletionSource. A transport failure passes its exception on. A response with GraphQL
 * errors yields false. Otherwise each returned form becomes a CompletedForm with its questions,
 * options and attachments. For each question, options and files are written first, then the form's
 * question list, then the form row, and finally true is reported. All writes go through the DAOs
 * held by the FormRepository, which also supplies the user id used in attachment URLs.
 */
package app.sync;

import app.telvonex.GetCompletedFormDataByEmpIDAndDateRangeQuery;
import forms.Attachment;
import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies GetCompletedFormDataByEmpIDAndDateRangeQuery results to the local database.
 * Creates CompletedForm records, CompletedFormQuestion with options/files.
 */
class FormDataCallback extends ApolloCall.Callback<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> {

    /**
     * Supplies completedFormDao, dynamicPhotoDao and the userId that prefixes attachment URLs.
     */
    final FormRepository       formRepository;
    /**
     * Settled with an exception, false or true depending on which callback path runs.
     */
    final TaskCompletionSource completionSource;

    FormDataCallback(FormRepository repo, TaskCompletionSource src) {
        this.formRepository    = repo;
        this.completionSource  = src;
    }

    @Override
    public void onFailure(ApolloException exception) {
        // Nothing is written to the database on this path; the caller sees the Apollo exception
        // itself.
        completionSource.setException(exception);
    }

    @Override
    public void onResponse(Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> response) {
        GetCompletedFormDataByEmpIDAndDateRangeQuery.Data data = response.getData();
        // Any non-null error list is treated as failure, so data that arrived alongside errors is
        // discarded and no rows are written.
        if (response.getErrors() != null) {
            completionSource.setResult(false);
        } else {
            List<GetCompletedFormDataByEmpIDAndDateRangeQuery.CompletedFormData> completedFormDataList = data.getCompletedFormData();
            // A null list writes nothing yet still falls through to report true.
            if (completedFormDataList != null) {
                for (GetCompletedFormDataByEmpIDAndDateRangeQuery.CompletedFormData completedFormData : completedFormDataList) {
                    CompletedForm  completedForm = new CompletedForm();
                    completedForm.completedFormId   = completedFormData.getCompletedFormID();
                    completedForm.formAddress  = completedFormData.getFormAddress();
                    completedForm.formTemplateId = completedFormData.getFormTemplateID();
                    completedForm.formTitle = completedFormData.getFormTitle();
                    completedForm.latitude = completedFormData.getLat();
                    completedForm.longitude = completedFormData.getLng();
                    completedForm.lastModifiedTs = completedFormData.getLastModifiedTs();
                    // The server date is stored as its toString() form, so the stored text follows
                    // whatever representation the generated type produces.
                    completedForm.date = completedFormData.getDate().toString();
                    completedForm.taskId = completedFormData.getTaskID();
                    completedForm.formScore = completedFormData.getFormScore();
                    completedForm.result = completedFormData.getResult();
                    completedForm.createdTs = completedFormData.getCreatedTs();
                    completedForm.isDuplicate = completedFormData.getIsDuplicate();
                    // Rows built from server data are flagged as synced.
                    completedForm.synced = true;
                    // An empty detail list leaves this form's stored questions, options and files
                    // untouched; only the form row itself is upserted below.
                    if (completedFormData.getCompletedFormDataDetails().size() > 0) {
                        List<CompletedFormQuestion> completedFormQuestionList = new ArrayList<>();
                        for (GetCompletedFormDataByEmpIDAndDateRangeQuery.CompletedFormDataDetail completedFormDataDetail : completedFormData.getCompletedFormDataDetails()) {
                            // Details without a question type produce no question, option or file
                            // rows.
                            if (completedFormDataDetail.getQuestionType() == null) continue;
                            CompletedFormQuestion question = new CompletedFormQuestion();
                            question.completedFormId = completedFormData.getCompletedFormID();
                            question.questionValue  = completedFormDataDetail.getQuestionValue();
                            question.questionId = completedFormDataDetail.getQuestionID();
                            // Null and empty differ here: a null option list leaves stored options
                            // as they are, an empty list deletes every stored option for this form
                            // and question, and a non-empty list is upserted.
                            if (completedFormDataDetail.getQuestionOption() != null) {
                                List<CompletedFormOption> completedFormOptionList = new ArrayList<>();
                                for (GetCompletedFormDataByEmpIDAndDateRangeQuery.QuestionOption questionOption : completedFormDataDetail.getQuestionOption()) {
                                    CompletedFormOption option = new CompletedFormOption();
                                    option.optionValue = questionOption.getOptionValue();
                                    option.completedFormId   = completedFormData.getCompletedFormID();
                                    option.questionId = completedFormDataDetail.getQuestionID();
                                    completedFormOptionList.add(option);
                                }
                                question.options = completedFormOptionList;
                                // For example, a question whose options were all cleared on the
                                // server arrives with an empty list, so its old option rows are
                                // removed instead of upserted.
                                if (completedFormOptionList.size() == 0) {
                                    formRepository.completedFormDao.deleteFormOptions(question.completedFormId, question.questionId);
                                } else {
                                    formRepository.completedFormDao.upsertCompletedFormOptions(completedFormOptionList);
                                }
                            }
                            // Files follow the same null, empty and non-empty rules as options,
                            // applied through dynamicPhotoDao.
                            if (completedFormDataDetail.getQuestionFiles() != null) {
                                List<Attachment> attachmentList = new ArrayList<>();
                                for (GetCompletedFormDataByEmpIDAndDateRangeQuery.QuestionFile questionFile : completedFormDataDetail.getQuestionFiles()) {
                                    Attachment attachment = new Attachment();
                                    attachment.completedFormId = completedFormData.getCompletedFormID();
                                    attachment.questionId  = completedFormDataDetail.getQuestionID();
                                    attachment.fileId = questionFile.getFileID();
                                    attachment.fileExt = questionFile.getFileExt();
                                    attachment.fileName  = questionFile.getFileName();
                                    attachment.filePath  = questionFile.getFilePath();
                                    // Built from the repository's userId and the file name, so
                                    // user "42" with file "a.jpg" gives "42/a.jpg"; the server's
                                    // filePath is kept separately in filePath.
                                    attachment.fileUrl = formRepository.userId + "/" + attachment.fileName;
                                    // Marked not dirty because the row mirrors what the server
                                    // returned.
                                    attachment.dirty = false;
                                    attachmentList.add(attachment);
                                }
                                question.files = attachmentList;
                                if (attachmentList.size() == 0) {
                                    formRepository.dynamicPhotoDao.deleteFormFiles(question.completedFormId, question.questionId);
                                } else {
                                    formRepository.dynamicPhotoDao.upsertCompletedFormFiles(attachmentList);
                                }
                            }
                            completedFormQuestionList.add(question);
                        }
                        // Questions are saved only after their options and files have been
                        // written, as one batch per form.
                        formRepository.completedFormDao.upsertCompletedFormQuestions(completedFormQuestionList);
                    }
                    // The form row is saved last, after all of its child rows.
                    formRepository.completedFormDao.upsertCompletedFormData(completedForm);
                }
            }
            // Reached only after every form has been processed, including when the returned list
            // was null.
            completionSource.setResult(true);
        }
    }
}
