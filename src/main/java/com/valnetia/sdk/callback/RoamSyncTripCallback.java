package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * Callback for the result of syncing a trip.
 */
@Keep
public interface RoamSyncTripCallback {

    /**
     * @param status 'String' object
     */
    void onSuccess(String status);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);


}
