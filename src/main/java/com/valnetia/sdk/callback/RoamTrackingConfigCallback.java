package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.TrackingConfig;

/**
 * Trip Tracking Configurations API callback class
 */
@Keep
public interface RoamTrackingConfigCallback {

    /**
     * @param roamTrackingConfig 'TrackingConfig' object
     */
    void onSuccess(TrackingConfig roamTrackingConfig);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);
}
