package fenbevia.co.in.sensephone.formsV2;

import app.sync.ClientDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Sets the activity's injected fields; call before the activity uses fieldFactory, urlProvider or
 * formRepository.
 */
public final class FillDynamicFormActivityInjector {
    public static void injectFieldFactory(FillDynamicFormActivity injectable, ClientDataRepository value) {
        injectable.fieldFactory = value;
    }

    public static void injectUrlProvider(FillDynamicFormActivity injectable, UserSession value) {
        injectable.urlProvider = value;
    }

    public static void injectFormRepository(FillDynamicFormActivity injectable, FormRepository value) {
        injectable.formRepository = value;
    }
}
