/*
 * Holds one recorded point of a trip route: a timestamp string, coordinates, an activity string,
 * and per-point distance, elevation gain, duration and altitude. RoamTripSummary keeps a list of
 * these.
 */
package com.valnetia.sdk.models.tripsummary;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.createtrip.Coordinates;

@Keep
public class Route {

    /**
     * Stays a raw string; nothing here parses or validates it.
     */
    private String recorded_at;
    private Coordinates coordinates;
    private String activity;
    /**
     * All numeric fields are primitive doubles starting at 0, so a point without a value reports
     * 0, which can't be told apart from a real zero.
     */
    private double distance = 0;
    private double elevation_gain = 0;
    private double duration = 0;
    private double altitude = 0;

    public String getRecorded_at() {
        return recorded_at;
    }

    public void setRecorded_at(String recorded_at) {
        this.recorded_at = recorded_at;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getElevation_gain() {
        return elevation_gain;
    }

    public void setElevation_gain(double elevation_gain) {
        this.elevation_gain = elevation_gain;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
