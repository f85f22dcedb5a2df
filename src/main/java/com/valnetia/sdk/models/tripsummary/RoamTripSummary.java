/*
 * Holds a summary of one trip: covered distance, duration, total elevation gain, a status string,
 * project, trip and user identifiers, the trip's events and its recorded route points. Numbers
 * start at 0 and both lists start empty, so unset parts read as zero or empty rather than null.
 */
package com.valnetia.sdk.models.tripsummary;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.gettrip.Events;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RoamTripSummary {

    private double distance_covered = 0;
    private double duration = 0;
    /**
     * Reuses the gettrip Events model; unlike RoamTripDetail, this field is named tripEvents.
     */
    private List<Events> tripEvents = new ArrayList<>();
    /**
     * Kept in the order given to setRoute. Nothing here sorts or totals the points, so
     * total_elevation_gain is stored independently of each Route's elevation_gain.
     */
    private List<Route> route = new ArrayList<>();
    private String project_id;
    private String trip_id;
    /**
     * A free-form string; no status values are checked here.
     */
    private String trip_status;
    private String user_id;
    private double total_elevation_gain = 0;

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

    public List<Events> getTripEvents() {
        return tripEvents;
    }

    public void setTripEvents(List<Events> tripEvents) {
        this.tripEvents = tripEvents;
    }

    public List<Route> getRoute() {
        return route;
    }

    public void setRoute(List<Route> route) {
        this.route = route;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(String trip_status) {
        this.trip_status = trip_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public double getTotal_elevation_gain() {
        return total_elevation_gain;
    }

    public void setTotal_elevation_gain(double total_elevation_gain) {
        this.total_elevation_gain = total_elevation_gain;
    }
}
