/*
 * Each entry reports one int type code, which is all the interface requires.
 */
package interfaces;

/**
 * An entry of an expense claim; the type tells expenses, conveyances and attached files apart.
 */
public interface ExpenseItem {
    int getExpenseType();
}
