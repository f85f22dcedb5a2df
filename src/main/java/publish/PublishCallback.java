/*
 * Success hands over the response text; failure hands over the SDK's RoamError.
 */
package publish;

import com.valnetia.sdk.models.RoamError;

/**
 * Told how a publish of the queued location requests ended.
 */
public interface PublishCallback {
    void onSuccess(String response);

    void onFailure(RoamError error);
}
