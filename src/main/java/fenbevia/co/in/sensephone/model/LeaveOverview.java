/*
 * One leave type's balance for an employee: entitlement, taken, approved, pending and remaining,
 * each held as a double.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

public class LeaveOverview implements Serializable{
    public String leaveTypeID;
    public String leaveType;
    public double entitlement;
    public double leavesTaken;
    public double leavesApproved;
    public double leavesPending;
    public double leaveBalance;
    public int employeeID;
}
