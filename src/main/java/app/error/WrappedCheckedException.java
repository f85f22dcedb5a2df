/*
 * A checked exception around a cause. Its message is the cause's toString(), or null when the
 * cause is null.
 */
package app.error;

/**
 * A failure of the tracking SDK's local stores, carrying the exception that caused it.
 */
public class WrappedCheckedException extends Exception {

    public WrappedCheckedException(Throwable cause) {
        super(cause);
    }
}
