/*
 * Serializable conveyance expense with mode, claimed distance and amount, reimbursement, route
 * ends and a linked odometer entry. Its id is a random UUID created per instance. The summary id
 * and the from and to JSON strings are excluded from Firebase.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.ExpenseItem;

import com.google.firebase.database.Exclude;

public class Conveyance implements Serializable, ExpenseItem {
    @Exclude
    public String expenseSummaryID;
    public int mode = 0;
    public double distanceClaimed = 0;
    public double amountClaimed = 0;
    public double reimbursementAmount;
    @Exclude
    public String fromJson = "";
    @Exclude
    public String toJson = "";
    public String conveyanceID = UUID.randomUUID().toString();
    public From from;
    public To to;
    /**
     * -1 is the default before any status is assigned.
     */
    public int status = -1;
    //Hold the id of linked odometer entry
    public String linkedOdoID;

    /**
     * Constant 1 identifies conveyances among ExpenseItem types.
     */
    @Override
    public int getExpenseType() {
        return 1;
    }
}
