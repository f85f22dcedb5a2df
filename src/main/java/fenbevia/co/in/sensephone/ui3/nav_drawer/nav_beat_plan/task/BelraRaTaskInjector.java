/*
 * Assigns the event logger, the client and task repositories and the user session into
 * same-package fields of a BelraRaTaskFragment, one field per static method, with no checks and no
 * required call order.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import app.sync.AppEventRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Field injection for the beat plan task screen.
 */
public final class BelraRaTaskInjector {

    public static void injectEventLogger(BelraRaTaskFragment instance, AppEventRepository eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectClientRepository(BelraRaTaskFragment instance, ClientDataRepository clientRepository) {
        instance.clientRepository = clientRepository;
    }

    public static void injectEmployeeManager(BelraRaTaskFragment instance, UserSession employeeManager) {
        instance.employeeManager = employeeManager;
    }

    public static void injectTaskRepository(BelraRaTaskFragment instance, FormRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
