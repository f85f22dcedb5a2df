/*
 * Holds the team summary screen's selected calendar day and a map of daily summary lists keyed by
 * string; only the map has a getter for observers.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kizitonwose.calendarview.model.CalendarDay;

import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.model.EmpDailySummary;

public class TeamSummaryViewModel extends ViewModel {
    private final MutableLiveData<CalendarDay>  teamSummaryLive = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, List<EmpDailySummary>>>
            summaryMapLive = new MutableLiveData<>();



    public LiveData<HashMap<String, List<EmpDailySummary>>> getSummaryMapLive() {
        return summaryMapLive;
    }



    /**
     * Uses setValue, here and in setSummaryMap, so both must be called on the main thread.
     */
    public void setTeamSummary(CalendarDay value) {
        teamSummaryLive.setValue(value);
    }

    public void setSummaryMap(HashMap<String, List<EmpDailySummary>> summaryMap) {
        summaryMapLive.setValue(summaryMap);
    }
}
