/*
 * Syncable record of one activity transition, holding wall-clock time plus elapsed-realtime and
 * uptime readings. Each new instance gets a random UUID as its sync identity, and markSynced sets
 * the synced flag.
 */
package fenbevia.co.in.sensephone.model;

import java.util.UUID;

import interfaces.Syncable;

public class ActivityTransition implements Syncable {

    public String activityTransitionID = UUID.randomUUID().toString();

    public long timestamp;
    public String type;
    public String time;
    public int tt;
    public long elapsedRealTime;
    public long uptime;
    public long eventElapsedRealTime;
    public boolean synced;

    @Override
    public String getUniqueID() {
        return activityTransitionID;
    }

    @Override
    public void markSynced() {
        synced = true;
    }
}
