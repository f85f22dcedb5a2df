package app.sync;

import android.app.Application;
import android.util.Pair;

import com.google.android.gms.tasks.Task;

import d8.j_2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;

import telvonex.AutoIncrementQuery;

import xc.l_2;

/**
 * The DAO writes run on the shared executor. Loading custom fields uses a separate single thread
 * of its own, so it is not ordered against those writes.
 */
public class CustomFieldsViewModel extends BaseDataRepository {
    private final CustomFieldsDao customFieldsDao;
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

    private void requestAutoIncrement(String fieldId, String orgId, String channelId, l_2<String> source) {
        apiClient
            .d(new AutoIncrementQuery(
                fieldId,
                new j_2<>(orgId, true),
                new j_2<>(channelId, true)
                ))
            .b(new AutoIncrementCallback(this, source));
    }

    private void requestAutoIncrementPair(
        CustomEntityFieldsMetaData m,
        String orgId,
        l_2<Pair<CustomEntityFieldsMetaData, String>> source
    ) {
        apiClient
            .d(new AutoIncrementQuery(
                m.argsOne,
                new j_2<>(orgId, true),
                new j_2<>(m.fieldID, true)
                ))
            .b(new AutoIncrementPairCallback(this, source, m));
    }

    private void loadDirtySelectedValues(l_2<List<CustomFieldsSelectedFieldValues>> source) {
        var selectedValues = customFieldsDao.getCustomFieldsDirtySelectedFieldValueList();
        source.c(selectedValues);
    }

    /**
     * Runs one pair of DAO lookups per field to fill its selected options and values, so the cost
     * grows with the number of fields.
     */
    private void loadCustomFields(String organisationId, l_2<List<CustomFieldsInput>> source) {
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
        source.c(customFieldsList);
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

    /**
     * A null or empty field id fails at once, without a network call, asking the user to sync
     * settings.
     */
    public Task<String> getAutoIncrement(String fieldId, String orgId, String channelId) {
        var source = new l_2<String>();
        if (fieldId == null || fieldId.isEmpty()) {
            source.b(new Exception("Please sync settings"));
            return source.a();
        }

        executor.execute(
            () -> requestAutoIncrement(fieldId, orgId, channelId, source)
        );
        return source.a();
    }

    /**
     * Here argsOne is sent as the query's field id and fieldID goes in the channel slot. The
     * metadata is returned paired with the value, so concurrent requests can be matched to their
     * fields.
     */
    public Task<Pair<CustomEntityFieldsMetaData, String>> getAutoIncrementPair(CustomEntityFieldsMetaData m, String orgId) {
        var source = new l_2<Pair<CustomEntityFieldsMetaData, String>>();
        if (m.argsOne == null || m.argsOne.isEmpty()) {
            source.b(new Exception("Please sync settings"));
            return source.a();
        }

        executor.execute(
            () -> requestAutoIncrementPair(m, orgId, source)
        );
        return source.a();
    }

    public Task<List<CustomFieldsSelectedFieldValues>> getDirtySelectedValues() {
        var source = new l_2<List<CustomFieldsSelectedFieldValues>>();
        executor.execute(
            () -> loadDirtySelectedValues(source)
        );
        return source.a();
    }

    public Task<List<CustomFieldsInput>> getCustomFields(String organisationId) {
        var source = new l_2<List<CustomFieldsInput>>();
        // Uses its own single-thread executor, so reads run one at a time, in order.
        backgroundExecutor.execute(
            () -> loadCustomFields(organisationId, source)
        );
        return source.a();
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
