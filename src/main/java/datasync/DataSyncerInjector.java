/*
 * Stores repository instances directly into a DataSyncer's fields, in two calls. One call takes
 * the location, app event, app state and attendance repositories. The other takes the client,
 * form, expense, advances and order repositories. Neither call checks for null, so a null argument
 * is stored as given. Each call overwrites only its own fields and leaves the other group as it
 * was.
 */
package datasync;

import app.sync.AdvancesDataRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;
import app.sync.OrderRepository;

/**
 * Sets the syncer's package-private repository fields, as the other injectors of the app do.
 */
public final class DataSyncerInjector {

    /**
     * Private and empty, so the class is used only through its static methods.
     */
    private DataSyncerInjector() {
    }

    public static void injectUploadRepositories(DataSyncer syncer, LocationDataRepository locations,
                                                AppEventRepository appEvents, AppStateRepository appStates,
                                                AttendanceRepository attendance) {
        syncer.locationRepository = locations;
        syncer.appEventRepository = appEvents;
        syncer.appStateRepository = appStates;
        syncer.attendanceRepository = attendance;
    }

    public static void injectEntityRepositories(DataSyncer syncer, ClientDataRepository clients, FormRepository forms,
                                                ExpenseRepository expenses, AdvancesDataRepository advances,
                                                OrderRepository orders) {
        syncer.clientRepository = clients;
        syncer.formRepository = forms;
        syncer.expenseRepository = expenses;
        syncer.advancesRepository = advances;
        syncer.orderRepository = orders;
    }
}
