/*
 * Static setters that write a FormRepository and a UserSession straight into ClientMapFragment's
 * fields, so those fields must be visible from this package; the caller decides when each setter
 * runs.
 */
package app.clientmap;

import app.form.UserSession;
import app.sync.FormRepository;

/**
 * Fills the client map's injected fields before its view is built.
 */
public final class ClientMapFragmentInjector {
    public static void injectTaskRepository(ClientMapFragment target, FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectEmployeeSession(ClientMapFragment target, UserSession employeeSession) {
        target.employeeSession = employeeSession;
    }
}
