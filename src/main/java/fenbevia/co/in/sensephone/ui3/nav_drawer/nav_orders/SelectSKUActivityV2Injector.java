package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

/**
 * Three setters fill the SKU selection screen's repository fields. The parameter names do not
 * match the target field names, so check the field each one writes.
 */
public final class SelectSKUActivityV2Injector {
  public static void injectService(SelectSKUActivityV2 selectSKUActivityV2,
      CustomFieldsViewModel service) {
    selectSKUActivityV2.customFieldRepository = service;
  }

  public static void injectDataSource(SelectSKUActivityV2 selectSKUActivityV2,
      OrderRepository dataSource) {
    selectSKUActivityV2.skuRepository = dataSource;
  }

  public static void injectRepository(SelectSKUActivityV2 selectSKUActivityV2,
      FormRepository taskViewModel) {
    selectSKUActivityV2.orderRepository = taskViewModel;
  }
}
