/*
 * Describes one field of a form: its ID, owning template, name, current value, data type code,
 * whether it is required (req), its position (seq) and its options list.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class FormField implements Serializable {
    /**
     * Codes for dataType, compared as plain strings.
     */
    public static final String VARCHAR_FORM_FIELD_TYPE = "varchar";
    public static final String INT_FORM_FIELD_TYPE = "int";
    public static final String DATE_FORM_FIELD_TYPE = "date";
    public static final String ADDRESS_FORM_FIELD_TYPE = "address";
    public static final String DROP_DOWN_FORM_FIELD_TYPE = "dd";
    public static final String CHECK_BOX_FORM_FIELD_TYPE = "cb";

    public String fieldID;
    public String formTemplateID;
    public String fieldName;
    public String fieldValue;
    public String dataType;
    public boolean req;
    public int seq;
    public List<Options> options;
}
