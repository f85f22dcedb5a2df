/*
 * Mutable record of one received location event. It holds coordinates, altitude, course,
 * accuracies, speed, battery level, network status, the event source, type and version, ids, a
 * recorded-at string and untyped metadata. Numeric and flag fields are primitives, so unset values
 * read as zero or false and cannot be told apart from real zeros. With only the default
 * constructor, instances are filled through setters, and getMetadata is the one accessor that does
 * any conversion.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class RoamLocationReceived {
    private double altitude = 0.0;
    private String activity;
    /**
     * battery_remaining is read and written through getBatteryStatus and setBatteryStatus, not
     * through accessors named after the field, unlike the other snake_case fields here.
     */
    private long battery_remaining;
    private double course = 0.0;
    private String event_source;
    private String event_type;
    private String event_version;
    private double horizontal_accuracy = 0.0;
    private double vertical_accuracy = 0.0;
    private double latitude;
    private String location_id;
    private double longitude;
    /**
     * Kept as a plain Object so setMetadata accepts any value. Conversion to JSONObject happens on
     * every getMetadata call, not when the value is set.
     */
    private Object metadata;
    private boolean network_status;
    private String recorded_at;
    /**
     * speed is an int, so a fractional value must be converted by the caller before setSpeed. For
     * example, a cast of 4.7 gives 4.
     */
    private int speed;
    private String user_id;

    public String getActivity() {
        return activity;
    }

    public double getAltitude() {
        return altitude;
    }

    public long getBatteryStatus() {
        return battery_remaining;
    }

    public double getCourse() {
        return course;
    }

    public String getEvent_source() {
        return event_source;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getEvent_version() {
        return event_version;
    }

    public double getHorizontal_accuracy() {
        return horizontal_accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation_id() {
        return location_id;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * metadata is stored as a plain Object. JSONObject.wrap returns a JSONObject when given one or
     * a Map, but may return a JSONArray, a wrapped primitive or null for other inputs, and this
     * getter then returns null.
     */
    public JSONObject getMetadata() {
        // When metadata is already a JSONObject, wrap returns that same instance, so edits to the
        // result change the stored value. A Map is copied into a new JSONObject on each call, so
        // edits to that result are lost. Null metadata wraps to JSONObject.NULL, which is not a
        // JSONObject, so the getter returns null.
        Object wrapped = JSONObject.wrap(metadata);
        return wrapped instanceof JSONObject ? (JSONObject) wrapped : null;
    }

    public boolean getNetworkStatus() {
        return network_status;
    }

    public String getRecorded_at() {
        return recorded_at;
    }

    public int getSpeed() {
        return speed;
    }

    public String getUser_id() {
        return user_id;
    }

    public double getVertical_accuracy() {
        return vertical_accuracy;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setBatteryStatus(long battery_remaining) {
        this.battery_remaining = battery_remaining;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public void setEvent_source(String event_source) {
        this.event_source = event_source;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setEvent_version(String event_version) {
        this.event_version = event_version;
    }

    public void setHorizontal_accuracy(double horizontal_accuracy) {
        this.horizontal_accuracy = horizontal_accuracy;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }

    public void setNetworkStatus(boolean network_status) {
        this.network_status = network_status;
    }

    public void setRecorded_at(String recorded_at) {
        this.recorded_at = recorded_at;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVertical_accuracy(double vertical_accuracy) {
        this.vertical_accuracy = vertical_accuracy;
    }
}
