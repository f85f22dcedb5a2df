package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * Callback for trip operations that report a message string.
 */
@Keep
public interface RoamTripCallback {

    /**
     * @param message 'String' object
     */
    void onSuccess(String message);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);

}
