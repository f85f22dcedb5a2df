/*
 * Holds per-trip measurements as plain mutable fields with matching getters and setters, doing no
 * validation and deriving no values. Numeric values start at 0.0 and text values stay null until
 * their setter is called.
 */
package com.valnetia.sdk.models;

/**
 * Holder for trip-related values: distance, speed, altitude, elevation,
 * vehicle type, source and route name.
 */
public class TripMetrics {

    /**
     * Zero is also what a reader gets for a metric that was never set, so an unset value and a
     * real zero look the same.
     */
    private double speed = 0.0;
    private double altitude = 0.0;
    private double distance = 0.0;
    private double elevation = 0.0;
    private String vehicleType;
    private String source;
    private String routeName;

    // getters and setters
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    // getters and setters
    public void setRouteName(String sourceName) {
        this.routeName = sourceName;
    }

    public String getRouteName() {
        return routeName;
    }


    public void setElevation(double elevation){
        this.elevation=elevation;
    }

    public void setVehicleType(String vehicleType){
        this.vehicleType=vehicleType;
    }

    public double getElevation(){
        return this.elevation;
    }

    public void setSpeed(double speed){
        this.speed=speed;
    }

    public void setSource(String source){
        this.source=source;
    }

    public double getSpeed(){
        return this.speed;
    }

    public void setAltitude(double altitude){
        this.altitude=altitude;
    }

    public  String getVehicleType(){
        return this.vehicleType;
    }

    public double getAltitude(){
        return this.altitude;
    }

    public String getSource(){
        return this.source;
    }

}
