/*
 * One endpoint of a trip: a time label, start and end times, coordinates, description, task id,
 * label and client name, each marked Expose for Gson.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class From implements Serializable {

    @Expose
    public String timeString;
    @Expose
    public long startTime;
    @Expose
    public double lat;
    @Expose
    public double lon;
    @Expose
    public String description;
    @Expose
    public long endTime;
    @Expose
    public String taskId;
    @Expose
    public String label;
    @Expose
    public String clientName;
}
