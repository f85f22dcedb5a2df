/*
 * Wraps the local custom-fields DAO and the auto-increment GraphQL query behind methods that
 * return a Task or return nothing. Each public method hands its work to an executor and returns
 * immediately. Writes and deletes run on the inherited executor with no result, and reads complete
 * a TaskCompletionSource from the worker thread. Auto-increment lookups enqueue a
 * GetAutoIncrementValueQuery on primaryApiClient, and AutoIncrementCallback or
 * AutoIncrementPairCallback settles the Task. getCustomFields alone uses a private single-thread
 * executor, so its loads run one at a time in submission order, apart from the shared executor.
 */
package app.sync;

import android.app.Application;
import android.util.Pair;

import com.google.android.gms.tasks.Task;

import com.apollographql.apollo.api.Input;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;

import app.telvonex.GetAutoIncrementValueQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CustomFieldsViewModel extends BaseDataRepository {
    private final CustomFieldsDao customFieldsDao;
    /**
     * Created per instance and used only by getCustomFields.
     */
    private final ExecutorService backgroundExecutor;

    public CustomFieldsViewModel(Application application) {
        super(application);
        customFieldsDao = AppDatabase.getInstance(application).customFieldsDao();
        backgroundExecutor = Executors.newSingleThreadExecutor();
    }

    private void deleteInputForField(String fieldId, String recordId) {
        customFieldsDao.deleteCustomFieldsInputForFieldId(fieldId, recordId);
    }

    private void deleteSelectedFieldValue(CustomFieldsSelectedFieldValues selectedValue) {
        customFieldsDao.deleteCustomFieldsSelectedFieldValue(selectedValue);
    }

    /**
     * Runs on the executor only to enqueue the query. The Apollo call completes later on its own
     * and settles source through AutoIncrementCallback; orgId and channelId are both wrapped as
     * Inputs marked defined.
     */
    private void requestAutoIncrement(String fieldId, String orgId, String channelId, TaskCompletionSource<String> source) {
        primaryApiClient
            .query(new GetAutoIncrementValueQuery(
                fieldId,
                new Input<>(orgId, true),
                new Input<>(channelId, true)
                ))
            .enqueue(new AutoIncrementCallback(this, source));
    }

    /**
     * The metadata supplies two query arguments: argsOne goes where requestAutoIncrement passes
     * the field id, and fieldID goes where it passes the channel id. The metadata is also handed
     * to the callback so the result can be paired with it.
     */
    private void requestAutoIncrementPair(
        CustomEntityFieldsMetaData m,
        String orgId,
        TaskCompletionSource<Pair<CustomEntityFieldsMetaData, String>> source
    ) {
        primaryApiClient
            .query(new GetAutoIncrementValueQuery(
                m.argsOne,
                new Input<>(orgId, true),
                new Input<>(m.fieldID, true)
                ))
            .enqueue(new AutoIncrementPairCallback(this, source, m));
    }

    /**
     * Completes the Task with the DAO's dirty list as returned; nothing is filtered here.
     */
    private void loadDirtySelectedValues(TaskCompletionSource<List<CustomFieldsSelectedFieldValues>> source) {
        var selectedValues = customFieldsDao.getCustomFieldsDirtySelectedFieldValueList();
        source.setResult(selectedValues);
    }

    /**
     * Loads every input for the organisation, then fills each one's selectedOptions and
     * selectedFieldValues with two more DAO queries keyed by its id and fieldID. So n inputs cost
     * 1 + 2n queries; for example, 5 inputs run 11 queries before the Task completes.
     */
    private void loadCustomFields(String organisationId, TaskCompletionSource<List<CustomFieldsInput>> source) {
        var customFieldsList = customFieldsDao.getCustomFieldsList(organisationId);

        for (var customFieldInput : customFieldsList) {
            customFieldInput.selectedOptions = customFieldsDao.getCustomFieldsSelectedOptionsList(
                customFieldInput.id,
                customFieldInput.fieldID
            );

            customFieldInput.selectedFieldValues = customFieldsDao.getCustomFieldsSelectedFieldValueList(
                customFieldInput.id,
                customFieldInput.fieldID
            );
        }
        source.setResult(customFieldsList);
    }

    private void markPhotoNotDirty(String id) {
        customFieldsDao.markPhotoNonDirty(id);
    }

    private void saveCustomFields(List<CustomFieldsInput> customFieldsList) {
        customFieldsDao.upsertCustomFields(customFieldsList);
    }

    private void saveSelectedFieldValue(CustomFieldsSelectedFieldValues selectedValue) {
        customFieldsDao.upsertCustomFieldsSelectedFieldValues(selectedValue);
    }

    private void saveSelectedFieldValues(List<CustomFieldsSelectedFieldValues> selectedValues) {
        customFieldsDao.upsertCustomFieldsSelectedFieldValuesList(selectedValues);
    }

    /**
     * Like the other void methods below, this queues the DAO call on the shared executor and
     * returns at once. The caller gets no completion or error signal.
     */
    public void deleteInput(String fieldId, String recordId) {
        executor.execute(
            () -> deleteInputForField(fieldId, recordId)
        );
    }

    public void deleteSelectedValue(CustomFieldsSelectedFieldValues selectedValue) {
        executor.execute(
            () -> deleteSelectedFieldValue(selectedValue)
        );
    }

    public Task<String> getAutoIncrement(String fieldId, String orgId, String channelId) {
        // The Task is created here and returned at once; the Apollo callback, or the guard below,
        // completes it.
        var source = new TaskCompletionSource<String>();
        // A null or empty field id fails the Task immediately, without touching the executor or
        // the network.
        if (fieldId == null || fieldId.isEmpty()) {
            source.setException(new Exception("Please sync settings"));
            return source.getTask();
        }

        executor.execute(
            () -> requestAutoIncrement(fieldId, orgId, channelId, source)
        );
        return source.getTask();
    }

    public Task<Pair<CustomEntityFieldsMetaData, String>> getAutoIncrementPair(CustomEntityFieldsMetaData m, String orgId) {
        var source = new TaskCompletionSource<Pair<CustomEntityFieldsMetaData, String>>();
        // Same guard as getAutoIncrement, but on m.argsOne; m itself must be non-null or this line
        // throws.
        if (m.argsOne == null || m.argsOne.isEmpty()) {
            source.setException(new Exception("Please sync settings"));
            return source.getTask();
        }

        executor.execute(
            () -> requestAutoIncrementPair(m, orgId, source)
        );
        return source.getTask();
    }

    public Task<List<CustomFieldsSelectedFieldValues>> getDirtySelectedValues() {
        var source = new TaskCompletionSource<List<CustomFieldsSelectedFieldValues>>();
        executor.execute(
            () -> loadDirtySelectedValues(source)
        );
        return source.getTask();
    }

    public Task<List<CustomFieldsInput>> getCustomFields(String organisationId) {
        var source = new TaskCompletionSource<List<CustomFieldsInput>>();
        // Uses the private single-thread executor rather than the shared one, so there is no
        // ordering between these loads and writes queued through executor. A load may read before
        // an earlier saveCustomFieldsList call has run.
        backgroundExecutor.execute(
            () -> loadCustomFields(organisationId, source)
        );
        return source.getTask();
    }

    public void markPhotoAsNotDirty(String recordId) {
        executor.execute(
            () -> markPhotoNotDirty(recordId)
        );
    }

    public void saveCustomFieldsList(List<CustomFieldsInput> customFieldsList) {
        executor.execute(
            () -> saveCustomFields(customFieldsList)
        );
    }

    public void saveSelectedValue(CustomFieldsSelectedFieldValues selectedValue) {
        executor.execute(
            () -> saveSelectedFieldValue(selectedValue)
        );
    }

    public void saveSelectedValues(List<CustomFieldsSelectedFieldValues> selectedValues) {
        executor.execute(
            () -> saveSelectedFieldValues(selectedValues)
        );
    }
}
