package app.sync;

import app.telvonex.SharedClientsQuery;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import com.google.android.gms.tasks.TaskCompletionSource;

// Client download callback - syncs shared clients from server to local database
class DownloadClientsCallback extends ApolloCall.Callback<SharedClientsQuery.GetSharedClientsData> {
    // Reference to parent repository for database operations
    final ClientDataRepository repository;
    // Task completion source to notify caller of completion
    final TaskCompletionSource<Boolean> completion;

    /**
     * Creates callback to handle server response for client download
     *
     * @param repository Parent repository instance
     * @param completion Task completion source
     */
    DownloadClientsCallback(
            ClientDataRepository repository,
            TaskCompletionSource<Boolean> completion) {
        this.repository = repository;
        this.completion = completion;
    }

    /**
     * Handles network errors during download operation
     * Signals failure to the waiting task
     *
     * @param e Exception that occurred
     */
    @Override
    public void onFailure(ApolloException e) {
        completion.setException(e);
    }

    /**
     * Processes server response containing shared clients
     * Maps server DTOs to local Client entities and stores them in the database
     * Also processes and stores associated custom fields
     *
     * @param response Parsed response
     */
    @Override
    public void onResponse(Response<SharedClientsQuery.GetSharedClientsData> response) {
        SharedClientsQuery.GetSharedClientsData data = response.data();
        // Response errors complete with false rather than failing the task, so callers only see
        // exceptions for transport errors.
        if (response.errors() != null) {
            // If there are errors, consider operation failed
            completion.setResult(Boolean.FALSE);
            return;
        }

        List<SharedClientsQuery.SharedClient> clients = data.getClients();

        if (clients != null) {
            // Process each client from the server response
            for (SharedClientsQuery.SharedClient item : clients) {
                Client mapped = new Client();

                // Map basic client properties
                mapped.clientID = item.getClientId();
                mapped.clientName = item.getClientName();
                mapped.employeeID = item.getEmployeeId();
                mapped.companyID = item.getCompanyId();
                mapped.latitude = item.getLat();
                mapped.longitude = item.getLng();
                mapped.address = item.getAddress();
                mapped.description = item.getDescription();
                mapped.timestamp = item.getTimestamp();
                mapped.phoneNumber = item.getPhoneNumber();
                mapped.proprietorName = item.getProprietorName();
                mapped.photoPath = item.getPhotoPath();

                // Set radius with default if null
                mapped.radius = (item.getRadius() != null)
                    ? (float) BaseDataRepository.doubleOrZero(item.getRadius()) : 200.0F;

                // Convert primitives with fallbacks for null values
                mapped.canOverride = BaseDataRepository.intOrZero(item.getCanOverride());
                mapped.origLat = BaseDataRepository.doubleOrZero(item.getOrigLat());
                mapped.origLon = BaseDataRepository.doubleOrZero(item.getOrigLon());
                mapped.email = item.getEmail();
                mapped.internalClientID = item.getInternalClientId();
                mapped.city = item.getCity();
                mapped.pincode = item.getPinCode();
                mapped.polyline = item.getPolyline();
                mapped.createdTS = BaseDataRepository.longOrZero(item.getCreatedTs());
                mapped.lastModifiedTs = item.getLastModifiedTs();
                mapped.siteType = BaseDataRepository.intOrZero(item.getSiteType());
                mapped.jobTypeID = BaseDataRepository.intOrZero(item.getJobTypeId());
                mapped.cat = BaseDataRepository.intOrZero(item.getClientCat());
                mapped.visibleToProfileID = BaseDataRepository.intOrZero(item.getVisibleToProfileId());

                // Clear existing custom fields for this client
                repository.customFieldDao.deleteAllCustomFields(mapped.clientID);

                // Process custom fields complex structure
                List<SharedClientsQuery.CustomFieldsComplex> complexFields = item.getCustomFieldsComplex();

                if (complexFields != null && complexFields.size() > 0) {
                    mapped.customFieldsInputList =
                            new ArrayList<>(complexFields.size());

                    List<CustomFieldsInput> fields = new ArrayList<>();
                    for (SharedClientsQuery.CustomFieldsComplex complex : complexFields) {
                        CustomFieldsInput inputField = new CustomFieldsInput();
                        inputField.id = mapped.clientID; // Client ID
                        inputField.fieldID = complex.getFieldId(); // Field ID

                        // Process simple field values if present
                        if (complex.getFieldValue() != null) {
                            inputField.fieldValue = complex.getFieldValue();
                        }

                        if (complex.getFieldValue2() != null) {
                            inputField.fieldValue2 = complex.getFieldValue2();
                        }

                        if (complex.getFieldValue3() != null) {
                            inputField.fieldValue3 = complex.getFieldValue3();
                        }

                        // Process selected options for selection fields
                        List<Integer> selectedOptions = complex.getSelectedOptions();
                        if (selectedOptions != null) {
                            List<CustomFieldsSelectedOptions> options =
                                    new ArrayList<>();
                            for (Integer optionId : selectedOptions) {
                                CustomFieldsSelectedOptions option = new CustomFieldsSelectedOptions();
                                option.selectedOption = optionId;
                                option.id = inputField.id;
                                option.fieldID = inputField.fieldID;
                                options.add(option);
                            }

                            // Store selected options in database
                            repository.customFieldDao.upsertCustomFieldsOptions(options);
                            inputField.selectedOptions = options;
                        }

                        // Process file field values (images, documents)
                        List<SharedClientsQuery.SelectedFieldValue> selectedFieldValues = complex.getSelectedFieldValues();
                        if (selectedFieldValues != null) {
                            List<CustomFieldsSelectedFieldValues> fieldValues =
                                    new ArrayList<>();

                            for (SharedClientsQuery.SelectedFieldValue value : selectedFieldValues) {
                                if (value.getFieldValue() != null) {
                                    CustomFieldsSelectedFieldValues fieldValue =
                                            new CustomFieldsSelectedFieldValues();
                                    fieldValue.fieldValue = value.getFieldValue();
                                    fieldValue.fieldValue2 = value.getFieldValue2();
                                    fieldValue.id = inputField.id;
                                    fieldValue.fieldID = inputField.fieldID;
                                    fieldValue.dirty = false;

                                    // Take the id and extension from the file name at the end of the path
                                    if (value.getFieldValue().contains("/")) {
                                        int lastSlash = value.getFieldValue().lastIndexOf("/");
                                        String withoutPath = value.getFieldValue().substring(lastSlash + 1);
                                        int firstDot = withoutPath.indexOf(".");
                                        // A file name with no dot is taken whole as both the id and
                                        // the extension.
                                        fieldValue.fileExt = withoutPath.substring(firstDot + 1);
                                        fieldValue.customFieldID = firstDot >= 0 ? withoutPath.substring(0, firstDot) : withoutPath;
                                    } else {
                                        fieldValue.customFieldID = inputField.customFieldID;
                                    }

                                    fieldValues.add(fieldValue);
                                }
                            }

                            // Store file field values in database
                            repository.customFieldDao.upsertCustomFieldsSelectedFieldValuesList(
                                    fieldValues);
                            inputField.selectedFieldValues = fieldValues;
                        }

                        // Add field to the list and add it to client's in-memory list
                        fields.add(inputField);
                        // The whole accumulated list is upserted after every field, so earlier
                        // fields of the same client are written again.
                        repository.customFieldDao.upsertCustomFields(fields);
                        mapped.customFieldsInputList.add(inputField);
                    }
                }

                // Save client to database
                mapped.synced = true;
                // Downloaded clients are stored as synced, so they are not uploaded back.
                repository.clientDao.upsert(mapped);
            }
        }

        // Signal success to waiting task
        completion.setResult(Boolean.TRUE);
    }
}
