/*
 * One static setter writes the custom-field service into the SKU details screen's skuService
 * field.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.CustomFieldsViewModel;

public final class SKUDetailsActivityV2Injector {
  public static void injectSkuService(SKUDetailsActivityV2 sKUDetailsActivityV2,
      CustomFieldsViewModel skuService) {
    sKUDetailsActivityV2.skuService = skuService;
  }
}
