/*
 * One ledger entry keyed by summaryID, with an amount, a balance, the final approval time, and
 * type and subType strings.
 */
package fenbevia.co.in.sensephone.model.expenses;

import java.io.Serializable;

public class Ledger implements Serializable {

    public String summaryID;
    public double amount;
    public double balance;
    public long finalApprovalTimestamp;
    public String description;
    public String type;
    public String subType;

    public Ledger() {
    }
}
