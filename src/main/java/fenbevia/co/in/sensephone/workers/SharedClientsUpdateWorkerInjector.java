/*
 * Sets the client data repository that the shared clients worker uses to download clients.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.ClientDataRepository;

public final class SharedClientsUpdateWorkerInjector {
  public static void injectClientsSync(SharedClientsUpdateWorker instance,
      ClientDataRepository clientsSync) {
    instance.clientsSync = clientsSync;
  }
}
