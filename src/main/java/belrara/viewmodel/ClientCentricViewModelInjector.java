/*
 * Assigns ClientCentricViewModel's three package-private dependencies from the same package. The
 * view model's constructor reads repository right after inject(this), so it must be assigned
 * during that call.
 */
package belrara.viewmodel;

import app.sync.FormRepository;
import app.sync.OrderRepository;
import app.sync.OrderTaskViewModel;

public final class ClientCentricViewModelInjector {

    public static void injectRepository(ClientCentricViewModel target, OrderTaskViewModel orderViewModel) {
        target.repository = orderViewModel;
    }

    public static void injectOrderRepository(ClientCentricViewModel target, OrderRepository orderRepository) {
        target.orderRepository = orderRepository;
    }

    public static void injectLocalDatabase(ClientCentricViewModel target, FormRepository formRepository) {
        target.localDatabase = formRepository;
    }
}
