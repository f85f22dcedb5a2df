/*
 * Base broadcast receiver that apps extend to get SDK results: onReceive unpacks the SDK's
 * broadcast intent and calls the empty hook methods, which subclasses override. For the RECEIVED
 * action, it acts only when the packageName extra matches the receiving app. It then builds
 * RoamLocation objects for single fixes, passes batch locations through, parses event and
 * user-location JSON with Gson, forwards trip statuses, and delivers errors last. The NETWORK
 * action triggers onConnectivityChange. Metadata persists in a field between broadcasts, and
 * location counters are kept in SdkSettings.
 */
package com.valnetia.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.annotation.Keep;

import com.valnetia.sdk.models.NetworkListener;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamLocation;
import com.valnetia.sdk.models.RoamLocationReceived;
import com.valnetia.sdk.models.TripStatusListener;
import com.valnetia.sdk.models.events.RoamEvent;
import com.valnetia.sdk.models.events.RoamEvents;

import app.settings.SdkSettings;

import util.DateUtils;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;

@Keep
public class RoamReceiver extends BroadcastReceiver {

    /**
     * Kept across broadcasts: when neither the current nor the published metadata source applies,
     * the previous value is attached to the next location again.
     */
    private JSONObject metadata;

    /**
     * Called with locations received from the SDK
     *
     * @param context   application context
     * @param locations batch locations
     */
    public void onLocationUpdated(Context context, List<RoamLocation> locations) {
    }

    /**
     * Called when the SDK reports an error
     *
     * @param context application context
     * @param error   roam error object
     */
    public void onError(Context context, RoamError error) {
    }


    /**
     * Empty hook, called for the NETWORK action with a listener built from the current network
     * state.
     */
    public void onConnectivityChange(Context context, NetworkListener networkListener) {
    }

    /**
     * Empty hook that receives the list from the USER.TRIPS extra.
     */
    public void onReceiveTripStatus(Context context, List<TripStatusListener> tripStatuses) {
    }

    /**
     * Empty hook that receives only the first event of each events payload.
     */
    public void onEventReceived(Context context, RoamEvent roamEvent) {
    }

