package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * Callback for whether a trip is synced.
 */
@Keep
public interface RoamIsSyncTripCallback {

    /**
     * @param isSync 'boolean' object
     */
    void onSuccess(boolean isSync);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);

}
