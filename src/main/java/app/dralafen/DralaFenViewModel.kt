/*
 * Fetches diff entries for a task from FormRepository, groups them by formatted last-modified
 * date, and publishes the result through a StateFlow. fetchTaskDiffs starts the asynchronous
 * fetch, and its completion listener runs onTaskFetched. onTaskFetched calls groupByDate and then
 * orders the dates descending. The flow holds either the grouped map or a TaggedValue message for
 * empty data, date-parse failures and fetch errors. The repository and preferences are injected
 * during init, before any other method can use them.
 */
package app.dralafen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.permission.TaggedValue
import app.sync.FormRepository
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.dralaFen.DralaFen
import app.util.DateFormats
import app.util.SensephonePreferences
import java.util.HashMap
import java.util.SortedMap
import javax.inject.Inject

class DralaFenViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var taskPhotoFormDataRepository: FormRepository

    @Inject
    lateinit var mySharedPreferences: SensephonePreferences

    /**
     * This stays null until the first fetch completes.
     */
    private val diffResult: MutableStateFlow<TaggedValue<SortedMap<String, MutableList<DralaFen>>>?> =
        MutableStateFlow(null)
    private var languageCode: String? = null

    /**
     * This fills the lateinit fields. The cast throws if the application is not ApplicationClass.
     */
    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    private fun onTaskFetched(task: Task<List<DralaFen>>) {
        if (task.isSuccessful) {
            val res = task.result
            if (!res.isNullOrEmpty()) {
                // reverseOrder compares the formatted date strings as text, so the groups are
                // newest first only as far as DateFormats.outputFormat sorts that way.
                val dateToEntryList = groupByDate(res).toSortedMap(reverseOrder())
                if (dateToEntryList.isNotEmpty()) diffResult.value = TaggedValue.ValueOnly(dateToEntryList)
            } else {
                diffResult.value = TaggedValue.MessageValue("No data found")
            }
        } else if (task.exception != null) {
            diffResult.value = TaggedValue.MessageValue(task.exception?.message)
        } else diffResult.value = TaggedValue.MessageValue("Error found without exception")
    }

    private fun groupByDate(list: List<DralaFen>): HashMap<String, MutableList<DralaFen>> {
        val dateToEntryList: HashMap<String, MutableList<DralaFen>> = HashMap()
        for (entry in list) {
            val dateFormat = DateFormats.inputFormat.parse(entry.lastModifiedTs, java.text.ParsePosition(0))

            // One unparseable timestamp discards all groups: the error message is set and the
            // empty map returned here is not published by the caller.
            if (dateFormat == null) {
                diffResult.value = TaggedValue.MessageValue("Error parsing date")
                return HashMap()
            }

            // Entries whose timestamps format to the same date share one key. For example, two
            // edits on one day land in a single list.
            val displayDateString: String = DateFormats.outputFormat.format(dateFormat)

            if (dateToEntryList.containsKey(displayDateString)) {
                val entries: MutableList<DralaFen> =
                    dateToEntryList[displayDateString] ?: mutableListOf()
                entries.add(entry)
                // The group is re-sorted after each added entry, so every multi-entry list stays
                // newest first.
                if (entries.size > 1) entries.sortWith(ModifiedTsComparator())
            } else {
                dateToEntryList[displayDateString] = mutableListOf<DralaFen>(entry)
            }
        }
        return dateToEntryList
    }

    fun getLanguage(): String {
        // The value is cached after the first non-empty read. An empty result is read again on
        // each call.
        if (languageCode.isNullOrEmpty()) languageCode = mySharedPreferences.getString("en", "")
        return languageCode ?: ""
    }

    fun getDiffResult(): StateFlow<TaggedValue<SortedMap<String, MutableList<DralaFen>>>?> =
        diffResult

    fun fetchTaskDiffs(entity: String, taskID: String) {
        // Any entity other than "TASK" is ignored, and the flow keeps its current value.
        if (entity == "TASK") taskPhotoFormDataRepository.fetchEntityDiffsAsync(taskID)
            .addOnCompleteListener { task: Task<List<DralaFen>> -> onTaskFetched(task) }
    }

    // Orders entries by last-modified timestamp, descending
    class ModifiedTsComparator : Comparator<DralaFen> {
        override fun compare(o1: DralaFen, o2: DralaFen): Int {
            // Swapping o1 and o2 reverses natural order, so the later timestamp sorts first.
            return compareValues(o2.lastModifiedTs, o1.lastModifiedTs)
        }
    }
}
