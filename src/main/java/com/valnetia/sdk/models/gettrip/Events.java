/*
 * Holds one trip event as read from a trip response: its type string, its own, trip, user and
 * user-location identifiers, a deletion flag, and a creation timestamp kept as a raw string.
 * RoamTripDetail and RoamTripSummary both keep lists of this type.
 */
package com.valnetia.sdk.models.gettrip;

import androidx.annotation.Keep;

@Keep
public class Events {

    private String created_at;
    private String event_type;
    private String id;
    private Boolean is_deleted;
    private String trip_id;
    private String user_id;
    private String user_location_id;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null counts as not deleted, because Boolean.TRUE.equals returns true only when a TRUE value
     * was stored.
     */
    public boolean getIs_deleted() {
        return Boolean.TRUE.equals(is_deleted);
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_location_id() {
        return user_location_id;
    }

    public void setUser_location_id(String user_location_id) {
        this.user_location_id = user_location_id;
    }
}
