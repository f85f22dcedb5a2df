/*
 * Sets ItemizedConveyanceActivity's userSession field from outside the activity by writing to it
 * directly.
 */
package fenbevia.co.in.sensephone.ui2;

import app.form.UserSession;

public final class ItemizedConveyanceInjector {
    public static void setUserSession(ItemizedConveyanceActivity target, UserSession userSession) {
        target.userSession = userSession;
    }
}
