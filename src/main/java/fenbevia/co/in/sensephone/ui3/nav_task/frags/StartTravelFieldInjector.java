/*
 * Static setters that store a FormRepository and a UserSession into the fields
 * StartTravelFragmentV2 marks with @Inject, each assigning its argument unchecked.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.FormRepository;

import app.form.UserSession;

public final class StartTravelFieldInjector {

    public static void injectTaskRepository(StartTravelFragmentV2 target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectSessionHelper(StartTravelFragmentV2 target, UserSession sessionHelper) {
        target.sessionHelper = sessionHelper;
    }
}
