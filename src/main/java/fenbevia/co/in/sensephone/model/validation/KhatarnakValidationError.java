/*
 * One validation failure: the field ID, the field name, the message, and an errorOnLinkedEntity
 * flag that starts as false.
 */
package fenbevia.co.in.sensephone.model.validation;

/**
 * Fluff class to store error messages
 */
public class KhatarnakValidationError {

    public boolean errorOnLinkedEntity = false;
    public String fieldID;
    public String fieldName;
    public String error;

    public KhatarnakValidationError(String fieldID, String fieldName, String error) {
        this.fieldID = fieldID;
        this.fieldName = fieldName;
        this.error = error;
    }
}
