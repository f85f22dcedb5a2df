/*
 * onRetry takes no argument; only onFailure carries a RoamError.
 */
package callback;

import com.valnetia.sdk.models.RoamError;

/**
 * Told how a token refresh ended: onRetry to send the request again, onFailure with the refresh's
 * error.
 */
public interface RetryCallback {

    void onRetry();

    void onFailure(RoamError error);
}
