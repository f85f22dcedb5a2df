/*
 * Static setter that writes a UserSession into a ConveyanceFragment's userInfo field, assigning it
 * without any checks.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.conveyance;

import app.form.UserSession;

public final class ConveyanceFragmentSetters {
    public static void setUserInfo(ConveyanceFragment instance, UserSession userSession) {
        instance.userInfo = userSession;
    }
}
