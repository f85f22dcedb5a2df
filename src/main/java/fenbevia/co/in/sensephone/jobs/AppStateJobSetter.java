/*
 * Static helper that assigns the package-private stateHandler field of an AppStateGeneratorJob
 * from outside that instance.
 */
package fenbevia.co.in.sensephone.jobs;

import app.sync.AppStateRepository;

public final class AppStateJobSetter {

    public static void setStateHandler(AppStateGeneratorJob instance, AppStateRepository handler) {
        instance.stateHandler = handler;
    }
}
