package fenbevia.co.in.sensephone.ui3.nav_client;

import app.form.UserSession;
import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;
import app.util.SensephonePreferences;

/**
 * Static setters filling CreateCustomClientActivityV2 fields directly; method names do not match
 * the injected types, so match by parameter.
 */
public final class CreateCustomClientActivityInjector {
    public static void injectViewModel(CreateCustomClientActivityV2 target,
            ClientDataRepository duplicateChecker) {
        target.duplicateChecker = duplicateChecker;
    }

    public static void injectRouter(CreateCustomClientActivityV2 target,
            CustomFieldsViewModel customFieldsRepository) {
        target.customFieldsRepository = customFieldsRepository;
    }

    public static void injectRepository(CreateCustomClientActivityV2 target,
            UserSession sessionHelper) {
        target.sessionHelper = sessionHelper;
    }

    public static void injectSessionStore(CreateCustomClientActivityV2 target,
            SensephonePreferences preferences) {
        target.preferences = preferences;
    }

    public static void injectValidator(CreateCustomClientActivityV2 target,
            OtpRepository otpRepository) {
        target.otpRepository = otpRepository;
    }

    public static void injectUploader(CreateCustomClientActivityV2 target,
            FormRepository formRepository) {
        target.formRepository = formRepository;
    }
}
