/*
 * Static setters write a custom-field service, a user session, an OTP service and a form
 * repository into an AddOrdersFragment's fields. Each setter overwrites only its own field, so the
 * order of calls does not matter. A field whose setter is never called is left as it was.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;

import app.form.UserSession;

public final class AddOrdersFragmentInjector {
  public static void injectCustomFieldService(AddOrdersFragment addOrdersFragment,
      CustomFieldsViewModel customFieldService) {
    addOrdersFragment.customFieldService = customFieldService;
  }

  public static void injectUserSession(AddOrdersFragment addOrdersFragment, UserSession userSession) {
    addOrdersFragment.userSession = userSession;
  }

  public static void injectOtpService(AddOrdersFragment addOrdersFragment,
      OtpRepository otpService) {
    addOrdersFragment.otpService = otpService;
  }

  public static void injectRepository(AddOrdersFragment addOrdersFragment,
      FormRepository formRepository) {
    addOrdersFragment.formRepository = formRepository;
  }
}
