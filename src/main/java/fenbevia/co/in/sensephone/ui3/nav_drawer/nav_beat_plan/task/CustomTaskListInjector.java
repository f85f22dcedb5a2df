/*
 * Sets the dependencies of a CustomTaskListFragmentV2 by assigning each argument straight into a
 * same-package field of the instance, one field per static method. Only references are assigned
 * and nothing is checked, so a null argument leaves its field null. Later calls overwrite earlier
 * ones, and the methods can run in any order.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_beat_plan.task;

import app.sync.AppEventRepository;
import app.sync.ClientDataRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Field injection for CustomTaskListFragmentV2.
 */
public final class CustomTaskListInjector {
    public static void injectEventLogger(CustomTaskListFragmentV2 instance, AppEventRepository eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void injectClientRepository(CustomTaskListFragmentV2 instance, ClientDataRepository clientRepository) {
        instance.clientRepository = clientRepository;
    }

    public static void injectEmployeeSession(CustomTaskListFragmentV2 instance, UserSession employeeSession) {
        instance.employeeSession = employeeSession;
    }

    public static void injectLastLocationRepository(CustomTaskListFragmentV2 instance, LastLocationRepository lastLocationRepository) {
        instance.lastLocationRepository = lastLocationRepository;
    }

    public static void injectLocationRepository(CustomTaskListFragmentV2 instance, LocationDataRepository locationRepository) {
        instance.locationRepository = locationRepository;
    }

    public static void injectPreferences(CustomTaskListFragmentV2 instance, SensephonePreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectTaskRepository(CustomTaskListFragmentV2 instance, FormRepository taskRepository) {
        instance.taskRepository = taskRepository;
    }
}
