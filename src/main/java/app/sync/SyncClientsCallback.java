/*
 * Applies the server's answer to a client upload. With errors it completes with success set to
 * false and leaves the local clients and sync status unchanged. Otherwise it maps inserted or
 * updated clients and their custom fields to local rows written in batches, deletes the clients
 * listed as deleted with their fields, marks every uploaded client synced, stamps and saves the
 * sync status, and completes last. The upload's result object is filled in here and then handed
 * back through the completion.
 */
package app.sync;

import app.telvonex.SyncClientsMutation;
import app.util.AppUtils;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.service.ForceClientsResyncService;

import com.google.android.gms.tasks.TaskCompletionSource;

// Client sync callback - processes server response and updates local database
class SyncClientsCallback extends ApolloCall.Callback<SyncClientsMutation.Data> {
    // Reference to parent repository for database operations
    final ClientDataRepository repository;
    // Result object to track sync statistics
    final SyncMutationResult result;
    // Task completion source to notify caller of completion
    final TaskCompletionSource<SyncMutationResult> completion;
    // Progress listener for UI updates
    final ForceClientsResyncService.ProgressListener listener;
    // List of local clients that were sent for sync
    final List allUnsyncedClients;
    // Sync status object to update after a successful sync
    final SyncStatus status;

    /**
     * Creates callback to handle server response for client sync.
     *
     * @param repository Parent repository instance
     * @param result Object to track sync metrics
     * @param completion Task completion source
     * @param listener Progress callback
     * @param allUnsyncedClients Local clients that were pending sync
     * @param status Sync status to update after the sync
     */
    SyncClientsCallback(
            ClientDataRepository repository,
            SyncMutationResult result,
            TaskCompletionSource<SyncMutationResult> completion,
            ForceClientsResyncService.ProgressListener listener,
            List allUnsyncedClients,
            SyncStatus status) {
        this.repository = repository;
        this.result = result;
        this.completion = completion;
        this.listener = listener;
        this.allUnsyncedClients = allUnsyncedClients;
        this.status = status;
    }

    /**
     * Handles network errors during sync operation
     * Signals failure to the waiting task
     *
     * @param e Exception that occurred
     */
    @Override
    public void onFailure(ApolloException e) {
        // On a network failure the result and status are left untouched, and the local clients
        // stay unsynced.
        completion.setException(e);
    }

