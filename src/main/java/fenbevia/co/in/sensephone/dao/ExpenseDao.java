/*
 * Declares the expense storage operations as abstract methods and builds three compound operations
 * on top of them. The two replace methods first clear the detail or conveyance rows of one expense
 * ID and then insert the new list. They skip the insert when the list is null or empty, so such a
 * call only clears rows. deleteExpensesForId removes the summary, then the expense details, then
 * the conveyance details, as three separate calls.
 */
package fenbevia.co.in.sensephone.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;

public abstract class ExpenseDao {

    public abstract void upsertExpense(ExpenseSummary expenseSummary);

    public abstract List<ExpenseSummary> getAllUnSyncedExpenses();

    public abstract void markExpensesSynced(String summaryID);

     public abstract LiveData<List<ExpenseSummary>> getExpensesForDateAsLiveData(String startDate, String endDate, List<Integer> filters);

    public abstract List<ExpenseSummary> getExpensesForDate(String startDate, String endDate, List<Integer> filters);

    public abstract List<ExpenseSummary> getExpensesForDateFromDB(String startDate, String endDate, List<Integer> filters);


    public abstract ExpenseSummary getExpenseBySummaryIDFromDB(String summaryID);

    public abstract void insertExpenseExpenseDetails(List<Expense> expenseList);

    public abstract List<Expense> getAllExpenseDetailsForExpenseID(String expenseID);

    public abstract List<Conveyance> getAllConveyanceDetailsForExpenseID(String expenseID);

    /**
     * Package-private, so code outside this package reaches conveyance inserts only through
     * replaceConveyanceDetails.
     */
    abstract void insertExpenseConveyanceDetails(List<Conveyance> conveyanceList);

    public abstract void deleteExpenseSummary(String expenseID);

    abstract void deleteExpenseConveyanceDetails(String expenseID);

    abstract void deleteExpenseExpenseDetails(String expenseID);

    public void replaceConveyanceDetails(List<Conveyance> conveyanceList, String expenseID) {
        //delete all for expenseID and insert
        deleteExpenseConveyanceDetails(expenseID);
        // Rows in conveyanceList are inserted as given; nothing here checks that they carry
        // expenseID.
        if (conveyanceList!=null && conveyanceList.size()>0)
            insertExpenseConveyanceDetails(conveyanceList);
    }


    public void replaceExpenseDetails(List<Expense> expenseList, String expenseID) {
        //delete all for expenseID and insert
        deleteExpenseExpenseDetails(expenseID);
        if (expenseList!=null && expenseList.size()>0)
            insertExpenseExpenseDetails(expenseList);
    }


    //delete summary, delete details
    public void deleteExpensesForId(String expenseID){
        deleteExpenseSummary(expenseID);
        deleteExpenseExpenseDetails(expenseID);
        deleteExpenseConveyanceDetails(expenseID);
    }




}
