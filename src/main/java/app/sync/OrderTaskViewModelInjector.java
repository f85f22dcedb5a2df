/*
 * Lets code outside OrderTaskViewModel set its orderRepository field directly. This works only
 * because both types sit in app.sync, where the package-private field is visible.
 */
package app.sync;

/**
 * Sets OrderTaskViewModel's package-private order repository during the inject step in its
 * constructor.
 */
public final class OrderTaskViewModelInjector {
    public static void injectOrderRepository(OrderTaskViewModel instance, OrderRepository orderRepository) {
        instance.orderRepository = orderRepository;
    }
}
