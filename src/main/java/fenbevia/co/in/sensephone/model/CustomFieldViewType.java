package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

import com.google.firebase.database.Exclude;

import th.a_2;
import th.c_2;

/**
 * Definition of one custom field. Members marked a_2 with a c_2 name map to those keys; members
 * marked Exclude hold per-screen state such as the typed value, selection and editability.
 */
public class CustomFieldViewType implements Serializable {

    @a_2
    @c_2("active")
    public int active;
    @Exclude
    public String brokenRule;
    public String argsOne;
    @a_2
    @c_2("dataType")
    public String dataType;
    @a_2
    @c_2("defaultValues")
    public String defaultValues;
    @a_2
    @c_2("entity")
    public String entity;
    @a_2
    @c_2("isDefault")
    public int isDefault;
    @a_2
    @c_2("isRequired")
    public int isRequired;
    @a_2
    @c_2("fieldID")
    public String fieldID;
    @a_2
    @c_2("fieldName")
    public String fieldName;
    @Exclude
    public String fieldValue;
    @a_2
    @c_2("maskField")
    public int maskField;
    public int maxFieldLength;
    public int minFieldLength;
    @Exclude
    public boolean isSelected;
    @a_2
    @c_2("options")
    public List<CustomFieldOption> options = null;
    @a_2
    @c_2("sequence")
    public int sequence;
    public int primaryField;
    public int softDeleted;
    public int write;
    @Exclude
    public List<Integer> selectedOptionsList;
    public String fbKey;
    /**
     * Fields start editable unless something turns this off.
     */
    @Exclude
    public boolean isEditable = true;

    @Exclude
    public String getDataType() {
        return dataType;
    }

    public String getFieldID() {
        return fieldID;
    }

    /**
     * A required field (isRequired == 1) gets a trailing asterisk, e.g. "Name" becomes "Name*";
     * compare against getFieldID rather than this display text.
     */
    public String getFieldName() {
        if (isRequired == 1) {
            return fieldName + "*";
        }
        return fieldName;
    }

    @Exclude
    public boolean getIsDefault() {
        // Any non-zero value counts as true, not just 1.
        return isDefault != 0;
    }

    @Exclude
    public boolean getIsRequired() {
        return isRequired != 0;
    }

    @Exclude
    public int getMaskField() {
        return maskField;
    }

    public List<CustomFieldOption> getOptions() {
        return options;
    }

    /**
     * Lists only name, id and required flag, for log output.
     */
    @Override
    public String toString() {
        return "fieldName:" + this.fieldName + "," +
                "fieldID:" + this.fieldID + "," +
                "isRequired:" + this.isRequired;
    }
}
