/*
 * Keeps a list screen's search text and filter choices as LiveData in a ViewModel, so they survive
 * configuration changes. The screen writes through the setters and reacts by observing the
 * getters.
 */
package fenbevia.co.in.sensephone.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What a CRM list screen is searched for, typed into its search view.
 */
public class DealListViewModel extends ViewModel {
    /**
     * Starts with no value, so observers receive nothing until the first setSearchQuery.
     */
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String query) {
        // setValue must run on the main thread; a caller on a background thread would need
        // postValue.
        searchQuery.setValue(query);
    }

    private final MutableLiveData<String> filter = new MutableLiveData<>();
    /**
     * Like filter, these start empty. Their option codes are the words listed on their getters,
     * not numbers.
     */
    private final MutableLiveData<String> kindFilter = new MutableLiveData<>();
    private final MutableLiveData<String> statusFilter = new MutableLiveData<>();

    /** The deal list's filter option ("one" all, "two" lost, "three" open, "four" won, "five" older than a month). */
    public LiveData<String> getFilter() {
        return filter;
    }

    /** The activity list's kind option ("one" all, "two" calls, "three" meetings, "four" tasks). */
    public LiveData<String> getKindFilter() {
        return kindFilter;
    }

    public void setKindFilter(String option) {
        kindFilter.setValue(option);
    }

    /** The activity list's period option ("five" all, "six" overdue, "seven" today, "eight" tomorrow, "nine" this week, "ten" next week). */
    public LiveData<String> getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(String option) {
        statusFilter.setValue(option);
    }
}
