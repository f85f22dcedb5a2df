/*
 * Static helpers turn SDK settings, device details, Android location fixes and stored trip data
 * into request payloads for the Roam API. Most methods fill an org.json JSONObject and wrap it in
 * an OkHttp JSON RequestBody. The batch and location maps are built as Gson JsonObjects instead.
 * The location payload has two shapes, picked by a settings flag. The trip upload payload gathers
 * one trip's events from the event store and its route points from the database. Nothing is cached
 * between calls: each call reads settings and device info again, so the payload reflects their
 * values at the moment it is built.
 */
package com.valnetia.sdk.api;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.TripMetrics;
import com.valnetia.sdk.models.TripSession;
import com.valnetia.sdk.models.gettrip.Events;

import app.talrevia.TalreViaDatabase;
import app.talrevia.TripEventStore;
import app.settings.SdkSettings;

import user.UserInfo;

import util.DateUtils;
import util.GpsUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Builds JSONObject payloads and request bodies for the Roam API endpoints,
 * along with the URL path segments for the trip endpoints.
 */
final public class RequestBuilder {

    /**
     * Sends the user id and device token together with the device brand, model, OS version and SDK
     * version. With org.json, putting a null value removes the key, so a null token leaves
     * "device_token" out of the body.
     */
    static RequestBody buildTokenRegistrationBody(SdkSettings sdkSettings) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", sdkSettings.getUserId());
        bodyJsonObject.put("device_token", sdkSettings.getDeviceToken());
        bodyJsonObject.put("brand", UserInfo.getManufacturer());
        bodyJsonObject.put("model", UserInfo.getDeviceModel());
        bodyJsonObject.put("os_version", UserInfo.getOsVersion());
        bodyJsonObject.put("sdk_version", UserInfo.getSdkVersion());
        // OkHttp adds a UTF-8 charset to the content type when the media type names none, so this
        // body goes out as UTF-8 JSON.
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * Returns the JSON for a single location fix rather than a RequestBody. The shape depends on
     * isPublishSavePublished: the full payload, or a publish-only payload that holds only the
     * fields whose publish flag is set. Both shapes then receive the same metadata step. A
     * metadata string that is not a valid JSON object throws JSONException out of this method, so
     * no payload is returned.
     */
    public static JSONObject buildLocationPayload(Context context, SdkSettings settings, String location_id, TripCalculator.MovementState movementState, Location loc, String app_context, boolean isNetworkAvailable, String time, String trackingMode) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();

