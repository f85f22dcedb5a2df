/*
 * Abstract data access for expense advances and their expense and conveyance detail rows, keyed by
 * advance ID. The two concrete replace methods combine a delete with an insert, so an advance's
 * detail list is swapped wholesale rather than merged. The package-private insert and delete
 * methods cannot be called directly from outside the package; callers there reach them through the
 * replace methods.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails;
import fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails;
import fenbevia.co.in.sensephone.model.expenses.Advances;

public abstract class AdvanceDao {

    public abstract void upsertAdvance(Advances advanceModel);

    public abstract void insertAdvanceExpenseDetails(List<AdvanceExpenseDetails> advanceExpenseDetails);

    abstract void insertAdvanceConveyanceDetails(List<AdvanceConveyanceDetails> advanceConveyanceDetails);

    public abstract List<AdvanceExpenseDetails> getAllExpenseDetailsForAdvanceID(String advanceID);

    public abstract List<AdvanceConveyanceDetails> getAllConveyanceDetailsForAdvanceID(String advanceID);


    public abstract void markAdvancesSynced(String advanceID);

    /**
     * Deletes every conveyance row for advanceID first, then inserts the new list; a null or empty
     * list leaves the advance with no conveyance details. Items are inserted as given, so
     * advanceID only decides what is removed.
     */
    public void replaceConveyanceDetails(List<AdvanceConveyanceDetails> conveyanceList, String advanceID) {
        deleteAdvanceConveyanceDetails(advanceID);
        if (conveyanceList != null && conveyanceList.size() > 0)
            insertAdvanceConveyanceDetails(conveyanceList);
    }


    abstract void deleteAdvanceConveyanceDetails(String advanceID);

    /**
     * The same delete-then-insert swap as replaceConveyanceDetails, applied to expense rows.
     */
    public void replaceExpenseDetails(List<AdvanceExpenseDetails> expenseList, String advanceID) {
        deleteAdvanceExpenseDetails(advanceID);
        if (expenseList != null && expenseList.size() > 0)
            insertAdvanceExpenseDetails(expenseList);
    }


    abstract void deleteAdvanceExpenseDetails(String advanceID);


    public abstract List<Advances> getAllUnSyncedAdvances();

    public abstract Advances getAdvanceBySummaryIDFromDB(String advanceID);

    public abstract void deleteAdvance(String advanceID);

    public abstract List<Advances> getAdvancesForDateFromDB(String startDate, String endDate);

    public abstract LiveData<List<Advances>> getAdvancesForDateAsLiveData(String startDate, String endDate);

}
