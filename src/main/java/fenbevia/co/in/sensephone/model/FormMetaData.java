/*
 * Groups a form template's ID and description with its fields keyed by string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.HashMap;

public class FormMetaData implements Serializable {
    public String formTemplateID;
    public String formDescription;
    public HashMap<String,FormField> data;
}
