/*
 * Holds the selected date range and two integer selections for screens that share this ViewModel.
 * The last start and end are kept in fields, so changing one end republishes a pair with the other
 * end's latest value.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import app.common.Pair2;

public class DateRangeViewModel extends ViewModel {
    private final MutableLiveData<Integer> startDateLive = new MutableLiveData<>();
    private final MutableLiveData<Pair2<Calendar, Calendar>>
            dateRangeLive = new MutableLiveData<>();

    /**
     * Returns the mutable LiveData itself, so callers can also set pairs that bypass the cached
     * start and end fields.
     */
    public MutableLiveData<Pair2<Calendar, Calendar>> getDateRange() {
        return dateRangeLive;
    }
    public LiveData<Integer> getStartDateLive() {
        return startDateLive;
    }

    private final MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>();

    public MutableLiveData<Integer> getSelectedIndexLive() {
        return selectedIndexLive;
    }

    public void setStartDateIndex(Integer value) {
        startDateLive.setValue(value);
    }

    /**
     * Null until set, so setStartDate(a) before any end publishes the pair (a, null).
     */
    private Calendar startDate, endDate;

    public void setEndDate(Calendar endDate) {
        this.endDate=endDate;
        // setValue, as in every setter here, must be called on the main thread.
        dateRangeLive.setValue(new Pair2<>(startDate, endDate)
        );
    }

    public void setSelectedIndex(int index) {
        selectedIndexLive.setValue(index);
    }

    public void setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        dateRangeLive.setValue(new Pair2<>(startDate, endDate) );
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        dateRangeLive.setValue(new Pair2<>(startDate, endDate));
    }
}
