package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * The callback interface
 */
@Keep
public interface RoamLogoutCallback {

    /**
     * @param message 'String' object
     */
    void onSuccess(String message);

    /**
     * @param roamError The Roam Error object
     */
    void onFailure(RoamError roamError);

}
