/*
 * Lists data extracts, starts a server-side extraction, polls its progress and downloads the
 * result, exposing each step through LiveData and one SharedFlow. A successful extraction start
 * sets downloadStarted and refreshes the extract list. Progress for each extract id is polled by
 * its own coroutine, kept in the jobs map, which writes into a shared percentages map and
 * refreshes the list when it ends. A download converts each DownloadState into an entry in the
 * counts map and re-emits the state unchanged to statusEvents.
 */
package belrara.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.field.ExportFormat
import app.telvonex.DataExtractsMetadataQuery
import app.sync.ExpenseSource
import com.google.android.gms.tasks.Task
import download.DownloadState
import download.FileDownloader
import download.FileDownloaderImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import fenbevia.co.`in`.sensephone.base.ApplicationClass

class CustomReportViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = "CustomReportViewModel"

    /**
     * The init block assigns this through field injection while the object is being constructed,
     * so it is set before any public method can run.
     */
    @Inject
    lateinit var customReportDataRepository: ExpenseSource

    /**
     * With the default settings there is no replay and no buffer, so states emitted while nothing
     * collects statusEvents are dropped.
     */
    private val mutableStatusEvents = MutableSharedFlow<DownloadState>()
    val statusEvents: SharedFlow<DownloadState> = mutableStatusEvents.asSharedFlow()

    /**
     * The downloader is built on the first startDownload and uses the application context, which
     * outlives this ViewModel.
     */
    private val helper: FileDownloader by lazy {
        FileDownloaderImpl(application.applicationContext)
    }

    private val _dataExtracts = MutableLiveData<List<DataExtractsMetadataQuery.Extract>>()
    val dataExtracts: LiveData<List<DataExtractsMetadataQuery.Extract>> get() = _dataExtracts
    private val _downloadStarted = MutableLiveData<Boolean>()
    val downloadStarted: LiveData<Boolean> get() = _downloadStarted
    /**
     * Progress values are keyed by extract id, from 0 up to at least 100 when finished.
     */
    private val _percentages = MutableLiveData<Map<String, Double>>()
    val percentages: LiveData<Map<String, Double>> get() = _percentages
    /**
     * A metaId is present only while its download is starting or in progress; finished, skipped
     * and failed downloads remove it.
     */
    private val _counts = MutableLiveData<Map<String, Int>>()
    val counts: LiveData<Map<String, Int>> get() = _counts
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage
    /**
     * Holds at most one polling job per extract id; the job's finally block removes its own entry.
     */
    private val jobs = mutableMapOf<String, Job>()

    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    private fun cancelJobs(){
        // Cancelling only requests a stop, and each job's finally block runs later, so the map is
        // cleared here directly.
        jobs.values.forEach{
            it.cancel()
        }
        jobs.clear()

    }

    override fun onCleared() {
        super.onCleared()
        cancelJobs()
    }

    /**
     * Fetch metadata for all data extracts and update the corresponding LiveData.
     */
    fun fetchDataExtractsMetadata() {
        viewModelScope.launch {
            try {
                // Only a success listener is attached, so errorMessage changes here only when this
                // call itself throws.
                val task = customReportDataRepository.getDataExtractsMetadata()
                task.addOnSuccessListener { metadata ->
                    _dataExtracts.postValue(metadata)
                }
            } catch (e: Exception) {
                _errorMessage.postValue("Failed to fetch metadata: ${e.message}")
            }
        }
    }

    fun initDataExtractionAndPresentation(
        dataExtractMetaDataID:String,
        type:ExportFormat,
        startDate:String,
        endDate:String
    ) {
        Log.d(tag, "initDataExtractionAndPresentation: startDate: $startDate, endDate: $endDate, dataExtractMetaDataID: $dataExtractMetaDataID, type: $type")
        viewModelScope.launch {
            try {
                val task = customReportDataRepository.initDataExtraction(
                    dataExtractMetaDataID=dataExtractMetaDataID,
                    type=type,
                    startDate = startDate,
                    endDate = endDate,
                )
                // A true result means the extraction started, so the list is reloaded to pick up
                // its new state. A false result posts the literal text "false". A failed task
                // posts its exception message, which may be null.
                task.addOnCompleteListener {
                    if (it.isSuccessful) {
                        Log.d(tag, "initDataExtractionAndPresentation: ${it.result}")
                        if (it.result!!){
                            _downloadStarted.postValue(true)
                            fetchDataExtractsMetadata()
                        }else{
                            _errorMessage.postValue("false")
                        }
                    } else {
                        _errorMessage.postValue(it.exception?.message)
                    }
                }
            } catch (e: Exception) {
                _errorMessage.postValue("Failed to fetch metadata: ${e.message}")
            }
        }
    }

    fun initPercentageThread(id: String) {
        // A repeated call for an id that is already polling is ignored.
        if (jobs.containsKey(id)) return
        // The completion listener sets this flag, and the loop reads it only after each 5-second
        // delay. With replies of 40, 75 and 100, the loop ends at the check that follows the third
        // reply.
        var isCompleted = false

        val job = viewModelScope.launch {
            try {
                Log.d(tag, "initPercentageThread: $jobs")
                // Poll the extraction progress every 5 seconds until it reaches 100%.
                while (!isCompleted) {
                    val task = customReportDataRepository.getExtractionPercentage(id)
                    task.addOnCompleteListener {
                        if (handlePercentageUpdate(id, it)) {
                            isCompleted = true
                        }
                    }
                    delay(5000)
                }
            } catch (e: Exception) {
                Log.e(tag, "Error polling percentage for $id: ${e.message}")
                removePercentage(id)
                Log.d(tag, "initPercentageThread: Error ")
            } finally {
                // This runs on completion, error or cancellation. It refreshes the list, drops the
                // id's progress and removes the job so the id can be polled again.
                fetchDataExtractsMetadata()
                removePercentage(id)
                jobs.remove(id)
            }
        }
        jobs[id] = job
    }

    private fun removePercentage(id: String) {
        (_percentages.value ?: emptyMap()).toMutableMap().apply {
            remove(id)
            _percentages.postValue(this)
        }
    }

    /**
     * Returns true only for a successful task whose numeric result is at least 100. A result of
     * 99.5 returns false, and 100 becomes 100.0 and returns true. A failed task returns false, so
     * polling continues.
     */
    private fun handlePercentageUpdate(id: String, task: Task<*>): Boolean {
        if (task.isSuccessful) {
            Log.d(tag, "Progress for $id: ${task.result}")
            val newMap = (_percentages.value ?: mutableMapOf()).toMutableMap().apply {
                this[id] = (task.result as Number).toDouble()
                _percentages.postValue(this)
            }
            if (newMap[id]!! >= 100) {
                Log.d(tag, "Completed for $id")
                return true
            }
        }
        return false
    }

    private fun updateCounts(metaId: String, value: Int?){
        // A null value removes the key and any other value stores it. A new map is posted each
        // time.
        val new = (_counts.value ?: mutableMapOf()).toMutableMap()
        if(value == null){
            new.remove(metaId)
        }else{
            new[metaId] = value
        }
        _counts.postValue(new)
    }
    /**
     * Starts a file download using the FileDownloader and emits status updates through a SharedFlow.
     *
     * @param metaId The key under which the download's state is tracked in the counts map.
     * @param url The URL of the file to be downloaded.
     */
    fun startDownload(metaId: String, url: String) {
        viewModelScope.launch {
            // flowOn moves only the download upstream to IO. The collector stays on
            // viewModelScope's main dispatcher. collectLatest cancels handling of one state when
            // the next one arrives.
            helper.downloadFileWithProgressFlow(url)
                .flowOn(Dispatchers.IO) // Run download on background thread
                .collectLatest { status ->
                    // Update counts based on download status
                    when (status) {
                        is DownloadState.Starting -> {
                            updateCounts(metaId, 0)
                        }
                        is DownloadState.Completed -> {
                            updateCounts(metaId, null)
                        }
                        is DownloadState.Progress -> {
                            updateCounts(metaId, 0)
                        }
                        is DownloadState.AlreadyDownloaded -> {
                            updateCounts(metaId, null)
                        }
                        is DownloadState.Failed -> {
                            updateCounts(metaId, null)
                        }
                    }

                    // Emit status to the collectors of statusEvents
                    mutableStatusEvents.emit(status)
                }
        }
    }


}
