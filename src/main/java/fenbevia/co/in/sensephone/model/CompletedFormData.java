/*
 * Record of one submitted form: its template ID, location, address, description, linked task,
 * field values keyed by string, and a synced flag. As a MeetingRecord, it reports its
 * last-modified time as its timestamp.
 */
package fenbevia.co.in.sensephone.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

import fenbevia.co.in.sensephone.common.MeetingRecord;

public class CompletedFormData implements MeetingRecord, Serializable {

    public String completedFormID;

    public String formTemplateID;

    public long createdTs;

    /**
     * Stored under the "timestamp" key, the same name getTimestamp exposes.
     */
    @PropertyName("timestamp")
    public long lastModifiedTs;

    public double latitude;

    public double longitude;

    public String formAddress;

    public String formDescription;

    public String taskID;

    @Expose
    @SerializedName("date")
    public String date;

    public HashMap<String,FormField> data;

    public boolean synced;

    @Override
    public long getTimestamp() {
        return lastModifiedTs;
    }

    @Override
    @Exclude
    public int getTaskType () {
       return 1;
    }

    @Override
    public String toString (){
        return "FormData,time:"+getTimestamp();
    }
}
