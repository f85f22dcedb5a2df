package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.tripsummary.RoamTripSummary;

/**
 * Trip Summary API callback class
 */
@Keep
public interface RoamTripSummaryCallback {

    /**
     * @param roamTripSummary 'RoamTripSummary' object
     */
    void onSuccess(RoamTripSummary roamTripSummary);

    /**
     * @param roamError 'RoamError' object
     */
    void onFailure(RoamError roamError);
}
