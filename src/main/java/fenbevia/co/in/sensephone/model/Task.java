/*
 * Models one task as a mutable record shared by Gson, Firebase and Java serialization, plus
 * list-screen and map views through TaskListItem and MapItem. Child lists (evidence, photos, form
 * ids, travel objects) start null and are created on the first add, so readers must allow null.
 * getTimestamp and getAscTimestamp reduce the check-in, check-out, start time and date fields to
 * one sort key, pushing a checked-in, not-checked-out task to the front in either order. TaskAudit
 * copies these fields field by field, so a field added here must also be added to both of its copy
 * methods.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import interfaces.MapItem;
import interfaces.TaskListItem;

import com.google.firebase.database.Exclude;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;
import app.util.DateFormats;

public class Task extends TaskClientBase implements TaskListItem, Serializable, MapItem
{
    @SerializedName("adminAssigned")
    @Expose
    public int adminAssigned;
    @SerializedName("clientInfo")
    @Expose
    public Client clientInfo;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("employeeID")
    @Expose
    public int employeeID;
    @SerializedName("evidence")
    @Expose
    public List<Photo> evidence;
    public List<String> photos;
    public List<String> formIDList;
    @SerializedName("taskID")
    @Expose
    public String taskID;
    public long startTime;
    public long endTime;
    public String endDate;
    public double latitude, longitude;
    public double rted;
    public double rtsd;
    public String taskDescription;
    public double origLat, origLon;
    public String status;
    public String rescheduleFromTaskID;

    @Exclude
    public String clientID;

    public long eta;
    public boolean synced;
    public List<Integer> rwd;
    public String repeatingJobID;
    public String taskAddress;
    public double finishLat, finishLon;
    public long exitTime;
    public long timeCheckedIn, timeCheckedOut;
    public String bp;
    public boolean selected;
    public List<TTT> travelObjects;
    public boolean dirty = false;
    public String belraRaVisitID;

    public int otpVerified;
    public int otp;
    public boolean isExpanded;
    public List<CustomFieldsValue> customFields;
    public List<CustomFieldsInput> customFieldsInputList;
    public String customEntityID;

    public String holdOrRescheduleComment;
    public int holdOrReschedule;


    public CustomEntityOptionsMetaData stageOptionMetaData;
    public String stageOptionValue;

    public List<TaskAudit> taskAuditList;

    @Override
    public String getUniqueID() {
        return taskID;
    }

    @Override
    @Exclude
    public int getTaskType() {
        return 0;
    }


    /**
     * Every new Task gets a random id and status "Pending", even one about to be filled from
     * stored data, so copy code must overwrite both.
     */
    public Task() {
        this.taskID = UUID.randomUUID().toString();
        this.status = "Pending";
    }

    /**
     * The list is made only on the first add, with capacity 1, so evidence stays null for a task
     * with no photos.
     */
    public void addEvidence(Photo image) {
        if (this.evidence == null)
            this.evidence = new ArrayList<>(1);

        this.evidence.add(image);
    }

    public void addPhotoID(String s) {
        try {
            if (this.photos == null)
                this.photos = new ArrayList<>(1);

            this.photos.add(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike addPhotoID, no exception is caught here; the list is created the same lazy way.
     */
    public void addFormID(String formID) {
        if (this.formIDList == null)
            this.formIDList = new ArrayList<>(1);
        formIDList.add(formID);
    }


    /**
     * An instance field rather than static, so each Task carries its own copy of the text.
     */
    public final String TRAVEL_DESCRIPTION = "Travel generated";

    /**
     * Trace: checkedIn 1000, checkedOut 0 gives Long.MAX_VALUE; checkedOut 2000 gives 2000;
     * checkedIn 0, startTime 0, date null gives -1. A negative checkedIn with checkedOut 0 skips
     * every branch and also gives -1.
     */
    @Override
    public long getTimestamp() {
        // if timeCheckedIn!=0 and timeCheckedOut==0 => give a high priority to such entity
        // to consider this for Active task. there should be only one
        if (this.timeCheckedIn > 0 && this.timeCheckedOut == 0) return Long.MAX_VALUE;// special case
        else if (this.timeCheckedOut > 0) return this.timeCheckedOut;
        else if (this.timeCheckedIn == 0) {
            // A positive startTime wins over the date string, which is only parsed when startTime
            // is 0 or less.
            if (this.startTime > 0) return this.startTime;
            try {
                // A date that is null or cannot be parsed falls through to -1.
                if (this.date != null) return DateFormats.DATE_FORMAT.parse(this.date).getTime();
            } catch (ParseException e) {
                //Otherwise cannot figure out the exact timestamp, so choose -1
            }
        }
        return -1;//Not associated anything!
    }


    /**
     * Same order of checks as getTimestamp, but the checked-in, not-checked-out case returns
     * Long.MIN_VALUE so it sorts first when keys ascend.
     */
    @Override
    public long getAscTimestamp() {
        // if timeCheckedIn!=0 and timeCheckedOut==0 => give a high priority to such entity
        // to consider this for Active task. there should be only one
        if (this.timeCheckedIn > 0 && this.timeCheckedOut == 0) return Long.MIN_VALUE;// special case
        else if (this.timeCheckedOut > 0) return this.timeCheckedOut;
        else if (this.timeCheckedIn == 0) {
            if (this.startTime > 0) return this.startTime;
            try {
                if (this.date != null) return DateFormats.DATE_FORMAT.parse(this.date).getTime();
            } catch (ParseException e) {
                //Otherwise cannot figure out the exact timestamp, so choose -1
            }
        }
        return -1;//Not associated anything!
    }

    /**
     * A null clientInfo prints as "null" instead of throwing; other null fields print as "null"
     * through StringBuilder.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("taskID:").append(this.taskID)
                .append(",empID:").append(this.employeeID)
                .append(",clientInfo:").append(this.clientInfo != null ? this.clientInfo.toString() : "null")
                .append(",checkin:").append(this.timeCheckedIn)
                .append(",checkout:").append(this.timeCheckedOut).append(",description:").append(this.taskDescription).append("lat:").append(this.latitude).append(", lon:").append(this.longitude)
                .append(",address:").append(this.taskAddress)
                .toString();
    }

    public void addTTT(TTT tt) {
        if (this.travelObjects == null)
            this.travelObjects = new ArrayList<>(1);
        this.travelObjects.add(tt);
    }

    /**
     * getLang supplies the longitude for MapItem, paired with getLat below.
     */
    @Override
    public double getLang() {
        return this.longitude;
    }


    @Override
    public double getLat() {
        return this.latitude;
    }

    /**
     * Only sets synced to true; nothing in this class clears it again.
     */
    @Override
    public void markSynced() {
        synced = true;
    }

    /**
     * Every Task reports the TASK marker type, whatever its status.
     */
    public AppUtils.EntityType getMarkerType() {
        return AppUtils.EntityType.TASK;
    }

}
