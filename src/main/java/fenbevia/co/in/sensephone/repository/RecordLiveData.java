/*
 * Turns a realtime-database Query into LiveData that listens only while it has an active observer:
 * onActive attaches this object as the value listener and onInactive detaches it, so the listener
 * is gone once no screen observes. Each change snapshot goes through toRecord, which maps one
 * snapshot to a record carrying its key as Id. one publishes that single record, while list and
 * records walk the children and drop the deleted ones. sameNumber is a separate helper that
 * compares phone numbers by their last ten digits.
 */
package fenbevia.co.in.sensephone.repository;

import androidx.lifecycle.LiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.FirebaseBase;

/**
 * CRM records under one realtime-database location, followed while observed: one record (its
 * node) or the records of a query (their parent node), each with its Id set from its key.
 */
abstract class RecordLiveData<T> extends LiveData<T> implements ValueEventListener {

    private final Query query;

    RecordLiveData(Query query) {
        this.query = query;
    }

    @Override
    protected void onActive() {
        query.addValueEventListener(this);
    }

    @Override
    protected void onInactive() {
        query.removeEventListener(this);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    /**
     * An absent location gives null rather than an empty object. When getValue yields a record,
     * its Id is taken from the snapshot key, because the stored fields do not carry it.
     */
    static <R extends FirebaseBase> R toRecord(DataSnapshot snapshot, Class<R> type) {
        if (!snapshot.exists()) {
            return null;
        }
        R record = snapshot.getValue(type);
        if (record != null) {
            record.setID(snapshot.getKey());
        }
        return record;
    }

    /** The record at the location, or null when there is none. */
    static <R extends FirebaseBase> LiveData<R> one(Query query, Class<R> type) {
        return new RecordLiveData<R>(query) {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                setValue(toRecord(snapshot, type));
            }
        };
    }

    /** The records the query holds, leaving out those marked deleted ("d" = 1). */
    static <R extends FirebaseBase> LiveData<List<R>> list(Query query, Class<R> type) {
        return new RecordLiveData<List<R>>(query) {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                List<R> records = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    R record = toRecord(child, type);
                    // Null children and records whose deleted flag is 1 are skipped, so an empty
                    // query location publishes an empty list, never null.
                    if (record != null && record.deleted != 1) {
                        records.add(record);
                    }
                }
                setValue(records);
            }
        };
    }

    /** The records a snapshot's children hold, leaving out those marked deleted ("d" = 1). */
    static <R extends FirebaseBase> List<R> records(DataSnapshot snapshot, Class<R> type) {
        List<R> records = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            R record = toRecord(child, type);
            if (record != null && record.deleted != 1) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Whether one of the stored numbers is the number: their digits compared on the last ten, so a
     * number with its country code matches the same number stored without it.
     */
    static boolean sameNumber(String number, String... stored) {
        String wanted = lastDigits(number);
        // A number with no digits matches nothing, not even a stored number that also has no
        // digits.
        if (wanted.isEmpty()) {
            return false;
        }
        for (String each : stored) {
            if (each != null && wanted.equals(lastDigits(each))) {
                return true;
            }
        }
        return false;
    }

    private static String lastDigits(String number) {
        // Non-digits are stripped and only the last ten kept: "+91 98765 43210" gives
        // "919876543210", trimmed to "9876543210", the same as "98765 43210" stored plainly. A
        // null number becomes "", and shorter numbers are compared whole.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
