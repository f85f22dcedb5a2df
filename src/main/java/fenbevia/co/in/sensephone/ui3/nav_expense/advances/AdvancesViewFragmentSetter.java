/*
 * Assigns the preferences object that AdvancesViewFragment reads as its source of allowed expense
 * categories.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.advances;

import app.util.SensephonePreferences;

public final class AdvancesViewFragmentSetter {
    public static void setCategoryProvider(AdvancesViewFragment instance, SensephonePreferences categoryProvider) {
        instance.categoryProvider = categoryProvider;
    }
}
