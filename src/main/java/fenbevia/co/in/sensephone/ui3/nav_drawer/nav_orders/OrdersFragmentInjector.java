package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.OrderRepository;

import app.form.UserSession;

/**
 * Field setters for OrdersFragment dependencies, used during injection.
 */
public final class OrdersFragmentInjector {
  public static void injectPresenter(OrdersFragment ordersFragment, UserSession manager) {
    ordersFragment.userSession = manager;
  }

  public static void injectDataSource(OrdersFragment ordersFragment,
      OrderRepository ordersViewModel) {
    ordersFragment.orderRepository = ordersViewModel;
  }
}
