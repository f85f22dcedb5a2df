/*
 * Serializable wrapper holding a list of ActiveTrips. The constructor stores the list reference as
 * given, and the getter returns that same reference.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RoamTrip implements Serializable {
    private List<ActiveTrips> activeTrips;

    public RoamTrip(List<ActiveTrips> activeTrips) {
        this.activeTrips = activeTrips;
    }

    public List<ActiveTrips> getActiveTrips() {
        return activeTrips;
    }
}
