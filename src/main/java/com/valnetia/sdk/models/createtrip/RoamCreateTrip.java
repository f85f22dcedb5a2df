/*
 * Describes one created trip: its id, owning user id, tracking URL, string timestamps, deleted,
 * started, paused and ended flags, and lists of origin and destination points. The two lists start
 * empty, so a fresh instance returns empty lists rather than null from getOrigins and
 * getDestinations. Setters store whatever reference they receive, including null, and getters
 * return the stored list itself, so changes made through a returned list show up in this object.
 */
package com.valnetia.sdk.models.createtrip;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked to keep so shrinking leaves the class and its snake_case names in place.
 */
@Keep
public class RoamCreateTrip {

    private String id;

    private String created_at;

    private String updated_at;

    private String user_id;

    private String trip_tracking_url;

    /**
     * Each state flag is a boxed Boolean and reads as null until set; no check ties the four flags
     * to one another.
     */
    private Boolean is_deleted;

    private Boolean is_started;

    private Boolean is_paused;

    private Boolean is_ended;

    /**
     * Initialised empty so reading origins or destinations before a setter runs yields an empty
     * list.
     */
    private List<Origin> origins = new ArrayList<>();

    private List<Destination> destinations = new ArrayList<>();

    public String getCreated_at() {
        return created_at;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public String getId() {
        return id;
    }

    public Boolean getIs_deleted() {
        return is_deleted;
    }

    public Boolean getIs_ended() {
        return is_ended;
    }

    public Boolean getIs_paused() {
        return is_paused;
    }

    public Boolean getIs_started() {
        return is_started;
    }

    public List<Origin> getOrigins() {
        return origins;
    }

    public String getTrip_tracking_url() {
        return trip_tracking_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Replaces the list reference outright; passing null leaves getDestinations returning null.
     */
    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setIs_ended(Boolean is_ended) {
        this.is_ended = is_ended;
    }

    public void setIs_paused(Boolean is_paused) {
        this.is_paused = is_paused;
    }

    public void setIs_started(Boolean is_started) {
        this.is_started = is_started;
    }

    /**
     * Same as setDestinations: the given list, or null, becomes the stored origins.
     */
    public void setOrigins(List<Origin> origins) {
        this.origins = origins;
    }

    public void setTrip_tracking_url(String trip_tracking_url) {
        this.trip_tracking_url = trip_tracking_url;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
