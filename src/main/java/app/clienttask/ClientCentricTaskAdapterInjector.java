/*
 * A static helper that writes the preferences straight into the adapter's field; the private
 * constructor stops anyone creating an instance.
 */
package app.clienttask;

import app.util.SensephonePreferences;

/** Sets ClientCentricTaskAdapter's injected preferences. */
public final class ClientCentricTaskAdapterInjector {
    private ClientCentricTaskAdapterInjector() {
    }

    public static void injectPreferences(ClientCentricTaskAdapter adapter, SensephonePreferences preferences) {
        adapter.preferences = preferences;
    }
}
