/*
 * Base class for the app's data repositories. It takes the two Apollo clients, the shared
 * executor, the preferences and the user and company ids from the application object. Subclasses
 * get a locked-database retry wrapper, per-entity sync status rows, custom field storage and a
 * batched upload pipeline. uploadInBatches splits records into groups of 20 and sends each group
 * through a BatchUploader. The groups are chained so they run one after another, with the running
 * count of synced records passed along. Async helpers return Tasks completed by work queued on the
 * shared executor.
 */
package app.sync;

import com.apollographql.apollo.api.Error;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;

import com.apollographql.apollo.ApolloClient;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.DbOperation;
import interfaces.Syncable;
import upload.UploadResult;

import com.google.common.base.Throwables;

import com.google.common.collect.Lists;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.SyncStatusDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsInputAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedFieldValuesAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedOptionsAudit;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

public class BaseDataRepository {
    Context context;
    ExecutorService executor;
    ApolloClient secondaryApiClient, primaryApiClient;
    /** The primary client, under the names the repositories written against one client use. */
    ApolloClient apiClient, requestDispatcher;
    final SyncStatusDao syncStatusDao;
    final CustomFieldsDao customFieldsDao;
    final SensephonePreferences preferences;
    final int userId, companyId;
    /**
     * This field is static and shared by every repository; EMPTY_SYNC_RESULT captures the object
     * assigned here at class load, so reassigning this field later would not change it.
     */
    static SyncMutationResult defaultMutationResult = new SyncMutationResult(0, 0);
    /** The result a skipped sync reports: nothing sent, nothing synced. */
    static final SyncMutationResult EMPTY_SYNC_RESULT = defaultMutationResult;

    public BaseDataRepository(Application application) {
        context = application.getApplicationContext();

        // The application context must be an ApplicationClass; otherwise these casts throw
        // ClassCastException.
        primaryApiClient = ((ApplicationClass) context).getActivityComponent().getPrimaryApiClient();
        secondaryApiClient = ((ApplicationClass) context).getActivityComponent().getSecondaryApiClient();
        apiClient = primaryApiClient;
        requestDispatcher = primaryApiClient;

        executor = ((ApplicationClass) context).getExecutor();

        AppDatabase appDatabase = AppDatabase.getInstance(application);
        syncStatusDao = appDatabase.syncStatusDao();
        customFieldsDao = appDatabase.customFieldsDao();
        preferences = ((ApplicationClass) application).getPreferences();
        // Both ids fall back to -1 when the preference is absent; they are read once here, so an
        // existing repository does not see a later change to the stored ids.
        userId = preferences.getInt("user", -1);
        companyId = preferences.getInt("ci", -1);
    }

    /**
     * These four helpers unbox a wrapper and turn null into false or zero, instead of throwing as
     * plain auto-unboxing would.
     */
    static boolean booleanOrFalse(Boolean b) {
        return (b != null) ? b : false;
    }

    static double doubleOrZero(Double d) {
        return (d != null) ? d : 0.0;
    }

    static int intOrZero(Integer i) {
        return (i != null) ? i : 0;
    }

    static long longOrZero(Long l) {
        return (l != null) ? l : 0;
    }

    private void loadSyncStatus(String entityName, TaskCompletionSource<SyncStatus> tcs) {
        SyncStatus syncStatus;
        // repositories on the app's executor threads may ask for the same entity at once
        synchronized (SyncStatus.class) {
            syncStatus = syncStatusDao.getSyncStatus(entityName);
            // A missing row is inserted with syncedAt 0 inside the same lock, so concurrent
            // callers for one entity end up with a single row rather than two inserts.
            if (syncStatus == null) {
                syncStatus = new SyncStatus();
                syncStatus.entity = entityName;
                syncStatus.syncedAt = 0L;
                syncStatusDao.insertSyncStatus(syncStatus);
            }
        }
        tcs.setResult(syncStatus);
    }

    private void updateSyncStatusInDb(SyncStatus syncStatus) {
        syncStatusDao.updateSyncStatus(syncStatus);
    }

    /**
     * The task succeeds once runWithRetry returns, even if all three attempts found the database
     * locked and nothing was written.
     */
    private void saveSyncStatusAsync(SyncStatus syncStatus, TaskCompletionSource<Void> tcs) {
        runWithRetry(() -> updateSyncStatusInDb(syncStatus));
        tcs.setResult(null);
    }

    public Task<Void> updateSyncStatus(SyncStatus syncStatus) {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        executor.execute(() -> saveSyncStatusAsync(syncStatus, tcs));
        return tcs.getTask();
    }

