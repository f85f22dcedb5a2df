/*
 * Static setter that writes a UserSession into a ConveyanceViewFragment's userSession field,
 * assigning it without any checks.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import app.form.UserSession;

public final class ConveyanceViewFragmentSetters {
    public static void setUserSession(ConveyanceViewFragment instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
