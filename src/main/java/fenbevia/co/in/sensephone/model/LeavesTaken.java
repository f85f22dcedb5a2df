/*
 * Record of one leave application: id, status, type, start and end dates with sessions, length,
 * reason, remarks, created and modified times, and employee id.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class LeavesTaken implements Serializable {

    public String leaveID;
    public String leaveStatus;
    public String leaveTypeID;
    public String leaveType;
    public String startDate;
    public String endDate;
    public int startSession;
    public int endSession;
    public double leaveRange;
    public String reason;
    public String remarks;
    public long createdTs;
    public long lastModifiedTs;
    public int employeeID;
}
