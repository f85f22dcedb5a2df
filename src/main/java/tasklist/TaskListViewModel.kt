/*
 * Holds, for one screen's lifetime, the custom task list loaded through the injected repository
 * and the choices made while a task is being started. loadTasks and loadCustomTaskList put the
 * repository's asynchronous result, wrapped as a TaggedValue, into one LiveData that both getters
 * expose. The selection fields are plain state shared between the start-a-task steps. Picking a
 * different custom task through setSelectedMetaData, or reloading the list, clears the mandatory
 * fields and the client-or-site field. The selected client is kept through both.
 */
package tasklist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.sync.CustomEntityRepository
import app.util.TaggedValue
import com.google.android.gms.tasks.Task
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityFieldsMetaData
import fenbevia.co.`in`.sensephone.model.customEntity.CustomEntityMetaData
import javax.inject.Inject

/**
 * The custom tasks (custom entities) the employee can start, for the task tab's filters and the
 * start-a-task list, and what the user picked while starting one: the custom task, its client or
 * site field and client, and the stage and auto-increment fields the new task must fill.
 */
class TaskListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Filled by the application component in init; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var customEntityRepository: CustomEntityRepository

    /**
     * Starts as EmptyValue so observers can tell a list that is not loaded yet from a loaded list
     * that is empty.
     */
    private val customTasks = MutableLiveData<TaggedValue<List<CustomEntityMetaData>>>(TaggedValue.EmptyValue())

    /** The custom task list: EmptyValue until loaded, SimpleValue once read, CodedValue on an error. */
    val customTaskLiveData: LiveData<TaggedValue<List<CustomEntityMetaData>>>
        get() = customTasks

    private var selectedMetaData: CustomEntityMetaData? = null
    private var selectedClient: Client? = null
    private var clientOrSiteField: CustomEntityFieldsMetaData? = null
    /**
     * Kept in the order fields were added; addMandatoryField keeps it free of duplicate field IDs.
     */
    private val mandatoryFields = mutableListOf<CustomEntityFieldsMetaData>()

    /**
     * The Application must be the app's ApplicationClass, otherwise this cast throws.
     */
    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    /** Reads the custom tasks stored with the settings; the task tab's filters are built from them. */
    fun loadTasks() {
        // The listener sets value rather than posting it, which works because a Play Services task
        // listener added without an executor runs on the main thread.
        customEntityRepository.getCustomEntityMetaData().addOnCompleteListener { task ->
            customTasks.value = if (task.isSuccessful) {
                // A successful task with a null result is reported as an empty list, never as
                // null.
                TaggedValue.SimpleValue(task.result ?: emptyList())
            } else {
                // The message can be null, for example when the task failed with no exception or
                // with one that has no message.
                TaggedValue.CodedValue(task.exception?.message)
            }
        }
    }

    /** The start-a-task list reads the same custom tasks; a new list also drops the fields picked for the last one. */
    fun loadCustomTaskList() {
        mandatoryFields.clear()
        clientOrSiteField = null
        loadTasks()
    }

    /**
     * Returns the same LiveData as customTaskLiveData, so observers of either one see every load.
     */
    fun getCustomTaskList(): LiveData<TaggedValue<List<CustomEntityMetaData>>> = customTasks

    /** One custom task with its sections, fields and options. */
    fun getCustomEntity(customEntityID: String?): Task<CustomEntityMetaData> =
        customEntityRepository.getMetaDataByName(customEntityID)

    fun setSelectedMetaData(data: CustomEntityMetaData?) {
        // IDs are compared, not objects. Picking the same task again keeps the fields gathered so
        // far, and going from null to null keeps them too.
        if (selectedMetaData?.customEntityID != data?.customEntityID) {
            mandatoryFields.clear()
            clientOrSiteField = null
        }
        selectedMetaData = data
    }

    fun getSelectedMetaData(): CustomEntityMetaData? = selectedMetaData

    fun setSelectedClient(client: Client?) {
        selectedClient = client
    }

    fun getSelectedClient(): Client? = selectedClient

    fun setClientOrSiteField(field: CustomEntityFieldsMetaData?) {
        clientOrSiteField = field
    }

    fun getClientOrSiteField(): CustomEntityFieldsMetaData? = clientOrSiteField

    /** A field is kept once, however often the custom task is picked again. */
    fun addMandatoryField(field: CustomEntityFieldsMetaData) {
        // Example: adding fields with IDs A, B and then A again leaves [A, B], and the first A
        // object is the one kept.
        if (mandatoryFields.none { it.fieldID == field.fieldID }) mandatoryFields.add(field)
    }

    /**
     * Returns the backing list itself, typed read-only, so a caller holding it sees later clears
     * and additions.
     */
    fun getMandatoryFields(): List<CustomEntityFieldsMetaData> = mandatoryFields
}
