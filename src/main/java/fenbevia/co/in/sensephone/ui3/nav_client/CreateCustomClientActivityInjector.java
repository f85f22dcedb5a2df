/*
 * Each method stores its argument into a package-visible field of CreateCustomClientActivityV2,
 * with no checks. A null argument is stored as it is, and a second call replaces the first value.
 * The activity can only use these collaborators after the matching setter has run.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import app.form.UserSession;
import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.OtpRepository;
import app.sync.FormRepository;
import app.util.SensephonePreferences;

/**
 * Static setters filling CreateCustomClientActivityV2 fields directly, each named for its field.
 */
public final class CreateCustomClientActivityInjector {
    /**
     * The duplicateChecker field takes a ClientDataRepository.
     */
    public static void injectDuplicateChecker(CreateCustomClientActivityV2 target,
            ClientDataRepository duplicateChecker) {
        target.duplicateChecker = duplicateChecker;
    }

    /**
     * The customFieldsRepository field takes a CustomFieldsViewModel.
     */
    public static void injectCustomFieldsRepository(CreateCustomClientActivityV2 target,
            CustomFieldsViewModel customFieldsRepository) {
        target.customFieldsRepository = customFieldsRepository;
    }

    public static void injectSessionHelper(CreateCustomClientActivityV2 target,
            UserSession sessionHelper) {
        target.sessionHelper = sessionHelper;
    }

    public static void injectPreferences(CreateCustomClientActivityV2 target,
            SensephonePreferences preferences) {
        target.preferences = preferences;
    }

    public static void injectOtpRepository(CreateCustomClientActivityV2 target,
            OtpRepository otpRepository) {
        target.otpRepository = otpRepository;
    }

    public static void injectFormRepository(CreateCustomClientActivityV2 target,
            FormRepository formRepository) {
        target.formRepository = formRepository;
    }
}
