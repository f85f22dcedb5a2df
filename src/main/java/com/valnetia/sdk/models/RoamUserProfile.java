/*
 * Holds one user's identity strings and status flags as plain mutable fields, with static helpers
 * built around that state. connect first copies the profile into SdkSettings through populateUser
 * and only then asks RoamClient to connect with the same profile. deliverUser wraps the profile in
 * a RoamUser and passes it to the callback's onSuccess. signOut and disconnect both stop trip
 * tracking, wipe the three local stores and clear the settings, in different orders; only
 * disconnect also disconnects the client. getUserAgent is independent of any instance and builds a
 * header string from device and SDK details.
 */
package com.valnetia.sdk.models;

import android.content.Context;

import com.valnetia.sdk.RoamTripManager;
import com.valnetia.sdk.aws.RoamClient;
import com.valnetia.sdk.callback.RoamCallback;

import user.UserInfo;
import app.settings.SdkSettings;
import app.talrevia.LocationStore;
import app.talrevia.TalreViaDatabase;
import app.talrevia.TripEventStore;

import java.util.List;

/**
 * The user profile.
 */
public final class RoamUserProfile {

    private String userId;

    private String email;

    private String phoneNumber;

    private String token;

    private String deviceId;

    private String alias;

    private String name;

    /**
     * The status flags are boxed Booleans, so each can be null; populateUser and deliverUser pass
     * them on exactly as stored.
     */
    private Boolean isOnline;

    private Boolean isPaused;

    private Boolean isEnded;

    private Boolean isStarted;

    private Boolean isActive;

    private Boolean isTracking;

    /**
     * Held only for callers; none of the static helpers in this class read or write the active
     * trip list.
     */
    private List<ActiveTrips> activeTrips;

    public Boolean getIsEnded() {
        return isEnded;
    }

    public List<ActiveTrips> getActiveTrips() {
        return activeTrips;
    }

    public void setActiveTrips(List<ActiveTrips> activeTrips) {
        this.activeTrips = activeTrips;
    }

    public Boolean getIsTracking() {
        return isTracking;
    }

    public void setIsTracking(Boolean isTracking) {
        this.isTracking = isTracking;
    }

    public Boolean getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(Boolean isStarted) {
        this.isStarted = isStarted;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsEnded(Boolean isEnded) {
        this.isEnded = isEnded;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsPaused() {
        return isPaused;
    }

    public void setIsPaused(Boolean paused) {
        isPaused = paused;
    }

    public void setIsOnline(Boolean online) {
        isOnline = online;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Concatenates SDK version, Android version name, device model and build id in a fixed layout,
     * e.g. version "V", OS "O", model "M" and build "B" give "RoamSDK/V Dalvik/2.1.0 (Linux; U;
     * Android O; M Build/B)".
     */
    public static String getUserAgent() {
        String sdkVersion = UserInfo.getSdkVersion();

        StringBuilder ua = new StringBuilder("RoamSDK/");
        ua.append(sdkVersion);
        ua.append(" Dalvik/2.1.0 (Linux; U; Android ");

        String androidVersion = UserInfo.getOsVersionName();

        ua.append(androidVersion);

        String model = UserInfo.getDeviceModel();
        ua.append("; ");
        ua.append(model);
        String id = UserInfo.getBuildId();
        ua.append(" Build/");
        ua.append(id);
        ua.append(")");
        return ua.toString();
    }

    /**
     * Empties the location store, the database and the trip event store, each obtained through its
     * getInstance on the given context.
     */
    private static void clearStorage(Context mContext) {
        LocationStore.getInstance(mContext).clear();
        TalreViaDatabase.getInstance(mContext).clearAll();
        TripEventStore.getInstance(mContext).clearEvents();
    }

    /**
     * Tracking is stopped before the stores are cleared, so the trip manager is halted before its
     * stored data is removed; the settings are cleared last.
     */
    public static void signOut(Context mContext, SdkSettings sdkSettings) {
        RoamTripManager.getInstance(mContext).stopTracking();
        clearStorage(mContext);
        sdkSettings.clearAll();
    }

    /**
     * populateUser runs first so the settings already hold this profile's values by the time the
     * client connect starts.
     */
    public static void connect(Context mContext, SdkSettings sdkSettings, RoamUserProfile roamUserProfile, RoamCallback roamCallback) {

        populateUser(sdkSettings, roamUserProfile);

        RoamClient.getInstance(mContext).connect(roamUserProfile, roamCallback);

    }

    /**
     * Writes profile values into settings fields under different names: name goes to app id,
     * device id to project id, token to account id, and isActive, isPaused, isStarted, isEnded,
     * isTracking and isOnline go to the geofence, trips, location and nearby event settings and
     * the event and location listener settings, in that order.
     */
    public static void populateUser(SdkSettings sdkSettings, RoamUserProfile roamUserProfile) {
        sdkSettings.setUserId(roamUserProfile.getUserId());
        sdkSettings.setAppId(roamUserProfile.getName());
        sdkSettings.setProjectId(roamUserProfile.getDeviceId());
        sdkSettings.setAccountId(roamUserProfile.getToken());
        sdkSettings.setGeofenceEvents(roamUserProfile.getIsActive());

        sdkSettings.setTripsEvents(roamUserProfile.getIsPaused());

        sdkSettings.setLocationEvents(roamUserProfile.getIsStarted());

        sdkSettings.setNearbyEvents(roamUserProfile.getIsEnded());

        sdkSettings.setEventListener(roamUserProfile.getIsTracking());

        sdkSettings.setLocationListener(roamUserProfile.getIsOnline());
    }

    /**
     * An alias equal to the literal text "null" is passed to RoamUser as an empty string; any
     * other alias is passed unchanged, along with the user id and the six flags.
     */
    public static void deliverUser(RoamUserProfile roamUserProfile, RoamCallback roamCallback) {

        RoamUser roamUser = new RoamUser(roamUserProfile.getUserId(), (!roamUserProfile.getAlias().equals("null") ? roamUserProfile.getAlias() : ""), roamUserProfile.getIsActive(), roamUserProfile.getIsPaused(), roamUserProfile.getIsStarted(), roamUserProfile.getIsEnded(), roamUserProfile.getIsTracking(), roamUserProfile.getIsOnline());

        roamCallback.onSuccess(roamUser);

    }

    /**
     * Unlike signOut, settings are cleared before tracking stops, and the client is disconnected
     * only after the local stores are wiped.
     */
    public static void disconnect(Context mContext, SdkSettings sdkSettings) {
        sdkSettings.clearAll();
        RoamTripManager.getInstance(mContext).stopTracking();
        clearStorage(mContext);
        RoamClient.getInstance(mContext).disconnect();
    }
}