        // True selects the full payload, which is marked publish_only=false. False selects the
        // filtered payload, which is marked publish_only=true.
        if (settings.isPublishSavePublished()) {
            // Full payload
            bodyJsonObject.put("location_id", location_id);
            bodyJsonObject.put("user_id", settings.getUserId());
            bodyJsonObject.put("app_id", settings.getAppId());
            bodyJsonObject.put("latitude", loc.getLatitude());
            bodyJsonObject.put("longitude", loc.getLongitude());
            bodyJsonObject.put("altitude", loc.getAltitude());
            bodyJsonObject.put("speed", loc.getSpeed());
            // When vertical accuracy is unsupported, 0 is sent in its place, so the full payload
            // always carries the "vertical_accuracy" key.
            boolean isVerticalAccuracyWorking = GpsUtils.isVerticalAccuracySupported();
            if (isVerticalAccuracyWorking) {
                bodyJsonObject.put("vertical_accuracy", loc.getVerticalAccuracyMeters());
            } else {
                bodyJsonObject.put("vertical_accuracy", 0);
            }
            bodyJsonObject.put("horizontal_accuracy", loc.getAccuracy());
            bodyJsonObject.put("course", loc.getBearing());

            bodyJsonObject.put("geofence_events", settings.isGeofenceEvents());
            bodyJsonObject.put("trips_events", settings.isTripsEvents());
            bodyJsonObject.put("location_events", settings.isLocationEvents());
            bodyJsonObject.put("nearby_events", settings.isNearbyEvents());
            bodyJsonObject.put("location_listener", settings.isLocationListener());
            bodyJsonObject.put("event_listener", settings.isEventListener());

            // A time supplied by the caller is sent unchanged. Only a null time is replaced with
            // the current date.
            if (time == null) time = DateUtils.getCurrentDate();

            bodyJsonObject.put("recorded_at", time);
            bodyJsonObject.put("tz_offset", DateUtils.getTimezoneOffset());

            bodyJsonObject.put("app_context", app_context);
            bodyJsonObject.put("network_status", isNetworkAvailable);
            // Inside this method gps_status and location_permission are always sent as true. The
            // offline payload sends gps_status=false.
            bodyJsonObject.put("gps_status", true);
            bodyJsonObject.put("battery_status", settings.getBatteryState());
            bodyJsonObject.put("battery_remaining", settings.getBatteryPercentage());
            bodyJsonObject.put("location_permission", true);

            bodyJsonObject.put("tracking_mode", trackingMode);

            // The movement state is turned into its numeric or string code through TripCalculator,
            // so the server receives the code, not the enum name.
            bodyJsonObject.put("activity", TripCalculator.getMovementCode(movementState));

            bodyJsonObject.put("allow_mocked", GpsUtils.isMockLocation(context, loc));
            // The full payload sends the bare version string, while the publish-only branch sends
            // an "r_" prefixed one. Together with publish_only, this lets the two shapes be told
            // apart.
            bodyJsonObject.put("sdk_version", "0.0.30");
            bodyJsonObject.put("publish_only", false);


            // Even in the full payload, these five device fields depend on their own publish
            // flags. With a flag off, the key is left out, not sent as false.
            if (settings.isAirplaneModePublished()) {
                bodyJsonObject.put("airplane_mode", GpsUtils.isAirplaneModeOn(context));
            }

            if (settings.isBatterySaverPublished()) {
                bodyJsonObject.put("battery_saver", GpsUtils.isPowerSaveMode(context));
            }

            if (settings.isDeviceModelPublished()) {
                bodyJsonObject.put("device_model", UserInfo.getDeviceModel());
            }

            if (settings.isDeviceManufacturerPublished()) {
                bodyJsonObject.put("device_manufacturer", UserInfo.getManufacturer());
            }

            if (settings.isOsVersionPublished()) {
                bodyJsonObject.put("os_version", UserInfo.getOsVersion());
            }

        } else {
            // Publish-only payload with only the fields enabled in the settings
            bodyJsonObject.put("location_id", location_id);
            // Only location_id, latitude, longitude, sdk_version and publish_only are sent without
            // a flag check in this branch.
            bodyJsonObject.put("latitude", loc.getLatitude());
            bodyJsonObject.put("longitude", loc.getLongitude());
            bodyJsonObject.put("sdk_version", "r_0.0.30");

            // Every field from here on is gated by its own flag. A disabled flag drops the key
            // entirely, so the receiver must treat each of these keys as optional.
            if (settings.isUserIdPublished()) {
                bodyJsonObject.put("user_id", settings.getUserId());
            }

            if (settings.isAppIdPublished()) {
                bodyJsonObject.put("app_id", settings.getAppId());
            }

            if (settings.isAltitudePublished()) {
                bodyJsonObject.put("altitude", loc.getAltitude());
            }

            if (settings.isSpeedPublished()) {
                bodyJsonObject.put("speed", loc.getSpeed());
            }

            // Both the flag and device support are checked. A set flag on a device without
            // vertical accuracy yields "vertical_accuracy": 0.
            if (settings.isVerticalAccuracyPublished()) {
                boolean isVerticalAccuracyWorking = GpsUtils.isVerticalAccuracySupported();
                if (isVerticalAccuracyWorking) {
                    bodyJsonObject.put("vertical_accuracy", loc.getVerticalAccuracyMeters());
                } else {
                    bodyJsonObject.put("vertical_accuracy", 0);
                }
            }

            if (settings.isHorizontalAccuracyPublished()) {
                bodyJsonObject.put("horizontal_accuracy", loc.getAccuracy());
            }

            if (settings.isCoursePublished()) {
                bodyJsonObject.put("course", loc.getBearing());
            }

            if (settings.isNetworkStatusPublished()) {
                bodyJsonObject.put("network_status", isNetworkAvailable);
            }

            if (settings.isGpsStatusPublished()) {
                bodyJsonObject.put("gps_status", true);
            }

            if (settings.isBatteryStatusPublished()) {
                bodyJsonObject.put("battery_status", settings.getBatteryState());
            }

            if (settings.isAirplaneModePublished()) {
                bodyJsonObject.put("airplane_mode", GpsUtils.isAirplaneModeOn(context));
            }

            if (settings.isBatterySaverPublished()) {
                bodyJsonObject.put("battery_saver", GpsUtils.isPowerSaveMode(context));
            }

            if (settings.isBatteryRemainingPublished()) {
                bodyJsonObject.put("battery_remaining", settings.getBatteryPercentage());
            }

            // The null time is replaced only when recorded_at is published. Otherwise the time
            // argument is never read in this branch.
            if (settings.isRecordedAtPublished()) {
                if (time == null) time = DateUtils.getCurrentDate();

                bodyJsonObject.put("recorded_at", time);
            }

            if (settings.isTzOffsetPublished()) {
                bodyJsonObject.put("tz_offset", DateUtils.getTimezoneOffset());
            }

            if (settings.isAppContextPublished()) {
                bodyJsonObject.put("app_context", app_context);
            }

            if (settings.isLocationPermissionPublished()) {
                bodyJsonObject.put("location_permission", true);
            }

            if (settings.isActivityPublished()) {
                bodyJsonObject.put("activity", TripCalculator
                        .getMovementCode(movementState));
            }

            if (settings.isTrackingModePublished()) {
                bodyJsonObject.put("tracking_mode", trackingMode);
            }


            if (settings.isDeviceModelPublished()) {
                bodyJsonObject.put("device_model", UserInfo.getDeviceModel());
            }

            if (settings.isDeviceManufacturerPublished()) {
                bodyJsonObject.put("device_manufacturer", UserInfo.getManufacturer());
            }

            if (settings.isOsVersionPublished()) {
                bodyJsonObject.put("os_version", UserInfo.getOsVersion());
            }

            if (settings.isGeofenceEventsPublished()) {
                bodyJsonObject.put("geofence_events", settings.isGeofenceEvents());
            }

            if (settings.isTripsEventsPublished()) {
                bodyJsonObject.put("trips_events", settings.isTripsEvents());
            }

            if (settings.isLocationEventsPublished()) {
                bodyJsonObject.put("location_events", settings.isLocationEvents());
            }

            if (settings.isNearbyEventsPublished()) {
                bodyJsonObject.put("nearby_events", settings.isNearbyEvents());
            }

            if (settings.isLocationListenerPublished()) {
                bodyJsonObject.put("location_listener", settings.isLocationListener());
            }

            if (settings.isEventListenerPublished()) {
                bodyJsonObject.put("event_listener", settings.isEventListener());
            }

            if (settings.isAllowMockedPublished()) {
                bodyJsonObject.put("allow_mocked", GpsUtils.isMockLocation(context, loc));
            }

            // Set last and unconditionally, so publish_only is always present even when every
            // optional flag is off.
            bodyJsonObject.put("publish_only", true);
        }

