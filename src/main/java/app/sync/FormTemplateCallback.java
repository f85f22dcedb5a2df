/*
 * Stores the form templates returned by SyncFormMetadataMutation and removes the templates the
 * server lists as deleted. Each returned template replaces its sections, questions and options
 * wholesale. The old rows are cleared first, then options, questions and sections are written
 * section by section, scores one entry at a time, and the template row last. The shared
 * SyncMutationResult accumulates a download count, and the SyncStatus timestamp moves forward only
 * when the response had no errors. On any server response the completion source receives the
 * result object; on transport failure it receives the exception.
 */
package app.sync;

import forms.DynamicForm;
import forms.DynamicFormQuestion;
import forms.DynamicFormScore;
import forms.DynamicFormSectionMetaData;
import forms.FormOptionValueEntity;
import app.telvonex.SyncFormMetadataMutation;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.TaskCompletionSource;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies SyncFormMetadataMutation results to the local database.
 * Stores dynamic form templates with their sections,
 * questions, options, and scores.
 */
class FormTemplateCallback extends ApolloCall.Callback<SyncFormMetadataMutation.Data> {

    /**
     * Holds the DAOs for templates, sections, questions, options and scores, plus
     * updateSyncStatus.
     */
    final FormRepository       formRepository;
    /**
     * Mutable result shared with the caller; this callback adds to downloadCount and only ever
     * writes success as false.
     */
    final SyncMutationResult   result;
    /**
     * Sync bookkeeping row whose syncedAt is stamped and saved after a response without errors.
     */
    final SyncStatus           status;
    /**
     * Receives the SyncMutationResult object, or the ApolloException.
     */
    final TaskCompletionSource completionSource;

    FormTemplateCallback(FormRepository repo,
                        SyncMutationResult res,
                        SyncStatus s,
                        TaskCompletionSource src) {
        this.formRepository    = repo;
        this.result       = res;
        this.status       = s;
        this.completionSource  = src;
    }

    @Override
    public void onFailure(ApolloException exception) {
        completionSource.setException(exception);
    }

