/*
 * Checked exception for validation failures that carries only a message.
 */
package fenbevia.co.in.sensephone.model.validation;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
