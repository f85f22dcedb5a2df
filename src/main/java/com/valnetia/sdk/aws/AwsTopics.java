package com.valnetia.sdk.aws;

import app.settings.SdkSettings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AWS IoT MQTT topic builders and shadow payload helpers.
 */
class AwsTopics {
    /**
     * Builds the custom authorizer prefix for the given timestamp.
     */
    static String customAuthorizerName(long timestamp) {
        // Returns only the prefix up to "=", so the caller appends the authorizer name after it.
        // Example: 1700 gives "sdk_1700?x-amz-customauthorizer-name=".
        return "sdk_" + timestamp + "?x-amz-customauthorizer-name=";
    }

    /**
     * Topic for fetching the account-level shadow state.
     */
    static String accountShadowGetTopic(SdkSettings settings) {
        // Account shadows are named "account_" plus the account id, and user shadows "user_" plus
        // the user id. The get and accepted topics below must use the same thing name or replies
        // will not match.
        return "$aws/things/account_" + settings.getAccountId() + "/shadow/get";
    }

    /**
     * Accepted response topic from account-level shadow "get".
     */
    static String accountShadowGetAcceptedTopic(SdkSettings settings) {
        return "$aws/things/account_" + settings.getAccountId() + "/shadow/get/accepted";
    }

    /**
     * Accepted response topic from account-level shadow "update".
     */
    static String accountShadowUpdateAcceptedTopic(SdkSettings settings) {
        return "$aws/things/account_" + settings.getAccountId() + "/shadow/update/accepted";
    }

    /**
     * Topic for fetching the user-level shadow state.
     */
    static String userShadowGetTopic(SdkSettings settings) {
        return "$aws/things/user_" + settings.getUserId() + "/shadow/get";
    }

    /**
     * Accepted response topic from user-level shadow "get".
     */
    static String userShadowGetAcceptedTopic(SdkSettings settings) {
        return "$aws/things/user_" + settings.getUserId() + "/shadow/get/accepted";
    }

    /**
     * Accepted response topic from user-level shadow "update".
     */
    static String userShadowUpdateAcceptedTopic(SdkSettings settings) {
        return "$aws/things/user_" + settings.getUserId() + "/shadow/update/accepted";
    }

    /**
     * Publish topic for user location payloads.
     */
    static String locationsTopic(SdkSettings settings) {
        // Topic levels are account, project, user. locationTopicFilter relies on this order to put
        // its wildcard in the project level.
        return "locations/" + settings.getAccountId() + "/"
                + settings.getProjectId() + "/" + settings.getUserId();
    }

    /**
     * Topic filter matching location messages for {@code userId} in any project of the account.
     */
    static String locationTopicFilter(SdkSettings settings, String userId) {
        // "+" matches exactly one MQTT topic level, so this matches any project but only this
        // account and userId.
        return "locations/" + settings.getAccountId() + "/+/" + userId;
    }

    /**
     * Publish topic for user event payloads.
     */
    static String eventsTopic(SdkSettings settings) {
        return "events/" + settings.getAccountId() + "/"
                + settings.getProjectId() + "/" + settings.getUserId();
    }

    /**
     * SHA-512 hash of the user id, the timestamp and the publish key.
     */
    static String buildHash(SdkSettings settings, long timestamp) {
        // The parts are joined with no separator, in the order user id, timestamp, publish key.
        // Changing the order changes the hash. Example: user "u1", timestamp 5 and key "k" hash
        // "u15k".
        return sha512Hex(settings.getUserId() + timestamp
                + settings.getPublishKey());
    }

    /**
     * Computes SHA-512 hash (hex string). Used for MQTT authorizer security token.
     *
     * @param toHash string to hash
     * @return SHA-512 hash string value
     * @throws RuntimeException on algorithm related error
     */
    public static String sha512Hex(String toHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // getBytes() uses the platform default charset, so non-ASCII ids may hash differently
            // on different devices.
            byte[] hash = digest.digest(toHash.getBytes());
            // Signum 1 makes the digest a non-negative number, so the hex string has no minus
            // sign. Leading zeros dropped from it are restored by the padding below.
            BigInteger bigInteger = new BigInteger(1, hash);
            String hex = bigInteger.toString(16);

            while (hex.length() < 128) {
                hex = "0" + hex;
            }

            return hex;
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception so callers do not have to declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends a random UUID to the given value.
     *
     * @param topic base value
     * @return value with a random UUID suffix
     */
    static String withUuid(String topic) {
        // Each call gives a different suffix. Example: "abc" becomes "abc_" followed by a
        // 36-character UUID.
        return topic + "_" + UUID.randomUUID().toString();
    }

    /**
     * Applies the event settings from the "state/desired" part of a shadow payload into {@link SdkSettings}.
     *
     * @param settings SDK settings to update
     * @param message  AWS message
     * @throws JSONException if AWS message has invalid JSON format
     */
    static void applyEventSettings(SdkSettings settings, String message) throws JSONException {
        // Every key is read with a strict getter, so a missing "state", "desired" or flag throws
        // JSONException. Flags set before the failing key stay applied.
        JSONObject jsonObject = new JSONObject(message);
        JSONObject stateObject = jsonObject.getJSONObject("state");
        JSONObject desiredObject = stateObject.getJSONObject("desired");
        settings.setGeofenceEvents(
                desiredObject.getBoolean("geofence_events"));
        settings.setLocationEvents(desiredObject
                .getBoolean("location_events"));
        settings.setTripsEvents(desiredObject.getBoolean("trips_events"));
        settings.setNearbyEvents(desiredObject.getBoolean("nearby_events"));
        settings.setLocationListener(desiredObject
                .getBoolean("location_listener"));
        settings.setEventListener(desiredObject
                .getBoolean("event_listener"));
        settings.setUserDeleted(desiredObject.getBoolean("is_deleted"));
    }

    /**
     * Applies the "location_tracking" and "pub/sub" flags from the "state/desired" part of a shadow payload into
     * {@link SdkSettings}.
     *
     * @param settings SDK settings to update
     * @param message  AWS message
     * @throws JSONException if AWS message has invalid JSON format
     */
    static void applyTrackingSettings(SdkSettings settings, String message) throws JSONException {
        // A missing key or a non-boolean value throws JSONException. If "pub/sub" fails, the
        // tracking flag has already been set.
        JSONObject jsonObject = new JSONObject(message);
        JSONObject stateObject = jsonObject.getJSONObject("state");
        JSONObject desiredObject = stateObject.getJSONObject("desired");
        settings.setAwsTracking(desiredObject.getBoolean("location_tracking"));
        settings.setAwsPubSub(desiredObject.getBoolean("pub/sub"));
    }
}
