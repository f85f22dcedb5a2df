/*
 * Snapshot of a trip's progress: id, position, speed, distance, duration, pace and start time. The
 * constructor sets every field, and there are only getters to read them.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RoamTripStatus implements Serializable {
    private String tripId;
    private double latitude;
    private double longitue;
    private int speed;
    private double distance;
    private long duration;
    private double pace;
    private String startedTime;

    /**
     * Argument order matters: latitude comes before longitue, and distance before duration.
     * Several adjacent parameters are doubles, so a swapped pair compiles without error.
     */
    public RoamTripStatus(String tripId, double latitude, double longitue, int speed, double distance, long duration, double pace, String startedTime) {
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitue = longitue;
        this.speed = speed;
        this.distance = distance;
        this.duration = duration;
        this.pace = pace;
        this.startedTime = startedTime;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitue() {
        return longitue;
    }

    public double getPace() {
        return pace;
    }

    public int getSpeed() {
        return speed;
    }

    public String getStartedTime() {
        return startedTime;
    }

    public String getTripId() {
        return tripId;
    }
}
