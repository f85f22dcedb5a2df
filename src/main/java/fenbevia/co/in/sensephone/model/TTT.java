/*
 * Describes one trip from a source to a destination, with coordinates, distance, travel time,
 * times and a polyline, plus orig-prefixed copies of the route and destination; Task stores these
 * in travelObjects.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import com.google.gson.annotations.Expose;

public class TTT implements Serializable {

    public String srcAddress, destAddress;
    public double srcLat, destLat, srcLon, destLon, distance, travelTime;
    public long startTime, endTime;
    public String polyline;
    public String origPolyline;
    public double origDistance;
    public double origTravelTime;
    public double origDestLon;
    public double origDestLat;
    public String origDestAddress;
    public String taskID;
    public boolean synced = false;
    /**
     * Each new instance gets a fresh random UUID string; a value read in later replaces it.
     */
    @Expose
    public String TTTID=java.util.UUID.randomUUID().toString();
    @Expose
    public Integer employeeID;

    public TTT() {
    }
}
