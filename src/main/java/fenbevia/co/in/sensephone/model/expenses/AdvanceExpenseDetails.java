/*
 * One expense line of an advance, with its own UUID, the ID of the summary it belongs to, its
 * amounts and category, a status that starts at -1 and an isEdit flag. The copy constructor
 * duplicates a line field by field.
 */
package fenbevia.co.in.sensephone.model.expenses;

import java.util.UUID;

public class AdvanceExpenseDetails implements AdvanceInterface{

    public int status = -1;
    public String advanceExpenseID;
    public String advanceSummaryID;
    public double amountProposed;
    public double reimbursementAmount;
    public String description;
    public String category;

    public boolean isEdit = false;

    public AdvanceExpenseDetails() {
        advanceExpenseID = UUID.randomUUID().toString();
    }

    /**
     * Copies every field, including advanceExpenseID, so the copy keeps the same identity as other
     * instead of getting a new UUID. String fields are shared references.
     */
    public AdvanceExpenseDetails(AdvanceExpenseDetails other) {
        this.advanceExpenseID = other.advanceExpenseID;
        this.advanceSummaryID = other.advanceSummaryID;
        this.amountProposed = other.amountProposed;
        this.description = other.description;
        this.category = other.category;
        this.reimbursementAmount = other.reimbursementAmount;
        this.status = other.status;
        this.isEdit = other.isEdit;
    }

    /**
     * Omits reimbursementAmount, status and isEdit.
     */
    public String getString() {
        return "{ " + advanceSummaryID + " ,"
                + advanceExpenseID + " ,"
                + amountProposed + " ,"
                + description + " ,"
                + category + " }";
    }

    public static String getClassName(){
        return "AdvanceExpenseDetails";
    }

    @Override
    public int getAdvanceType() {
        // 0 marks an expense line, and AdvanceConveyanceDetails returns 1.
        return 0;
    }

}
