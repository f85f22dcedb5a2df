/*
 * Describes one custom field and carries its state on screen; CustomFields groups these into
 * lists, and each one can own a list of CustomFieldOption. Flags such as isRequired and isDefault
 * are stored as ints and turned into booleans by the getters, and getFieldName decorates the name
 * for display.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

import com.google.firebase.database.Exclude;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Definition of one custom field. Members marked Expose with a SerializedName map to those keys; members
 * marked Exclude hold per-screen state such as the typed value, selection and editability.
 */
public class CustomFieldViewType implements Serializable {

    @Expose
    @SerializedName("active")
    public int active;
    @Exclude
    public String brokenRule;
    public String argsOne;
    @Expose
    @SerializedName("dataType")
    public String dataType;
    @Expose
    @SerializedName("defaultValues")
    public String defaultValues;
    @Expose
    @SerializedName("entity")
    public String entity;
    @Expose
    @SerializedName("isDefault")
    public int isDefault;
    @Expose
    @SerializedName("isRequired")
    public int isRequired;
    @Expose
    @SerializedName("fieldID")
    public String fieldID;
    @Expose
    @SerializedName("fieldName")
    public String fieldName;
    @Exclude
    public String fieldValue;
    @Expose
    @SerializedName("maskField")
    public int maskField;
    public int maxFieldLength;
    public int minFieldLength;
    @Exclude
    public boolean isSelected;
    @Expose
    @SerializedName("options")
    public List<CustomFieldOption> options = null;
    @Expose
    @SerializedName("sequence")
    public int sequence;
    public int primaryField;
    public int softDeleted;
    public int write;
    @Exclude
    public List<Integer> selectedOptionsList;
    public String fbKey;
    @Exclude
    public boolean isEditable = true;

    /**
     * Excluded so the database mapper skips this getter; the dataType field itself still carries
     * Expose and its SerializedName.
     */
    @Exclude
    public String getDataType() {
        return dataType;
    }

    public String getFieldID() {
        return fieldID;
    }

    /**
     * Appends an asterisk only when isRequired is exactly 1, so "Amount" is shown as "Amount*".
     * Any other value returns the name unchanged, and a null name with isRequired 1 gives "null*".
     */
    public String getFieldName() {
        if (isRequired == 1) {
            return fieldName + "*";
        }
        return fieldName;
    }

    /**
     * Any nonzero value counts as true: 0 gives false, while 1 or 2 give true.
     */
    @Exclude
    public boolean getIsDefault() {
        return isDefault != 0;
    }

    /**
     * Same rule as getIsDefault: any nonzero isRequired returns true, even though getFieldName
     * adds its asterisk only for 1.
     */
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

    @Override
    public String toString() {
        return "fieldName:" + this.fieldName + "," +
                "fieldID:" + this.fieldID + "," +
                "isRequired:" + this.isRequired;
    }
}
