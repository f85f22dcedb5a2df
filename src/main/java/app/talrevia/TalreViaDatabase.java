/*
 * Keeps trips and their recorded route points in a local SQLite database with two tables:
 * local_trip has one row per trip, and route_location has one row per recorded point, linked by
 * trip_id. getInstance hands out a single helper, and each public method opens the writable
 * database into the shared `database` field, runs its query, update, insert or delete, and closes
 * it. getRoutes is the exception: it reads through a handle its caller has already opened. Every
 * column is TEXT, so flags are written as "true"/"false" and read back with Boolean.parseBoolean,
 * and numbers are parsed back with the cursor's getDouble, getLong or getInt. Readers and a few
 * writers swallow exceptions and return default objects, while the other writers rethrow them as
 * WrappedCheckedException.
 */
package app.talrevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import app.error.WrappedCheckedException;

import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.ActiveTrips;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.RoamTrip;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.TripDetails;
import com.valnetia.sdk.models.TripMetrics;
import com.valnetia.sdk.models.TripSession;
import com.valnetia.sdk.models.createtrip.Coordinates;
import com.valnetia.sdk.models.createtrip.CreateTrip;
import com.valnetia.sdk.models.createtrip.RoamCreateTrip;
import com.valnetia.sdk.models.gettrip.Events;
import com.valnetia.sdk.models.tripsummary.RoamTripSummary;
import com.valnetia.sdk.models.tripsummary.Route;

import util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper subclass whose constructor is private, so getInstance is the only way to obtain
 * it. Its state is the shared database handle and the context kept for TripEventStore lookups.
 */
