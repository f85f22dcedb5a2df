/*
 * Serializable entry for one value under a custom field, with up to three text values, file
 * details and a dirty flag.
 */
package fenbevia.co.in.sensephone.model.customFields;

import java.io.Serializable;
import java.util.UUID;

import interfaces.UploadItem;

public class CustomFieldsSelectedFieldValues implements Serializable, UploadItem {
    public String customFieldID ;
    public String entityType;
    public String id;
    public String fieldID ;
    public String fieldValue ;
    public String fieldValue2 ;
    public String fieldValue3 ;
    public String fileExt ;
    public String filePath ;
    public String mimeType ;
    public boolean dirty;

    public CustomFieldsSelectedFieldValues() {
        // Each instance gets a fresh random id, and the audit copy does not keep it.
        customFieldID = UUID.randomUUID().toString();
    }
}
