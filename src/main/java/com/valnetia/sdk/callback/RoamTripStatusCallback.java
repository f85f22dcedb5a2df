package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamTripStatus;

/**
 * Trip Status API callback class
 */
@Keep
public interface RoamTripStatusCallback {

    /**
     * @param roamTripStatus 'RoamTripStatus' object
     */
    void onSuccess(RoamTripStatus roamTripStatus);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);
}
