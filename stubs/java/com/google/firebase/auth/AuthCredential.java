// Stand-in for Firebase Auth (not served here), written from the app's callers.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