    @Override
    public void onResponse(Response<SyncFormMetadataMutation.Data> response) {
        SyncFormMetadataMutation.Data data = response.getData();
        if (response.getErrors() != null) {
            // On GraphQL errors nothing is written and syncedAt is not advanced; the result object
            // is still delivered at the end.
            result.success = false;
        } else {
            List<SyncFormMetadataMutation.InsertedOrUpdated> itemsList = data.syncFormMetadata().insertedOrUpdated();
            if (itemsList != null) {
                // Every returned template counts toward downloadCount, whether or not it has
                // sections; with 3 updated and 2 deleted templates, the count grows by 5.
                result.downloadCount = result.downloadCount + itemsList.size();
                for (SyncFormMetadataMutation.InsertedOrUpdated insertedOrUpdated : itemsList) {
                    DynamicForm dynamicForm = new DynamicForm();
                    dynamicForm.formTemplateID = insertedOrUpdated.formTemplateID();
                    dynamicForm.formDescription = insertedOrUpdated.formDescription();
                    dynamicForm.formTitle = insertedOrUpdated.formTitle();
                    dynamicForm.isQuizMode = insertedOrUpdated.isQuizMode();
                    List<DynamicFormSectionMetaData> dynamicFormSectionList = new ArrayList<>();
                    // Old sections, questions and options are cleared only when new sections
                    // arrive. A template returned with no sections keeps its earlier rows in
                    // storage, while its in-memory sections list stays empty.
                    if (insertedOrUpdated.formSections().size() > 0) {
                        formRepository.dynamicSectionDao.deleteFormSectionForFormTemplateId(dynamicForm.formTemplateID);
                        formRepository.dynamicQuestionDao.deleteDynamicFormQuestions(dynamicForm.formTemplateID);
                        // This delete call is given the template ID, like the two calls above it.
                        formRepository.dynamicOptionDao.deleteFormOptionsForQuestionID(dynamicForm.formTemplateID);
                        for (SyncFormMetadataMutation.FormSection formSection : insertedOrUpdated.formSections()) {
                            DynamicFormSectionMetaData dynamicFormSectionMetaData = new DynamicFormSectionMetaData();
                            dynamicFormSectionMetaData.formSectionId = formSection.formSectionID();
                            dynamicFormSectionMetaData.formTemplateId = insertedOrUpdated.formTemplateID();
                            dynamicFormSectionMetaData.sectionDescription = formSection.sectionDescription();
                            dynamicFormSectionMetaData.sectionTitle = formSection.sectionTitle();
                            dynamicFormSectionMetaData.seqNumber = formSection.seqNumber();
                            dynamicFormSectionMetaData.nextSection = formSection.nextSection();
                            List<DynamicFormQuestion> dynamicFormQuestions = new ArrayList<>();
                            // Each question is tied to both its section ID and its template ID.
                            for (SyncFormMetadataMutation.FormQuestion formQuestion : formSection.formQuestions()) {
                                DynamicFormQuestion dynamicFormQuestion = new DynamicFormQuestion();
                                dynamicFormQuestion.questionID = formQuestion.questionID();
                                dynamicFormQuestion.formSectionID = formSection.formSectionID();
                                dynamicFormQuestion.question = formQuestion.question();
                                // The enum is stored by its string value.
                                dynamicFormQuestion.questionType = formQuestion.questionType().getValue();
                                dynamicFormQuestion.required = formQuestion.required();
                                dynamicFormQuestion.score = formQuestion.score();
                                dynamicFormQuestion.sequence = formQuestion.sequence();
                                dynamicFormQuestion.clientsInRange = formQuestion.clientsInRange();
                                dynamicFormQuestion.formTemplateID = insertedOrUpdated.formTemplateID();
                                dynamicFormQuestion.primaryField = ValueConverter.toBoolean(formQuestion.primaryField());
                                List<FormOptionValueEntity> formOptionValueEntityList = new ArrayList<>();
                                // Options are inserted as soon as a question's list is built; a
                                // null list inserts nothing and leaves the question with an empty
                                // options list.
                                if (formQuestion.options() != null) {
                                    for (SyncFormMetadataMutation.Option option : formQuestion.options()) {
                                        FormOptionValueEntity formOptionValueEntity = new FormOptionValueEntity();
                                        formOptionValueEntity.questionID = formQuestion.questionID();
                                        formOptionValueEntity.optionValue = option.optionValue();
                                        formOptionValueEntity.nextSection = option.nextSection();
                                        formOptionValueEntity.correct = option.correct();
                                        formOptionValueEntity.formTemplateID = insertedOrUpdated.formTemplateID();
                                        formOptionValueEntityList.add(formOptionValueEntity);
                                    }
                                    // Options are inserted rather than upserted; the rows for this
                                    // template were cleared just before the section loop.
                                    formRepository.dynamicOptionDao.insertAllFormOptions(formOptionValueEntityList);
                                }
                                dynamicFormQuestion.options = formOptionValueEntityList;
                                dynamicFormQuestions.add(dynamicFormQuestion);
                            }
                            dynamicFormSectionMetaData.questions = dynamicFormQuestions;
                            dynamicFormSectionList.add(dynamicFormSectionMetaData);
                            // The questions of a section are upserted together, then the section
                            // row itself.
                            formRepository.dynamicQuestionDao.upsertFormQuestion(dynamicFormQuestions);
                            formRepository.dynamicSectionDao.upsertFormSection(dynamicFormSectionMetaData);
                        }
                    }
                    dynamicForm.sections = dynamicFormSectionList;
                    List<DynamicFormScore> dynamicFormScoreList = new ArrayList<>();
                    // Scores are upserted one by one, and no delete precedes them here.
                    if (insertedOrUpdated.formScore() != null && insertedOrUpdated.formScore().size() > 0) {
                        for (SyncFormMetadataMutation.FormScore formScore : insertedOrUpdated.formScore()) {
                            DynamicFormScore dynamicFormScore = new DynamicFormScore();
                            dynamicFormScore.scoreID = formScore.scoreID();
                            dynamicFormScore.formTemplateID = insertedOrUpdated.formTemplateID();
                            dynamicFormScore.low = formScore.low();
                            dynamicFormScore.high = formScore.high();
                            dynamicFormScore.result = formScore.result();
                            dynamicFormScoreList.add(dynamicFormScore);
                            formRepository.formScoreDao.upsertFormScore(dynamicFormScore);
                        }
                    }
                    dynamicForm.scores = dynamicFormScoreList;
                    // The template row is written last, after all of its children.
                    formRepository.dynamicFormDao.upsertFormMetaData(dynamicForm);
                }
            }
            // Deletions are applied after all inserts in the same response, so an ID that is both
            // updated and deleted is deleted last.
            List<String> deletedIds = data.syncFormMetadata().deletedIds();
            if (deletedIds != null && deletedIds.size() > 0) {
                for (String formTemplateID  : deletedIds) {
                    // Each deleted ID clears the template row plus its sections, questions and
                    // options; no score delete is issued here.
                    formRepository.dynamicFormDao.deleteFormMetadata(formTemplateID);
                    formRepository.dynamicSectionDao.deleteFormSection(formTemplateID);
                    formRepository.dynamicQuestionDao.deleteDynamicFormQuestions(formTemplateID);
                    formRepository.dynamicOptionDao.deleteFormOptionsForQuestionID(formTemplateID);
                }
                result.downloadCount = result.downloadCount + deletedIds.size();
            }
            // Stamped with the device clock once the whole response has been applied.
            status.syncedAt = System.currentTimeMillis();
            formRepository.updateSyncStatus(status);
        }
        // Completed even after errors, so the caller must check result.success rather than wait
        // for an exception.
        completionSource.setResult(result);
    }
}
