/*
 * One advance request: a summary that gets a random UUID at construction, with its expense and
 * conveyance line lists, totals, dates, timestamps, status and sync fields. Each line refers back
 * to it through its advanceSummaryID.
 */
package fenbevia.co.in.sensephone.model.expenses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public class Advances implements Serializable {

    public String advanceSummaryID;
    public List<AdvanceExpenseDetails> advanceExpenseDetails = new ArrayList<>();
    public List<AdvanceConveyanceDetails> advanceConveyanceDetails = new ArrayList<>();

    /**
     * Holds both line kinds under the interface type. This class never fills it from the two typed
     * lists above.
     */
    public List<AdvanceInterface> advanceInterfaceList = new ArrayList<>();

    public double totalRequestedAmount;
    public double lastApprovedAmount;
    public String fromDate;
    public String toDate;
    public long createdTs;
    public long lastModifiedTs;
    public String comment;
    public String rejectReason;
    public String description;
    public int status;
    public boolean synced;
    public int type;
    public int newApprovalModel;
    /**
     * Not initialised here, so it stays null until assigned, unlike the line lists.
     */
    public List<CustomFieldsInput> customFields;
    public String adminName;
    public int deleted;

    public Advances() {
        advanceSummaryID = UUID.randomUUID().toString();
    }

}
