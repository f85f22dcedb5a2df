/*
 * Static setters that put the three repositories into package-visible fields of a
 * ClientCentricTaskFragment, each doing a single assignment.
 */
package fenbevia.co.in.sensephone.ui3.nav_client_centric;

import app.sync.CustomEntityRepository;
import app.sync.OrderRepository;
import app.sync.FormRepository;

// Field injection helpers for ClientCentricTaskFragment.
public final class ClientCentricTaskFieldSetters {

  /**
   * Each call overwrites the field, so a later call replaces the earlier repository; the argument
   * is not checked for null.
   */
  public static void injectOrderRepository(ClientCentricTaskFragment instance,
      OrderRepository repository) {
    instance.orderRepository = repository;
  }

  public static void injectCustomEntityRepository(ClientCentricTaskFragment instance,
      CustomEntityRepository repository) {
    instance.customEntityRepository = repository;
  }

  public static void injectFormRepository(ClientCentricTaskFragment instance,
      FormRepository repository) {
    instance.formRepository = repository;
  }
}
