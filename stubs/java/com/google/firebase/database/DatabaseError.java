// Stand-in for the Firebase Realtime Database library (not served here), written from the app's callers.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;
    public static final int DISCONNECTED = -4;

    private final int code;
    private final String message;

    /**
     * This constructor is public here, while Firebase creates errors through static factories such
     * as fromCode.
     */
    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
