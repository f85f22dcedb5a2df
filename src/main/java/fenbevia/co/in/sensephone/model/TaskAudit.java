/*
 * Converts between a task and its audit snapshot by copying the same fixed set of fields in each
 * direction. TaskAudit subclasses Task, so it holds every Task field and can itself sit in a
 * task's taskAuditList. Both static methods build a new object whose constructor assigns a random
 * id and "Pending" status, then overwrite those with the source values. Fields outside the copied
 * set come back at their defaults, so a round trip through toTaskHistory and then toTask loses
 * them. Both copies share list and object references with their source instead of duplicating
 * them.
 */
package fenbevia.co.in.sensephone.model;

public class TaskAudit extends Task {

    /**
     * The copy is shallow: lists and clientInfo are shared, so changing one changes the other.
     * These fields are not copied and keep their defaults: synced, endDate, eta-adjacent exitTime
     * aside, belraRaVisitID, holdOrReschedule, holdOrRescheduleComment, stageOptionMetaData and
     * stageOptionValue.
     */
    public static Task toTask(TaskAudit taskAudit){
        // The random taskID and "Pending" status set by this constructor are replaced below; a
        // source whose status is null yields a Task with null status, not "Pending".
        Task task = new Task();

        task.taskID = taskAudit.taskID;
        task.taskDescription = taskAudit.taskDescription;
        task.photos = taskAudit.photos;
        task.formIDList = taskAudit.formIDList;
        task.startTime = taskAudit.startTime;
        task.endTime = taskAudit.endTime;
        task.employeeID = taskAudit.employeeID;
        task.origLat = taskAudit.origLat;
        task.origLon = taskAudit.origLon;
        task.latitude = taskAudit.latitude;
        task.longitude = taskAudit.longitude;
        task.finishLat = taskAudit.finishLat;
        task.finishLon = taskAudit.finishLon;
        task.exitTime = taskAudit.exitTime;
        task.status = taskAudit.status;
        task.rescheduleFromTaskID = taskAudit.rescheduleFromTaskID;
        task.clientID = taskAudit.clientID;
        task.clientInfo = taskAudit.clientInfo;
        task.date = taskAudit.date;
        task.adminAssigned = taskAudit.adminAssigned;
        task.timeCheckedIn = taskAudit.timeCheckedIn;
        task.timeCheckedOut = taskAudit.timeCheckedOut;
        task.evidence = taskAudit.evidence;
        task.travelObjects = taskAudit.travelObjects;
        task.selected = taskAudit.selected;
        task.dirty = taskAudit.dirty;
        task.eta = taskAudit.eta;
        task.rted = taskAudit.rted;
        task.rtsd = taskAudit.rtsd;
        task.repeatingJobID = taskAudit.repeatingJobID;
        task.rwd = taskAudit.rwd;
        task.bp = taskAudit.bp;
        task.taskAddress = taskAudit.taskAddress;
        task.otpVerified = taskAudit.otpVerified;
        task.otp = taskAudit.otp;
        task.isExpanded = taskAudit.isExpanded;
        task.customFields = taskAudit.customFields;
        task.customFieldsInputList = taskAudit.customFieldsInputList;
        task.customEntityID = taskAudit.customEntityID;
        task.taskAuditList = taskAudit.taskAuditList;

        // Audit fields from TaskClientBase are copied as well, so the Task keeps its original
        // creation and modification stamps.
        task.lastModifiedTs = taskAudit.lastModifiedTs;
        task.createdTS = taskAudit.createdTS;

        task.createdByAdminID = taskAudit.createdByAdminID;
        task.createdByEmpID = taskAudit.createdByEmpID;
        task.createdBySourceID = taskAudit.createdBySourceID;
        task.lastModifiedByEmpID = taskAudit.lastModifiedByEmpID;

        return task;
    }

    /**
     * Copies exactly the fields toTask copies, so adding a field to Task means updating both
     * methods. Example: a Task with synced true passed through here and then through toTask comes
     * back with synced false.
     */
    public static TaskAudit toTaskHistory(Task task){
        // Runs the Task constructor too, so a random taskID and "Pending" status exist briefly
        // before being overwritten.
        TaskAudit taskAudit = new TaskAudit();

        taskAudit.taskID = task.taskID;
        taskAudit.taskDescription = task.taskDescription;
        // The audit holds the same list instances as the task, so adding a photo id to one shows
        // up in the other.
        taskAudit.photos = task.photos;
        taskAudit.formIDList = task.formIDList;
        taskAudit.startTime = task.startTime;
        taskAudit.endTime = task.endTime;
        taskAudit.employeeID = task.employeeID;
        taskAudit.origLat = task.origLat;
        taskAudit.origLon = task.origLon;
        taskAudit.latitude = task.latitude;
        taskAudit.longitude = task.longitude;
        taskAudit.finishLat = task.finishLat;
        taskAudit.finishLon = task.finishLon;
        taskAudit.exitTime = task.exitTime;
        taskAudit.status = task.status;
        taskAudit.rescheduleFromTaskID = task.rescheduleFromTaskID;
        taskAudit.clientID = task.clientID;
        taskAudit.clientInfo = task.clientInfo;
        taskAudit.date = task.date;
        taskAudit.adminAssigned = task.adminAssigned;
        taskAudit.timeCheckedIn = task.timeCheckedIn;
        taskAudit.timeCheckedOut = task.timeCheckedOut;
        taskAudit.evidence = task.evidence;
        taskAudit.travelObjects = task.travelObjects;
        taskAudit.selected = task.selected;
        taskAudit.dirty = task.dirty;
        taskAudit.eta = task.eta;
        taskAudit.rted = task.rted;
        taskAudit.rtsd = task.rtsd;
        taskAudit.repeatingJobID = task.repeatingJobID;
        taskAudit.rwd = task.rwd;
        taskAudit.bp = task.bp;
        taskAudit.taskAddress = task.taskAddress;
        taskAudit.otpVerified = task.otpVerified;
        taskAudit.otp = task.otp;
        taskAudit.isExpanded = task.isExpanded;
        taskAudit.customFields = task.customFields;
        taskAudit.customFieldsInputList = task.customFieldsInputList;
        taskAudit.customEntityID = task.customEntityID;
        // The task's own audit list is copied by reference, so the snapshot points at the list it
        // may itself be added to.
        taskAudit.taskAuditList = task.taskAuditList;

        taskAudit.lastModifiedTs = task.lastModifiedTs;
        taskAudit.createdTS = task.createdTS;

        taskAudit.createdByAdminID = task.createdByAdminID;
        taskAudit.createdByEmpID = task.createdByEmpID;
        taskAudit.createdBySourceID = task.createdBySourceID;
        taskAudit.lastModifiedByEmpID = task.lastModifiedByEmpID;

        return taskAudit;
    }


}
