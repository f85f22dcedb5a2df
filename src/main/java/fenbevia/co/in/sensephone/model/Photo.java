/*
 * Task record that also serves as a task list item, an upload item and an expense item. The
 * interface getters return its own timestamp and coordinates. getTaskType returns the fixed code 2
 * and getExpenseType returns 1, and both are excluded from Firebase mapping. Each new photo gets a
 * random UUID as photoID, and synced and dirty start false.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.ExpenseItem;
import interfaces.TaskListItem;
import interfaces.UploadItem;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.google.firebase.database.Exclude;


/**
 * Photo is the representation of photographs taken during performing
 * a Task
 */
public class Photo implements TaskListItem, Serializable, UploadItem, ExpenseItem {

    @SerializedName("photoID")
    @Expose
    public String photoID;
    @SerializedName("latitude")
    @Expose
    public double latitude;
    @SerializedName("longitude")
    @Expose
    public double longitude;
    @SerializedName("photoPath")
    @Expose
    public String photoPath;

    @Expose
    public String photoAddress;

    @SerializedName("photoURL")
    @Expose
    public String photoURL;

    @SerializedName("timestamp")
    @Expose
    public long timestamp;

    @SerializedName("date")
    @Expose
    public String date;

    @Expose
    public String category;

    @SerializedName("description")
    @Expose
    public String description;
    public String taskID;

    public boolean synced = false;
    public boolean dirty = false;

    public Photo() {
        photoID = UUID.randomUUID().toString();
    }

    /**
     * Both the ascending and the plain timestamp getters read the one timestamp field, so sorting
     * either way uses the same value.
     */
    @Override
    public long getAscTimestamp() {
        return timestamp;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @Exclude
    public int getTaskType() {
        return 2;
    }

    @Override
    public double getLang() {
        return longitude;
    }

    @Override
    public double getLat() {
        return latitude;
    }

    @Override
    @Exclude
    public int getExpenseType() {
        return 1;
    }

    @Override
    public String toString() {
        return "Photo,"
                + "description:" + description + ","
                + "time:" + getTimestamp();
    }

}
