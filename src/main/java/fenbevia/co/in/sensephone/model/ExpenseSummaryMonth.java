/*
 * Holds one date string and the expense summaries filed under it.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class ExpenseSummaryMonth implements Serializable {

    public String date;
    public List<ExpenseSummary> expenseSummariesDay;
}
