package fenbevia.co.in.sensephone.model.validation;

/**
 * Thrown when the entity specified in an expression is not found.
 */
public class MissingEntityException extends Exception {
    /**
     * Checked exception carrying only a message.
     */
    public MissingEntityException(String message) {
        super(message);
    }
}
