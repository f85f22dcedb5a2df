package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * Callback for the result of deleting a trip.
 */
@Keep
public interface RoamDeleteTripCallback {

    /**
     * @param tripDeleted 'String' object
     */
    void onSuccess(String tripDeleted);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);

}
