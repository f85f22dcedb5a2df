package fenbevia.co.in.sensephone.sfa_ui;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;

/**
 * The custom fields of one CRM record's screen: their definitions, each carrying the value the
 * record holds for it.
 */
public class CustomFieldHolder {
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
            field.fieldValue = null;
            field.selectedOptionsList = null;
            if (values == null) {
                continue;
            }
            for (CustomFieldsValue value : values) {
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
}
