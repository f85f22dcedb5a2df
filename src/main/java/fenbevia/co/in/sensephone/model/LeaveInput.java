/*
 * Fields of a leave request: dates, sessions, type, reason, remarks, status, id and leave length.
 */
package fenbevia.co.in.sensephone.model;

public class LeaveInput {
    public String endDate, startDate, leaveTypeID, reason, remarks, leaveID;
    public int startSession, endSession;
    public String LeaveStatus;
    public float leaveRange;
}
