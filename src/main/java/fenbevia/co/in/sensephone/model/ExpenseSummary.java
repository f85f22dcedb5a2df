package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import pf.d_2;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

/**
 * One claim made of expenses, conveyances and attachments; members marked d_2 hold only local
 * state.
 */
public class ExpenseSummary implements Serializable {

    public List<Conveyance> conveyances;
    public List<Photo> evidences;
    public List<FileUpload> fileUploads;
    @d_2
    public List<CustomFieldsInput> customFields;
    public List<Expense> expenses;

    /**
     * Stay null until the attachments are turned into JSON.
     */
    @d_2
    public String evidencesJson = null;
    @d_2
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
    @d_2
    public boolean synced;
    @d_2
    public long createdTs;
    @d_2
    public long lastModifiedTs;
    public long timestamp;
    @d_2
    public int deleted;
    public Integer lastActionByAdmin;
    @d_2
    public String lastActionAdminName;

    /**
     * Every new summary gets a random UUID.
     */
    public ExpenseSummary() {
        id = UUID.randomUUID().toString();
    }

}
