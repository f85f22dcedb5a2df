/*
 * Task-list item and syncable record for one automatic attendance visit at a client, with check-in
 * and check-out times and coordinates. It reports itself as marker type TASK and task type 3. Its
 * sync identity is a random UUID created per instance.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.TaskListItem;
import interfaces.Syncable;

import com.google.firebase.database.Exclude;

import app.util.AppUtils;

public class AutoAttendance extends TaskClientBase implements TaskListItem, Serializable, Syncable {
    public Client clientInfo;

    public int employeeID;
    public long timeCheckedOut;
    public long timeCheckedIn;
    public boolean synced;
    public String taskDescription;
    public double longitude;
    public double latitude;
    public String date;

    /**
     * Entity name string shared as a constant rather than repeated as a literal.
     */
    public final static String AUTO_ATTENDANCE_ENTITY = "AutoAttendance";

    public String autoAttendanceID = UUID.randomUUID().toString();

    public int type;

    public AppUtils.EntityType getMarkerType() {
        return AppUtils.EntityType.TASK;
    }

    @Override
    public double getLat() {
        return latitude;
    }

    @Override
    public double getLang() {
        return longitude;
    }

    @Override
    @Exclude
    public int getTaskType() {
        // Fixed code 3 identifies this task kind; it is excluded from Firebase data, so it is
        // never stored.
        return 3;
    }

    @Override
    public long getTimestamp() {
        // Example: timeCheckedIn of 0 or any negative value returns -1, so unchecked items carry a
        // fixed sentinel instead of a zero time.
        if (timeCheckedIn > 0)
            return timeCheckedIn;
        else
            //No due date for AutoAttendance tasks - but avoid null value
            return -1;
    }

    /**
     * Gives the same value as getTimestamp, so both orderings use the check-in time.
     */
    @Override
    public long getAscTimestamp() {
        if (timeCheckedIn > 0)
            return timeCheckedIn;
        else
            //No due date for AutoAttendance tasks - but avoid null value
            return -1;
    }

    public String taskAddress;

    public String clientID;

    @Override
    public String getUniqueID() {
        return autoAttendanceID;
    }

    @Override
    public void markSynced() {
        synced = true;
    }
}
