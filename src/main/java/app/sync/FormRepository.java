/*
 * Keeps tasks, their travels and custom field values, photos, form templates and completed forms
 * in the local database, and sends local changes to the server through primaryApiClient. Public
 * methods mostly hand their work to the inherited executor, or to the single-thread
 * taskSaveExecutor for task saves, and return a Play services Task settled by a
 * TaskCompletionSource, or a LiveData filled once background reads finish. Reads "hydrate" a task
 * by attaching its client, travels, custom fields and stage option. Each upload first reads a
 * stored SyncStatus by key, builds a payload from unsynced rows and enqueues a mutation whose
 * callback settles the result. Saves write rows marked unsynced and, when a network is present,
 * request the matching upload.
 */
package app.sync;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.field.AttachmentCategory;
import app.field.CustomFieldValue;
import app.field.FileAttachment;
import app.field.FormQuestion;
import app.field.Photo2;
import app.field.QuestionOption;
import app.field.TaskRecord;
import app.field.TravelRecord;
import app.field.TripleStringParams;
import app.telvonex.GetCompletedFormDataByEmpIDAndDateRangeQuery;
import app.telvonex.GetPhotosByEmpIDAndDateRangeQuery;
import app.telvonex.GetTaskByDateV3Query;
import app.telvonex.GetTaskDiffQuery;
import app.telvonex.PerformDupCheckQuery;
import app.telvonex.SyncCompletedFormDataMutation;
import app.telvonex.SyncFormMetadataMutation;
import app.telvonex.SyncPhotosMutation;
import app.telvonex.SyncTasksMutation;
import forms.Attachment;
import forms.CompletedForm;
import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import forms.DynamicForm;
import forms.DynamicFormQuestion;
import forms.DynamicFormSectionMetaData;
import interfaces.TaskListItem;
import app.util.AppUtils;
import app.util.DateFormats;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.CompletedFormDao;
import fenbevia.co.in.sensephone.dao.CustomEntityDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.DynamicFormOptionDao;
import fenbevia.co.in.sensephone.dao.FormFileDao;
import fenbevia.co.in.sensephone.dao.FormMetadataDao;
import fenbevia.co.in.sensephone.dao.FormQuestionDao;
import fenbevia.co.in.sensephone.dao.FormScoreDao;
import fenbevia.co.in.sensephone.dao.FormSectionDao;
import fenbevia.co.in.sensephone.dao.PhotoDao;
import fenbevia.co.in.sensephone.dao.TaskDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DupCheckResult;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskAudit;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsInputAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedFieldValuesAudit;
import fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedOptionsAudit;
import fenbevia.co.in.sensephone.model.dralaFen.DralaFen;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FormRepository extends BaseDataRepository {
    final ClientDao clientDao;
    final FormMetadataDao dynamicFormDao;
    final FormSectionDao dynamicSectionDao;
    final FormQuestionDao dynamicQuestionDao;
    final DynamicFormOptionDao dynamicOptionDao;
    final FormScoreDao formScoreDao;
    final CompletedFormDao completedFormDao;
    final FormFileDao dynamicPhotoDao;
    final TaskDao taskDao;
    final PhotoDao photoDao;
    private final CustomEntityDao customEntityDao;
    final CustomFieldsDao customFieldsDao5;
    /**
     * photoSyncEnabled, photoSyncPending and dynamicPhotoSyncEnabled together gate syncPhotos: any
     * one of them being true is enough for a photo upload to be attempted.
     */
    boolean photoSyncEnabled;
    boolean photoSyncPending;
    /**
     * Gates syncCompletedForms, syncCompletedFormsNow, syncFormMetaData and syncFormMetaDataNow,
     * which return defaultMutationResult without contacting the server when it is false.
     */
    boolean dynamicFormsSyncEnabled;
    /**
     * Gates syncTasks, so with it false task saves still write locally, but the upload request
     * they make returns defaultMutationResult at once.
     */
    boolean taskSyncEnabled;
    boolean satSyncEnabled;
    boolean customFieldsSyncEnabled;
    /**
     * Assigned by uploadCompletedForms just before each form mutation and left in place for
     * FormMutationCallback; it holds only the batch read by the most recent upload, not a running
     * total.
     */
    List<CompletedForm> unsyncedForms = null;
    /**
     * Starts as an already finished task so the first syncCompletedFormsNow call has something to
     * chain on; each call replaces it with the tail of the new chain.
     */
    private com.google.android.gms.tasks.Task<SyncMutationResult> lastFormsUpload = Tasks.forResult(null);
    boolean dynamicPhotoSyncEnabled;
    /**
     * One thread, so saves submitted through saveTask, the three-argument saveTask and
     * saveTaskInBackground run one at a time in submission order, apart from the reads and uploads
     * that run on executor.
     */
    private final ExecutorService taskSaveExecutor;

    /**
     * Every DAO comes from the one AppDatabase instance for this application; preferences,
     * executor and context are inherited from BaseDataRepository, and the feature flags are read
     * from preferences here, at construction.
     */
    public FormRepository(Application application) {
        super(application);
        AppDatabase database = AppDatabase.getInstance(application);
        taskDao = database.taskDao();
        clientDao = database.clientDao();
        photoDao = database.photoDao();
        dynamicFormDao = database.formMetadataDao();
        dynamicSectionDao = database.formSectionDao();
        formScoreDao = database.formScoreDao();
        dynamicQuestionDao = database.formQuestionDao();
        dynamicOptionDao = database.dynamicFormOptionDao();
        completedFormDao = database.completedFormDao();
        dynamicPhotoDao = database.formFileDao();
        customFieldsDao5 = database.customFieldsDao();

        customEntityDao = database.customEntityDao();
        dynamicFormsSyncEnabled = AppUtils.isFormsEnabled(preferences);
        taskSyncEnabled = AppUtils.isTasksEnabled(preferences);
        photoSyncEnabled = AppUtils.isPhotosEnabled(preferences);
        satSyncEnabled = preferences.getBoolean("sat", false);
        customFieldsSyncEnabled = AppUtils.isValueAddedServicesEnabled(preferences);
        dynamicPhotoSyncEnabled = AppUtils.isOdometerModuleEnabled(preferences);
        photoSyncPending = preferences.isPhotoSyncPending();
        taskSaveExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Upserts the task row and then, only when the task carries audit entries, stores them and
     * snapshots every custom field input stamped with the task's lastModifiedTs.
     * addCustomFieldsHistory later reads those snapshots back by task ID and that same timestamp,
     * so a task saved without audit entries leaves no custom field history for that moment.
     */
    private void persistTaskWithAudit(Task task) {
        taskDao.upsert(task);
        List<TaskAudit> list = task.taskAuditList;
        if (list != null && !list.isEmpty()) {
            taskDao.insertTaskAudit(task.taskAuditList);
            if (task.customFieldsInputList != null) {
                List<CustomFieldsInputAudit> hList = new ArrayList<>();
                for (CustomFieldsInput input : task.customFieldsInputList) {
                    CustomFieldsInputAudit h = CustomFieldsInputAudit.toCustomFieldsInputHistory(input, task.lastModifiedTs);
                    hList.add(h);
                }
                saveCustomFieldsAudit(hList);
            }
        }
    }

    private void persistTravelFromTask(TTT t) {
        taskDao.upsert(t);
    }

    /**
     * Ignores null; otherwise replaces the client's custom field list with the stored one keyed by
     * clientID, including selected options and field values.
     */
    private void loadClientFields(Client client) {
        if (client == null) return;
        client.customFieldsInputList = loadCustomFields(client.clientID);
    }

    /**
     * Runs on taskSaveExecutor. Custom fields are written first, then the task with its audits,
     * then each travel, every row write wrapped in runWithRetry. Only after all local writes, and
     * only when a network is present and syncUpstream is true, does it call syncTasks, which
     * itself returns at once when task sync is off.
     */
    private void saveTaskAsync(Task task, boolean syncUpstream) {
        // Cleared on every save whatever the caller passed in, so the stored row is marked not yet
        // synced.
        task.synced = false;
        // The attached client object wins over any clientID already on the task.
        if (task.clientInfo != null) {
            task.clientID = task.clientInfo.clientID;
        }
        saveCustomFields(task.taskID, task.customFieldsInputList);
        runWithRetry(() -> persistTaskWithAudit(task));
        if (task.travelObjects != null && !task.travelObjects.isEmpty()) {
            for (TTT t : task.travelObjects) {
                runWithRetry(() -> persistTravelFromTask(t));
            }
        }
        if (!AppUtils.isNetworkConnected(context)) {
            return;
        }
        if (syncUpstream) {
            syncTasks();
        }
    }

    /**
     * Fills the derived parts of a task from the database on the calling thread: its client with
     * that client's custom fields, its linked travels, its own custom fields, and finally the
     * stage option. A null task is ignored, and a task with no linked travels keeps whatever
     * travelObjects it already had.
     */
    private void hydrateTask(Task task) {
        if (task == null) return;
        if (task.clientID != null) {
            task.clientInfo = clientDao.getClient(task.clientID);
            if (task.clientInfo != null) {
                loadClientFields(task.clientInfo);
            }
        }
        List<TTT> travels = taskDao.getTravelsLinkedToTask(task.taskID);
        if (travels != null && travels.size() > 0) {
            task.travelObjects = travels;
        }
        task.customFieldsInputList = loadCustomFields(task.taskID);
        // Must follow loadCustomFields, because applyCustomEntityStage returns early when
        // customFieldsInputList is null.
        applyCustomEntityStage(task);
    }

    /**
     * Same writes as persistTaskWithAudit; this copy is the one saveTaskWithCallback retries.
     */
    private void persistTask(Task task) {
        taskDao.upsert(task);

        List<TaskAudit> list = task.taskAuditList;
        if (list != null && !list.isEmpty()) {
            taskDao.insertTaskAudit(task.taskAuditList);
            if (task.customFieldsInputList != null) {
                List<CustomFieldsInputAudit> hList = new ArrayList<>();
                for (CustomFieldsInput input : task.customFieldsInputList) {
                    CustomFieldsInputAudit h = CustomFieldsInputAudit.toCustomFieldsInputHistory(input, task.lastModifiedTs);
                    hList.add(h);
                }
                saveCustomFieldsAudit(hList);
            }
        }
    }

    private void persistTravel(TTT t) {
        taskDao.upsert(t);
    }

    /**
     * Deletes task, travel and photo rows older than the cutoff and settles tcs with the sum of
     * the three counts, for example 4 tasks, 6 travels and 2 photos give 12.
     */
    private void deleteOldRecords(long l, TaskCompletionSource tcs) {
        int rowsDeleted = taskDao.deleteOldTaskData(l)
                + taskDao.deleteOldTravels(l)
                + photoDao.deleteOldPhotoData(l);
        tcs.setResult(rowsDeleted);
    }

    /**
     * Same local writes as saveTaskAsync, but an upload is requested only when syncUpstream is set
     * and a network is present, and tcs gets TRUE after the writes and that request only when
     * notifyComplete is set. With notifyComplete false tcs is null and is never touched. syncTasks
     * is only started, so TRUE means the rows were written, not that the upload finished.
     */
    private void saveTaskWithCallback(Task task, boolean syncUpstream, boolean notifyComplete, TaskCompletionSource tcs) {
        task.synced = false;
        if (task.clientInfo != null) {
            task.clientID = task.clientInfo.clientID;
        }
        saveCustomFields(task.taskID, task.customFieldsInputList);
        runWithRetry(() -> persistTask(task));
        if (task.travelObjects != null && !task.travelObjects.isEmpty()) {
            for (TTT t : task.travelObjects) {
                runWithRetry(() -> persistTravel(t));
            }
        }
        if (syncUpstream && AppUtils.isNetworkConnected(context)) {
            syncTasks();
        }
        if (notifyComplete) {
            tcs.setResult(Boolean.TRUE);
        }
    }

    /**
     * Sets status to 1 and queues an unsynced save on executor; tcs is settled as soon as the save
     * is queued, so a listener can run before the form row is actually written.
     */
    private void markFormCompleted(CompletedForm form, TaskCompletionSource tcs) {
        form.status = 1;
        saveCompletedFormAsync(form, false);
        tcs.setResult(Boolean.TRUE);
    }

    /**
     * Plain upsert with no audit rows; saveTaskOffline uses this and persistTravelOnly.
     */
    private void persistTaskOnly(Task t) {
        taskDao.upsert(t);
    }

    private void deleteTask(String taskId) {
        taskDao.deleteTask(taskId);
    }

    private void persistTravelOnly(TTT t) {
        taskDao.upsert(t);
    }

    /**
     * Factory for computeIfAbsent: the key is ignored and each new task ID gets its own empty
     * HashSet of timestamps.
     */
    private static Set createSet(String key) { return new HashSet(); }

    /**
     * True the first time a task ID and lastModifiedTs pair is seen and false afterwards, because
     * Set.add reports whether the timestamp was new for that ID. It mutates the map, so
     * distinctTasks must pass a fresh map on each call for the filter to work.
     */
    private static boolean addIfNewKey(Map map, TaskRecord record) {
        return ((Set) map.computeIfAbsent(record.getTaskId(), (Function<String, Set>) key -> createSet(key)))
                .add(record.getLastModifiedTs());
    }

    /**
     * Settles tcs with the hydrated active task, or with null when there is none.
     */
    private void fetchActiveTask(TaskCompletionSource tcs) {
        Task task = taskDao.getActiveTask();
        hydrateTask(task);
        tcs.setResult(task);
    }

    private static void postTask(MediatorLiveData result, Task task) {
        result.postValue(task);
    }

    private static void postNullTask(MediatorLiveData result) {
        result.postValue(null);
    }

    /**
     * Appends one CustomFieldValue per stored custom field input of taskID, and nothing when there
     * are none. Selected options and selected field values are looked up by the input's id and
     * fieldID; when a lookup comes back empty the value is set to null, not to an empty list.
     */
    private void addCustomFields(List<CustomFieldValue> customFieldValues, String taskID) {
        List<CustomFieldsInput> l = customFieldsDao5.getCustomFieldsList(taskID);
        if (l != null && !l.isEmpty()) {
            for (CustomFieldsInput c : l) {
                CustomFieldValue.CustomFieldValueBuilder customFieldValue = CustomFieldValue.builder();
                customFieldValue.setFieldId(c.fieldID);
                customFieldValue.setFieldValue(c.fieldValue);
                customFieldValue.setFieldValue2(c.fieldValue2);
                customFieldValue.setFieldValue3(c.fieldValue3);
                List<CustomFieldsSelectedOptions> selectOptions = customFieldsDao5.getCustomFieldsSelectedOptionsList(c.id, c.fieldID);
                if (selectOptions != null && !selectOptions.isEmpty()) {
                    List<Integer> selectedOList = new ArrayList<>();
                    for (CustomFieldsSelectedOptions o : selectOptions) {
                        selectedOList.add(o.selectedOption);
                    }
                    customFieldValue.setSelectedOptions(selectedOList);
                } else {
                    customFieldValue.setSelectedOptions(null);
                }
                List<CustomFieldsSelectedFieldValues> selectedFields = customFieldsDao5.getCustomFieldsSelectedFieldValueList(c.id, c.fieldID);
                if (selectedFields != null && !selectedFields.isEmpty()) {
                    List<TripleStringParams> tripleStringParamsList = new ArrayList<>();
                    for (CustomFieldsSelectedFieldValues f : selectedFields) {
                        // Each selected field value row becomes one TripleStringParams carrying
                        // its three value columns in the same order.
                        TripleStringParams params = TripleStringParams.builder()
                                .setFieldValue(f.fieldValue)
                                .setFieldValue2(f.fieldValue2)
                                .setFieldValue3(f.fieldValue3)
                                .build();
                        tripleStringParamsList.add(params);
                    }
                    customFieldValue.setSelectedFieldValues(tripleStringParamsList);
                } else {
                    customFieldValue.setSelectedFieldValues(null);
                }
                customFieldValues.add(customFieldValue.build());
            }
        }
    }

    private static void postNullResult(MediatorLiveData result) {
        result.postValue(null);
    }

    /**
     * History counterpart of addCustomFields, reading the snapshots that persistTask or
     * persistTaskWithAudit wrote for the audit's taskID and lastModifiedTs. Option and field-value
     * snapshots are keyed by the snapshot's linkedID, its fieldID and that timestamp, where the
     * live lookup uses id and fieldID.
     */
    private void addCustomFieldsHistory(List<CustomFieldValue> customFieldValues, TaskAudit taskAudit) {
        List<CustomFieldsInputAudit> l = customFieldsDao5.getCustomFieldsListHistory(taskAudit.taskID, taskAudit.lastModifiedTs);
        if (l != null && !l.isEmpty()) {
            for (CustomFieldsInputAudit c : l) {
                CustomFieldValue.CustomFieldValueBuilder customFieldValue = CustomFieldValue.builder();
                customFieldValue.setFieldId(c.fieldID);
                customFieldValue.setFieldValue(c.fieldValue);
                customFieldValue.setFieldValue2(c.fieldValue2);
                customFieldValue.setFieldValue3(c.fieldValue3);
                List<CustomFieldsSelectedOptionsAudit> selectOptions = customFieldsDao5.getCustomFieldsSelectedOptionsHistoryList(c.linkedID, c.fieldID, taskAudit.lastModifiedTs);
                if (selectOptions != null && !selectOptions.isEmpty()) {
                    List<Integer> selectedOList = new ArrayList<>();
                    for (CustomFieldsSelectedOptionsAudit o : selectOptions) {
                        selectedOList.add(o.selectedOption);
                    }
                    customFieldValue.setSelectedOptions(selectedOList);
                } else {
                    customFieldValue.setSelectedOptions(null);
                }
                List<CustomFieldsSelectedFieldValuesAudit> selectedFields = customFieldsDao5.getCustomFieldsSelectedFieldValueHistoryList(c.linkedID, c.fieldID, taskAudit.lastModifiedTs);
                if (selectedFields != null && !selectedFields.isEmpty()) {
                    List<TripleStringParams> tripleStringParamsList = new ArrayList<>();
                    for (CustomFieldsSelectedFieldValuesAudit f : selectedFields) {
                        TripleStringParams params = TripleStringParams.builder()
                                .setFieldValue(f.fieldValue)
                                .setFieldValue2(f.fieldValue2)
                                .setFieldValue3(f.fieldValue3)
                                .build();
                        tripleStringParamsList.add(params);
                    }
                    customFieldValue.setSelectedFieldValues(tripleStringParamsList);
                } else {
                    customFieldValue.setSelectedFieldValues(null);
                }
                customFieldValues.add(customFieldValue.build());
            }
        }
    }

    private static void postTaskResult(MediatorLiveData result, Task task) {
        result.postValue(task);
    }

    /**
     * Runs on executor. With an active task it hydrates and posts that task. Without one it reads
     * the most recent travel and, if it has started (startTime above 0) but not ended (endTime 0)
     * and its task row exists, posts that task with travelObjects cut down to just this segment;
     * otherwise it posts null. A last travel with startTime 1000 and endTime 0 yields its task,
     * while endTime 1500 yields null.
     */
    private void hydrateAndPostActiveTask(Task task, MediatorLiveData result) {
        if (task == null) {
            TTT travelSegment = taskDao.getLastTravel();
            if (travelSegment != null && travelSegment.startTime > 0 && travelSegment.endTime == 0) {
                Task travelTask = taskDao.getTask(travelSegment.taskID);
                if (travelTask != null) {
                    hydrateTask(travelTask);
                    travelTask.travelObjects = new ArrayList<>();
                    travelTask.travelObjects.add(travelSegment);
                    // Every branch posts through a Handler on the main looper, so results reach
                    // the LiveData in the order they are queued there.
                    new Handler(Looper.getMainLooper()).post(() -> postTask(result, travelTask));
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> postNullTask(result));
                }
            } else {
                new Handler(Looper.getMainLooper()).post(() -> postNullResult(result));
            }
        } else {
            hydrateTask(task);
            Task finalTask = task;
            new Handler(Looper.getMainLooper()).post(() -> postTaskResult(result, finalTask));
        }
    }

    /**
     * Builds the upload record for one audit snapshot. Custom fields come from the history stored
     * at the audit's lastModifiedTs, while travels are the task's current rows from
     * getTravelsLinkedToTask.
     */
    private void addAuditTaskPayload(List<TaskRecord> taskRecords, TaskAudit taskAudit) {
        List<CustomFieldValue> customFieldAudits = new ArrayList<>();
        List<TTT> travel = taskDao.getTravelsLinkedToTask(taskAudit.taskID);
        addCustomFieldsHistory(customFieldAudits, taskAudit);
        List<TravelRecord> locations = new ArrayList<>();
        if (travel != null && !travel.isEmpty()) {
            for (TTT l : travel) {
                TravelRecord.Builder travelLocation = TravelRecord.builder()
                        .setTravelID(l.TTTID)
                        .setTaskID(l.taskID)
                        .setStartTime(l.startTime)
                        .setEndTime(l.endTime)
                        .setEmployeeID(l.employeeID)
                        .setSrcLat(l.srcLat)
                        .setSrcLon(l.srcLon)
                        .setDestLat(l.destLat)
                        .setDestLon(l.destLon)
                        .setPolyline(l.polyline)
                        .setOrigDestAddress(l.origDestAddress)
                        .setSrcAddress(l.srcAddress)
                        .setDestAddress(l.destAddress)
                        .setTravelTime(l.travelTime)
                        .setDistance(l.distance);
                // The original-route fields are set only when origDestLat is non-zero; otherwise
                // the record leaves them unset instead of sending zeros.
                if (l.origDestLat != 0) {
                    travelLocation.setOrigDestLat(l.origDestLat)
                            .setOrigDestLon(l.origDestLon)
                            .setOrigPolyline(l.origPolyline)
                            .setOrigTravelTime(l.origTravelTime)
                            .setOrigDistance(l.origDistance);
                }
                locations.add(travelLocation.build());
            }
        }
        String taskDate = taskAudit.date;
        String taskEndDate = taskAudit.endDate;
        // A missing end date is sent as the start date, so a single-day record carries equal date
        // and endDate.
        if (taskEndDate == null) {
            taskEndDate = taskDate;
        }
        TaskRecord task = TaskRecord.builder()
                .setTaskID(taskAudit.taskID)
                .setClientID(taskAudit.clientID)
                .setEmployeeID(userId)
                .setDate(taskDate)
                .setEndDate(taskEndDate)
                .setTaskDescription(taskAudit.taskDescription)
                .setAdminAssigned(taskAudit.adminAssigned)
                .setCheckinTime(taskAudit.timeCheckedIn)
                .setCheckoutTime(taskAudit.timeCheckedOut)
                .setLat(taskAudit.latitude)
                .setLon(taskAudit.longitude)
                .setFinishLat(taskAudit.finishLat)
                .setFinishLon(taskAudit.finishLon)
                .setExitTime(taskAudit.exitTime)
                .setTaskDescription(taskAudit.taskDescription)
                .setStartTime(taskAudit.startTime)
                .setEndTime(taskAudit.endTime)
                .setAddress(taskAudit.taskAddress)
                .setOtp(taskAudit.otp)
                .setOtpVerified(taskAudit.otpVerified)
                .setTimestamp(taskAudit.lastModifiedTs)
                .setCreatedTs(taskAudit.createdTS)
                .setLastModifiedTs(taskAudit.lastModifiedTs)
                .setCustomFieldsComplex(customFieldAudits)
                .setCustomEntityID(taskAudit.customEntityID)
                .setHoldOrRescheduleComment(taskAudit.holdOrRescheduleComment)
                .setHoldOrReschedule(taskAudit.holdOrReschedule)
                .setTravels(locations)
                .build();
        taskRecords.add(task);
    }

    /**
     * Moves the database reads off the observer callback onto executor; each emission of the
     * active task query schedules its own run and post.
     */
    private void postTaskAsync(MediatorLiveData result, Task task) {
        executor.execute(() -> hydrateAndPostActiveTask(task, result));
    }

    /**
     * Same record shape as addAuditTaskPayload, built from the live task row and its current
     * custom fields instead of history.
     */
    private void addTaskPayload(List<TaskRecord> taskRecords, Task t) {
        List<CustomFieldValue> customFieldValues = new ArrayList<>();
        List<TTT> travel = taskDao.getTravelsLinkedToTask(t.taskID);
        addCustomFields(customFieldValues, t.taskID);
        List<TravelRecord> locations = new ArrayList<>();
        if (travel != null && !travel.isEmpty()) {
            for (TTT l : travel) {
                TravelRecord.Builder travelLocation = TravelRecord.builder()
                        .setTravelID(l.TTTID)
                        .setTaskID(l.taskID)
                        .setStartTime(l.startTime)
                        .setEndTime(l.endTime)
                        .setEmployeeID(l.employeeID)
                        .setSrcLat(l.srcLat)
                        .setSrcLon(l.srcLon)
                        .setDestLat(l.destLat)
                        .setDestLon(l.destLon)
                        .setPolyline(l.polyline)
                        .setOrigDestAddress(l.origDestAddress)
                        .setSrcAddress(l.srcAddress)
                        .setDestAddress(l.destAddress)
                        .setTravelTime(l.travelTime)
                        .setDistance(l.distance);
                if (l.origDestLat != 0) {
                    travelLocation.setOrigDestLat(l.origDestLat)
                            .setOrigDestLon(l.origDestLon)
                            .setOrigPolyline(l.origPolyline)
                            .setOrigTravelTime(l.origTravelTime)
                            .setOrigDistance(l.origDistance);
                }
                locations.add(travelLocation.build());
            }
        }
        String taskDate = t.date;
        String taskEndDate = t.endDate;
        if (taskEndDate == null) {
            taskEndDate = taskDate;
        }
        TaskRecord task = TaskRecord.builder()
                .setTaskID(t.taskID)
                .setClientID(t.clientID)
                .setEmployeeID(userId)
                .setDate(taskDate)
                .setEndDate(taskEndDate)
                .setTaskDescription(t.taskDescription)
                .setAdminAssigned(t.adminAssigned)
                .setCheckinTime(t.timeCheckedIn)
                .setCheckoutTime(t.timeCheckedOut)
                .setLat(t.latitude)
                .setLon(t.longitude)
                .setFinishLat(t.finishLat)
                .setFinishLon(t.finishLon)
                .setExitTime(t.exitTime)
                .setTaskDescription(t.taskDescription)
                .setStartTime(t.startTime)
                .setEndTime(t.endTime)
                .setAddress(t.taskAddress)
                .setOtp(t.otp)
                .setOtpVerified(t.otpVerified)
                .setTimestamp(t.lastModifiedTs)
                .setCreatedTs(t.createdTS)
                .setLastModifiedTs(t.lastModifiedTs)
                .setCustomFieldsComplex(customFieldValues)
                .setCustomEntityID(t.customEntityID)
                .setHoldOrRescheduleComment(t.holdOrRescheduleComment)
                .setHoldOrReschedule(t.holdOrReschedule)
                .setTravels(locations)
                .build();
        taskRecords.add(task);
    }

    /**
     * Turns a failed lookup or a null result into a null result, so the outer task settles with
     * null and is never failed here.
     */
    private static void resolveTask(TaskCompletionSource tcs, com.google.android.gms.tasks.Task lookup) {
        if (lookup.isSuccessful() && lookup.getResult() != null) {
            Task activeTask = (Task) lookup.getResult();
            tcs.setResult(activeTask);
        } else {
            tcs.setResult(null);
        }
    }

    /**
     * Uses the active task when the lookup succeeded with one; otherwise falls back to the last
     * open travel's task, which resolveTask settles with that task or null.
     */
    private void resolveTaskOrFallback(TaskCompletionSource tcs, com.google.android.gms.tasks.Task lookup) {
        if (lookup.isSuccessful() && lookup.getResult() != null) {
            Task activeTask = (Task) lookup.getResult();
            tcs.setResult(activeTask);
        } else {
            fetchLastOpenTravelAsync().addOnCompleteListener(travelLookup -> resolveTask(tcs, travelLookup));
        }
    }

    /**
     * Same open-travel rule as hydrateAndPostActiveTask, settling tcs instead of posting: null
     * unless the last travel has startTime above 0 and endTime 0 and its task row exists.
     */
    private void fetchLastOpenTravel(TaskCompletionSource tcs) {
        TTT travelSegment = taskDao.getLastTravel();
        if (travelSegment != null && travelSegment.startTime > 0 && travelSegment.endTime == 0) {
            Task task = taskDao.getTask(travelSegment.taskID);
            if (task != null) {
                hydrateTask(task);
                task.travelObjects = new ArrayList<>();
                task.travelObjects.add(travelSegment);
                tcs.setResult(task);
            } else {
                tcs.setResult(null);
            }
        } else {
            tcs.setResult(null);
        }
    }

    private void fetchDirtyPhotos(TaskCompletionSource tcs) {
        tcs.setResult(photoDao.getAllDirtyPhotos());
    }

    private void fetchDynamicDirtyPhotos(TaskCompletionSource tcs) {
        tcs.setResult(dynamicPhotoDao.getAllDynamicDirtyPhotos());
    }

    /**
     * Loads a completed form and attaches its questions, each with options and files looked up by
     * formId and questionId. Questions are read even when the form row is missing, in which case
     * tcs is settled with null.
     */
    private void fetchCompletedForm(String formId, TaskCompletionSource tcs) {
        CompletedForm data = completedFormDao.getCompletedFormData(formId);
        List<CompletedFormQuestion> questionList = completedFormDao.getAllCompletedFormQuestions(formId);
        for (CompletedFormQuestion question : questionList) {
            question.options = completedFormDao.getAllCompletedFormOptions(formId, question.questionId);
            question.files = dynamicPhotoDao.getAllDynamicPhotosForForm(formId, question.questionId);
        }
        if (data != null) {
            data.questions = questionList;
        }
        tcs.setResult(data);
    }

    /**
     * Assembles a form template from its sections, each section's questions and the form's scores.
     * A missing template fails the task with a message asking for a sync, rather than settling it
     * with null.
     */
    private void fetchDynamicForm(String formId, TaskCompletionSource tcs) {
        DynamicForm formData = dynamicFormDao.getDynamicForm(formId);
        if (formData == null) {
            tcs.setException(new Exception("Form not found, please sync."));
            return;
        }
        List<DynamicFormSectionMetaData> sections = dynamicSectionDao.getAllDynamicSections(formId);
        for (DynamicFormSectionMetaData section : sections) {
            List<DynamicFormQuestion> questions = dynamicQuestionDao.getAllDynamicFormQuestions(section.formSectionId);
            for (DynamicFormQuestion question : questions) {
                // Options are loaded only for the three question types listed; questionType must
                // be non-null here, since equals is called on it.
                if (question.questionType.equals("mChoice") || question.questionType.equals("dd") || question.questionType.equals("cb")) {
                    question.options = dynamicOptionDao.getAllDynamicFormOptions(question.questionID);
                }
            }
            section.questions = questions;
        }
        formData.sections = sections;
        formData.scores = formScoreDao.getAllFormScore(formId);
        tcs.setResult(formData);
    }

    private void fetchAllDynamicForms(TaskCompletionSource tcs) {
        tcs.setResult(dynamicFormDao.getAllDynamicForms());
    }

    private void fetchPhotoById(TaskCompletionSource tcs, String photoId) {
        tcs.setResult(photoDao.getPhotoByID(photoId));
    }

    /**
     * hydrateTask ignores null, so an unknown taskId settles tcs with null rather than failing it.
     */
    private void fetchTask(String taskId, TaskCompletionSource tcs) {
        Task task = taskDao.getTask(taskId);
        hydrateTask(task);
        tcs.setResult(task);
    }

    /**
     * The query is only enqueued here; TaskHistoryCallback, given this repository and tcs, settles
     * the returned task when the response arrives.
     */
    private void fetchEntityDiffs(String taskId, TaskCompletionSource tcs) {
        primaryApiClient.query(new GetTaskDiffQuery(taskId))
                .enqueue(new TaskHistoryCallback(this, tcs));
    }

    private void fetchTaskCount(String clientId, String date, TaskCompletionSource tcs) {
        int count = taskDao.getTaskCountLinkedWithClient(clientId, date);
        tcs.setResult(count);
    }

    private static void postList(MutableLiveData liveData, List tasks) {
        liveData.postValue(tasks);
    }

    /**
     * Hydrates every task in place on executor, then posts the same list through a main-looper
     * Handler, so observers see tasks only after clients, travels and custom fields are attached.
     */
    private void hydrateTasksAndPost(List tasks, MutableLiveData resultLiveData) {
        for (Task task : (List<Task>) tasks) {
            hydrateTask(task);
        }
        new Handler(Looper.getMainLooper()).post(() -> postList(resultLiveData, tasks));
    }

    /**
     * Returns an empty MutableLiveData at once; it receives a value only after the background
     * hydration, so an observer first sees no value.
     */
    private LiveData loadTasksLiveData(List tasks) {
        MutableLiveData resultLiveData = new MutableLiveData();
        executor.execute(() -> hydrateTasksAndPost(tasks, resultLiveData));
        return resultLiveData;
    }

    /**
     * Settles tcs with true when any task on date, leaving out taskID when one is given, has the
     * same clientID; the exclusion keeps a task that is being edited from matching itself. A null
     * clientID never matches, since equals on a task's non-null clientID returns false for null.
     */
    private void checkClientLinked(String taskID, String date, String clientID, TaskCompletionSource tcs) {
        boolean isLinked = false;
        List<Task> tasks = null;
        if (taskID == null) {
            tasks = taskDao.getTasksForDate(date);
        } else {
            tasks = taskDao.getTasksForDateAndDoNotIncludeTheProvidedTaskID(date, taskID);
        }
        for (Task task : tasks) {
            if (task.clientID != null && task.clientID.equals(clientID)) {
                isLinked = true;
                break;
            }
        }
        tcs.setResult(isLinked);
    }

    /**
     * Clears the synced flag of each listed form, then requests a form upload, which is chained
     * behind any form upload still running.
     */
    private void applyFormsUnsynced(List ids) {
        for (String id : (List<String>) ids) {
            completedFormDao.markFormDataUnSynced(id);
        }
        syncCompletedFormsNow();
    }

    private void markPhotoNonDirtyForForm(String formId, String photoId) {
        dynamicPhotoDao.markPhotoNonDirty(formId, photoId);
    }

    private void markPhotoNonDirty(String photoId) {
        photoDao.markPhotoNonDirty(photoId);
    }

    /**
     * Only enqueues the duplicate-check query; FormDupCheckCallback, given this repository and
     * tcs, settles the result.
     */
    private void submitDupCheck(app.field.CompletedForm payload, TaskCompletionSource tcs) {
        primaryApiClient.query(new PerformDupCheckQuery(payload))
                .enqueue(new FormDupCheckCallback(this, tcs));
    }

    /**
     * The literal is the receiver, so a null dataType simply gives false.
     */
    private static boolean isStageField(CustomEntityFieldsMetaData field) {
        return "stage".equals(field.dataType);
    }

    /**
     * True only for this field's input when it has at least one selected option; input.fieldID
     * must be non-null, since equals is called on it.
     */
    private static boolean isFieldSelected(CustomEntityFieldsMetaData field, CustomFieldsInput input) {
        if (!input.fieldID.equals(field.fieldID)) return false;
        return input.selectedOptions != null && !input.selectedOptions.isEmpty();
    }

    /**
     * Compares only the first selected option; isFieldSelected has already ensured the list is not
     * empty.
     */
    private static boolean isOptionSelected(CustomFieldsInput input, CustomEntityOptionsMetaData option) {
        return option.optionID == input.selectedOptions.get(0).selectedOption;
    }

    /**
     * Empty when no option of the field has the selected ID.
     */
    private static Optional<CustomEntityOptionsMetaData> findMatchingOption(CustomEntityFieldsMetaData field, CustomFieldsInput input) {
        return field.options.stream()
                .filter(option -> isOptionSelected(input, option))
                .findFirst();
    }

    private static void applyStageOption(Task task, CustomEntityOptionsMetaData option) {
        task.stageOptionValue = option.optionValue;
        task.stageOptionMetaData = option;
    }

    /**
     * These three access checks each only enqueue a query on primaryApiClient and end the executor
     * run; the callback, given this repository and tcs, settles the returned task when the
     * response arrives. The task-by-date callback also receives the employee ID and date.
     */
    private void fetchFormAccess(String empId, String date, TaskCompletionSource tcs) {
        primaryApiClient.query(new GetCompletedFormDataByEmpIDAndDateRangeQuery(empId, date))
                .enqueue(new FormDataCallback(this, tcs));
    }

    private void fetchTaskAccess(String empId, String date, TaskCompletionSource tcs) {
        primaryApiClient.query(new GetTaskByDateV3Query(empId, date))
                .enqueue(new TaskByDateCallback(this, tcs, empId, date));
    }

    private void fetchPhotoAccess(String empId, String date, TaskCompletionSource tcs) {
        primaryApiClient.query(new GetPhotosByEmpIDAndDateRangeQuery(empId, date))
                .enqueue(new PhotoListCallback(this, tcs));
    }

    /**
     * Runs on executor after getSyncStatus. Reads every unsynced form with its questions, options
     * and files, converts them into the upload model and sends them all in one mutation with the
     * stored syncedAt; the mutation is sent even when the list is empty. A failure while reading
     * forms fails the returned task before any network call.
     */
    private com.google.android.gms.tasks.Task uploadCompletedForms(com.google.android.gms.tasks.Task statusTask) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        // getResult throws when the status lookup failed, which fails this continuation's task in
        // turn.
        SyncStatus completedTelvoNexStatus = (SyncStatus) statusTask.getResult();
        long completedFormLastSynced = completedTelvoNexStatus.syncedAt;
        try {
            unsyncedForms = loadUnsyncedForms();
        } catch (Exception e) {
            tcs.setException(e);
            return tcs.getTask();
        }
        List<app.field.CompletedForm> completedFormList = new ArrayList<>();
        // Seeded with the number of forms being sent and 0, then passed to FormMutationCallback
        // together with the status it should update.
        SyncMutationResult telvoNexResult = new SyncMutationResult(unsyncedForms.size(), 0);
        List unsyncedFormIds = new ArrayList();
        if (unsyncedForms.size() > 0) {
            for (CompletedForm f : unsyncedForms) {
                List<FormQuestion> formQuestionList = new ArrayList<>();
                for (CompletedFormQuestion q : f.questions) {
                    List<QuestionOption> questionOptionList = new ArrayList<>();
                    for (CompletedFormOption o : q.options) {
                        QuestionOption questionOption = QuestionOption.newBuilder()
                                .setOptionValue(o.optionValue)
                                .build();
                        questionOptionList.add(questionOption);
                    }
                    List<FileAttachment> fileAttachments = new ArrayList<>();
                    for (Attachment att : q.files) {
                        FileAttachment fileAttachment = FileAttachment.newBuilder()
                                .setFileName(att.fileName)
                                .setFileID(att.fileId)
                                .setFilePath(att.filePath)
                                .setFileExt(att.fileExt)
                                .build();
                        fileAttachments.add(fileAttachment);
                    }
                    FormQuestion formQuestion = FormQuestion.newBuilder()
                            .setQuestionID(q.questionId)
                            .setQuestionValue(q.questionValue)
                            .setQuestionOptions(questionOptionList)
                            .setQuestionFiles(fileAttachments)
                            .build();
                    formQuestionList.add(formQuestion);
                }
                app.field.CompletedForm form = app.field.CompletedForm.newBuilder()
                        .setCompletedFormID(f.completedFormId)
                        .setCompletedFormDataDetails(formQuestionList)
                        .setTaskID(f.taskId)
                        .setDate(f.date)
                        .setFormTemplateID(f.formTemplateId)
                        .setDupPerformDone(f.isDupPerformDone)
                        .setLat(f.latitude)
                        .setLng(f.longitude)
                        .setLastModifiedTs(f.lastModifiedTs)
                        .setCreatedTs(f.createdTs)
                        .setFormAddress(f.formAddress)
                        .setFormScore(f.formScore)
                        .setDeleted(f.deleted)
                        .setResult(f.result)
                        .setDuplicate(f.isDuplicate)
                        .build();
                completedFormList.add(form);
                // These IDs feed only the size logged below.
                unsyncedFormIds.add(f.completedFormId);
            }
        }
        SyncCompletedFormDataMutation completedFormDataMutation = SyncCompletedFormDataMutation.builder()
                .setLastModified(completedFormLastSynced)
                .setCompletedFormdata(completedFormList)
                .build();
        AppUtils.logMessage("TaskDataRepository", "UnSynced forms size : " + unsyncedFormIds.size(), context);
        primaryApiClient.mutate(completedFormDataMutation)
                .enqueue(new FormMutationCallback(this, telvoNexResult, tcs, completedTelvoNexStatus));
        return tcs.getTask();
    }

    /**
     * Sends only the stored syncedAt for the form template key, with no local data;
     * FormTemplateCallback handles the reply with a result seeded 0 and 0 and the status it read.
     */
    private com.google.android.gms.tasks.Task uploadFormMetaData(com.google.android.gms.tasks.Task task0) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        SyncStatus formTemplateSyncStatus = (SyncStatus) task0.getResult();
        long formTemplateLastSynced = formTemplateSyncStatus.syncedAt;
        SyncMutationResult formTemplateUploadResult = new SyncMutationResult(0, 0);
        SyncFormMetadataMutation formMetadataMutation = SyncFormMetadataMutation.builder()
                .setLastModified(formTemplateLastSynced)
                .build();
        primaryApiClient.mutate(formMetadataMutation)
                .enqueue(new FormTemplateCallback(this, formTemplateUploadResult, formTemplateSyncStatus, tcs));
        return tcs.getTask();
    }

    /**
     * Reads every unsynced photo, maps each into the upload model and sends them all with the
     * stored syncedAt of the Photo key. The local Photo list also goes to the callback alongside
     * the result, which is seeded with the photo count and 0.
     */
    private com.google.android.gms.tasks.Task uploadPhotos(com.google.android.gms.tasks.Task statusTask) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        SyncStatus usageSyncStatus = (SyncStatus) statusTask.getResult();
        long usageLastSynced = usageSyncStatus.syncedAt;
        List<Photo> unSyncedPhotos = photoDao.getAllUnsycedPhotos();
        AppUtils.logMessage("TaskDataRepository", "Got " + unSyncedPhotos.size() + " photos that have been modified on local device to send upstream for syncing", context);
        SyncMutationResult usageMutationResult = new SyncMutationResult(unSyncedPhotos.size(), 0);
        List<Photo2> unsyncedPhotos2 = new ArrayList<>();
        for (Photo photo : unSyncedPhotos) {
            Photo2.PhotoBuilder photoBuilder = Photo2.builder()
                    .setPhotoId(photo.photoID)
                    .setDate(photo.date)
                    .setDescription(photo.description)
                    .setLat(photo.latitude)
                    .setLng(photo.longitude)
                    .setAddress(photo.photoAddress)
                    .setPath(photo.photoPath)
                    .setUrl(photo.photoURL)
                    .setTaskId(photo.taskID)
                    .setCategory(photo.category == null ? AttachmentCategory.EXPENSE : AttachmentCategory.fromValue(photo.category))
                    .setCreatedTs(photo.timestamp);

            Photo2 photo2 = photoBuilder.build();
            unsyncedPhotos2.add(photo2);
        }
        SyncPhotosMutation photosMutation = SyncPhotosMutation.builder()
                .lastModified(usageLastSynced)
                .photos(unsyncedPhotos2)
                .build();
        primaryApiClient.mutate(photosMutation)
                .enqueue(new PhotoDownloadCallback(this, usageMutationResult, unSyncedPhotos, usageSyncStatus, tcs));
        return tcs.getTask();
    }

    /**
     * Collects unsynced tasks and audit snapshots as one list of records, sorts it oldest first by
     * lastModifiedTs, drops repeats of a task ID and timestamp pair, and sends what is left with
     * the stored syncedAt. The pair of local lists and the sync time go to TaskSyncCallback with
     * the result.
     */
    private com.google.android.gms.tasks.Task uploadTasks(com.google.android.gms.tasks.Task statusTask) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        SyncStatus taskSyncStatus = (SyncStatus) statusTask.getResult();
        long taskLastSynced = taskSyncStatus.syncedAt;
        Pair<List<Task>, List<TaskAudit>> pair = taskDao.getUnsyncedTasksAndAudits();
        List<TaskRecord> modTasks = new ArrayList<>();
        for (Task task : pair.first) {
            addTaskPayload(modTasks, task);
        }
        for (TaskAudit task : pair.second) {
            addAuditTaskPayload(modTasks, task);
        }
        // The sort decides which duplicate survives distinctTasks: with live record A at 200, then
        // audits A at 100 and A at 200, the order becomes 100, 200, 200 and only the first record
        // at 200 stays. List.sort is stable, so that is the live task record, since live records
        // were added before audits.
        modTasks.sort(Comparator.comparingLong(TaskRecord::getLastModifiedTs));
        List<TaskRecord> dedupTasks = distinctTasks(modTasks);
        SyncMutationResult modTaskMutationResult = new SyncMutationResult(dedupTasks.size(), 0);
        AppUtils.logMessage("TaskDataRepository", "UnSynced tasks size : " + dedupTasks.size(), context);
        SyncTasksMutation taskMutation = SyncTasksMutation.builder()
                .lastModified(taskLastSynced)
                .outgoingTasks(dedupTasks)
                .build();
        primaryApiClient.mutate(taskMutation)
                .enqueue(new TaskSyncCallback(this, modTaskMutationResult, tcs, pair, taskLastSynced, taskSyncStatus));
        return tcs.getTask();
    }

    private void updateTaskAddressLocal(String taskId, String address) {
        taskDao.updateTaskAddress(taskId, address);
    }

    /**
     * Writes the questions, clears every option row of the form, then for each question re-inserts
     * options and replaces or clears files, and writes the form row last. A question with null
     * files keeps its stored files, while its options are already gone from the delete-all. When
     * the form is unsynced and a network is present, a form upload is requested.
     */
    private void saveCompletedForm(CompletedForm form, boolean synced) {
        form.synced = synced;
        completedFormDao.upsertCompletedFormQuestions(form.questions);
        completedFormDao.deleteAllCompletedFormOptions(form.completedFormId);
        for (CompletedFormQuestion question : form.questions) {
            if (question.options != null) {
                // An empty list deletes that question's rows; a non-empty list is upserted.
                if (question.options.size() == 0) {
                    completedFormDao.deleteFormOptions(question.completedFormId, question.questionId);
                } else {
                    completedFormDao.upsertCompletedFormOptions(question.options);
                }
            }
            if (question.files != null) {
                if (question.files.size() == 0) {
                    dynamicPhotoDao.deleteFormFiles(question.completedFormId, question.questionId);
                } else {
                    dynamicPhotoDao.upsertCompletedFormFiles(question.files);
                }
            }
        }
        completedFormDao.upsertCompletedFormData(form);
        if (AppUtils.isNetworkConnected(context) && !synced) {
            syncCompletedFormsNow();
        }
    }

    /**
     * Stamps the photo with today's date in DateFormats.DATE_FORMAT, replacing any date it had,
     * stores it as unsynced and, when a network is present, requests a photo upload, which still
     * depends on the photo flags.
     */
    private void savePhotoLocal(Photo photo) {
        photo.date = DateFormats.DATE_FORMAT.format(new Date());
        photo.synced = false;
        photoDao.insertPhoto(photo);
        if (!AppUtils.isNetworkConnected(context)) {
            return;
        }
        List<Photo> photos = new ArrayList<>(1);
        photos.add(photo);
        syncPhotos();
    }

    /**
     * Get the schedule (merged dynamic forms, photos and tasks) for a date range
     *
     * @param date - start date
     * @param endDate - end date
     * @return is a liveData item that can be observed
     */
    public LiveData<List<TaskListItem>> getScheduleForDateRange(
            String date, String endDate) {
        // A new merger per call, each registering its own three DAO sources for the range.
        return new MergedDataLiveData(date, endDate);
    }

    /**
     * Runs on the caller's thread; a null ID returns null without a query, and the client is
     * returned without its custom fields.
     */
    public Client getClient(String clientId) {
        if (clientId != null) {
            return clientDao.getClient(clientId);
        }
        return null;
    }

    public com.google.android.gms.tasks.Task<Boolean> isClientLinkedOnDate(String clientId, String date, String taskId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> checkClientLinked(taskId, date, clientId, tcs));
        return tcs.getTask();
    }

    public void markFormsUnsynced(List<String> unSyncedForms) {
        executor.execute(() -> applyFormsUnsynced(unSyncedForms));
    }

    public void markPhotoNonDirtyAsync(String formId, String photoId) {
        executor.execute(() -> markPhotoNonDirtyForForm(formId, photoId));
    }

    public void markPhotoNonDirtyById(String photoId) {
        executor.execute(() -> markPhotoNonDirty(photoId));
    }

    /**
     * Builds the upload model on the caller's thread, mapping null options or files to empty
     * lists, and only the query is submitted on executor. Unlike uploadCompletedForms it sends
     * deleted as 0 and leaves result and duplicate unset.
     */
    public com.google.android.gms.tasks.Task<DupCheckResult> checkDuplicateForm(CompletedForm paylod) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        List<FormQuestion> completedFormQuestionList = new ArrayList<>();
        for (CompletedFormQuestion question : paylod.questions) {
            List<QuestionOption> questionOptionList = new ArrayList<>();
            if (question.options != null) {
                for (CompletedFormOption o : question.options) {
                    QuestionOption questionOption = QuestionOption.newBuilder()
                            .setOptionValue(o.optionValue)
                            .build();
                    questionOptionList.add(questionOption);
                }
            }
            List<FileAttachment> fileAttachments = new ArrayList<>();
            if (question.files != null) {
                for (Attachment att : question.files) {
                    FileAttachment fileAttachment = FileAttachment.newBuilder()
                            .setFileName(att.fileName)
                            .setFileID(att.fileId)
                            .setFilePath(att.filePath)
                            .setFileExt(att.fileExt)
                            .build();
                    fileAttachments.add(fileAttachment);
                }
            }
            FormQuestion formQuestion = FormQuestion.newBuilder()
                    .setQuestionID(question.questionId)
                    .setQuestionValue(question.questionValue)
                    .setQuestionOptions(questionOptionList)
                    .setQuestionFiles(fileAttachments)
                    .build();
            completedFormQuestionList.add(formQuestion);
        }
        app.field.CompletedForm completedForm = app.field.CompletedForm.newBuilder()
                .setCompletedFormID(paylod.completedFormId)
                .setCompletedFormDataDetails(completedFormQuestionList)
                .setTaskID(paylod.taskId)
                .setDate(paylod.date)
                .setFormTemplateID(paylod.formTemplateId)
                .setDupPerformDone(paylod.isDupPerformDone)
                .setLat(paylod.latitude)
                .setLng(paylod.longitude)
                .setLastModifiedTs(paylod.lastModifiedTs)
                .setCreatedTs(paylod.createdTs)
                .setFormAddress(paylod.formAddress)
                .setFormScore(paylod.formScore)
                .setDeleted(0)
                .build();
        executor.execute(() -> submitDupCheck(completedForm, tcs));
        return tcs.getTask();
    }

    /**
     * For tasks where the customEntityID is set, the task's custom field values are checked to
     * determine which option of the custom entity's "stage" field was selected. If one was, the
     * stageOptionValue and stageOptionMetaData of the task are set from that option.
     *
     * @param task to check custom entity type where 'stage' is an option
     */
    public void applyCustomEntityStage(Task task) {
        if (task.customEntityID == null || task.customFieldsInputList == null) {
            return;
        }

        List<CustomEntityFieldsMetaData> fields =
                customEntityDao.getFieldsWithOptionsForEntity(task.customEntityID);
        // With no field metadata stored for the entity, the task is left as it is, so any stage
        // values it already carries stay.
        if (fields == null || fields.isEmpty()) {
            return;
        }

        // Find "stage" field among the custom entity's fields
        CustomEntityFieldsMetaData stageField = fields.stream()
                .filter(f -> isStageField(f))
                .findFirst()
                .orElse(null);

        if (stageField == null) {
            return;
        }

        // Find which stage option was selected for this task (if any)
        CustomEntityOptionsMetaData stageOptionMetaData =
                task.customFieldsInputList.stream()
                        .filter(input -> isFieldSelected(stageField, input))
                        .findFirst()
                        .flatMap(input -> findMatchingOption(stageField, input))
                        .orElse(null);

        if (stageOptionMetaData == null) {
            return;
        }

        applyStageOption(task, stageOptionMetaData);
    }

    public com.google.android.gms.tasks.Task<Boolean> checkFormAccess(String employeeId, String date) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchFormAccess(employeeId, date, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<Boolean> checkTaskAccess(String employeeId, String date) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchTaskAccess(employeeId, date, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<Boolean> checkPhotoAccess(String employeeId, String date) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchPhotoAccess(employeeId, date, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<SyncMutationResult> syncCompletedForms() {
        if (dynamicFormsSyncEnabled) {
            return syncCompletedFormsNow();
        }
        return Tasks.forResult(defaultMutationResult);
    }

    public com.google.android.gms.tasks.Task<SyncMutationResult> syncCompletedFormsNow() {
        // Each sync first reads the stored status for its key, then uploads on the executor using
        // that status's syncedAt. Uploads run one after another, as the callback reads back
        // unsyncedForms, which the next upload fills.
        if (dynamicFormsSyncEnabled) {
            // The lock covers only the read and replacement of lastFormsUpload, so two callers
            // cannot both chain onto the same predecessor and run side by side.
            synchronized (this) {
                lastFormsUpload = lastFormsUpload.continueWithTask(executor, previous -> getSyncStatus("DynamicCompletedFormData"))
                        .continueWithTask(executor, statusTask -> uploadCompletedForms(statusTask));
                return lastFormsUpload;
            }
        }
        return Tasks.forResult(defaultMutationResult);
    }

    /**
     * Not chained like the form uploads, so two calls can run their metadata mutations at the same
     * time.
     */
    public com.google.android.gms.tasks.Task<SyncMutationResult> syncFormMetaData() {
        if (dynamicFormsSyncEnabled) {
            return getSyncStatus("DynamicFormMetaData")
                    .continueWithTask(executor, task -> uploadFormMetaData(task));
        }
        return Tasks.forResult(defaultMutationResult);
    }

    public com.google.android.gms.tasks.Task<Integer> purgeOldData() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        // Thirty days back in milliseconds: 30*24*60*60 is 2,592,000 as an int, and the 1000L
        // makes the last step long arithmetic, giving 2,592,000,000, which is beyond the int
        // range.
        long l = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L;
        executor.execute(() -> deleteOldRecords(l, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<SyncMutationResult> syncFormMetaDataNow() {
        if (dynamicFormsSyncEnabled) {
            return syncFormMetaData();
        }
        return Tasks.forResult(defaultMutationResult);
    }

    public com.google.android.gms.tasks.Task<Boolean> saveFormCompletion(CompletedForm completedForm) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> markFormCompleted(completedForm, tcs));
        return tcs.getTask();
    }

    /**
     * Any of the three photo flags enables the upload; with all three false it returns
     * defaultMutationResult.
     */
    public com.google.android.gms.tasks.Task<SyncMutationResult> syncPhotos() {
        if (photoSyncEnabled || photoSyncPending || dynamicPhotoSyncEnabled) {
            return getSyncStatus("Photo").continueWithTask(executor, task3 -> uploadPhotos(task3));
        }
        return Tasks.forResult(defaultMutationResult);
    }

    /**
     * Deletes only the task row, on executor.
     */
    public void deleteTaskById(String taskId) {
        executor.execute(() -> deleteTask(taskId));
    }

    /**
     * Always requests an upload after saving; saveTaskInBackground lets the caller choose.
     */
    public void saveTask(Task task) {
        taskSaveExecutor.execute(() -> saveTaskAsync(task, true));
    }

    /**
     * Runs on the caller's thread and, unlike deleteTaskById, also deletes the task's custom
     * fields.
     */
    public void removeTask(String taskId) {
        deleteTaskAndAudit(taskId);
    }

    public com.google.android.gms.tasks.Task<SyncMutationResult> syncTasks() {
        if (taskSyncEnabled) {
            return getSyncStatus("Task").continueWithTask(executor, statusTask -> uploadTasks(statusTask));
        }
        return Tasks.forResult(defaultMutationResult);
    }

    public void deleteTaskAndAudit(String taskId) {
        taskDao.deleteTask(taskId);
        customFieldsDao5.deleteAllCustomFields(taskId);
    }

    public void updateTaskAddress(String taskId, String address) {
        executor.execute(() -> updateTaskAddressLocal(taskId, address));
    }

    // Keeps only the first record for each task ID and last-modified timestamp pair.
    public List<TaskRecord> distinctTasks(List<TaskRecord> modTasks) {
        // A fresh map per call, so duplicates are found only within the given list; the kept
        // records stay in input order.
        Map<String, Set> seen = new HashMap();
        return modTasks.stream().filter(p -> addIfNewKey(seen, p))
                .collect(Collectors.toList());
    }

    public void saveCompletedFormAsync(CompletedForm completedForm, boolean synced) {
        executor.execute(() -> saveCompletedForm(completedForm, synced));
    }

    public com.google.android.gms.tasks.Task<Task> fetchActiveTaskAsync() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchActiveTask(tcs));
        return tcs.getTask();
    }

    public void savePhotoAsync(Photo p) {
        executor.execute(() -> savePhotoLocal(p));
    }

    /**
     * Each change of the active task query triggers a hydration on executor that posts the
     * hydrated task, the open-travel fallback, or null.
     */
    public LiveData<Task> getActiveTaskLiveData() {
        final MediatorLiveData result = new MediatorLiveData();
        result.addSource(taskDao.getActiveTaskLD(), activeTask -> {
            postTaskAsync(result, (Task) activeTask);
        });
        return result;
    }

    /**
     * This returns null when signalCompletion is false, so callers must not chain on it then.
     * Saves run on taskSaveExecutor, a single thread separate from the main executor, so task saves run
     * in submission order.
     */
    public com.google.android.gms.tasks.Task<Boolean> saveTask(Task task, boolean syncUpstream, boolean signalCompletion) {
        TaskCompletionSource tcs = null;
        if (signalCompletion) {
            tcs = new TaskCompletionSource();
        }
        TaskCompletionSource finalTcs = tcs;
        // finalTcs exists because the lambda needs an effectively final reference; it is null when
        // signalCompletion is false.
        taskSaveExecutor.execute(() -> saveTaskWithCallback(task, syncUpstream, signalCompletion, finalTcs));
        com.google.android.gms.tasks.Task saveTask = null;
        if (signalCompletion) {
            saveTask = tcs.getTask();
        }
        return saveTask;
    }

    /**
     * Two executor hops: the active task first, then, only when that is null or its lookup failed,
     * the last open travel. It settles with null, not with a failure, when neither yields a task.
     */
    public com.google.android.gms.tasks.Task<Task> getActiveTaskTask() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        fetchActiveTaskAsync().addOnCompleteListener(lookup -> resolveTaskOrFallback(tcs, lookup));
        return tcs.getTask();
    }

    /**
     * Saves with synced cleared and an upload requested, exactly as saveTaskInBackground(task,
     * true).
     */
    public void saveTaskSynced(Task task) {
        saveTaskInBackground(task, true);
    }

    public com.google.android.gms.tasks.Task<Task> fetchLastOpenTravelAsync() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchLastOpenTravel(tcs));
        return tcs.getTask();
    }

    public void saveTaskInBackground(Task task, boolean syncUpstream) {
        taskSaveExecutor.execute(() -> saveTaskAsync(task, syncUpstream));
    }

    public com.google.android.gms.tasks.Task<List<Photo>> fetchDirtyPhotosAsync() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchDirtyPhotos(tcs));
        return tcs.getTask();
    }

    /**
     * Runs on the caller's thread. Writes custom fields, then each travel, then the task, with no
     * audit rows and no upload request; travels go before the task here, the reverse of the
     * background saves.
     */
    public void saveTaskOffline(Task task) {
        task.synced = false;
        saveCustomFields(task.taskID, task.customFieldsInputList);
        if (task.travelObjects != null) {
            for (TTT t : task.travelObjects) {
                runWithRetry(() -> persistTravelOnly(t));
            }
        }
        runWithRetry(() -> persistTaskOnly(task));
    }

    public com.google.android.gms.tasks.Task<List<Attachment>> fetchDynamicDirtyPhotosAsync() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchDynamicDirtyPhotos(tcs));
        return tcs.getTask();
    }

    /**
     * Caller's thread; every task is hydrated before return, costing one set of queries per task.
     */
    public List<Task> getTasksForDate(String date) {
        List<Task> tasks = taskDao.getTasksForDate(date);
        for (Task task : tasks) {
            hydrateTask(task);
        }
        return tasks;
    }

    public LiveData<List<CompletedForm>> getDynamicCompletedForms(String taskId) {
        return completedFormDao.getDynamicCompletedFormsForTaskID(taskId);
    }

    public String getCompletedFormTitle(String formId) {
        return completedFormDao.getCompletedFormTitle(formId);
    }

    /**
     * Attaches selected options and selected field values to each stored input of referenceID,
     * matched by the input's id and fieldID; hydrateTask passes a task ID and loadClientFields a
     * client ID.
     */
    public List<CustomFieldsInput> loadCustomFields(String referenceID) {
        List<CustomFieldsInput> l = customFieldsDao5.getCustomFieldsList(referenceID);
        for (CustomFieldsInput c : l) {
            c.selectedOptions = customFieldsDao5.getCustomFieldsSelectedOptionsList(c.id, c.fieldID);
            c.selectedFieldValues = customFieldsDao5.getCustomFieldsSelectedFieldValueList(c.id, c.fieldID);
        }
        return l;
    }

    public com.google.android.gms.tasks.Task<CompletedForm> fetchCompletedFormAsync(String formId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchCompletedForm(formId, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<DynamicForm> fetchDynamicFormAsync(String formId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchDynamicForm(formId, tcs));
        return tcs.getTask();
    }

    /** The stored form templates, posted once read. */
    public LiveData<List<DynamicForm>> getForms() {
        MutableLiveData<List<DynamicForm>> forms = new MutableLiveData<>();
        executor.execute(() -> forms.postValue(dynamicFormDao.getAllDynamicForms()));
        return forms;
    }

    public com.google.android.gms.tasks.Task<List<DynamicForm>> fetchAllDynamicFormsAsync() {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchAllDynamicForms(tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<Photo> fetchPhotoAsync(String photoId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchPhotoById(tcs, photoId));
        return tcs.getTask();
    }

    public LiveData<List<Photo>> getTasksPhotos(String taskId) {
        return photoDao.getTasksPhotoByID(taskId);
    }

    public com.google.android.gms.tasks.Task<Task> fetchTaskAsync(String taskId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchTask(taskId, tcs));
        return tcs.getTask();
    }

    public Task getTaskById(String taskId) {
        Task task = taskDao.getTaskByID(taskId);
        hydrateTask(task);
        return task;
    }

    public com.google.android.gms.tasks.Task<List<DralaFen>> fetchEntityDiffsAsync(String taskId) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchEntityDiffs(taskId, tcs));
        return tcs.getTask();
    }

    public com.google.android.gms.tasks.Task<Integer> fetchTaskCountAsync(String clientId, String taskDate) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        executor.execute(() -> fetchTaskCount(clientId, taskDate, tcs));
        return tcs.getTask();
    }

    /**
     * Each emission of the date query is swapped for a fresh LiveData from loadTasksLiveData, so
     * observers get the list only after its background hydration, and switchMap stops listening to
     * the previous one.
     */
    public LiveData<List<Task>> getTasksForDateLive(String date) {
        return Transformations.switchMap(taskDao.getTasksForDateLD(date),  list -> loadTasksLiveData(list));
    }

    public LiveData<List<Task>> getTasksForDateRangeLive(String startDate, String endDate) {
        return taskDao.getTasksForDateRangeLD(startDate, endDate);
    }

    /**
     * Unlike fetchCompletedForm, options and files are keyed by each question's own completedFormId.
     */
    public List<CompletedForm> loadUnsyncedForms() {
        List<CompletedForm> completedForms = completedFormDao.getAllUnSyncedCompletedFormData();
        // Each form's questions get options and files attached, and the form's questions list is
        // replaced by this filled copy.
        for (CompletedForm c : completedForms) {
            List<CompletedFormQuestion> completedFormQuestions = new ArrayList<>();
            List<CompletedFormQuestion> questionList = completedFormDao.getAllCompletedFormQuestions(c.completedFormId);
            for (CompletedFormQuestion cf : questionList) {
                cf.options = completedFormDao.getAllCompletedFormOptions(cf.completedFormId, cf.questionId);
                cf.files = dynamicPhotoDao.getAllDynamicPhotosForForm(cf.completedFormId, cf.questionId);
                completedFormQuestions.add(cf);
            }
            c.questions = completedFormQuestions;
        }
        return completedForms;
    }

    public LiveData<Integer> getUnsyncedPhotoCount() {
        return photoDao.getAllUnsyncedPhotoLiveCount();
    }

    public LiveData<Integer> getUnsyncedTaskCount() {
        return taskDao.getAllUnsyncedTaskLiveCount();
    }


    /** Tasks of a date range as they change; the task map's list reads them. */
    public LiveData<List<Task>> getTasksForDateRangeLD(String startDate, String endDate) {
        return getTasksForDateRangeLive(startDate, endDate);
    }

    /** Pulls the server's tasks of a date range into the local table. */
    public com.google.android.gms.tasks.Task<Boolean> pullBackDynamicTasksForDateRange(String startDate, String endDate) {
        return checkTaskAccess(startDate, endDate);
    }

    public com.google.android.gms.tasks.Task<Task> getTaskByID(String taskId) {
        return fetchTaskAsync(taskId);
    }

    /** On the caller's thread. */
    public Task getTaskByIDNow(String taskId) {
        return getTaskById(taskId);
    }

    /** On the caller's thread; the tasks are written as they are, without their travels. */
    public void upsertTasks(List<Task> tasks) {
        runWithRetry(() -> taskDao.upsertTaskList(tasks));
    }

    /** A task made on this device: saved here, then sent up. */
    public void insertTask(Task task) {
        saveTaskInBackground(task, true);
    }

    public com.google.android.gms.tasks.Task<CompletedForm> getCompletedForm(String formId) {
        return fetchCompletedFormAsync(formId);
    }

    public com.google.android.gms.tasks.Task<Photo> getPhoto(String photoId) {
        return fetchPhotoAsync(photoId);
    }

    public void markPhotoUploaded(String photoId) {
        markPhotoNonDirtyById(photoId);
    }

    /**
     * Merges three DAO sources for one date range into one list: tasks, then photos, then
     * completed forms. Photo and form changes refresh at once, while task changes are hydrated on
     * executor before refreshing.
     */
    class MergedDataLiveData extends MediatorLiveData<List<TaskListItem>> {
        private List<Task> tasks = new ArrayList<>();
        private List<Photo> photos = new ArrayList<>();
        private List<CompletedForm> dynamicForms = new ArrayList<>();
        /**
         * One list object is cleared, refilled and posted on every refresh, so observers receive
         * the same instance each time.
         */
        private List<TaskListItem> items = new ArrayList<>();

        public MergedDataLiveData(String startDate, String endDate) {
            addSource(taskDao.getTasksForDateRangeLD(startDate, endDate),
                    this::setTasks);
            addSource(photoDao.getPhotosForDateRangeLD(startDate, endDate),
                    this::setPhotos);
            addSource(completedFormDao.getDynamicFormForDateRangeLD(
                            startDate, endDate),
                    this::setDynamicForms);
        }

        private void setPhotos(List photos) {
            this.photos = photos;
            refresh();
        }

        private void setDynamicForms(List dynamicForms) {
            this.dynamicForms = dynamicForms;
            refresh();
        }

        private void refresh() {
            this.items.clear();
            this.items.addAll(tasks);
            this.items.addAll(photos);
            this.items.addAll(dynamicForms);
            // postValue hands the value to the main thread, so several refreshes before that
            // delivery produce one notification carrying the latest content.
            postValue(items);
        }

        private void setTasks(List tasks) {
            // The new list is stored before hydration, so a photo or form refresh in between shows
            // these tasks before their clients, travels and custom fields are attached.
            this.tasks = tasks;
            TaskCompletionSource callback = new TaskCompletionSource();
            executor.execute(() -> {
                for (Task t : this.tasks) {
                    hydrateTask(t);
                }
                callback.setResult(Boolean.TRUE);
            });
            // Play services runs this listener on the main thread, and refresh follows either
            // outcome.
            callback.getTask().addOnCompleteListener(task ->
            {
                if (task.isSuccessful() && (boolean) task.getResult()) {
                    refresh();
                } else {
                    refresh();
                }
            });
        }
    }
}
