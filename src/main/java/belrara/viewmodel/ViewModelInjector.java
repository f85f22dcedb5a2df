/*
 * Static setters, each assigning one repository to one CountViewModel field with no null check.
 * CountViewModel's constructor reads all seven fields right after its inject call, so every setter
 * must have run by then or the constructor fails on the first missing one.
 */
package belrara.viewmodel;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;

/**
 * Setters the app component uses to fill CountViewModel's fields, each named for the field it
 * assigns.
 */
public final class ViewModelInjector {
    /**
     * The location repository set here backs the model's clientCount.
     */
    public static void setLocationDataRepository(CountViewModel instance, LocationDataRepository value) {
        instance.locationDataRepository = value;
    }

    /**
     * The form repository set here supplies both the pending and completed counts.
     */
    public static void setFormRepository(CountViewModel instance, FormRepository value) {
        instance.formRepository = value;
    }

    public static void setClientRepository(CountViewModel instance, ClientDataRepository value) {
        instance.clientRepository = value;
    }

    public static void setAttendanceRepository(CountViewModel instance, AttendanceRepository value) {
        instance.attendanceRepository = value;
    }

    public static void setAppStateRepository(CountViewModel instance, AppStateRepository value) {
        instance.appStateRepository = value;
    }

    public static void setAppEventRepository(CountViewModel instance, AppEventRepository value) {
        instance.appEventRepository = value;
    }

    public static void setActivityTransitionRepository(CountViewModel instance, ActivityTransitionRepository value) {
        instance.activityTransitionRepository = value;
    }
}
