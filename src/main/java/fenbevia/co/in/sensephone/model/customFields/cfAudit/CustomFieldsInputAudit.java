/*
 * Snapshot of a CustomFieldsInput for audit history, with conversions in both directions.
 * toCustomFieldsInputHistory copies the identifying and value fields and stamps lastModifiedTs. It
 * then converts each selected option and field value through the matching audit class using the
 * same timestamp, and toCustomFieldsInput reverses the process. Lists are rebuilt rather than
 * shared: a null list stays null, while an empty one becomes a new empty list. Fields without a
 * counterpart, such as dataType, maskField and visibility, are not carried across.
 */
package fenbevia.co.in.sensephone.model.customFields.cfAudit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

public class CustomFieldsInputAudit implements Serializable {
    /**
     * Holds the source's id; the source's own customFieldID is not kept.
     */
    public String linkedID;
    public String entityType;
    public String fieldID;
    public String fieldValue;
    public String fieldValue2;
    public String fieldValue3;
    public long lastModifiedTs;

    public boolean isClientOrSiteAssignedByAdmin;
    public List<CustomFieldsSelectedOptionsAudit> selectedOptions;
    public List<CustomFieldsSelectedFieldValuesAudit> selectedFieldValues;


    /**
     * Builds a fresh CustomFieldsInput, so the result gets a new random customFieldID.
     * lastModifiedTs is dropped because the target has no such field. A null argument throws
     * NullPointerException on the first field read.
     */
    public static CustomFieldsInput toCustomFieldsInput(CustomFieldsInputAudit customFieldsInputAudit) {
        CustomFieldsInput customFieldsInput = new CustomFieldsInput();
        customFieldsInput.id = customFieldsInputAudit.linkedID;
        customFieldsInput.fieldID = customFieldsInputAudit.fieldID;
        customFieldsInput.fieldValue = customFieldsInputAudit.fieldValue;
        customFieldsInput.fieldValue2 = customFieldsInputAudit.fieldValue2;
        customFieldsInput.fieldValue3 = customFieldsInputAudit.fieldValue3;
        customFieldsInput.entityType = customFieldsInputAudit.entityType;
        customFieldsInput.isClientOrSiteAssignedByAdmin = customFieldsInputAudit.isClientOrSiteAssignedByAdmin;

        // Left null when the audit list is null. An audit with three options yields a new list of
        // three CustomFieldsSelectedOptions in the same order.
        if (customFieldsInputAudit.selectedOptions != null) {
            customFieldsInput.selectedOptions = new ArrayList<>();
            for (CustomFieldsSelectedOptionsAudit customFieldsSelectedOptionsAudit : customFieldsInputAudit.selectedOptions) {
                customFieldsInput.selectedOptions.add(CustomFieldsSelectedOptionsAudit.toCustomFieldsSelectedOptions(customFieldsSelectedOptionsAudit));
            }
        }

        if (customFieldsInputAudit.selectedFieldValues != null) {
            customFieldsInput.selectedFieldValues = new ArrayList<>();
            for (CustomFieldsSelectedFieldValuesAudit customFieldsSelectedFieldValuesAudit : customFieldsInputAudit.selectedFieldValues) {
                customFieldsInput.selectedFieldValues.add(CustomFieldsSelectedFieldValuesAudit.toCustomFieldsSelectedFieldValues(customFieldsSelectedFieldValuesAudit));
            }
        }
        return customFieldsInput;
    }

    /**
     * The caller supplies lastModifiedTs, which is written on this record and passed to every
     * nested conversion, so the whole snapshot shares one timestamp.
     */
    public static CustomFieldsInputAudit toCustomFieldsInputHistory(CustomFieldsInput customFieldsInput, long lastModifiedTs) {
        CustomFieldsInputAudit customFieldsInputHistory = new CustomFieldsInputAudit();
        customFieldsInputHistory.linkedID = customFieldsInput.id;
        customFieldsInputHistory.fieldID = customFieldsInput.fieldID;
        customFieldsInputHistory.fieldValue = customFieldsInput.fieldValue;
        customFieldsInputHistory.fieldValue2 = customFieldsInput.fieldValue2;
        customFieldsInputHistory.fieldValue3 = customFieldsInput.fieldValue3;
        customFieldsInputHistory.entityType = customFieldsInput.entityType;
        customFieldsInputHistory.lastModifiedTs = lastModifiedTs;
        customFieldsInputHistory.isClientOrSiteAssignedByAdmin = customFieldsInput.isClientOrSiteAssignedByAdmin;

        // Example: an input with two options and null selectedFieldValues gives two option audits,
        // both stamped with lastModifiedTs, and leaves selectedFieldValues null.
        if (customFieldsInput.selectedOptions != null) {
            customFieldsInputHistory.selectedOptions = new ArrayList<>();
            for (CustomFieldsSelectedOptions customFieldsSelectedOptionsHistory : customFieldsInput.selectedOptions) {
                customFieldsInputHistory.selectedOptions.add(CustomFieldsSelectedOptionsAudit.toCustomFieldsSelectedOptionsHistory(customFieldsSelectedOptionsHistory, lastModifiedTs));
            }
        }

        if (customFieldsInput.selectedFieldValues != null) {
            customFieldsInputHistory.selectedFieldValues = new ArrayList<>();
            for (CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues : customFieldsInput.selectedFieldValues) {
                customFieldsInputHistory.selectedFieldValues.add(CustomFieldsSelectedFieldValuesAudit.toCustomFieldsSelectedFieldValuesHistory(customFieldsSelectedFieldValues, lastModifiedTs));
            }
        }
        return customFieldsInputHistory;
    }


}
