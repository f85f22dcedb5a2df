/*
 * Lets both kinds of advance line share one list, and getAdvanceType tells them apart.
 */
package fenbevia.co.in.sensephone.model.expenses;

import java.io.Serializable;

public interface AdvanceInterface extends Serializable {
    //AdvanceExpenseDetails -> 0
    //AdvanceConveyanceDetails -> 1
    int getAdvanceType();
}
