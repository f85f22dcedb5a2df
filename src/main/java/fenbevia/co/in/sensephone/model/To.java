/*
 * Flat, Gson-exposed record of one stop: task id, label, coordinates, start and end times, a
 * preformatted time string, description and client name.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class To implements Serializable {
    @Expose
    public String taskId;
    @Expose
    public String label;
    @Expose
    public double lat;
    @Expose
    public double lon;
    @Expose
    public long startTime;
    @Expose
    public long endTime;
    @Expose
    public String timeString;
    @Expose
    public String description;
    @Expose
    public String clientName;
}
