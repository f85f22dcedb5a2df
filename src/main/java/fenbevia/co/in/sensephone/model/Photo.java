package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import items.ExpenseItem;
import items.TaskListItem;
import items.UploadItem;

import json.ApiName;
import json.Exposed;

import mapping.Persisted;


/**
 * Photo is the representation of photographs taken during performing
 * a Task
 */
public class Photo implements TaskListItem, Serializable, UploadItem, ExpenseItem {

    @ApiName("photoID")
    @Exposed
    public String photoID;
    @ApiName("latitude")
    @Exposed
    public double latitude;
    @ApiName("longitude")
    @Exposed
    public double longitude;
    @ApiName("photoPath")
    @Exposed
    public String photoPath;

    @Exposed
    public String photoAddress;

    @ApiName("photoURL")
    @Exposed
    public String photoURL;

    @ApiName("timestamp")
    @Exposed
    public long timestamp;

    @ApiName("date")
    @Exposed
    public String date;

    @Exposed
    public String category;

    @ApiName("description")
    @Exposed
    public String description;
    public String taskID;

    public boolean synced = false;
    public boolean dirty = false;

    /**
     * Each new photo gets a random UUID as photoID.
     */
    public Photo() {
        photoID = UUID.randomUUID().toString();
    }

    @Override
    public long getAscTimestamp() {
        return timestamp;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Fixed type code 2 identifies photos among task list items; other item types must not reuse
     * it.
     */
    @Override
    @Persisted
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

    /**
     * Fixed expense type code 1 marks a photo when it is listed among expense items.
     */
    @Override
    @Persisted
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
