/*
 * Assigns the given UserSession to the fragment's userSession field with one static call and
 * checks neither argument.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer;

import app.form.UserSession;

/**
 * Sets the package-visible field directly and is used by the app component.
 */
public final class LeaveFragmentInjector {

    public static void injectUserSession(LeaveFragment fragment, UserSession userSession) {
        fragment.userSession = userSession;
    }
}
