// Stand-in for the Firebase Realtime Database library (not served here), written from the app's callers:
// thrown when a value cannot be stored or converted, or persistence is set after first use.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
