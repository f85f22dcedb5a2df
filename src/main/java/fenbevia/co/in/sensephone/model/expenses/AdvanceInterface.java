package fenbevia.co.in.sensephone.model.expenses;

/**
 * Lets expense and conveyance items share one list, told apart by getAdvanceType.
 */
public interface AdvanceInterface {
    //AdvanceExpenseDetails -> 0
    //AdvanceConveyanceDetails -> 1
    int getAdvanceType();
}
