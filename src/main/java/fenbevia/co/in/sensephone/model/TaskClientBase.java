/*
 * Holds creation and modification times and creator and modifier ids for task records, with
 * @PropertyName mapping each to a short Firebase key. Admin and source ids are Integer and may be
 * null, while employee ids are int and default to 0.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import com.google.firebase.database.PropertyName;

public abstract class TaskClientBase implements Serializable {

    @PropertyName("mts")
    public long lastModifiedTs;
    @PropertyName("cts")
    public long createdTS;

    @PropertyName("caid")
    public Integer createdByAdminID;
    @PropertyName("ceid")
    public int createdByEmpID;
    @PropertyName("csid")
    public Integer createdBySourceID;
    @PropertyName("meid")
    public int lastModifiedByEmpID;
}
