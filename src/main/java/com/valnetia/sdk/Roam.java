/*
 * Exposes the tracking SDK as static calls that check the stored manager and then pass their
 * arguments to one RoamTripManager method. One of the two initialize overloads must run first.
 * Both assign the field from RoamTripManager.getInstance(context), then apply either a key or
 * three endpoints, and then check the SDK version. When the check fails, any callback passed in is
 * not invoked, so a caller waiting on it hears nothing. Trip calls share state through the static
 * TripCalculator.defaultThreshold. Current-location and publishing intervals are raised to at
 * least 10.
 */
package com.valnetia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.valnetia.sdk.RoamTrackingMode.DesiredAccuracy;
import com.valnetia.sdk.callback.RoamActiveTripsCallback;
import com.valnetia.sdk.callback.RoamBatchReceiverCallback;
import com.valnetia.sdk.callback.RoamCallback;
import com.valnetia.sdk.callback.RoamCreateTripCallback;
import com.valnetia.sdk.callback.RoamDeleteTripCallback;
import com.valnetia.sdk.callback.RoamIsSyncTripCallback;
import com.valnetia.sdk.callback.RoamLocationCallback;
import com.valnetia.sdk.callback.RoamLogoutCallback;
import com.valnetia.sdk.callback.RoamStartTripCallback;
import com.valnetia.sdk.callback.RoamSyncTripCallback;
import com.valnetia.sdk.callback.RoamTrackingConfigCallback;
import com.valnetia.sdk.callback.RoamTripCallback;
import com.valnetia.sdk.callback.RoamTripDetailCallback;
import com.valnetia.sdk.callback.RoamTripStatusCallback;
import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.TripCalculator;

import app.error.AppRuntimeException;

import util.GpsUtils;

import user.UserInfo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import static com.valnetia.sdk.RoamTrackingMode.TripEvent.FORCE_STOP;
import static com.valnetia.sdk.RoamTrackingMode.TripEvent.PAUSE;
import static com.valnetia.sdk.RoamTrackingMode.TripEvent.RESUME;
import static com.valnetia.sdk.RoamTrackingMode.TripEvent.START;
import static com.valnetia.sdk.RoamTrackingMode.TripEvent.STOP;
import static com.valnetia.sdk.api.ResultNotifier.logError;
import static com.valnetia.sdk.models.RoamErrors.dataNotFound;
import static com.valnetia.sdk.models.RoamErrors.invalidAccuracy;
import static com.valnetia.sdk.models.RoamErrors.sdkNotInitialized;

/**
 * This is a static facade over a single RoamTripManager. Before initialization, the entry points
 * report sdkNotInitialized through logError and return null or do nothing.
 */
@Keep
public class Roam {
    public static final String EXTRA = "RoamkHandler";

    public static final int REQUEST_CODE_LOCATION_PERMISSION = 10221;
    public static final int REQUEST_CODE_LOCATION_ENABLED = 10225;
    public static final int REQUEST_CODE_BACKGROUND_LOCATION_PERMISSION = 10222;
    public static final int REQUEST_CODE_STORAGE_PERMISSION = 10224;

    /**
     * Assigned only by the two initialize overloads and never cleared in this class. Every guard
     * reads it, and getInstance throws while it is null.
     */
    private static RoamTripManager manager;

    /**
     * The field must be assigned before the getInstance calls below, since getInstance throws
     * while it is null. Calling this again reassigns the field from RoamTripManager.getInstance
     * and applies the key again.
     */
    public static void initialize(@NotNull Context context,
                                  @NotNull String key) {
        manager = RoamTripManager.getInstance(context);
        getInstance().reinitTracking(key);
        // This checks the SDK version held by UserInfo against the stored one, after the key has
        // been applied.
        getInstance().checkSdkVersion(UserInfo.getSdkVersion());
    }

