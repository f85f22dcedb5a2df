/*
 * Static setters that fill the repository, prefs and employeeSession fields of a
 * FormListFragmentV2 with a FormRepository, SensephonePreferences and a UserSession. Each stores
 * its argument as passed, and they can be called in any order.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class FormListFieldInjector {

    public static void injectRepository(FormListFragmentV2 target, FormRepository repository) {
        target.repository = repository;
    }

    public static void injectPrefs(FormListFragmentV2 target, SensephonePreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectEmployeeSession(FormListFragmentV2 target, UserSession employeeSession) {
        target.employeeSession = employeeSession;
    }
}
