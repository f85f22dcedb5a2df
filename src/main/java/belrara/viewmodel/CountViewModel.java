/*
 * Exposes eight LiveData counts of records not yet synced, each taken once in the constructor from
 * an injected repository and then returned unchanged by its getter. The constructor first has the
 * application's component fill the seven repository fields and reads them right after, so the
 * application passed in has to be an ApplicationClass. The form repository feeds two counts,
 * unsynced tasks and photos, and each other count comes from one repository.
 */
package belrara.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;

public class CountViewModel extends AndroidViewModel {
    FormRepository formRepository;
    ClientDataRepository clientRepository;
    AppStateRepository appStateRepository;
    AppEventRepository appEventRepository;
    AttendanceRepository attendanceRepository;
    LocationDataRepository locationDataRepository;
    ActivityTransitionRepository activityTransitionRepository;
    /**
     * All eight are final and assigned once, so an observer of any getter keeps the same LiveData
     * for the model's whole life.
     */
    private final LiveData<Integer> clientCount;
    private final LiveData<Integer> taskCount;
    private final LiveData<Integer> orderCount;
    private final LiveData<Integer> advanceCount;
    private final LiveData<Integer> visitCount;
    private final LiveData<Integer> pendingCount;
    private final LiveData<Integer> completedCount;
    private final LiveData<Integer> summaryCount;

    public CountViewModel(Application application) {
        super(application);
        // fills the repository fields through the app component
        ((ApplicationClass) application).getAppComponent().inject(this);
        // The getter names do not match their sources: clientCount holds the unsynced location
        // count, taskCount attendance, orderCount app state, advanceCount app events, visitCount
        // clients and summaryCount activity transitions.
        clientCount = locationDataRepository.getUnsyncedLocationCountLiveData();
        taskCount = attendanceRepository.getUnsyncedAttendanceCountLive();
        orderCount = appStateRepository.getUnsyncedCountLiveData();
        advanceCount = appEventRepository.getUnsyncedAppEventCountLiveData();
        visitCount = clientRepository.getUnsyncedClientCountLiveData();
        pendingCount = formRepository.getUnsyncedTaskCount();
        completedCount = formRepository.getUnsyncedPhotoCount();
        summaryCount = activityTransitionRepository.getUnsyncedCountLiveData();
    }

    public LiveData<Integer> getSummaryCount() {
        return summaryCount;
    }

    public LiveData<Integer> getAdvanceCount() {
        return advanceCount;
    }

    public LiveData<Integer> getOrderCount() {
        return orderCount;
    }

    public LiveData<Integer> getTaskCount() {
        return taskCount;
    }

    public LiveData<Integer> getVisitCount() {
        return visitCount;
    }

    public LiveData<Integer> getClientCount() {
        return clientCount;
    }

    public LiveData<Integer> getCompletedCount() {
        return completedCount;
    }

    public LiveData<Integer> getPendingCount() {
        return pendingCount;
    }
}
