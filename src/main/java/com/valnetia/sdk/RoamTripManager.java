/*
 * Checks the preconditions of each SDK request (network, stored user id, OAuth token, GPS and
 * network location providers) and then passes the work to the persistent settings, the API client,
 * the local trip and event stores, the location manager or the pub/sub client. The shared state
 * lives in prefs: many methods write a flag there and only then call
 * locationService.refreshService. Trip events go through checkAndStartTrip or checkAndUpdateTrip.
 * These read the local trip record to answer duplicate events early; otherwise they get a location
 * fix and send it with the event. Callers get the object through getInstance, and calls that need
 * a user fail with userNotCreated until a user id is stored.
 */
package com.valnetia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnetia.sdk.aws.RoamClient;
import com.valnetia.sdk.api.ResultNotifier;
import com.valnetia.sdk.api.RoamApiClient;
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
import com.valnetia.sdk.models.ActiveTrips;
import com.valnetia.sdk.models.BatchReceiverConfig;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.SettingsApplier;
import com.valnetia.sdk.models.TrackingConfig;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.TripSession;
import com.valnetia.sdk.models.createtrip.RoamCreateTrip;

import app.error.WrappedCheckedException;
import app.location.LocationManager2;
import app.talrevia.LocationStore;
import app.talrevia.Logger;
import app.talrevia.TalreViaDatabase;
import app.talrevia.TripEventStore;
import app.settings.SdkSettings;

import lifecycle.ActivityLifecycleListener;

import callback.RetryCallback;

import util.DateUtils;
import util.GpsUtils;
import util.NetworkUtils;

