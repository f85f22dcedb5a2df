/*
 * Runnable that, each time it runs, looks up the auth instance for the stored app name and, if a
 * user is signed in, starts a forced access-token refresh. The listener it attaches reaches back
 * through owner to reschedule.
 */
package auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

final class TokenRefresher implements Runnable {
    private final String appName;
    final TokenRefreshService owner;

    TokenRefresher(TokenRefreshService owner, String appName) {
        this.owner = owner;
        this.appName = nb.s_2.g(appName);
    }

    @Override
    public final void run() {
        FirebaseAuth instance = FirebaseAuth.getInstance(we.e_2.n(this.appName));
        // Nothing is started when getCurrentUser() returns null; failures go to RefreshFailureListener.
        if (instance.getCurrentUser() != null) {
            // Passing true forces a refresh rather than returning a cached token.
            Task task = instance.getAccessToken(true);
            TokenRefreshService.getLogger().g("Token refreshing started");
            task.addOnFailureListener(new RefreshFailureListener(this));
        }
    }
}
