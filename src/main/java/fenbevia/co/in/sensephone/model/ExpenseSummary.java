/*
 * Groups one claim's expense lines, conveyances, evidence photos and file uploads with its date,
 * type, state, amounts, comments and answers to q1 and q2. The constructor gives each new claim a
 * random UUID as id. Three amounts sit side by side: the total requested, the reimbursement and
 * the last fully or partly approved amount.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import com.google.firebase.database.Exclude;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

/**
 * One claim made of expenses, conveyances and attachments; members marked Exclude hold only local
 * state.
 */
public class ExpenseSummary implements Serializable {

    public List<Conveyance> conveyances;
    public List<Photo> evidences;
    public List<FileUpload> fileUploads;
    @Exclude
    public List<CustomFieldsInput> customFields;
    public List<Expense> expenses;

    /**
     * Null by default; holds the evidences as JSON text next to the evidences list.
     */
    @Exclude
    public String evidencesJson = null;
    @Exclude
    public String fileUploadsJson = null;

    public int newApprovalModel;
    public int conveyanceType;
    public int type;
    public String date;
    public int state;
    public double totalRequestedAmount;
    public double reimbursementAmount;
    public double lastFullOrPartiallyApprovedAmount;
    public String description;
    public String comment;
    public String q1;
    public String q2;
    public String rejectReason;
    public String id;
    @Exclude
    public boolean synced;
    @Exclude
    public long createdTs;
    @Exclude
    public long lastModifiedTs;
    public long timestamp;
    @Exclude
    public int deleted;
    /**
     * Boxed Integer, so it can be null; the matching admin name is in the excluded
     * lastActionAdminName.
     */
    public Integer lastActionByAdmin;
    @Exclude
    public String lastActionAdminName;

    public ExpenseSummary() {
        id = UUID.randomUUID().toString();
    }

}
