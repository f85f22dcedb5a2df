/*
 * Assigns clientRepository straight to a ClientSearchActivityV2 field, so that field must stay
 * visible to this package.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import app.sync.ClientDataRepository;

public final class ClientSearchActivityInjector {
    public static void injectClientRepository(ClientSearchActivityV2 target,
            ClientDataRepository clientRepository) {
        target.clientRepository = clientRepository;
    }
}
