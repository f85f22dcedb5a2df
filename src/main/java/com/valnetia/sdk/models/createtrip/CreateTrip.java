/*
 * Wraps a list of RoamCreateTrip entries in data, which starts empty and stays non-null until
 * setData replaces it.
 */
package com.valnetia.sdk.models.createtrip;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CreateTrip {
	
    private List<RoamCreateTrip> data = new ArrayList<>();

    public List<RoamCreateTrip> getData() {
        return data;
    }

    public void setData(List<RoamCreateTrip> data) {
        this.data = data;
    }

}
