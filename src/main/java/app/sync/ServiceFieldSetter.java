/*
 * Sets a BeatRepository's immutableVariables field to the given user session.
 */
package app.sync;

import app.form.UserSession;

public final class ServiceFieldSetter {
    public static void setUserSession(
            BeatRepository repository,
            UserSession userSession
    ) {
        repository.immutableVariables = userSession;
    }
}