    /**
     * Empty hook that receives a user-location payload parsed with Gson.
     */
    public void onLocationReceived(Context context, RoamLocationReceived roamLocationReceived){

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both actions are handled in one try; any exception, such as one caused by a missing
        // extras bundle, ends handling of the broadcast silently.
        try {

            // The packageName extra must equal this app's package, so broadcasts addressed to
            // another app using the SDK are ignored.
            if (intent != null && intent.getAction().equals("com.valnetia.android.RECEIVED") && context.getPackageName().equals(intent.getExtras().getString("packageName"))) {

                SdkSettings preferences = SdkSettings.getInstance(context);

                RoamError error = (RoamError) intent.getExtras().getSerializable("error");
                Location location = intent.getExtras().getParcelable("location");
                String activity = intent.getExtras().getString("activity");

                ArrayList<RoamLocation> batchLocations = intent.getExtras().getParcelableArrayList("batch_location");

                // A single fix is reported only with both a location and an activity, and only
                // while location subscription is on.
                if (location != null && activity != null && preferences.isSubscribeLocation()) {

                    // The counter grows only when this app isn't the location publisher; the start
                    // date is set once, on the first counted fix.
                    if (!preferences.isLocationPublisher()) {

                        if (preferences.getLocationCountStartedAt() == null) {
                            preferences.setLocationCountStartedAt(DateUtils.getCurrentDate());
                        }

                        preferences.setLocationCount(preferences.getLocationCount() + 1);
                    }

                    // Current metadata is used once: reading it clears its receive flag, so later
                    // fixes fall back to the published metadata.
                    if (preferences.isCurrentMetadataReceiveStatus()) {
                        metadata = new JSONObject(preferences.getMetadataCurrent());
                        preferences.setCurrentMetadataReceiveStatus(false);
                    } else if (preferences.getMetadataPublished() != null) {
                        metadata = new JSONObject(preferences.getMetadataPublished());
                    }

                    RoamLocation roamLocation = new RoamLocation();

                    roamLocation.setUserId(preferences.getUserId());
                    roamLocation.setLocation(location);
                    roamLocation.setActivity(activity);

                    roamLocation.setRecordedAt(DateUtils.formatDate(location.getTime()));
                    roamLocation.setTimezoneOffset(DateUtils.getTimezoneOffset());
                    roamLocation.setMetadata(metadata);

                    roamLocation.setBatteryStatus(preferences.getBatteryPercentage());
                    roamLocation.setNetworkStatus(NetworkUtils.getNetworkStatus(context));

                    List<RoamLocation> roamLocationList = new ArrayList<>();
                    roamLocationList.add(roamLocation);

                    // The single fix is wrapped in a one-element list, so single and batch results
                    // reach the same hook.
                    onLocationUpdated(context, roamLocationList);

                }

                // Batch locations go to the hook unchanged and are not counted.
                if (batchLocations != null && preferences.isSubscribeLocation()) {
                    onLocationUpdated(context, batchLocations);
                }


                // A location under this extra is counted on every broadcast, regardless of the
                // subscription or publisher settings, and is reported with a null user id and a
                // null activity.
                Location locationFromCoordNotUpdated = intent.getExtras().getParcelable("com.valnetia.current.LOCATION");

                if(locationFromCoordNotUpdated != null){

                    if (preferences.getLocationCountStartedAt() == null) {
                        preferences.setLocationCountStartedAt(DateUtils.getCurrentDate());
                    }

                    preferences.setLocationCount(preferences.getLocationCount() + 1);

                    if (preferences.isCurrentMetadataReceiveStatus()) {
                        metadata = new JSONObject(preferences.getMetadataCurrent());
                        preferences.setCurrentMetadataReceiveStatus(false);
                    } else if (preferences.getMetadataPublished() != null) {
                        metadata = new JSONObject(preferences.getMetadataPublished());
                    }

                    RoamLocation roamLocation = new RoamLocation();

                    roamLocation.setUserId(null);
                    roamLocation.setLocation(locationFromCoordNotUpdated);
                    roamLocation.setActivity(null);

                    roamLocation.setRecordedAt(DateUtils.formatDate(locationFromCoordNotUpdated.getTime()));
                    roamLocation.setTimezoneOffset(DateUtils.getTimezoneOffset());
                    roamLocation.setMetadata(metadata);

                    roamLocation.setBatteryStatus(preferences.getBatteryPercentage());
                    roamLocation.setNetworkStatus(NetworkUtils.getNetworkStatus(context));

                    List<RoamLocation> roamLocationList = new ArrayList<>();
                    roamLocationList.add(roamLocation);

                    onLocationUpdated(context, roamLocationList);
                }

                Gson converter = new Gson();

                String eventResponse = intent.getExtras().getString("com.valnetia.android.EVENTS", null);
                if(eventResponse != null){
                    RoamEvents roamEvents = converter.fromJson(eventResponse, RoamEvents.class);
                    // Only the first event is delivered; an empty list delivers nothing.
                    if(roamEvents != null && roamEvents.getEvents().size()>0){

                        onEventReceived(context, roamEvents.getEvents().get(0));

                    }
                }

                String userLocationResponse = intent.getExtras().getString("com.valnetia.android.USER.LOCATION", null);
                if(userLocationResponse != null){
                    RoamLocationReceived roamLocationReceived = converter.fromJson(userLocationResponse, RoamLocationReceived.class);

                    if(roamLocationReceived != null){
                        onLocationReceived(context, roamLocationReceived);
                    }
                }


                List<TripStatusListener> tripStatusListenerList = (List<TripStatusListener>) intent.getExtras().getSerializable("com.valnetia.android.USER.TRIPS");

                // Trip statuses are forwarded only when the extra is present.
                if (tripStatusListenerList != null)
                    onReceiveTripStatus(context, tripStatusListenerList);

                // Errors are delivered last, after every location, event and trip callback for the
                // same broadcast.
                if (error != null) {
                    onError(context, error);
                }
            }

            // Checked separately from the RECEIVED block and with no package filter, so every
            // registered receiver gets connectivity changes.
            if (intent != null && intent.getAction().equals("com.valnetia.android.NETWORK")) {

                onConnectivityChange(context, NetworkUtils.getNetworkListener(context));

            }

        } catch (Exception e) {

        }
    }
}
