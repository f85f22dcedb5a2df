/*
 * Location record extended with attendance details: two URL fields, an optional client id and
 * name, a time zone and an afterShift marker. The full constructor passes the first ten values to
 * the Location constructor and stores the rest. The shorter constructor delegates to it with the
 * client and time-zone fields set to null.
 */
package fenbevia.co.in.sensephone.model;

public class Attendance extends Location {
    //Constructor
    public Attendance() {
    }

    public Attendance(double lat,
                      double lon,
                      long ts,
                      float acc,
                      int afw,
                      float spd,
                      float brn,
                      long rt,
                      int st,
                      int mi,
                      String purl,
                      String furl,
                      String clientID,
                      String clientName,
                      String tz) {
        super(lat, lon, ts, acc, afw, spd, brn, rt, st, mi);
        this.purl = purl;
        this.furl = furl;
        this.clientID = clientID;
        this.clientName = clientName;
        this.tz = tz;
    }

    /**
     * Starts at 0 for every instance; neither constructor sets it.
     */
    public int afterShift = 0;
    public String purl;
    public String furl;
    public String clientID;
    public String clientName;
    public String tz;

    /** An event marked on the older attendance screen: no site and no time zone go with it. */
    public Attendance(double lat, double lon, long ts, float acc, int afw, float spd, float brn, long rt, int st,
                      int mi, String purl, String furl) {
        // Client id, client name and time zone are all passed as null.
        this(lat, lon, ts, acc, afw, spd, brn, rt, st, mi, purl, furl, null, null, null);
    }
}