    /**
     * The token comes from the manager's getSessionId, not from anything this class stores.
     * Callers get null before initialization.
     */
    public static String getDeviceToken() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().getSessionId();
    }

    /**
     * Hands the token to updateDeviceToken. This class keeps no copy, so getDeviceToken reads
     * whatever the manager reports.
     */
    public static void setDeviceToken(@NotNull String deviceToken) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().updateDeviceToken(deviceToken);
    }

    /**
     * The guards run in order: a null mode before initialization is reported only as
     * sdkNotInitialized, and a null mode afterwards is reported as dataNotFound.
     */
    public static void startTracking(@NotNull RoamTrackingMode mode) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (mode == null) {
            logError(dataNotFound());
            return;
        }
        getInstance().startTracking(mode);
    }

    /**
     * The interval is floored at 10. For example, 5 becomes 10, and 10 also passes as 10 because
     * it is not greater than 10. A value of 30 passes through unchanged. desiredAccuracy is not
     * checked here.
     */
    public static void updateCurrentLocation(DesiredAccuracy desiredAccuracy, int interval, @NotNull RoamPublish publishing) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (interval > 10) {
            getInstance().startPublishing(desiredAccuracy, interval, publishing);
        } else {
            getInstance().startPublishing(desiredAccuracy, 10, publishing);
        }
    }

    public static void stopTracking() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().stopTracking();
    }

    /**
     * info may be null and is passed on unchanged. The result arrives only through the callback.
     */
    public static void createUser(@NotNull String name, @Nullable JSONObject info, @NotNull RoamCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().createUser(name, info, roamTripCallback);
    }

    /**
     * Asks fetchUser for the given id. This differs from getListenerStatus and getEventsStatus,
     * which call getUser with no id.
     */
    public static void getUser(@NotNull String userId, @NotNull RoamCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().fetchUser(userId, roamTripCallback);
    }

    /**
     * Returns true if location permission is allowed.
     */
    public static Boolean checkLocationPermission() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().isGpsEnabled();
    }

    /**
     * Returns true if background location permission is allowed.
     */
    public static Boolean checkBackgroundLocationPermission() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().isLocationEnabled();
    }

    /**
     * Returns true if location services are allowed.
     */
    public static Boolean checkLocationServices() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().isNetworkEnabled();
    }

    /**
     * The guard only gates the call: the request itself goes to GpsUtils with the activity, not
     * through the manager.
     */
    public static void requestLocationPermission(@NotNull Activity activity) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        GpsUtils.requestLocationPermission(activity);
    }

    /**
     * Like requestLocationPermission, this needs initialization but does the work in GpsUtils.
     */
    public static void requestBackgroundLocationPermission(@NotNull Activity activity) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        GpsUtils.requestBackgroundLocationPermission(activity);
    }

    /**
     * Also handled by GpsUtils once the manager exists.
     */
    public static void requestLocationServices(@NotNull Activity activity) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        GpsUtils.requestLocationServices(activity);
    }

    public static void disableBatteryOptimization() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().disableBatteryOptimization();
    }

    /**
     * Reports the manager's isBackgroundEnabled. It is null before initialization.
     */
    public static Boolean isBatteryOptimizationEnabled() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().isBackgroundEnabled();
    }

    /**
     * Reports the manager's isTrackingActive. It is null before initialization.
     */
    public static Boolean isLocationTracking() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().isTrackingActive();
    }

    /**
     * name picks one of the Subscribe values, and the topic is passed on unchanged.
     */
    public static void subscribe(@NotNull Subscribe name, @NotNull String topic) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().subscribeTo(name, topic);
    }

    /**
     * Removal goes through updateSubscription, the same method the one-argument overload calls
     * with an empty topic.
     */
    public static void unSubscribe(@NotNull Subscribe name, @NotNull String topic) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().updateSubscription(name, topic);
    }

    /**
     * The four flags reach updateTripFlags in the same order: created, started, paused, completed.
     * Swapping arguments silently changes which event is toggled.
     */
    public static void toggleEvents(boolean created, boolean started,
                                    boolean paused, boolean completed, @NotNull RoamCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().updateTripFlags(created, started, paused, completed, roamTripCallback);
    }

    /**
     * Passes create and listener to updateTripSettings in that order. The outcome comes back
     * through the callback.
     */
    public static void toggleListener(boolean create, boolean listener, @NotNull RoamCallback roamCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().updateTripSettings(create, listener, roamCallback);
    }

    /**
     * Unsubscribes without a topic.
     */
    public static void unSubscribe(@NotNull Subscribe name) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        // Passes an empty topic into the same updateSubscription call that the two-argument
        // overload uses.
        getInstance().updateSubscription(name, "");
    }

    /**
     * Subscribes to status updates for one trip id.
     */
    public static void subscribeTripStatus(@NotNull String tripId) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().subscribeTrip(tripId);
    }

    public static void unSubscribeTripStatus(@NotNull String tripId) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().unsubscribeTrip(tripId);
    }

    /**
     * Without an id, this goes to unsubscribeAllTrips instead of unsubscribeTrip.
     */
    public static void unSubscribeTripStatus() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().unsubscribeAllTrips();
    }

    /**
     * Makes exactly the same manager call as getEventsStatus. Both answer through getUser.
     */
    public static void getListenerStatus(@NotNull RoamCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getUser(roamTripCallback);
    }

    public static void getEventsStatus(@NotNull RoamCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getUser(roamTripCallback);
    }

    public static void setDescription(@NotNull String description) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setDescription(description);
    }

    /**
     * A distanceFilter of 0 or less fails at once with invalidAccuracy through the callback and
     * changes no state. A positive value is stored before the START event is sent.
     */
    public static void startTrip(@NotNull String tripId, @Nullable String description,
                                 int distanceFilter, @NotNull RoamTripCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (distanceFilter > 0) {
            // This static is shared by every trip call. For example, after startTrip with 250, the
            // threshold stays 250 until another trip call writes it, and the unfiltered overloads
            // write 500.
            TripCalculator.defaultThreshold = distanceFilter;
            getInstance().checkAndUpdateTrip(START, tripId, description, roamTripCallback);
        } else {
            roamTripCallback.onFailure(invalidAccuracy());
        }
    }


    /**
     * The status lookup goes through the manager with the id unchanged.
     */
    public static void getTripStatus(@NotNull String tripId, @NotNull RoamTripStatusCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getTripStatus(tripId,callback);
    }

    public static void getTripDetails(@NotNull String tripId, @NotNull RoamTripDetailCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getTripDetail(tripId,callback);
    }

    public static void getTripSummary(@NotNull String tripId, @NotNull RoamTripSummaryCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getTripSummary(tripId,callback);
    }

    /**
     * Syncing is delegated to the manager. The outcome arrives through the callback.
     */
    public static void syncTrip(@NotNull String tripId, @NotNull RoamSyncTripCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().syncTrip(tripId,callback);
    }

    /**
     * Uses the same distanceFilter guard as the filtered startTrip. The description slot is null
     * for STOP.
     */
    public static void stopTrip(@NotNull String tripId, int distanceFilter,
                                @NotNull RoamTripCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (distanceFilter > 0) {
            TripCalculator.defaultThreshold = distanceFilter;
            getInstance().checkAndUpdateTrip(STOP, tripId, null, roamTripCallback);
        } else {
            roamTripCallback.onFailure(invalidAccuracy());
        }
    }

    /**
     * A positive filter is stored first, then the PAUSE event is sent with no description.
     */
    public static void pauseTrip(@NotNull String tripId, int distanceFilter,
                                 @NotNull RoamTripCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (distanceFilter > 0) {
            TripCalculator.defaultThreshold = distanceFilter;
            getInstance().checkAndUpdateTrip(PAUSE, tripId, null, roamTripCallback);
        } else {
            roamTripCallback.onFailure(invalidAccuracy());
        }
    }

    /**
     * Same guard and threshold write, followed by the RESUME event.
     */
    public static void resumeTrip(@NotNull String tripId, int distanceFilter,
                                  @NotNull RoamTripCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (distanceFilter > 0) {
            TripCalculator.defaultThreshold = distanceFilter;
            getInstance().checkAndUpdateTrip(RESUME, tripId, null, roamTripCallback);
        } else {
            roamTripCallback.onFailure(invalidAccuracy());
        }
    }

    /**
     * Same guard and threshold write, followed by the FORCE_STOP event.
     */
    public static void forceStopTrip(@NotNull String tripId, int distanceFilter,
                                     @NotNull RoamTripCallback roamTripCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (distanceFilter > 0) {
            TripCalculator.defaultThreshold = distanceFilter;
            getInstance().checkAndUpdateTrip(FORCE_STOP, tripId, null, roamTripCallback);
        } else {
            roamTripCallback.onFailure(invalidAccuracy());
        }
    }

    public static void stopPublishing() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().stopPublishing();
    }

    /**
     * Intervals of 10 or less are raised to 10.
     *
     * @param interval interval
     */
    public static void getCurrentLocation(int interval) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        if (interval > 10) {
            // A single request goes to requestSingleLocation. The three-argument overload uses
            // getCurrentLocation with a callback instead.
            getInstance().requestSingleLocation(interval);
        } else {
            getInstance().requestSingleLocation(10);
        }
    }

    /**
     * Unlike the location requests, this applies no lower bound: the interval reaches
     * setStationaryInterval exactly as given.
     */
    public static void updateLocationWhenStationary(int interval) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setStationaryInterval(interval);
    }

    /**
     * The result of logout arrives through the callback.
     */
    public static void logout(@NotNull RoamLogoutCallback roamCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().logout(roamCallback);
    }

    public static void selfUserLogout() {
        // This method has no initialization check. While manager is null, getInstance throws
        // AppRuntimeException instead of reporting through logError.
        getInstance().clearLocalData();
    }

    /**
     * enable is passed to getActiveTrips, which answers through the callback.
     */
    public static void activeTrips(boolean enable, @NotNull RoamActiveTripsCallback activeTripsCallback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getActiveTrips(enable,activeTripsCallback);
    }

    /**
     * The location lists, isRaw and meta are handed to the manager unchanged. The created trip
     * arrives through the callback.
     */
    public static void createTrip(@NotNull List<Double[]> fromLocation, @NotNull List<Double[]> endLocation,
                                  boolean isRaw, @NotNull JSONObject meta, @NotNull RoamCreateTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().createTrip(fromLocation,endLocation,isRaw,meta,request);
    }

    /**
     * Stores the mock-location choice in the manager.
     */
    public static void allowMockLocation(boolean allow) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setMockLocationAllowed(allow);
    }

    public static void logger(boolean enable) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setLogger(enable);
    }

    /**
     * The no-argument form calls enableDefaultAccuracyEngine. The overload with an interval calls
     * enableAccuracyEngine.
     */
    public static void enableAccuracyEngine() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().enableDefaultAccuracyEngine();
    }

    /**
     * appState is passed to setTrackingState without a null check.
     */
    public static void setTrackingInAppState(RoamTrackingMode.AppState appState) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setTrackingState(appState);
    }

    /**
     * Enables or disables offline location tracking.
     *
     * @param enable true to enable offline tracking
     */
    public static void offlineLocationTracking(boolean enable) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setOfflineTracking(enable);
    }

    /**
     * Returns the Bundle that buildPushBundle makes from the map. Callers get null before
     * initialization.
     */
    public static Bundle notificationReceiveHandler(@NotNull Map<String, String> data) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return null;
        }
        return getInstance().buildPushBundle(data);
    }

    /**
     * The opened intent goes to handleLocationIntent.
     */
    public static void notificationOpenedHandler(@NotNull Intent data) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().handleLocationIntent(data);
    }

    public static void exportToFile() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        // Despite the method's name, the manager call made here is clearLog.
        getInstance().clearLog();
    }

    public static void disableAccuracyEngine() {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().disableAccuracyEngine();
    }

    /**
     * Configures the foreground notification.
     *
     * @param isForeground isForeground
     * @param title             title
     * @param text            text
     * @param smallIconDrawable smallIconDrawable
     * @param ChannelName ChannelName
     * @param ChannelDescription ChannelDescription
     */
    public static void setForegroundNotification(@NotNull boolean isForeground, @NotNull String title,
                                                 @NotNull String text, int smallIconDrawable, String ChannelName, String ChannelDescription) {
        // There is no initialization guard here. While the manager is null, getInstance throws
        // AppRuntimeException instead of reporting through logError.
        getInstance().setTrackingSettings(isForeground, title, text, smallIconDrawable, ChannelName, ChannelDescription);
    }

    /**
     * Reads the current batch settings through getCurrentBatchConfigs.
     */
    public static void getBatchReceiverConfig(@NotNull RoamBatchReceiverCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getCurrentBatchConfigs(callback);
    }

    /**
     * Resets by asking for the default batch settings through getDefaultBatchConfig.
     */
    public static void resetBatchReceiverConfig(@NotNull RoamBatchReceiverCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getDefaultBatchConfig(callback);
    }

    /**
     * networkState, batchAge and batchSize are passed to the manager without range checks in this
     * class.
     */
    public static void setBatchReceiverConfig(@NotNull NetworkState networkState, int batchAge, int batchSize, @NotNull RoamBatchReceiverCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getBatchReceiverConfigs(networkState, batchAge, batchSize, callback);
    }

    /**
     * Resets by asking for the default tracking settings through getDefaultTrackingConfig.
     */
    public static void resetTrackingConfig(@NotNull RoamTrackingConfigCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getDefaultTrackingConfig(callback);
    }

    public static void getTrackingConfig(@NotNull RoamTrackingConfigCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().getTrackingConfig(callback);
    }

    /**
     * duration, distance, source and enable are passed on unchecked in that order.
     */
    public static void setTrackingConfig(int duration, int distance, Source source, boolean enable, @NotNull RoamTrackingConfigCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().setTrackingConfig(duration, distance, source, enable ,callback);
    }

    /**
     * Asks whether the trip is synced. The answer comes back through the callback.
     */
    public static void isTripSynced(@NotNull String tripId, @NotNull RoamIsSyncTripCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().isTripSynced(tripId,callback);
    }

    /**
     * Deletion goes through the manager, and the result comes back through the callback.
     */
    public static void deleteTrip(@NotNull String tripId, @NotNull RoamDeleteTripCallback callback) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().deleteTrip(tripId,callback);
    }

    /**
     * Starts a trip; a null mode falls back to {@link RoamTrackingMode#BALANCED}.
     */
    public static void startTrip(@NotNull  String tripId, @NotNull List<Double[]> fromLocation, @NotNull List<Double[]> endLocation,
                                 boolean isRaw, @NotNull String description, @Nullable RoamTrackingMode mode, @NotNull RoamStartTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        RoamTrackingMode trackingMode = mode ==null? RoamTrackingMode.BALANCED : mode;
        // This is the only trip call here that leaves TripCalculator.defaultThreshold untouched,
        // so any value written by an earlier trip call still holds.
        getInstance().startTrip(tripId,fromLocation,endLocation,isRaw,description,trackingMode,request);
    }

    /**
     * mode may be null and is passed on as is, without the BALANCED fallback that the
     * location-list startTrip applies.
     */
    public static void stopTrip(@NotNull String tripId, @Nullable RoamTrackingMode mode, boolean isComplete, @NotNull RoamStartTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().stopTrip(tripId,mode,isComplete,request);
    }

    /**
     * Overloads without a distanceFilter write 500 into the shared threshold. For example, after a
     * filtered call with 250, this resets it to 500.
     */
    public static void startTrip(@NotNull String tripId, @NotNull String description, @NotNull RoamTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().checkAndUpdateTrip(START, tripId, description, request);
    }

    /**
     * Resets the threshold to 500, then sends STOP with no description.
     */
    public static void stopTrip(@NotNull String tripId, @NotNull RoamTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().checkAndUpdateTrip(STOP, tripId, null, request);
    }

    /**
     * Resets the threshold to 500, then sends PAUSE.
     */
    public static void pauseTrip(@NotNull String tripId, @NotNull RoamTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().checkAndUpdateTrip(PAUSE, tripId, null, request);
    }

    /**
     * Resets the threshold to 500, then sends RESUME.
     */
    public static void resumeTrip(@NotNull String tripId, @NotNull RoamTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().checkAndUpdateTrip(RESUME, tripId, null, request);
    }

    /**
     * Resets the threshold to 500, then sends FORCE_STOP.
     */
    public static void forceStopTrip(@NotNull String tripId, @NotNull RoamTripCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        TripCalculator.defaultThreshold = 500;
        getInstance().checkAndUpdateTrip(FORCE_STOP, tripId, null, request);
    }

    /**
     * Intervals of 10 or less are raised to 10.
     *
     * @param interval interval
     */
    public static void getCurrentLocation(DesiredAccuracy desiredAccuracy, int interval, @NotNull RoamLocationCallback request) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        // Uses the same floor as updateCurrentLocation: 8 becomes 10, and 15 passes as 15. The
        // location comes back through the callback.
        if (interval > 10) {
            getInstance().getCurrentLocation(desiredAccuracy,interval, request);
        } else {
            getInstance().getCurrentLocation(desiredAccuracy,10, request);
        }
    }

    /**
     * The interval reaches enableAccuracyEngine with no lower bound, unlike the current-location
     * calls.
     */
    public static void enableAccuracyEngine(int interval) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().enableAccuracyEngine(interval);
    }

    /**
     * Depending upon the true|false publishes the location to the specific endpoints
     * using the fields of {@link RoamPublish}.
     */
    public static void publishOnly(@NotNull RoamPublish publish) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        // Delegates to publishLocation. publishAndSave calls the manager's publishAndSave instead.
        getInstance().publishLocation(publish);
    }

    /**
     * Depending upon the true|false publishes the location to the specific endpoints
     * using the fields of {@link RoamPublish}.
     */
    public static void publishAndSave(@NotNull RoamPublish publish) {
        if (manager == null) {
            logError(sdkNotInitialized());
            return;
        }
        getInstance().publishAndSave(publish);
    }

    /**
     * Initializes the SDK with separate endpoints.
     */
    public static void initialize(Context context,
                                  @NotNull String publishEndpoint,
                                  @NotNull String publishJwtEndpoint,
                                  @NotNull String subscribeEndpoint) {
        manager = RoamTripManager.getInstance(context);
        // configureEndpoints takes the place of reinitTracking from the key-based overload, so no
        // key is applied on this path.
        getInstance().configureEndpoints(publishEndpoint, publishJwtEndpoint, subscribeEndpoint);
        getInstance().checkSdkVersion(UserInfo.getSdkVersion());
    }

    /**
     * Chooses what subscribe and unSubscribe act on: events, location, or both.
     */
    @Keep
    public enum Subscribe {
        EVENTS, LOCATION, BOTH
    }

    /**
     * This throws while manager is null. Most public methods test the field themselves first so
     * that the case is reported through logError instead.
     */
    private static RoamTripManager getInstance() {
        if (manager != null) {
            return manager;
        } else {
            throw new AppRuntimeException("Roam instance can't be with null context");
        }
    }
}
