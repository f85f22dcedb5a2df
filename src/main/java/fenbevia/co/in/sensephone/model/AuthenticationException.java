/*
 * Checked exception raised for authentication failures, carrying only a message.
 */
package fenbevia.co.in.sensephone.model;

//Custom Exception
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
