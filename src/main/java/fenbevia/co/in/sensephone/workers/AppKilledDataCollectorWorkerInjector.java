/*
 * Hands an app-event repository to the killed-app data collector worker by assigning its field
 * directly.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.AppEventRepository;

public final class AppKilledDataCollectorWorkerInjector {
  public static void injectExitInfoDao(AppKilledDataCollectorWorker instance,
      AppEventRepository exitInfoDao) {
    instance.exitInfoDao = exitInfoDao;
  }
}
