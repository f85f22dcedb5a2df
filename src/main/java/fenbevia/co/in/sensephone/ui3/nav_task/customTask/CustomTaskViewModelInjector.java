/*
 * Assigns the four repository fields of a CustomTaskViewModel directly, with one static method per
 * field. Each method writes a different field, so the order is free, but each call must run before
 * the view model method that uses that repository.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

public final class CustomTaskViewModelInjector {

    public static void injectFieldRepository(CustomTaskViewModel instance, CustomFieldsViewModel value) {
        instance.fieldRepository = value;
    }

    public static void injectOrderRepository(CustomTaskViewModel instance, OrderRepository value) {
        instance.orderRepository = value;
    }

    public static void injectEntityRepository(CustomTaskViewModel instance, CustomEntityRepository value) {
        instance.entityRepository = value;
    }

    public static void injectTaskRepository(CustomTaskViewModel instance, FormRepository value) {
        instance.taskRepository = value;
    }
}
