/*
 * Collects the outcome of a validation run as a list of field errors and an optional clashing
 * duplicate with its reason. Callers add errors or set the duplicate, and validationSuccessful
 * then reports success only when no error was added and no duplicate is set.
 */
package fenbevia.co.in.sensephone.model.validation;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.FirebaseBase;

public class KhatarnakValidationResult {

    /**
     * Null means there is no duplicate. hasDuplicate and validationSuccessful both test this
     * field.
     */
    private FirebaseBase clashingDuplicate;
    private String clashingDuplicateReason;
    /**
     * Starts empty, so a fresh result counts as successful.
     */
    private List<KhatarnakValidationError> validationErrors = new ArrayList<>(0);
    public void addValidationError(String fieldID,String fieldName, String error) {
        validationErrors.add(new KhatarnakValidationError(fieldID,fieldName, error));
    }

    public void addValidationError(KhatarnakValidationError vE) {
        validationErrors.add(vE);
    }

    public String getClashingDuplicateReason() {
        return clashingDuplicateReason;
    }

    public FirebaseBase getDuplicate() {
        return clashingDuplicate;
    }

    public List<KhatarnakValidationError> getValidationErrors() {
        return validationErrors;
    }

    public boolean hasDuplicate() {
        return clashingDuplicate != null;
    }

    public void setClashingDuplicate(FirebaseBase e) {
        this.clashingDuplicate = e;
    }

    /**
     * The reason is stored on its own, so setting it without a duplicate does not affect success.
     */
    public void setClashingDuplicateReason(String clashingDuplicateReason) {
        this.clashingDuplicateReason = clashingDuplicateReason;
    }

    // Successful only when:
    //
    // 1. validationErrors is empty
    // 2. clashingDuplicate == null
    public boolean validationSuccessful() {
        return validationErrors.size() == 0 && clashingDuplicate == null;
    }
}
