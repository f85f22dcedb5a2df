/*
 * Handles the server's reply to a SyncTasksMutation push and mirrors it into local storage. The
 * pair holds what was pushed: tasks first, task audits second. On transport failure or GraphQL
 * errors those rows are marked not synced; on success they are marked synced. A successful reply
 * also carries server changes: each returned task is rebuilt with its custom fields, travel
 * segments, photo IDs and form IDs and then upserted. Deleted IDs have their reminders cancelled
 * and their rows removed, the sync status is stamped, and the reminder workers are rescheduled
 * last.
 */
package app.sync;

import android.util.Pair;

import app.telvonex.SyncTasksMutation;
import app.util.AppUtils;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.TaskCompletionSource;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskAudit;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the server response after pushing locally-modified tasks
 * via SyncTasksMutation.  On error, un-marks synced flags; on success,
 * inserts/updates the server response into the local database.
 */
class TaskSyncCallback extends ApolloCall.Callback<SyncTasksMutation.Data> {
    /**
     * Supplies the DAOs, the user ID, the context for logging and reminders, and the helpers for
     * task deletion and custom entity handling.
     */
    final FormRepository          formRepository;
    /**
     * Shared with the caller, which receives this object; success and downloadCount are set here.
     */
    final SyncMutationResult      result;
    /**
     * Receives the result on any server response, or the exception on transport failure.
     */
    final TaskCompletionSource    completionSource;
    /**
     * A value of 0 enables the automatic check-out applied to returned tasks; any other value
     * leaves them as the server sent them.
     */
    final long                    since;
    /**
     * Sync bookkeeping row, stamped and saved only after a successful apply.
     */
    final SyncStatus              status;
    /**
     * Raw pair whose first is the List of Task and whose second is the List of TaskAudit that were
     * sent; both are cast unchecked and must not be null.
     */
    final Pair                    pair;

    TaskSyncCallback(FormRepository repo, SyncMutationResult res,
                        TaskCompletionSource src, Pair p, long since, SyncStatus syncStatus) {
        this.formRepository   = repo;
        this.result             = res;
        this.completionSource   = src;
        this.pair               = p;
        this.since              = since;
        this.status             = syncStatus;
    }

    @Override
    public void onFailure(ApolloException exception) {
        // Each pushed task and audit is flagged not synced again; an audit is identified by its
        // task ID together with its lastModifiedTs.
        if (!((List) pair.first).isEmpty()) {
            // Un-mark synced on failure
            for (Task task : (List<Task>) pair.first) {
                formRepository.taskDao.markTaskNotSynced(task.taskID);
            }
        }
        if (!((List) pair.second).isEmpty()) {
            for (TaskAudit taskAudit : (List<TaskAudit>) pair.second) {
                formRepository.taskDao.markTaskAuditNotSynced(taskAudit.taskID, taskAudit.lastModifiedTs);
            }
        }
        // Logged under the TaskDataRepository tag before the exception is delivered.
        AppUtils.logMessage("TaskDataRepository", "Task mutation onFailure error: " + exception.getMessage(), formRepository.context);
        completionSource.setException(exception);
    }

