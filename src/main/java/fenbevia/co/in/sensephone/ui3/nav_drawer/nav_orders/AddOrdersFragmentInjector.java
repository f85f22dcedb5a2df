package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Assigns each dependency straight into the fragment's fields; callers must run these before the
 * fields are read.
 */
public final class AddOrdersFragmentInjector {
  public static void injectService(AddOrdersFragment addOrdersFragment,
      CustomFieldsViewModel service) {
    addOrdersFragment.customFieldService = service;
  }

  public static void injectPresenter(AddOrdersFragment addOrdersFragment, UserSession manager) {
    addOrdersFragment.userSession = manager;
  }

  public static void injectHelper(AddOrdersFragment addOrdersFragment,
      OtpRepository otpHelper) {
    addOrdersFragment.otpService = otpHelper;
  }

  public static void injectRepository(AddOrdersFragment addOrdersFragment,
      FormRepository taskViewModel) {
    addOrdersFragment.formRepository = taskViewModel;
  }
}
