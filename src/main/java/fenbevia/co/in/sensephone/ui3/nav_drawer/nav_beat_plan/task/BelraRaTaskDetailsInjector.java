/*
 * Sets dependencies on a BelraRaTaskDetailsFragment by assigning each argument straight into a
 * same-package field of the given instance. Each static method sets exactly one field with no
 * checks, so a null argument leaves that field null. Later calls overwrite earlier ones, and the
 * methods can run in any order. The fragment's fields must stay visible to this package for these
 * assignments to compile.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.CustomEntityRepository;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Field injection for the beat plan task details screen.
 */
public final class BelraRaTaskDetailsInjector {
    public static void injectClientRepository(BelraRaTaskDetailsFragment instance, ClientDataRepository clientRepository) {
        instance.clientRepository = clientRepository;
    }

    public static void injectCustomFieldsRepository(BelraRaTaskDetailsFragment instance, CustomFieldsViewModel customFieldsRepository) {
        instance.customFieldsRepository = customFieldsRepository;
    }

    public static void injectEmployeeSession(BelraRaTaskDetailsFragment instance, UserSession employeeSession) {
        instance.employeeSession = employeeSession;
    }

    public static void injectPreferences(BelraRaTaskDetailsFragment instance, SensephonePreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectDataRepository(BelraRaTaskDetailsFragment instance, OrderRepository dataRepository) {
        instance.dataRepository = dataRepository;
    }

    public static void injectEntityRepository(BelraRaTaskDetailsFragment instance, CustomEntityRepository entityRepository) {
        instance.entityRepository = entityRepository;
    }

    public static void injectTaskRepository(BelraRaTaskDetailsFragment instance, FormRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
