package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import app.form.UserSession;

/**
 * Sets the userSession field that ExpenseViewFragment reads in setupRecyclerViews.
 */
public final class ExpenseViewFragmentInjector {

    public static void injectUserSession(ExpenseViewFragment instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
