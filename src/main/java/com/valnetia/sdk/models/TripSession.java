package com.valnetia.sdk.models;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.valnetia.sdk.NetworkState;
import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.api.ResultNotifier;
import com.valnetia.sdk.api.RoamApiClient;
import com.valnetia.sdk.callback.RoamSyncTripCallback;
import com.valnetia.sdk.callback.RoamTripStatusCallback;
import com.valnetia.sdk.models.gettrip.Events;

import app.error.WrappedCheckedException;
import app.talrevia.LocationStore;
import app.talrevia.TalreViaDatabase;
import app.talrevia.TripEventStore;
import app.settings.SdkSettings;

import util.DateUtils;
import util.NetworkUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Represents a trip and its persistence logic.
 *
 * <p>A {@code TripSession} holds the state of a single trip (ids, labels,
 * distance, duration, count) and provides static methods for trip
 * updates, elevation correction, batch delivery, and remote sync.</p>
 *
 * @see TripCalculator for the static calculation logic (pace, distance filters)
 */
public class TripSession {
    private String tripId;
    private String tripType;
    private String label;
    private String summary;
    private String transportMode;
    private String userId;
    private double distance = 0.0;
    private long duration = 0L;
    private int count = 0;
    private String status;

    public String getTripId() {
        return tripId;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getSummary() {
        return summary;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTripType() {
        return tripType;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserId() {
        return this.userId;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCount(int count) {
        this.count = count;

    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setAltitude(double altitude) {

    }

    public void setRemarks(String remark) {

    }

    public long getDuration() {
        return this.duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return this.count;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTransportMode() {
        return this.transportMode;
    }

    public void setSummary(String data) {
        this.summary = data;
    }


    /**
     * Calculate speed from cumulative duration and distance.
     *
     * <p>Returns {@code 0.0} if either duration or distance is zero
     * to avoid division-by-zero.</p>
     *
     * @param duration cumulative elapsed time
     * @param distance cumulative distance
     * @return duration / distance
     */
    private static double calculateSpeed(long duration, double distance) {
        // Despite the name, this returns duration divided by distance. Example: 600 over 2000
        // gives 0.3. Zero or negative input gives 0 instead of dividing.
        return duration > 0 && distance > 0 ? duration / distance : 0;
    }


    /**
     * Apply an altitude-based correction to the trip's elevation gain.
     *
     * <p>The elevation gain is rounded to two decimals. If a new altitude is
     * given and a last one is stored, a positive difference between them
     * that lies between 5 and 1500 is added. A difference outside that
     * range records the route location without storing the new altitude.</p>
     *
     * @param tripId               the trip ID
     * @param db                   database reference
     * @param goelevation          current altitude, or {@code null}
     * @param lastelevation        previously stored altitude
     * @param incrementalElevation current elevation gain
     * @param userid               current user ID
     * @param location             current location
     * @param st                   current movement state
     * @param currentUTCDate       current UTC date string
     * @param elapsedTime          trip duration
     * @param incrementalDistance  trip distance
     * @return the corrected {@code incrementalElevation}
     * @throws WrappedCheckedException if a storage operation fails
     */
    private static double applyDistanceCorrection(String tripId, TalreViaDatabase db, Double goelevation,
                                                 Double lastelevation, double incrementalElevation, String userid,
                                                 Location location, TripCalculator.MovementState st, String currentUTCDate, long elapsedTime,
                                                 double incrementalDistance) throws WrappedCheckedException {
        // "##.##" keeps at most two decimals. Example: 12.3456 becomes 12.35.
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double newElevation = Double.parseDouble(df.format(incrementalElevation));
        if (goelevation != null) {
            // A stored value of 0.0 means no previous altitude. The new altitude is stored without
            // adding any gain.
            if (lastelevation != 0.0) {
                double deltaValue = goelevation - lastelevation;
                // Changes of 5 or less and of 1500 or more skip the gain and keep the old stored
                // altitude. Example: 100 to 110 adds 10, while 100 to 103 adds nothing.
                if (Math.abs(deltaValue) > 5.0 && Math.abs(deltaValue) < 1500.0) {
                    // Descents within range update the stored altitude but never reduce the gain.
                    if (deltaValue > 0) {
                        newElevation = newElevation + deltaValue;
                        newElevation = Double.parseDouble(df.format(newElevation));
                    }
                } else {
                    // The point is still recorded, but the stored altitude is not replaced by the
                    // outlier.
                    db.insertRouteLocation(tripId, userid, location, st, currentUTCDate, newElevation, elapsedTime, incrementalDistance);
                    return newElevation;
                }
            }
            db.updateLastElevation(tripId, goelevation);
            db.insertRouteLocation(tripId, userid, location, st, currentUTCDate, newElevation, elapsedTime, incrementalDistance);
        }
        return newElevation;
    }


    /**
     * Sync all pending offline trip data to the remote server.
     *
     * <p>Only runs if network is available and a userId has been set.
     * The sync delegates to {@link RoamApiClient#syncTrips}.</p>
     *
     * @param context application context
     */
    public static void syncTrips(final Context context) {
        // Returning before the user check avoids reading settings when offline.
        if (!NetworkUtils.getNetworkStatus(context))
            return;
        if (TextUtils.isEmpty(SdkSettings.getInstance(context).getUserId())) {
            return;
        }
        RoamApiClient.getInstance(context).syncTrips(new RoamSyncTripCallback() {
            @Override
            public void onSuccess(String message) {
                ResultNotifier.logInfo(message);
            }

            @Override
            public void onFailure(RoamError error) {
            }
        });
    }

    /**
     * Conditionally dispatch trip status to the host application based
     * on batch accumulation settings.
     *
     * <p>When batch delivery is enabled, locations are accumulated in
     * {@link LocationStore} until either the batch count threshold or the
     * time-interval threshold is crossed. Otherwise, the update is
     * delivered immediately.</p>
     *
     * @param context      application context
     * @param tripListener the trip status update to deliver
     * @throws WrappedCheckedException if any operation fails
     */
    public static void dispatchTripStatus(Context context, TripStatusListener tripListener) throws WrappedCheckedException {
        try {
            // Starts empty so the non-batch path sends only the current update.
            List<TripStatusListener> list = new ArrayList<>();
            String networkstatus = NetworkUtils.getNetworkStatus(context) ? "ONLINE" : "OFFLINE";
            SdkSettings sdkSettings = SdkSettings.getInstance(context);
            if (sdkSettings.isBatchEnable() && (sdkSettings.getBatchUpdateType().toString() == networkstatus ||
                    sdkSettings.getBatchUpdateType().equals(NetworkState.BOTH))
                    && sdkSettings.getBatchLocCount() > 0) {
                // Batch mode only applies when the count is positive.
                list = LocationStore.getInstance(context).getAll();
                // This path flushes when the stored count reaches the batch size, or when the time
                // interval has elapsed since the last broadcast. Either way it needs more than one
                // stored point.
                if (list.size() >= sdkSettings.getBatchLocCount() &&
                        list.size() > 1
                        || (new Date().getTime() - sdkSettings.getBroadcastTime() >= sdkSettings.getBatchTimeInterval()
                        && sdkSettings.getBatchTimeInterval() > 0L &&
                        list.size() > 1)
                        ) {
                    // The store is cleared before broadcasting. The in-memory list still holds the
                    // points, so a broadcast failure loses them from the store.
                    LocationStore.getInstance(context).clear();
                    broadcastTrips(context, list);
                    sdkSettings.setBroadcastTime(new Date().getTime());
                } else if (list.size() >= sdkSettings.getBatchLocCount()
                        && sdkSettings.getBatchTimeInterval() == 0L) {
                    LocationStore.getInstance(context).clear();
                    broadcastTrips(context, list);
                    sdkSettings.setBroadcastTime(new Date().getTime());
                } else if (list.size() == 1
                        && (sdkSettings.getBatchTimeInterval() < ((new Date()).getTime() - sdkSettings.getBroadcastTime()))
                        && sdkSettings.getBatchTimeInterval() > 0L) {
                    // With one stale point and the interval elapsed, that point is discarded and
                    // only the current update is sent.
                    LocationStore.getInstance(context).clear();
                    LocationStore.getInstance(context).add(tripListener.getTripId(),
                            tripListener.getLatitude(), tripListener.getLongitue(), tripListener.getSpeed(),
                            tripListener.getDistance(), tripListener.getDuration(), tripListener.getPace(),
                            tripListener.getTotalElevation(), tripListener.getStartedTime(),
                            tripListener.getElevationGain(), tripListener.getAltitude());
                    list = LocationStore.getInstance(context).getAll();
                    broadcastTrips(context, list);
                    sdkSettings.setBroadcastTime(new Date().getTime());
                } else {
                    // The current update is only stored and waits for a later trigger.
                    LocationStore.getInstance(context).add(tripListener.getTripId(),
                            tripListener.getLatitude(), tripListener.getLongitue(), tripListener.getSpeed(),
                            tripListener.getDistance(), tripListener.getDuration(), tripListener.getPace(),
                            tripListener.getTotalElevation(), tripListener.getStartedTime(),
                            tripListener.getElevationGain(), tripListener.getAltitude());
                }
            } else {
                if (!sdkSettings.isBatchEnable()) {
                    // With batching off, the batch settings are reset to send-one-at-a-time
                    // defaults.
                    sdkSettings.setBatchUpdateType(NetworkState.OFFLINE);
                    sdkSettings.setBatchLocCount(1);
                    sdkSettings.setBatchTimeInterval(0L);
                }
                list.add(tripListener);
                TripSession.broadcastTrips(context, list);
            }
        } catch (Exception ex) {
            // Every failure, including a broadcast failure, is rethrown wrapped.
            throw new WrappedCheckedException(ex);
        }
    }

    /**
     * Single code path for updating a single trip.
     *
     * Called from both updateAllTrips and updateTripById.
     */
    private static void updateTrip(Context context, TalreViaDatabase db, String currentuserId,
                                   String tripid, Location my_location, TripCalculator.MovementState laststate, String currentutcdate, RoamTrackingMode.TripEvent tripEventStatus)
            throws WrappedCheckedException {
        Location lastLoc = db.getLastLocation(tripid);
        double distance = 0.0;
        // A last latitude of 0 is treated as "no previous point", so this update adds no distance.
        if (lastLoc.getLatitude() != 0.0) {
            distance = my_location.distanceTo(lastLoc);
        }
        TripDetails previousTripData = db.getTripDetails(tripid);
        int sequence = (previousTripData.getSequence() + 1);
        // The sequence is written before the details are re-read, so tripdata below reflects the
        // new count.
        db.updateLocationCount(tripid, String.valueOf(sequence));

        TripDetails tripdata = db.getTripDetails(tripid);
        List<Events> events = TripEventStore.getInstance(context).getTripEvents(tripid);
        String pauseTime = null, resumeTime = null;
        long totalPauseTime = 0;
        int eventCount = events.size();
        if (eventCount > 0) {
            // Each pause pairs with the next resume. Example: paused 10:00, resumed 10:05
            // subtracts 5 minutes. A trailing pause with no resume is not subtracted.
            for (int i = 0; i < eventCount; i++) {
                Events ed = events.get(i);
                if (ed.getEvent_type().equals("geospark:trip:paused"))
                    pauseTime = ed.getCreated_at();
                if (ed.getEvent_type().equals("geospark:trip:resumed"))
                    resumeTime = ed.getCreated_at();
                if (pauseTime != null && resumeTime != null) {
                    totalPauseTime += DateUtils.getTimeDifference(resumeTime, pauseTime);
                    pauseTime = null;
                    resumeTime = null;
                }
            }
        }
        // Duration is the time since creation minus the paired pause time.
        long duration = (DateUtils.getTimeDifference(currentutcdate, tripdata.getCreatedAt())) - totalPauseTime;
        if (tripEventStatus != null && tripEventStatus.equals(RoamTrackingMode.TripEvent.RESUME)) {
            // On resume, the distance to the last point is discarded so the paused gap is not
            // counted.
            distance = tripdata.getDistance();
        } else {
            distance += tripdata.getDistance();
        }
        double elevation = 0;
        double lastElevation = tripdata.getAltitude();
        double lastspeed = tripdata.getSpeed();
        // Rounding to two decimals keeps stored values consistent with applyDistanceCorrection.
        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        lastElevation = Double.parseDouble(df.format(lastElevation));
        elevation = applyDistanceCorrection(tripid, db, my_location.getAltitude(), lastspeed, lastElevation,
                currentuserId, my_location, laststate, currentutcdate, duration, distance);
        // This write happens after the route point is recorded, so metrics and route stay in step.
        db.updateTripMetrics(tripid, duration, distance, elevation);
    }

    /**
     * Update all active trips with the latest location.
     *
     * <p>Iterates over all started trips from the database, calling
     * {@link #updateTrip} for each one. If a subscribed trip ID exists,
     * also sends its status via {@link #sendTripUpdate}.</p>
     */
    public static void updateAllTrips(Context context, String currentuserId, Location my_location, TripCalculator.MovementState laststate,
                                      String currentutcdate, SdkSettings sdkSettings, RoamTrackingMode.TripEvent tripEventStatus) throws WrappedCheckedException {
        try {
            TalreViaDatabase db = TalreViaDatabase.getInstance(context);
            int count = db.getStartedTrips().size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    ActiveTrips activeTrip = (ActiveTrips) db.getStartedTrips().get(i);
                    String tripid = activeTrip.getTripId();
                    // Trips with an empty id are skipped, not failed.
                    if (!TextUtils.isEmpty(tripid)) {
                        updateTrip(context, db, currentuserId, tripid, my_location, laststate, currentutcdate, tripEventStatus);
                    }
                }
                // The subscribed trip is only sent when at least one trip is started.
                if (sdkSettings.getSubscribeTrip() != null) {
                    sendTripUpdate(context, sdkSettings.getSubscribeTrip(), db, my_location);
                }
            }
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }

    /**
     * Update a single trip by ID with the latest location.
     *
     * <p>If a subscribed trip ID exists, also sends its status via
     * {@link #sendTripUpdate}.</p>
     */
    public static void updateTripById(Context context, String currentuserId, Location my_location,
                                      TripCalculator.MovementState laststate, String currentutcdate, SdkSettings sdkSettings, String currentTripId, RoamTrackingMode.TripEvent tripEventStatus)
            throws WrappedCheckedException {
        try {
            TalreViaDatabase db = TalreViaDatabase.getInstance(context);
            updateTrip(context, db, currentuserId, currentTripId, my_location, laststate, currentutcdate, tripEventStatus);
            // Sent regardless of whether currentTripId is the subscribed trip.
            if (sdkSettings.getSubscribeTrip() != null) {
                sendTripUpdate(context, sdkSettings.getSubscribeTrip(), db, my_location);
            }
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }

    /**
     * Retrieve snapshot of a trip's current state from the local database.
     *
     * <p>Returns a {@link RoamTripStatus} object with the trip's
     * latitude, longitude, point count, distance, start time, average speed,
     * and creation date. If the trip is not found or an error occurs,
     * triggers {@link RoamTripStatusCallback#onFailure}
     * with a {@code GS415} error.</p>
     *
     * @param context application context
     * @param tripId  the trip to query
     * @param cb      callback for success or failure
     */
    public static void getTripStatus(Context context, String tripId, RoamTripStatusCallback cb) {
        try {
            TalreViaDatabase db = TalreViaDatabase.getInstance(context);
            TripDetails tripdata = db.getTripDetails(tripId);
            // A missing trip comes back as details with an empty id rather than null, so that case
            // is reported as not started.
            if (TextUtils.isEmpty(tripdata.getTripId())) {
                cb.onFailure(RoamErrors.tripNotStarted());
                return;
            }
            TripDetails tripdetails = TalreViaDatabase.getInstance(context).getLatestRouteLocation(tripId);
            RoamTripStatus rts = new RoamTripStatus(tripdata.getTripId(), tripdetails.getLatitude(),
                    tripdetails.getLongitude(), tripdetails.getPointCount(), tripdata.getDistance(),
                    tripdata.getStartTime(),
                    calculateSpeed(tripdata.getStartTime(), tripdata.getDistance()), tripdata.getCreatedAt());
            cb.onSuccess(rts);
        } catch (Exception e) {
            // Any exception is also reported as trip not started.
            cb.onFailure(RoamErrors.tripNotStarted());
        }
    }

    /**
     * Dispatch the latest trip metrics of an ongoing trip.
     *
     * <p>Called from within {@link #updateAllTrips} and
     * {@link #updateTripById} after each location update.
     * May be delayed if batch settings are enabled.</p>
     */
    public static void sendTripUpdate(Context context, String tripId, TalreViaDatabase db, Location my_location) throws WrappedCheckedException {
        try {
            TripDetails tripDetails = db.getTripDetails(tripId);
            double routeCount = tripDetails.getRoutes().size();
            double altitude = 0, elevation_gain = 0;
            String recordedAt = "";
            {
                if (tripDetails.getRoutes() != null && routeCount > 0) {
                    // The last route entry supplies the altitude, elevation gain and time. With no
                    // routes these stay 0, 0 and "".
                    altitude = tripDetails.getRoutes().get(tripDetails.getRoutes().size() - 1).getAltitude();
                    elevation_gain = tripDetails.getRoutes().get(tripDetails.getRoutes().size() - 1).getElevation_gain();
                    recordedAt = tripDetails.getRoutes().get(tripDetails.getRoutes().size() - 1).getRecorded_at();
                }
            }
            // Only trips whose end marker is the literal "ongoing" are dispatched.
            if (!TextUtils.isEmpty(tripDetails.getTripId()) && !TextUtils.isEmpty(tripDetails.getEndedAt()) && tripDetails.getEndedAt().equals("ongoing")) {
                TripStatusListener tripListener = new TripStatusListener(tripId, my_location.getLatitude(),
                        my_location.getLongitude(), (int) my_location.getSpeed(), tripDetails.getDistance(),
                        tripDetails.getStartTime(), calculateSpeed(tripDetails.getStartTime(), tripDetails.getDistance()),
                        tripDetails.getCreatedAt(), tripDetails.getAltitude(), elevation_gain, altitude, recordedAt);
                TripSession.dispatchTripStatus(context, tripListener);
            }
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }

    /**
     * Deliver trip status updates to the host application.
     *
     * <p>Broadcasts an {@link Intent} with the action
     * {@code "com.valnetia.android.RECEIVED"} containing a serialized list of
     * {@link TripStatusListener}.</p>
     */
    public static void broadcastTrips(Context context, List<TripStatusListener> tlist) throws WrappedCheckedException {
        try {
            Intent intent = new Intent();
            intent.setAction("com.valnetia.android.RECEIVED");
            // Setting the package limits delivery to receivers in the host app.
            intent.setPackage(context.getPackageName());
            intent.putExtra("packageName", context.getPackageName());
            // The cast requires the runtime list to be Serializable; otherwise it throws and is
            // rethrown wrapped.
            intent.putExtra("com.valnetia.android.USER.TRIPS", (Serializable) tlist);
            context.sendBroadcast(intent);
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }

}
