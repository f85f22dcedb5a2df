/*
 * Serializable holder for one custom field's value on an entity: up to three text values, selected
 * options, value entries and display flags.
 */
package fenbevia.co.in.sensephone.model.customFields;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class CustomFieldsInput implements Serializable {
    public final static int PDF_SELECTION_CODE = 1001;
    public final static String CustomFieldsS3BucketURL = "https://s3.ap-south-1.amazonaws.com/files.fieldapp.example/";
    public String customFieldID ;
    public String entityType;
    public String id;
    public String fieldID ;
    public String fieldValue ;
    public String fieldValue2 ;
    public String fieldValue3 ;
    public boolean isNumberFilledCorrect;
    public List<CustomFieldsSelectedOptions> selectedOptions ;
    public List<CustomFieldsSelectedFieldValues> selectedFieldValues ;
    public String dataType;
    public boolean isSearchResult = false;
    public int maskField ;
    /**
     * Returns true only when maskField is exactly 1; the default 0, or any other value such as 2,
     * gives false.
     */
    public boolean getMaskField(){
        if(maskField == 1)
            return true;
        else
            return false;
    }

    public boolean isClientOrSiteAssignedByAdmin ;

    /**
     * Each new instance gets its own random id. Deserialization restores the stored id instead,
     * because Java does not run this constructor when it reads a Serializable object.
     */
    public CustomFieldsInput() {
        customFieldID = UUID.randomUUID().toString();
    }

    public int visibility = 0;
}
