/*
 * Serializable, mutable snapshot of a trip's running status: id, position and altitude, speed,
 * distance, duration, pace, elevation totals, and start and recorded-at times. It is filled either
 * by the twelve-argument constructor or by setters after the no-arg constructor, which leaves
 * numbers at zero and strings null. Every field has a setter, so one instance can be overwritten
 * in place.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TripStatusListener implements Serializable {
    private double altitude;
    private double distance;
    /**
     * duration is a long and speed an int, while the other numeric fields are doubles. These match
     * the types RoamTripStatus uses for the fields the two classes share.
     */
    private long duration;
    private double elevationGain;
    private double latitude;
    private double longitue;
    private double pace;
    private String recordedAt;
    private int speed;
    private String startedTime;
    private double totalElevation;
    private String tripId;

    public TripStatusListener() {
    }

    public double getAltitude() {
        return altitude;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public double getElevationGain() {
        return elevationGain;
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

    public String getRecordedAt() {
        return recordedAt;
    }

    public int getSpeed() {
        return speed;
    }

    public String getStartedTime() {
        return startedTime;
    }

    public double getTotalElevation() {
        return totalElevation;
    }

    public String getTripId() {
        return tripId;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setElevationGain(double elevationGain) {
        this.elevationGain = elevationGain;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitue(double longitue) {
        this.longitue = longitue;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public void setRecordedAt(String recordedAt) {
        this.recordedAt = recordedAt;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStartedTime(String startedTime) {
        this.startedTime = startedTime;
    }

    public void setTotalElevation(double totalElevation) {
        this.totalElevation = totalElevation;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * The parameter order differs from the field order: tripId, latitude, longitue, speed,
     * distance, duration, pace, startedTime, then totalElevation, elevationGain, altitude,
     * recordedAt. Adjacent doubles can be swapped without a compile error. For example, passing
     * elevationGain before totalElevation stores each value in the other's field.
     */
    public TripStatusListener(String tripId, double latitude, double longitue, int speed, double distance, long duration, double pace, String startedTime, double totalElevation, double elevationGain, double altitude, String recordedAt) {
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitue = longitue;
        this.speed = speed;
        this.distance = distance;
        this.duration = duration;
        this.pace = pace;
        this.startedTime = startedTime;
        this.totalElevation = totalElevation;
        this.elevationGain = elevationGain;
        this.altitude = altitude;
        this.recordedAt = recordedAt;
    }
}
