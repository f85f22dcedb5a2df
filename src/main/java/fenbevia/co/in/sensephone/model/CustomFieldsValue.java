/*
 * Stores the entered value of one custom field: its field id, free text and the ids of the chosen
 * options.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class CustomFieldsValue implements Serializable {

    public String fieldID;
    public String fieldValue;
    public List<Integer> selectedOptions;
}
