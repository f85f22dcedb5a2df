package fenbevia.co.in.sensephone.ui3.nav_client_centric;

import app.sync.CustomEntityRepository;
import app.sync.OrderRepository;
import app.sync.FormRepository;

// Field injection helpers for ClientCentricTaskFragment.
public final class ClientCentricTaskFieldSetters {

  /**
   * Whatever the name suggests, this stores an OrderRepository in the fragment's locationProvider
   * field.
   */
  public static void injectLocationProvider(ClientCentricTaskFragment instance,
      OrderRepository repository) {
    instance.locationProvider = repository;
  }

  public static void injectCustomEntityRepository(ClientCentricTaskFragment instance,
      CustomEntityRepository repository) {
    instance.customEntityRepository = repository;
  }

  public static void injectPreferences(ClientCentricTaskFragment instance,
      FormRepository repository) {
    // The preferences field receives a TaskDataRepository, not a preferences store.
    instance.preferences = repository;
  }
}
