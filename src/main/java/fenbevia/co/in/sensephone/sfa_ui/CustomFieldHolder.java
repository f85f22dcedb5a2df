/*
 * Wraps one screen's custom field definitions and moves values in and out of them. applyValues
 * copies a record's stored values onto the matching fields, the form edits those fields, and
 * getValues reads back the non-empty ones for saving. The option getters put a "Select"
 * placeholder first, so spinner positions line up with the returned option lists. getExtraFields
 * picks the fields the form builds itself.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;

/**
 * The custom fields of one CRM record's screen: their definitions, each carrying the value the
 * record holds for it.
 */
public class CustomFieldHolder {
    /**
     * Held as given, not copied, and getFields returns this same list.
     */
    private final List<CustomFieldViewType> fields;

    public CustomFieldHolder(List<CustomFieldViewType> fields) {
        this.fields = fields;
    }

    public List<CustomFieldViewType> getFields() {
        return fields;
    }

    /** Puts the record's stored values on the fields they belong to (by field id). */
    public void applyValues(List<CustomFieldsValue> values) {
        for (CustomFieldViewType field : fields) {
            // Every field is cleared first, so a value missing from the new list does not linger
            // from an earlier record, and a null list clears them all.
            field.fieldValue = null;
            field.selectedOptionsList = null;
            if (values == null) {
                continue;
            }
            for (CustomFieldsValue value : values) {
                // Fields without an id never receive a value, and if two values share an id the
                // later one wins.
                if (field.fieldID != null && field.fieldID.equals(value.fieldID)) {
                    field.fieldValue = value.fieldValue;
                    field.selectedOptionsList = value.selectedOptions;
                }
            }
        }
    }

    /** The values the fields hold now (typed or picked), one for each field that has one. */
    public List<CustomFieldsValue> getValues() {
        List<CustomFieldsValue> values = new ArrayList<>();
        for (CustomFieldViewType field : fields) {
            boolean typed = field.fieldValue != null && !field.fieldValue.isEmpty();
            boolean picked = field.selectedOptionsList != null && !field.selectedOptionsList.isEmpty();
            // Either part is enough: a field with empty text but two picked options is returned
            // carrying both, while a field with neither is left out.
            if (typed || picked) {
                CustomFieldsValue value = new CustomFieldsValue();
                value.fieldID = field.fieldID;
                value.fieldValue = field.fieldValue;
                value.selectedOptions = field.selectedOptionsList;
                values.add(value);
            }
        }
        return values;
    }

    /**
     * The option names of the field with this name, after "Select" (a spinner's "nothing chosen"
     * place); position i is the option at position i of getOptionsByName.
     */
    public List<String> getOptionNames(String fieldName) {
        List<String> names = new ArrayList<>();
        for (CustomFieldOption option : getOptionsByName(fieldName)) {
            names.add(option.optionValue);
        }
        return names;
    }

    /** The options of the field with this name, after the "Select" place (no option id). */
    public List<CustomFieldOption> getOptionsByName(String fieldName) {
        for (CustomFieldViewType field : fields) {
            // fieldName is dereferenced, so it must not be null. An unknown name still yields the
            // one-item list holding only "Select".
            if (fieldName.equals(field.fieldName)) {
                return withSelect(field.getOptions());
            }
        }
        return withSelect(null);
    }

    /** The options of the field with this id, after the "Select" place. */
    public List<CustomFieldOption> getOptionsById(String fieldID) {
        for (CustomFieldViewType field : fields) {
            if (fieldID.equals(field.fieldID)) {
                return withSelect(field.getOptions());
            }
        }
        return withSelect(null);
    }

    /** The fields the form lists below its own: those that are not default fields. */
    public List<CustomFieldViewType> getExtraFields() {
        List<CustomFieldViewType> extra = new ArrayList<>();
        for (CustomFieldViewType field : fields) {
            if (!field.getIsDefault() && field.softDeleted != 1) {
                extra.add(field);
            }
        }
        return extra;
    }

    private static List<CustomFieldOption> withSelect(List<CustomFieldOption> options) {
        List<CustomFieldOption> list = new ArrayList<>();
        CustomFieldOption select = new CustomFieldOption();
        // Id -1 marks position 0 as no choice, so option k of the field appears at position k + 1.
        // Options with softDeleted 1 are left out and take no position.
        select.optionID = -1;
        select.optionValue = "Select";
        list.add(select);
        if (options != null) {
            for (CustomFieldOption option : options) {
                if (option.softDeleted != 1) {
                    list.add(option);
                }
            }
        }
        return list;
    }

    /** The reminder spinner's position for a reminder offset in ms (R.array.Reminder: off, 5, 10, 15, 30, 60, 120 min). */
    public int getReminderPosition(int reminder) {
        int[] minutes = {0, 5, 10, 15, 30, 60, 120};
        for (int i = 0; i < minutes.length; i++) {
            // The offset is compared in milliseconds: 900000 equals 15 * 60 * 1000 and gives
            // position 3. Any value not in the table, such as 60000, falls back to position 0.
            if (minutes[i] * 60 * 1000 == reminder) {
                return i;
            }
        }
        return 0;
    }
}
