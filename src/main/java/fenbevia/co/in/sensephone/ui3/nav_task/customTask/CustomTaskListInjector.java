/*
 * Writes each dependency of a CustomTaskListFragment into its matching field, with one static
 * method per field and no validation. The fields are set directly rather than through a
 * constructor, so the fragment has them only after these calls run, and reading one earlier gives
 * null. Calling a method again overwrites the earlier value.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import app.sync.AppEventRepository;
import app.sync.ClientDataRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class CustomTaskListInjector {

    public static void injectAppEventRepository(CustomTaskListFragment instance, AppEventRepository value) {
        instance.appEventRepository = value;
    }

    public static void injectClientDataRepository(CustomTaskListFragment instance, ClientDataRepository value) {
        instance.clientDataRepository = value;
    }

    public static void injectUserSession(CustomTaskListFragment instance, UserSession value) {
        instance.userSession = value;
    }

    /**
     * The last-known location repository and the general location repository below go into
     * separate fields.
     */
    public static void injectLastLocationRepository(CustomTaskListFragment instance, LastLocationRepository value) {
        instance.lastLocationRepository = value;
    }

    public static void injectLocationDataRepository(CustomTaskListFragment instance, LocationDataRepository value) {
        instance.locationDataRepository = value;
    }

    public static void injectAppPreferences(CustomTaskListFragment instance, SensephonePreferences value) {
        instance.appPreferences = value;
    }

    /**
     * The FormRepository is stored as taskDataRepository.
     */
    public static void injectTaskDataRepository(CustomTaskListFragment instance, FormRepository value) {
        instance.taskDataRepository = value;
    }
}