    /**
     * Processes server response containing sync results
     * Handles three scenarios:
     * 1. Response errors
     * 2. New/updated clients to insert
     * 3. Deleted client IDs
     *
     * For each inserted/updated client:
     * - Maps server DTO to local Client entity
     * - Processes nested custom fields
     * - Stores or updates in local database
     *
     * @param response Parsed response
     */
    @Override
    public void onResponse(Response<SyncClientsMutation.Data> response) {
        SyncClientsMutation.Data data = response.data();
        List<Error> errors = response.errors();
        // Any non-null error list counts as failure; the caller gets the result with success false
        // rather than an exception.
        if (errors != null) {
            result.success = false;
            completion.setResult(result);
            AppUtils.logMessage("ClientDataRepository", "Clients mutation error: "
                + errors.get(0).message(), repository.context);
        } else {
            result.success = true;

            // Process inserted or updated clients
            List<SyncClientsMutation.InsertedOrUpdated> inserted = data.getSyncClients().getInsertedOrUpdated();
            if (inserted != null) {
                AppUtils.logMessage("ClientDataRepository", "Got :" + inserted.size()
                    + " clients from upstream to process", repository.context);

                List<Client> clients = new ArrayList<>();
                List<CustomFieldsInput> fields = new ArrayList<>();
                List<CustomFieldsSelectedOptions> options = new ArrayList<>();
                List<CustomFieldsSelectedFieldValues> fieldValues
                    = new ArrayList<>();

                // Report progress to UI
                if (listener != null) {
                    // The listener is told the number of incoming clients once, before any of them
                    // is processed.
                    listener.onProgress(inserted.size());
                }

                // Process each inserted/updated client
                for (SyncClientsMutation.InsertedOrUpdated item : inserted) {
                    Client mapped = new Client();
                    mapped.clientID = item.getClientID();
                    mapped.clientName = item.getClientName();
                    mapped.employeeID = item.getEmployeeID();
                    mapped.companyID = item.getCompanyID();
                    mapped.latitude = item.getLat();
                    mapped.longitude = item.getLng();
                    mapped.address = item.getAddress();
                    mapped.description = item.getDescription();
                    mapped.timestamp = item.getTimestamp();
                    mapped.phoneNumber = item.getPhoneNumber();
                    mapped.proprietorName = item.getProprietorName();
                    mapped.photoPath = item.getPhotoPath();

                    // A client with no radius gets 200.
                    mapped.radius = (item.getRadius() != null)
                        ? (float) item.getRadius().doubleValue() : 200.0F;
                    mapped.canOverride = BaseDataRepository.intOrZero(item.getCanOverride());
                    mapped.origLat = BaseDataRepository.doubleOrZero(item.getOrigLat());
                    mapped.origLon = BaseDataRepository.doubleOrZero(item.getOrigLon());
                    mapped.email = item.getEmail();
                    mapped.internalClientID = item.getInternalClientID();
                    mapped.city = item.getCity();
                    mapped.pincode = item.getPinCode();
                    mapped.polyline = item.getPolyline();
                    mapped.createdTS = BaseDataRepository.longOrZero(item.getCreatedTs());
                    mapped.lastModifiedTs = item.getLastModifiedTs();
                    mapped.siteType = BaseDataRepository.intOrZero(item.getSiteType());
                    mapped.jobTypeID = BaseDataRepository.intOrZero(item.getJobTypeID());
                    mapped.cat = BaseDataRepository.intOrZero(item.getClientCat());
                    mapped.visibleToProfileID = BaseDataRepository.intOrZero(item.getVisibleToProfileID());
                    mapped.otpVerified = BaseDataRepository.intOrZero(item.getOtpVerified());
                    // Every client received from the server is flagged as already dup-checked.
                    mapped.isDupPerformDone = true;
                    mapped.isDuplicate = BaseDataRepository.booleanOrFalse(item.getIsDuplicate());
                    // Old custom field rows are deleted at once, while their replacements are
                    // written only when a batch is flushed; a field the server no longer sends
                    // therefore disappears.
                    repository.customFieldDao.deleteAllCustomFields(mapped.clientID);

                    List<SyncClientsMutation.CustomFieldsComplex>
                        complexFields = item.getCustomFieldsComplex();
                    if (complexFields != null && complexFields.size() > 0) {
                        mapped.customFieldsInputList =
                            new ArrayList<>(complexFields.size());
                        for (SyncClientsMutation.CustomFieldsComplex complex : complexFields) {
                            CustomFieldsInput inputField = new CustomFieldsInput();
                            inputField.id = mapped.clientID;
                            inputField.fieldID = complex.getFieldID();
                            // Values are copied as received, nulls included.
                            inputField.fieldValue = complex.getFieldValue();
                            inputField.fieldValue2 = complex.getFieldValue2();
                            inputField.fieldValue3 = complex.getFieldValue3();

                            // Process selected options for select/multi-select fields
                            List<Integer> selectedOptions = complex.getSelectedOptions();
                            // Each option id becomes one row keyed by client id and field id.
                            // Example: options [3, 5] on field F of client C give rows (C, F, 3)
                            // and (C, F, 5).
                            if (selectedOptions != null) {
                                for (Integer optionId : selectedOptions) {
                                    CustomFieldsSelectedOptions option
                                        = new CustomFieldsSelectedOptions();
                                    option.selectedOption = optionId;
                                    option.id = inputField.id;
                                    option.fieldID = inputField.fieldID;
                                    options.add(option);
                                }

                                inputField.selectedOptions = options;
                            }

                            // Process file/image field values
                            List<SyncClientsMutation.SelectedFieldValue> selectedFieldValues
                                = complex.getSelectedFieldValues();
                            if (selectedFieldValues != null) {
                                for (SyncClientsMutation.SelectedFieldValue value
                                    : selectedFieldValues) {
                                    // Entries without a first value are skipped.
                                    if (value.getFieldValue() != null) {
                                        CustomFieldsSelectedFieldValues fieldValue
                                            = new CustomFieldsSelectedFieldValues();
                                        fieldValue.fieldValue = value.getFieldValue();
                                        fieldValue.fieldValue2 = value.getFieldValue2();
                                        fieldValue.id = inputField.id;
                                        fieldValue.fieldID = inputField.fieldID;
                                        fieldValue.dirty = false;

                                        // Take the id and extension from the file name at the end of the path
                                        if (value.getFieldValue().contains("/")) {
                                            int lastSlash =
                                                value.getFieldValue().lastIndexOf("/");
                                            String withoutPath = value.getFieldValue()
                                                .substring(lastSlash + 1);
                                            int firstDot =
                                                withoutPath.indexOf(".");
                                            // A file name with no dot makes indexOf return -1: the
                                            // extension becomes the whole name, and the id is the
                                            // whole name.
                                            fieldValue.fileExt =
                                                withoutPath.substring(firstDot + 1);
                                            fieldValue.customFieldID = firstDot < 0
                                                ? withoutPath
                                                : withoutPath.substring(0, firstDot);
                                        } else {
                                            // With no slash, the id is taken from the input, which
                                            // this callback does not set.
                                            fieldValue.customFieldID =
                                                inputField.customFieldID;
                                        }

                                        fieldValues.add(fieldValue);
                                    }
                                }

                                inputField.selectedFieldValues = fieldValues;
                            }

                            fields.add(inputField);
                            mapped.customFieldsInputList.add(inputField);
                        }
                    }

                    // Server copies are stored as synced, so they do not count as local changes.
                    mapped.synced = true;
                    clients.add(mapped);
                    // Example: 1200 clients flush at 500 and at 1000, and the last 200 are written
                    // after the loop. Each flush writes clients, fields, options and values
                    // together and clears all four lists.
                    if (clients.size() == 500) {
                        // Write in batches of 500
                        repository.clientDao.insertClients(clients);
                        clients.clear();
                        repository.customFieldDao.upsertCustomFields(fields);
                        fields.clear();
                        repository.customFieldDao.upsertCustomFieldsOptions(options);
                        options.clear();
                        repository.customFieldDao.upsertCustomFieldsSelectedFieldValuesList(
                            fieldValues);
                        fieldValues.clear();
                    }
                }

                // Insert remaining items
                if (clients.size() > 0) {
                    // Whatever is left after the last full batch is written here.
                    repository.clientDao.insertClients(clients);
                }

                if (options.size() > 0) {
                    repository.customFieldDao.upsertCustomFieldsOptions(options);
                }

                if (fieldValues.size() > 0) {
                    repository.customFieldDao.upsertCustomFieldsSelectedFieldValuesList(
                        fieldValues);
                }

                if (fields.size() > 0) {
                    repository.customFieldDao.upsertCustomFields(fields);
                }

                // Update download count
                result.downloadCount += inserted.size();
            }

            // Process deleted client IDs
            List<String> deleted = data.getSyncClients().getDeletedIds();
            if (deleted != null && deleted.size() > 0) {
                AppUtils.logMessage("ClientDataRepository", "Got :"
                    + deleted.size() + " clients from upstream to delete", repository.context);
                for (String clientId : deleted) {
                    // Both the client row and its custom field rows are removed.
                    repository.clientDao.deleteClient(clientId);
                    repository.customFieldDao.deleteAllCustomFields(clientId);
                }

                result.downloadCount += deleted.size();
            }

            // Mark local clients as synced
            for (Client client : (List<Client>) allUnsyncedClients) {
                // Every client that was sent is marked synced, whether or not the server sent it
                // back.
                client.synced = true;
                repository.clientDao.markClientSynced(client.clientID);
            }

            // Update sync status with current timestamp
            status.syncedAt = System.currentTimeMillis();
            repository.updateSyncStatus(status);
            completion.setResult(result);
        }
    }
}