        // The current-metadata flag picks which stored metadata string is sent. A null or empty
        // string adds no "metadata" key. For example, "{\"k\":1}" becomes a nested object {"k":1}.
        if (settings.isCurrentMetadataStatus()) {
            if (!TextUtils.isEmpty(settings.getMetadataCurrent())) {
                JSONObject jsonObject = new JSONObject(settings.getMetadataCurrent());
                bodyJsonObject.put("metadata", jsonObject);
            }
        } else {
            if (!TextUtils.isEmpty(settings.getMetadataPublished())) {
                JSONObject jsonObject = new JSONObject(settings.getMetadataPublished());
                bodyJsonObject.put("metadata", jsonObject);
            }
        }
        return bodyJsonObject;
    }


    /**
     * Builds a status-only record with no coordinates, marked gps_status=false. The timestamp is
     * always the current date, app_context comes from the stored app state, and the device fields
     * are added without any publish-flag checks.
     */
    public static JSONObject buildOfflineLocationPayload(Context context, SdkSettings settings, String location_id, boolean isNetworkAvailable) throws JSONException {

        String time = DateUtils.getCurrentDate();

        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("location_id", location_id);
        bodyJsonObject.put("user_id", settings.getUserId());
        bodyJsonObject.put("app_id", settings.getAppId());
        bodyJsonObject.put("network_status", isNetworkAvailable);
        bodyJsonObject.put("gps_status", false);
        bodyJsonObject.put("battery_status", settings.getBatteryState());
        bodyJsonObject.put("airplane_mode", GpsUtils.isAirplaneModeOn(context));
        bodyJsonObject.put("battery_saver", GpsUtils.isPowerSaveMode(context));
        bodyJsonObject.put("battery_remaining", settings.getBatteryPercentage());
        bodyJsonObject.put("recorded_at", time);
        bodyJsonObject.put("tz_offset", DateUtils.getTimezoneOffset());
        bodyJsonObject.put("app_context", settings.getAppState());
        bodyJsonObject.put("location_permission", true);
        bodyJsonObject.put("device_model", UserInfo.getDeviceModel());
        bodyJsonObject.put("device_manufacturer", UserInfo.getManufacturer());
        bodyJsonObject.put("os_version", UserInfo.getOsVersion());
        bodyJsonObject.put("sdk_version", "0.0.30");
        return bodyJsonObject;
    }

    /**
     * Registers the device by its UUID. The device token and description go in only when
     * non-empty, and metadata only when non-null. The four device fields are always added.
     */
    static RequestBody buildDeviceRegistrationBody(SdkSettings sdkSettings, String description, JSONObject metaData) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("device_uuid", sdkSettings.getUuid());
        if (!TextUtils.isEmpty(sdkSettings.getDeviceToken())) {
            bodyJsonObject.put("device_token", sdkSettings.getDeviceToken());
        }

        if (!TextUtils.isEmpty(description)) {
            bodyJsonObject.put("description", description);
        }

        if (metaData != null) {
            bodyJsonObject.put("metadata", metaData);
        }

        bodyJsonObject.put("brand", UserInfo.getManufacturer());
        bodyJsonObject.put("model", UserInfo.getDeviceModel());
        // This uses getOsVersionName, while token registration sends getOsVersion under the same
        // key, so the two endpoints may receive different forms of the OS version.
        bodyJsonObject.put("os_version", UserInfo.getOsVersionName());
        bodyJsonObject.put("sdk_version", UserInfo.getSdkVersion());
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * Pairs the publish key with the app package name. The server can use the pair to match the
     * key to the calling app.
     */
    static RequestBody buildPublishKeyBody(String publishKey, String packageName) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("publish_key", publishKey);
        bodyJsonObject.put("package_name", packageName);
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * The error description is put as given. A null description removes the key under org.json
     * rules, and the body then holds only the user id and device fields.
     */
    static RequestBody buildErrorReportBody(SdkSettings settings, String description) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", settings.getUserId());
        bodyJsonObject.put("description", description);

        bodyJsonObject.put("brand", UserInfo.getManufacturer());
        bodyJsonObject.put("model", UserInfo.getDeviceModel());
        bodyJsonObject.put("os_version", UserInfo.getOsVersionName());
        bodyJsonObject.put("sdk_version", UserInfo.getSdkVersion());
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * Holds the single user_id field. A null id yields an empty JSON object.
     */
    static RequestBody buildUserIdBody(String userId) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", userId);
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * Pairs the stored user id with the SDK version reported by UserInfo.
     */
    static RequestBody buildUserSdkBody(SdkSettings sdkSettings) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", sdkSettings.getUserId());
        bodyJsonObject.put("sdk_version", UserInfo.getSdkVersion());
        return RequestBody.create(MediaType.get("application/json"),
                bodyJsonObject.toString());
    }

    /**
     * Sends the user's two listener toggles exactly as passed in. The settings object is not
     * consulted.
     */
    static RequestBody buildListenerSettingsBody(String userId, boolean locationListener,
                                          boolean eventListener) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", userId);
        bodyJsonObject.put("location_listener", locationListener);
        bodyJsonObject.put("event_listener", eventListener);
        return RequestBody.create(MediaType.get("application/json"), bodyJsonObject.toString());
    }

    /**
     * Describes the batching configuration: the network-state type name, the location count per
     * batch and the batch window.
     */
    public static JsonObject buildBatchInfo(SdkSettings sdkSettings) {
        JsonObject wrapper = new JsonObject();
        // If any getter throws, the properties already added stay and the rest are left out. The
        // caller gets no error, just a partial or empty object.
        try {

            wrapper.addProperty("networkState", sdkSettings.getBatchUpdateType().toString());
            // The count is passed through unchanged. For the window, an interval of 30000 yields a
            // batchWindow of 30.
            wrapper.addProperty("batchCount", sdkSettings.getBatchLocCount());
            // Batch window is sent in seconds
            wrapper.addProperty("batchWindow",(sdkSettings.getBatchTimeInterval()/1000));
        } catch (Exception e) {
        }
        return wrapper;
    }

    /**
     * Copies the fix into a Gson object for the caller. "time" is the fix's UTC time in epoch
     * milliseconds. A null provider is stored as JSON null, because Gson's addProperty turns a
     * null string into JsonNull.
     */
    public static JsonObject toLocationMap(android.location.Location loc) {
        JsonObject wrapper = new JsonObject();
        try {
            wrapper.addProperty("accuracy", loc.getAccuracy());
            wrapper.addProperty("altitude", loc.getAltitude());
            wrapper.addProperty("latitude", loc.getLatitude());
            wrapper.addProperty("longitude", loc.getLongitude());
            wrapper.addProperty("bearing", loc.getBearing());
            wrapper.addProperty("speed", loc.getSpeed());
            wrapper.addProperty("provider", loc.getProvider());

                wrapper.addProperty("time", loc.getTime());

        } catch (Exception e) {
        }
        return wrapper;
    }

    /**
     * Sends the four event toggles as given. The key names match those used in the location
     * payloads.
     */
    static RequestBody buildEventSettingsBody(String userId, boolean isGeoFence, boolean trips, boolean location, boolean nearbyPlaces) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();
        bodyJsonObject.put("user_id", userId);
        bodyJsonObject.put("geofence_events", isGeoFence);
        bodyJsonObject.put("trips_events", trips);
        bodyJsonObject.put("location_events", location);
        bodyJsonObject.put("nearby_events", nearbyPlaces);
        return RequestBody.create(MediaType.get("application/json"), bodyJsonObject.toString());
    }

    /**
     * Reports how many locations were counted since the stored start time. ended_at is always the
     * moment of the call, and user_id is left out when the stored id is empty.
     */
    static RequestBody buildSyncStatusBody(SdkSettings settings) throws JSONException {
        JSONObject bodyJsonObject = new JSONObject();

        if (!TextUtils.isEmpty(settings.getUserId())) {
            bodyJsonObject.put("user_id", settings.getUserId());
        }
        bodyJsonObject.put("count", settings.getLocationCount());
        bodyJsonObject.put("started_at", settings.getLocationCountStartedAt());
        bodyJsonObject.put("ended_at", DateUtils.getCurrentDate());
        bodyJsonObject.put("type", "location_tracker");
        return RequestBody.create(MediaType.get("application/json"), bodyJsonObject.toString());
    }

    /**
     * Builds the upload body for one trip in three stages: the trip's events from the event store,
     * its route points from the database, then the summary fields read from the session. Enum
     * lookups and metadata parsing can throw, and either one aborts the whole body.
     */
    public static RequestBody buildTripUploadBody(TalreViaDatabase db, final TripSession session, final TripEventStore eventStore, SdkSettings settings) throws JSONException {
        JSONObject rootJson = new JSONObject();
        rootJson.put("trip_id", session.getTripId());

        JSONArray eventsJsonArray = new JSONArray();
        List<Events> list = eventStore.getTripEvents(session.getTripId());

        // With no events, the loop is skipped but an empty "events" array is still sent.
        if (list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                Events event = list.get(i);

                JSONObject eventBodyJsonObject = new JSONObject();
                eventBodyJsonObject.put("event_id", event.getId());
                eventBodyJsonObject.put("trip_id", event.getTrip_id());
                // Source and version are fixed strings on every event. Only id, trip id, type,
                // creation time, user and location vary per event.
                eventBodyJsonObject.put("event_source", "geospark:trip");
                eventBodyJsonObject.put("event_version", "1.0");
                eventBodyJsonObject.put("event_type", event.getEvent_type());

                eventBodyJsonObject.put("created_at", event.getCreated_at());

                // Fall back to the current user only when the event has no user of its own
                if (!TextUtils.isEmpty(settings.getUserId()) && (TextUtils.isEmpty(event.getUser_id()))) {
                    eventBodyJsonObject.put("user_id", settings.getUserId());

                } else {
                    // Reached when the event has its own user id, or when the settings id is
                    // empty. If both are empty and the event id is null, org.json removes the key,
                    // so that event carries no user_id.
                    eventBodyJsonObject.put("user_id", event.getUser_id());
                }

                // Events that have no location id simply omit "location_id".
                if (event.getUser_location_id() != null) {
                    eventBodyJsonObject.put("location_id", event.getUser_location_id());
                }
                eventsJsonArray.put(eventBodyJsonObject);
            }
        }

        rootJson.put("events", eventsJsonArray);
        JSONArray array = new JSONArray();
        List<TripMetrics> tripMetricsList = db.getRouteLocations(session.getTripId());

        if (tripMetricsList.size() > 0) {
            for (int k = 0; k < tripMetricsList.size(); k++) {
                TripMetrics routeLocation = tripMetricsList.get(k);

                JSONObject jsonObject = new JSONObject();
                String routeName = routeLocation.getRouteName();

                // Enum.valueOf needs an exact constant name. A stored name that matches no
                // constant throws IllegalArgumentException, and a null name throws
                // NullPointerException. Neither is caught, so one bad row fails the whole upload.
                TripCalculator.MovementState movementState = Enum.valueOf(TripCalculator.MovementState.class, routeName);

                jsonObject.put("activity", TripCalculator
                        .getMovementCode(movementState));
                jsonObject.put("lat", routeLocation.getSpeed());
                jsonObject.put("lon", routeLocation.getAltitude());
                jsonObject.put("accuracy", routeLocation.getDistance());
                jsonObject.put("alt", routeLocation.getElevation());
                jsonObject.put("location_id", routeLocation.getVehicleType());
                jsonObject.put("recorded_at", routeLocation.getSource());
                array.put(jsonObject);
            }

        }

        // Unlike "events", "route" is added only when at least one route point exists.
        if (array.length() > 0) {
            rootJson.put("route", array);
        }

        rootJson.put("location_count", session.getCount());
        rootJson.put("user_id", session.getStatus());
        rootJson.put("created_at", session.getUserId());
        rootJson.put("updated_at", session.getTripType());
        rootJson.put("trip_started_at", session.getSummary());
        rootJson.put("trip_ended_at", session.getTransportMode());
        rootJson.put("distance_covered", session.getDistance());
        rootJson.put("duration", session.getDuration());

        // A non-null value is parsed as a JSON object. Malformed text throws JSONException, and
        // the trip body is not built.
        if ((session.getLabel() != null)) {
            rootJson.put("metadata", new JSONObject(session.getLabel()));
        }

        RequestBody body = RequestBody.create(MediaType.get(
                "application/json"), rootJson.toString());

        return body;
    }

    /**
     * Reports a trip state change. Every event carries the user id, trip id, location id, version
     * tag and current location count. The event type then decides which flag and timestamp are
     * added.
     */
    static RequestBody buildTripStatusBody(RoamTrackingMode.TripEvent event, String userId, String tripId, String eventId, String eventType, String createdAt, TalreViaDatabase tripDb) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("user_id", userId);
        body.put("trip_id", tripId);
        body.put("location_id", eventId);
        body.put("version", "v2");
        // The count is read from the database on each call, so it reflects the locations stored at
        // the moment the body is built.
        int locationCount = tripDb.getLocationCount(tripId);
        body.put("location_count", locationCount);
        // START and STOP/FORCE_STOP attach createdAt as the start or end time, with eventType as
        // the description only when it is non-empty. RESUME and PAUSE add only their flag. Any
        // other value adds nothing beyond the common fields.
        switch (event) {
            case START:
                body.put("start", true);
                body.put("trip_started_at", createdAt);
                if (!TextUtils.isEmpty(eventType)) {
                    body.put("description", eventType);
                }
                break;
            // FORCE_STOP falls through into STOP, so both produce an identical body marked "end".
            case STOP:
            case FORCE_STOP:
                body.put("end", true);
                body.put("trip_ended_at", createdAt);
                if (!TextUtils.isEmpty(eventType)) {
                    body.put("description", eventType);
                }
                break;
            case RESUME:
                body.put("trip_resume", true);
                break;
            case PAUSE:
                body.put("trip_pause", true);
                break;
        }
        return RequestBody.create(MediaType.get("application/json"), body.toString());
    }

    /**
     * Builds query parameters for a trip request. user_id is always put, and HashMap accepts a
     * null id. Origins and destinations are stored as whole lists under one key each, and empty or
     * null lists are left out.
     */
    static HashMap<String, Object> buildQueryMap(String userId, List<Double[]> origin, List<Double[]> destination, JSONObject metadata) {
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("user_id", userId);
        if (origin != null && origin.size() > 0) {
            for (int i = 0; i < origin.size(); i++) {
                queryParams.put("origins", origin);
            }
        }
        if (destination != null && destination.size() > 0) {
            for (int i = 0; i < destination.size(); i++) {
                queryParams.put("destinations", destination);
            }
        }
        if (metadata != null && metadata.length() > 0) {
            // Gson turns the JSON into generic Java maps and lists, with numbers as Double. That
            // lets the query layer serialise the metadata without org.json types.
            Gson converter = new Gson();
            Object metadataValue = converter.fromJson(metadata.toString(), Object.class);
            for (int i = 0; i < metadata.length(); i++) {
                queryParams.put("metadata", metadataValue);
            }
        }
        return queryParams;
    }

    /**
     * The trip id is joined in as-is, with no URL encoding. For example, "abc" gives
     * "v3/trips/v2/sync/abc/", and a null id gives ".../null/".
     */
    static String tripSyncPath(String tripId) {
        return "v3/trips/v2/sync/" + tripId + "/";
    }

    /**
     * Builds the path that fetches a stored trip by id. The trailing slash is always kept.
     */
    static String tripGetPath(String tripId) {
        return "/v3/trips/v2/get/" + tripId + "/";
    }

    /**
     * Builds the path for the active-trip endpoint, using the same id pattern as the other trip
     * paths.
     */
    static String activeTripPath(String tripId) {
        return "/v3/trips/active/v2/" + tripId + "/";
    }

    /**
     * Builds the path for a trip's summary. For example, "abc" gives "/v3/trips/v2/summary/abc/".
     */
    static String tripSummaryPath(String tripId) {
        return "/v3/trips/v2/summary/" + tripId + "/";
    }
}
