package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import th.a_2;

/**
 * One stop entry with a position, a time window and display strings.
 */
public class To implements Serializable {
    @a_2
    public String taskId;
    @a_2
    public String label;
    @a_2
    public double lat;
    @a_2
    public double lon;
    @a_2
    public long startTime;
    @a_2
    public long endTime;
    @a_2
    public String timeString;
    @a_2
    public String description;
    @a_2
    public String clientName;
}
