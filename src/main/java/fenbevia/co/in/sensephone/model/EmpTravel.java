/*
 * Describes one travel leg: date, distance and travel time as text, start and end times, a task
 * description and a polyline string.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class EmpTravel implements Serializable {
    public String date;
    public String distance;
    public String travelTime;
    public long startTime;
    public long endTime;
    public String taskDescription;
    public String polyline;
}
