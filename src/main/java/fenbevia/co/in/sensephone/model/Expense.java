/*
 * Represents one claimed expense line within an ExpenseSummary. The no-argument constructor
 * assigns a fresh random UUID as id. The copy constructor copies every field, id included, so the
 * copy refers to the same line.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.ExpenseItem;

import com.google.firebase.database.Exclude;

public class Expense implements Serializable, ExpenseItem {

    public int expenseType;
    public String id;
    @Exclude
    public String expenseSummaryID;
    public double amountClaimed = 0;
    public String desc;
    public String ec;
    public String ecode;
    public double reimbursementAmount;
    public boolean isEdit = false;
    /**
     * A new line starts at -1; the copy constructor keeps the status of its source.
     */
    public int status = -1;

    /**
     * Always returns 0 through ExpenseItem and ignores the expenseType field; FileUpload returns
     * 1, so the two kinds report different values.
     */
    @Override
    public int getExpenseType() {
        return 0;
    }

    public Expense(Expense expense) {
        this.id = expense.id;
        this.expenseSummaryID = expense.expenseSummaryID;
        this.expenseType = expense.expenseType;
        this.amountClaimed = expense.amountClaimed;
        this.desc = expense.desc;
        this.ec = expense.ec;
        this.ecode = expense.ecode;
        this.status = expense.status;
        this.reimbursementAmount = expense.reimbursementAmount;
        this.isEdit = expense.isEdit;
    }

    public Expense() {
        id = UUID.randomUUID().toString();
    }
}
