/*
 * Audit snapshot of one CustomFieldsSelectedFieldValues plus a modification timestamp, with
 * field-by-field conversions in both directions. Both methods copy the same ten fields, mapping id
 * to linkedID and back. A round trip therefore keeps every copied value but not customFieldID,
 * which the target's constructor regenerates.
 */
package fenbevia.co.in.sensephone.model.customFields.cfAudit;

import java.io.Serializable;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;

public class CustomFieldsSelectedFieldValuesAudit implements Serializable {
    /**
     * Stores the source's id, not its customFieldID.
     */
    public String linkedID;
    public String entityType;
    public String fieldID;
    public String fieldValue;
    public String fieldValue2;
    public String fieldValue3;
    public String fileExt;
    public String filePath;
    public String mimeType;
    /**
     * Copied unchanged in both directions.
     */
    public boolean dirty;
    public long lastModifiedTs;

    /**
     * Returns a new object, so later edits to it do not touch the audit record, while its String
     * fields refer to the same immutable Strings. lastModifiedTs is not carried over because the
     * target lacks that field.
     */
    public static CustomFieldsSelectedFieldValues toCustomFieldsSelectedFieldValues(CustomFieldsSelectedFieldValuesAudit customFieldsSelectedFieldValuesAudit) {
        CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues = new CustomFieldsSelectedFieldValues();
        customFieldsSelectedFieldValues.id = customFieldsSelectedFieldValuesAudit.linkedID;
        customFieldsSelectedFieldValues.fieldID = customFieldsSelectedFieldValuesAudit.fieldID;
        customFieldsSelectedFieldValues.fieldValue = customFieldsSelectedFieldValuesAudit.fieldValue;
        customFieldsSelectedFieldValues.fieldValue2 = customFieldsSelectedFieldValuesAudit.fieldValue2;
        customFieldsSelectedFieldValues.fieldValue3 = customFieldsSelectedFieldValuesAudit.fieldValue3;
        customFieldsSelectedFieldValues.dirty = customFieldsSelectedFieldValuesAudit.dirty;
        customFieldsSelectedFieldValues.fileExt = customFieldsSelectedFieldValuesAudit.fileExt;
        customFieldsSelectedFieldValues.filePath = customFieldsSelectedFieldValuesAudit.filePath;
        customFieldsSelectedFieldValues.mimeType = customFieldsSelectedFieldValuesAudit.mimeType;
        customFieldsSelectedFieldValues.entityType = customFieldsSelectedFieldValuesAudit.entityType;

        return customFieldsSelectedFieldValues;
    }

    /**
     * Stamps the caller's lastModifiedTs; CustomFieldsInputAudit passes its own timestamp here, so
     * nested entries match the parent. A null source throws NullPointerException on the first
     * read.
     */
    public static CustomFieldsSelectedFieldValuesAudit toCustomFieldsSelectedFieldValuesHistory(
            CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues, long lastModifiedTs) {
        // Example: a source with id "a", a filePath set and dirty true gives an audit with
        // linkedID "a", the same filePath, dirty true and the given timestamp.
        CustomFieldsSelectedFieldValuesAudit customFieldsSelectedFieldValuesHistory = new CustomFieldsSelectedFieldValuesAudit();
        customFieldsSelectedFieldValuesHistory.linkedID = customFieldsSelectedFieldValues.id;
        customFieldsSelectedFieldValuesHistory.fieldID = customFieldsSelectedFieldValues.fieldID;
        customFieldsSelectedFieldValuesHistory.fieldValue = customFieldsSelectedFieldValues.fieldValue;
        customFieldsSelectedFieldValuesHistory.fieldValue2 = customFieldsSelectedFieldValues.fieldValue2;
        customFieldsSelectedFieldValuesHistory.fieldValue3 = customFieldsSelectedFieldValues.fieldValue3;
        customFieldsSelectedFieldValuesHistory.dirty = customFieldsSelectedFieldValues.dirty;
        customFieldsSelectedFieldValuesHistory.fileExt = customFieldsSelectedFieldValues.fileExt;
        customFieldsSelectedFieldValuesHistory.filePath = customFieldsSelectedFieldValues.filePath;
        customFieldsSelectedFieldValuesHistory.mimeType = customFieldsSelectedFieldValues.mimeType;
        customFieldsSelectedFieldValuesHistory.entityType = customFieldsSelectedFieldValues.entityType;
        customFieldsSelectedFieldValuesHistory.lastModifiedTs = lastModifiedTs;

        return customFieldsSelectedFieldValuesHistory;
    }

}
