package fenbevia.co.in.sensephone.ui3.nav_client;

import app.form.UserSession;
import app.sync.LastLocationRepository;

/**
 * Static setters that fill CreateClientActivityV2 fields directly; names follow their call sites,
 * not the field types.
 */
public final class CreateClientActivityInjector {
    public static void injectRepository(CreateClientActivityV2 target,
            UserSession sessionManager) {
        target.sessionManager = sessionManager;
    }

    public static void injectPresenter(CreateClientActivityV2 target,
            LastLocationRepository lastLocationRepository) {
        target.lastLocationRepository = lastLocationRepository;
    }
}
