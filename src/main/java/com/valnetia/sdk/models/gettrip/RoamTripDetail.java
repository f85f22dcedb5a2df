/*
 * Holds one trip from a trip-details response: identifiers, creation, start, end and update
 * timestamps as raw strings, covered distance and duration, its origin and destination points, its
 * events, and four state flags. Lists start empty and numbers start at 0, so a response that
 * leaves them out still yields usable values. The flags stay null until set and read as false.
 */
package com.valnetia.sdk.models.gettrip;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RoamTripDetail {

    private String created_at;
    /**
     * The three lists are live fields: each getter returns the stored list itself and each setter
     * replaces it, so passing null to a setter makes the matching getter return null.
     */
    private List<Destinations> destinations = new ArrayList<>();
    /**
     * Primitive doubles, so a missing value reads as 0 rather than null.
     */
    private double distance_covered = 0;
    private double duration = 0;
    private List<Events> events = new ArrayList<>();
    private String id;
    /**
     * Boxed flags keep absence distinct from false internally; each getIs_ getter folds null to
     * false through Boolean.TRUE.equals.
     */
    private Boolean is_deleted;
    private Boolean is_ended;
    private Boolean is_paused;
    private Boolean is_started;
    private List<Origins> origins = new ArrayList<>();
    private String project_id;
    private String trip_ended_at;
    private String trip_started_at;
    private String updated_at;
    private String user_id;


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<Destinations> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<Destinations> destinations) {
        this.destinations = destinations;
    }

    public double getDistance_covered() {
        return distance_covered;
    }

    public void setDistance_covered(double distance_covered) {
        this.distance_covered = distance_covered;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public List<Events> getEvents() {
        return events;
    }

    public void setEvents(List<Events> events) {
        this.events = events;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIs_deleted() {
        return Boolean.TRUE.equals(is_deleted);
    }

    public void setIs_deleted(Boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * A trip whose is_ended was never set reports false here, the same as one that is explicitly
     * not ended.
     */
    public boolean getIs_ended() {
        return Boolean.TRUE.equals(is_ended);
    }

    public void setIs_ended(Boolean is_ended) {
        this.is_ended = is_ended;
    }

    public boolean getIs_paused() {
        return Boolean.TRUE.equals(is_paused);
    }

    public void setIs_paused(Boolean is_paused) {
        this.is_paused = is_paused;
    }

    /**
     * Example: a trip with is_started TRUE and is_ended null reads as started and not ended.
     */
    public boolean getIs_started() {
        return Boolean.TRUE.equals(is_started);
    }

    public void setIs_started(Boolean is_started) {
        this.is_started = is_started;
    }

    public List<Origins> getOrigins() {
        return origins;
    }

    public void setOrigins(List<Origins> origins) {
        this.origins = origins;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTrip_ended_at() {
        return trip_ended_at;
    }

    public void setTrip_ended_at(String trip_ended_at) {
        this.trip_ended_at = trip_ended_at;
    }

    public String getTrip_started_at() {
        return trip_started_at;
    }

    public void setTrip_started_at(String trip_started_at) {
        this.trip_started_at = trip_started_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
