/*
 * Audit snapshot of one CustomFieldsSelectedOptions, keeping its id as linkedID, the field id and
 * the chosen option, plus a timestamp.
 */
package fenbevia.co.in.sensephone.model.customFields.cfAudit;

import java.io.Serializable;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

public class CustomFieldsSelectedOptionsAudit implements Serializable {
    public String linkedID;
    public String fieldID;
    /**
     * A primitive int, unlike the Integer in CustomFieldsSelectedOptions, so it cannot hold null.
     */
    public int selectedOption;
    public long lastModifiedTs;

    /**
     * Boxes the int back into an Integer, so the result never has a null selectedOption; the
     * target constructor generates a fresh customFieldID.
     */
    public static CustomFieldsSelectedOptions toCustomFieldsSelectedOptions(CustomFieldsSelectedOptionsAudit customFieldsSelectedOptionsHistory) {
        CustomFieldsSelectedOptions customFieldsSelectedOptions = new CustomFieldsSelectedOptions();
        customFieldsSelectedOptions.id = customFieldsSelectedOptionsHistory.linkedID;
        customFieldsSelectedOptions.fieldID = customFieldsSelectedOptionsHistory.fieldID;
        customFieldsSelectedOptions.selectedOption = customFieldsSelectedOptionsHistory.selectedOption;

        return customFieldsSelectedOptions;
    }

    public static CustomFieldsSelectedOptionsAudit toCustomFieldsSelectedOptionsHistory(CustomFieldsSelectedOptions customFieldsSelectedOptions, long lastModifiedTs) {
        CustomFieldsSelectedOptionsAudit customFieldsSelectedOptionsHistory = new CustomFieldsSelectedOptionsAudit();
        customFieldsSelectedOptionsHistory.linkedID = customFieldsSelectedOptions.id;
        customFieldsSelectedOptionsHistory.fieldID = customFieldsSelectedOptions.fieldID;
        // This line unboxes the value, so a null selectedOption throws NullPointerException here;
        // callers must set it before taking a snapshot.
        customFieldsSelectedOptionsHistory.selectedOption = customFieldsSelectedOptions.selectedOption;
        customFieldsSelectedOptionsHistory.lastModifiedTs = lastModifiedTs;

        return customFieldsSelectedOptionsHistory;
    }
}
