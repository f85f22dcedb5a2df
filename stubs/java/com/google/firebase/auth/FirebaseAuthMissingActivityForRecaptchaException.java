// Stand-in for Firebase Auth (not served here), written from the app's callers:
// phone verification was started without an activity.
package com.google.firebase.auth;

public class FirebaseAuthMissingActivityForRecaptchaException extends FirebaseAuthException {
    public FirebaseAuthMissingActivityForRecaptchaException() {
        super("ERROR_MISSING_ACTIVITY", "App verification needs an activity to be set on PhoneAuthOptions");
    }
}
