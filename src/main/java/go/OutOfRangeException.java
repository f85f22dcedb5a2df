/*
 * Unchecked, as a subclass of IllegalArgumentException.
 */
package go;

/**
 * Thrown by {@link DurationFormat} for a duration below zero or above {@code Integer.MAX_VALUE}.
 */
public class OutOfRangeException extends IllegalArgumentException {

    public OutOfRangeException(long duration) {
        // A duration of -5 gives "Duration out of range: -5".
        super("Duration out of range: " + duration);
    }
}
