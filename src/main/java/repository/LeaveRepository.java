/*
 * Every call is asynchronous and returns a Play services Task. Applying or deleting gives a
 * Boolean, the year's overview and the leaves in a date range give maps keyed by string, and a
 * period's balance gives a Double.
 */
package repository;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

/**
 * The leave calls the leave screens make on the server. {@code app.sync.LeaveViewModel} carries
 * them out; the screens are injected with that class under this name.
 */
public interface LeaveRepository {

    Task<Boolean> applyLeave(LeavesTaken leave);

    Task<HashMap<String, LeaveOverview>> fetchLeaveOverview(String calendarYear);

    Task<HashMap<String, LeavesTaken>> fetchLeavesTaken(String fromDate, String toDate);

    Task<Double> fetchLeaveBalance(String fromDate, int fromPeriod, String toDate, int toPeriod);

    Task<Boolean> deleteLeave(String leaveId);
}
