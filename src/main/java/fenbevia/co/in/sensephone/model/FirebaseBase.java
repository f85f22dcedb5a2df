package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import pf.d_2;
import pf.f_2;

import app.util.AppUtils;

/**
 * Base class for synced records; f_2 gives the short stored key for each field.
 */
public abstract class FirebaseBase implements Serializable {

    /**
     * Id is marked d_2 and is separate from internalId, which is stored as "id".
     */
    @d_2
    public String Id;

    @f_2("id")
    public String internalId;

    public boolean synced = false;

    @f_2("oe")
    public int owningEmployeeID;

    @f_2("d")
    public int deleted;

    @f_2("cts")
    public long createdByTS;

    @f_2("csid")
    public Integer createdBySourceID;

    @f_2("ceid")
    public int createdByEmpID;

    @f_2("meid")
    public int lastModifiedByEmpID;

    @f_2("mts")
    public long lastModifiedTs;

    @f_2("caid")
    public Integer createdByAdminID;

    @f_2("customFields")
    public List<CustomFieldsValue> customFields;

    public FirebaseBase() {
    }

    public void genUUID() {
        this.Id = UUID.randomUUID().toString();
    }

    @d_2
    public abstract boolean match(String filter);

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FirebaseBase)) {
            return false;
        }
        FirebaseBase other = (FirebaseBase) obj;
        // Records are equal when their Id values match; a null Id here throws
        // NullPointerException. hashCode is not overridden, so hash-based sets and maps do not
        // follow this equality.
        return this.Id.equals(other.Id);
    }

    @d_2
    public String getID() {
        return Id;
    }

    @d_2
    public void setID(String id) {
        Id = id;
    }

    @d_2
    public abstract AppUtils.ActivityType getEntityType();
}
