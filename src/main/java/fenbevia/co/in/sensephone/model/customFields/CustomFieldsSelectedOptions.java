/*
 * Serializable record of one chosen option under a custom field.
 */
package fenbevia.co.in.sensephone.model.customFields;

import java.io.Serializable;
import java.util.UUID;

public class CustomFieldsSelectedOptions implements Serializable {
    public String customFieldID ;
    public String id;
    public String fieldID ;
    /**
     * Boxed, so it may be null; the audit copy unboxes it.
     */
    public Integer selectedOption ;

    public CustomFieldsSelectedOptions() {
        customFieldID = UUID.randomUUID().toString();
    }
}
