/*
 * Handles the GraphQL reply for a client's tasks. Each server task becomes a local Task with its
 * custom fields, travel records, photo IDs and completed form IDs, and the list is posted to a
 * LiveData. Unlike orders, tasks are posted as mapped, with no sorting and no second sync step. On
 * success and on transport failure it also asks the view model to rebuild the custom entity name
 * map, passing the tasks or null. GraphQL errors post a message and skip that refresh.
 */
package app.sync;

import androidx.lifecycle.MutableLiveData;

import app.telvonex.GetTaskByClientIdQuery;
import app.permission.TaggedValue;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

class TaskFetchCallback extends ApolloCall.Callback<GetTaskByClientIdQuery.Data> {
    /**
     * viewModel supplies the client DAO, the user ID and the task custom field definitions.
     * clientId is the key for the local client lookup.
     */
    final OrderTaskViewModel viewModel;
    final MutableLiveData<TaggedValue<List<Task>>> liveData;
    final String clientId;

    TaskFetchCallback(OrderTaskViewModel viewModel, MutableLiveData<TaggedValue<List<Task>>> liveData, String clientId) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.clientId = clientId;
    }

    @Override
    public void onFailure(ApolloException e) {
        // Passing null rebuilds the map from every stored custom entity, so entity names stay
        // available after a failed fetch.
        viewModel.updateCustomEntityMapAsync(null);
        liveData.postValue(new TaggedValue.MessageValue<>(null, e.getMessage()));
    }

    @Override
    public void onResponse(Response<GetTaskByClientIdQuery.Data> response) {
        List<Error> errors = response.errors();
        if (errors != null && !errors.isEmpty()) {
            // Only the last error's message is posted, and any data sent along with the errors is
            // ignored.
            String message = errors.get(errors.size() - 1).message();
            liveData.postValue(new TaggedValue.MessageValue<>(null, message));
            return;
        }
        List<Task> taskList = new ArrayList<>();
        GetTaskByClientIdQuery.Data data = response.data();
        // A missing data payload or task list is not treated as an error; it leads to an empty
        // list being posted below.
        List<GetTaskByClientIdQuery.Task2> dataResponseTasks = data != null ? data.tasks() : null;
        if (dataResponseTasks != null) {
            // The client is read once and shared by every task as clientInfo. It may be null.
            Client client = viewModel. clientDao.getClient(clientId);
            for (GetTaskByClientIdQuery.Task2 dtoTask : dataResponseTasks) {
                Task taskDb = new Task();
                taskDb.taskID = dtoTask.taskID();
                taskDb.belraRaVisitID = dtoTask.belraRaVisitID();
                taskDb.lastModifiedTs = BaseDataRepository.longOrZero(dtoTask.lastModifiedTs());
                taskDb.clientID = dtoTask.clientID();
                // employeeID comes from the user ID held by the view model, not from the server
                // task.
                taskDb.employeeID = viewModel.userId;
                taskDb.date = String.valueOf(dtoTask.date());
                taskDb.adminAssigned = BaseDataRepository.intOrZero(dtoTask.adminAssigned());
                taskDb.latitude = BaseDataRepository.doubleOrZero(dtoTask.lat());
                taskDb.longitude = BaseDataRepository.doubleOrZero(dtoTask.lon());
                taskDb.taskDescription = dtoTask.taskDescription();
                taskDb.finishLat = BaseDataRepository.doubleOrZero(dtoTask.finishLat());
                taskDb.finishLon = BaseDataRepository.doubleOrZero(dtoTask.finishLon());
                taskDb.exitTime = BaseDataRepository.longOrZero(dtoTask.exitTime());
                taskDb.startTime = BaseDataRepository.longOrZero(dtoTask.startTime());
                taskDb.endTime = BaseDataRepository.longOrZero(dtoTask.endTime());
                taskDb.timeCheckedIn = BaseDataRepository.longOrZero(dtoTask.checkinTime());
                taskDb.timeCheckedOut = BaseDataRepository.longOrZero(dtoTask.checkoutTime());
                taskDb.createdTS = BaseDataRepository.longOrZero(dtoTask.createdTs());
                taskDb.taskAddress = dtoTask.address();
                taskDb.otp = BaseDataRepository.intOrZero(dtoTask.otp());
                taskDb.otpVerified = BaseDataRepository.intOrZero(dtoTask.otpVerified());
                // customEntityID is set only when the task has a custom entity.
                // updateCustomEntityMap later uses it to look up the entity's name.
                if (dtoTask.customEntity() != null) {
                    taskDb.customEntityID = dtoTask.customEntity().customEntityID();
                }
                List<GetTaskByClientIdQuery.CustomFieldsComplex> dtoComplex = dtoTask.customFieldsComplex();
                // customFieldsInputList is always a fresh list, so a task without custom fields
                // gets an empty list.
                taskDb.customFieldsInputList = new ArrayList<>();
                if (dtoComplex != null && !dtoComplex.isEmpty()) {
                    for (GetTaskByClientIdQuery.CustomFieldsComplex dtoCustomField : dtoComplex) {
                        CustomFieldsInput customField = new CustomFieldsInput();
                        // Each custom field is linked to its task through id.
                        customField.id = dtoTask.taskID();
                        customField.fieldID = dtoCustomField.fieldID();
                        // The field's dataType comes from the first task custom field definition
                        // with the same fieldID. Without a matching definition it stays unset.
                        if (viewModel.taskCustomFields != null) {
                            for (CustomFieldViewType row : viewModel.taskCustomFields) {
                                if (Objects.equals(row.fieldID, dtoCustomField.fieldID())) {
                                    customField.dataType = row.getDataType();
                                    break;
                                }
                            }
                        }
                        if (dtoCustomField.fieldValue() != null) {
                            customField.fieldValue = dtoCustomField.fieldValue();
                            // Fields of a task with adminAssigned 1 are flagged as assigned by the
                            // admin, but only when they carry a fieldValue.
                            if (BaseDataRepository.intOrZero(dtoTask.adminAssigned()) == 1) {
                                customField.isClientOrSiteAssignedByAdmin = true;
                            }
                        }
                        if (dtoCustomField.fieldValue2() != null) {
                            customField.fieldValue2 = dtoCustomField.fieldValue2();
                        }
                        if (dtoCustomField.fieldValue3() != null) {
                            customField.fieldValue3 = dtoCustomField.fieldValue3();
                        }
                        // Each selected option becomes a row with the task ID and field ID copied
                        // in, so it can be stored on its own.
                        if (dtoCustomField.selectedOptions() != null) {
                            List<CustomFieldsSelectedOptions> selectedOptions = new ArrayList<>();
                            for (Integer dtoOption : dtoCustomField.selectedOptions()) {
                                CustomFieldsSelectedOptions selectedOpt = new CustomFieldsSelectedOptions();
                                selectedOpt.selectedOption = dtoOption;
                                selectedOpt.id = customField.id;
                                selectedOpt.fieldID = customField.fieldID;
                                selectedOptions.add(selectedOpt);
                            }
                            customField.selectedOptions = selectedOptions;
                        }
                        if (dtoCustomField.selectedFieldValues() != null) {
                            List<CustomFieldsSelectedFieldValues> fieldValues = new ArrayList<>();
                            for (GetTaskByClientIdQuery.SelectedFieldValue customValue : dtoCustomField.selectedFieldValues()) {
                                // Selected values with a null fieldValue are skipped.
                                if (customValue.fieldValue() != null) {
                                    CustomFieldsSelectedFieldValues fieldValue = new CustomFieldsSelectedFieldValues();
                                    fieldValue.fieldValue = customValue.fieldValue();
                                    fieldValue.fieldValue2 = customValue.fieldValue2();
                                    fieldValue.id = customField.id;
                                    fieldValue.fieldID = customField.fieldID;
                                    fieldValue.dirty = false;
                                    // A path value is treated as an uploaded file: "a/b/abc.jpg"
                                    // gives customFieldID "abc" and fileExt "jpg". A file name
                                    // with no dot gives the whole name as both customFieldID and fileExt.
                                    if (customValue.fieldValue().contains("/")) {
                                        int idx = customValue.fieldValue().lastIndexOf("/");
                                        String fileName = customValue.fieldValue().substring(idx + 1);
                                        int dotIdx = fileName.indexOf(".");
                                        fieldValue.fileExt = fileName.substring(dotIdx + 1);
                                        fieldValue.customFieldID = dotIdx >= 0 ? fileName.substring(0, dotIdx) : fileName;
                                    } else {
                                        // A value with no slash takes the parent field's
                                        // customFieldID.
                                        fieldValue.customFieldID = customField.customFieldID;
                                    }
                                    fieldValues.add(fieldValue);
                                }
                            }
                            customField.selectedFieldValues = fieldValues;
                        }
                        taskDb.customFieldsInputList.add(customField);
                    }
                }
                // travelObjects, photos and formIDList are assigned only when the server list has
                // entries. Otherwise they keep whatever a new Task starts with, unlike
                // customFieldsInputList.
                List<GetTaskByClientIdQuery.Travel> dtoTravelList = dtoTask.travels();
                if (dtoTravelList != null && !dtoTravelList.isEmpty()) {
                    // The capacity matches the server list, because every travel record is copied.
                    taskDb.travelObjects = new ArrayList<>(dtoTravelList.size());
                    for (GetTaskByClientIdQuery.Travel custom : dtoTravelList) {
                        TTT mTravel = new TTT();
                        mTravel.TTTID = custom.travelID();
                        // Each travel record is tied to its task through the taskID already mapped
                        // above.
                        mTravel.taskID = taskDb.taskID;
                        mTravel.startTime = BaseDataRepository.longOrZero(custom.startTime());
                        mTravel.endTime = BaseDataRepository.longOrZero(custom.endTime());
                        mTravel.employeeID = custom.employeeID();
                        mTravel.origDestLat = BaseDataRepository.doubleOrZero(custom.origDestLat());
                        mTravel.origDestLon = BaseDataRepository.doubleOrZero(custom.origDestLon());
                        mTravel.origPolyline = custom.origPolyline();
                        mTravel.srcLat = BaseDataRepository.doubleOrZero(custom.srcLat());
                        mTravel.srcLon = BaseDataRepository.doubleOrZero(custom.srcLon());
                        mTravel.destLat = BaseDataRepository.doubleOrZero(custom.destLat());
                        mTravel.destLon = BaseDataRepository.doubleOrZero(custom.destLon());
                        mTravel.polyline = custom.polyline();
                        mTravel.origDestAddress = custom.origDestAddress();
                        mTravel.srcAddress = custom.srcAddress();
                        mTravel.destAddress = custom.destAddress();
                        mTravel.origTravelTime = BaseDataRepository.doubleOrZero(custom.origTravelTime());
                        mTravel.travelTime = BaseDataRepository.doubleOrZero(custom.travelTime());
                        mTravel.origDistance = BaseDataRepository.doubleOrZero(custom.origDistance());
                        mTravel.distance = BaseDataRepository.doubleOrZero(custom.distance());
                        taskDb.travelObjects.add(mTravel);
                    }
                }
                List<GetTaskByClientIdQuery.Photo2> dtoPhotoList = dtoTask.photos();
                if (dtoPhotoList != null && !dtoPhotoList.isEmpty()) {
                    taskDb.photos = new ArrayList<>();
                    for (GetTaskByClientIdQuery.Photo2 photo : dtoPhotoList) {
                        // Only the photo IDs are kept, not the photo data.
                        String photoID = photo.photoID();
                        taskDb.photos.add(photoID);
                    }
                }
                List<GetTaskByClientIdQuery.Formsv2> dtoFormList = dtoTask.formsv2();
                if (dtoFormList != null && !dtoFormList.isEmpty()) {
                    taskDb.formIDList = new ArrayList<>();
                    for (GetTaskByClientIdQuery.Formsv2 formModel : dtoFormList) {
                        // Each form entry contributes only its completed form ID.
                        taskDb.formIDList.add(formModel.completedFormID());
                    }
                }
                taskDb.clientInfo = client;
                taskList.add(taskDb);
            }
        }
        // The entity map is refreshed before the list is posted. An empty task list posts an empty
        // map rather than the full one.
        viewModel.updateCustomEntityMapAsync(taskList);
        // ValueOnly is posted even when the list is empty, so observers can tell "no tasks" apart
        // from an error message.
        liveData.postValue(new TaggedValue.ValueOnly<>(taskList, null));
    }

}
