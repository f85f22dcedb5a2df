/*
 * Wraps a single RoamTripSummary under data, which stays null until setData is called.
 */
package com.valnetia.sdk.models.tripsummary;

import androidx.annotation.Keep;

@Keep
public class TripSummary {
    private RoamTripSummary data;

    public RoamTripSummary getData() {
        return data;
    }

    public void setData(RoamTripSummary data) {
        this.data = data;
    }
}
