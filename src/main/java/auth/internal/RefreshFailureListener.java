/*
 * Failure callback for a token refresh that asks the refresher's owner to schedule a retry.
 */
package auth.internal;

import com.google.android.gms.tasks.OnFailureListener;

final class RefreshFailureListener implements OnFailureListener {
    final TokenRefresher refresher;

    RefreshFailureListener(TokenRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onFailure(Exception e) {
        // Only we.l_2 failures lead to a retry; every other exception is ignored without logging.
        if (e instanceof we.l_2) {
            TokenRefreshService.getLogger().g("Failure to refresh token; scheduling refresh after failure");
            this.refresher.owner.scheduleRetry();
        }

    }
}
