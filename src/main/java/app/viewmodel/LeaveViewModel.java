/*
 * Holds leave data shared between screens: leaves taken and leave overviews as LiveData maps keyed
 * by string, plus the selected leave type, count and days. The maps notify observers when
 * replaced. The three selections are plain fields, read back only through getters, and notify
 * nobody.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

public class LeaveViewModel extends ViewModel {
    private final MutableLiveData<HashMap<String, LeavesTaken>>
            leavesTakenLive = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, LeaveOverview>>
            leaveOverviewLive = new MutableLiveData<>();

    /**
     * A double, so fractional day counts such as 1.5 are kept as given.
     */
    private double selectedLeaveDays;

    public int getSelectedLeaveCount() {
        return selectedLeaveCount;
    }

    public LiveData<HashMap<String, LeaveOverview>> getLeaveOverviewLive() {
        return leaveOverviewLive;
    }

    private int selectedLeaveCount;

    public double getSelectedLeaveDays() {
        return selectedLeaveDays;
    }

    public LiveData<HashMap<String, LeavesTaken>> getLeavesTakenLive() {
        return leavesTakenLive;
    }

    public int getSelectedLeaveType() {
        return selectedLeaveType;
    }

    private int selectedLeaveType;

    public void setSelectedLeaveCount(int selectedLeaveCount) {
        this.selectedLeaveCount = selectedLeaveCount;
    }

    public void setLeaveOverview(HashMap<String, LeaveOverview> leaveOverview) {
        // Uses setValue, so call it on the main thread; the map is published as passed, not
        // copied.
        leaveOverviewLive.setValue(leaveOverview);
    }

    public void setSelectedLeaveDays(double selectedLeaveDays) {
        this.selectedLeaveDays = selectedLeaveDays;
    }

    public void setLeavesTaken(HashMap<String, LeavesTaken> leavesTaken) {
        leavesTakenLive.setValue(leavesTaken);
    }

    public void setSelectedLeaveType(int type) {
        selectedLeaveType = type;
    }
}
