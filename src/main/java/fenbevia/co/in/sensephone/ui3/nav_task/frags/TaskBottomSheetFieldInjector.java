/*
 * Static setters that fill six fields of a TaskBottomSheetFragment: the form, location, client and
 * app-event repositories, the last-location store and the user session. Each assigns its argument
 * unchecked, so the setters are independent of one another and their order does not matter.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.ClientDataRepository;
import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

public final class TaskBottomSheetFieldInjector {
    public static void injectTaskRepository(TaskBottomSheetFragment target,
                            FormRepository taskRepository) {
        target.taskRepository = taskRepository;
    }

    public static void injectLocationRepository(TaskBottomSheetFragment target,
                            LocationDataRepository locationRepository) {
        target.locationRepository = locationRepository;
    }

    /**
     * locationStore receives a LastLocationRepository, while locationRepository above receives a
     * LocationDataRepository; the two fields have separate types.
     */
    public static void injectLocationStore(TaskBottomSheetFragment target,
                            LastLocationRepository locationStore) {
        target.locationStore = locationStore;
    }

    public static void injectSession(TaskBottomSheetFragment target,
                            UserSession session) {
        target.session = session;
    }

    public static void injectClientRepository(TaskBottomSheetFragment target,
                            ClientDataRepository clientRepository) {
        target.clientRepository = clientRepository;
    }

    public static void injectSessionLog(TaskBottomSheetFragment target,
                            AppEventRepository sessionLog) {
        target.sessionLog = sessionLog;
    }
}
