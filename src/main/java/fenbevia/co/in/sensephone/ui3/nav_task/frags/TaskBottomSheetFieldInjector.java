package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import app.sync.ClientDataRepository;
import app.sync.AppEventRepository;
import app.sync.LastLocationRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

import app.form.UserSession;

/**
 * Package-level setters for the six injected fields of TaskBottomSheetFragment. Each assignment is
 * done directly, with no checks.
 */
public final class TaskBottomSheetFieldInjector {
    public static void injectTaskRepository(TaskBottomSheetFragment target,
                            FormRepository taskRepositoryrestos) {
        target.taskRepository = taskRepositoryrestos;
    }

    public static void injectLocationRepository(TaskBottomSheetFragment target,
                            LocationDataRepository locationRepositoryretosrost) {
        target.locationRepository = locationRepositoryretosrost;
    }

    public static void injectLocationStore(TaskBottomSheetFragment target,
                            LastLocationRepository locationStoreretosretost) {
        target.locationStore = locationStoreretosretost;
    }

    public static void injectSession(TaskBottomSheetFragment target,
                            UserSession sessionretiosresto) {
        target.session = sessionretiosresto;
    }

    public static void injectClientRepository(TaskBottomSheetFragment target,
                            ClientDataRepository clientRepositoryretison) {
        target.clientRepository = clientRepositoryretison;
    }

    public static void injectSessionLog(TaskBottomSheetFragment target,
                            AppEventRepository sessionLogtosotsi) {
        target.sessionLog = sessionLogtosotsi;
    }
}