public final class TalreViaDatabase extends
        SQLiteOpenHelper {
    /**
     * Kept only so fetchTripSummary can reach TripEventStore.getInstance; it is the context passed
     * to the first getInstance call.
     */
    private Context context;

    /**
     * Shared by every method: openDatabase overwrites it and closeDatabase closes whatever it
     * currently points to. getRoutes reads it without opening, so it depends on the calling
     * method's open.
     */
    private SQLiteDatabase database;

    /**
     * Passed to SQLiteOpenHelper as the schema version. Raising it makes the helper call onUpgrade
     * with this value as newVersion, and onUpgrade only acts when newVersion is exactly 3, 4, 5, 6
     * or 7.
     */
    static final int SDK_VERSION = 7;

    static final String DATABASE_NAME = "talreVia";

    /**
     * Created lazily by getInstance and never reset, so it lives for the whole process.
     */
    private static TalreViaDatabase instance = null;

    /**
     * The trip table. trip_id carries no UNIQUE constraint, so repeated inserts for one id give
     * several rows; readers that loop over them end up with the last row's values.
     */
    static final String TABLE_USER = "local_trip";
    static final String USER_ROW_ID = "_id";
    static final String USER_TRIP_ID = "trip_id";
    static final String USER_USER_ID = "user_id";
    static final String USER_TRIP_STARTED = "is_started";
    static final String USER_TRIP_ENDED = "is_ended";
    static final String USER_TRIP_DELETED = "is_deleted";
    static final String USER_TRIP_PAUSED = "is_paused";
    static final String USER_TRIP_CREATED = "created_at";
    static final String USER_TRIP_UPDATED = "updated_at";
    static final String USER_DISTANCE_COVERED = "distance_covered";
    static final String USER_TRIP_DURATION = "duration";
    static final String USER_LOCATION_ID = "location_id";
    static final String USER_STARTED_AT = "trip_started_at";
    static final String USER_ENDED_AT = "trip_ended_at";
    static final String USER_METADATA = "metadata";
    /**
     * Values written here are "created" and "started" (insertTrip and insertLocalTrip), plus
     * "ongoing" and "completed" (updateTripStatus).
     */
    static final String USER_TRIP_STATUS = "trip_status";

    /**
     * Holds one of the SyncStatus2 labels. Both insert methods start it at not_synced, and
     * updateSyncStatus overwrites it with whatever string the caller passes.
     */
    static final String USER_SYNC = "sync";
    static final String USER_LAST_ELEVATION = "last_elevation_altitude";

    /**
     * Written as "true" by insertLocalTrip and "false" by insertTrip; isLocalTrip matches on the
     * text "true".
     */
    static final String USER_IS_LOCAL = "is_local";

    static final String USER_TOTAL_ELEVATION = "total_elevation";


    /**
     * Stored as text. insertTrip writes "2", insertLocalTrip writes "1" and updateLocationCount
     * overwrites it. getLocationCount parses it with Integer.parseInt, while getUnsyncedEndedTrips
     * and getTripDetails read it with getInt.
     */
    static final String USER_LOCATION_COUNT = "locationCount";


    /**
     * One row per recorded point. The autoincrement _id follows insertion order, and
     * getLastLocation and getLatestRouteLocation sort on it descending to find the newest point of
     * a trip.
     */
    static final String TABLE_LOCATION = "route_location";
    static final String LOCATION_ROW_ID = "_id";

    static final String LOCATION_LATITUDE = "lat";
    static final String LOCATION_LONGITUDE = "lng";
    static final String LOCATION_ACTIVITY = "activity";
    static final String LOCATION_ALTITUDE = "altitude";

    static final String LOCATION_ACCURACY = "accuracy";
    static final String LOCATION_RECORDED = "recorded_at";

    /**
     * Receives the transaction_id argument of insertRouteLocation, not a row id of this table.
     */
    static final String LOCATION_ID = "location_id";

    static final String LOCATION_TRIP_ID = "trip_id";

    /**
     * Receives the totalElevation argument of insertRouteLocation, which getRoutes reads back as
     * the route point's elevation gain.
     */
    static final String LOCATION_ELEVATION = "elevation";

    static final String LOCATION_DISTANCE = "distance";

    static final String LOCATION_ROUTE_DURATION = "route_duration";

    /**
     * Every column is TEXT, so numeric ContentValues such as doubles are stored as text under
     * SQLite type affinity and converted back by the cursor getters. The NOT NULL columns must be
     * present in every insert; insertTrip and insertLocalTrip supply all of them, while user_id,
     * metadata, the timestamps, status, sync and locationCount may be null.
     */
    private static final String DATABASE_CREATE_LOCAL = "CREATE TABLE "
            + TABLE_USER
            + " ( "
            + USER_ROW_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + USER_TRIP_ID
            + " TEXT NOT NULL, "
            + USER_USER_ID
            + " TEXT , "
            + USER_TRIP_STARTED
            + " TEXT NOT NULL, "
            + USER_TRIP_ENDED
            + " TEXT NOT NULL, "
            + USER_TRIP_DELETED
            + " TEXT NOT NULL, "
            + USER_TRIP_PAUSED
            + " TEXT NOT NULL,"
            + USER_TRIP_CREATED
            + " TEXT NOT NULL, "
            + USER_TRIP_UPDATED
            + " TEXT NOT NULL, "
            + USER_DISTANCE_COVERED
            + " TEXT  NOT NULL, "
            + USER_TRIP_DURATION
            + " TEXT NOT NULL,"
            + USER_LOCATION_ID
            + " TEXT, "
            + USER_STARTED_AT
            + " TEXT, "
            + USER_ENDED_AT
            + " TEXT, "
            + USER_TRIP_STATUS
            + " TEXT, "
            + USER_LOCATION_COUNT
            + " TEXT, "
            + USER_IS_LOCAL
            + " TEXT NOT NULL, "
            + USER_SYNC
            + " TEXT, "
            + USER_METADATA
            + " TEXT ,"
            + USER_TOTAL_ELEVATION
            + " TEXT NOT NULL ,"
            + USER_LAST_ELEVATION
            + " TEXT NOT NULL ) ";

    /**
     * accuracy is the only nullable column here. insertRouteLocation fills every column, recording
     * the movement state as activity and the cumulative elevation, distance and duration at that
     * point.
     */
    private static final String DATABASE_CREATE_LOCATION = "CREATE TABLE "
            + TABLE_LOCATION
            + " ( "
            + LOCATION_ROW_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + LOCATION_ACTIVITY
            + " TEXT NOT NULL, "
            + LOCATION_ALTITUDE
            + " TEXT NOT NULL, "
            + LOCATION_ID
            + " TEXT NOT NULL, "
            + LOCATION_TRIP_ID
            + " TEXT NOT NULL, "
            + LOCATION_RECORDED
            + " TEXT NOT NULL, "
            + LOCATION_LATITUDE
            + " TEXT NOT NULL, "
            + LOCATION_LONGITUDE
            + " TEXT NOT NULL, "
            + LOCATION_ACCURACY
            + " TEXT ,"
            + LOCATION_ELEVATION
            + " TEXT NOT NULL,"
            + LOCATION_DISTANCE
            + " TEXT NOT NULL,"
            + LOCATION_ROUTE_DURATION
            + " TEXT NOT NULL ) ";


    /**
     * Registers the fixed file name and SDK_VERSION with SQLiteOpenHelper; no database file is
     * opened until the first getWritableDatabase call.
     */
    private TalreViaDatabase(Context context) {
        super(context, DATABASE_NAME, null, SDK_VERSION);
        this.context = context;
    }

    /**
     * Every public method reassigns this shared field and closes it on the way out. Each open takes
     * its own reference, so one call's close does not shut a handle another call is still using.
     */
    private void openDatabase() {
        // getWritableDatabase may create the file (through onCreate) or migrate it (through
        // onUpgrade) on first use, so any method's first call can run the schema code.
        database = this.getWritableDatabase();
        database.acquireReference();
    }

    /**
     * Synchronized, so concurrent first calls cannot build two helpers. Only the first caller's
     * context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized TalreViaDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new TalreViaDatabase(context);
        }
        return instance;
    }

    /**
     * Labels stored in the sync column. NOT_SYNC is written on insert and checked by
     * hasUnsyncedTrip, while the other two are what getUnsyncedEndedTrips selects.
     */
    public enum SyncStatus2 {
        NOT_SYNC("not_synced"),
        SYNC_INITIATED("sync_initiated"),
        SYNC_IN_PROCESS("sync_in_progress");
        String label;

        SyncStatus2(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }


    /**
     * Does nothing while no handle has been opened yet; otherwise it closes the handle most
     * recently assigned by openDatabase.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Updates the sync column of every row whose trip_id matches. No matching row leaves the table
     * unchanged, and any exception is dropped without a signal to the caller.
     */
    public void updateSyncStatus(String transaction_id, String syncStatus) {
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put(USER_SYNC, syncStatus);
            database.update(TABLE_USER, values, USER_TRIP_ID + " = ? ", new String[]{transaction_id});
            closeDatabase();
        } catch (Exception ignored) {

        }
    }


    /**
     * Returns a Location with provider "center". When the trip has no points, latitude, longitude
     * and altitude stay at their 0.0 defaults. openDatabase runs before the try, so a failure to
     * open reaches the caller, unlike query errors.
     */
    public Location getLastLocation(String tripId) {
        openDatabase();
        Location lastLocation = new Location("center");
        try {
            // "LIMIT 1" is appended to the orderBy text, so the cursor holds at most the single
            // newest point. moveToLast therefore lands on it, and the loop runs once.
            Cursor c = database.query(TABLE_LOCATION, null,
                    LOCATION_TRIP_ID + " = ? ", new String[]{tripId}, null, null, "_id DESC LIMIT 1", null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToLast()) {
                    do {

                        lastLocation.setLatitude(c.getDouble(c.getColumnIndex(LOCATION_LATITUDE)));
                        lastLocation.setLongitude(c.getDouble(c.getColumnIndex(LOCATION_LONGITUDE)));
                        lastLocation.setAltitude(c.getDouble(c.getColumnIndex(LOCATION_ALTITUDE)));

                    } while (c.moveToNext());
                }

            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return lastLocation;
    }


    /**
     * Reads every trip row, deleted and ended ones included, into ActiveTrips. No rows or any
     * error produces a RoamTrip wrapping an empty list.
     */
    public RoamTrip getAllTrips() {
        List<ActiveTrips> activeTrips = new ArrayList<>();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null, null, null, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        ActiveTrips tripObject = new ActiveTrips();
                        tripObject.setTripId((c.getString(c.getColumnIndex(USER_TRIP_ID))));
                        tripObject.setStarted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_STARTED)))));
                        tripObject.setPaused(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_PAUSED)))));
                        tripObject.setEnded(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_ENDED)))));
                        tripObject.setDeleted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_DELETED)))));
                        tripObject.setCreatedAt((c.getString(c.getColumnIndex(USER_TRIP_CREATED))));
                        tripObject.setUpdatedAt((c.getString(c.getColumnIndex(USER_TRIP_UPDATED))));
                        tripObject.setSyncStatus((c.getString(c.getColumnIndex(USER_SYNC))));

                        activeTrips.add(tripObject);
                    } while (c.moveToNext());
                }
            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {
        }
        return new RoamTrip(activeTrips);

    }

    /**
     * Fills only trip id, latitude and longitude from the newest point, using the same descending
     * _id LIMIT 1 query as getLastLocation. With no points the caller gets an empty TripDetails.
     */
    public TripDetails getLatestRouteLocation(String tripId) {
        TripDetails tripObject = new TripDetails();

        try {
            openDatabase();
            Cursor c = database.query(TABLE_LOCATION, null,
                    LOCATION_TRIP_ID + " = ? ", new String[]{tripId}, null, null, "_id DESC LIMIT 1", null);


            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        tripObject.setTripId(c.getString(c.getColumnIndex(LOCATION_TRIP_ID)));
                        tripObject.setLatitude(c.getDouble(c.getColumnIndex(LOCATION_LATITUDE)));
                        // The longitude is read with getDouble, so its fractional part is kept.
                        tripObject.setLongitude(c.getDouble(c.getColumnIndex(LOCATION_LONGITUDE)));

                    } while (c.moveToNext());
                }
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return tripObject;
    }

    /**
     * Matches the flag text exactly, so only rows with started "true", paused "false" and ended
     * "false" qualify. Unlike getAllTrips, sync status is not copied into the result.
     */
    public List<ActiveTrips> getStartedTrips() {
        List<ActiveTrips> activeTrips = new ArrayList<>();

        try {
            openDatabase();

            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_STARTED + " = ? AND " + USER_TRIP_PAUSED + " = ? AND " + USER_TRIP_ENDED + " = ? ", new String[]{"true", "false", "false"}, null, null, null, null);


            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        ActiveTrips tripObject = new ActiveTrips();
                        tripObject.setTripId((c.getString(c.getColumnIndex(USER_TRIP_ID))));
                        tripObject.setStarted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_STARTED)))));
                        tripObject.setPaused(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_PAUSED)))));
                        tripObject.setEnded(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_ENDED)))));
                        tripObject.setDeleted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_DELETED)))));
                        tripObject.setCreatedAt((c.getString(c.getColumnIndex(USER_TRIP_CREATED))));
                        tripObject.setUpdatedAt((c.getString(c.getColumnIndex(USER_TRIP_UPDATED))));

                        activeTrips.add(tripObject);
                    } while (c.moveToNext());
                }
            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {
        }


        return activeTrips;
    }


    /**
     * Defaults to 0 when no row matches. A null or non-numeric locationCount makes parseInt throw,
     * which is swallowed, so the value from before that row is kept; a stored "2" returns 2.
     */
    public Integer getLocationCount(String tripId) {
        Integer count = 0;
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        count = Integer.parseInt((c.getString(c.getColumnIndexOrThrow(USER_LOCATION_COUNT))));
                    } while (c.moveToNext());
                }
            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {
        }

        return count;
    }


    /**
     * Returns ended trips whose sync is sync_initiated or sync_in_progress; not_synced rows are
     * not included. Columns are mapped into TripSession as shown: trip type from updated_at,
     * remarks from location_id, summary from trip_started_at, transport mode from trip_ended_at,
     * label from metadata, altitude from total_elevation and count from locationCount.
     */
    public List<TripSession> getUnsyncedEndedTrips() {
        List<TripSession> unsyncedTripList = new ArrayList<>();
        try {
            openDatabase();
            // The OR is grouped, so this matches only ended trips whose sync is sync_initiated or
            // sync_in_progress.
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ENDED + " = ? AND (" + USER_SYNC + " = ? " + "OR " + USER_SYNC + " = ?) ", new String[]{"true", SyncStatus2.SYNC_INITIATED.getLabel(), SyncStatus2.SYNC_IN_PROCESS.getLabel()}, null, null, null, null);

            if (c == null || c.getCount() == 0) {
            } else {
                if (c.moveToFirst()) {
                    do {

                        TripSession tripObject = new TripSession();

                        tripObject.setTripId((c.getString(c.getColumnIndex(USER_TRIP_ID))));
                        tripObject.setUserId((c.getString(c.getColumnIndex(USER_USER_ID))));
                        tripObject.setUserId((c.getString(c.getColumnIndex(USER_USER_ID))));
                        tripObject.setTripType((c.getString(c.getColumnIndex(USER_TRIP_UPDATED))));
                        tripObject.setRemarks((c.getString(c.getColumnIndex(USER_LOCATION_ID))));
                        tripObject.setSummary((c.getString(c.getColumnIndex(USER_STARTED_AT))));


                        tripObject.setTransportMode((c.getString(c.getColumnIndex(USER_ENDED_AT))));

                        tripObject.setDistance((c.getDouble(c.getColumnIndex(USER_DISTANCE_COVERED))));
                        tripObject.setDuration((c.getLong(c.getColumnIndex(USER_TRIP_DURATION))));



                        tripObject.setLabel(c.getString(c.getColumnIndex(USER_METADATA)));


                        tripObject.setAltitude((c.getDouble(c.getColumnIndex(USER_TOTAL_ELEVATION))));
                        tripObject.setCount(c.getInt(c.getColumnIndex(USER_LOCATION_COUNT)));

                        unsyncedTripList.add(tripObject);

                    } while (c.moveToNext());
                }

                c.close();
                closeDatabase();
            }
        } catch (Exception ignored) {
        }
        return unsyncedTripList;
    }


    // expects the database to be opened by the caller
    public List<Route> getRoutes(String tripId) {
        List<Route> routesList = new ArrayList<>();
        try {
            Cursor c = database.query(TABLE_LOCATION, null,
                    LOCATION_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        Route routeObject = new Route();

                        routeObject.setActivity((c.getString(c.getColumnIndex(LOCATION_ACTIVITY))));
                        routeObject.setAltitude((c.getDouble(c.getColumnIndex(LOCATION_ALTITUDE))));
                        routeObject.setRecorded_at((c.getString(c.getColumnIndex(LOCATION_RECORDED))));

                        routeObject.setElevation_gain((c.getDouble(c.getColumnIndex(LOCATION_ELEVATION))));
                        routeObject.setDuration((c.getDouble(c.getColumnIndex(LOCATION_ROUTE_DURATION))));
                        routeObject.setDistance((c.getDouble(c.getColumnIndex(LOCATION_DISTANCE))));
                        Coordinates coordinates = new Coordinates();

                        // The pair is built longitude first, then latitude, which is the GeoJSON
                        // position order that matches the "Point" type set below.
                        List<Double> xy = new ArrayList<>();

                        xy.add((c.getDouble(c.getColumnIndex(LOCATION_LONGITUDE))));
                        xy.add((c.getDouble(c.getColumnIndex(LOCATION_LATITUDE))));

                        coordinates.setCoordinates(xy);
                        coordinates.setType("Point");

                        routeObject.setCoordinates(coordinates);

                        routesList.add(routeObject);
                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception ignored) {

        }


        return routesList;
    }

    /**
     * Copies each point into TripMetrics exactly as shown: route name from activity, speed from
     * lat, altitude from lng, distance from accuracy, elevation from altitude, vehicle type from
     * location_id and source from recorded_at.
     */
    public List<TripMetrics> getRouteLocations(String tripId) {
        List<TripMetrics> tripObjectList = new ArrayList<>();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_LOCATION, null,
                    LOCATION_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        TripMetrics tripObject = new TripMetrics();
                        tripObject.setRouteName((c.getString(c.getColumnIndex(LOCATION_ACTIVITY))));
                        tripObject.setSpeed((c.getDouble(c.getColumnIndex(LOCATION_LATITUDE))));
                        tripObject.setAltitude((c.getDouble(c.getColumnIndex(LOCATION_LONGITUDE))));

                        tripObject.setDistance((c.getDouble(c.getColumnIndex(LOCATION_ACCURACY))));
                        tripObject.setElevation((c.getDouble(c.getColumnIndex(LOCATION_ALTITUDE))));

                        tripObject.setVehicleType((c.getString(c.getColumnIndex(LOCATION_ID))));
                        tripObject.setSource((c.getString(c.getColumnIndex(LOCATION_RECORDED))));

                        tripObjectList.add(tripObject);
                    } while (c.moveToNext());
                }
            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }


        return tripObjectList;
    }

    /**
     * With no matching row the caller gets a fresh ActiveTrips with nothing set. With several rows
     * for the id, the last row's values win because every iteration overwrites the same object.
     */
    public ActiveTrips getTrip(String tripId) {
        ActiveTrips tripObject = new ActiveTrips();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        tripObject.setTripId((c.getString(c.getColumnIndex(USER_TRIP_ID))));
                        tripObject.setStarted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_STARTED)))));
                        tripObject.setPaused(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_PAUSED)))));
                        tripObject.setEnded(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_ENDED)))));
                        tripObject.setDeleted(Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_DELETED)))));
                        tripObject.setCreatedAt((c.getString(c.getColumnIndex(USER_TRIP_CREATED))));
                        tripObject.setUpdatedAt((c.getString(c.getColumnIndex(USER_TRIP_UPDATED))));

                        tripObject.setSyncStatus((c.getString(c.getColumnIndex(USER_SYNC))));
                    } while (c.moveToNext());
                }
            }
            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return tripObject;
    }

    //delete all old data
    public void clearAll() {
        try {
            openDatabase();
            database.delete(TABLE_USER, null, null);
            database.delete(TABLE_LOCATION, null, null);
            closeDatabase();
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses only the first element of createTrip.getData(), so an empty list throws and is wrapped.
     * started chooses between status "created" with started "false" and status "started" with
     * started "true". created_at and updated_at share one timestamp so the two start out equal.
     */
    public void insertTrip(CreateTrip createTrip, boolean started) throws WrappedCheckedException {

        try {
            openDatabase();
            String trip_current_time = DateUtils.getCurrentDate();
            ContentValues values = new ContentValues();
            values.put(USER_TRIP_ID, createTrip.getData().get(0).getId());

            if (createTrip.getData().get(0).getUser_id() != null) {
                values.put(USER_USER_ID, createTrip.getData().get(0).getUser_id());
            }

            if (!started) {
                values.put(USER_TRIP_STATUS, "created");
                values.put(USER_TRIP_STARTED, "false");
            } else {
                values.put(USER_TRIP_STATUS, "started");
                values.put(USER_TRIP_STARTED, "true");
            }

            values.put(USER_TRIP_ENDED, "false");
            values.put(USER_TRIP_DELETED, "false");
            values.put(USER_TRIP_PAUSED, "false");
            values.put(USER_TRIP_CREATED, trip_current_time);
            values.put(USER_TRIP_UPDATED, trip_current_time);
            values.put(USER_DISTANCE_COVERED, "0");
            values.put(USER_TRIP_DURATION, "0");

            // A new server-created trip starts its locationCount at "2", while insertLocalTrip
            // starts at "1".
            values.put(USER_LOCATION_COUNT, "2");

            values.put(USER_TOTAL_ELEVATION, "0");
            values.put(USER_LAST_ELEVATION, "0");
            values.put(USER_SYNC, SyncStatus2.NOT_SYNC.getLabel());
            values.put(USER_IS_LOCAL, "false");
            // There is no uniqueness check here, so inserting an existing trip id adds a second
            // row. SQLiteDatabase.insert reports constraint failures by returning -1 rather than
            // throwing.
            database.insert(TABLE_USER, null, values);
            closeDatabase();
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }

    }


    /**
     * Builds TripDetails from the trip row and attaches all of its route points. createdAt is
     * taken from trip_started_at and sequence from locationCount. With no row, the result is an
     * empty TripDetails with no routes.
     */
    public TripDetails getTripDetails(String tripId) {

        TripDetails tripObject = new TripDetails();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        // getRoutes reuses the handle opened at the start of this method, and it
                        // must run before closeDatabase further down for the same reason.
                        tripObject.setRoutes(getRoutes(tripId));
                        tripObject.setTripId(c.getString(c.getColumnIndex(USER_TRIP_ID)));
                        tripObject.setCreatedAt(c.getString(c.getColumnIndex(USER_STARTED_AT)));
                        // The ended time is filled from trip_ended_at. startTime is filled from
                        // duration and speed from the last elevation, as shown. These pairings are
                        // what callers currently receive.
                        tripObject.setEndedAt(c.getString(c.getColumnIndex(USER_ENDED_AT)));
                        tripObject.setStartTime(c.getLong(c.getColumnIndex(USER_TRIP_DURATION)));
                        tripObject.setDistance(c.getDouble(c.getColumnIndex(USER_DISTANCE_COVERED)));
                        tripObject.setAltitude(c.getDouble(c.getColumnIndex(USER_TOTAL_ELEVATION)));
                        tripObject.setSpeed(c.getDouble(c.getColumnIndex(USER_LAST_ELEVATION)));

                        tripObject.setSequence(c.getInt(c.getColumnIndex(USER_LOCATION_COUNT)));
                    } while (c.moveToNext());
                }
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }


        return tripObject;


    }

    /**
     * Removes the trip row first and then all of its points. If the first delete throws, the
     * points stay and the error is swallowed.
     */
    public void deleteTrip(String tripId) {
        try {
            openDatabase();
            database.delete(TABLE_USER, USER_TRIP_ID + " = ? ", new String[]{tripId});
            database.delete(TABLE_LOCATION, LOCATION_TRIP_ID + " = ? ", new String[]{tripId});
            closeDatabase();
        } catch (Exception ignored) {

        }
    }

    /**
     * True only when a row for the id has sync exactly "not_synced". A trip marked sync_initiated
     * or sync_in_progress, or one that does not exist, gives false.
     */
    public boolean hasUnsyncedTrip(String tripId) {
        boolean isUnsyncedTrip = false;

        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? " + "AND " + USER_SYNC + " = ?  ", new String[]{tripId, SyncStatus2.NOT_SYNC.getLabel()}, null, null, null, null);
            if (c == null || c.getCount() == 0) {

            } else {
                isUnsyncedTrip = true;
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return isUnsyncedTrip;
    }


    /**
     * The double is stored into a TEXT column, so it is kept as its text form; getTripDetails
     * later reads it back with getDouble.
     */
    public void updateLastElevation(String tripId, double altitude) throws WrappedCheckedException {

        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put(USER_LAST_ELEVATION, altitude);

             database.update(TABLE_USER, values, USER_TRIP_ID + " = ? ", new String[]{tripId});
            closeDatabase();
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }



    /**
     * True when at least one row has this trip id; any error reads as false.
     */
    public boolean tripExists(String transaction_id) {
        boolean isTripExits = false;
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{transaction_id}, null, null, null, null);
            if (c == null || c.getCount() == 0) {

            } else {
                isTripExits = true;
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return isTripExits;
    }

    /**
     * Overwrites the three running totals instead of adding to them, so callers must pass
     * cumulative values.
     */
    public void updateTripMetrics(String tripId, long duration, double distance,double totalElevation) throws WrappedCheckedException {

        try {
            openDatabase();
            ContentValues values = new ContentValues();

            values.put(USER_DISTANCE_COVERED, distance);
            values.put(USER_TRIP_DURATION, duration);
            values.put(USER_TOTAL_ELEVATION, totalElevation);

            database.update(TABLE_USER, values, USER_TRIP_ID + " = ? ", new String[]{tripId});
            closeDatabase();
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }
    /**
     * The column is written as IS_ENDED here; SQLite column names are case-insensitive, so it
     * matches is_ended. Only the text "true" counts as ended.
     */
    public boolean isTripEnded(String tripId) {
        boolean isTripEnded = false;
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? " + "AND " + "IS_ENDED = ? ", new String[]{tripId, "true"}, null, null, null, null);
            if (c == null || c.getCount() == 0) {

            } else {

                isTripEnded = true;
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }

        return isTripEnded;
    }

    /**
     * Only rows written by insertLocalTrip carry is_local "true", so trips from insertTrip give
     * false.
     */
    public boolean isLocalTrip(String tripId) {
        boolean isLocalTrip = false;
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? " + "AND " + USER_IS_LOCAL + " = ?  ", new String[]{tripId, "true"}, null, null, null, null);
            if (c == null || c.getCount() == 0) {

            } else {

                isLocalTrip = true;
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }

        return isLocalTrip;
    }


    /**
     * START sets started and trip_started_at, PAUSE and RESUME toggle paused, and STOP or
     * FORCE_STOP set ended and trip_ended_at with status "completed". Any other event only
     * refreshes updated_at. Pause times are not stored here; fetchTripSummary gets them from
     * TripEventStore events.
     */
    public void updateTripStatus(String transaction_id, RoamTrackingMode.TripEvent type, String created_at) throws WrappedCheckedException {

        try {
            openDatabase();
            ContentValues values = new ContentValues();
            if (type.equals(RoamTrackingMode.TripEvent.START)) {
                values.put(USER_TRIP_STARTED, "true");
                values.put(USER_STARTED_AT, created_at);
                values.put(USER_TRIP_STATUS, "ongoing");
            } else if (type.equals(RoamTrackingMode.TripEvent.PAUSE)) {
                values.put(USER_TRIP_PAUSED, "true");
                values.put(USER_TRIP_STATUS, "ongoing");
            } else if (type.equals(RoamTrackingMode.TripEvent.RESUME)) {
                values.put(USER_TRIP_PAUSED, "false");
                values.put(USER_TRIP_STATUS, "ongoing");
            } else if (type.equals(RoamTrackingMode.TripEvent.FORCE_STOP) ||
                    type.equals(RoamTrackingMode.TripEvent.STOP)) {
                values.put(USER_TRIP_ENDED, "true");
                values.put(USER_ENDED_AT, created_at);
                values.put(USER_TRIP_STATUS, "completed");
            }


            values.put(USER_TRIP_UPDATED, created_at);

            database.update(TABLE_USER, values, USER_TRIP_ID + " = ? ", new String[]{transaction_id});
            closeDatabase();
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }
    }


    /**
     * Reports through the callback on the calling thread. onFailure is called only when no row
     * matches, and an exception delivers onSuccess with whatever fields were already set. The
     * stored duration is used unless the trip is live, in which case duration is recomputed from
     * trip_started_at.
     */
    public void fetchTripSummary(String transaction_id, RoamTripSummaryCallback tripSummaryCallback) {

        RoamTripSummary roamTripSummary = new RoamTripSummary();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{transaction_id}, null, null, null, null);


            if (c == null || c.getCount() == 0) {
                c.close();
                closeDatabase();
                tripSummaryCallback.onFailure(RoamErrors.tripIdNotExist());
            } else {
                if (c.moveToFirst()) {
                    do {

                        roamTripSummary.setRoute(getRoutes(transaction_id));

                        boolean isEnded = Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_ENDED))));
                        boolean isPaused = Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_PAUSED))));
                        boolean isStarted = Boolean.parseBoolean((c.getString(c.getColumnIndex(USER_TRIP_STARTED))));
                        String startedAt = (c.getString(c.getColumnIndex(USER_STARTED_AT)));
                        long duration = (c.getLong(c.getColumnIndex(USER_TRIP_DURATION)));

                        if (startedAt != null) {
                            // The live computation runs only for a trip that has started and is
                            // neither paused nor ended. A paused or ended trip keeps the duration
                            // last written by updateTripMetrics.
                            if (isStarted && !isPaused && !isEnded) {
                                List<Events> eventsList = TripEventStore.getInstance(context).getTripEvents(transaction_id);
                                int eventSize = eventsList.size();

                                long pauseTime = 0;

                                if (eventSize > 0) {

                                    String pausedAt = null;
                                    String resumedAt = null;

                                    // Pairs each paused event with the next resumed event and adds
                                    // their difference. For example, paused at t=10, resumed at
                                    // 15, paused at 20 and resumed at 22 gives pauseTime 5 + 2 =
                                    // 7, in whatever unit getTimeDifference returns. A second
                                    // paused event before a resume overwrites the first.
                                    for (int i = 0; i < eventSize; i++) {

                                        Events event = eventsList.get(i);

                                        if (event.getEvent_type().equals("geospark:trip:paused")) {
                                            pausedAt = event.getCreated_at();
                                        }
                                        if (event.getEvent_type().equals("geospark:trip:resumed")) {
                                            resumedAt = event.getCreated_at();
                                        }
                                        if (pausedAt != null && resumedAt != null) {
                                            // The later time comes first in the argument order,
                                            // which matches the (now, startedAt) call below.
                                            pauseTime = pauseTime + DateUtils.getTimeDifference(resumedAt, pausedAt);
                                            pausedAt = null;
                                            resumedAt = null;
                                        }

                                    }
                                }
                                // elapsed time since start, minus the paused intervals
                                String created_at = DateUtils.getCurrentDate();
                                // For example, with 30 units elapsed since trip_started_at and
                                // pauseTime 7, duration becomes 23.
                                long createTime = DateUtils.getTimeDifference(created_at, startedAt);
                                duration = createTime - pauseTime;
                            }
                        }

                        roamTripSummary.setDuration(duration);


                        roamTripSummary.setDistance_covered((c.getDouble(c.getColumnIndex(USER_DISTANCE_COVERED))));
                        roamTripSummary.setUser_id(((c.getString(c.getColumnIndex(USER_USER_ID)))));

                        roamTripSummary.setTrip_status((c.getString(c.getColumnIndex(USER_TRIP_STATUS))));
                        roamTripSummary.setTrip_id((c.getString(c.getColumnIndex(USER_TRIP_ID))));
                        roamTripSummary.setTotal_elevation_gain((c.getDouble(c.getColumnIndex(USER_TOTAL_ELEVATION))));

                        // The project id is always null in summaries built from local rows.
                        roamTripSummary.setProject_id(null);

                        // Events are fetched again here, so the summary carries the full event
                        // list and not just the pause pairs used above.
                        roamTripSummary.setTripEvents(TripEventStore.getInstance(context).getTripEvents(transaction_id));

                    } while (c.moveToNext());
                }

                c.close();
                closeDatabase();
                // The cursor and database are closed before the callback runs, so the callback
                // code runs after this method's database work is done.
                tripSummaryCallback.onSuccess(roamTripSummary);
            }

        } catch (Exception ignored) {
            tripSummaryCallback.onSuccess(roamTripSummary);

        }


    }

    /**
     * Stores the string as given. getLocationCount will fall back to its default if the string is
     * not a valid integer.
     */
    public void updateLocationCount(String transaction_id, String count) throws WrappedCheckedException {

        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put(USER_LOCATION_COUNT, count);
            database.update(TABLE_USER, values, USER_TRIP_ID + " = ? ", new String[]{transaction_id});
            closeDatabase();
        } catch (Exception ex) {

            throw new WrappedCheckedException(ex);
        }
    }

    /**
     * A fresh install gets the full current schema here, and SQLiteOpenHelper then skips onUpgrade
     * for that database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_LOCAL);
        db.execSQL(DATABASE_CREATE_LOCATION);

    }


    /**
     * Each block checks newVersion alone, ignoring oldVersion, so one call runs at most the single
     * block whose number equals newVersion. Columns added here are nullable TEXT, whereas onCreate
     * declares several of them NOT NULL.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 3)
            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_LOCATION
                            + " ADD COLUMN " + LOCATION_ACCURACY
                            + " TEXT ");

        // Logs the version pair on every upgrade at error level under the tag "TAG".
        Log.e("TAG", "onUpgrade: " + oldVersion + " " + newVersion);
        if (newVersion == 4)
            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_USER
                            + " ADD COLUMN " + USER_METADATA
                            + " TEXT ");


        if (newVersion == 5) {
            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_USER
                            + " ADD COLUMN " + USER_TOTAL_ELEVATION
                            + " TEXT ");

            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_LOCATION
                            + " ADD COLUMN " + LOCATION_ELEVATION
                            + " TEXT ");

            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_LOCATION
                            + " ADD COLUMN " + LOCATION_DISTANCE
                            + " TEXT ");

            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_LOCATION
                            + " ADD COLUMN " + LOCATION_ROUTE_DURATION
                            + " TEXT ");
        }

        if (newVersion == 6)
            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_USER
                            + " ADD COLUMN " + USER_LAST_ELEVATION
                            + " TEXT ");

        if (newVersion == 7) {
            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_USER
                            + " ADD COLUMN " + USER_LOCATION_COUNT
                            + " TEXT ");


            db.execSQL(
                    "ALTER TABLE "
                            + TABLE_USER
                            + " ADD COLUMN " + USER_IS_LOCAL
                            + " TEXT ");

        }
    }

    /**
     * tripId goes to trip_id and transaction_id to location_id. state.toString() becomes the
     * activity text. totalElevation, duration and distance are stored per point as passed, so
     * getRoutes returns whatever values the caller had at that moment.
     */
    public void insertRouteLocation(String tripId, String transaction_id, Location location, TripCalculator.MovementState state, String recordedAt, double totalElevation, long duration, double distance) throws WrappedCheckedException {

        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put(LOCATION_TRIP_ID, tripId);
            values.put(LOCATION_LATITUDE, location.getLatitude());
            values.put(LOCATION_LONGITUDE, location.getLongitude());

            values.put(LOCATION_ACTIVITY, state.toString());
            values.put(LOCATION_ALTITUDE, location.getAltitude());

            values.put(LOCATION_ACCURACY, location.getAccuracy());

            values.put(LOCATION_ID, transaction_id);
            values.put(LOCATION_RECORDED, recordedAt);
            values.put(LOCATION_ELEVATION, totalElevation);
            values.put(LOCATION_ROUTE_DURATION, duration);
            values.put(LOCATION_DISTANCE, distance);

            database.insert(TABLE_LOCATION, null, values);
            closeDatabase();

        } catch (Exception ex) {

            throw new WrappedCheckedException(ex);
        }
    }


    /**
     * Creates a trip not yet started, with is_local "true", locationCount "1" and status
     * "created". user_id and metadata are written only when non-null. As with insertTrip, an
     * existing id is not checked, so a repeated call adds another row.
     */
    public void insertLocalTrip(String userId, String tripId,String metadata) throws WrappedCheckedException {
        try {

            openDatabase();
            String trip_current_time = DateUtils.getCurrentDate();
            ContentValues values = new ContentValues();

            values.put(USER_TRIP_ID, tripId);

            if (userId != null) {
                values.put(USER_USER_ID, userId);
            }
            values.put(USER_TRIP_STARTED, "false");
            values.put(USER_TRIP_ENDED, "false");
            values.put(USER_TRIP_DELETED, "false");
            values.put(USER_TRIP_PAUSED, "false");
            values.put(USER_TRIP_CREATED, trip_current_time);
            values.put(USER_TRIP_UPDATED, trip_current_time);
            values.put(USER_DISTANCE_COVERED, "0");
            values.put(USER_TRIP_DURATION, "0");
            values.put(USER_LOCATION_COUNT, "1");
            values.put(USER_TRIP_STATUS, "created");

            values.put(USER_TOTAL_ELEVATION, "0");
            values.put(USER_LAST_ELEVATION, "0");
            values.put(USER_SYNC, SyncStatus2.NOT_SYNC.getLabel());
            values.put(USER_IS_LOCAL,"true");
            if (metadata != null) {
                values.put(USER_METADATA, metadata);
            }
            database.insert(TABLE_USER, null, values);
            closeDatabase();
        } catch (Exception ex) {
            throw new WrappedCheckedException(ex);
        }

    }


    /**
     * Copies the trip row's flags and timestamps into a RoamCreateTrip. With no row, a fresh
     * object is returned, and with several rows the last one's values remain.
     */
    public RoamCreateTrip getCreateTrip(String tripId) {

        RoamCreateTrip createTrip = new RoamCreateTrip();
        try {
            openDatabase();
            Cursor c = database.query(TABLE_USER, null,
                    USER_TRIP_ID + " = ? ", new String[]{tripId}, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                if (c.moveToFirst()) {
                    do {
                        createTrip.setCreated_at(c.getString(c.getColumnIndex(USER_TRIP_CREATED)));
                        createTrip.setId(c.getString(c.getColumnIndex(USER_TRIP_ID)));
                        createTrip.setUser_id(c.getString(c.getColumnIndex(USER_USER_ID)));
                        createTrip.setIs_deleted(Boolean.parseBoolean(c.getString(c.getColumnIndex(USER_TRIP_DELETED))));
                        createTrip.setIs_ended(Boolean.parseBoolean(c.getString(c.getColumnIndex(USER_TRIP_ENDED))));
                        createTrip.setIs_paused(Boolean.parseBoolean(c.getString(c.getColumnIndex(USER_TRIP_PAUSED))));
                        createTrip.setIs_started(Boolean.parseBoolean(c.getString(c.getColumnIndex(USER_TRIP_STARTED))));
                        createTrip.setUpdated_at(c.getString(c.getColumnIndex(USER_TRIP_UPDATED)));
                    } while (c.moveToNext());
                }
            }

            c.close();
            closeDatabase();
        } catch (Exception ignored) {

        }
        return createTrip;
    }


}
