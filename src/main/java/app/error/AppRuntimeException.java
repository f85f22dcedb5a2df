/*
 * An unchecked exception that carries only a message and has no cause attached.
 */
package app.error;

/**
 * An unchecked error of the tracking SDK, e.g. a call before it was initialized.
 */
public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
