/*
 * One holiday day with its range id, reason, approval value and rejection reason.
 */
package fenbevia.co.in.sensephone.model;

public class Holiday {
    public String date;
    public String rangeID;
    public String reason;
    public int approved;
    public String rejectReason;
}
