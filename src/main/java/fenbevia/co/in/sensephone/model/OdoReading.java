/*
 * One odometer reading that can be synced, linked to attendance, task and photo ids. Each instance
 * gets a random UUID as id, getUniqueID returns it, and markSynced sets synced to true.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.Syncable;

public class OdoReading implements Serializable, Syncable {
    public long ts;
    public float totalKm;
    public int initialReading;
    public int userConfirmedReading;
    public String attendanceId;
    public String taskId;
    public String photoId;
    public boolean synced = false;
    public String id = UUID.randomUUID().toString();

    public OdoReading() {

    }

    @Override
    public String getUniqueID() {
        return id;
    }

    @Override
    public void markSynced() {
        synced = true;
    }
}
