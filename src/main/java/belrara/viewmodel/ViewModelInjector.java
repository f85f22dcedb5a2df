package belrara.viewmodel;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;

/**
 * Setters the app component uses to fill CountViewModel's fields. Several setter names do not
 * match the field they assign, for example setPreferenceStore sets orderRepository.
 */
public final class ViewModelInjector {
    public static void setPreferenceStore(CountViewModel instance, LocationDataRepository value) {
        instance.orderRepository = value;
    }

    public static void setOrderRepository(CountViewModel instance, FormRepository value) {
        instance.counterSource = value;
    }

    public static void setClientSource(CountViewModel instance, ClientDataRepository value) {
        instance.clientRepository = value;
    }

    public static void setConfigStore(CountViewModel instance, AttendanceRepository value) {
        instance.configStore = value;
    }

    public static void setTaskRepository(CountViewModel instance, AppStateRepository value) {
        instance.taskRepository = value;
    }

    public static void setExpenseRepository(CountViewModel instance, AppEventRepository value) {
        instance.expenseRepository = value;
    }

    public static void setSummaryRepository(CountViewModel instance, ActivityTransitionRepository value) {
        instance.summaryRepository = value;
    }
}
