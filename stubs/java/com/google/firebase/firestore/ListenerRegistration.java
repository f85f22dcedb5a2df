// Stand-in for Cloud Firestore (not served here), written from the app's chat callers.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
