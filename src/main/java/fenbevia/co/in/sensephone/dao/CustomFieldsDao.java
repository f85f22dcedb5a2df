/*
 * Declares storage for custom-field data on a record, keyed by the record's local id. It covers
 * field inputs, selected options, selected field values, and an audit table for each of the three.
 * Most lookups come in two overloads: one for a single id and one for lists of ids. Writes are
 * upserts, and the history reads also take a timestamp. The one concrete method,
 * deleteAllCustomFields, clears all three live tables for a record by calling three
 * package-private deletes in a fixed order.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsInputAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedFieldValuesAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedOptionsAudit;

public abstract class CustomFieldsDao {

    // Selected Field Options
    public abstract List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(String customFieldsId, String customFieldsTemplateFieldId);

    /**
     * List overload of the selected-options lookup; it takes a list of custom field ids and a list
     * of template field ids instead of one of each.
     */
    public abstract List<CustomFieldsSelectedOptions> getCustomFieldsSelectedOptionsList(List<String> customFieldsId, List<String> customFieldsTemplateFieldId);

    /**
     * Package-private, so callers outside this package clear options through
     * deleteAllCustomFields, which passes a record's tblLocalId here.
     */
    abstract void deleteCustomFieldsSelectedOptions(String customFieldsId);

    public abstract void upsertCustomFieldsOptions(List<CustomFieldsSelectedOptions> customFieldsSelectedOptions);

    public abstract void upsertCustomFieldsOptionsHistory(List<CustomFieldsSelectedOptionsAudit> aatlList);

    /**
     * Audit lookup for one local id and template field; the updateTs argument narrows the history
     * by time.
     */
    public abstract List<CustomFieldsSelectedOptionsAudit> getCustomFieldsSelectedOptionsHistoryList(String localId, String customFieldsTemplateFieldId, long updateTs);

    public abstract CustomFieldsInput getCustomFieldsInputForIdAndFieldValue(String tblLocalId, String fieldId);

    public abstract List<CustomFieldsInput> getCustomFieldsList(String tblLocalId);

    /**
     * List overload of getCustomFieldsList; it loads the inputs for several records in one call.
     */
    public abstract List<CustomFieldsInput> getCustomFieldsList(List<String> tblLocalIdsList);

    public abstract void markPhotoNonDirty(String tblRemoteId);

    public abstract void deleteCustomFieldsInput(CustomFieldsInput customFieldsInput);

    public abstract void deleteCustomFieldsInputForFieldId(String tblLocalId, String fieldId);

    /**
     * Package-private delete of every input row for a record; it is reached through
     * deleteAllCustomFields.
     */
    abstract void deleteCustomFieldsInput(String tblLocalId);

    public abstract void upsertCustomFields(List<CustomFieldsInput> customFieldsInput);

    public abstract void upsertCustomFieldsAudit(List<CustomFieldsInputAudit> aatlList);

    /**
     * Reads input audit rows for a linked id, narrowed by the lastModifiedTs timestamp.
     */
    public abstract List<CustomFieldsInputAudit> getCustomFieldsListHistory(String linkedID, long lastModifiedTs);

    /**
     * Observable form of the selected-value lookup below, so observers get fresh values when the
     * data changes.
     */
    public abstract LiveData<List<CustomFieldsSelectedFieldValues>> getCustomFieldsSelectedFieldValueListLD(String tblLocalId, String fieldId);

    // Selected Field Values
    public abstract List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(String tblLocalId, String fieldId);

    public abstract List<CustomFieldsSelectedFieldValues> getCustomFieldsSelectedFieldValueList(List<String> tblLocalIdsList, List<String> customFieldsId);

    /**
     * Returns selected-value rows flagged dirty, with no key filter, across all records.
     */
    public abstract List<CustomFieldsSelectedFieldValues> getCustomFieldsDirtySelectedFieldValueList();

    public abstract void upsertCustomFieldsSelectedFieldValuesList(List<CustomFieldsSelectedFieldValues> customFieldsSelectedFieldValues);

    public abstract void upsertCustomFieldsSelectedFieldValues(CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues);

    public abstract void upsertCustomFieldsSelectedFieldValuesListHistory(List<CustomFieldsSelectedFieldValuesAudit> cfsfvaList);

    /**
     * Audit lookup for selected values of one local id and custom field id, narrowed by updateTs.
     */
    public abstract List<CustomFieldsSelectedFieldValuesAudit> getCustomFieldsSelectedFieldValueHistoryList(String localId, String customFieldsId, long updateTs);

    public abstract void deleteCustomFieldsSelectedFieldValue(CustomFieldsSelectedFieldValues customFieldsSelectedFieldValue);

    /**
     * Package-private bulk delete of a record's selected values; it is called only from
     * deleteAllCustomFields.
     */
    abstract void deleteCustomFieldsSelectedFieldValues(String tblLocalId);

    /**
     * Removes a record's options, then its inputs, then its selected values. All three deletes use
     * the same tblLocalId, and each step runs as its own call.
     */
    public void deleteAllCustomFields(String tblLocalId) {
        deleteCustomFieldsSelectedOptions(tblLocalId);
        deleteCustomFieldsInput(tblLocalId);
        deleteCustomFieldsSelectedFieldValues(tblLocalId);
    }
}
