/*
 * Sets the package-visible apiProvider that OdometerViewModel.requestReading uses to send its
 * request.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import network.NetworkClient;

public final class OdometerViewModelInjector {
    public static void injectApiProvider(OdometerViewModel viewModel, NetworkClient apiProvider) {
        viewModel.apiProvider = apiProvider;
    }
}
