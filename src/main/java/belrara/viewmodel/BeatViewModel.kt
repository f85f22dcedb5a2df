package belrara.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.schedule.SyncState
import com.google.android.gms.maps.model.LatLng
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State shared by the beat screens of one activity: the visits of the beat being created or
 * edited, the client search text, the client selection of the pickers, the point picked on the
 * map, and the upload (syncStatusFlow) and download (beatsSyncStatusFlow) states of the beats.
 */
class BeatViewModel(application: Application) : AndroidViewModel(application) {

    private val _visitsFlow = MutableStateFlow<List<Visit>>(emptyList())
    val visitsFlow: StateFlow<List<Visit>> = _visitsFlow.asStateFlow()

    private val _queryFlow = MutableStateFlow("")
    val queryFlow: StateFlow<String> = _queryFlow.asStateFlow()

    private val _selectedItems = MutableStateFlow<List<Any>>(emptyList())

    private val _mapLocation = MutableStateFlow<LatLng?>(null)

    private val _syncStatusFlow = MutableStateFlow(SyncState.UNKNOWN)
    val syncStatusFlow: StateFlow<SyncState> = _syncStatusFlow.asStateFlow()

    private val _beatsSyncStatusFlow = MutableStateFlow(SyncState.UNKNOWN)
    val beatsSyncStatusFlow: StateFlow<SyncState> = _beatsSyncStatusFlow.asStateFlow()

    fun setVisits(visits: List<Visit>) {
        _visitsFlow.value = ArrayList(visits)
    }

    fun setSearchQuery(query: String) {
        _queryFlow.value = query
    }

    /** The nav picker's search box writes the same query the list and map pickers filter by. */
    fun setSearchText(text: String) = setSearchQuery(text)

    fun setSelectedItems(items: List<Any>) {
        _selectedItems.value = items
    }

    /** Leaving a client picker drops its selection and its search. */
    fun clearClientSelection() {
        _selectedItems.value = emptyList()
        _queryFlow.value = ""
    }

    fun clearMapLocation() {
        _mapLocation.value = null
    }

    /**
     * A state nothing has set yet becomes INITIAL, so the beat screen loads the beats on arrival;
     * a sync that is ready or under way is left as it is.
     */
    fun initUnknownStatuses() {
        if (_syncStatusFlow.value == SyncState.UNKNOWN) _syncStatusFlow.value = SyncState.INITIAL
        if (_beatsSyncStatusFlow.value == SyncState.UNKNOWN) _beatsSyncStatusFlow.value = SyncState.INITIAL
    }
}
