/*
 * Gets the current Firebase user's ID token and delivers it, or a failure when nobody is signed
 * in, to a listener.
 */
package fenbevia.co.in.sensephone.utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

/** The signed-in user's ID token for calls that want it; without a signed-in user the token fails. */
public final class AuthHelper {
    private static final AuthHelper INSTANCE = new AuthHelper();

    private AuthHelper() {
    }

    public static AuthHelper getInstance() {
        return INSTANCE;
    }

    /** Hands the user's current ID token (or the failure) to the listener while the activity lives. */
    public void getIdToken(Activity activity, OnCompleteListener<GetTokenResult> listener) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With forceRefresh false, Firebase returns the cached token unless it has expired.
        Task<GetTokenResult> token = user != null
                ? user.getIdToken(false)
                : Tasks.forException(new IllegalStateException("Not signed in"));
        // An activity-scoped listener is removed when the activity stops, so a late result is
        // never delivered to a stopped screen.
        token.addOnCompleteListener(activity, listener);
    }
}
