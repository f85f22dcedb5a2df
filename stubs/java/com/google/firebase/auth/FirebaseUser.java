// Stand-in for Firebase Auth (not served here), written from the app's callers:
// the signed-in user; its ID token is issued by this stand-in and renewed on a forced refresh.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String phoneNumber;
    private String idToken;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.idToken = newToken();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (forceRefresh) {
            idToken = newToken();
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    private static String newToken() {
        // A random UUID, not a signed JWT like the library's, and it never expires.
        return UUID.randomUUID().toString();
    }
}
