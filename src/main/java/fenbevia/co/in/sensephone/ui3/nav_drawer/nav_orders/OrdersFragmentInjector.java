/*
 * Two static setters write a user session and an order repository into an OrdersFragment's fields.
 * Each touches only its own field, so the call order does not matter.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.OrderRepository;

import app.form.UserSession;

public final class OrdersFragmentInjector {
  public static void injectUserSession(OrdersFragment ordersFragment, UserSession userSession) {
    ordersFragment.userSession = userSession;
  }

  public static void injectOrderRepository(OrdersFragment ordersFragment,
      OrderRepository orderRepository) {
    ordersFragment.orderRepository = orderRepository;
  }
}
