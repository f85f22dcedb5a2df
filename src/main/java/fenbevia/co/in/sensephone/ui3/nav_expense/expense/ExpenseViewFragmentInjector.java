package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import app.form.UserSession;

/**
 * Sets the provider field that ExpenseViewFragment reads in setupRecyclerViews.
 */
public final class ExpenseViewFragmentInjector {

    public static void injectDependency(ExpenseViewFragment instance, UserSession userSession) {
        instance.provider = userSession;
    }
}
