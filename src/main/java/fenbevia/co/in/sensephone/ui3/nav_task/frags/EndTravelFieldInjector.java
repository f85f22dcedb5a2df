/*
 * Static setters that place a FormRepository and a UserSession into fields of an
 * EndTravelFragmentV2, storing each argument exactly as passed.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.FormRepository;

import app.form.UserSession;

public final class EndTravelFieldInjector {
    public static void injectTaskRepository(EndTravelFragmentV2 target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectEmployeeIdProvider(EndTravelFragmentV2 target, UserSession sessionHelper) {
        target.employeeIdProvider = sessionHelper;
    }
}