    <Input extends Syncable, TransformedInput> Task<Integer> uploadInBatches(
            List<Input> inputs,
            BatchUploader<Input, TransformedInput> batchUploader,
            String entityName
    ) {
        // An empty list completes at once with 0 and sends nothing.
        if (inputs.size() == 0) return Tasks.forResult(0);
        Task<Integer> uploadTask = null;
        // Batches run strictly in sequence, and each later batch starts only when the previous
        // task completes and passes on its count. For 45 inputs the batches are 20, 20 and 5; if
        // the server rejects 2 ids in the first batch, the counts run 18, 38, 43.
        for (List<Input> batch : Lists.partition(inputs, 20)) {
            if (uploadTask == null) {
                uploadTask = uploadBatch(batch, 0, batchUploader, entityName);
                continue;
            }
            uploadTask = uploadTask.continueWithTask(task -> uploadNextBatch(batch, batchUploader, entityName, task));
        }
        return uploadTask;
    }

    private <Input extends Syncable, TransformedInput> Task<Integer> uploadNextBatch(
            List<Input> batch,
            BatchUploader<Input, TransformedInput> batchUploader,
            String entityName,
            Task<Integer> previousTask
    ) {

        // getResult throws if the previous batch failed, which fails this continuation as well;
        // the failure passes down the chain, and no later batch is uploaded.
        int previousBatchUploads = previousTask.getResult();
        return uploadBatch(batch, previousBatchUploads, batchUploader, entityName);
    }

