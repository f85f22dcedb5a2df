/*
 * A plan of visits with a reason, an admin, a date, timestamps and an approval status. The
 * constructor gives it a random UUID and sets toDelete to 0.
 */
package fenbevia.co.in.sensephone.model.pjp;

import app.field.ApprovalStatus2;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class PjpV2 implements Serializable {

    public String pjpID;
    public String reason;
    public List<Visit> visits;
    public String admin;
    public int toDelete;
    public long createdTs;
    public long lastModifiedTs;
    public String date;
    public ApprovalStatus2 status;

    public PjpV2() {
        toDelete = 0;
        pjpID = UUID.randomUUID().toString();
    }

}
