/*
 * Keeps three SQLite tables behind one process-wide helper. trip_updates holds trip progress rows,
 * locations holds fixes and their batch settings as JSON text, and requests holds serialized
 * request bodies. Every public method is synchronized on the single instance and calls
 * openDatabase first, so methods may be called in any order, even after clear has closed the
 * connection. Reads return rows in id order, and getLocations rebuilds Android Location,
 * BatchLocation and BatchReceiverConfig objects from the stored JSON.
 */
package app.talrevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnetia.sdk.models.BatchLocation;
import com.valnetia.sdk.models.BatchReceiverConfig;
import com.valnetia.sdk.models.RoamLocation;
import com.valnetia.sdk.models.TripStatusListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.DateUtils;

/**
 * The tracking SDK's local queue: trip updates waiting for a batch broadcast, fixes waiting for a
 * batch broadcast, and location requests waiting to be published.
 */
public final class LocationStore extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade, which drops all three tables with
     * their rows, queued requests included.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "locationStore";

    /**
     * Created lazily in getInstance and kept for the life of the process.
     */
    private static LocationStore instance;
    /**
     * The one connection reused by every method. It is null after clear until openDatabase runs
     * again.
     */
    private SQLiteDatabase database;

    private LocationStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized LocationStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton never holds an Activity
            // alive.
            instance = new LocationStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Times are TEXT columns. recorded_at is filled by add from DateUtils, not by the caller.
        db.execSQL("CREATE TABLE trip_updates (id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, latitude REAL, longitude REAL, speed INTEGER, distance REAL, duration INTEGER, pace REAL, total_elevation REAL, started_at TEXT, elevation_gain REAL, altitude REAL, recorded_at TEXT)");
        // location and batch_config hold JSON text, and network_status holds 1 or 0. getLocations
        // parses them back.
        db.execSQL("CREATE TABLE locations (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, created_at TEXT, activity TEXT, metadata TEXT, network_status INTEGER, battery INTEGER, recorded_at TEXT, location TEXT, batch_config TEXT)");
        // body holds one JSON request as text. Rows are removed one at a time by their
        // autoincrement id.
        db.execSQL("CREATE TABLE requests (id INTEGER PRIMARY KEY AUTOINCREMENT, location_id TEXT, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row instead of migrating it, then recreates the empty
        // tables.
        db.execSQL("DROP TABLE IF EXISTS trip_updates");
        db.execSQL("DROP TABLE IF EXISTS locations");
        db.execSQL("DROP TABLE IF EXISTS requests");
        onCreate(db);
    }

    public synchronized void openDatabase() {
        // Opens a new handle when none exists or the last one was closed, for example by clear.
        // Otherwise the current handle is reused.
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
    }

    /**
     * Empties the trip updates and the batched fixes and closes the database (the next call opens
     * it again). Queued requests stay until they are published.
     */
    public synchronized void clear() {
        openDatabase();
        database.delete("trip_updates", null, null);
        database.delete("locations", null, null);
        // Because the connection is closed here, every other method reopens it first. The requests
        // table is left untouched and is read on the next open.
        database.close();
        database = null;
    }

    public synchronized void add(String tripId, double latitude, double longitude, int speed, double distance,
                                 long duration, double pace, double totalElevation, String startedAt,
                                 double elevationGain, double altitude) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("trip_id", tripId);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("speed", speed);
        values.put("distance", distance);
        values.put("duration", duration);
        values.put("pace", pace);
        values.put("total_elevation", totalElevation);
        values.put("started_at", startedAt);
        values.put("elevation_gain", elevationGain);
        values.put("altitude", altitude);
        // The row's time is taken at insert, not when the trip update was produced.
        values.put("recorded_at", DateUtils.getCurrentDate());
        database.insert("trip_updates", null, values);
    }

    public synchronized List<TripStatusListener> getAll() {
        openDatabase();
        List<TripStatusListener> list = new ArrayList<>();
        // Ordered by id, so the list follows insertion order. try-with-resources closes the cursor
        // even when getColumnIndexOrThrow throws for a missing column.
        try (Cursor c = database.query("trip_updates", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // The constructor takes started_at before total_elevation, which differs from the
                // table's column order. The arguments follow the TripStatusListener signature, not
                // the column list.
                list.add(new TripStatusListener(c.getString(c.getColumnIndexOrThrow("trip_id")),
                        c.getDouble(c.getColumnIndexOrThrow("latitude")),
                        c.getDouble(c.getColumnIndexOrThrow("longitude")),
                        c.getInt(c.getColumnIndexOrThrow("speed")),
                        c.getDouble(c.getColumnIndexOrThrow("distance")),
                        c.getLong(c.getColumnIndexOrThrow("duration")),
                        c.getDouble(c.getColumnIndexOrThrow("pace")),
                        c.getString(c.getColumnIndexOrThrow("started_at")),
                        c.getDouble(c.getColumnIndexOrThrow("total_elevation")),
                        c.getDouble(c.getColumnIndexOrThrow("elevation_gain")),
                        c.getDouble(c.getColumnIndexOrThrow("altitude")),
                        c.getString(c.getColumnIndexOrThrow("recorded_at"))));
            }
        }
        return list;
    }

    /**
     * Keeps one fix for a later batch; location is RequestBuilder.toLocationMap's object and
     * batchConfig RequestBuilder.buildBatchInfo's.
     */
    public synchronized void insertLocation(String userId, String createdAt, String activity, String metadata,
                                            Boolean networkStatus, long battery, String recordedAt,
                                            JsonObject location, JsonObject batchConfig) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("created_at", createdAt);
        values.put("activity", activity);
        values.put("metadata", metadata);
        // A null networkStatus is stored as 0, the same as false.
        values.put("network_status", Boolean.TRUE.equals(networkStatus) ? 1 : 0);
        values.put("battery", battery);
        values.put("recorded_at", recordedAt);
        // Both JSON objects are required: toString on a null one throws before anything is
        // inserted.
        values.put("location", location.toString());
        values.put("batch_config", batchConfig.toString());
        database.insert("locations", null, values);
    }

    public synchronized List<RoamLocation> getLocations() {
        openDatabase();
        List<RoamLocation> list = new ArrayList<>();
        try (Cursor c = database.query("locations", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // Each fix must carry latitude, longitude, accuracy, altitude, bearing, speed and
                // time. For a missing key, get returns null and the following getAs call throws,
                // which aborts the whole read.
                JsonObject fix = JsonParser.parseString(c.getString(c.getColumnIndexOrThrow("location"))).getAsJsonObject();
                // The provider defaults to "ALL" when the stored fix has none.
                Location location = new Location(fix.has("provider") ? fix.get("provider").getAsString() : "ALL");
                location.setLatitude(fix.get("latitude").getAsDouble());
                location.setLongitude(fix.get("longitude").getAsDouble());
                location.setAccuracy(fix.get("accuracy").getAsFloat());
                location.setAltitude(fix.get("altitude").getAsDouble());
                location.setBearing(fix.get("bearing").getAsFloat());
                location.setSpeed(fix.get("speed").getAsFloat());
                location.setTime(fix.get("time").getAsLong());
                // The batch copy is read from the rebuilt Location, so accuracy, bearing and speed
                // pass through float before being widened to double. For example, a stored
                // accuracy of 0.1 comes back as about 0.10000000149.
                BatchLocation batchLocation = new BatchLocation();
                batchLocation.setLatitude(location.getLatitude());
                batchLocation.setLongitude(location.getLongitude());
                batchLocation.setAccuracy((double) location.getAccuracy());
                batchLocation.setAltitude(location.getAltitude());
                batchLocation.setBearing((double) location.getBearing());
                batchLocation.setSpeed((double) location.getSpeed());
                batchLocation.setProvider(location.getProvider());
                JsonObject batch = JsonParser.parseString(c.getString(c.getColumnIndexOrThrow("batch_config"))).getAsJsonObject();
                BatchReceiverConfig config = new BatchReceiverConfig();
                // Each batch setting is optional. A missing key leaves BatchReceiverConfig at its
                // default.
                if (batch.has("networkState")) config.setNetworkState(batch.get("networkState").getAsString());
                if (batch.has("batchCount")) config.setBatchCount(batch.get("batchCount").getAsInt());
                if (batch.has("batchWindow")) config.setBatchWindow(batch.get("batchWindow").getAsLong());
                JSONObject metadata = null;
                String meta = c.getString(c.getColumnIndexOrThrow("metadata"));
                // Metadata that is not valid JSON becomes null instead of failing the row, and a
                // null column stays null.
                try {
                    if (meta != null) metadata = new JSONObject(meta);
                } catch (Exception e) {
                    metadata = null;
                }
                // The timezone offset comes from DateUtils at read time and is not stored with the
                // row. network_status is turned back into a boolean by comparing with 1.
                list.add(new RoamLocation(c.getString(c.getColumnIndexOrThrow("user_id")), location,
                        c.getString(c.getColumnIndexOrThrow("activity")),
                        c.getString(c.getColumnIndexOrThrow("recorded_at")), DateUtils.getTimezoneOffset(),
                        metadata, c.getLong(c.getColumnIndexOrThrow("battery")),
                        c.getInt(c.getColumnIndexOrThrow("network_status")) == 1, batchLocation, config));
            }
        }
        return list;
    }

    public synchronized void clearLocations() {
        openDatabase();
        // Deletes every row in locations, including any inserted after the last getLocations.
        database.delete("locations", null, null);
    }

    /**
     * Queues a location request (RequestBuilder's payload) for the next publish.
     */
    public synchronized void saveRequest(String locationId, JSONObject body) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("location_id", locationId);
        // The body is stored as JSONObject text, and getRequests returns that same string.
        values.put("body", body.toString());
        database.insert("requests", null, values);
    }

    /**
     * The queued requests by row id, oldest first.
     */
    public synchronized Map<Long, String> getRequests() {
        openDatabase();
        // LinkedHashMap keeps the query's id order, so iteration yields the oldest request first.
        Map<Long, String> requests = new LinkedHashMap<>();
        try (Cursor c = database.query("requests", new String[]{"id", "body"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // Columns are read by position, matching the projection: 0 is id, 1 is body.
                requests.put(c.getLong(0), c.getString(1));
            }
        }
        return requests;
    }

    public synchronized void removeRequest(long id) {
        openDatabase();
        // Deletes only the given row. An id that is not present deletes nothing.
        database.delete("requests", "id = ?", new String[]{String.valueOf(id)});
    }
}
