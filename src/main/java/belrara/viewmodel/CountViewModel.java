package belrara.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.b0_2;

import app.sync.ActivityTransitionRepository;
import app.sync.AppEventRepository;
import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;
import app.sync.LocationDataRepository;

import fenbevia.co.in.sensephone.base.ApplicationClass;

/**
 * Exposes the live unsynced counts from each repository. The field names do not match the data
 * they hold, for example clientCount comes from the location repository.
 */
public class CountViewModel extends AndroidViewModel {
    FormRepository counterSource;
    ClientDataRepository clientRepository;
    AppStateRepository taskRepository;
    AppEventRepository expenseRepository;
    AttendanceRepository configStore;
    LocationDataRepository orderRepository;
    ActivityTransitionRepository summaryRepository;
    private final b0_2<Integer> clientCount;
    private final b0_2<Integer> taskCount;
    private final b0_2<Integer> orderCount;
    private final b0_2<Integer> advanceCount;
    private final b0_2<Integer> visitCount;
    private final b0_2<Integer> pendingCount;
    private final b0_2<Integer> completedCount;
    private final b0_2<Integer> summaryCount;

    public CountViewModel(Application application) {
        super(application);
        // fills the repository fields through the app component
        ((ApplicationClass) application).getAppComponent().inject(this);
        clientCount = orderRepository.getUnsyncedLocationCountLiveData();
        taskCount = configStore.getUnsyncedAttendanceCountLive();
        orderCount = taskRepository.getUnsyncedCountLiveData();
        advanceCount = expenseRepository.getUnsyncedAppEventCountLiveData();
        visitCount = clientRepository.getUnsyncedClientCountLiveData();
        // Pending and completed both come from the form repository, as unsynced task and photo
        // counts.
        pendingCount = counterSource.getUnsyncedTaskCount();
        completedCount = counterSource.getUnsyncedPhotoCount();
        summaryCount = summaryRepository.getUnsyncedCountLiveData();
    }

    public b0_2<Integer> getSummaryCount() {
        return summaryCount;
    }

    public b0_2<Integer> getAdvanceCount() {
        return advanceCount;
    }

    public b0_2<Integer> getOrderCount() {
        return orderCount;
    }

    public b0_2<Integer> getTaskCount() {
        return taskCount;
    }

    public b0_2<Integer> getVisitCount() {
        return visitCount;
    }

    public b0_2<Integer> getClientCount() {
        return clientCount;
    }

    public b0_2<Integer> getCompletedCount() {
        return completedCount;
    }

    public b0_2<Integer> getPendingCount() {
        return pendingCount;
    }
}