    @Override
    public void onResponse(Response<SyncTasksMutation.Data> response) {
        SyncTasksMutation.Data data = response.getData();
        List<Error> errors = response.getErrors();
        // Any GraphQL error rejects the whole push: none of the returned data is applied, and the
        // sent rows are un-marked the same way as in onFailure.
        if (errors != null) {
            result.success = false;
            // The result is delivered first; the un-marking and the logging follow on this thread.
            completionSource.setResult(result);
            if (!((List) pair.first).isEmpty()) {
                // Un-mark synced
                for (Task task : (List<Task>) pair.first) {
                    formRepository.taskDao.markTaskNotSynced(task.taskID);
                }
            }
            if (!((List) pair.second).isEmpty()) {
                for (TaskAudit taskAudit : (List<TaskAudit>) pair.second) {
                    formRepository.taskDao.markTaskAuditNotSynced(taskAudit.taskID, taskAudit.lastModifiedTs);
                }
            }
            // Only the first error message is logged.
            AppUtils.logMessage("TaskDataRepository", "Task mutation error: " + errors.get(0).getMessage(), formRepository.context);
        } else {
            result.success = true;
            List<SyncTasksMutation.InsertedOrUpdated> insertedOrUpdatedList = data.syncTasks().insertedOrUpdated();
            if (insertedOrUpdatedList != null) {
                for (SyncTasksMutation.InsertedOrUpdated insertedOrUpdated : insertedOrUpdatedList) {
                    Task task   = new Task();
                    task.taskID  = insertedOrUpdated.taskID();
                    task.belraRaVisitID  = insertedOrUpdated.belraRaVisitID();
                    task.clientID   = insertedOrUpdated.clientID();
                    // Every returned task is assigned to the local user, whatever the server sent.
                    task.employeeID     = formRepository.userId;
                    task.date        = String.valueOf(insertedOrUpdated.date());
                    // The end date falls back to the start date, so a task without an end date has
                    // equal date and endDate strings.
                    String endDateValue = String.valueOf(insertedOrUpdated.date());
                    if (insertedOrUpdated.endDate() != null) {
                        endDateValue = String.valueOf(insertedOrUpdated.endDate());
                    }
                    task.endDate = endDateValue;
                    // Numeric fields go through the BaseDataRepository helpers, and their results
                    // are stored as primitives.
                    task.adminAssigned     = BaseDataRepository.intOrZero(insertedOrUpdated.adminAssigned());
                    task.latitude       = BaseDataRepository.doubleOrZero(insertedOrUpdated.lat());
                    task.longitude      = BaseDataRepository.doubleOrZero(insertedOrUpdated.lon());
                    task.taskDescription     = insertedOrUpdated.taskDescription();
                    task.finishLat      = BaseDataRepository.doubleOrZero(insertedOrUpdated.finishLat());
                    task.finishLon      = BaseDataRepository.doubleOrZero(insertedOrUpdated.finishLon());
                    task.exitTime       = BaseDataRepository.longOrZero(insertedOrUpdated.exitTime());
                    task.startTime      = BaseDataRepository.longOrZero(insertedOrUpdated.startTime());
                    task.endTime        = BaseDataRepository.longOrZero(insertedOrUpdated.endTime());
                    task.timeCheckedIn     = BaseDataRepository.longOrZero(insertedOrUpdated.checkinTime());
                    task.timeCheckedOut    = BaseDataRepository.longOrZero(insertedOrUpdated.checkoutTime());
                    task.createdTS     = BaseDataRepository.longOrZero(insertedOrUpdated.createdTs());
                    task.lastModifiedTs    = BaseDataRepository.longOrZero(insertedOrUpdated.lastModifiedTs());
                    task.taskAddress       = insertedOrUpdated.address();
                    task.otp               = BaseDataRepository.intOrZero(insertedOrUpdated.otp());
                    task.otpVerified       = BaseDataRepository.intOrZero(insertedOrUpdated.otpVerified());
                    task.holdOrRescheduleComment   = insertedOrUpdated.holdOrRescheduleComment();
                    task.holdOrReschedule          = BaseDataRepository.intOrZero(insertedOrUpdated.holdOrReschedule());
                    SyncTasksMutation.CustomEntity customEntity = insertedOrUpdated.customEntity();
                    // Without a custom entity, the task's customEntityID is left at its default.
                    if (customEntity != null) {
                        task.customEntityID = customEntity.customEntityID();
                    }
                    // The task's stored custom fields are cleared first, even when the task brings
                    // none back.
                    formRepository.customFieldsDao.deleteAllCustomFields(insertedOrUpdated.taskID());
                    List<SyncTasksMutation.CustomFieldsComplex> customFieldsComplexList = insertedOrUpdated.customFieldsComplex();
                    if (customFieldsComplexList != null && customFieldsComplexList.size() > 0) {
                        task.customFieldsInputList = new ArrayList<>(customFieldsComplexList.size());
                        List<CustomFieldsInput> customFieldsInputList = new ArrayList<>();
                        for (SyncTasksMutation.CustomFieldsComplex customFieldsComplex : customFieldsComplexList) {
                            CustomFieldsInput customFieldsInput = new CustomFieldsInput();
                            customFieldsInput.id = insertedOrUpdated.taskID();
                            customFieldsInput.fieldID = customFieldsComplex.fieldID();
                            if (customFieldsComplex.fieldValue() != null) {
                                customFieldsInput.fieldValue = customFieldsComplex.fieldValue();
                                // The admin-assigned flag is copied only onto fields that carry a
                                // primary value; with adminAssigned 1 and a null fieldValue, the
                                // flag stays unset.
                                int adminAssigned = BaseDataRepository.intOrZero(insertedOrUpdated.adminAssigned());
                                if (adminAssigned == 1) {
                                    customFieldsInput.isClientOrSiteAssignedByAdmin = true;
                                }
                            }
                            if (customFieldsComplex.fieldValue2() != null) {
                                customFieldsInput.fieldValue2 = customFieldsComplex.fieldValue2();
                            }
                            if (customFieldsComplex.fieldValue3() != null) {
                                customFieldsInput.fieldValue3 = customFieldsComplex.fieldValue3();
                            }
                            // Selected options are upserted per field, each tagged with the task
                            // ID and the field ID.
                            if (customFieldsComplex.selectedOptions() != null) {
                                List<CustomFieldsSelectedOptions> selectedOptionsList = new ArrayList<>();
                                for (Integer selectedOption : customFieldsComplex.selectedOptions()) {
                                    CustomFieldsSelectedOptions customFieldsSelectedOptions = new CustomFieldsSelectedOptions();
                                    customFieldsSelectedOptions.selectedOption = selectedOption;
                                    customFieldsSelectedOptions.id = customFieldsInput.id;
                                    customFieldsSelectedOptions.fieldID = customFieldsInput.fieldID;
                                    selectedOptionsList.add(customFieldsSelectedOptions);
                                }
                                formRepository.customFieldsDao.upsertCustomFieldsOptions(selectedOptionsList);
                                customFieldsInput.selectedOptions = selectedOptionsList;
                            }
                            if (customFieldsComplex.selectedFieldValues() != null) {
                                List<CustomFieldsSelectedFieldValues> selectedFieldValuesList = new ArrayList<>();
                                for (SyncTasksMutation.SelectedFieldValue selectedFieldValue : customFieldsComplex.selectedFieldValues()) {
                                    // Entries without a primary value are skipped.
                                    if (selectedFieldValue.fieldValue() != null) {
                                        CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues = new CustomFieldsSelectedFieldValues();
                                        customFieldsSelectedFieldValues.fieldValue = selectedFieldValue.fieldValue();
                                        customFieldsSelectedFieldValues.fieldValue2 = selectedFieldValue.fieldValue2();
                                        customFieldsSelectedFieldValues.fieldValue3 = selectedFieldValue.fieldValue3();
                                        customFieldsSelectedFieldValues.id = customFieldsInput.id;
                                        customFieldsSelectedFieldValues.fieldID = customFieldsInput.fieldID;
                                        customFieldsSelectedFieldValues.dirty = false;
                                        // A value containing a slash is treated as a path; for
                                        // "a/b/photo12.jpg", the last segment "photo12.jpg" gives
                                        // fileExt "jpg" and customFieldID "photo12".
                                        if (selectedFieldValue.fieldValue().contains("/")) {
                                            String fieldValue = selectedFieldValue.fieldValue();
                                            int lastIndex = fieldValue.lastIndexOf("/");
                                            String substring = fieldValue.substring(lastIndex + 1);
                                            int indexOf = substring.indexOf(".");
                                            // With no dot, indexOf is -1, so fileExt and
                                            // customFieldID both become the whole last segment,
                                            // for example "photo12".
                                            customFieldsSelectedFieldValues.fileExt = substring.substring(indexOf + 1);
                                            customFieldsSelectedFieldValues.customFieldID = indexOf >= 0 ? substring.substring(0, indexOf) : substring;
                                        } else {
                                            // Without a slash, the ID is copied from the parent
                                            // input.
                                            customFieldsSelectedFieldValues.customFieldID = customFieldsInput.customFieldID;
                                        }
                                        selectedFieldValuesList.add(customFieldsSelectedFieldValues);
                                    }
                                }
                                formRepository.customFieldsDao.upsertCustomFieldsSelectedFieldValuesList(selectedFieldValuesList);
                                customFieldsInput.selectedFieldValues = selectedFieldValuesList;
                            }
                            customFieldsInputList.add(customFieldsInput);
                            // The growing list is upserted on every pass, so earlier fields of
                            // this task are written again; a task with three fields issues upserts
                            // of 1, 2 and 3 items.
                            formRepository.customFieldsDao.upsertCustomFields(customFieldsInputList);
                            task.customFieldsInputList.add(customFieldsInput);
                            // Called after each field is added, so it sees only the fields
                            // collected so far.
                            formRepository.applyCustomEntityStage(task);
                        }
                    }
                    List<SyncTasksMutation.Travel> travelList = insertedOrUpdated.travels();
                    if (travelList != null && travelList.size() > 0) {
                        // Each travel becomes a TTT row tied to this task's ID and upserted right
                        // away, before the task row itself.
                        task.travelObjects = new ArrayList<>(travelList.size());
                        for (SyncTasksMutation.Travel travel : travelList) {
                            TTT travelSegment = new TTT();
                            travelSegment.TTTID = travel.travelID();
                            travelSegment.taskID = task.taskID;
                            travelSegment.startTime = BaseDataRepository.longOrZero(travel.startTime());
                            travelSegment.endTime = BaseDataRepository.longOrZero(travel.endTime());
                            travelSegment.employeeID = travel.employeeID();
                            travelSegment.origDestLat = BaseDataRepository.doubleOrZero(travel.origDestLat());
                            travelSegment.origDestLon = BaseDataRepository.doubleOrZero(travel.origDestLon());
                            travelSegment.origPolyline = travel.origPolyline();
                            travelSegment.srcLat = BaseDataRepository.doubleOrZero(travel.srcLat());
                            travelSegment.srcLon = BaseDataRepository.doubleOrZero(travel.srcLon());
                            travelSegment.destLat = BaseDataRepository.doubleOrZero(travel.destLat());
                            travelSegment.destLon = BaseDataRepository.doubleOrZero(travel.destLon());
                            travelSegment.polyline = travel.polyline();
                            travelSegment.origDestAddress = travel.origDestAddress();
                            travelSegment.srcAddress = travel.srcAddress();
                            travelSegment.destAddress = travel.destAddress();
                            travelSegment.origTravelTime = BaseDataRepository.doubleOrZero(travel.origTravelTime());
                            travelSegment.travelTime = BaseDataRepository.doubleOrZero(travel.travelTime());
                            travelSegment.origDistance = BaseDataRepository.doubleOrZero(travel.origDistance());
                            travelSegment.distance = BaseDataRepository.doubleOrZero(travel.distance());
                            formRepository.taskDao.upsert(travelSegment);
                        }
                    }
                    // Returned tasks are stored as synced.
                    task.synced = true;
                    // On a sync with since 0, a task is closed locally if the server shows it
                    // checked in but not checked out and it was not part of this push. Its
                    // check-out time becomes the current time, and lastModifiedTs moves forward by
                    // 5000 ms.
                    if (this.since == 0 && task.timeCheckedIn > 0 && task.timeCheckedOut == 0
                            && ((List<Task>) pair.first).stream().noneMatch(sent -> sent.taskID.equals(task.taskID))) {
                        task.timeCheckedOut = System.currentTimeMillis();
                        task.lastModifiedTs += 5000L;
                    }
                    // Only photo IDs are kept on the task, appended in server order.
                    if (insertedOrUpdated.photos() != null && insertedOrUpdated.photos().size() > 0) {
                        task.photos = new ArrayList<>(insertedOrUpdated.photos().size());
                        for (SyncTasksMutation.Photo photo2 : insertedOrUpdated.photos()) {
                            task.photos.add(photo2.photoID());
                        }
                    }
                    // Likewise, only completed-form IDs are stored in formIDList.
                    if (insertedOrUpdated.forms() != null && insertedOrUpdated.forms().size() > 0) {
                        task.formIDList = new ArrayList<>(insertedOrUpdated.forms().size());
                        for (SyncTasksMutation.Form form : insertedOrUpdated.forms()) {
                            task.formIDList.add(form.completedFormID());
                        }
                    }
                    // The upsert runs after the custom fields and travels are written, with the
                    // task fully assembled.
                    formRepository.taskDao.upsert(task);
                }
                // Counts every returned task; with 4 returned and 1 deleted, the download count
                // grows by 5.
                this.result.downloadCount = this.result.downloadCount + insertedOrUpdatedList.size();
            }
            // Delete tasks that server says are removed
            List<String> deletedIds = data.syncTasks().deletedIds();
            if (deletedIds != null && deletedIds.size() > 0) {
                // Reminders for deleted tasks are cancelled before their rows are removed.
                AppUtils.cancelReminders(formRepository.context, deletedIds);
                for (String str : deletedIds) {
                    // Removes both the task and its audit rows.
                    formRepository.deleteTaskAndAudit(str);
                }
                this.result.downloadCount = this.result.downloadCount + deletedIds.size();
            }
            // Mark previously-pushed tasks as synced
            for (Task pushedTask : (List<Task>) pair.first) {
                // Pushed rows are confirmed only now, after the server data has been applied.
                formRepository.taskDao.markTaskSynced(pushedTask.taskID);
            }
            for (TaskAudit taskAudit : (List<TaskAudit>) pair.second) {
                formRepository.taskDao.markTaskAuditSynced(taskAudit.taskID, taskAudit.lastModifiedTs);
            }
            // The sync is marked with device time and saved through the repository.
            status.syncedAt = System.currentTimeMillis();
            formRepository.updateSyncStatus(status);
            // The result is delivered before the reminder workers are rescheduled against the
            // updated tasks.
            completionSource.setResult(result);
            AppUtils.scheduleReminderWorkers(formRepository.context);
        }
    }
}
