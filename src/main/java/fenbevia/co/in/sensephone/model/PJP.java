/*
 * Serializable plan for one date holding its tasks, an int state, comment, reject reason and two
 * long timestamps.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class PJP implements Serializable {
    public String date;
    public List<Task> tasks;
    public int state;
    public String comment;
    public String rejectReason;
    public long ts;
    public long actionTs;
}
