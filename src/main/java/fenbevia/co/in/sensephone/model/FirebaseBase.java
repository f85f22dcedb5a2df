/*
 * Common base of synced records: ids, owner, deleted flag, creator and modifier details, and
 * custom field values, each stored under a short key. Subclasses supply match for filtering by
 * text and getEntityType. Equality compares only Id, so genUUID or setID must have run on the
 * object before equals is called on it.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import app.util.AppUtils;

/**
 * Base class for synced records; PropertyName gives the short stored key for each field.
 */
public abstract class FirebaseBase implements Serializable {

    /**
     * Id is marked Exclude and is separate from internalId, which is stored as "id".
     */
    @Exclude
    public String Id;

    @PropertyName("id")
    public String internalId;

    /**
     * Has no PropertyName, so it is stored under its own field name, unlike the other fields.
     */
    public boolean synced = false;

    @PropertyName("oe")
    public int owningEmployeeID;

    @PropertyName("d")
    public int deleted;

    @PropertyName("cts")
    public long createdByTS;

    @PropertyName("csid")
    public Integer createdBySourceID;

    @PropertyName("ceid")
    public int createdByEmpID;

    @PropertyName("meid")
    public int lastModifiedByEmpID;

    @PropertyName("mts")
    public long lastModifiedTs;

    @PropertyName("caid")
    public Integer createdByAdminID;

    @PropertyName("customFields")
    public List<CustomFieldsValue> customFields;

    public FirebaseBase() {
    }

    /**
     * Overwrites Id with a new random UUID and leaves internalId unchanged.
     */
    public void genUUID() {
        this.Id = UUID.randomUUID().toString();
    }

    @Exclude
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
        // Only Id is compared, so records with equal Id are equal even when other fields differ.
        // Because instanceof accepts any FirebaseBase, this also holds across different
        // subclasses.
        return this.Id.equals(other.Id);
    }

    @Exclude
    public String getID() {
        return Id;
    }

    @Exclude
    public void setID(String id) {
        Id = id;
    }

    @Exclude
    public abstract AppUtils.EntityType getEntityType();
}
