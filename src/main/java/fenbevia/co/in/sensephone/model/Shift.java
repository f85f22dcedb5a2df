/*
 * Serializable shift definition with one int per weekday from mon to sun, a name, and start and
 * end times as strings.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class Shift implements Serializable {
    public int mon;
    public int tue;
    public int wed;
    public int thur;
    public int fri;
    public int sat;
    public int sun;
    public String name;
    public String startTime;
    public String endTime;
}
