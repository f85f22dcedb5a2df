package fenbevia.co.in.sensephone.ui3.nav_client;

import app.sync.ClientDataRepository;

/**
 * Fills clientRepository before onCreate checks the clients setting and reads from it.
 */
public final class SmartSearchActivityInjector {
    public static void injectClientRepository(SmartSearchActivityV2 target,
            ClientDataRepository clientRepository) {
        target.clientRepository = clientRepository;
    }
}
