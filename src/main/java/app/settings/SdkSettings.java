/*
 * Persists SDK configuration and runtime state as key-value entries in one PrefsStore, with a
 * typed getter and setter for each key. A single lazily created instance is shared, so every
 * caller reads and writes the same store. Some keys are written or cleared as a group: savePublish
 * wipes and rewrites all publish flags, startTracking and stopTracking rewrite or drop the
 * tracking-mode values, and the clear methods each remove a fixed key set. Enums and Location
 * fields are stored as strings and rebuilt on read, and the batch interval is converted from
 * seconds to milliseconds when written.
 */
package app.settings;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.valnetia.sdk.NetworkState;
import com.valnetia.sdk.RoamPublish;
import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.Source;

import java.util.Set;
import java.util.UUID;

/**
 * Singleton settings store backed by {@link PrefsStore}.
 */
public final class SdkSettings {

    /**
     * Shared instance created on the first getInstance call and kept for the life of the process;
     * nothing in this class resets it.
     */
    private static SdkSettings instance = null;
    /**
     * Backing key-value store that every accessor goes through; it is created once in the
     * constructor from the first caller's Context.
     */
    private PrefsStore store;

    private SdkSettings(Context context) {
        store = new PrefsStore(context);
    }

    /**
     * Synchronized so two threads calling at once cannot build two instances with separate stores.
     * Only the Context from the first call is used; later calls ignore their argument and return
     * the same instance.
     */
    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) instance = new SdkSettings(context);
        return instance;
    }

    public boolean isBatchEnable() {
        return store.getBoolean("batch_enable");
    }

    public void setBatchEnable(boolean value) {
        store.putBoolean("batch_enable", value);
    }

    /**
     * Stores the enum as its toString() text, so getBatchUpdateType can only rebuild it if
     * NetworkState.toEnum accepts that same text.
     */
    public void setBatchUpdateType(NetworkState type) {
        store.putString("batch_update_type", type.toString());
    }

    /**
     * Parses the stored text back through NetworkState.toEnum; the result when the key was never
     * written depends on how toEnum handles the value PrefsStore returns.
     */
    public NetworkState getBatchUpdateType() {
        return NetworkState.toEnum(store.getString("batch_update_type"));
    }

    public void setBatchLocCount(int value) {
        store.putInt("batch_loc_count", value);
    }

    public int getBatchLocCount() {
        return store.getInt("batch_loc_count");
    }

    /** Stores the interval given in seconds as milliseconds. */
    public void setBatchTimeInterval(long value) {
        // Example: an argument of 30 seconds is stored as 30000. Inputs above Long.MAX_VALUE /
        // 1000 wrap around on the multiplication and produce a wrong stored value.
        store.putLong("batch_time_interval", value * 1000L);
    }

    /**
     * Returns the stored milliseconds unchanged, so setting 30 and then reading back gives 30000,
     * not 30. Callers must not pass this result back into setBatchTimeInterval, or it is
     * multiplied by 1000 again.
     */
    public long getBatchTimeInterval() {
        return store.getLong("batch_time_interval");
    }

    public boolean isTripsEvents() {
        return store.getBoolean("trips_events");
    }

    public void setTripsEvents(boolean tripsEvents) {
        store.putBoolean("trips_events", tripsEvents);
    }

    public boolean isLocationEvents() {
        return store.getBoolean("location_events");
    }

    public void setLocationEvents(boolean locationEvents) {
        store.putBoolean("location_events", locationEvents);
    }

    public boolean isGeofenceEvents() {
        return store.getBoolean("geofence_events");
    }

    public void setGeofenceEvents(boolean geofenceEvents) {
        store.putBoolean("geofence_events", geofenceEvents);
    }

    public boolean isNearbyEvents() {
        return store.getBoolean("nearby_events");
    }

    public void setNearbyEvents(boolean nearbyEvents) {
        store.putBoolean("nearby_events", nearbyEvents);
    }

    public boolean isEventListener() {
        return store.getBoolean("event_listener");
    }

    public void setEventListener(boolean eventListener) {
        store.putBoolean("event_listener", eventListener);
    }

    public boolean isLocationListener() {
        return store.getBoolean("location_listener");
    }

    public void setLocationListener(boolean locationListener) {
        store.putBoolean("location_listener", locationListener);
    }

    public boolean isGeofenceExit() {
        return store.getBoolean("geofence_exit");
    }

    public void setGeofenceExit(boolean value) {
        store.putBoolean("geofence_exit", value);
    }

    public boolean isTripTracking() {
        return store.getBoolean("trip_tracking");
    }

    /**
     * startTripTracking and stopTripTracking write the same "trip_tracking" key that
     * isTripTracking reads, as true and false.
     */
    public void startTripTracking() {
        store.putBoolean("trip_tracking", true);
    }

    public void stopTripTracking() {
        store.putBoolean("trip_tracking", false);
    }

    /**
     * The key "tripUpdating" is camel-cased, unlike most keys here; clearAll removes it under that
     * exact spelling, so any key rename must also change clearAll.
     */
    public void setTripUpdating(boolean value) {
        store.putBoolean("tripUpdating", value);
    }

    public boolean isTripUpdating() {
        return store.getBoolean("tripUpdating");
    }

    public boolean isLogger() {
        return store.getBoolean("logger");
    }

    public void setLogger(boolean logger) {
        store.putBoolean("logger", logger);
    }


    public boolean isMock() {
        return store.getBoolean("mock");
    }

    public void setMock(boolean mock) {
        store.putBoolean("mock", mock);
    }

    /**
     * The parameter is named mock but the value goes to "accuracyEngine", not "mock".
     */
    public void setAccuracyEngine(boolean mock) {
        store.putBoolean("accuracyEngine", mock);
    }

    public boolean isAccuracyEngine() {
        return store.getBoolean("accuracyEngine");
    }

    public void setOfflineTracking(boolean mock) {
        store.putBoolean("offlineTracking", mock);
    }

    public boolean isOfflineTracking() {
        return !store.getBoolean("offlineTracking");
    }

    /**
     * Read back by getTrackingStartTime; clearTrackingStart and clearTrackingState both remove
     * this key.
     */
    public void setTrackingStartTime(long broadcastTime) {
        store.putLong("tracking_start_time", broadcastTime);
    }

    public long getTrackingStartTime() {
        return store.getLong("tracking_start_time");
    }

    public void setCurrentLocationStartTime(long broadcastTime) {
        store.putLong("current_location_start_time", broadcastTime);
    }

    public long getCurrentLocationStartTime() {
        return store.getLong("current_location_start_time");
    }

    /**
     * Removes the three current-location keys as a group: the best fix string, its accuracy and
     * the start time. clearTrackingState removes the same three keys along with others.
     */
    public void clearCurrentLocation() {
        store.remove("current_location_min_accuracy_location");
        store.remove("current_location_accuracy");
        store.remove("current_location_start_time");
    }

    /**
     * The parameter is named broadcastTime but holds the stored location string for
     * "current_location_min_accuracy_location".
     */
    public void setCurrentLocationMinAccuracyLocation(String broadcastTime) {
        store.putString("current_location_min_accuracy_location", broadcastTime);
    }

    public String getCurrentLocationMinAccuracyLocation() {
        return store.getString("current_location_min_accuracy_location");
    }

    public void setUpdateLocationStartTime(long broadcastTime) {
        store.putLong("update_location_start_time", broadcastTime);
    }

    public long getUpdateLocationStartTime() {
        return store.getLong("update_location_start_time");
    }

    /**
     * Same pattern as clearCurrentLocation, but for the three update-location keys.
     */
    public void clearUpdateLocation() {
        store.remove("update_location_min_accuracy_location");
        store.remove("update_location_accuracy");
        store.remove("update_location_start_time");
    }

    public void setUpdateLocationMinAccuracyLocation(String broadcastTime) {
        store.putString("update_location_min_accuracy_location", broadcastTime);
    }

    public String getUpdateLocationMinAccuracyLocation() {
        return store.getString("update_location_min_accuracy_location");
    }

    /**
     * Removes the tracking fix, accuracy and start time; clearTrackingAccuracy removes the same
     * keys except the start time.
     */
    public void clearTrackingStart() {
        store.remove("tracking_min_accuracy_location");
        store.remove("tracking_accuracy");
        store.remove("tracking_start_time");
    }

    /**
     * Resets identity keys, event and listener flags, subscriptions, location counters, batch
     * settings, the broadcast time and the AWS flags. Many keys survive it, for example "uuid",
     * "baseurl", "device_token", "publishkey", "sdk_tracking", the notification settings, the
     * publish flags and the tracking-mode values. Those need their own clear method or a separate
     * remove call.
     */
    public void clearAll() {
        store.remove("oauth");
        store.remove("user_id");
        store.remove("app_id");
        store.remove("project_id");
        store.remove("account_id");
        store.remove("geofence_events");
        store.remove("trips_events");
        store.remove("location_events");
        store.remove("nearby_events");
        store.remove("event_listener");
        store.remove("location_listener");
        store.remove("subscribe_events");
        store.remove("subscribe_location");
        store.remove("subscribe_user");
        store.remove("tripUpdating");
        store.remove("locationCount");
        store.remove("locationCountStartedAt");
        store.remove("batch_enable");
        store.remove("batch_loc_count");
        store.remove("batch_time_interval");
        store.remove("batch_update_type");
        store.remove("broadcast_time");
        // Delegates to clearAwsFlags so the two AWS keys are removed the same way here as when
        // that method is called alone.
        clearAwsFlags();
    }

    public void setNotificationTitle(String title) {
        store.putString("notification_title", title);
    }

    public String getNotificationTitle() {
        return store.getString("notification_title");
    }

    public void setNotificationDescription(String title) {
        store.putString("notification_description", title);
    }

    public String getNotificationDescription() {
        return store.getString("notification_description");
    }

    public void setNotificationActivity(String title) {
        store.putString("notification_activity", title);
    }

    public String getNotificationActivity() {
        return store.getString("notification_activity");
    }

    public void setNotificationIcon(int icon) {
        store.putInt("notification_icon", icon);
    }

    /**
     * Boxes the stored int as an Integer; the value comes straight from store.getInt, so this
     * method adds no null case of its own.
     */
    public Integer getNotificationIcon() {
        return store.getInt("notification_icon");
    }

    public void setNotificationEnable(boolean enable) {
        store.putBoolean("notification_enable", enable);
    }

    public boolean isNotificationEnable() {
        return store.getBoolean("notification_enable");
    }


    public void setAppState(String appState) {
        store.putString("appState", appState);
    }

    public String getAppState() {
        return store.getString("appState");
    }

    /**
     * Each field is saved as its String.valueOf text so getLastKnownLocation can parse it back.
     * The location argument must be non-null because it is dereferenced at once.
     */
    public void saveLocation(Location location) {
        store.putString("latitude", String.valueOf(location.getLatitude()));
        store.putString("longitude", String.valueOf(location.getLongitude()));
        store.putString("time", String.valueOf(location.getTime()));
        store.putString("speed", String.valueOf(location.getSpeed()));
    }

    /**
     * Always returns a new Location with the provider name "center", never null. Its fields are
     * filled only when all four stored strings are non-null; if any one is missing, none of the
     * four fields is set here. A stored value that cannot be parsed as a number throws
     * NumberFormatException.
     */
    public Location getLastKnownLocation() {
        Location location = new Location("center");
        String latitude = store.getString("latitude");
        String longitude = store.getString("longitude");
        String time = store.getString("time");
        String speed = store.getString("speed");
        if (latitude != null && longitude != null && time != null && speed != null) {
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            location.setTime(Long.parseLong(time));
            // The speed is parsed as a double and rounded to a whole number before it is set. For
            // example, "3.6" becomes 4 and "2.4" becomes 2, so fractional speeds are lost on the
            // way back.
            location.setSpeed(Math.round(Double.parseDouble(speed)));
        }

        return location;
    }

    /**
     * Besides the four saved location fields, this also drops the "mqttUpdating" and
     * "locationCountSync" flags, so those two are reset whenever the stored fix is cleared.
     */
    public void clearLocationFix() {
        store.remove("latitude");
        store.remove("longitude");
        store.remove("time");
        store.remove("speed");
        store.remove("mqttUpdating");
        store.remove("locationCountSync");

    }

    public void setMqttUpdating(boolean mqttUpdating) {
        store.putBoolean("mqttUpdating", mqttUpdating);
    }

    public boolean isMqttUpdating() {
        return store.getBoolean("mqttUpdating");
    }

    public void setLocationCount(int number) {
        store.putInt("locationCount", number);
    }

    public int getLocationCount() {
        return store.getInt("locationCount");
    }

    public String getLocationCountStartedAt() {
        return store.getString("locationCountStartedAt");
    }

    /**
     * Removes the counter and its start marker together so a new count does not pair with an old
     * start time; clearAll removes the same two keys.
     */
    public void clearLocationCount() {
        store.remove("locationCount");
        store.remove("locationCountStartedAt");
    }

    public void setLocationCountStartedAt(String startedAt) {
        store.putString("locationCountStartedAt", startedAt);
    }

    public void setLocationCountSync(boolean value) {
        store.putBoolean("locationCountSync", value);
    }

    public boolean isLocationCountSync() {
        return store.getBoolean("locationCountSync");
    }

    public void setAppService(String title) {
        store.putString("app_service", title);
    }

    public String getAppService() {
        return store.getString("app_service");
    }

    public void setTrackingConfig(boolean value) {
        store.putBoolean("tracking_config", value);
    }

    public boolean isTrackingConfig() {
        return store.getBoolean("tracking_config");
    }

    public void setTrackingConfigAccuracy(int accuracy) {
        store.putInt("tracking_config_accuracy", accuracy);
    }

    public Integer getTrackingConfigAccuracy() {
        return store.getInt("tracking_config_accuracy");
    }

    /**
     * Stored as toString() text and rebuilt by Source.toEnum in getTrackingConfigSource;
     * clearTrackingState removes this key.
     */
    public void setTrackingConfigSource(Source source) {
        store.putString("tracking_config_source", source.toString());
    }

    public Source getTrackingConfigSource() {
        return Source.toEnum(store.getString("tracking_config_source"));
    }

    public void setTrackingConfigTimeout(int timeout) {
        store.putInt("tracking_config_timeout", timeout);
    }

    public int getTrackingConfigTimeout() {
        return store.getInt("tracking_config_timeout");
    }

    public void setAwsPubSub(boolean b) {
        store.putBoolean("aws_pub_sub", b);
    }

    public void setAwsTracking(boolean b) {
        store.putBoolean("aws_tracking", b);
    }

    public void setAwsCustomerEndpoint(String awsCustomerEndpoint) {
        store.putString("aws_customerEndpoint", awsCustomerEndpoint);
    }

    public boolean isAwsPubSub() {
        return store.getBoolean("aws_pub_sub");
    }

    public boolean isAwsTracking() {
        return store.getBoolean("aws_tracking");
    }

    /**
     * Removes only the two AWS boolean flags; the customer endpoint string is kept.
     */
    public void clearAwsFlags() {
        store.remove("aws_tracking");
        store.remove("aws_pub_sub");
    }

    public String getAwsCustomerEndpoint() {
        return store.getString("aws_customerEndpoint");
    }

    /**
     * There is no setter for this key; only startTracking (true) and stopTracking (false) write
     * it.
     */
    public boolean isSdkTracking() {
        return store.getBoolean("sdk_tracking");
    }


    public void setSdkVersion(String version) {
        store.putString("sdk_version", version);
    }

    public String getSdkVersion() {
        return store.getString("sdk_version");
    }

    public void setBroadcastTime(long broadcastTime) {
        store.putLong("broadcast_time", broadcastTime);
    }

    public long getBroadcastTime() {
        return store.getLong("broadcast_time");
    }

    public void setSubscribeEvents(boolean subscribeEvents) {
        store.putBoolean("subscribe_events", subscribeEvents);
    }

    public boolean isSubscribeEvents() {
        return store.getBoolean("subscribe_events");
    }

    public void setSubscribeLocation(boolean subscribeLocation) {
        store.putBoolean("subscribe_location", subscribeLocation);
    }

    public boolean isSubscribeLocation() {
        return store.getBoolean("subscribe_location");
    }

    public void setSubscribeUser(Set<String> userList) {
        store.putStringSet("subscribe_user", userList);
    }

    public Set<String> getSubscribeUser() {
        return store.getStringSet("subscribe_user");
    }

    public void setSubscribeTrip(String tripList) {
        store.putString("subscribe_trip", tripList);
    }

    public String getSubscribeTrip() {
        return store.getString("subscribe_trip");
    }

    public void clearSubscribeTrip() {
        store.remove("subscribe_trip");
    }

    public void setDeviceToken(String deviceToken) {
        store.putString("device_token", deviceToken);
    }

    public String getDeviceToken() {
        return store.getString("device_token");
    }

    public void setProjectId(String projectId) {
        store.putString("project_id", projectId);
    }

    public String getUserId() {
        return store.getString("user_id");
    }

    public void setUserId(String userId) {
        store.putString("user_id", userId);
    }


    public String getAppId() {
        return store.getString("app_id");
    }

    public void setAppId(String appID) {
        store.putString("app_id", appID);
    }

    public String getProjectId() {
        return store.getString("project_id");
    }

    public void setPublishKey(String projectId) {
        store.putString("publishkey", projectId);
    }

    public String getPublishKey() {
        return store.getString("publishkey");
    }

    public String getAccountId() {
        return store.getString("account_id");
    }

    public void setAccountId(String appID) {
        store.putString("account_id", appID);
    }

    public String getOauth() {
        return store.getString("oauth");

    }

    public void setOauth(String appID) {
        store.putString("oauth", appID);
    }

    public String getBaseUrl() {
        return store.getString("baseurl");

    }

    public void setBaseUrl(String appID) {
        store.putString("baseurl", appID);
    }

    /**
     * Creates and saves a random UUID the first time the stored value is null or empty, then
     * returns the stored value. Repeated calls return the same id until "uuid" is removed, and
     * clearAll does not remove it.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(store.getString("uuid"))) {
            store.putString("uuid", UUID.randomUUID().toString());
        }
        return store.getString("uuid");
    }

    public String getMetadataCurrent() {
        return store.getString("metadata_current");
    }

    public String getMetadataPublished() {
        return store.getString("metadata_pub");
    }

    /**
     * Does nothing when roamPublish is null or its metadata has length zero, so empty metadata
     * never overwrites an earlier value. Otherwise it replaces "metadata_current" and sets both
     * current-metadata status flags to true.
     */
    public void updateMetadata(RoamPublish roamPublish) {
        if (roamPublish != null && roamPublish.metaData.length() > 0) {
            // Removes the key before putting the new value, so the write always starts from an
            // absent key.
            store.remove("metadata_current");
            store.putString("metadata_current", roamPublish.metaData.toString());
            setCurrentMetadataStatus(true);
            setCurrentMetadataReceiveStatus(true);
        }
    }

    public void setCurrentMetadataStatus(boolean currentMetadataStatus) {
        store.putBoolean("current_metadata_status", currentMetadataStatus);
    }

    public void setCurrentMetadataReceiveStatus(boolean b) {
        store.putBoolean("current_metadata_receive_status", b);
    }

    public boolean isCurrentMetadataReceiveStatus() {
        return store.getBoolean("current_metadata_receive_status");
    }

    public boolean isCurrentMetadataStatus() {
        return store.getBoolean("current_metadata_status");
    }

    /**
     * Paired with setStationary below; this class does not derive the flag from any location data.
     */
    public boolean isStationary() {
        return store.getBoolean("stationary");
    }

    public void setStationary(boolean isStationary) {
        store.putBoolean("stationary", isStationary);
    }

    public int getStationaryInterval() {
        return store.getInt("stationary_interval");
    }

    public void setStationaryInterval(int stationaryInterval) {
        store.putInt("stationary_interval", stationaryInterval);
    }

    /**
     * Goes to the "tracking_accuracy" key that clearTrackingAccuracy, clearTrackingStart and
     * clearTrackingState remove.
     */
    public void setTrackingAccuracy(String interval) {
        store.putString("tracking_accuracy", interval);
    }

    public void setLastLocationSpeed(int lastLocationSpeed) {
        store.putInt("last_location_speed", lastLocationSpeed);
    }

    public Integer getLastLocationSpeed() {
        return store.getInt("last_location_speed");
    }

    public void setTrackingMinAccuracyLocation(String interval) {
        store.putString("tracking_min_accuracy_location", interval);
    }

    public void setUpdateLocationAccuracy(String interval) {
        store.putString("update_location_accuracy", interval);
    }

    public void setCurrentLocationAccuracy(String interval) {
        store.putString("current_location_accuracy", interval);
    }

    public String getTrackingAccuracy() {
        return store.getString("tracking_accuracy");
    }

    public String getTrackingMinAccuracyLocation() {
        return store.getString("tracking_min_accuracy_location");
    }

    public String getCurrentLocationAccuracy() {
        return store.getString("current_location_accuracy");
    }

    public String getUpdateLocationAccuracy() {
        return store.getString("update_location_accuracy");
    }

    public void clearTrackingAccuracy() {
        store.remove("tracking_min_accuracy_location");
        store.remove("tracking_accuracy");

    }

    /**
     * Covers all keys removed by clearTrackingStart, clearCurrentLocation and clearUpdateLocation,
     * plus the location-discard flag and the tracking-config source, timeout and accuracy. The
     * "tracking_config" boolean itself is kept.
     */
    public void clearTrackingState() {
        store.remove("tracking_min_accuracy_location");
        store.remove("tracking_accuracy");
        store.remove("tracking_start_time");
        store.remove("current_location_min_accuracy_location");
        store.remove("current_location_accuracy");
        store.remove("current_location_start_time");
        store.remove("update_location_min_accuracy_location");
        store.remove("update_location_accuracy");
        store.remove("update_location_start_time");
        store.remove("tracking_location_discard");
        store.remove("tracking_config_source");
        store.remove("tracking_config_timeout");
        store.remove("tracking_config_accuracy");
    }

    /**
     * Rebuilt from the string saved by setAppTrackingState through
     * RoamTrackingMode.AppState.toEnum.
     */
    public RoamTrackingMode.AppState getAppTrackingState() {
        return RoamTrackingMode.AppState.toEnum(store.getString("appTrackingState"));
    }

    public void setAppTrackingState(RoamTrackingMode.AppState state) {
        store.putString("appTrackingState", state.toString());
    }

    public void setUserDeleted(boolean isUserDeleted) {
        store.putBoolean("user_deleted", isUserDeleted);
    }

    public void setGpsCheck(boolean gpsCheck) {
        store.putBoolean("gpsCheck", gpsCheck);
    }

    public boolean isGpsCheck() {
        return store.getBoolean("gpsCheck");
    }

    /**
     * This and the following getters read the flags written by savePublish. After
     * clearPublishFlags or before the first savePublish, their keys are absent.
     */
    public boolean isPublishSavePublished() {
        return store.getBoolean("publish_save_pub");
    }

    public boolean isLocationPermissionPublished() {
        return store.getBoolean("locationPermission_pub");
    }

    public boolean isUserIdPublished() {
        return store.getBoolean("userId_pub");
    }

    public boolean isAppIdPublished() {
        return store.getBoolean("appId_pub");
    }

    public boolean isAltitudePublished() {
        return store.getBoolean("altitude_pub");
    }

    public boolean isSpeedPublished() {
        return store.getBoolean("speed_pub");
    }

    public boolean isVerticalAccuracyPublished() {
        return store.getBoolean("verticalAccuracy_pub");
    }

    public boolean isHorizontalAccuracyPublished() {
        return store.getBoolean("horizontalAccuracy_pub");
    }

    public boolean isCoursePublished() {
        return store.getBoolean("course_pub");
    }

    public boolean isNetworkStatusPublished() {
        return store.getBoolean("networkStatus_pub");
    }

    public boolean isGpsStatusPublished() {
        return store.getBoolean("gpsStatus_pub");
    }

    public boolean isBatteryStatusPublished() {
        return store.getBoolean("batteryStatus_pub");
    }

    public boolean isAirplaneModePublished() {
        return store.getBoolean("airplaneMode_pub");
    }

    public boolean isBatterySaverPublished() {
        return store.getBoolean("batterySaver_pub");
    }

    public boolean isBatteryRemainingPublished() {
        return store.getBoolean("batteryRemaining_pub");
    }

    public boolean isRecordedAtPublished() {
        return store.getBoolean("recordedAt_pub");
    }

    public boolean isTzOffsetPublished() {
        return store.getBoolean("tzOffset_pub");
    }

    public boolean isAppContextPublished() {
        return store.getBoolean("appContext_pub");
    }

    public boolean isActivityPublished() {
        return store.getBoolean("activity_pub");
    }

    public boolean isTrackingModePublished() {
        return store.getBoolean("trackingMode_pub");
    }

    public boolean isDeviceModelPublished() {
        return store.getBoolean("deviceModel_pub");
    }

    public boolean isDeviceManufacturerPublished() {
        return store.getBoolean("deviceManufacturer_pub");
    }

    public boolean isOsVersionPublished() {
        return store.getBoolean("osVersion_pub");
    }

    public boolean isGeofenceEventsPublished() {
        return store.getBoolean("geofenceEvents_pub");
    }

    public boolean isTripsEventsPublished() {
        return store.getBoolean("tripsEvents_pub");
    }

    public boolean isLocationEventsPublished() {
        return store.getBoolean("locationEvents_pub");
    }

    public boolean isNearbyEventsPublished() {
        return store.getBoolean("nearbyEvents_pub");
    }

    public boolean isEventListenerPublished() {
        return store.getBoolean("eventListener_pub");
    }

    public boolean isLocationListenerPublished() {
        return store.getBoolean("locationListener_pub");
    }

    public boolean isAllowMockedPublished() {
        return store.getBoolean("allowMocked_pub");
    }

    /**
     * The value is written by startTracking and removed by stopTracking, so reading it after
     * stopTracking gives whatever PrefsStore returns for a missing key.
     */
    public String getDesiredAccuracy() {
        return store.getString("desiredAccuracy");
    }

    /**
     * Cleared by clearTrackingState along with the other tracking keys.
     */
    public boolean isTrackingLocationDiscard() {
        return store.getBoolean("tracking_location_discard");
    }

    public void setTrackingLocationDiscard(boolean tracking_accuracy) {
        store.putBoolean("tracking_location_discard", tracking_accuracy);
    }

    public void setLocationPublisher(boolean isLocationPublisher) {
        store.putBoolean("locationPublisher", isLocationPublisher);
    }

    public boolean isLocationPublisher() {
        return store.getBoolean("locationPublisher");
    }

    /**
     * Clears every publish key first, so the stored flags always come from this one roamPublish
     * and none from an earlier call. roamPublish must be non-null. "metadata_pub" is written only
     * when the metadata is non-empty; because the clear already ran, empty metadata leaves that
     * key absent rather than keeping the old value.
     */
    public void savePublish(RoamPublish roamPublish, boolean isPublishSaved) {
        clearPublishFlags();

        store.putBoolean("publish_save_pub", isPublishSaved);
        store.putBoolean("userId_pub", roamPublish.userId);
        store.putBoolean("appId_pub", roamPublish.appId);
        store.putBoolean("altitude_pub", roamPublish.altitude);
        store.putBoolean("speed_pub", roamPublish.speed);
        store.putBoolean("verticalAccuracy_pub", roamPublish.verticalAccuracy);
        store.putBoolean("horizontalAccuracy_pub", roamPublish.horizontalAccuracy);
        store.putBoolean("course_pub", roamPublish.course);
        store.putBoolean("networkStatus_pub", roamPublish.networkStatus);
        store.putBoolean("gpsStatus_pub", roamPublish.gpsStatus);
        store.putBoolean("batteryStatus_pub", roamPublish.batteryStatus);
        store.putBoolean("airplaneMode_pub", roamPublish.airplaneMode);
        store.putBoolean("batterySaver_pub", roamPublish.batterySaver);
        store.putBoolean("batteryRemaining_pub", roamPublish.batteryRemaining);
        store.putBoolean("recordedAt_pub", roamPublish.recordedAt);
        store.putBoolean("tzOffset_pub", roamPublish.tzOffset);
        store.putBoolean("appContext_pub", roamPublish.appContext);
        store.putBoolean("locationPermission_pub", roamPublish.locationPermission);
        store.putBoolean("activity_pub", roamPublish.activity);
        store.putBoolean("trackingMode_pub", roamPublish.trackingMode);
        store.putBoolean("deviceModel_pub", roamPublish.deviceModel);
        store.putBoolean("deviceManufacturer_pub", roamPublish.deviceManufacturer);
        store.putBoolean("osVersion_pub", roamPublish.osVersion);
        store.putBoolean("geofenceEvents_pub", roamPublish.geofenceEvents);
        store.putBoolean("tripsEvents_pub", roamPublish.tripsEvents);
        store.putBoolean("locationEvents_pub", roamPublish.locationEvents);
        store.putBoolean("nearbyEvents_pub", roamPublish.nearbyEvents);
        store.putBoolean("locationListener_pub", roamPublish.locationListener);
        store.putBoolean("eventListener_pub", roamPublish.eventListener);
        store.putBoolean("allowMocked_pub", roamPublish.allowMocked);
        // Same non-empty test as updateMetadata, but here the previous value has already been
        // removed by clearPublishFlags.
        if (roamPublish.metaData.length() > 0)
            store.putString("metadata_pub", roamPublish.metaData.toString());
    }

    /**
     * Must list the same keys that savePublish writes, plus "metadata_pub"; a flag added to
     * savePublish but not here would keep a stale value whenever the new call leaves metadata
     * empty or skips that flag.
     */
    private void clearPublishFlags() {
        store.remove("publish_save_pub");
        store.remove("userId_pub");
        store.remove("appId_pub");
        store.remove("altitude_pub");
        store.remove("speed_pub");
        store.remove("verticalAccuracy_pub");
        store.remove("horizontalAccuracy_pub");
        store.remove("course_pub");
        store.remove("networkStatus_pub");
        store.remove("gpsStatus_pub");
        store.remove("batteryStatus_pub");
        store.remove("airplaneMode_pub");
        store.remove("batterySaver_pub");
        store.remove("batteryRemaining_pub");
        store.remove("recordedAt_pub");
        store.remove("tzOffset_pub");
        store.remove("appContext_pub");
        store.remove("locationPermission_pub");
        store.remove("activity_pub");
        store.remove("trackingMode_pub");
        store.remove("deviceModel_pub");
        store.remove("deviceManufacturer_pub");
        store.remove("osVersion_pub");
        store.remove("geofenceEvents_pub");
        store.remove("tripsEvents_pub");
        store.remove("locationEvents_pub");
        store.remove("nearbyEvents_pub");
        store.remove("locationListener_pub");
        store.remove("eventListener_pub");
        store.remove("allowMocked_pub");
        store.remove("metadata_pub");
    }

    /**
     * Sets the tracking flag, then replaces all tracking-mode values through saveTrackingMode.
     * That step also removes "accuracyFilter", so setAccuracyFilter must be called after
     * startTracking or its value is lost.
     */
    public void startTracking(RoamTrackingMode roamTrackingMode) {
        store.putBoolean("sdk_tracking", true);

        saveTrackingMode(roamTrackingMode);
    }

    /**
     * Clears the old config before writing, so no value from an earlier mode is left over. The
     * mode's getTrackingOptions() result is dereferenced and must be non-null.
     */
    private void saveTrackingMode(RoamTrackingMode roamTrackingMode) {
        removeTrackingConfig();
        store.putString("desiredAccuracy", roamTrackingMode.getDesiredAccuracy());
        store.putInt("updateInterval", roamTrackingMode.getUpdateInterval());
        store.putInt("distanceFilter", roamTrackingMode.getDistanceFilter());
        store.putInt("stopDuration", roamTrackingMode.getStopDuration());
        store.putInt("type", roamTrackingMode.getTrackingOptions().getType());
    }

    /**
     * Removes the five values saveTrackingMode writes, plus "accuracyFilter", which only
     * setAccuracyFilter writes.
     */
    private void removeTrackingConfig() {
        store.remove("desiredAccuracy");
        store.remove("updateInterval");
        store.remove("distanceFilter");
        store.remove("stopDuration");
        store.remove("accuracyFilter");
        store.remove("type");
    }

    /**
     * Removed by startTracking and stopTracking through removeTrackingConfig, so it lasts only
     * within one tracking session.
     */
    public void setAccuracyFilter(int accuracyFilter) {
        store.putInt("accuracyFilter", accuracyFilter);
    }

    public int getAccuracyFilter() {

        return store.getInt("accuracyFilter");
    }

    public int getType() {

        return store.getInt("type");
    }

    /**
     * Clears the tracking flag and removes the tracking-mode values, so the getters for update
     * interval, distance filter, stop duration, type and accuracy filter then read absent keys.
     */
    public void stopTracking() {
        store.putBoolean("sdk_tracking", false);
        removeTrackingConfig();
    }

    public int getUpdateInterval() {

        return store.getInt("updateInterval");
    }

    public int getDistanceFilter() {

        return store.getInt("distanceFilter");
    }

    public int getStopDuration() {

        return store.getInt("stopDuration");
    }

    public long getBatteryPercentage() {
        return store.getLong("batteryPercentage");
    }

    public void setBatteryPercentage(long batteryPercentage) {
        store.putLong("batteryPercentage", batteryPercentage);

    }

    /**
     * Returns the literal "unknown" when the stored value is null or empty. For example,
     * setBatteryState("") makes this method return "unknown", not an empty string.
     */
    public String getBatteryState() {
        if (TextUtils.isEmpty(store.getString("batteryState"))) {
            return "unknown";
        }
        return store.getString("batteryState");
    }

    public void setBatteryState(String batteryState) {
        store.putString("batteryState", batteryState);
    }
}