import location.LocationFinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RoamTripManager {

    /**
     * Single shared manager, created lazily by getInstance and kept for the life of the process.
     */
    private static RoamTripManager instance;
    /**
     * Application context rather than the caller's context, so the long-lived singleton does not
     * hold on to an Activity.
     */
    private Context appContext;
    /**
     * Persistent settings store that almost every method reads its preconditions from and writes
     * its flags to.
     */
    private SdkSettings prefs;
    /**
     * Package-private client for every server call this class makes (users, trips, tokens,
     * subscriptions).
     */
    RoamApiClient tripService;
    /**
     * One location manager per manager instance; trip events, single fixes and publishing all
     * request updates through it.
     */
    LocationManager2 locationService;

    /**
     * Private so that getInstance is the only way to build the manager; the settings and API
     * client are fetched from their own getInstance calls with the same context.
     */
    private RoamTripManager(Context context){
        appContext = context.getApplicationContext();
        prefs = SdkSettings.getInstance(context);

        tripService = RoamApiClient.getInstance(context);
        locationService = new LocationManager2(context);
    }

    /**
     * Gets a location fix and sends the trip state change with it. The first request uses the
     * default threshold. If that request reports failure, a second request is made at HIGH
     * accuracy, and only a failure of that second request reaches the caller. A
     * WrappedCheckedException thrown while either request is being registered is turned into
     * locationNotFound.
     */
    private void startTracking(final RoamStartTripCallback callback, final String tripId, final String userId, final RoamTrackingMode.TripEvent tripEventType ){
        try {

            locationService.startLocationUpdates(TripCalculator.defaultThreshold, new RoamLocationCallback() {
                @Override
                public void location(Location location) {
                    // Every fix delivered to this listener triggers a state change call to the
                    // server with the same event, trip and user.
                    tripService.changeTripState(tripEventType, tripId, userId, location, callback);
                }

                @Override
                public void onFailure(RoamError error) {

                    try {
                        // Retry once with high accuracy before giving up
                        locationService.requestAccuracyUpdates(RoamTrackingMode.DesiredAccuracy.HIGH, TripCalculator.defaultThreshold, new RoamLocationCallback() {
                            @Override
                            public void location(Location location) {
                                tripService.changeTripState(tripEventType, tripId, userId, location, callback);
                            }

                            @Override
                            public void onFailure(RoamError error) {
                                // The error from the high-accuracy attempt is passed through
                                // unchanged, so the caller sees the second failure, not the first.
                                callback.onFailure(error);
                            }
                        });
                    } catch (WrappedCheckedException ex) {
                        // Registering the fallback request itself failed, so no fix will come; the
                        // caller gets a generic locationNotFound.
                        callback.onFailure(RoamErrors.locationNotFound());
                    }
                }
            });


        } catch (WrappedCheckedException ex){
            // Thrown while registering the first request, before any callback could fire.
            callback.onFailure(RoamErrors.locationNotFound());
        }
    }

    /**
     * Same two-step fix-then-send flow as the private startTracking above, but for
     * RoamTripCallback users; the result variant of changeTripState is called so the caller
     * receives the server's trip result. Keep the two methods in step when changing either.
     */
    private void startTrackingWithResult(final RoamTripCallback callback, final String tripId, final String userId, final RoamTrackingMode.TripEvent tripEventType ){
        try {

            locationService.startLocationUpdates(TripCalculator.defaultThreshold, new RoamLocationCallback() {
                @Override
                public void location(Location location) {
                    // Each fix forwards to changeTripStateWithResult; the callback is handed on to
                    // the API client, which completes it.
                    tripService.changeTripStateWithResult(tripEventType, tripId, userId, location, callback);
                }

                @Override
                public void onFailure(RoamError error) {

                    try {
                        // Retry once with high accuracy before giving up
                        locationService.requestAccuracyUpdates(RoamTrackingMode.DesiredAccuracy.HIGH, TripCalculator.defaultThreshold, new RoamLocationCallback() {
                            @Override
                            public void location(Location location) {
                                tripService.changeTripStateWithResult(tripEventType, tripId, userId, location, callback);
                            }

                            @Override
                            public void onFailure(RoamError error) {
                                // Second failure is the one reported, as in startTracking.
                                callback.onFailure(error);
                            }
                        });
                    } catch (WrappedCheckedException ex) {
                        callback.onFailure(RoamErrors.locationNotFound());
                    }
                }
            });


        } catch (WrappedCheckedException ex){
            callback.onFailure(RoamErrors.locationNotFound());
        }
    }



    /**
     * Synchronized so that two threads making the first call cannot build two managers. The
     * context only matters on the first call; later calls return the existing instance and ignore
     * the argument.
     */
    public static synchronized RoamTripManager getInstance(final Context context) {

        if (instance == null) {
            instance = new RoamTripManager(context);
        }

        return instance;
    }

    /**
     * Used right before a token refresh when no OAuth token is stored (createUser, setupTracking,
     * fetchUser); it sets the app tracking state to ALWAYS_ON and turns offline tracking on.
     */
    private void enableAlwaysOnTracking() {

        prefs.setAppTrackingState(RoamTrackingMode.AppState.ALWAYS_ON);
        prefs.setOfflineTracking(true);
    }

    /**
     * An empty or null trip id fails at once with dataNotFound; otherwise TripSession answers from
     * the stored trip status.
     */
    void getTripStatus(String tripId, RoamTripStatusCallback callback){

        if(TextUtils.isEmpty(tripId)){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        TripSession.getTripStatus(appContext, tripId, callback);
    }

    /**
     * Both the base URL and the IoT endpoint must be non-empty; if either is missing the error is
     * only logged and nothing is stored. Once both are saved, the key goes on to setupTracking,
     * which stores it even when it is empty.
     */
    void configureEndpoints(String key, String baseUrl, String iotEndpoint){

        if(TextUtils.isEmpty(baseUrl)){
            ResultNotifier.logError(RoamErrors.badRequest("Base url not found"));
            return;
        }

        if(TextUtils.isEmpty(iotEndpoint)){
            ResultNotifier.logError(RoamErrors.badRequest("Iot endpoint not found"));
            return;
        }

        prefs.setBaseUrl(baseUrl);
        prefs.setAwsCustomerEndpoint(iotEndpoint);

        // Endpoints are stored before setupTracking runs, so any token request made there can use
        // the new base URL.
        setupTracking(key);
    }

    /**
     * Checks run in order: network, then stored publish key, then token. Without a token, the
     * token is refreshed first and updateUserMetadata runs only from onRetry; a refresh failure
     * goes straight to the callback.
     */
    void createUser(final String name, final JSONObject properties, final RoamCallback callback) {

        if(!NetworkUtils.getNetworkStatus(appContext)){
            callback.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getPublishKey())){
            callback.onFailure(RoamErrors.dataNotFound());

            return;
        }

        // Only a null token triggers the refresh here; an empty token string counts as present and
        // goes straight to the metadata update.
        if (prefs.getOauth() == null) {

            enableAlwaysOnTracking();

            tripService.refreshToken(new RetryCallback() {
                @Override
                public void onRetry() {
                    tripService.updateUserMetadata(name, properties, callback);
                }

                @Override
                public void onFailure(RoamError error) {
                    callback.onFailure(error);
                }
            });
        } else {

            // A token is already present, so the metadata update is sent without a refresh.
            tripService.updateUserMetadata(name, properties, callback);
        }




    }

    /**
     * Logs which way the flag was set and then stores it; nothing else reads it in this class.
     */
    void setMockLocationAllowed(boolean allow) {
        if (allow) {
            ResultNotifier.logInfo("Allow mock location enabled");
        } else {
            ResultNotifier.logInfo("Allow mock location disabled");
        }
        prefs.setMock(allow);
    }

    /**
     * Offline mode returns every locally stored trip with no user or network check. Online mode
     * needs a stored user id and leaves the network handling to the API client.
     */
    void getActiveTrips(boolean offline, final RoamActiveTripsCallback callback){
        if(offline){
            callback.onSuccess(TalreViaDatabase.getInstance(appContext).getAllTrips());
        }else{
            if(TextUtils.isEmpty(prefs.getUserId())){
                callback.onFailure(RoamErrors.userNotCreated());
                return;
            }
            tripService.getActiveTrips(callback);
        }
    }

    /**
     * Errors are only logged, never returned, because this method has no callback. A user id and
     * an accuracy are required, and both the GPS and the network provider must be on, not just one
     * of them.
     */
    void startPublishing(RoamTrackingMode.DesiredAccuracy desiredAccuracy, final int distanceFilter, final RoamPublish publishData){

        try {

            if(TextUtils.isEmpty(prefs.getUserId())){
                ResultNotifier.logError(RoamErrors.userNotCreated());
                return;
            }

            if(desiredAccuracy == null){
                ResultNotifier.logError(RoamErrors.dataNotFound());
                return;
            }

            if(!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
                ResultNotifier.logError(RoamErrors.locationServicesError());
                return;
            }

            // The previous update-location record is cleared before each new request; the start
            // time is stamped only when a tracking config is active.
            prefs.clearUpdateLocation();

            if(prefs.isTrackingConfig()){
                prefs.setUpdateLocationStartTime(new Date().getTime());
            }

            // No callback is passed, so fixes from this request are not handed back to the caller
            // here.
            locationService.requestFallbackUpdates(desiredAccuracy, distanceFilter, null);

            // Runs after the request is registered; if requestFallbackUpdates throws, the catch
            // below ends the method and the publish metadata is not saved.
            prefs.updateMetadata(publishData);

        } catch (WrappedCheckedException ex){
        }
    }

    /**
     * Only persists the foreground notification fields and the activity and service class names;
     * nothing is restarted or refreshed by this method.
     */
    public void setTrackingSettings(boolean enable, String title, String notificationText, int notificationIconId, String activityClass, String appServiceClass){

        prefs.setNotificationEnable(enable);

        prefs.setNotificationTitle(title);

        prefs.setNotificationDescription(notificationText);

        prefs.setNotificationIcon(notificationIconId);

        prefs.setNotificationActivity(activityClass);

        prefs.setAppService(appServiceClass);
    }

    public void setLocationPublishing(boolean forceEnable, String message) {

        try {

            // Publishing can only be toggled while pub/sub is enabled in the settings; otherwise
            // the error is logged and the flag is left as it was.
            if(!prefs.isAwsPubSub()){
                ResultNotifier.logError(RoamErrors.publishSubscribeStopped());
                return;
            }

            prefs.setLocationPublisher(forceEnable);

            // When publishing is turned on, pending data is published first and the cache is
            // flushed after; turning it off only changes the flag.
            if(forceEnable){
                locationService.publishPending();
                locationService.flushCache();
            }

            // Logged only after every step succeeded; any exception earlier ends the method
            // without this message.
            ResultNotifier.logInfo(message);

        } catch (Exception e){

        }
    }

    public void setTrackingState(RoamTrackingMode.AppState toState){

        try {

            // A null state is rejected with dataNotFound before anything is logged or stored.
            if(toState == null){
                ResultNotifier.logError(RoamErrors.dataNotFound());
                return;
            }

            ResultNotifier.logInfo( toState.toString() + " tracking enabled" );

            prefs.setAppTrackingState(toState);

            // Called after the new state is stored, so the service refresh happens with the new
            // value already saved.
            locationService.refreshService();

        } catch (Exception ex){

        }
    }

    void requestSingleLocation(int accuracyThreshold){

        // An empty or missing OAuth token means the SDK was never initialized; this is logged
        // instead of returned, as there is no callback.
        if(TextUtils.isEmpty(prefs.getOauth())){
            ResultNotifier.logError(RoamErrors.sdkNotInitialized());
            return;
        }

        if (!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
            ResultNotifier.logError(RoamErrors.locationServicesError());
            return;
        }

        try {
            // Expired cached fixes are dropped before a new single fix is requested.
            locationService.flushExpiredCache();
            // The finder is built with the caller's accuracy threshold and started only after the
            // current-location record has been reset.
            LocationFinder locationFinder = new LocationFinder(appContext, accuracyThreshold);
            prefs.clearCurrentLocation();

            if(prefs.isTrackingConfig()){
                prefs.setCurrentLocationStartTime(new Date().getTime());
            }

            // Any exception from starting the finder is swallowed by the catch below.
            locationFinder.startLocating();

        } catch (Exception ex){
        }
    }

    public void setOfflineTracking(boolean enable) {

        try {

            // Logs which way the flag was set, stores it, then refreshes the location service.
            ResultNotifier.logInfo(enable ? "Offline tracking enabled" : "Offline tracking disabled");
            prefs.setOfflineTracking(enable);
            locationService.refreshService();

        } catch (Exception ex){

        }

    }

    /**
     * Two entry paths. With no user id, tracking still works if a token exists: the pub/sub client
     * is disconnected, location subscribing is turned on, publishing off and tracking on. With a
     * user id, tracking must already be enabled in the settings, or trackingStopped is logged and
     * nothing starts.
     */
    public void startTracking(RoamTrackingMode desiredTrackingMode) {

        try {

            if(TextUtils.isEmpty(prefs.getUserId())){
                // No user and no token means setup never ran.
                if(TextUtils.isEmpty(prefs.getOauth())){
                    ResultNotifier.logError(RoamErrors.sdkNotInitialized());
                    return;
                } else {
                    // Disconnect happens before the three flags are set, so the client is not
                    // connected while they change.
                    RoamClient.getInstance(appContext).disconnect();
                    prefs.setSubscribeLocation(true);
                    prefs.setLocationPublisher(false);
                    prefs.setAwsTracking(true);
                }
            } else if(!prefs.isAwsTracking()){
                // Only reached when a user exists but tracking has been turned off in the
                // settings.
                ResultNotifier.logError(RoamErrors.trackingStopped());
                return;
            }


            // Both providers are required; checked after the user branch, so the flag changes
            // above are already stored even when this check fails.
            if (!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
                ResultNotifier.logError(RoamErrors.locationServicesError());
                return;
            }

            Logger.getInstance(appContext).log("Method: startTracking()");
            Logger.getInstance(appContext).log("Tracking Started");
            ResultNotifier.logInfo("Tracking Started");
            // The old start record is cleared each time; a new start time is written only when a
            // tracking config is active.
            prefs.clearTrackingStart();

            if (prefs.isTrackingConfig()) {
                prefs.setTrackingStartTime(new Date().getTime());
            }

            // The mode is stored before refreshService so the refresh runs after the new mode is
            // saved.
            prefs.startTracking(desiredTrackingMode);
            locationService.refreshService();

        } catch (Exception ex){

        }
    }

    /**
     * Unlike requestSingleLocation, every failure here goes to the caller's callback: missing
     * token, providers off, or an exception while registering the request.
     */
    void getCurrentLocation(RoamTrackingMode.DesiredAccuracy desiredAccuracy, int timeout, RoamLocationCallback trackingCallback){

        if(TextUtils.isEmpty(prefs.getOauth())){
            trackingCallback.onFailure(RoamErrors.sdkNotInitialized());
            return;
        }

        if (!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
            trackingCallback.onFailure(RoamErrors.locationServicesError());
            return;
        }

        try {

            // The current-location record is reset and, with a tracking config active, stamped
            // with the request start time before the request is made.
            prefs.clearCurrentLocation();

            if(prefs.isTrackingConfig()){
                prefs.setCurrentLocationStartTime(new Date().getTime());
            }

            // The caller's timeout and callback are handed straight to the location manager, which
            // delivers the fix or the failure.
            locationService.requestAccuracyUpdates(desiredAccuracy, timeout, trackingCallback);

        } catch (WrappedCheckedException ex){
            // Thrown while registering the request; reported as locationNotFound.
            trackingCallback.onFailure(RoamErrors.locationNotFound());
        }

    }

    /**
     * Each call registers a new lifecycle listener on the Application before any check runs, so
     * every call through configureEndpoints or reinitTracking adds another one.
     */
    void setupTracking(String key) {

        ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityLifecycleListener(appContext, prefs, locationService));

        // The key is stored before the network and empty checks, so an empty key is saved even
        // though dataNotFound is logged afterwards. Network comes first: offline with an empty key
        // logs only networkError.
        prefs.setPublishKey(key);

        if (!NetworkUtils.getNetworkStatus(appContext)) {
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if (TextUtils.isEmpty(key)) {
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        // A token is fetched only when none is stored; with a token present, setup ends after
        // storing the key.
        if (prefs.getOauth() == null) {

            enableAlwaysOnTracking();

            tripService.refreshToken(new RetryCallback() {
                @Override
                public void onRetry() {
                    // Success and failure of the token refresh are only logged, since
                    // setupTracking has no callback.
                    ResultNotifier.logInfo("Success");
                }

                @Override
                public void onFailure(RoamError error) {
                    ResultNotifier.logError(error);
                }
            });
        }
    }

    void reinitTracking(String key) {
        // The stored customer endpoint is cleared before setup runs again with the new key.
        prefs.setAwsCustomerEndpoint(null);
        setupTracking(key);
    }

    void setLogger(boolean enable) {
        prefs.setLogger(enable);
    }

    boolean isNetworkEnabled() {
        return GpsUtils.isNetworkEnabled(appContext);
    }

    /**
     * The first call records the version. Later calls compare it without regard to case, so
     * "1.2.0-BETA" matches "1.2.0-beta". A different version only triggers syncUser when a user id
     * exists, and the stored version is not replaced here, so later calls with that new version
     * sync again.
     */
    void checkSdkVersion(String sdkVersion) {

        if (prefs.getSdkVersion() == null) {

            prefs.setSdkVersion(sdkVersion);

        } else if (!sdkVersion.equalsIgnoreCase(prefs.getSdkVersion())) {

            if (prefs.getUserId() != null) {
                tripService.syncUser();
            }
        }
    }

    /**
     * Requires network and a stored user id; the API client answers through the callback.
     */
    void getUser(final RoamCallback response) {
        if(!NetworkUtils.getNetworkStatus(appContext)){
            response.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            response.onFailure(RoamErrors.userNotCreated());
            return;
        }

        tripService.getUser(response);
    }

    /**
     * Same network and user checks as getUser before the two settings are sent.
     */
    void updateTripSettings(boolean allowRemoteStartStop, boolean allowAutoStartStop, RoamCallback response){

        if(!NetworkUtils.getNetworkStatus(appContext)){
            response.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            response.onFailure(RoamErrors.userNotCreated());
            return;
        }
        tripService.updateUserSettings(allowRemoteStartStop, allowAutoStartStop, response);

    }

    /**
     * The token is saved before any check, so it is kept even when offline or empty. resetUser
     * runs only with network, a non-empty token and a stored user; a missing user ends the method
     * silently.
     */
    void updateDeviceToken(String deviceToken) {

        prefs.setDeviceToken(deviceToken);

        if(!NetworkUtils.getNetworkStatus(appContext)){
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(deviceToken)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            return;
        }

        tripService.resetUser();
    }

    /**
     * Same network and user checks as updateTripSettings; the four flags are sent to the server as
     * given.
     */
    void updateTripFlags(boolean isEndOnTerminate, boolean isStartOnForceClose, boolean isStartOnResume, boolean isStopOnSuspend, RoamCallback response){

        if(!NetworkUtils.getNetworkStatus(appContext)){
            response.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            response.onFailure(RoamErrors.userNotCreated());
            return;
        }

        tripService.updateUserPrivacy(isEndOnTerminate, isStartOnForceClose, isStartOnResume, isStopOnSuspend, response);

    }

    /**
     * Copies only the "type" and "cid" entries into the bundle; a missing key gives a null value
     * under that name. An empty map gives an empty bundle, and a null map throws inside the try,
     * so an empty bundle is returned as well.
     */
    Bundle buildPushBundle(Map<String, String> data) {

        Bundle bundle = new Bundle();

        try {

            if (data.size() > 0) {
                bundle.putString("type", data.get("type"));
                bundle.putString("cid", data.get("cid"));
            }

        } catch (Exception ex){
        }


        return bundle;
    }

    /**
     * Checks network, then a non-empty description, then a user, logging the first failure;
     * nothing is returned to the caller.
     */
    void setDescription(String description) {

        if(!NetworkUtils.getNetworkStatus(appContext)){
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(description)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        tripService.updateUserTag(description);

    }

    void handleLocationIntent(Intent intent) {

        // The trip id is read from the intent before the checks; a missing user or trip id ends
        // the method with no log.
        String tripId = TripCalculator.getTripIdFromIntent(intent);

        if (TextUtils.isEmpty(prefs.getUserId())) {
            return;
        }

        if (TextUtils.isEmpty(tripId)) {
            return;
        }

        tripService.postCampaign(tripId);
    }

    /**
     * Needs network and a user; the sign-out itself is done by the API client, which completes the
     * callback.
     */
    void logout(final RoamLogoutCallback callback){
        if(!NetworkUtils.getNetworkStatus(appContext)){
            callback.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            callback.onFailure(RoamErrors.userNotCreated());
            return;
        }

        tripService.logout(callback);
    }

    boolean isGpsEnabled() {
        return GpsUtils.isGpsEnabled(appContext);
    }

    boolean isLocationEnabled() {
        return GpsUtils.isLocationEnabled(appContext);
    }

    boolean isBackgroundEnabled() {
        return GpsUtils.isBackgroundEnabled(appContext);
    }

    /**
     * Reports the stored tracking flag, not whether the location service is running.
     */
    boolean isTrackingActive() {
        return prefs.isSdkTracking();
    }

    void disableBatteryOptimization() {
        GpsUtils.disableBatteryOptimization(appContext);
    }

    /**
     * For the caller's own user id, LOCATION and BOTH switch on the local flags and return. EVENTS
     * only ever affects the own user. Another user's id under LOCATION or BOTH falls through to
     * subscribeUser. Example: own id "u1", BOTH with "u2" gives subscribeUser("u2") and leaves the
     * local flags alone.
     */
    void subscribeTo(final Roam.Subscribe type, final String userId) {

        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        if(type.equals(Roam.Subscribe.LOCATION)) {
            if(userId.equals(prefs.getUserId())){
                subscribeLocation(true);
                return;
            }
        } else if(type.equals(Roam.Subscribe.EVENTS)) {
            if(userId.equals(prefs.getUserId())){
                subscribeEvents(true);
            }
            // Returns for any id, so EVENTS never subscribes to another user.
            return;
        } else if(type.equals(Roam.Subscribe.BOTH)){
            if(userId.equals(prefs.getUserId())){
                subscribeLocation(true);
                subscribeEvents(true);
                return;
            }
        } else {
            // Any other type is ignored.
            return;
        }

        // Reached only for LOCATION or BOTH with a different user id.
        subscribeUser(userId);
    }

    /**
     * Sets only the local subscribe-location flag; unlike subscribeEvents there is no network
     * check and no call to the pub/sub client.
     */
    void subscribeLocation(boolean enable) {

        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        if(!prefs.isAwsPubSub()){
            ResultNotifier.logError(RoamErrors.publishSubscribeStopped());
            return;
        }

        // The location listener must be enabled in the settings before the flag can change.
        if(!prefs.isLocationListener()){
            ResultNotifier.logError(RoamErrors.listenerNotEnabled());
            return;
        }

        ResultNotifier.logInfo(enable ? "Subscribed location successfully" : "Unsubscribed location successfully");
        prefs.setSubscribeLocation(enable);
    }

    void subscribeEvents(boolean enable) {

        if(!NetworkUtils.getNetworkStatus(appContext)){
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        if(!prefs.isAwsPubSub()){
            ResultNotifier.logError(RoamErrors.publishSubscribeStopped());
            return;
        }

        if(!prefs.isEventListener()){
            ResultNotifier.logError(RoamErrors.listenerNotEnabled());
            return;
        }

        // The flag is stored before the client call, so it reflects the request even if the client
        // call does not go through.
        prefs.setSubscribeEvents(enable);

        if(enable){
            ResultNotifier.logInfo("Subscribed events successfully");
            RoamClient.getInstance(appContext).subscribeEvents();
        } else {
            ResultNotifier.logInfo("Unsubscribed events successfully");
            RoamClient.getInstance(appContext).unSubscribeEvents();
        }
    }

    /**
     * Adds the id to the stored set of watched users and then subscribes the pub/sub client to the
     * whole set. Because the set is a HashSet, adding an id twice keeps one entry.
     */
    void subscribeUser(String userId) {

        if(!NetworkUtils.getNetworkStatus(appContext)){
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        if(TextUtils.isEmpty(userId)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        if(!prefs.isAwsPubSub()){
            ResultNotifier.logError(RoamErrors.publishSubscribeStopped());
            return;
        }

        Set<String> userIds = new HashSet<>();

        // A non-empty stored set is used as the base; otherwise a fresh set is started.
        if(prefs.getSubscribeUser().size() != 0){
            userIds = prefs.getSubscribeUser();
        }

        userIds.add(userId);
        prefs.setSubscribeUser(userIds);

        ResultNotifier.logInfo("Subscribed users location successfully");

        // The whole stored set is sent each time, not just the new id.
        if(prefs.getSubscribeUser().size() != 0){
            RoamClient.getInstance(appContext).subscribeUserLocations(prefs.getSubscribeUser());
        }
    }

    /**
     * Only one trip subscription is kept. The trip must exist in the local database, and
     * subscribing the same id again is rejected. A different id replaces the stored one.
     */
    void subscribeTrip(String tripId) {

        if(TextUtils.isEmpty(tripId)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        TalreViaDatabase tripDatabase = TalreViaDatabase.getInstance(appContext);

        // Trips known only on the server are rejected with tripIdNotExistOrNotStarted.
        if(!tripDatabase.tripExists(tripId)){
            ResultNotifier.logError(RoamErrors.tripIdNotExistOrNotStarted());
            return;
        }

        if(!TextUtils.isEmpty(prefs.getSubscribeTrip()) && prefs.getSubscribeTrip().equals(tripId)){
            ResultNotifier.logError(RoamErrors.tripIdAlreadySubscribed());
            return;
        }

        ResultNotifier.logInfo("Subscribed trip successfully");
        prefs.setSubscribeTrip(tripId);
    }

    /**
     * An empty userId means "all": every watched user plus the caller's own id is visited. The own
     * id turns off local flags; other ids are unsubscribed for LOCATION and BOTH. Example: watched
     * {"a","b"}, own "me", BOTH turns off both flags for "me" and unsubscribes "a" and "b".
     */
    void updateSubscription(Roam.Subscribe type, String userId) {

        if(TextUtils.isEmpty(userId)) {

            Set<String> users = prefs.getSubscribeUser();

            List<String> data = new ArrayList<>();

            // The ids are copied into a list so the loop does not walk the set while
            // unsubscribeUser removes entries from the stored set.
            data.addAll(users);

            // The own id is appended even if it is already in the set, in which case it is handled
            // twice.
            if(!TextUtils.isEmpty(prefs.getUserId())){
                data.add(prefs.getUserId());
            }

            if(data.size() > 0){
                for(int i = 0; i < data.size(); i++){
                    if(type.equals(Roam.Subscribe.LOCATION)){
                        if(data.get(i).equals(prefs.getUserId())){
                            subscribeLocation(false);
                            continue;
                        }
                    } else if (type.equals(Roam.Subscribe.EVENTS)){
                        if(data.get(i).equals(prefs.getUserId())){
                            subscribeEvents(false);
                        }
                        // As in subscribeTo, EVENTS never unsubscribes other users.
                        continue;
                    } else if(type.equals(Roam.Subscribe.BOTH)){
                        if(data.get(i).equals(prefs.getUserId())){
                            subscribeLocation(false);
                            subscribeEvents(false);
                            continue;
                        }
                    } else {
                        continue;
                    }
                    // Reached for LOCATION or BOTH when the id is not the caller's own.
                    unsubscribeUser(data.get(i));
                }
            }

            // The "all" path never reaches the user check below, so it runs even with no stored
            // user.
            return;
        }

        // The single-id path needs a stored user and then follows the same branching as
        // subscribeTo.
        if(TextUtils.isEmpty(prefs.getUserId())){
            ResultNotifier.logError(RoamErrors.userNotCreated());
            return;
        }

        if(type.equals(Roam.Subscribe.LOCATION)) {
            if(userId.equals(prefs.getUserId())){
                subscribeLocation(false);
                return;
            }
        } else if(type.equals(Roam.Subscribe.EVENTS)) {
            if(userId.equals(prefs.getUserId())){
                subscribeEvents(false);
            }
            return;
        } else if(type.equals(Roam.Subscribe.BOTH)){
            if(userId.equals(prefs.getUserId())){
                subscribeLocation(false);
                subscribeEvents(false);
                return;
            }
        } else {
            return;
        }

        unsubscribeUser(userId);
    }

    /**
     * Needs network, a non-empty id and a non-empty watched set. The pub/sub client is told first,
     * then the id is removed from the set and the set is stored again. An id not in the set still
     * reaches the client and is logged as a success.
     */
    void unsubscribeUser(String userId) {

        if(!NetworkUtils.getNetworkStatus(appContext)){
            ResultNotifier.logError(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(userId)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        if(prefs.getSubscribeUser().size() == 0){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        // The client unsubscribes before the stored set changes.
        RoamClient.getInstance(appContext).unSubscribeUserLocations(userId);

        Set<String> users = prefs.getSubscribeUser();

        users.remove(userId);

        prefs.setSubscribeUser(users);

        ResultNotifier.logInfo("Unsubscribed users location successfully");
    }

    /**
     * The given id is not compared with the stored one; any non-empty id clears the single stored
     * trip subscription, as long as one exists.
     */
    void unsubscribeTrip(String tripId) {

        if(TextUtils.isEmpty(tripId)){
            ResultNotifier.logError(RoamErrors.dataNotFound());
            return;
        }

        if(TextUtils.isEmpty(prefs.getSubscribeTrip())){
            ResultNotifier.logError(RoamErrors.tripIdNotSubscribed());
            return;
        }

        ResultNotifier.logInfo("Unsubscribed trip successfully");
        prefs.clearSubscribeTrip();
    }

    /**
     * Clears the stored trip subscription with no checks; it succeeds even when none was set.
     */
    void unsubscribeAllTrips() {
        ResultNotifier.logInfo("Unsubscribedall trips successfully");
        prefs.clearSubscribeTrip();
    }

    /**
     * Returns the device token stored by updateDeviceToken.
     */
    String getSessionId() {
        return prefs.getDeviceToken();
    }

    /**
     * Negative intervals are silently ignored; zero is accepted and stored.
     */
    public void setStationaryInterval(int interval) {
        if(interval >= 0) {
            prefs.setStationaryInterval(interval);
        }
    }

    /**
     * Empties the logger's stored log.
     */
    void clearLog() {
        Logger.getInstance(appContext).clear();
    }

    /**
     * Trips in the local database are summarized from there with no network. Any other id needs
     * network and a non-empty id and is fetched from the server. The local lookup runs before the
     * empty-id check.
     */
    public void getTripSummary(String tripId, RoamTripSummaryCallback callback) {

        TalreViaDatabase database = TalreViaDatabase.getInstance(appContext);

        if(!database.isLocalTrip(tripId)){

            if(!NetworkUtils.getNetworkStatus(appContext)){
                callback.onFailure(RoamErrors.networkError());
                return;
            }

            if(TextUtils.isEmpty(tripId)){
                callback.onFailure(RoamErrors.dataNotFound());
                return;
            }

            tripService.getTripSummary(tripId, callback);
            return;
        }

        database.fetchTripSummary(tripId, callback);
    }

    /**
     * Turns the custom tracking config off and clears the tracking state, then returns the fixed
     * defaults: source ALL, timeout 1, accuracy 10, no discarding. These match the fallback in
     * getTrackingConfig.
     */
    public void getDefaultTrackingConfig(RoamTrackingConfigCallback callback) {

        TrackingConfig trackingConfig = new TrackingConfig();
        trackingConfig.setSource(Source.ALL.toString());
        trackingConfig.setTimeout(1);
        trackingConfig.setAccuracy(10);
        trackingConfig.setDiscardLocation(false);

        prefs.setTrackingConfig(false);
        prefs.clearTrackingState();

        callback.onSuccess(trackingConfig);
    }

    /**
     * Accuracy and minutes must both be positive and source non-null, or dataNotFound is returned.
     * The values are stored and the config flag set. The result is then built by reading the
     * values back from the settings rather than from the arguments.
     */
    public void setTrackingConfig(int accuracy, int minutes, Source source, boolean discardLocation, RoamTrackingConfigCallback callback) {

        if(accuracy <= 0){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(minutes <= 0){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(source == null){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        prefs.setTrackingConfigAccuracy(accuracy);
        // Stored as minutes * 1000 and divided by 1000 when read back, so minutes = 5 is stored as
        // 5000 and reported as 5. Values above 2147483 overflow int.
        prefs.setTrackingConfigTimeout(minutes * 1000);
        prefs.setTrackingConfigSource(source);
        prefs.setTrackingConfig(true);
        prefs.setTrackingLocationDiscard(discardLocation);

        TrackingConfig tracking = new TrackingConfig();
        // The enum read back is reported by its toString name.
        tracking.setSource(prefs.getTrackingConfigSource().toString());//enum
        tracking.setTimeout(prefs.getTrackingConfigTimeout() / 1000);
        tracking.setAccuracy(prefs.getTrackingConfigAccuracy());
        tracking.setDiscardLocation(prefs.isTrackingLocationDiscard());

        callback.onSuccess(tracking);
    }

    public void getTrackingConfig(RoamTrackingConfigCallback callback) {

        TrackingConfig trackingConfig = null;
        Boolean discard = false;
        // A stored timeout above zero means a custom config was saved; zero or less falls back to
        // the defaults.
        if(prefs.getTrackingConfigTimeout() > 0){
            trackingConfig = new TrackingConfig();

            trackingConfig.setSource(prefs.getTrackingConfigSource().toString());
            trackingConfig.setTimeout(prefs.getTrackingConfigTimeout() / 1000);
            trackingConfig.setAccuracy(prefs.getTrackingConfigAccuracy());
            discard = prefs.isTrackingLocationDiscard();

        } else {
            // Same defaults as getDefaultTrackingConfig; discard stays false on this path.
            trackingConfig = new TrackingConfig();
            trackingConfig.setSource(Source.ALL.toString());
            trackingConfig.setTimeout(1);
            trackingConfig.setAccuracy(10);
        }

        trackingConfig.setDiscardLocation(discard);

        callback.onSuccess(trackingConfig);
    }


    /**
     * If batching is off, OFFLINE with count 1 and interval 0 is written into the settings first,
     * so this read changes the settings. Two configs are returned, offline then online. The state
     * matching the stored type gets the stored count and window; the other gets count 1 and window
     * 0. Example: ONLINE, count 5, interval 30000 gives online {5, 30} and offline {1, 0}.
     */
    public void getCurrentBatchConfigs(RoamBatchReceiverCallback callback) {

        if(!prefs.isBatchEnable()){
            prefs.setBatchUpdateType(NetworkState.OFFLINE);
            prefs.setBatchLocCount(1);
            prefs.setBatchTimeInterval(0);
        }

        List<BatchReceiverConfig> configs = new ArrayList<BatchReceiverConfig>();

        BatchReceiverConfig offlineConfig = new BatchReceiverConfig();
        BatchReceiverConfig onlineConfig = new BatchReceiverConfig();

        // The type is compared by its toString name, ignoring case.
        if(prefs.getBatchUpdateType().toString().equalsIgnoreCase(NetworkState.ONLINE.toString())){

            offlineConfig.setNetworkState(NetworkState.OFFLINE.toString());
            offlineConfig.setBatchCount(1);
            offlineConfig.setBatchWindow(0L);

            onlineConfig.setNetworkState(prefs.getBatchUpdateType().toString());
            onlineConfig.setBatchCount(prefs.getBatchLocCount());
            // The stored interval is in milliseconds and is reported in whole seconds; 1500
            // becomes 1.
            onlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

        } else if(prefs.getBatchUpdateType().toString().equalsIgnoreCase(NetworkState.OFFLINE.toString())){

            onlineConfig.setNetworkState(NetworkState.ONLINE.toString());
            onlineConfig.setBatchCount(1);
            onlineConfig.setBatchWindow(0L);


            offlineConfig.setNetworkState(prefs.getBatchUpdateType().toString());
            offlineConfig.setBatchCount(prefs.getBatchLocCount());
            offlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

        } else {

            // A stored type that is neither ONLINE nor OFFLINE gives both states the stored count
            // and window.
            onlineConfig.setNetworkState(NetworkState.ONLINE.toString());
            onlineConfig.setBatchCount(prefs.getBatchLocCount());
            onlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

            offlineConfig.setNetworkState(NetworkState.OFFLINE.toString());
            offlineConfig.setBatchCount(prefs.getBatchLocCount());
            offlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);


        }

        // List order is fixed: offline first, online second.
        configs.add(offlineConfig);
        configs.add(onlineConfig);

        callback.onSuccess(configs);
    }

    /**
     * Turns batching off with count 1 and interval 0, empties the location store and opens it
     * again in that order, then returns both states with count 1 and window 0.
     */
    public void getDefaultBatchConfig(RoamBatchReceiverCallback callback) {

        prefs.setBatchEnable(false);
        prefs.setBatchLocCount(1);
        prefs.setBatchTimeInterval(0L);


        // clear runs before openDatabase; keep this order when changing it.
        LocationStore.getInstance(appContext).clear();
        LocationStore.getInstance(appContext).openDatabase();

        List<BatchReceiverConfig> configs = new ArrayList<BatchReceiverConfig>();

        BatchReceiverConfig offlineConfig = new BatchReceiverConfig();
        BatchReceiverConfig onlineConfig = new BatchReceiverConfig();


        offlineConfig.setNetworkState(NetworkState.OFFLINE.toString());
        offlineConfig.setBatchCount(1);
        offlineConfig.setBatchWindow(0L);

        onlineConfig.setNetworkState(NetworkState.ONLINE.toString());
        onlineConfig.setBatchCount(1);
        onlineConfig.setBatchWindow(0L);


        configs.add(offlineConfig);
        configs.add(onlineConfig);

        callback.onSuccess(configs);
    }

    /**
     * Count and interval may be zero but not negative. Batching is turned on with the given
     * values, and the broadcast time is stamped with the current time. The interval is in
     * milliseconds: 60000 is reported as a window of 60. The reply is built the same way as in
     * getCurrentBatchConfigs.
     */
    public void getBatchReceiverConfigs(NetworkState state, int count, int interval, RoamBatchReceiverCallback callback) {

        if(count < 0 || interval < 0){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        // Everything is stored before the reply is built, and the reply reads it back from the
        // settings.
        prefs.setBatchEnable(true);
        prefs.setBatchLocCount(count);
        prefs.setBatchTimeInterval(interval);
        prefs.setBatchUpdateType(state);
        prefs.setBroadcastTime(new Date().getTime());


        List<BatchReceiverConfig> configs = new ArrayList<BatchReceiverConfig>();

        BatchReceiverConfig offlineConfig = new BatchReceiverConfig();
        BatchReceiverConfig onlineConfig = new BatchReceiverConfig();

        if(prefs.getBatchUpdateType().toString().equalsIgnoreCase(NetworkState.ONLINE.toString())){

            offlineConfig.setNetworkState(NetworkState.OFFLINE.toString());
            offlineConfig.setBatchCount(1);
            offlineConfig.setBatchWindow(0L);

            onlineConfig.setNetworkState(prefs.getBatchUpdateType().toString());
            onlineConfig.setBatchCount(prefs.getBatchLocCount());
            onlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

        } else if(prefs.getBatchUpdateType().toString().equalsIgnoreCase(NetworkState.OFFLINE.toString())){

            onlineConfig.setNetworkState(NetworkState.ONLINE.toString());
            onlineConfig.setBatchCount(1);
            onlineConfig.setBatchWindow(0L);

            offlineConfig.setNetworkState(prefs.getBatchUpdateType().toString());
            offlineConfig.setBatchCount(prefs.getBatchLocCount());
            offlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

        } else {

            onlineConfig.setNetworkState(NetworkState.ONLINE.toString());
            onlineConfig.setBatchCount(prefs.getBatchLocCount());
            onlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

            offlineConfig.setNetworkState(NetworkState.OFFLINE.toString());
            offlineConfig.setBatchCount(prefs.getBatchLocCount());
            offlineConfig.setBatchWindow(prefs.getBatchTimeInterval() / 1000L);

        }

        configs.add(offlineConfig);
        configs.add(onlineConfig);

        callback.onSuccess(configs);
    }

    /**
     * Publishing is forced on and the data saved with the save flag false. savePublish runs even
     * when setLocationPublishing returned early because pub/sub is off.
     */
    public void publishLocation(RoamPublish publishData) {
        setLocationPublishing(true, "Location publish only enabled");
        // false here, true in publishAndSave: the only difference between the two methods.
        prefs.savePublish(publishData, false);
    }

    public void publishAndSave(RoamPublish publishData) {
        setLocationPublishing(true, "Location publish and save enabled");
        prefs.savePublish(publishData, true);
    }

    /**
     * Turns the publisher flag off; the data stored by savePublish is left as it is.
     */
    public void stopPublishing() {
        setLocationPublishing(false, "Location stop publishing");
    }

    /**
     * The distance is stored as given, with no range check.
     */
    public void enableAccuracyEngine(int distance){
        prefs.setAccuracyEngine(true);
        prefs.setAccuracyFilter(distance);
        ResultNotifier.logInfo("Accuracy engine enabled");
    }

    /**
     * Same as enableAccuracyEngine with a filter of 50.
     */
    public void enableDefaultAccuracyEngine(){
        prefs.setAccuracyEngine(true);
        prefs.setAccuracyFilter(50);
        ResultNotifier.logInfo("Accuracy engine enabled");
    }

    /**
     * Turning the engine off also resets the filter to 0.
     */
    public void disableAccuracyEngine(){
        prefs.setAccuracyEngine(false);
        prefs.setAccuracyFilter(0);
        ResultNotifier.logInfo("Accuracy engine disabled");
    }

    /**
     * Hands the stored settings to SettingsApplier with the application context.
     */
    public void applySettings() {
        SettingsApplier.apply(appContext, prefs);
    }

    /**
     * Tracking is started first with the given mode, or BALANCED, whatever happens next. A given
     * trip id goes straight to a START event. With no id, offline mode creates a local trip under
     * a generated id and starts it; otherwise the server creates the trip and it is started under
     * the returned id. deviceId is passed in the userId argument of checkAndStartTrip.
     */
    public void startTrip(String tripId, List<Double[]> startLocation, List<Double[]> stopLocation, boolean allowOffline, String deviceId, RoamTrackingMode trackingMode, RoamStartTripCallback callback) {

        startTracking(trackingMode == null ? RoamTrackingMode.BALANCED : trackingMode);

        // An empty trip id means a new trip has to be created before it can start.
        if(TextUtils.isEmpty(tripId)){

            if(allowOffline){

                try {

                    TripEventStore database = TripEventStore.getInstance(appContext);
                    TalreViaDatabase tripDatabase = TalreViaDatabase.getInstance(appContext);

                    // Generated id that names the local trip and its events.
                    final String sdkId = TripCalculator.getSdkId();

                    // Without a stored user the trip and its "created" event are saved with a null
                    // user.
                    if (TextUtils.isEmpty(prefs.getUserId())) {
                        tripDatabase.insertLocalTrip(null, sdkId, null);
                        database.insertEvent(null, sdkId, null, "created", DateUtils.formatDate(System.currentTimeMillis()));
                    } else {
                        tripDatabase.insertLocalTrip(prefs.getUserId(), sdkId, null);
                        database.insertEvent(prefs.getUserId(), sdkId, null, "created", DateUtils.formatDate(System.currentTimeMillis()));
                    }

                    // Creation is reported before the start attempt, so the caller gets the new
                    // trip even if the start then fails.
                    callback.onCreateTripSuccess(tripDatabase.getCreateTrip(sdkId));
                    checkAndStartTrip(RoamTrackingMode.TripEvent.START, sdkId, deviceId, callback);

                } catch (WrappedCheckedException ex) {
                    callback.onFailure(RoamErrors.tripCreateError());
                }

            } else {

                if(TextUtils.isEmpty(prefs.getUserId())){
                    callback.onFailure(RoamErrors.userNotCreated());
                    return;
                }

                // Server path: the trip is created and started in one request, and the start event
                // goes out through checkAndStartTrip only after creation succeeds.
                tripService.createStartTrip(startLocation, stopLocation, new RoamStartTripCallback() {
                    @Override
                    public void onCreateTripSuccess(final RoamCreateTrip createTrip) {

                        callback.onCreateTripSuccess(createTrip);
                        // The server's id is the one sent with the START event.
                        checkAndStartTrip(RoamTrackingMode.TripEvent.START, createTrip.getId(), deviceId, callback);

                    }

                    // Left empty: success for the caller comes from the checkAndStartTrip call
                    // made in onCreateTripSuccess.
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFailure(RoamError error) {
                        callback.onFailure(error);
                    }
                });
            }


        } else {
            // An existing trip id skips creation.
            checkAndStartTrip(RoamTrackingMode.TripEvent.START, tripId, deviceId, callback);
        }

    }

    /**
     * Offline mode saves a local trip under a generated id, with meta stored as its JSON string or
     * null, adds a "created" event and returns the local trip. Online mode needs a stored user and
     * lets the server create the trip.
     */
    public void createTrip(List<Double[]> startLocation, List<Double[]> stopLocation, boolean allowOffline, JSONObject meta, RoamCreateTripCallback callback) {

        if(allowOffline){

           try {

               TripEventStore database = TripEventStore.getInstance(appContext);
               TalreViaDatabase tripDatabase = TalreViaDatabase.getInstance(appContext);

               final String sdkId = TripCalculator.getSdkId();

               if (TextUtils.isEmpty(prefs.getUserId())) {
                   if(meta == null){
                       tripDatabase.insertLocalTrip(null, sdkId, null);
                   } else {
                       tripDatabase.insertLocalTrip(null, sdkId, meta.toString());
                   }
               } else {
                   if(meta == null){
                       tripDatabase.insertLocalTrip(prefs.getUserId(), sdkId, null);
                   } else {
                       tripDatabase.insertLocalTrip(prefs.getUserId(), sdkId, meta.toString());
                   }
               }

               // Unlike the trip row, the event always takes prefs.getUserId(), which may be empty
               // or null.
               database.insertEvent(prefs.getUserId(), sdkId, null, "created", DateUtils.formatDate(System.currentTimeMillis()));

               callback.onSuccess(tripDatabase.getCreateTrip(sdkId));

           } catch (WrappedCheckedException ex) {
               callback.onFailure(RoamErrors.tripCreateError());
           }

        } else {

            // Only the online path needs a user.
            if(TextUtils.isEmpty(prefs.getUserId())){
                callback.onFailure(RoamErrors.userNotCreated());
                return;
            }
            tripService.createTrip(startLocation, stopLocation, meta, callback);
        }

    }

    public void checkAndStartTrip(final RoamTrackingMode.TripEvent tripEventType, final String tripId, final String userId, final RoamStartTripCallback callback) {

        // Rules are checked against the local trip record in this order, and the first match
        // answers without requesting a location. Not started and event not START: failure. Ended:
        // "already ended". Started and START: "already started". Paused and PAUSE, or unpaused and
        // RESUME: success messages. Example: started, unpaused, RESUME gives "Trip already
        // resumed".
        if(TextUtils.isEmpty(tripId)){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
            callback.onFailure(RoamErrors.locationServicesError());
            return;
        }

        TalreViaDatabase database = TalreViaDatabase.getInstance(appContext);

        // The returned record is used directly; an empty trip id in it means the trip is not
        // stored locally.
        final ActiveTrips trips = database.getTrip(tripId);

        // Trips not stored locally skip every rule and the event is sent as is.
        if(!TextUtils.isEmpty(trips.getTripId())){

            if(trips.isStarted() == false && !tripEventType.equals(RoamTrackingMode.TripEvent.START)){
                callback.onFailure(RoamErrors.tripNotStarted());
                return;
            }

            // Checked after the not-started rule, so a non-START event on a trip never started
            // fails even if it is marked ended.
            if(trips.getEnded()){
                callback.onSuccess("Trip already ended");
                return;
            }

            if(trips.isStarted() ==  true && tripEventType.equals(RoamTrackingMode.TripEvent.START)){
                callback.onSuccess("Trip already started");
                return;
            }

            if(trips.isStarted() == true && trips.isPaused() == true && tripEventType.equals(RoamTrackingMode.TripEvent.PAUSE)) {
                callback.onSuccess("Trip already paused");
                return;
            }

            if(trips.isStarted() == true && trips.isPaused() == false && tripEventType.equals(RoamTrackingMode.TripEvent.RESUME)) {
                callback.onSuccess("Trip already resumed");
                return;
            }
        }

        // Every rule passed: get a fix and send the event.
        startTracking(callback, tripId, userId, tripEventType);
    }

    /**
     * Same rules, in the same order, as checkAndStartTrip, but the event is sent through
     * startTrackingWithResult for RoamTripCallback users; keep both rule lists identical.
     */
    public void checkAndUpdateTrip(final RoamTrackingMode.TripEvent tripEventType, final String tripId, final String userId, final RoamTripCallback callback) {

        if(TextUtils.isEmpty(tripId)){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(!GpsUtils.isGpsEnabled(appContext) || !GpsUtils.isNetworkEnabled(appContext)) {
            callback.onFailure(RoamErrors.locationServicesError());
            return;
        }

        TalreViaDatabase database = TalreViaDatabase.getInstance(appContext);

        final ActiveTrips trips = database.getTrip(tripId);

        // As in checkAndStartTrip, a trip with no local record skips the rules.
        if(!TextUtils.isEmpty(trips.getTripId())){

            if(trips.isStarted() == false && !tripEventType.equals(RoamTrackingMode.TripEvent.START)){
                callback.onFailure(RoamErrors.tripNotStarted());
                return;
            }

            if(trips.getEnded()){
                callback.onSuccess("Trip already ended");
                return;
            }

            if(trips.isStarted() ==  true && tripEventType.equals(RoamTrackingMode.TripEvent.START)){
                callback.onSuccess("Trip already started");
                return;
            }

            if(trips.isStarted() == true && trips.isPaused() == true && tripEventType.equals(RoamTrackingMode.TripEvent.PAUSE)) {
                callback.onSuccess("Trip already paused");
                return;
            }

            if(trips.isStarted() == true && trips.isPaused() == false && tripEventType.equals(RoamTrackingMode.TripEvent.RESUME)) {
                callback.onSuccess("Trip already resumed");
                return;
            }
        }

        startTrackingWithResult(callback, tripId, userId, tripEventType);
    }

    /**
     * forceStop stops tracking and sends FORCE_STOP. Otherwise tracking is restarted with the
     * given mode when one is given, and STOP is sent. Either way the event goes through
     * checkAndStartTrip with a null user id.
     */
    public void stopTrip(String tripId, RoamTrackingMode trackingMode, boolean forceStop, RoamStartTripCallback callback) {

        if(TextUtils.isEmpty(tripId)){
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        RoamTrackingMode.TripEvent stopEvent;

        if(forceStop){
            // Tracking stops before the FORCE_STOP event, which still asks the location manager
            // for a fix afterwards.
            stopTracking();
            stopEvent = RoamTrackingMode.TripEvent.FORCE_STOP;
        } else {
            if(trackingMode != null){
                startTracking(trackingMode);
            }
            stopEvent = RoamTrackingMode.TripEvent.STOP;
        }
        // Both stop events go through the same duplicate rules, so stopping an ended trip answers
        // "Trip already ended".
        checkAndStartTrip(stopEvent, tripId, null, callback);
    }

    /**
     * The trip tracking flags are cleared, then the general tracking flag, and then the location
     * service is stopped. A WrappedCheckedException ends the method silently.
     */
    public void stopTracking() {

        try {

            Logger.getInstance(appContext).log("Method: stopTracking()");
            Logger.getInstance(appContext).log("Tracking stopped");
            prefs.stopTripTracking();

            ResultNotifier.logInfo("Tracking stopped");
            prefs.stopTracking();

            locationService.stopLocationService();


        } catch (WrappedCheckedException ex){

        }
    }

    /**
     * Same checks as createUser plus a non-empty user id. updateUser runs directly with a token,
     * or after a successful token refresh when there is none.
     */
    void fetchUser(final String userId, final RoamCallback callback){

        if(!NetworkUtils.getNetworkStatus(appContext)){
            callback.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(userId)){
            callback.onFailure(RoamErrors.dataNotFound());

            return;
        }

        if(TextUtils.isEmpty(prefs.getPublishKey())){
            callback.onFailure(RoamErrors.dataNotFound());

            return;
        }

        // Same token-refresh-then-retry flow as createUser.
        if (prefs.getOauth() == null) {

            enableAlwaysOnTracking();

            tripService.refreshToken(new RetryCallback() {
                @Override
                public void onRetry() {
                    tripService.updateUser(userId, callback);
                }

                @Override
                public void onFailure(RoamError error) {
                    callback.onFailure(error);
                }
            });
        } else {

            tripService.updateUser(userId, callback);
        }
    }

    /**
     * Only local trips can be deleted, and the trip row is removed before its events. Ids known
     * only on the server get tripIdNotExist.
     */
    public void deleteTrip(String tripId, RoamDeleteTripCallback callback){

        final TalreViaDatabase doneTripDatabase = TalreViaDatabase.getInstance(appContext);
        final TripEventStore eventsStore = TripEventStore.getInstance(appContext);

        if(doneTripDatabase.isLocalTrip(tripId)){
            doneTripDatabase.deleteTrip(tripId);
            eventsStore.deleteTripEvents(tripId);
            callback.onSuccess("Success");
        } else {
            callback.onFailure(RoamErrors.tripIdNotExist());
        }
    }

    /**
     * Checks run in order: non-empty id, user, network; the API client completes the callback.
     */
    public void isTripSynced(String tripId, RoamIsSyncTripCallback callback){

        if(TextUtils.isEmpty(tripId)) {
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            callback.onFailure(RoamErrors.userNotCreated());
            return;
        }

        if(!NetworkUtils.getNetworkStatus(appContext)) {
            callback.onFailure(RoamErrors.networkError());
            return;
        }

        tripService.isTripSynced(tripId, callback);
    }

    /**
     * Only an ended local trip with unsynced data can be synced. Checks run in order: user, local
     * trip, ended, unsynced. The trip is marked SYNC_INITIATED before the network check, and
     * syncTrips then runs with the same callback.
     */
    public void syncTrip(final String tripId, final RoamSyncTripCallback callback) {

        if(TextUtils.isEmpty(prefs.getUserId())){
            callback.onFailure(RoamErrors.userNotCreated());
            return;
        }

        TalreViaDatabase database = TalreViaDatabase.getInstance(appContext);

        if(!database.isLocalTrip(tripId)){
            callback.onFailure(RoamErrors.tripIdNotExist());
            return;
        }

        if(!database.isTripEnded(tripId)){
            callback.onFailure(RoamErrors.tripNotStartedOrEnded());
            return;
        }

        if(!database.hasUnsyncedTrip(tripId)){
            // An already synced trip fails with an error built from its current sync status
            // string.
            callback.onFailure(RoamErrors.gpsError(database.getTrip(tripId).getSyncStatus()));
            return;
        }

        // Marked before the network check, so the status changes even when no request can be sent
        // now.
        database.updateSyncStatus(tripId, TalreViaDatabase.SyncStatus2.SYNC_INITIATED.getLabel());

        // Without network the sync stays queued as initiated
        if(!NetworkUtils.getNetworkStatus(appContext)){
            callback.onSuccess("sync_initiated");
            return;
        }

        // syncTrips takes no trip id and completes the caller's callback.
        tripService.syncTrips(callback);
    }

    /**
     * Checks run in order: non-empty id, network, user; the detail comes from the server.
     */
    public void getTripDetail(final String tripId, final RoamTripDetailCallback callback){

        if(TextUtils.isEmpty(tripId)) {
            callback.onFailure(RoamErrors.dataNotFound());
            return;
        }

        if(!NetworkUtils.getNetworkStatus(appContext)) {
            callback.onFailure(RoamErrors.networkError());
            return;
        }

        if(TextUtils.isEmpty(prefs.getUserId())){
            callback.onFailure(RoamErrors.userNotCreated());
            return;
        }

        tripService.getTripDetail(tripId, callback);
    }


    /**
     * Signs the user out on this device only: tracking stops, the local stores and the settings
     * are emptied, and nothing is sent to the server.
     */
    void clearLocalData() {
        com.valnetia.sdk.models.RoamUserProfile.signOut(appContext, prefs);
    }
}
