/*
 * Holds one origin point of a trip as read from a trip-details response: coordinates, identifiers,
 * a location type string, a reached flag, and creation and update timestamps kept as raw strings.
 * It mirrors Destinations field for field, and each field changes only through its setter.
 */
package com.valnetia.sdk.models.gettrip;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.createtrip.Coordinates;

@Keep
public class Origins {

    private Coordinates coordinates;
    private String created_at;
    private String id;
    private String loc_type;
    /**
     * Boxed so an absent value stays null; isReached folds null into false, so a point whose
     * reached value was never set reads as not reached.
     */
    private Boolean reached;
    private String trip_id;
    private String updated_at;

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoc_type() {
        return loc_type;
    }

    public void setLoc_type(String loc_type) {
        this.loc_type = loc_type;
    }

    public boolean isReached() {
        return Boolean.TRUE.equals(reached);
    }

    public void setReached(Boolean reached) {
        this.reached = reached;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
