package fenbevia.co.in.sensephone.ui3.nav_client;

import app.sync.ClientDataRepository;

/**
 * Fills viewModel before onCreate checks the clients setting and reads from it.
 */
public final class SmartSearchActivityInjector {
    public static void injectViewModel(SmartSearchActivityV2 target,
            ClientDataRepository viewModel) {
        target.viewModel = viewModel;
    }
}
