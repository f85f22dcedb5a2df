/*
 * Holder for a user's id, a description and six boxed flags, named for geofence, trip, location
 * and moving-geofence events and for event and location listener status. All are set by the
 * constructor and read through getters, with no setters.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

@Keep
public class RoamUser {
    private String userId;
    private String description;
    private Boolean geofenceEvents;
    private Boolean tripsEvents;
    private Boolean locationEvents;
    private Boolean movingGeofenceEvents;
    private Boolean eventListenerStatus;
    private Boolean locationListenerStatus;

    /**
     * Six Booleans follow in a row, so swapping two compiles without error. Callers must match the
     * order geofenceEvents, tripsEvents, locationEvents, movingGeofenceEvents,
     * eventListenerStatus, locationListenerStatus. Any of these flags may be null.
     */
    public RoamUser(String userId, String description, Boolean geofenceEvents, Boolean tripsEvents, Boolean locationEvents, Boolean movingGeofenceEvents, Boolean eventListenerStatus, Boolean locationListenerStatus) {
        this.userId = userId;
        this.description = description;
        this.geofenceEvents = geofenceEvents;
        this.tripsEvents = tripsEvents;
        this.locationEvents = locationEvents;
        this.movingGeofenceEvents = movingGeofenceEvents;
        this.eventListenerStatus = eventListenerStatus;
        this.locationListenerStatus = locationListenerStatus;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getEventListenerStatus() {
        return eventListenerStatus;
    }

    public Boolean getGeofenceEvents() {
        return geofenceEvents;
    }

    public Boolean getLocationEvents() {
        return locationEvents;
    }

    public Boolean getLocationListenerStatus() {
        return locationListenerStatus;
    }

    public Boolean getMovingGeofenceEvents() {
        return movingGeofenceEvents;
    }

    public Boolean getTripsEvents() {
        return tripsEvents;
    }

    public String getUserId() {
        return userId;
    }
}
