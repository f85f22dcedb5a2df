package fenbevia.co.in.sensephone.utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

/**
 * The signed-in user's ID token for the older screens' requests that carry it themselves; the
 * listener hears of a failure when nobody is signed in.
 */
public final class AuthHelper {

    private static final AuthHelper INSTANCE = new AuthHelper();

    private AuthHelper() {
    }

    public static AuthHelper getInstance() {
        return INSTANCE;
    }

    /** Fetches the token (a cached one while it is still valid) and reports on the activity's thread. */
    public void getIdToken(Activity activity, OnCompleteListener<GetTokenResult> listener) {
        FirebaseAuth.getInstance().getAccessToken(false).addOnCompleteListener(activity, listener);
    }
}
