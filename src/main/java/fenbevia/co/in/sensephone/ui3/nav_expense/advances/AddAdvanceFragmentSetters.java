package fenbevia.co.in.sensephone.ui3.nav_expense.advances;

import app.sync.AdvancesDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Field setters used by dependency injection. They work only because the target fields are
 * package-visible.
 */
public final class AddAdvanceFragmentSetters {
    public static void injectAdvanceRepository(AddAdvanceFragment instance, AdvancesDataRepository dataRepository) {
        instance.advanceRepository = dataRepository;
    }

    public static void injectFormResponseRepository(AddAdvanceFragment instance, CustomFieldsViewModel dataRepository) {
        instance.formResponseRepository = dataRepository;
    }

    public static void injectTenantInfo(AddAdvanceFragment instance, UserSession dataRepository) {
        instance.tenantInfo = dataRepository;
    }

    public static void injectPrefs(AddAdvanceFragment instance, SensephonePreferences dataRepository) {
        instance.prefs = dataRepository;
    }

    public static void injectFormRepository(AddAdvanceFragment instance, FormRepository dataRepository) {
        instance.formRepository = dataRepository;
    }
}
