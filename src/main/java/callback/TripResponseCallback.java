/*
 * Only onSuccess carries data; onRequestError and onError both take a RoamError, so a 400 refusal
 * is told apart only by which method is called.
 */
package callback;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamUserProfile;

/**
 * Told how one tracking API request ended: the parsed answer, a refused request (400) with the
 * server's error, a refreshed token to send it again with, or any other failure.
 */
public interface TripResponseCallback {
    void onSuccess(RoamUserProfile user);

    void onRequestError(RoamError requestError);

    void onRetry();

    void onError(RoamError error);
}
