package fenbevia.co.in.sensephone.ui3.nav_expense.expense;

import app.form.UserSession;

/**
 * Sets ExpenseFragment's userInfo directly, so that field must stay visible within the package.
 */
public final class ExpenseFragmentInjector {

    public static void injectUserInfo(ExpenseFragment instance, UserSession userSession) {
        instance.userInfo = userSession;
    }
}
