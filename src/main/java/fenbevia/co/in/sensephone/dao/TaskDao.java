/*
 * Declares task and travel data access, leaving nearly every query abstract for a subclass and
 * adding three concrete helpers built on those queries. getUnsyncedTasksAndAudits first fetches
 * all unsynced tasks, then fetches each task's unsynced audits one task at a time. The two upsert
 * overloads look the record up by id and insert it when absent, otherwise update it. The insert,
 * update and single-travel lookup methods are package-private, so code outside this package
 * reaches them through the upsert helpers.
 */
package fenbevia.co.in.sensephone.dao;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskAudit;
import kotlinx.coroutines.flow.Flow;

public abstract class TaskDao {

    /**
     * Makes one audit query per unsynced task, so N tasks cost N+1 queries; for example, two tasks
     * with 3 and 0 unsynced audits give a pair holding both tasks and 3 audits.
     */
    public Pair<List<Task>, List<TaskAudit>> getUnsyncedTasksAndAudits(){
        List<Task> allUnSyncedTasks = getAllUnsyncedTasks();
        // The first element is the same task list that was fetched, and the second starts as a new
        // empty list that the loop fills.
        Pair<List<Task>, List<TaskAudit>> response = new Pair<>(allUnSyncedTasks, new ArrayList<>());

        for (Task unsyncedTask : allUnSyncedTasks){
            List<TaskAudit> allUnSyncedTaskAudit = getAllUnSyncedTaskAudit(unsyncedTask.taskID);
            for (TaskAudit audit: allUnSyncedTaskAudit) {
                // Null entries in an audit result are skipped, so the second list never holds
                // null.
                if (audit != null) {
                    response.second.add(audit);
                }
            }
        }
        return response;
    }

    public void upsert(Task task) {
        // A missing task, seen as a null result from getTask, means insert; otherwise the existing
        // row is updated with the whole task. A null task throws NullPointerException on the field
        // access.
        if (getTask(task.taskID) == null) {
            insertTask(task);
        } else updateTask(task);
    }

    public void upsert(TTT ttt) {
        // The travel is looked up by its TTTID through getTravelToTask; a null result leads to
        // insert, any other result to update.
        if (getTravelToTask(ttt.TTTID) == null)
            insertTravelToTask(ttt);
        else updateTravelToTask(ttt);
    }

    public abstract Task getTask(String id);

    public abstract Task getTaskByID(String id);

    public abstract Integer getTaskCountLinkedWithClient(String id, String date);

    public abstract Boolean isClientAlreadySelectedTodayWithCustomTask(String client_id, String date, String task_id, String task_title);

    public abstract List<Task> getTasksForDate(String date);

    abstract void insertTask(Task task);

    abstract void updateTask(Task task);

    public abstract void upsertTaskList(List<Task> tasks);

    abstract void insertTravelToTask(TTT tttt);

    abstract void updateTravelToTask(TTT tttt);

    public abstract LiveData<List<Task>> getTasksForDateLD(String date);

    public abstract List<Task> getTasksForDateAndDoNotIncludeTheProvidedTaskID(String date, String taskID);

    public abstract List<Task> getTasksForDateRange(String fromDate, String toDate);

    public abstract Flow<List<Task>> getTasksForDateRangeFlow(String fromDate, String toDate);

    public abstract LiveData<List<Task>> getTasksForDateRangeLD(String fromDate, String toDate);

    public abstract List<Task> getAllUnsyncedTasks();

    public abstract LiveData<Integer> getAllUnsyncedTaskLiveCount();

    public abstract Integer getAllUnsyncedTaskCount();

    public abstract Integer getAllTaskCount();

    public abstract void insertTaskAudit(List<TaskAudit> audit);

    public abstract List<TaskAudit> getAllUnSyncedTaskAudit(String task_id);

    public abstract int deleteOldTaskData(long date);

    public abstract Task getActiveTask();

    public abstract LiveData<Task> getActiveTaskLD();

    public abstract void markTaskNotSynced(String taskId);

    public abstract TTT getActiveTravel();

    public abstract TTT getLastTravel();

    public abstract Task getTaskLinkedToActiveTravel();

    public abstract List<TTT> getTravelsLinkedToTask(String taskId);

    abstract TTT getTravelToTask(String taskId);

    public abstract void markTaskAuditSynced(String taskId, long currentTime);

    public abstract void markTaskAuditNotSynced(String taskId, long currentTime);

    public abstract void markTaskSynced(String taskId);

    public abstract void updateTaskAddress(String taskId, String address);

    public abstract int deleteOldTravels(long time);

    public abstract void deleteAllTravelDangerous();

    public abstract void deleteAllDangerous();

    public abstract void deleteTask(String taskId);
}
