package com.valnetia.sdk.callback;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.BatchReceiverConfig;
import com.valnetia.sdk.models.RoamError;

import java.util.List;

/**
 * The callback interface
 */
@Keep
public interface RoamBatchReceiverCallback {


    /**
     * Called with the list of batch receiver configurations.
     */
    void onSuccess(List<BatchReceiverConfig> batchReceiverConfigList);

    /**
     * @param roamError The Roam Error object
     */
    void onFailure(RoamError roamError);
}
