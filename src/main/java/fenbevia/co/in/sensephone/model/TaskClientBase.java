package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

import pf.f_2;

/**
 * Creation and modification metadata for every Task. The admin and source IDs are Integer and may
 * be null; the employee IDs are int and read 0 when missing.
 */
public abstract class TaskClientBase implements Serializable {

    @f_2("mts")
    public long lastModifiedTs;
    @f_2("cts")
    public long createdTS;

    @f_2("caid")
    public Integer createdByAdminID;
    @f_2("ceid")
    public int createdByEmpID;
    @f_2("csid")
    public Integer createdBySourceID;
    @f_2("meid")
    public int lastModifiedByEmpID;
}
