// Stand-in for Firebase Auth (not served here), written from the app's callers:
// a wrong verification code, a malformed phone number or a custom token that no verifier approves.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
