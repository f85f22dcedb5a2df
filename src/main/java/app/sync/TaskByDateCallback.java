/*
 * Brings the local task table in line with the server's tasks for a date range. For each server
 * task it checks the local copy's lastModifiedTs. Only when there is no local copy or it is not
 * newer does it rebuild the task with its custom fields, selected options and values, travel
 * segments, photo ids and form ids, writing the child rows through the DAOs as it goes. The
 * accepted tasks are upserted in one batch. Local synced tasks in the same range that the server
 * no longer lists are then deleted with their custom fields. The task resolves true on success and
 * false on a reply with errors, and fails on a transport error.
 */
package app.sync;

import android.util.Log;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskClientBase;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.telvonex.GetTaskByDateV3Query;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.util.AppUtils;

class TaskByDateCallback extends ApolloCall.Callback<GetTaskByDateV3Query.Data> {

    private final FormRepository repository;
    private final TaskCompletionSource completionSource;
    /**
     * startDate and endDate bound the local query used for pruning, so they should match the range
     * the server was asked for.
     */
    private final String startDate;
    private final String endDate;

    TaskByDateCallback(FormRepository repository,
            TaskCompletionSource completionSource,
            String startDate,
            String endDate) {
        this.repository = repository;
        this.completionSource = completionSource;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onFailure(ApolloException e) {
        Log.e("Apollo", "Error", e);
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetTaskByDateV3Query.Data> response) {
        GetTaskByDateV3Query.Data data = response.getData();
        // On a reply with errors nothing is written or deleted, and the task resolves false.
        if (response.getErrors() != null) {
            completionSource.setResult(false);
            return;
        }

        List<GetTaskByDateV3Query.TaskByDateV3> list = data.getTasks();
        List<Task> taskList = new ArrayList<>();
        // Holds every server task id, including tasks skipped below, so that pruning keeps them.
        Map<String, Task> mapServerTasks = new HashMap<>();
        AppUtils.logMessage("TaskDataRepository",
                "GetTaskByDateV3Query list count -> " + list.size(), repository.context);

        for (GetTaskByDateV3Query.TaskByDateV3 t : list) {
            Task task = new Task();
            task.taskID = t.getTaskID();
            task.belraRaVisitID = t.getBelraRaVisitID();
            task.lastModifiedTs = BaseDataRepository.longOrZero(t.getLastModifiedTs());
            // Registered before the freshness check, so a server task that loses to a newer local
            // edit is still protected from deletion.
            mapServerTasks.put(task.taskID, task);

            TaskClientBase localTask = repository.taskDao.getTask(task.taskID);
            // Server data wins when there is no local copy or the local timestamp is not newer.
            // With local 200 and server 150 the task is skipped and the local edit kept; with both
            // at 200 the server copy overwrites it.
            if (localTask == null || localTask.lastModifiedTs <= task.lastModifiedTs) {
                task.clientID = t.getClientID();
                task.employeeID = repository.userId;
                task.date = String.valueOf(t.getDate());
                // With no end date from the server, the end date is the start date.
                task.endDate = (t.getEndDate() != null) ? String.valueOf(t.getEndDate()) : String.valueOf(t.getDate());
                task.adminAssigned = BaseDataRepository.intOrZero(t.getAdminAssigned());
                task.latitude = BaseDataRepository.doubleOrZero(t.getLat());
                task.longitude = BaseDataRepository.doubleOrZero(t.getLon());
                task.taskDescription = t.getTaskDescription();
                task.finishLat = BaseDataRepository.doubleOrZero(t.getFinishLat());
                task.finishLon = BaseDataRepository.doubleOrZero(t.getFinishLon());
                task.exitTime = BaseDataRepository.longOrZero(t.getExitTime());
                task.startTime = BaseDataRepository.longOrZero(t.getStartTime());
                task.endTime = BaseDataRepository.longOrZero(t.getEndTime());
                task.timeCheckedIn = BaseDataRepository.longOrZero(t.getCheckinTime());
                task.timeCheckedOut = BaseDataRepository.longOrZero(t.getCheckoutTime());
                task.createdTS = BaseDataRepository.longOrZero(t.getCreatedTs());
                task.taskAddress = t.getAddress();
                task.otp = BaseDataRepository.intOrZero(t.getOtp());
                task.otpVerified = BaseDataRepository.intOrZero(t.getOtpVerified());
                task.holdOrRescheduleComment = t.getHoldOrRescheduleComment();
                task.holdOrReschedule = BaseDataRepository.intOrZero(t.getHoldOrReschedule());

                if (t.getCustomEntity() != null) {
                    task.customEntityID = t.getCustomEntity().getCustomEntityID();
                }

                // Only accepted tasks are cleared, and the custom fields are rebuilt from the
                // server's list below.
                repository.customFieldsDao5.deleteAllCustomFields(t.getTaskID());

                List<GetTaskByDateV3Query.CustomFieldsComplex> taskComplexFieldsList = t.getCustomFieldsComplex();
                if (taskComplexFieldsList != null && taskComplexFieldsList.size() > 0) {
                    task.customFieldsInputList = new ArrayList<>(taskComplexFieldsList.size());
                    List<CustomFieldsInput> childCustomFieldsInputList = new ArrayList<>();

                    for (GetTaskByDateV3Query.CustomFieldsComplex taskComplex : taskComplexFieldsList) {
                        CustomFieldsInput customFieldsInput = new CustomFieldsInput();
                        customFieldsInput.id = t.getTaskID();
                        customFieldsInput.fieldID = taskComplex.getFieldID();
                        if (taskComplex.getFieldValue() != null) {
                            customFieldsInput.fieldValue = taskComplex.getFieldValue();
                            // The admin-assigned flag is set only on fields that carry a
                            // fieldValue.
                            if (BaseDataRepository.intOrZero(t.getAdminAssigned()) == 1) {
                                customFieldsInput.isClientOrSiteAssignedByAdmin = true;
                            }
                        }
                        if (taskComplex.getFieldValue2() != null) customFieldsInput.fieldValue2 = taskComplex.getFieldValue2();
                        if (taskComplex.getFieldValue3() != null) customFieldsInput.fieldValue3 = taskComplex.getFieldValue3();

                        // Child Table List Mapping
                        if (taskComplex.getSelectedOptions() != null) {
                            List<CustomFieldsSelectedOptions> innerObjList = new ArrayList<>();
                            for (Integer optionId : taskComplex.getSelectedOptions()) {
                                CustomFieldsSelectedOptions selectedOptions = new CustomFieldsSelectedOptions();
                                selectedOptions.selectedOption = optionId;
                                selectedOptions.id = customFieldsInput.id;
                                selectedOptions.fieldID = customFieldsInput.fieldID;
                                innerObjList.add(selectedOptions);
                            }
                            // Options are written as each field is processed, before the field row
                            // itself.
                            repository.customFieldsDao5.upsertCustomFieldsOptions(innerObjList);
                            customFieldsInput.selectedOptions = innerObjList;
                        }

                        if (taskComplex.getSelectedFieldValues() != null) {
                            List<CustomFieldsSelectedFieldValues> innerObjList = new ArrayList<>();
                            for (GetTaskByDateV3Query.SelectedFieldValue selectedValue : taskComplex.getSelectedFieldValues()) {
                                // Selected values with a null fieldValue are dropped.
                                if (selectedValue.getFieldValue() != null) {
                                    CustomFieldsSelectedFieldValues selectedFieldValues = new CustomFieldsSelectedFieldValues();
                                    selectedFieldValues.fieldValue = selectedValue.getFieldValue();
                                    selectedFieldValues.fieldValue2 = selectedValue.getFieldValue2();
                                    selectedFieldValues.fieldValue3 = selectedValue.getFieldValue3();
                                    selectedFieldValues.id = customFieldsInput.id;
                                    selectedFieldValues.fieldID = customFieldsInput.fieldID;

                                    selectedFieldValues.dirty = false;

                                    // A value containing a slash is read as a file path. Its last
                                    // segment is split at the first dot, so "a/b/abc.tar.gz" gives
                                    // customFieldID "abc" and fileExt "tar.gz". With no dot,
                                    // the whole name becomes both customFieldID and fileExt.
                                    if (selectedValue.getFieldValue().contains("/")) {
                                        int index = selectedValue.getFieldValue().lastIndexOf("/");
                                        String fileNameFull = selectedValue.getFieldValue().substring(index + 1);
                                        index = fileNameFull.indexOf(".");
                                        selectedFieldValues.fileExt = fileNameFull.substring(index + 1);
                                        selectedFieldValues.customFieldID = index >= 0 ? fileNameFull.substring(0, index) : fileNameFull;
                                    } else {
                                        // Values without a slash copy the field's customFieldID,
                                        // which nothing in this loop assigns.
                                        selectedFieldValues.customFieldID = customFieldsInput.customFieldID;
                                    }

                                    innerObjList.add(selectedFieldValues);
                                }
                            }
                            repository.customFieldsDao5.upsertCustomFieldsSelectedFieldValuesList(innerObjList);
                            customFieldsInput.selectedFieldValues = innerObjList;
                        }
                        childCustomFieldsInputList.add(customFieldsInput);
                        // The growing list is upserted on every pass. After the last field every
                        // field of the task has been written, and earlier ones are written again
                        // each time.
                        repository.customFieldsDao5.upsertCustomFields(childCustomFieldsInputList);
                        task.customFieldsInputList.add(customFieldsInput);

                        // Runs once per field, each time after the new field has been added to the
                        // task's list.
                        repository.applyCustomEntityStage(task);
                    }
                }

                List<GetTaskByDateV3Query.Travel> travels = t.getTravels();
                if (travels != null && travels.size() > 0) {
                    task.travelObjects = new ArrayList<>(travels.size());
                    for (GetTaskByDateV3Query.Travel travel : travels) {
                        TTT travelSegment = new TTT();
                        // Each travel segment is upserted by itself as it is read, apart from the
                        // task batch.
                        travelSegment.TTTID = travel.getTravelID();
                        travelSegment.taskID = task.taskID;
                        travelSegment.startTime = BaseDataRepository.longOrZero(travel.getStartTime());
                        travelSegment.endTime = BaseDataRepository.longOrZero(travel.getEndTime());
                        travelSegment.employeeID = travel.getEmployeeID();
                        travelSegment.origDestLat = BaseDataRepository.doubleOrZero(travel.getOrigDestLat());
                        travelSegment.origDestLon = BaseDataRepository.doubleOrZero(travel.getOrigDestLon());
                        travelSegment.origPolyline = travel.getOrigPolyline();
                        travelSegment.srcLat = BaseDataRepository.doubleOrZero(travel.getSrcLat());
                        travelSegment.srcLon = BaseDataRepository.doubleOrZero(travel.getSrcLon());
                        travelSegment.destLat = BaseDataRepository.doubleOrZero(travel.getDestLat());
                        travelSegment.destLon = BaseDataRepository.doubleOrZero(travel.getDestLon());
                        travelSegment.polyline = travel.getPolyline();
                        travelSegment.origDestAddress = travel.getOrigDestAddress();
                        travelSegment.srcAddress = travel.getSrcAddress();
                        travelSegment.destAddress = travel.getDestAddress();
                        travelSegment.origTravelTime = BaseDataRepository.doubleOrZero(travel.getOrigTravelTime());
                        travelSegment.travelTime = BaseDataRepository.doubleOrZero(travel.getTravelTime());
                        travelSegment.origDistance = BaseDataRepository.doubleOrZero(travel.getOrigDistance());
                        travelSegment.distance = BaseDataRepository.doubleOrZero(travel.getDistance());
                        repository.taskDao.upsert(travelSegment);
                    }
                }

                // Accepted tasks are stored as synced, which makes them candidates for pruning in
                // a later run if the server drops them.
                task.synced = true;
                if (t.getPhotos() != null && t.getPhotos().size() > 0) {
                    task.photos = new ArrayList<>(t.getPhotos().size());
                    for (GetTaskByDateV3Query.Photo2 photo : t.getPhotos()) {
                        // Only photo ids are kept on the task; photo rows are not stored here.
                        task.photos.add(photo.getPhotoID());
                    }
                }
                if (t.getFormsv2() != null && t.getFormsv2().size() > 0) {
                    task.formIDList = new ArrayList<>(t.getFormsv2().size());
                    for (GetTaskByDateV3Query.Formsv2 form : t.getFormsv2()) {
                        task.formIDList.add(form.getCompletedFormID());
                    }
                }
                taskList.add(task);
            }
        }

        // All accepted tasks are written in one batch before pruning reads the range back.
        repository.taskDao.upsertTaskList(taskList);
        List<Task> localTasks = repository.taskDao.getTasksForDateRange(this.startDate, this.endDate);
        if (localTasks != null) {
            for (Task t : localTasks) {
                // A local task is deleted only when it is synced and absent from the server reply.
                // An unsynced local task in the range survives, and so does a synced task the
                // server still lists even if it was skipped as older.
                if (t.synced && !mapServerTasks.containsKey(t.taskID)) {
                    repository.taskDao.deleteTask(t.taskID);
                    repository.customFieldsDao5.deleteAllCustomFields(t.taskID);
                }
            }
        }
        // Resolves true after both the upsert and the pruning have run.
        completionSource.setResult(true);
    }
}
