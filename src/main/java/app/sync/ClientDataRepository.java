/*
 * Keeps client records in the local database, moves them to and from the server, and prepares each
 * client's custom fields for display. Public methods hand their work to the shared executor and
 * return a Task backed by a TaskCompletionSource; the remote calls pass that source to a callback
 * that completes it. computeCustomFields schedules one run at a time that loads custom field
 * inputs and their selections into three synchronized caches, in chunks on a two-thread
 * ForkJoinPool, then filters, extends, limits and sorts each client's fields. Saves stamp a client
 * unsynced and start a sync, which reads the stored status and uploads every unsynced client in
 * one mutation.
 */
package app.sync;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.clientmap.SyncResult;
import app.field.Client2;
import app.field.CustomFieldValue;
import app.field.TripleStringParams;
import app.telvonex.IsMaskingLimitReachedQuery;
import app.telvonex.PerformClientDupCheckQuery;
import app.telvonex.SharedClientsQuery;
import app.telvonex.SyncClientsMutation;
import app.util.AppUtils;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ForkJoinTask;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RecursiveTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlinx.coroutines.flow.Flow;

import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.DupCheckResult;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.service.ForceClientsResyncService;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Repository for clients: local storage, loading of their custom fields and syncing with the server.
 */
public class ClientDataRepository extends BaseDataRepository {

    private static final String TAG = "ClientDataRepository";

    /**
     * Package-visible so the sync and download callbacks write through the same DAOs as this
     * repository.
     */
    final ClientDao clientDao;
    final CustomFieldsDao customFieldDao;
    /**
     * Read once in the constructor; while false, syncUnsyncedClients completes at once with
     * defaultMutationResult, so saves never reach the server.
     */
    boolean enabled;
    /**
     * Most recent custom-field run scheduled by computeCustomFields; cancelPendingTasks cancels
     * it.
     */
    private Future<?> syncFuture;
    /**
     * Fork-join tasks that cancelPendingTasks cancels and then clears; it replaces a null list
     * with an empty one.
     */
    private List<ForkJoinTask<?>> pendingTasks;
    /**
     * Created by ensurePool with a parallelism of 2; chunked loading and per-client attaching both
     * run inside it through invoke.
     */
    public ForkJoinPool pool;
    /**
     * Client id to that client's loaded custom field inputs. A run reuses it only when its keys
     * are exactly the ids of the clients it is given.
     */
    public Map<String, List<CustomFieldsInput>> inputsByClientId;
    /**
     * Client id, then field id, to the selected values loaded for that pair; only needed while
     * loadCustomFields builds inputs, and cleared after each load.
     */
    public Map<String, Map<String, List<CustomFieldsSelectedFieldValues>>> selectedFieldValuesByClientId;
    /**
     * Same two-level grouping as the map above, for the selected options.
     */
    public Map<String, Map<String, List<CustomFieldsSelectedOptions>>> selectedOptionsByClientId;

