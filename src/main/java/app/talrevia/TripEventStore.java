/*
 * Keeps trip events in a local SQLite table so they can be written and later read back for each
 * trip. getInstance hands out one shared helper, and each public operation is synchronized on it.
 * Each operation opens the writable database, runs one query, insert or delete on
 * local_trip_events, then closes the connection again. insertEvent writes rows with a generated
 * event id and fixed source and version values, and getEvent and getTripEvents read them back into
 * Events objects.
 */
package app.talrevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.error.WrappedCheckedException;

import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.gettrip.Events;

import java.util.ArrayList;
import java.util.List;

public final class TripEventStore extends SQLiteOpenHelper {

    // Database fields
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "offlineEvent";

    /**
     * Created lazily on the first getInstance call and then shared, so every caller works on the
     * same connection field below.
     */
    private static TripEventStore instance = null;
    private SQLiteDatabase database;

    private TripEventStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot each build a helper; only the context from the first call
     * is used, and later contexts are ignored.
     */
    public static synchronized TripEventStore getInstance(Context context) {
        if (TripEventStore.instance == null) {
            TripEventStore.instance = new TripEventStore(context);
        }
        return TripEventStore.instance;
    }

    private void openDatabase() {
        // On first use getWritableDatabase runs onCreate to build the table, and it runs onUpgrade
        // when DATABASE_VERSION changes.
        this.database = this.getWritableDatabase();
    }

    /**
     * Method Construct & return Event model
     * according to trip id and event type
     * @param trip_id trip id
     * @param event event type
     * @return event
     */
    public synchronized Events getEvent(String trip_id, String event) {
        Events events = new Events();
        try {

            // Any failure here is caught below, so the caller gets an Events with unset fields
            // instead of an exception.
            this.openDatabase();
            String[] whereArgs = {trip_id, event};
            Cursor cursor = database.query("local_trip_events", null, "trip_id = ? AND event_type = ?  ", whereArgs, null, null, null, null);
            // Every matching row is written into the same Events object, so with several matches
            // the fields hold the last row's values. The event argument must equal the stored
            // event_type, which insertEvent writes with its fixed prefix.
            if(cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    events.setId(cursor.getString(cursor.getColumnIndex("event_id")));
                    events.setTrip_id(cursor.getString(cursor.getColumnIndex("trip_id")));
                    events.setEvent_type(cursor.getString(cursor.getColumnIndex("event_type")));
                    events.setUser_location_id(cursor.getString(cursor.getColumnIndex("location_id")));
                } while(cursor.moveToNext());
            }
            cursor.close();
            this.closeDatabase();
        } catch (Exception e) {

        }
        return events;
    }

    /**
     * Method to clear events table
     */
    public synchronized void clearEvents() {
        try {
            this.openDatabase();
            // A null where clause removes every row of the table.
            database.delete("local_trip_events", null, null);
            this.closeDatabase();
        } catch (Exception e) {

        }
    }

    /**
     * Method to delete the events of a trip
     */
    public synchronized void deleteTripEvents(String tripId) {
        try {
            this.openDatabase();
            database.delete("local_trip_events", "trip_id = ? ", new String[]{tripId});
            this.closeDatabase();
        } catch (Exception e) {

        }
    }

    /**
     * Method to insert event
     * @param user_id user_id
     * @param trip_id trip_id
     * @param location_id user location id
     * @param event_type event type
     * @param created_at created date
     * @throws WrappedCheckedException
     */
    public synchronized void insertEvent(String user_id, String trip_id, String location_id, String event_type, String created_at) throws WrappedCheckedException
    {
        try {
            this.openDatabase();
            ContentValues values = new ContentValues();
            // This event_id is separate from the auto-incremented _id key, which SQLite fills in.
            values.put("event_id", TripCalculator.getSdkId());
            values.put("trip_id", trip_id);

            // user_id and location_id are the only nullable data columns, so leaving them out
            // stores NULL.
            if(user_id!=null){values.put("user_id", user_id);}
            if(location_id!=null){values.put("location_id", location_id);}

            values.put("event_source", "contoso:trip");
            values.put("event_version", "1.0");
            // For example, event_type "start" is stored as the fixed prefix followed by "start",
            // and readers get that full string back.
            values.put("event_type", "contoso:trip:" + event_type);
            values.put("created_at", created_at);

            database.insert("local_trip_events", null,
                    values);
            this.closeDatabase();
        }
        catch (Exception e) {
            // Unlike the other methods, a failure here, including one from opening the database,
            // reaches the caller wrapped.
            throw new WrappedCheckedException(e);
        }
    }

    /**
     * Method to fetch list of events of a trip
     * @param trip_id trip id
     * @return events of the trip
     */
    public synchronized List<Events> getTripEvents(String trip_id) {
        List<Events> eventsList = new ArrayList<>();
        try{
            this.openDatabase();
            String[] whereArgs = {trip_id};
            Cursor cursor = database.query("local_trip_events", null, "trip_id = ? ", whereArgs, null, null, null, null);
            // A new Events is built for each row, in whatever order SQLite returns them, since no
            // ORDER BY is given.
            if(cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                do {
                    Events events = new Events();
                    events.setId(cursor.getString(cursor.getColumnIndex("event_id")));
                    events.setTrip_id(cursor.getString(cursor.getColumnIndex("trip_id")));
                    events.setEvent_type(cursor.getString(cursor.getColumnIndex("event_type")));
                    events.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                    events.setUser_location_id(cursor.getString(cursor.getColumnIndex("location_id")));
                    events.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
                    eventsList.add(events);
                } while(cursor.moveToNext());
            }
            cursor.close();
            cursor.close();
            this.closeDatabase();
        } catch (Exception e) {

        }

        return eventsList;
    }

    /**
     * Each operation calls this after its work; before the first open the field is null and
     * nothing happens.
     */
    public synchronized void closeDatabase() {
        if(this.database != null){
            this.database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is required except user_id and location_id, which insertEvent may leave
        // out.
        db.execSQL("CREATE TABLE local_trip_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT NOT NULL, trip_id TEXT NOT NULL, user_id TEXT, location_id TEXT, event_source TEXT NOT NULL, event_version TEXT NOT NULL, event_type TEXT NOT NULL, created_at TEXT NOT NULL  ) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade deletes every stored event, then rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS local_trip_events");
        onCreate(db);
    }
}
