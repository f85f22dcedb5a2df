/*
 * One recorded position sample that can be synced: its id is a random UUID made at creation, and
 * markSynced sets synced to true. Besides lat, lon and ts it carries ac, eti, spd, br, age, src
 * and la. The full constructor leaves elapsedRealTime and elapsedRealTimeAge at 0.
 */
package fenbevia.co.in.sensephone.model;

import java.util.UUID;

import interfaces.Syncable;

public class Location implements Syncable {

    public boolean synced = false;
    public String id = UUID.randomUUID().toString();
    public double lat;
    public double lon;
    public long ts;
    public float ac;
    public int eti;
    public float spd;
    public float br;
    public long age;
    public int src;
    public long elapsedRealTime;
    public long elapsedRealTimeAge;


    /**
     * Returns the random id that serves as this sample's Syncable key.
     */
    @Override
    public String getUniqueID() {
        return id;
    }

    @Override
    public void markSynced() {
        synced = true;
    }

    public Location(double lat, double lon, long ts, float ac, int eti, float spd, float br, long age, int src, int la) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.ac = ac;
        this.eti = eti;
        this.spd = spd;
        this.br = br;
        this.age = age;
        this.src = src;
        this.la = la;
    }

    public Location() {
    }

    public int la;

}
