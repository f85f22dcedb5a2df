// Stand-in for Firebase Auth (not served here), written from the app's callers:
// a sign-in service kept in the process. Custom-token sign-in accepts a token only when the
// registered CustomTokenVerifier (the app's stand-in server) approves it and names its user;
// phone sign-in accepts the code that PhoneAuthProvider "sent" (a test reads it with
// PhoneAuthProvider.getSentCode).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    /** Says which user a custom token was issued for, or null when it issued no such token. */
    public interface CustomTokenVerifier {
        String verify(String token);
    }

    private static FirebaseAuth instance;
    private static CustomTokenVerifier customTokenVerifier;

    /**
     * Kept only in memory, so a new process starts signed out, whereas the library restores the
     * last user from storage.
     */
    private FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** One sign-in state per process, whatever the app. */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static synchronized void setCustomTokenVerifier(CustomTokenVerifier verifier) {
        customTokenVerifier = verifier;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        CustomTokenVerifier verifier;
        synchronized (FirebaseAuth.class) {
            verifier = customTokenVerifier;
        }
        String uid = token == null || verifier == null ? null : verifier.verify(token);
        if (uid == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
        // Completes at once, and the verified uid is dropped: the user has no uid or phone number,
        // unlike the library's.
        return Tasks.forResult(signIn(new FirebaseUser(null)));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String phoneNumber = PhoneAuthProvider.check(phone.verificationId, phone.getSmsCode());
            if (phoneNumber == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
            return Tasks.forResult(signIn(new FirebaseUser(phoneNumber)));
        }
        // Every non-phone credential fails here, whereas the library accepts email, federated and
        // other providers.
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                "The supplied auth credential is malformed or has expired."));
    }

    /** The current user's ID token; fails when nobody is signed in. */
    public Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER", "No user is signed in."));
        }
        return user.getIdToken(forceRefresh);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private synchronized AuthResult signIn(FirebaseUser user) {
        currentUser = user;
        return () -> user;
    }
}
