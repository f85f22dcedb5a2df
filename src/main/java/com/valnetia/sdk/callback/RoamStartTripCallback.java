package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.createtrip.RoamCreateTrip;

/**
 * A create-and-start flow can report both onCreateTripSuccess and onSuccess for one request.
 */
@Keep
public interface RoamStartTripCallback {

    /**
     * @param createTrip 'RoamCreateTrip' object
     */
    void onCreateTripSuccess(RoamCreateTrip createTrip);

    /**
     * @param message 'String' object
     */
    void onSuccess(String message);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);

}
