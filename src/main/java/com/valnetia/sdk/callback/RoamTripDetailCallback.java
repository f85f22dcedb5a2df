package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.gettrip.RoamTripDetail;

/**
 * Callback for the result of fetching a trip's details.
 */
@Keep
public interface RoamTripDetailCallback {

    /**
     * @param tripDetail The RoamTripDetail object
     */
    void onSuccess(RoamTripDetail tripDetail);

    /**
     * @param roamError The Roam Error object
     */
    void onFailure(RoamError roamError);
}