    public ClientDataRepository(Application application) {
        super(application);
        final AppDatabase db = AppDatabase.getInstance(application);
        clientDao = db.clientDao();
        customFieldDao = db.customFieldsDao();
        enabled = AppUtils.isClientsEnabled(preferences);
        pendingTasks = new ArrayList<>();
        // Synchronized because loading chunks write from pool threads at the same time and
        // attachCustomFields reads from a parallel stream.
        inputsByClientId =
            Collections.synchronizedMap(new HashMap<>());
        selectedFieldValuesByClientId =
            Collections.synchronizedMap(new HashMap<>());
        selectedOptionsByClientId =
            Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Loads the custom fields of the given clients from the database into the in-memory caches, together
     * with their selected options and selected field values.
     */
    private List<String> loadCustomFields(List<String> ids){
        // A null list loads nothing and yields null.
        if (ids == null) return null;

        // Passes a copy, so the DAO never receives the subList view that ClientFieldsTask hands
        // in.
        List<CustomFieldsInput> customFields = customFieldDao.getCustomFieldsList(new ArrayList<>(ids));

        // Parallel lists: position i holds the client id and the field id of input i, and both go
        // to the two selection queries.
        List<String> dbIds = new ArrayList<>();
        List<String> dbFieldIds = new ArrayList<>();
        for(CustomFieldsInput field: customFields){
            dbIds.add(field.id);
            dbFieldIds.add(field.fieldID);
        }

        List<CustomFieldsSelectedOptions> customFieldsSelectedOptions =
                customFieldDao.getCustomFieldsSelectedOptionsList(dbIds, dbFieldIds);
        List<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValues =
                customFieldDao.getCustomFieldsSelectedFieldValueList(dbIds, dbFieldIds);

        // Groups each selected value by client id and then field id. Example: values (C, F, x) and
        // (C, F, y) end up as map[C][F] = [x, y].
        for (CustomFieldsSelectedFieldValues selectedFieldValues : customFieldsSelectedFieldValues) {
            Map<String, List<CustomFieldsSelectedFieldValues>> fieldMap
                = selectedFieldValuesByClientId.get(selectedFieldValues.id);

            // The first value seen for a client creates its inner map and the list for this field;
            // the put after the branch stores the new map.
            if (fieldMap == null) {
                fieldMap = Collections.synchronizedMap(new HashMap<>());
                List<CustomFieldsSelectedFieldValues> customFieldsList
                    = Collections.synchronizedList(new ArrayList<>());
                customFieldsList.add(selectedFieldValues);
                fieldMap.put(selectedFieldValues.fieldID, customFieldsList);
            } else {
                List<CustomFieldsSelectedFieldValues> customFieldsList =
                    fieldMap.get(selectedFieldValues.fieldID);

                // Client already present but field not yet seen: start a new list, which the put
                // below stores.
                if (customFieldsList == null) {
                    customFieldsList = Collections.synchronizedList(new ArrayList<>());
                }

                customFieldsList.add(selectedFieldValues);
                fieldMap.put(selectedFieldValues.fieldID, customFieldsList);
            }

            // For an existing map this put stores the same object again; for a new map it is what
            // adds the client.
            selectedFieldValuesByClientId.put(selectedFieldValues.id, fieldMap);
        }


        // Same grouping as above, applied to the selected options.
        for(CustomFieldsSelectedOptions selectedOptions : customFieldsSelectedOptions){
            Map<String, List<CustomFieldsSelectedOptions>> fieldMap
                = selectedOptionsByClientId.get(selectedOptions.id);

            if (fieldMap == null) {
                fieldMap = Collections.synchronizedMap(new HashMap<>());

                List<CustomFieldsSelectedOptions> customFieldsList
                    = Collections.synchronizedList(new ArrayList<>());
                customFieldsList.add(selectedOptions);
                fieldMap.put(selectedOptions.fieldID, customFieldsList);
            } else {
                List<CustomFieldsSelectedOptions> customFieldsList
                    = fieldMap.get(selectedOptions.fieldID);

                if (customFieldsList == null) {
                    customFieldsList = Collections.synchronizedList(new ArrayList<>());
                }

                customFieldsList.add(selectedOptions);
                fieldMap.put(selectedOptions.fieldID, customFieldsList);
            }

            selectedOptionsByClientId.put(selectedOptions.id, fieldMap);
        }

        // Each input gets fresh lists filled with copies of its grouped entries, so clearing the
        // selection caches later leaves the inputs intact.
        for(CustomFieldsInput field : customFields){
            field.selectedFieldValues = Collections.synchronizedList(new ArrayList<>());
            field.selectedOptions = Collections.synchronizedList(new ArrayList<>());

            Map<String, List<CustomFieldsSelectedFieldValues>> selectedFieldValuesForClientIdMap
                = selectedFieldValuesByClientId.get(field.id);

            if (selectedFieldValuesForClientIdMap != null) {
                List<CustomFieldsSelectedFieldValues> selectedFieldForFieldIdValuesList =
                    selectedFieldValuesForClientIdMap.get(field.fieldID);

                if (selectedFieldForFieldIdValuesList != null) {
                    field.selectedFieldValues.addAll(selectedFieldForFieldIdValuesList);
                }
            }

            Map<String, List<CustomFieldsSelectedOptions>> selectedOptionsForClientIdMap
                    = selectedOptionsByClientId.get(field.id);

            if (selectedOptionsForClientIdMap != null) {
                List<CustomFieldsSelectedOptions> selectedOptionsForFieldIdValuesList =
                    selectedOptionsForClientIdMap.get(field.fieldID);

                if (selectedOptionsForFieldIdValuesList != null) {
                    field.selectedOptions.addAll(selectedOptionsForFieldIdValuesList);
                }
            }

            // Inputs keep the order the DAO returned them in. A client with no inputs never gets a
            // key here, so the reuse check in computeCustomFieldsTask fails on the next run and a
            // reload happens.
            List<CustomFieldsInput> customFieldsList = inputsByClientId.get(field.id);

            if (customFieldsList == null) {
                customFieldsList = Collections.synchronizedList(new ArrayList<>());
                customFieldsList.add(field);
                inputsByClientId.put(field.id, customFieldsList);
            } else {
                customFieldsList.add(field);
                inputsByClientId.put(field.id, customFieldsList);
            }
        }

        // Returns the ids unchanged so ClientFieldsTask can join its chunk results.
        return ids;
    }

    /**
     * Performs the intensive work of attaching custom fields to clients off the main thread, and
     * returns once it is done, so the run that calls it still holds the caches it reads.
     */
    private Task<Boolean> processClientsInBackground(
            List<Client> clients,
            List<CustomFieldViewType> fieldTypes,
            boolean includeDefaults,
            HashMap<String, CustomFieldViewType> fieldMap) {

        // Completed by computeInParallel once every client has its fields.
        TaskCompletionSource<Boolean> taskSource = new TaskCompletionSource<>();

        // run the field assignment on the ForkJoinPool so long-running work stays off the calling thread
        List<CustomFieldViewType> defaultFields = fieldTypes.stream()
            .filter(ClientDataRepository::isDefaultField)
            .collect(Collectors.toList());
        // The work is waited for here, so a next run does not clear the caches while it reads
        // them; cancelPendingTasks cannot cancel it.
        pool.invoke(ForkJoinTask.adapt(() -> computeInParallel(
            clients, fieldMap, includeDefaults, defaultFields, taskSource)));

        // pool.invoke has already returned, so this Task is complete; listeners the caller adds
        // without an executor are then run on the main thread.
        return taskSource.getTask();
    }

    /**
     * Builds a new pool when none exists or when shutdownPool has shut the old one;
     * computeCustomFields calls this before each run.
     */
    private void ensurePool() {
        if (pool == null || pool.isShutdown()) {
            pool = new ForkJoinPool(2);
        }
    }

    /**
     * Determines whether the mapped field value for the client has any data so we can hide or remove
     * empty custom fields quickly before they hit the UI.
     */
    private static boolean hasFieldValue(
            HashMap<String, CustomFieldViewType> fieldMap, CustomFieldsInput field) {
        // A field with no configuration is dropped.
        CustomFieldViewType customFieldConfig = fieldMap.get(field.fieldID);
        if (customFieldConfig == null) return false;

        // These default fields are added to the customFieldsInputList separately
        if (customFieldConfig.isDefault == 1
            && (Objects.equals(customFieldConfig.fieldName, "Address")
                || Objects.equals(customFieldConfig.fieldName, "Name")
                || Objects.equals(customFieldConfig.fieldName, "Email")
                || Objects.equals(customFieldConfig.fieldName, "Description")
                || Objects.equals(customFieldConfig.fieldName, "City")
                || Objects.equals(customFieldConfig.fieldName, "Pincode")
                || Objects.equals(customFieldConfig.fieldName, "Client ID")
                || Objects.equals(customFieldConfig.fieldName, "Category"))) {
            // Example: a default field named City is dropped here even when it holds a stored
            // value; with includeDefaults its value comes from client.city instead.
            return false;
        }

        // A configuration with no data type keeps the field without looking at its values.
        if (customFieldConfig.dataType == null) return true;

        // Form, photo and file fields are dropped whatever they hold, before the switch is
        // reached.
        if (Objects.equals(customFieldConfig.dataType, "form")
            || Objects.equals(customFieldConfig.dataType, "photo")
            || Objects.equals(customFieldConfig.dataType, "file")) return false;

        switch (customFieldConfig.dataType) {
            case "checkbox":
            case "dropDown":
                // Example: a dropDown field with an empty option list is dropped; with one option
                // selected it is kept.
                return !(field.selectedOptions == null || field.selectedOptions.isEmpty());
            case "contact":
                // A contact needs all three values to be non-empty; with fieldValue set but
                // fieldValue3 empty the field is dropped.
                return !(field.fieldValue == null
                    || field.fieldValue.isEmpty()
                    || field.fieldValue2 == null
                    || field.fieldValue2.isEmpty()
                    || field.fieldValue3 == null
                    || field.fieldValue3.isEmpty());
            case "number":
            case "email":
            case "address":
            case "varchar":
            case "form":
            case "date":
                // Text-like types are kept only when their first value is non-empty.
                return !(field.fieldValue == null || field.fieldValue.isEmpty());
            case "file":
            case "photo":
                return !(field.selectedFieldValues == null || field.selectedFieldValues.isEmpty());
            default:
                // Default case for any other data types
                return !(field.fieldValue == null || field.fieldValue.isEmpty());
        }
    }

    /**
     * Passes the inner sync's result or its exception on to the outer completion.
     */
    private static void onSyncResult(
            TaskCompletionSource<SyncMutationResult> completionSource,
            Task<SyncMutationResult> task) {
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else {
            Exception ex = task.getException();
            if (ex != null) {
                completionSource.setException(ex);
            }
        }
    }

    private void resyncClients(
            TaskCompletionSource<SyncMutationResult> completionSource,
            ForceClientsResyncService.ProgressListener progressListener) {
        // While any local client is unsynced, the forced sync fails at once without contacting the
        // server; otherwise it runs the normal sync and passes on its outcome.
        if (clientDao.getAllUnsyncedClientCount() > 0) {
            completionSource.setException(new Exception("Please sync first"));
            return;
        }

        syncUnsyncedClients(progressListener).addOnCompleteListener(task -> onSyncResult(completionSource, task));
    }

    private void fetchClient(
            TaskCompletionSource<Client> completionSource,
            String clientId) {
        // Runs on the executor and completes with whatever the DAO returns for the id.
        completionSource.setResult(clientDao.getClient(clientId));
    }

    private void fetchClientByInternalId(
            TaskCompletionSource<Client> completionSource,
            String internalClientId) {
        completionSource.setResult(clientDao.getClientByInternalClientID(internalClientId));
    }

    private void fetchAllClients(
            TaskCompletionSource<List<Client>> completionSource) {
        completionSource.setResult(clientDao.getAll());
    }

    /**
     * Selects the default fields that have a field name.
     */
    private static boolean isDefaultField(CustomFieldViewType field) {
        // isDefault must be exactly 1. A null name is excluded because addDefaultCustomFields
        // switches on fieldName, and a switch on a null String throws NullPointerException.
        return field.isDefault == 1 && field.fieldName != null;
    }

    /**
     * Applies all field validations/sorting and ensures there are at most two fields visible for the
     * client.
     */
    private void attachCustomFields(
            HashMap<String, CustomFieldViewType> fieldMap,
            boolean includeDefaults,
            List<CustomFieldViewType> defaultFields,
            Client client) {

        // The cached list is shared with inputsByClientId, and may be null for a client that has
        // nothing loaded.
        List<CustomFieldsInput> customFieldsList = inputsByClientId.get(client.clientID);
        client.customFieldsInputList = customFieldsList;

        // A non-empty list is replaced by a filtered copy, so the steps below do not change the
        // cached list.
        filterCustomFields(client, fieldMap);

        // Defaults are added after filtering because hasFieldValue drops these names; adding them
        // first would lose them.
        if (includeDefaults) {
            addDefaultCustomFields(defaultFields, client);
        }

        if (client.customFieldsInputList != null && !client.customFieldsInputList.isEmpty()) {
            for (int i = 0; i < client.customFieldsInputList.size(); i++) {
                CustomFieldsInput field = client.customFieldsInputList.get(i);
                // Example: with five fields, positions 0 and 1 become VISIBLE and positions 2 to 4
                // become GONE.
                if (i >= 2) {
                    field.visibility = View.GONE; //Maximum 2 fields for a client
                    continue;
                }

                field.visibility = View.VISIBLE;
            }

            // The sort runs after visibility is set, so which fields are visible follows their
            // position before sorting.
            sortCustomFields(client.customFieldsInputList, fieldMap);
        }
    }

    private void computeInParallel(
            List<Client> clients,
            HashMap<String, CustomFieldViewType> fieldMap,
            boolean includeDefaults,
            List<CustomFieldViewType> defaultFields,
            TaskCompletionSource<Boolean> completionSource) {

        // Each call writes only its own client and reads the shared caches, so clients can be
        // handled in parallel.
        clients.parallelStream().forEach(client ->
            attachCustomFields(fieldMap, includeDefaults, defaultFields, client));
        // Set only after forEach returns, that is, after every client has been handled.
        completionSource.setResult(Boolean.TRUE);
    }

    /**
     * The task's outcome is not consulted; the clients were changed in place, so the same list is
     * the result.
     */
    private static void completeWithListOnSuccess(TaskCompletionSource<List<Client>> completion, List<Client> clients, Task<Boolean> task) {
        completion.setResult(clients);
    }

    // One run at a time: the cancel in computeCustomFields stops only a run that has not started,
    // and a run under way beside a new one filled the same caches, giving clients each field twice.
    private synchronized void computeCustomFieldsTask(List<Client> clients, List<CustomFieldViewType> fieldTypes, HashMap<String, CustomFieldViewType> fieldMap, TaskCompletionSource<List<Client>> completion) {
        try {
            // Example: 100 clients give chunks of 250, 300 give 500, and 800 give 1000.
            int pageSize = pageSizeFor(clients.size());
            // Reuses the cache only when it holds exactly one entry per client of this list.
            if(!inputsByClientId.isEmpty() && inputsByClientId.size() == clients.size()
                    && clients.stream().allMatch(client -> inputsByClientId.containsKey(client.clientID))){
                // Example: clients a, b, c with cache keys a, b, c take this branch; keys a, b, d
                // reload everything below.
                processClientsInBackground(clients, fieldTypes, true, fieldMap).addOnCompleteListener(
                    (task) -> completeWithListOnSuccess(completion, clients, task));
            }else{
                // Cleared before loading because loadCustomFields appends to existing lists; stale
                // entries would otherwise stay next to the new ones.
                clearCustomFieldCache();
                List<String> clientIds = clients.stream().map(ClientDataRepository::clientIdOf).collect(Collectors.toList());
                // Blocks until every chunk has been loaded, so the caches are full before fields
                // are attached.
                pool.invoke(new ClientFieldsTask(clientIds, pageSize));
                // The selection caches can go at this point because each input already holds its
                // own copies of its options and values.
                clearSelectedCaches();

                processClientsInBackground(clients, fieldTypes, true, fieldMap).addOnCompleteListener(
                    task -> completeWithList(completion, clients, task));
            }
        } catch (Exception e) {
            // Clearing the cache after a failure makes the next run reload instead of reusing
            // entries that may be partial.
            e.printStackTrace();
            AppUtils.logMessage(
                    TAG, "Caught exception from compute client custom fields task: " + e.getMessage(), context);

            // On failure, complete with the clients as they are.
            completion.setResult(clients);
            clearCustomFieldCache();
        }
    }

    private static String clientIdOf(Client client) {
        return client.clientID;
    }

    private static void completeWithList(TaskCompletionSource<List<Client>> completion, List<Client> clients, Task<Boolean> task) {
        completion.setResult(clients);
    }

    private void fetchMaskingLimitRemote(TaskCompletionSource<SyncResult> completion) {
        // The callback completes the source with the server's answer or its failure.
        primaryApiClient.query(new IsMaskingLimitReachedQuery())
                .enqueue(new MaskingLimitCallback(this, completion));
    }

    private void checkDuplicateRemote(Client client,
                                      TaskCompletionSource<DupCheckResult> completion) {
        // Sends the same mapped model that the sync mutation uses.
        primaryApiClient.query(new PerformClientDupCheckQuery(toSyncModel(client)))
                .enqueue(new DupCheckCallback(this, completion));
    }

    private void deleteAllClientsIfSynced(TaskCompletionSource<Boolean> completion) {
        // Completes with false and deletes nothing while any client is unsynced.
        if (clientDao.getAllUnsyncedClientCount() > 0) {
            completion.setResult(Boolean.FALSE);
        } else {
            // Resets the stored sync status for clients before the rows are deleted.
            syncStatusDao.resetSyncStatusForEntity("Client");
            clientDao.deleteAllClientsDangerous();
            completion.setResult(Boolean.TRUE);
        }
    }

    private void downloadClientsRemote(TaskCompletionSource<Boolean> completion) {
        // DownloadClientsCallback stores the shared clients and completes the source.
        primaryApiClient.query(new SharedClientsQuery())
                .enqueue(new DownloadClientsCallback(this, completion));
    }

    private static int compareBySequence(HashMap<String, CustomFieldViewType> fieldMap,
                                         CustomFieldsInput first, CustomFieldsInput second) {
        CustomFieldViewType firstType = fieldMap.get(first.fieldID);
        CustomFieldViewType secondType = fieldMap.get(second.fieldID);
        // Integer.compare is used instead of subtraction so that MAX_VALUE cannot overflow.
        // Example: sequence 3 against an unconfigured field compares 3 with MAX_VALUE, which is
        // negative, so the configured field comes first.
        return Integer.compare(firstType != null ? firstType.sequence : Integer.MAX_VALUE,
                secondType != null ? secondType.sequence : Integer.MAX_VALUE);
    }

    /**
     * Sends all unsynced clients to the server; the callback stores the server's changes.
     */
    private Task<SyncMutationResult> uploadUnsyncedClients(
            ForceClientsResyncService.ProgressListener progressListener, Task<SyncStatus> task) {
        TaskCompletionSource<SyncMutationResult> completion = new TaskCompletionSource<>();
        // getResult throws when the status lookup failed, and that makes the chained Task fail.
        SyncStatus status = task.getResult();
        long syncedAt = status.syncedAt;
        // Every unsynced client goes in a single mutation.
        List<Client> allUnsyncedClients = clientDao.getAllUnsyncedClients();
        // Starts from the number of clients being sent and 0; the callback sets success and adds
        // the counts it receives.
        SyncMutationResult result = new SyncMutationResult(allUnsyncedClients.size(), 0);
        List<Client2> syncModels = new ArrayList<>();
        List<String> clientIds = new ArrayList<>();
        for (Client client : allUnsyncedClients) {
            // toSyncModel may read the database; this runs on the executor because
            // syncUnsyncedClients chains it there.
            syncModels.add(toSyncModel(client));
            clientIds.add(client.clientID);
        }
        SyncClientsMutation mutation = SyncClientsMutation.builder().setLastModified(syncedAt).setOutgoingClients(syncModels).build();
        AppUtils.logMessage(TAG, "UnSynced clients : " + clientIds, context);
        // The callback receives the sent clients and the status so that after a successful
        // response it can mark the clients synced and stamp the status.
        primaryApiClient.mutate(mutation).enqueue(new SyncClientsCallback(
                this, result, completion, progressListener, allUnsyncedClients, status));
        return completion.getTask();
    }

    private void persistClient(Client client, boolean hasCustomFields) {
        // The client is stamped and flagged unsynced before the upsert, so the stored row records
        // a pending local change.
        client.lastModifiedTs = System.currentTimeMillis();
        client.synced = false;
        if (hasCustomFields) {
            // Custom fields are stored before the client row.
            saveCustomFields(client.clientID, client.customFieldsInputList);
        }
        runWithRetry(() -> clientDao.upsert(client));
        // With sync not allowed the client stays unsynced in the database.
        if (!AppUtils.isSyncAllowed(context)) {
            return;
        }
        // The sync's outcome is not observed here.
        syncUnsyncedClients(null);
    }

    /**
     * completion is null unless notifyOnSuccess is true, and it is touched only under that flag.
     */
    private void persistClientWithResult(Client client, boolean hasCustomFields, boolean notifyOnSuccess,
                                         TaskCompletionSource<Boolean> completion) {
        client.lastModifiedTs = System.currentTimeMillis();
        client.synced = false;
        if (hasCustomFields) {
            saveCustomFields(client.clientID, client.customFieldsInputList);
        }
        runWithRetry(() -> clientDao.upsert(client));
        // When sync is not allowed the saved client waits for a later sync, and a requested
        // completion is signalled all the same.
        if (!AppUtils.isSyncAllowed(context)) {
            if (notifyOnSuccess) {
                completion.setResult(Boolean.TRUE);
            }
            return;
        }
        syncUnsyncedClients(null);
        // Completes once the sync has been started, not after it finishes.
        if (notifyOnSuccess) {
            completion.setResult(Boolean.TRUE);
        }
    }

    /**
     * Adds inputs for the default fields whose values are stored on the client itself.
     */
    private void addDefaultCustomFields(List<CustomFieldViewType> customFieldViewTypes, Client client) {
        // One input for each default type whose client column holds a value; fields with empty
        // columns are skipped.
        List<CustomFieldsInput> defaultCustomFieldsList = new ArrayList<>();

        for(CustomFieldViewType customFieldViewType : customFieldViewTypes){
            CustomFieldsInput customFieldsInput = createCustomFieldInput(client, customFieldViewType);

            // Names without a case match nothing, and their input is discarded.
            switch (customFieldViewType.fieldName) {
                case "Description": {
                    if(client.description != null && !client.description.isEmpty()) {
                        customFieldsInput.fieldValue = client.description;
                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                } break;
                case "City": {
                    if(client.city != null && !client.city.isEmpty()) {
                        customFieldsInput.fieldValue = client.city;
                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                } break;
                case "Pincode": {
                    if(client.pincode != null && !client.pincode.isEmpty()) {
                        customFieldsInput.fieldValue = client.pincode;
                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                } break;
                case "Email": {
                    if(client.email != null && !client.email.isEmpty()) {
                        customFieldsInput.fieldValue = client.email;
                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                }break;
                case "Client ID": {
                    if(client.internalClientID != null && !client.internalClientID.isEmpty()) {
                        customFieldsInput.fieldValue = client.internalClientID;
                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                } break;
                // Category is carried as a single selected option holding client.cat, keyed by
                // client id and field id like the loaded options.
                case "Category": {
                    if(client.cat != null) {
                        customFieldsInput.selectedOptions = new ArrayList<>();

                        CustomFieldsSelectedOptions addCustomFieldsSelectedOptions =
                            new CustomFieldsSelectedOptions();

                        addCustomFieldsSelectedOptions.fieldID =
                            customFieldViewType.fieldID;
                        addCustomFieldsSelectedOptions.id = client.clientID;

                        addCustomFieldsSelectedOptions.selectedOption = client.cat;
                        customFieldsInput.selectedOptions.add(addCustomFieldsSelectedOptions);

                        defaultCustomFieldsList.add(customFieldsInput);
                    }
                } break;
            }
        }

        // Defaults are appended after the existing inputs, and a list is created when the client
        // had none.
        if(!defaultCustomFieldsList.isEmpty()) {
            if(client.customFieldsInputList != null) {
                client.customFieldsInputList.addAll(defaultCustomFieldsList);
            } else {
                client.customFieldsInputList = new ArrayList<>();
                client.customFieldsInputList.addAll(defaultCustomFieldsList);
            }
        }
    }

    /**
     * Copies field id, data type and entity from the configuration and uses the client id as the
     * input's id; values are left for the caller.
     */
    public static CustomFieldsInput createCustomFieldInput(Client client, CustomFieldViewType customFieldViewType) {
        CustomFieldsInput customFieldsInput = new CustomFieldsInput();

        customFieldsInput.fieldID = customFieldViewType.fieldID;
        customFieldsInput.dataType = customFieldViewType.dataType;
        customFieldsInput.entityType = customFieldViewType.entity;
        customFieldsInput.id = client.clientID;

        return customFieldsInput;
    }

    /**
     * Converts the local Client into the input model sent with the sync mutation and the duplicate
     * check, so both use the same mapping.
     */
    private Client2 toSyncModel(Client client) {
        Client2.ClientBuilder builder = Client2.builder()
            .employeeId(client.employeeID)
            .clientId(client.clientID)
            .companyId(client.companyID)
            .clientName(client.clientName)
            .lat(client.latitude)
            .lng(client.longitude)
            .address(client.address)
            .description(client.description)
            .timestamp(client.timestamp)
            .photoPath(client.photoPath)
            .radius((double) client.radius)
            .canOverride(client.canOverride)
            .email(client.email)
            .internalClientId(client.internalClientID)
            .city(client.city)
            .otpVerified(client.otpVerified)
            .lastModifiedTs(client.lastModifiedTs)
            .createdTs(client.createdTS)
            .isDupPerformDone(client.isDupPerformDone)
            .isDuplicate(client.isDuplicate)
            .pinCode(client.pincode)
            .polyline(client.polyline)
            .siteType(client.siteType)
            .jobTypeId(client.jobTypeID)
            .clientCat(client.cat)
            .visibleToProfileId(client.visibleToProfileID);

        // A position of (0, 0) counts as not set and is left out.
        if (client.origLat != 0.0 || client.origLon != 0.0) {
            builder.origLat(client.origLat).origLon(client.origLon);
        }

        List<CustomFieldsInput> customFieldsInputs = client.customFieldsInputList;
        // With no inputs in memory the stored inputs are read for this client.
        if(customFieldsInputs == null) {
            customFieldsInputs = customFieldDao.getCustomFieldsList(client.clientID);
        }

        List<CustomFieldValue> customFieldValues = new ArrayList<>();
        if(customFieldsInputs != null && customFieldsInputs.size() > 0){
            for (CustomFieldsInput customFieldsInput : customFieldsInputs) {
                //FILL COLUMN INPUTS.
                CustomFieldValue.CustomFieldValueBuilder fieldValueBuilder = CustomFieldValue.builder();
                fieldValueBuilder.setFieldId(customFieldsInput.fieldID)
                    .setFieldValue(customFieldsInput.fieldValue)
                    .setFieldValue2(customFieldsInput.fieldValue2)
                    .setFieldValue3(customFieldsInput.fieldValue3);

                //FILL DROPDOWN/CHECKBOX OPTIONS.
                List<CustomFieldsSelectedOptions> selectedOptions = customFieldDao.getCustomFieldsSelectedOptionsList(
                    customFieldsInput.id, customFieldsInput.fieldID);
                // Options and file values are read from the database for each field, even when the
                // inputs came from memory. Example: stored options 4 and 7 are sent as [4, 7].
                if(selectedOptions != null && selectedOptions.size() > 0){
                    List<Integer> optionIds = new ArrayList<>();
                    for (CustomFieldsSelectedOptions selectedOption : selectedOptions) {
                        optionIds.add(selectedOption.selectedOption);
                    }
                    fieldValueBuilder.setSelectedOptions(optionIds);
                }else{
                    // With no stored options the list is sent as null, not empty.
                    fieldValueBuilder.setSelectedOptions(null);
                }

                //FILL FILE/PHOTO VALUES.
                List<CustomFieldsSelectedFieldValues> selectedFieldValues = customFieldDao.getCustomFieldsSelectedFieldValueList(
                    customFieldsInput.id, customFieldsInput.fieldID);
                if(selectedFieldValues != null && selectedFieldValues.size() > 0){
                    List<TripleStringParams> selectedFieldValuesList = new ArrayList<>();
                    for (CustomFieldsSelectedFieldValues selectedFieldValue : selectedFieldValues) {
                        // Only the first two values of each stored entry are sent.
                        TripleStringParams tripleStringParams = TripleStringParams.builder()
                            .setFirstValue(selectedFieldValue.fieldValue)
                            .setSecondValue(selectedFieldValue.fieldValue2)
                            .build();
                        selectedFieldValuesList.add(tripleStringParams);
                    }
                    fieldValueBuilder.setSelectedFieldValues(selectedFieldValuesList);
                }else{
                    fieldValueBuilder.setSelectedFieldValues(null);
                }

                customFieldValues.add(fieldValueBuilder.build());
            }
        }

        // Always set, and empty when the client has no inputs.
        builder.customFieldsComplex(customFieldValues);
        return builder.build();
    }

    /**
     * Removes entries without a value, as well as the default fields that are added separately.
     */
    private void filterCustomFields(Client client, HashMap<String, CustomFieldViewType> fieldMap) {
        // A null or empty list is left as it is.
        if (client.customFieldsInputList != null && !client.customFieldsInputList.isEmpty()) {
            List<CustomFieldsInput> filtered = client.customFieldsInputList.stream()
                .filter(field -> hasFieldValue(fieldMap, field))
                .collect(Collectors.toList());
            client.customFieldsInputList = filtered;
        }
    }

    /**
     * Cancels the previous run, makes sure the pool exists, and queues a new run on the executor;
     * the returned Task completes with the same client list, changed in place.
     */
    public Task<List<Client>> computeCustomFields(
            List<Client> clients,
            List<CustomFieldViewType> fieldTypes,
            HashMap<String, CustomFieldViewType> fieldMap) {
        TaskCompletionSource<List<Client>> completion = new TaskCompletionSource<>();

        cancelPendingTasks();
        ensurePool();
        // Either the run body or done() claims this flag first, so exactly one of them completes
        // the source, which accepts only one result.
        AtomicBoolean started = new AtomicBoolean();
        FutureTask<Void> run = new FutureTask<Void>(() -> {
            if (started.compareAndSet(false, true))
                computeCustomFieldsTask(clients, fieldTypes, fieldMap, completion);
        }, null) {
            // A run cancelled before it started completes with the clients as they are, as a
            // failed run does, so its caller is not left waiting.
            @Override
            protected void done() {
                // A run cancelled after it started fails this check and completes through
                // computeCustomFieldsTask instead.
                if (isCancelled() && started.compareAndSet(false, true))
                    completion.setResult(clients);
            }
        };
        executor.execute(run);
        // Kept so that the next call, or shutdownPool, can cancel this run if it has not started
        // yet.
        syncFuture = run;

        return completion.getTask();
    }

    public Task<SyncResult> fetchMaskingLimit() {
        TaskCompletionSource<SyncResult> completion = new TaskCompletionSource<>();
        executor.execute(() -> fetchMaskingLimitRemote(completion));
        return completion.getTask();
    }

    public Task<DupCheckResult> checkDuplicate(Client client) {
        TaskCompletionSource<DupCheckResult> completion = new TaskCompletionSource<>();
        executor.execute(() -> checkDuplicateRemote(client, completion));
        return completion.getTask();
    }

    /**
     * Completes with false and deletes nothing while unsynced clients remain.
     */
    public Task<Boolean> deleteAllClients() {
        TaskCompletionSource<Boolean> completion = new TaskCompletionSource<>();
        executor.execute(() -> deleteAllClientsIfSynced(completion));
        return completion.getTask();
    }

    public Task<Boolean> downloadClients() {
        TaskCompletionSource<Boolean> completion = new TaskCompletionSource<>();
        executor.execute(() -> downloadClientsRemote(completion));
        return completion.getTask();
    }

    public void cacheCustomFields(Client client) {
        // Replaces the cached inputs for this client; a later run reuses them when the cache keys
        // match its client list.
        inputsByClientId.put(client.clientID, client.customFieldsInputList);
    }

    /**
     * After shutdown the next computeCustomFields builds a new pool through ensurePool.
     */
    public void shutdownPool() {
        cancelPendingTasks();
        if (pool != null && !pool.isShutdown()) {
            pool.shutdownNow();
        }
    }

    /**
     * Sorts by the configured field sequence; fields without a configuration go last.
     */
    public void sortCustomFields(List<CustomFieldsInput> customFields,
                                 HashMap<String, CustomFieldViewType> fieldMap) {
        // Collections.sort is stable, so fields with the same sequence keep their current order.
        Collections.sort(customFields, (f1, f2) -> compareBySequence(fieldMap, f1, f2));
    }

    /**
     * Uploads unsynced clients and applies the changes returned by the server. Completes with the
     * default result when clients are disabled.
     */
    public Task<SyncMutationResult> syncUnsyncedClients(ForceClientsResyncService.ProgressListener progressListener) {
        if (!enabled) {
            return Tasks.forResult(defaultMutationResult);
        }
        // The upload step runs on the executor once the stored client sync status is available.
        return getSyncStatus("Client")
                .continueWithTask(executor, task -> uploadUnsyncedClients(progressListener, task));
    }

    /**
     * Saves the client locally and starts a sync; returns a Task only when a result is requested.
     */
    public Task<Boolean> saveClientAsync(
            Client client, boolean hasCustomFields, boolean notifyOnSuccess) {
        TaskCompletionSource<Boolean> completion =
                notifyOnSuccess ? new TaskCompletionSource<>() : null;
        // Saving, and the sync that may follow, run on the executor.
        executor.execute(() -> persistClientWithResult(client, hasCustomFields, notifyOnSuccess, completion));
        // Returns null when no result is requested, so callers must check before adding listeners.
        return notifyOnSuccess ? completion.getTask() : null;
    }

    public void saveClient(Client client, boolean hasCustomFields) {
        executor.execute(() -> persistClient(client, hasCustomFields));
    }

    /**
     * Chunk size for splitting the custom field load, chosen by the number of clients.
     */
    public int pageSizeFor(int total) {
        // Example: 249 gives 250, 250 gives 500, and 600 gives 1000.
        return total < 250 ? 250 : (total < 500 ? 500 : 1000);
    }

    public void cancelPendingTasks(){
        if (pendingTasks != null) {
            if (!pendingTasks.isEmpty()) {
                for (ForkJoinTask<?> pendingTask : pendingTasks) {
                    // Each pending fork-join task is cancelled with interruption allowed, and the
                    // list is then cleared.
                    pendingTask.cancel(true);
                }
            }
            pendingTasks.clear();
        } else {
            pendingTasks = new ArrayList<>();
        }

        if (syncFuture != null) {
            // Stops the last run if it has not started; a run already under way goes on to
            // completion.
            syncFuture.cancel(true);
        }
    }

    public void clearCustomFieldCache() {
        clearSelectedCaches();
        // Drops the loaded inputs as well, so the next run must reload them.
        inputsByClientId.clear();
    }

    public void clearSelectedCaches() {
        selectedOptionsByClientId.clear();
        selectedFieldValuesByClientId.clear();
    }

    /**
     * Forces a sync of all clients; fails when local clients are still unsynced.
     */
    public Task<SyncMutationResult> syncClients(
            ForceClientsResyncService.ProgressListener progressListener) {
        TaskCompletionSource<SyncMutationResult> completion = new TaskCompletionSource<>();
        executor.execute(() -> resyncClients(completion, progressListener));
        return completion.getTask();
    }

    /**
     * Returns a single client asynchronously.
     */
    public Task<Client> getClient(String id) {
        TaskCompletionSource<Client> completion = new TaskCompletionSource<>();
        executor.execute(() -> fetchClient(completion, id));
        return completion.getTask();
    }

    public Client getClientNow(String id) {
        // Queries on the calling thread rather than on the executor.
        return clientDao.getClient(id);
    }

    public Task<Client> getClientByInternalId(String internalId) {
        TaskCompletionSource<Client> completion = new TaskCompletionSource<>();
        executor.execute(() -> fetchClientByInternalId(completion, internalId));
        return completion.getTask();
    }

    public Task<List<Client>> getAllClients() {
        TaskCompletionSource<List<Client>> completion = new TaskCompletionSource<>();
        executor.execute(() -> fetchAllClients(completion));
        return completion.getTask();
    }

    public Flow<List<Client>> getAllClientsFlow() {
        return clientDao.getAllClientsFlow();
    }

    public LiveData<List<Client>> getAllClientsLiveData() {
        return clientDao.getAllLD();
    }

    public LiveData<Integer> getUnsyncedClientCountLiveData() {
        return clientDao.getAllUnsyncedClientLiveCount();
    }

    /**
     * Splits the client ids into chunks of at most pageSize, loads each chunk through
     * loadCustomFields, and returns the ids in their original order.
     */
    public class ClientFieldsTask extends RecursiveTask<List<String>> {
        private final List<String> clientIds;
        private final int pageSize;

        public ClientFieldsTask(List<String> clientIds, int pageSize) {
            this.clientIds = clientIds;
            this.pageSize = pageSize;
        }

        @Override
        protected List<String> compute() {
            try {
                // Example: 1200 ids with a page size of 1000 split into 1000 and 200. The first
                // part is forked, the second is computed on this thread, and the forked part is
                // then joined.
                if (clientIds.size() > pageSize) {
                    // Split the list into smaller chunks
                    ClientFieldsTask subtaskA = new ClientFieldsTask(
                        clientIds.subList(0, pageSize), pageSize);

                    ClientFieldsTask subtaskB = new ClientFieldsTask(
                        clientIds.subList(pageSize, clientIds.size()), pageSize);

                    subtaskA.fork();
                    List<String> computedB = subtaskB.compute();
                    List<String> computedA = subtaskA.join();

                    // The first chunk comes first, so the result keeps the input order.
                    List<String> result = new ArrayList<>(computedA);
                    result.addAll(computedB);
                    return result;
                } else {
                    // Process the chunk sequentially
                    return loadCustomFields(clientIds);
                }
            } catch (OutOfMemoryError e) {
                AppUtils.logMessage(
                    TAG,"Out of memory when computing client custom fields: "
                            + e.getMessage(), context);
                // Rethrown after logging, so the failure reaches pool.invoke.
                throw e;
            } catch (Exception e) {
                AppUtils.logMessage(
                    TAG,"Exception when computing client custom fields: "
                            + e.getMessage(), context);
                // pool.invoke rethrows this to computeCustomFieldsTask, whose catch completes with
                // the clients as they are and clears the cache.
                throw e;
            }
        }
    }
}
