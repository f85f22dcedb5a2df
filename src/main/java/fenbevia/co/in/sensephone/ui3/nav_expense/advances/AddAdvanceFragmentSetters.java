/*
 * Static helpers that write each dependency of an AddAdvanceFragment straight into its
 * package-visible fields: the advances repository, the custom-fields view model stored as
 * formResponseRepository, the user session stored as tenantInfo, the preferences and the form
 * repository.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense.advances;

import app.sync.AdvancesDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class AddAdvanceFragmentSetters {
    /**
     * Each method only assigns one field and checks nothing, so a null argument is stored as it
     * is.
     */
    public static void injectAdvanceRepository(AddAdvanceFragment instance, AdvancesDataRepository advanceRepository) {
        instance.advanceRepository = advanceRepository;
    }

    public static void injectFormResponseRepository(AddAdvanceFragment instance, CustomFieldsViewModel formResponseRepository) {
        instance.formResponseRepository = formResponseRepository;
    }

    public static void injectTenantInfo(AddAdvanceFragment instance, UserSession userSession) {
        instance.tenantInfo = userSession;
    }

    public static void injectPrefs(AddAdvanceFragment instance, SensephonePreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectFormRepository(AddAdvanceFragment instance, FormRepository formRepository) {
        instance.formRepository = formRepository;
    }
}
