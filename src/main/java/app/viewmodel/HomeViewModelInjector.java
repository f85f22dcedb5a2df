/*
 * Static setters that write the attendance repository, user session and task repository straight
 * into the matching package-visible fields of a HomeViewModel.
 */
package app.viewmodel;

import app.form.UserSession;
import app.sync.AttendanceRepository;
import app.sync.FormRepository;

public final class HomeViewModelInjector {
    public static void setRepository(HomeViewModel instance, AttendanceRepository repository){
        instance.attendanceRepository = repository;
    }
    public static void setUserSession(HomeViewModel instance, UserSession userSession){
        instance.userSession = userSession;
    }
    public static void setTaskDataRepository(HomeViewModel instance, FormRepository taskDataRepository){
        instance.taskDataRepository = taskDataRepository;
    }
}
