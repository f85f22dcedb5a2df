// Stand-in for Firebase Auth (not served here), written from the app's callers.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
