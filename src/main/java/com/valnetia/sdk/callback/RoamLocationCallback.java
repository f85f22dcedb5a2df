package com.valnetia.sdk.callback;

import android.location.Location;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;

/**
 * The location callback interface
 */
@Keep
public interface RoamLocationCallback {

    /**
     * @param location 'Location' Object of user's current location
     */
    void location(Location location);

    /**
     * @param roamError 'RoamError' object - Incase the client is unable to get user's location
     */
    void onFailure(RoamError roamError);

}
