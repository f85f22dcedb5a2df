/*
 * Holds one origin point of a created trip with the same fields as a destination: id, trip id,
 * location type, coordinates, string timestamps and a reached flag.
 */
package com.valnetia.sdk.models.createtrip;

import androidx.annotation.Keep;

/**
 * Kept from shrinking and renaming so the field names stay as declared.
 */
@Keep
public class Origin {

    private String id;

    private String trip_id;

    private String loc_type;

    private Coordinates coordinates;

    private String created_at;

    private String updated_at;

    /**
     * Nullable flag; getReached returns null until setReached stores a value.
     */
    private Boolean reached;

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getLoc_type() {
        return loc_type;
    }

    public Boolean getReached() {
        return reached;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoc_type(String loc_type) {
        this.loc_type = loc_type;
    }

    public void setReached(Boolean reached) {
        this.reached = reached;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
