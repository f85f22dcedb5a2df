/*
 * Turns JSON reply text from the API into SDK model objects, reading fields with org.json, so a
 * missing required key or a wrong type reaches the caller as a JSONException. Several parsers use
 * RoamUserProfile as a general carrier. They store the reply's msg text through setEmail and other
 * values through setters whose names differ from the JSON keys. The helpers keep no state and can
 * be called in any order.
 */
package com.valnetia.sdk.api;

import com.valnetia.sdk.models.ActiveTrips;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamUserProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON response parsing helpers for the API calls.
 */
final class ResponseParser {
    /**
     * Needs every listed key inside data plus a top-level msg; if any one is missing the method
     * throws and returns no profile.
     */
    static RoamUserProfile parseUserProfile(String result) throws JSONException {
        RoamUserProfile roamUserProfile = new RoamUserProfile();
        JSONObject jsonObject = new JSONObject(result);
        // The data value is read as text and parsed again as its own object, so it must hold valid
        // JSON object text.
        JSONObject jsonObjectD = new JSONObject(jsonObject.getString("data"));
        String userId = jsonObjectD.getString("user_id");
        String appId = jsonObjectD.getString("app_id");
        String accountId = jsonObjectD.getString("account_id");
        String projectId = jsonObjectD.getString("project_id");
        String description = jsonObjectD.getString("description");
        Boolean geofenceEvents = jsonObjectD.getBoolean("geofence_events");
        Boolean locationEvents = jsonObjectD.getBoolean("location_events");
        Boolean tripsEvents = jsonObjectD.getBoolean("trips_events");
        Boolean nearbyEvents = jsonObjectD.getBoolean("nearby_events");
        Boolean locationListener = jsonObjectD.getBoolean("location_listener");
        Boolean eventListener = jsonObjectD.getBoolean("event_listener");
        String msg = jsonObject.getString("msg");

        // Keys are copied into differently named fields, for example app_id into name, account_id
        // into token and project_id into deviceId, so callers must read them back through the
        // matching getters.
        roamUserProfile.setUserId(userId);
        roamUserProfile.setName(appId);
        roamUserProfile.setToken(accountId);
        roamUserProfile.setDeviceId(projectId);
        roamUserProfile.setAlias(description);
        // The flags use a fixed pairing, geofence_events to isActive, trips_events to isPaused and
        // location_events to isStarted; reordering these lines changes what callers read.
        roamUserProfile.setIsActive(geofenceEvents);
        roamUserProfile.setIsPaused(tripsEvents);
        roamUserProfile.setIsStarted(locationEvents);
        roamUserProfile.setIsEnded(nearbyEvents);
        roamUserProfile.setIsOnline(locationListener);
        roamUserProfile.setIsTracking(eventListener);
        roamUserProfile.setEmail(msg);
        return roamUserProfile;
    }

    /**
     * Reads only the top-level msg and ignores any data part.
     */
    static RoamUserProfile parseMessage(String result) throws JSONException {
        RoamUserProfile roamUserProfile = new RoamUserProfile();
        JSONObject jsonObject = new JSONObject(result);
        String msg = jsonObject.getString("msg");
        roamUserProfile.setEmail(msg);
        return roamUserProfile;
    }

    /**
     * Both data.sdk_token and the top-level msg are required.
     */
    static RoamUserProfile parseSdkToken(String result) throws JSONException {
        RoamUserProfile roamUserProfile = new RoamUserProfile();
        JSONObject jsonObject = new JSONObject(result);
        JSONObject jsonObject_D = new JSONObject(jsonObject.getString("data"));
        String sdkToken = jsonObject_D.getString("sdk_token");
        String msg = jsonObject.getString("msg");
        // The SDK token is returned through the phone number field, and msg through the email
        // field.
        roamUserProfile.setPhoneNumber(sdkToken);
        roamUserProfile.setEmail(msg);
        return roamUserProfile;
    }

    /**
     * Extracts the trip "sync_status" flag from the payload.
     *
     * @param result JSON payload
     * @return true/false
     * @throws JSONException for any parsing failure
     */
    static boolean parseSyncStatus(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        JSONObject jsonObjectD = new JSONObject(jsonObject.getString("data"));
        // getBoolean also accepts the strings true or false in any case, so a sync_status of
        // "true" yields true.
        return jsonObjectD.getBoolean("sync_status");
    }

    static RoamError parseError(String result) throws JSONException {
        JSONObject jsonObject_error = new JSONObject(result);
        // The error object supplies the code, while the message comes from the top-level msg, so
        // both must be present.
        JSONObject jsonObject_msg = new JSONObject(
                jsonObject_error.getString("error"));

        return new RoamError(jsonObject_msg.getString("ErrorCode"), jsonObject_error.getString("msg"));
    }

    static RoamUserProfile parseActiveTrips(String result) throws JSONException {
        List<ActiveTrips> activeTripsList = new ArrayList<>();
        RoamUserProfile roamUserProfile = new RoamUserProfile();

        JSONObject jsonObject = new JSONObject(result);

        roamUserProfile.setEmail(jsonObject.getString("msg"));
        // data must be an array; an empty array gives a profile with an empty, non-null trip list.
        JSONArray jsonArr = new JSONArray(jsonObject.getString("data"));

        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject jsonObject_data = jsonArr.getJSONObject(i);
            // Every key except is_paused is required, so a single malformed entry makes the whole
            // call throw and returns no partial list.
            ActiveTrips activeTrips = new ActiveTrips(
                    jsonObject_data.getString("id"),
                    jsonObject_data.getBoolean("is_started"),
                    parseIsPaused(jsonObject_data),
                    jsonObject_data.getBoolean("is_ended"),
                    jsonObject_data.getBoolean("is_deleted"),
                    jsonObject_data.getString("created_at"),
                    jsonObject_data.getString("updated_at")
            );
            activeTripsList.add(activeTrips);
        }

        roamUserProfile.setActiveTrips(activeTripsList);
        return roamUserProfile;
    }

    /**
     * A missing is_paused key counts as false. For example, an entry with id t1 and is_started
     * true but no is_paused gives a trip that is not paused. If the key is present, it must hold a
     * boolean value.
     */
    private static Boolean parseIsPaused(JSONObject jsonObject_data) throws JSONException {
        if (jsonObject_data.has("is_paused")) {
            return jsonObject_data.getBoolean("is_paused");
        }
        return false;
    }
}
