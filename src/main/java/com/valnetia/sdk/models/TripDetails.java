package com.valnetia.sdk.models;

import com.valnetia.sdk.models.tripsummary.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored details of a trip, including its route points and metadata.
 *
 * <p>Holds the trip identifier, coordinates, point count, distance,
 * start time, creation and end markers, altitude, speed, sequence and
 * the list of recorded route points.</p>
 *
 * <h3>Usage</h3>
 * <pre>{@code
 * TripDetails details = db.getTripDetails(tripId);
 * double distance = details.getDistance();
 * List<Route> routes = details.getRoutes();
 * }</pre>
 *
 * @see Route for individual route point data
 * @see RoamTripStatus for a lightweight status snapshot
 */
public class TripDetails {
    private String tripId;
    private double latitude;
    private double longitude;
    /**
     * pointCount has a getter but no setter here, so it stays 0 unless set elsewhere.
     */
    private int pointCount;
    private double distance;
    private long startTime;
    private String createdAt;
    /**
     * TripSession.sendTripUpdate dispatches only when this value equals "ongoing".
     */
    private String endedAt;
    private double altitude;
    private double speed;
    /**
     * TripSession.updateTrip reads this value and writes back the value plus one as the location
     * count.
     */
    private int sequence;
    /**
     * Starts as an empty list, but setRoutes can replace it with null.
     */
    private List<Route> routes = new ArrayList<>();

    public double getDistance() {
                return this.distance;
    }

    public void setDistance(double distance){
        this.distance=distance;
    }

    public void setSequence(int sequence){
        this.sequence=sequence;
    }

    public void setStartTime(long startTime){
        this.startTime=startTime;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt=createdAt;
    }

    public void setRoutes(List<Route> routes){
        this.routes=routes;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setSpeed(double speed){
        this.speed=speed;
    }

    public void setEndedAt(String endAt){
        this.endedAt=endAt;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setLatitude(double latitude){
        this.latitude=latitude;
    }

    public  void setTripId(String tripId){
        this.tripId=tripId;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLongitude(double longitude){
        this.longitude=longitude;
    }

    public double getLongitude(){
        return this.longitude;
    }

    public void setAltitude(double altitude){
        this.altitude=altitude;
    }

    public int getSequence(){
        return this.sequence;
    }

    public List<Route> getRoutes(){
        return this.routes;
    }

    public int getPointCount(){
        return this.pointCount;
    }

    public String getCreatedAt(){
        return this.createdAt;
    }

    public String getEndedAt(){
        return this.endedAt;
    }

    public double getAltitude(){
        return this.altitude;
    }

    public String getTripId() {
        return this.tripId;
    }
}
