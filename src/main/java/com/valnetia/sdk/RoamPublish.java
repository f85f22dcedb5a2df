/*
 * Every flag defaults to false and metaData to an empty JSONObject, so a new instance selects no
 * fields and no metadata until the caller sets them; @Keep stops shrinking from removing or
 * renaming the class and its members.
 */
package com.valnetia.sdk;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * Which fields a published location carries, and the custom metadata sent with it.
 */
@Keep
public class RoamPublish {

    public boolean userId;
    public boolean appId;
    public boolean altitude;
    public boolean speed;
    public boolean verticalAccuracy;
    public boolean horizontalAccuracy;
    public boolean course;
    public boolean networkStatus;
    public boolean gpsStatus;
    public boolean batteryStatus;
    public boolean airplaneMode;
    public boolean batterySaver;
    public boolean batteryRemaining;
    public boolean recordedAt;
    public boolean tzOffset;
    public boolean appContext;
    public boolean locationPermission;
    public boolean activity;
    public boolean trackingMode;
    public boolean deviceModel;
    public boolean deviceManufacturer;
    public boolean osVersion;
    public boolean geofenceEvents;
    public boolean tripsEvents;
    public boolean locationEvents;
    public boolean nearbyEvents;
    public boolean locationListener;
    public boolean eventListener;
    public boolean allowMocked;
    /**
     * Made per instance, so metadata added to one object doesn't show on another.
     */
    public JSONObject metaData = new JSONObject();
}
