package fenbevia.co.in.sensephone.ui3.nav_client;

import app.form.UserSession;
import app.sync.LastLocationRepository;

/**
 * Static setters that fill CreateClientActivityV2 fields directly, each named for its field.
 */
public final class CreateClientActivityInjector {
    public static void injectSessionManager(CreateClientActivityV2 target,
            UserSession sessionManager) {
        target.sessionManager = sessionManager;
    }

    public static void injectLastLocationRepository(CreateClientActivityV2 target,
            LastLocationRepository lastLocationRepository) {
        target.lastLocationRepository = lastLocationRepository;
    }
}
