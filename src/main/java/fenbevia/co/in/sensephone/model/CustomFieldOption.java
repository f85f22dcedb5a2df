/*
 * Holds one selectable option of a custom field: an option id, a display value and a selection
 * flag that can only be changed through setSelected. The other public fields (categoryID,
 * linkedFieldID, softDeleted and terminalState) are read and written directly.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class CustomFieldOption implements Serializable {

    public int categoryID;
    private boolean isSelected;
    public String linkedFieldID;
    public Integer optionID;
    public String optionValue;
    public int softDeleted;
    public int terminalState;

    public CustomFieldOption() {
    }

    public Integer getOptionID() {
        return optionID;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOptionID(Integer optionID) {
        this.optionID = optionID;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
