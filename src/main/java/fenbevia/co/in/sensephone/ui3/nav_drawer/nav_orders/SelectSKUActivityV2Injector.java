/*
 * Each setter assigns one dependency to a SelectSKUActivityV2 field and touches nothing else, so
 * the call order does not matter. The three dependencies are a custom-field service, an order
 * repository kept as the SKU repository, and a form repository.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.CustomFieldsViewModel;
import app.sync.OrderRepository;
import app.sync.FormRepository;

/**
 * Three setters fill the SKU selection screen's repository fields.
 */
public final class SelectSKUActivityV2Injector {
  public static void injectCustomFieldRepository(SelectSKUActivityV2 selectSKUActivityV2,
      CustomFieldsViewModel customFieldRepository) {
    selectSKUActivityV2.customFieldRepository = customFieldRepository;
  }

  public static void injectSkuRepository(SelectSKUActivityV2 selectSKUActivityV2,
      OrderRepository skuRepository) {
    selectSKUActivityV2.skuRepository = skuRepository;
  }

  public static void injectRepository(SelectSKUActivityV2 selectSKUActivityV2,
      FormRepository formRepository) {
    selectSKUActivityV2.formRepository = formRepository;
  }
}
