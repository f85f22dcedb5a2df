/*
 * Wraps trip details under data; the list starts empty, so getData returns null only after
 * setData(null).
 */
package com.valnetia.sdk.models.gettrip;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GetTrip {
    private List<RoamTripDetail> data = new ArrayList<>();

    public List<RoamTripDetail> getData() {
        return data;
    }

    public void setData(List<RoamTripDetail> data) {
        this.data = data;
    }
}
