/*
 * Static setters the injection code uses to give the quick check-in activity its user session and
 * the location repository it keeps as checkInStore; both must run before onLocationFetched stores
 * a location.
 */
package fenbevia.co.in.sensephone.ui3;

import app.form.UserSession;
import app.sync.LocationDataRepository;

public final class QuickCheckInInjector {
    public static void injectUserSession(QuickCheckInActivity instance,
                                         UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void injectCheckInStore(QuickCheckInActivity instance,
                                          LocationDataRepository checkInStore) {
        instance.checkInStore = checkInStore;
    }
}
