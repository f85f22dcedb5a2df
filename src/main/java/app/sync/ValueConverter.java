/*
 * Holds static helpers that turn the server's nullable values into primitives. The private
 * constructor keeps the class from being instantiated.
 */
package app.sync;

/**
 * Turns the server's optional values into the plain values the Room rows keep.
 */
final class ValueConverter {
    private ValueConverter() {
    }

    /** A missing flag counts as false. */
    static boolean toBoolean(Boolean value) {
        return value != null && value;
    }
}
