/*
 * One conveyance line of an advance, tied to its summary through advanceSummaryID and given its
 * own random UUID when constructed.
 */
package fenbevia.co.in.sensephone.model.expenses;

import java.util.UUID;

public class AdvanceConveyanceDetails implements AdvanceInterface{

    /**
     * Starts at -1 until other code sets it.
     */
    public int status = -1;
    public String advanceConveyanceID;
    public String advanceSummaryID;
    public double amountProposed;
    public double distanceClaimed;
    public double reimbursementAmount;
    public String description;
    public int mode;

    public AdvanceConveyanceDetails() {
        advanceConveyanceID = UUID.randomUUID().toString();
    }

    public static String getClassName(){
        return "AdvanceConveyanceDetails";
    }

    /**
     * Text used for debugging: distanceClaimed, reimbursementAmount and status are left out, and
     * null fields print as "null".
     */
    public String getString() {
        return "{ " + advanceSummaryID + " ,"
                + advanceConveyanceID + " ,"
                + amountProposed + " ,"
                + description + " ,"
                + mode + " }";
    }

    @Override
    public int getAdvanceType() {
        // 1 marks a conveyance line, and AdvanceExpenseDetails returns 0.
        return 1;
    }
}
