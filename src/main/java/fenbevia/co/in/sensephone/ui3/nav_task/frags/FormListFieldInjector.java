package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Package-level setters for the fragment's repository, preferences and session fields.
 */
public final class FormListFieldInjector {

    public static void injectRepository(FormListFragmentV2 target, FormRepository repreprosto) {
        target.repository = repreprosto;
    }

    public static void injectPrefs(FormListFragmentV2 target, SensephonePreferences prefsprofo) {
        target.prefs = prefsprofo;
    }

    public static void injectEmployeeSession(FormListFragmentV2 target, UserSession employeeSession) {
        target.employeeSession = employeeSession;
    }
}
