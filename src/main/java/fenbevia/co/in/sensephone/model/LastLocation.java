/*
 * Holds a single latest position with lat, lon and ts, plus ac, eti, spd, br, age, src and la.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class LastLocation implements Serializable {
    public double lat;
    public double lon;
    public long ts;
    public float ac;
    public int eti;
    public float spd;
    public float br;
    public long age;
    public int src;
    public String id;

    public int la;


    public LastLocation(double lat, double lon, long ts, float ac, int eti, float spd, float br, long age, int src, int la) {
        // The full constructor always sets the fixed id "lastlocation", so every instance built
        // this way shares that id; the no-argument constructor leaves id null.
        id = "lastlocation";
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

    public LastLocation() {
    }
}
