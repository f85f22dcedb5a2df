/*
 * Groups custom field definitions by entity, one list for tasks and one for clients, under the
 * "tasks" and "clients" keys; each list stays null until assigned.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomFields implements Serializable{


    @Expose
    @SerializedName("tasks")
    public List<CustomFieldViewType> tasks = null;
    @Expose
    @SerializedName("clients")
    public List<CustomFieldViewType> clients = null;
}
