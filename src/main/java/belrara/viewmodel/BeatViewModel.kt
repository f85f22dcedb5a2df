/*
 * Keeps the beat editor's working copy of the visits as an immutable list in a StateFlow: every
 * edit builds a new list and publishes it, so collectors see each change. The visits reach storage
 * only through syncBeat. Visits are ordered by their sequence field, and a new visit takes one
 * more than the current highest. Removing a visit takes one of two forms: dropping it outright for
 * a new beat, or keeping it flagged isDeleted = 1 for a saved one. The repository calls return
 * Play services Tasks or Flows for the beat lists, the counts and the server sync, and the two
 * sync flows drive the screen's loading state.
 */
package belrara.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.field.FeatureName
import app.schedule.RequestKind
import app.schedule.SyncState
import app.sync.BeatRepository
import app.sync.ClientDataRepository
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.belraRa.Beat
import fenbevia.co.`in`.sensephone.model.belraRa.BeatVisitType
import fenbevia.co.`in`.sensephone.model.belraRa.Visit
import fenbevia.co.`in`.sensephone.model.belraRa.VisitOptimizationResult
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State shared by the beat screens of one activity: the visits of the beat being created or
 * edited, the client search text, the client selection of the pickers, the point picked on the
 * map, and the upload (syncStatusFlow) and download (beatsSyncStatusFlow) states of the beats.
 */
class BeatViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds visits in the order they were added, not in sequence order (sortedVisits gives that
     * order), and includes visits flagged deleted.
     */
    private val _visitsFlow = MutableStateFlow<List<Visit>>(emptyList())
    val visitsFlow: StateFlow<List<Visit>> = _visitsFlow.asStateFlow()

    private val _queryFlow = MutableStateFlow("")
    val queryFlow: StateFlow<String> = _queryFlow.asStateFlow()

    private val _selectedItems = MutableStateFlow<List<Any>>(emptyList())

    private val _mapLocation = MutableStateFlow<LatLng?>(null)

    /**
     * UNKNOWN until initUnknownStatuses or loadAllBeats sets it.
     */
    private val _syncStatusFlow = MutableStateFlow(SyncState.UNKNOWN)
    val syncStatusFlow: StateFlow<SyncState> = _syncStatusFlow.asStateFlow()

    private val _beatsSyncStatusFlow = MutableStateFlow(SyncState.UNKNOWN)
    val beatsSyncStatusFlow: StateFlow<SyncState> = _beatsSyncStatusFlow.asStateFlow()

    fun setVisits(visits: List<Visit>) {
        // Copied into a new list, so later changes to the caller's list do not alter the published
        // value.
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

    /** The point picked on the add-locations map, until it is added or the map is left. */
    val mapLocation: StateFlow<LatLng?> = _mapLocation.asStateFlow()

    fun setMapLocation(point: LatLng) {
        _mapLocation.value = point
    }

    /** A visit at a point of the map (no client), after the beat's other visits. */
    fun addLocationVisit(point: LatLng) {
        val visits = _visitsFlow.value
        val now = System.currentTimeMillis()
        // beatID is taken from the first visit that has one, so a location added to a saved beat
        // joins it; on a new beat it stays null. The sequence is one more than the highest: with
        // sequences 0, 1 and 4 the new visit gets 5, and on an empty list -1 + 1 gives 0. The name
        // is the coordinates to five decimals, so 1.234567, 2.345678 becomes "1.23457, 2.34568";
        // Locale.ENGLISH keeps a dot as the decimal mark.
        _visitsFlow.value = visits + Visit(
            beatVisitID = UUID.randomUUID().toString(),
            beatID = visits.firstNotNullOfOrNull { it.beatID },
            belraRaID = null,
            placeID = null,
            visitName = String.format(java.util.Locale.ENGLISH, "%.5f, %.5f", point.latitude, point.longitude),
            visitType = BeatVisitType.LOCATION.type,
            lat = point.latitude,
            lon = point.longitude,
            sequence = (visits.maxOfOrNull { it.sequence } ?: -1) + 1,
            createdTs = now,
            lastModifiedTs = now,
            isDeleted = 0,
            mainOrStaged = 0
        )
    }

    /**
     * A state nothing has set yet becomes INITIAL, so the beat screen loads the beats on arrival;
     * a sync that is ready or under way is left as it is.
     */
    fun initUnknownStatuses() {
        if (_syncStatusFlow.value == SyncState.UNKNOWN) _syncStatusFlow.value = SyncState.INITIAL
        if (_beatsSyncStatusFlow.value == SyncState.UNKNOWN) _beatsSyncStatusFlow.value = SyncState.INITIAL
    }

    private val clientRepository by lazy { ClientDataRepository(getApplication()) }

    /** The stored clients, re-emitted on every change to the client table. */
    fun getClientsFlow(): Flow<List<Client>> = clientRepository.getAllClientsFlow()

    /**
     * Clients whose name or address holds the query, ignoring case; the match runs off the main
     * thread and onResult gets the matches in the given order.
     */
    fun searchClients(query: String, clients: List<Client>, onResult: (List<Client>) -> Unit) {
        // Lowercased once with Kotlin's locale-independent lowercase(). A blank query matches
        // every client that has a non-null name or address.
        val search = query.lowercase()
        viewModelScope.launch {
            // Filtering runs on Dispatchers.Default, and onResult is called back on
            // viewModelScope's main dispatcher; it is not called at all if the view model is
            // cleared first.
            val matches = withContext(Dispatchers.Default) {
                clients.filter {
                    it.clientName?.lowercase()?.contains(search) == true
                            || it.address?.lowercase()?.contains(search) == true
                }
            }
            onResult(matches)
        }
    }

    /**
     * Adds a visit for the client at the end of the beat. A client that already has a visit keeps
     * it; in edit mode a visit flagged deleted earlier is taken back instead of adding another.
     */
    fun addClientVisit(client: Client, isEditMode: Boolean) {
        val visits = _visitsFlow.value
        // Matched by clientID only, so a client with several visits is judged by the first one,
        // and a first visit flagged deleted still counts as existing.
        val existing = visits.firstOrNull { it.clientID == client.clientID }
        if (existing != null) {
            // In create mode, or when that visit is not deleted, the call changes nothing, so a
            // client is never added twice.
            if (isEditMode && existing.isDeleted == 1) {
                _visitsFlow.value = visits.map {
                    // The client is copied over to each new copy by hand, since it is assigned
                    // apart from the constructor arguments; every later copy in this class does
                    // the same.
                    if (it === existing) it.copy(isDeleted = 0, lastModifiedTs = System.currentTimeMillis())
                        .also { copy -> copy.client = it.client } else it
                }
            }
            return
        }
        val now = System.currentTimeMillis()
        // An employeeID of -2 makes a site visit and any other value a client visit; the radius is
        // truncated to an Int, so 150.9 becomes 150.
        val visit = Visit(
            beatVisitID = UUID.randomUUID().toString(),
            beatID = visits.firstNotNullOfOrNull { it.beatID },
            belraRaID = null,
            placeID = null,
            visitName = client.clientName,
            visitType = if (client.employeeID == -2) BeatVisitType.SITE.type else BeatVisitType.CLIENT.type,
            visitAddress = client.address,
            pinCode = client.pincode,
            lat = client.latitude,
            lon = client.longitude,
            radius = client.radius.toInt(),
            clientID = client.clientID,
            sequence = (visits.maxOfOrNull { it.sequence } ?: -1) + 1,
            createdTs = now,
            lastModifiedTs = now,
            isDeleted = 0,
            mainOrStaged = 0
        )
        visit.client = client
        _visitsFlow.value = visits + visit
    }

    /** Create mode: the client's visits are dropped from the beat. */
    fun removeClientVisits(client: Client) {
        // Removes every visit of the client, including those flagged deleted.
        _visitsFlow.value = _visitsFlow.value.filter { it.clientID != client.clientID }
    }

    /** Edit mode: the client's visits stay in the beat flagged deleted, so the server drops them. */
    fun markClientVisitsDeleted(client: Client) {
        _visitsFlow.value = _visitsFlow.value.map {
            // Visits already flagged deleted are left as they are, so their lastModifiedTs is not
            // moved again.
            if (it.clientID == client.clientID && it.isDeleted != 1)
                it.copy(isDeleted = 1, lastModifiedTs = System.currentTimeMillis()).also { copy -> copy.client = it.client }
            else it
        }
    }

    /** Leaving the client picker of a new beat keeps only the visits that have a client. */
    fun removeVisitsWithoutClient() {
        // Location visits have no clientID, so they are the ones dropped.
        _visitsFlow.value = _visitsFlow.value.filter { it.clientID != null }
    }

    /** Leaving the map picker of a new beat drops every visit picked so far. */
    fun clearVisits() {
        _visitsFlow.value = emptyList()
    }

    /** A tapped cluster of the map picker: a visit for each of its clients, as addClientVisit adds one. */
    fun addClients(clients: List<Client>, isEditMode: Boolean) {
        // Each client goes through addClientVisit in turn, so each new visit sees the ones added
        // before it: three new clients get sequences n, n + 1 and n + 2.
        clients.forEach { addClientVisit(it, isEditMode) }
    }

    fun removeClients(clients: List<Client>) {
        clients.forEach { removeClientVisits(it) }
    }

    fun markClientsDeleted(clients: List<Client>) {
        clients.forEach { markClientVisitsDeleted(it) }
    }

    /** The stored clients by clientID, for the map picker's markers. */
    val clientsMapFlow: Flow<HashMap<String, Client>> by lazy {
        // Built on first use and shared afterwards; associateBy keeps the last client for a
        // repeated clientID.
        getClientsFlow().map { clients -> HashMap(clients.associateBy { it.clientID }) }
    }

    /** The client picker's page (0 the list, 1 the map), kept while its pager is rebuilt. */
    var viewMode = 0

    /** Set once the user taps the picker's list/map switch. */
    val approvalEnabled = MutableStateFlow(false)
    private val beatRepository by lazy { BeatRepository(getApplication()) }

    /** Where the beat screen was opened from (the beat list or the beat requests). */
    var beatViewType: RequestKind = RequestKind.BeatList

    /** The beat's visits in their order (sequence). */
    val sortedVisits: List<Visit>
        get() = _visitsFlow.value.sortedBy { it.sequence }

    /** A copy of the visit (new id, same place and times) at the end of the beat. */
    fun duplicateVisit(visit: Visit) {
        val visits = _visitsFlow.value
        val now = System.currentTimeMillis()
        // The copy keeps beatID, clientID and the place, gets a new id and the next sequence, and
        // is undeleted even when the source visit was flagged deleted.
        val copy = visit.copy(
            beatVisitID = UUID.randomUUID().toString(),
            sequence = (visits.maxOfOrNull { it.sequence } ?: -1) + 1,
            createdTs = now,
            lastModifiedTs = now,
            isDeleted = 0
        )
        copy.client = visit.client
        _visitsFlow.value = visits + copy
    }

    /** A visit saved on the beat stays in it flagged deleted, so the server drops it. */
    fun markVisitDeleted(visit: Visit) {
        _visitsFlow.value = _visitsFlow.value.map {
            // Matched by id, so only this visit is flagged; unlike markClientVisitsDeleted, a
            // second call moves lastModifiedTs again.
            if (it.beatVisitID == visit.beatVisitID)
                it.copy(isDeleted = 1, lastModifiedTs = System.currentTimeMillis()).also { copy -> copy.client = it.client }
            else it
        }
    }

    /** A visit added in this session is simply dropped. */
    fun removeVisit(visit: Visit) {
        _visitsFlow.value = _visitsFlow.value.filter { it.beatVisitID != visit.beatVisitID }
    }

    /** The visit as changed on its card (task type, times) takes the place of the stored one. */
    fun replaceVisit(visit: Visit) {
        // An id that is not in the list leaves the list unchanged; the visit is not added.
        _visitsFlow.value = _visitsFlow.value.map { if (it.beatVisitID == visit.beatVisitID) visit else it }
    }

    /**
     * A drag from one place in the list to another has ended. The list's adapter has already
     * given the cards it moved their new sequence numbers, so the visits are published again in
     * that order.
     */
    fun swapVisitSequence(fromIndex: Int, toIndex: Int) {
        if (fromIndex == toIndex) return
        // Sorting by the sequences the adapter already wrote puts the list in its new order.
        // StateFlow compares by equality, so a list whose order did not change is not emitted
        // again.
        _visitsFlow.value = ArrayList(_visitsFlow.value.sortedBy { it.sequence })
    }

    /**
     * The server's optimized order: each visit it names takes its place in that order; visits it
     * does not name keep their order after them.
     */
    fun applyVisitOrder(result: VisitOptimizationResult) {
        val order = result.visitOrder.mapNotNull { it.visitID }
        // Only visits with isDeleted equal to 0 are reordered; all the others are appended at the
        // end unchanged.
        val visits = _visitsFlow.value.filter { it.isDeleted == 0 }.sortedBy { it.sequence }
        // Worked case: visits A(0), B(1), C(2) and server order [C, A] give the keys C 0, A 1 and
        // B 2 + 1 = 3, so the order becomes C, A, B. Unnamed visits keep their relative order,
        // since their keys follow their old index.
        val ordered = visits.sortedBy { visit ->
            order.indexOf(visit.beatVisitID).let { if (it < 0) order.size + visits.indexOf(visit) else it }
        }
        val now = System.currentTimeMillis()
        // Sequences become 0 to n - 1 in the new order; a visit already at its index is kept as it
        // is, so its lastModifiedTs does not move.
        val renumbered = ordered.mapIndexed { index, visit ->
            if (visit.sequence == index) visit
            else visit.copy(sequence = index, lastModifiedTs = now).also { it.client = visit.client }
        }
        _visitsFlow.value = renumbered + _visitsFlow.value.filter { it.isDeleted != 0 }
    }

    /**
     * The beat is fetched from the server again (its staged copy, kept on the phone when it is
     * newer), then checked: first is true when it may not be edited or deleted now, second says why.
     */
    fun refreshBeat(beat: Beat, deleteParam: Boolean): Task<Triple<Boolean, String, Beat>> =
        beatRepository.fetchBeatFromServer(beat.beatID, 0, beat.lastModifiedTs)
            .continueWithTask { beatRepository.checkBeatEditable(beat, deleteParam, beatViewType) }

    /** Saves the beat with its visits on the phone and sends it to the server. */
    fun syncBeat(beat: Beat) {
        // Nothing is returned, so the caller cannot wait for the save or see whether it failed.
        beatRepository.saveBeatAsync(beat)
    }

    /**
     * The task types a visit may carry (the stored custom tasks): at a client, at a site, and at a
     * place with neither. The stored task types do not say which kind of visit they are meant for,
     * so all three lists hold every type.
     */
    private val customTasksFlow: Flow<List<CustomEntityMetaData>> = flow { emit(beatRepository.getCustomTasks()) }

    /**
     * customTasksFlow is a cold flow: every collector, through any of the three accessors, reads
     * the custom tasks from the repository again and gets a single list.
     */
    val clientEntitiesFlow: Flow<List<CustomEntityMetaData>> get() = customTasksFlow

    fun getSiteEntitiesFlow(): Flow<List<CustomEntityMetaData>> = customTasksFlow

    val locationEntitiesFlow: Flow<List<CustomEntityMetaData>> get() = customTasksFlow
    /** The approved beats on the phone, each with its visits, re-emitted on every change. */
    val beatsFlow: Flow<List<Beat>> get() = beatRepository.getAllBeatsFlow()

    /** This employee's beat requests (created, edited or deleted beats awaiting approval), with their visits. */
    val beatRequestsFlow: Flow<List<Beat>> get() = beatRepository.getAllBeatRequestsFlow()

    /** The number of approved beats and of beat requests, for the tabs' titles. */
    val beatCountFlow: LiveData<Int> by lazy { beatRepository.getApprovedBeatsCount() }
    /**
     * Both counts are created on first access, and the same LiveData is returned from then on.
     */
    val pendingCountFlow: LiveData<Int> by lazy { beatRepository.getBeatRequestsCount() }

    /** The beat tab shown (0 approved, 1 requests). */
    var selectedTab = 0
        /**
         * Anyone can read it, but it is set only through setSelectedTab.
         */
        private set

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    /**
     * The company's approval settings from the server; true when a new or changed beat needs an
     * admin's approval (also kept in the preferences as aeob).
     */
    fun refreshApprovalSettings(): Task<Boolean> =
        beatRepository.getEntityCounts().continueWith { task -> task.result?.get(app.field.EntityType.BEAT) == 1 }

    /** Whether plans or other records depend on these entities on the server (then they may not be deleted). */
    fun syncEntities(entityIDs: List<String>, entityType: FeatureName): Task<Boolean> =
        beatRepository.checkEntityDependencies(entityIDs, entityType)

    /** The number of beats the company has on the server, to hold it to its limit. */
    fun getBeatSyncCountTask(): Task<Int> = beatRepository.fetchEntityCount(app.field.BeatKind.BEAT)

    /**
     * Sends the beats changed on the phone, then fetches this employee's beats from the server
     * (keeping the ones not yet sent as they are); syncStatusFlow shows the load under way.
     */
    fun loadAllBeats() {
        // Reset to CAN_INITIATE_SYNC when the chain ends, whether it succeeds or fails.
        // continueWithTask runs after a failed step too, and unsynced ids that fail to load become
        // an empty list for the fetch.
        _syncStatusFlow.value = SyncState.SYNC_IN_PROGRESS
        beatRepository.syncBeats()
            .continueWithTask { beatRepository.getUnSyncedBeatIDs2() }
            .continueWithTask { ids -> beatRepository.fetchBeatsByIds(if (ids.isSuccessful) ids.result ?: emptyList() else emptyList()) }
            .addOnCompleteListener { _syncStatusFlow.value = SyncState.CAN_INITIATE_SYNC }
    }

    /** The approved beats on the phone with their visits, read once (the beat-plan form's choices). */
    val beatListTask: Task<List<Beat>> get() = beatRepository.getAllApprovedBeats()

    /** A beat on the phone with its visits. */
    fun fetchBeat(beatID: String): Task<Beat> = beatRepository.getBeatByID2(beatID)
}
