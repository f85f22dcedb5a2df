package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.createtrip.RoamCreateTrip;

/**
 * Create Trip API callback class
 */
@Keep
public interface RoamCreateTripCallback {

    /**
     * @param createTrip 'RoamCreateTrip' object
     */
    void onSuccess(RoamCreateTrip createTrip);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);
}
