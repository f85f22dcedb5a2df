package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamTrip;

/**
 * The callback interface
 */
@Keep
public interface RoamActiveTripsCallback {

    /**
     * @param roamTrip The RoamTrip object
     */
    void onSuccess(RoamTrip roamTrip);

    /**
     * @param roamError The Roam Error object
     */
    void onFailure(RoamError roamError);

}
