package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamUser;

/**
 * The callback interface
 */
@Keep
public interface RoamCallback {

    /**
     * @param roamUser The updated RoamUser object
     */
    void onSuccess(RoamUser roamUser);

    /**
     * @param roamError The Roam Error object
     */
    void onFailure(RoamError roamError);

}