    <Input extends Syncable, TransformedInput> Task<Integer> uploadBatch(
            List<Input> inputs,
            int previousBatchUploads,
            BatchUploader<Input, TransformedInput> batchUploader,
            String entityName
    ) {

        // Conversion happens on the caller's thread before the upload starts, and the list keeps
        // the input order.
        List<TransformedInput> transformedInputs = new ArrayList<>(inputs.size());
        for (Input input : inputs) {
            transformedInputs.add(batchUploader.toUploadModel(input));
        }
        Task<UploadResult> uploadTask = batchUploader.uploadTask(transformedInputs);
        TaskCompletionSource<Integer> tcs = new TaskCompletionSource<>();
        // The listener runs on the shared executor, so marking and saving synced rows happens off
        // Apollo's callback thread.
        uploadTask.addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) {
                List<String> failedIds = uploadTask.getResult().getFailedIds();
                List<Error> errors = task.getResult().getErrors();
                // Any GraphQL error rejects the whole batch: nothing is marked synced and the
                // count stays at the previous total, but the task still succeeds, so later batches
                // run.
                if (errors != null) {
                    for (Error e : errors) {
                        AppUtils.logMessage("BaseDataRepository", "Error: " + e.message() + " for " + entityName, context);
                    }
                    tcs.setResult(previousBatchUploads);
                } else {
                    for (Input input : inputs) {
                        // Inputs whose unique id appears in the failed list stay unsynced; every
                        // other input is marked.
                        if (failedIds.size() != 0 && failedIds.contains(input.getUniqueID())) continue;
                        input.markSynced();
                    }
                    // saveSynced receives the whole batch, including the failed inputs, which were
                    // left unmarked.
                    batchUploader.saveSynced(inputs);
                    // Assumes each failed id matches one input: 20 inputs with 3 failed ids add 17
                    // to the previous total.
                    tcs.setResult(previousBatchUploads + (inputs.size() - failedIds.size()));
                }
            } else {
                Exception e = task.getException();
                if (e != null) {
                    // Logs the innermost cause when there is one, else the exception's own
                    // message; the task then fails with the original exception.
                    Throwable rootCause = Throwables.getRootCause(e);
                    if(rootCause != null){
                        AppUtils.logMessage("BaseDataRepository", "Root cause while running upload task:" + rootCause.getMessage(), context);
                    }
                    else{
                        AppUtils.logMessage("BaseDataRepository", "Exception while running upload task:" + e.getMessage(), context);
                    }
                }
                tcs.setException(e);
            }
        });
        return tcs.getTask();
    }

    private void clearCustomFieldsForEntity(String entity) {
        customFieldsDao.deleteAllCustomFields(entity);
    }

    private void upsertCustomFieldsOptions(List<CustomFieldsSelectedOptions> options) {
        customFieldsDao.upsertCustomFieldsOptions(options);
    }

    private void upsertSelectedFieldValues(List<CustomFieldsSelectedFieldValues> values) {
        customFieldsDao.upsertCustomFieldsSelectedFieldValuesList(values);
    }

    private void upsertCustomFields(List<CustomFieldsInput> fields) {
        customFieldsDao.upsertCustomFields(fields);
    }

    public void saveCustomFields(String entity, List<CustomFieldsInput> customFieldsInput) {
        // The entity's existing fields are cleared first even when the new list is null or empty,
        // so an empty save leaves the entity with none.
        runWithRetry(() -> clearCustomFieldsForEntity(entity));

        if (customFieldsInput == null || customFieldsInput.isEmpty()) return;

        List<CustomFieldsSelectedOptions> options = new ArrayList<>();
        List<CustomFieldsSelectedFieldValues> selectedFieldValues = new ArrayList<>();

        // Nested option and value lists are gathered across all inputs so each kind is written in
        // one DAO call; null nested lists are skipped.
        for (CustomFieldsInput input : customFieldsInput) {
            List<CustomFieldsSelectedOptions> inputOptions = input.selectedOptions;
            if (inputOptions != null) options.addAll(inputOptions);
            List<CustomFieldsSelectedFieldValues> inputFieldValues = input.selectedFieldValues;
            if (inputFieldValues != null) selectedFieldValues.addAll(inputFieldValues);
        }

        // Options and values are written before the fields that hold them. Each write is retried
        // on its own, so a write that gives up after three locked attempts leaves the earlier
        // writes in place.
        if (!options.isEmpty())
            runWithRetry(() -> upsertCustomFieldsOptions(options));
        if (!selectedFieldValues.isEmpty())
            runWithRetry(() -> upsertSelectedFieldValues(selectedFieldValues));
        runWithRetry(() -> upsertCustomFields(customFieldsInput));
    }

    private void upsertSelectedFieldValuesHistory(List<CustomFieldsSelectedFieldValuesAudit> values) {
        customFieldsDao.upsertCustomFieldsSelectedFieldValuesListHistory(values);
    }

    private void upsertCustomFieldsAudit(List<CustomFieldsInputAudit> fields) {
        customFieldsDao.upsertCustomFieldsAudit(fields);
    }

    private void upsertCustomFieldsOptionsHistory(List<CustomFieldsSelectedOptionsAudit> options) {
        customFieldsDao.upsertCustomFieldsOptionsHistory(options);
    }

    /**
     * Runs on the calling thread, as saveCustomFields does; unlike it, this method clears no
     * existing rows, and a null or empty list writes nothing.
     */
    public void saveCustomFieldsAudit(List<CustomFieldsInputAudit> customFieldsInput) {
        if (customFieldsInput == null || customFieldsInput.isEmpty()) return;

        List<CustomFieldsSelectedOptionsAudit> options = new ArrayList<>();
        List<CustomFieldsSelectedFieldValuesAudit> selectedFieldValues = new ArrayList<>();

        for (CustomFieldsInputAudit input : customFieldsInput) {
            List<CustomFieldsSelectedOptionsAudit> inputOptions = input.selectedOptions;
            if (inputOptions != null) options.addAll(inputOptions);
            List<CustomFieldsSelectedFieldValuesAudit> inputFieldValues = input.selectedFieldValues;
            if (inputFieldValues != null) selectedFieldValues.addAll(inputFieldValues);
        }

        if (!options.isEmpty())
            runWithRetry(() -> upsertCustomFieldsOptionsHistory(options));
        if (!selectedFieldValues.isEmpty())
            runWithRetry(() -> upsertSelectedFieldValuesHistory(selectedFieldValues));
        runWithRetry(() -> upsertCustomFieldsAudit(customFieldsInput));
    }

    void runWithRetry(DbOperation dbOperation) {
        // retry upto 3 times, if db is locked.
        int retryCount = 0;
        // retryCount is incremented inside the test, so attempts see 1, 2 and 3, and only the
        // second and third are logged as retries. Only SQLiteDatabaseLockedException is retried;
        // any other exception propagates to the caller. Each lock failure sleeps 500 ms, the third
        // included, so a database locked throughout blocks the thread about 1.5 s and then returns
        // without running the operation or throwing.
        while (retryCount++ < 3) {
            try {
                if (retryCount > 1) {
                    AppUtils.logMessage("BaseDataRepository", "Performing DB op, retryCount:" + retryCount, context);
                }
                dbOperation.run();
                return;
            } catch (SQLiteDatabaseLockedException sqle) {
                AppUtils.logMessage("BaseDataRepository", "DB locked, retryCount:" + retryCount, context);
                SystemClock.sleep(500);
            }
        }
    }

    /** Runs one database write under the locked-database retry. */
    void runDbOperation(DbOperation dbOperation) {
        runWithRetry(dbOperation);
    }

    /**
     * The entity's sync status, whose syncedAt is the server time of its last sync; the next
     * sync sends it as its last-modified mark.
     */
    public Task<SyncStatus> getServerTime(String entityName) {
        return getSyncStatus(entityName);
    }

    public void deleteLocalDatabase() {
        // Deletes the database file named by DateFormats.DATABASE_NAME through the context, on the
        // calling thread.
        context.deleteDatabase(DateFormats.DATABASE_NAME);
    }

    public Task<SyncStatus> getSyncStatus(String entityName) {
        TaskCompletionSource<SyncStatus> tcs = new TaskCompletionSource<>();
        // The read, and the insert of a missing row, happen on the shared executor; the task
        // completes with that row.
        executor.execute(() -> loadSyncStatus(entityName, tcs));
        return tcs.getTask();
    }

}
