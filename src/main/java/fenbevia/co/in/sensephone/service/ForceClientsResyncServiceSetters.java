/*
 * Two static setters give a ForceClientsResyncService its client repository and preferences by
 * writing its fields directly, with no null check.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.ClientDataRepository;

import app.util.SensephonePreferences;

public final class ForceClientsResyncServiceSetters {

    /**
     * Parameter clientApiTaskProvider becomes clientRepository.
     */
    public static void injectClientRepository(ForceClientsResyncService instance, ClientDataRepository clientApiTaskProvider) {
        instance.clientRepository = clientApiTaskProvider;
    }

    public static void injectPrefs(ForceClientsResyncService instance, SensephonePreferences preferences) {
        instance.prefs = preferences;
    }
}
