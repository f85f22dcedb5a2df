/*
 * Static setters that write each dependency straight into a field of FillDynamicFormActivity that
 * the package can reach. Each call performs exactly one assignment with no check, so a null value
 * is stored as given.
 */
package fenbevia.co.in.sensephone.formsV2;

import app.sync.ClientDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Sets the activity's injected fields; call before the activity uses clientDataRepository,
 * userSession or formRepository.
 */
public final class FillDynamicFormActivityInjector {
    public static void injectClientDataRepository(FillDynamicFormActivity injectable, ClientDataRepository value) {
        injectable.clientDataRepository = value;
    }

    public static void injectUserSession(FillDynamicFormActivity injectable, UserSession value) {
        injectable.userSession = value;
    }

    public static void injectFormRepository(FillDynamicFormActivity injectable, FormRepository value) {
        injectable.formRepository = value;
    }
}
