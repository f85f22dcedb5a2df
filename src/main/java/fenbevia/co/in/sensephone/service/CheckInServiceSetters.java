/*
 * Static setters hand five dependencies to a CheckInServiceV2 instance by assigning its
 * package-visible fields directly, with no null check; calling one again replaces the earlier
 * reference.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.CustomEntityRepository;
import app.sync.LastLocationRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class CheckInServiceSetters {

    public static void injectUserSession(CheckInServiceV2 instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    public static void injectLastLocationRepository(CheckInServiceV2 instance, LastLocationRepository lastLocationRepository) {
        instance.lastLocationRepository = lastLocationRepository;
    }

    /**
     * The preferences object is kept under the shorter field name prefs.
     */
    public static void injectPreferences(CheckInServiceV2 instance, SensephonePreferences preferences) {
        instance.prefs = preferences;
    }

    /**
     * The repository is only stored here; nothing on the instance is started or read.
     */
    public static void injectCustomEntityRepository(CheckInServiceV2 instance, CustomEntityRepository customEntityRepository) {
        instance.customEntityRepository = customEntityRepository;
    }

    /**
     * The FormRepository is stored as taskRepository.
     */
    public static void injectFormRepository(CheckInServiceV2 instance, FormRepository apiTaskRepository) {
        instance.taskRepository = apiTaskRepository;
    }
}
