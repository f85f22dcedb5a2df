/*
 * Implements the Task DAO by hand over Room's RoomDatabase. Inserts and updates go through Room
 * adapter objects built in the constructor; everything else goes through a few private helpers.
 * acquire binds arguments into a pooled RoomSQLiteQuery, tasks and travels turn a cursor into
 * objects, count reads one integer, and execute runs one write inside a transaction. Blocking
 * reads release their statement when done, while LiveData and Flow reads keep it for re-runs and
 * release it only in finalize. bindTask and readTask define the 40-column layout shared by Task
 * and TaskAudit, and bindTravel and readTravel define the 21-column TTT layout.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.serial.CustomFieldsSerializer;
import app.serial.ListConverter;
import fenbevia.co.in.sensephone.model.TTT;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.TaskAudit;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Task, TaskAudit and TTT (travel to task) tables. Task and TaskAudit share
 * one column order, so one bind and one read routine serve both.
 * Lists are stored as text (photos, formIDList, customFields) and the repeat days as one
 * integer, through the same converters the other DAOs use.
 */
public final class TaskDaoImpl extends TaskDao {
  /**
   * WHERE body for a task that is checked in but not yet checked out. getActiveTask and
   * getActiveTaskLD both use it, so they test the same state.
   */
  private static final String ACTIVE_TASK = "timeCheckedIn > 0 AND timeCheckedOut = 0";

  /**
   * WHERE body for a travel that has started but not ended; it is also nested inside
   * getTaskLinkedToActiveTravel.
   */
  private static final String ACTIVE_TRAVEL = "startTime > 0 AND endTime = 0";

  private final RoomDatabase __db;

  /**
   * Plain insert: on a constraint conflict the statement aborts and the exception reaches the
   * caller.
   */
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  /**
   * Replace-on-conflict insert, used for bulk upserts from a list.
   */
  private final EntityInsertionAdapter<Task> __replacementAdapterOfTask;

  /**
   * Update keyed by taskID. A task whose taskID has no row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  private final EntityInsertionAdapter<TaskAudit> __insertionAdapterOfTaskAudit;

  private final EntityInsertionAdapter<TTT> __insertionAdapterOfTTT;

  private final EntityDeletionOrUpdateAdapter<TTT> __updateAdapterOfTTT;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs its SQL with a bind routine. The Task and TaskAudit adapters all bind
    // through bindTask, and the TTT adapters through bindTravel.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // 40 columns and 40 placeholders, in exactly the order bindTask binds them; adding a
        // column means changing both this list and bindTask.
        return "INSERT OR ABORT INTO `Task` (`taskID`,`belraRaVisitID`,`taskDescription`,`photos`,`formIDList`,`startTime`,`endTime`,`employeeID`,`origLat`,`origLon`,`latitude`,`longitude`,`finishLat`,`finishLon`,`exitTime`,`rescheduleFromTaskID`,`clientID`,`date`,`endDate`,`holdOrRescheduleComment`,`holdOrReschedule`,`adminAssigned`,`timeCheckedIn`,`timeCheckedOut`,`selected`,`dirty`,`eta`,`rted`,`rtsd`,`repeatingJobID`,`rwd`,`taskAddress`,`otpVerified`,`otp`,`customFields`,`customEntityID`,`stageOptionValue`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        bindTask(stmt, 0, value);
      }
    };
    this.__replacementAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Task` (`taskID`,`belraRaVisitID`,`taskDescription`,`photos`,`formIDList`,`startTime`,`endTime`,`employeeID`,`origLat`,`origLon`,`latitude`,`longitude`,`finishLat`,`finishLon`,`exitTime`,`rescheduleFromTaskID`,`clientID`,`date`,`endDate`,`holdOrRescheduleComment`,`holdOrReschedule`,`adminAssigned`,`timeCheckedIn`,`timeCheckedOut`,`selected`,`dirty`,`eta`,`rted`,`rtsd`,`repeatingJobID`,`rwd`,`taskAddress`,`otpVerified`,`otp`,`customFields`,`customEntityID`,`stageOptionValue`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        bindTask(stmt, 0, value);
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Task` SET `taskID` = ?,`belraRaVisitID` = ?,`taskDescription` = ?,`photos` = ?,`formIDList` = ?,`startTime` = ?,`endTime` = ?,`employeeID` = ?,`origLat` = ?,`origLon` = ?,`latitude` = ?,`longitude` = ?,`finishLat` = ?,`finishLon` = ?,`exitTime` = ?,`rescheduleFromTaskID` = ?,`clientID` = ?,`date` = ?,`endDate` = ?,`holdOrRescheduleComment` = ?,`holdOrReschedule` = ?,`adminAssigned` = ?,`timeCheckedIn` = ?,`timeCheckedOut` = ?,`selected` = ?,`dirty` = ?,`eta` = ?,`rted` = ?,`rtsd` = ?,`repeatingJobID` = ?,`rwd` = ?,`taskAddress` = ?,`otpVerified` = ?,`otp` = ?,`customFields` = ?,`customEntityID` = ?,`stageOptionValue` = ?,`synced` = ?,`createdTS` = ?,`lastModifiedTs` = ? WHERE `taskID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // Columns 1 to 40 fill the SET list, so the WHERE placeholder is number 41 and takes the
        // task's taskID.
        bindTask(stmt, 0, value);
        bindText(stmt, 41, value.taskID);
      }
    };
    // One audit row per task and modification time: the same pair written again replaces it.
    this.__insertionAdapterOfTaskAudit = new EntityInsertionAdapter<TaskAudit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskAudit` (`taskID`,`belraRaVisitID`,`taskDescription`,`photos`,`formIDList`,`startTime`,`endTime`,`employeeID`,`origLat`,`origLon`,`latitude`,`longitude`,`finishLat`,`finishLon`,`exitTime`,`rescheduleFromTaskID`,`clientID`,`date`,`endDate`,`holdOrRescheduleComment`,`holdOrReschedule`,`adminAssigned`,`timeCheckedIn`,`timeCheckedOut`,`selected`,`dirty`,`eta`,`rted`,`rtsd`,`repeatingJobID`,`rwd`,`taskAddress`,`otpVerified`,`otp`,`customFields`,`customEntityID`,`stageOptionValue`,`synced`,`createdTS`,`lastModifiedTs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskAudit value) {
        // A TaskAudit is passed to bindTask, so it carries Task's fields and is written in Task's
        // column order.
        bindTask(stmt, 0, value);
      }
    };
    this.__insertionAdapterOfTTT = new EntityInsertionAdapter<TTT>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TTT` (`TTTID`,`taskID`,`startTime`,`endTime`,`employeeID`,`origDestLat`,`origDestLon`,`origPolyline`,`srcLat`,`srcLon`,`destLat`,`destLon`,`polyline`,`origDestAddress`,`srcAddress`,`destAddress`,`origTravelTime`,`travelTime`,`origDistance`,`distance`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TTT value) {
        bindTravel(stmt, 0, value);
      }
    };
    this.__updateAdapterOfTTT = new EntityDeletionOrUpdateAdapter<TTT>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TTT` SET `TTTID` = ?,`taskID` = ?,`startTime` = ?,`endTime` = ?,`employeeID` = ?,`origDestLat` = ?,`origDestLon` = ?,`origPolyline` = ?,`srcLat` = ?,`srcLon` = ?,`destLat` = ?,`destLon` = ?,`polyline` = ?,`origDestAddress` = ?,`srcAddress` = ?,`destAddress` = ?,`origTravelTime` = ?,`travelTime` = ?,`origDistance` = ?,`distance` = ?,`synced` = ? WHERE `TTTID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TTT value) {
        bindTravel(stmt, 0, value);
        // The SET list uses positions 1 to 21, so the WHERE key sits at 22.
        bindText(stmt, 22, value.TTTID);
      }
    };
  }

  /**
   * No provided converters: ListConverter and CustomFieldsSerializer are called directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Task getTask(String id) {
    // Returns null when no row has that taskID.
    return firstTask(tasks(acquire("SELECT * FROM Task WHERE taskID = ?", id), true));
  }

  @Override
  public Task getTaskByID(String id) {
    return getTask(id);
  }

  @Override
  public Integer getTaskCountLinkedWithClient(String id, String date) {
    // Matches both clientID and date as exact text.
    return count(acquire("SELECT count(*) FROM Task WHERE clientID = ? AND date = ?", id, date));
  }

  /**
   * True when another task (any taskID but task_id) with the same title is already linked to the
   * client on that date.
   */
  @Override
  public Boolean isClientAlreadySelectedTodayWithCustomTask(String client_id, String date, String task_id, String task_title) {
    // If task_id is null it is bound as NULL. Since taskID != NULL is never true in SQL, the
    // result is then always false.
    return count(acquire("SELECT count(*) FROM Task WHERE clientID = ? AND date = ? AND taskID != ? AND taskDescription = ?",
        client_id, date, task_id, task_title)) > 0;
  }

  @Override
  public List<Task> getTasksForDate(String date) {
    return tasks(acquire("SELECT * FROM Task WHERE date = ? ORDER BY startTime", date), true);
  }

  @Override
  void insertTask(Task task) {
    // Room's check that this blocking write is not made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTask.insert(task);
      // Success is marked only after the insert returns. If the insert throws, endTransaction in
      // the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateTask(Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; when no row matches it changes nothing and does not throw.
      __updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertTaskList(List<Task> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure part-way keeps none of it.
      __replacementAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertTravelToTask(TTT tttt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTTT.insert(tttt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateTravelToTask(TTT tttt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTTT.handle(tttt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Task>> getTasksForDateLD(String date) {
    // Room's invalidation tracker reruns the query and emits again whenever the Task table
    // changes.
    return tasksLD(acquire("SELECT * FROM Task WHERE date = ? ORDER BY startTime", date));
  }

  @Override
  public List<Task> getTasksForDateAndDoNotIncludeTheProvidedTaskID(String date, String taskID) {
    // With a null taskID nothing matches, because taskID != NULL is never true.
    return tasks(acquire("SELECT * FROM Task WHERE date = ? AND taskID != ? ORDER BY startTime", date, taskID), true);
  }

  @Override
  public List<Task> getTasksForDateRange(String fromDate, String toDate) {
    // Dates are compared as text, so the range holds only when the stored date strings sort in
    // calendar order.
    return tasks(acquire("SELECT * FROM Task WHERE date >= ? AND date <= ? ORDER BY startTime", fromDate, toDate), true);
  }

  @Override
  public Flow<List<Task>> getTasksForDateRangeFlow(String fromDate, String toDate) {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM Task WHERE date >= ? AND date <= ? ORDER BY startTime", fromDate, toDate);
    // The first false means no transaction per run. The table list tells Room to emit again when
    // Task changes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Task"}, new Callable<List<Task>>() {
      @Override
      public List<Task> call() {
        // Passing false keeps the statement alive for later emissions of the flow.
        return tasks(_statement, false);
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, since every emission reuses the statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Task>> getTasksForDateRangeLD(String fromDate, String toDate) {
    return tasksLD(acquire("SELECT * FROM Task WHERE date >= ? AND date <= ? ORDER BY startTime", fromDate, toDate));
  }

  @Override
  public List<Task> getAllUnsyncedTasks() {
    // Tasks not yet flagged by markTaskSynced, or put back by markTaskNotSynced.
    return tasks(acquire("SELECT * FROM Task WHERE synced = 0"), true);
  }

  @Override
  public LiveData<Integer> getAllUnsyncedTaskLiveCount() {
    final RoomSQLiteQuery _statement = acquire("SELECT count(*) FROM Task WHERE synced = 0");
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The same read as count, but without release, because the LiveData runs it again after
        // each change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) gives a single row; the 0 covers a cursor with no first row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Integer getAllUnsyncedTaskCount() {
    return count(acquire("SELECT count(*) FROM Task WHERE synced = 0"));
  }

  @Override
  public Integer getAllTaskCount() {
    return count(acquire("SELECT count(*) FROM Task"));
  }

  @Override
  public void insertTaskAudit(List<TaskAudit> audit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskAudit.insert(audit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskAudit> getAllUnSyncedTaskAudit(String task_id) {
    // Ordered oldest change first, so callers get a task's unsynced audit rows in the order they
    // were written.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM TaskAudit WHERE taskID = ? AND synced = 0 ORDER BY lastModifiedTs", task_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskAudit> _result = new ArrayList<TaskAudit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskAudit _item = new TaskAudit();
        // Audit rows share Task's columns, so the same readTask fills them.
        readTask(_cursor, _item);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Removes the tasks created before the cutoff; returns how many rows went. */
  @Override
  public int deleteOldTaskData(long date) {
    return execute("DELETE FROM Task WHERE createdTS < ?", date);
  }

  /** The task checked in and not yet checked out. */
  @Override
  public Task getActiveTask() {
    // There is no ORDER BY, so if more than one task matches, which one comes back is not defined.
    return firstTask(tasks(acquire("SELECT * FROM Task WHERE " + ACTIVE_TASK + " LIMIT 1"), true));
  }

  @Override
  public LiveData<Task> getActiveTaskLD() {
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM Task WHERE " + ACTIVE_TASK + " LIMIT 1");
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task"}, false, new Callable<Task>() {
      @Override
      public Task call() {
        // tasks(..., false) keeps the statement for reuse. firstTask gives null when no task is
        // active.
        return firstTask(tasks(_statement, false));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markTaskNotSynced(String taskId) {
    // Puts the task back among those that getAllUnsyncedTasks and the unsynced counts return.
    execute("UPDATE Task SET synced = 0 WHERE taskID = ?", taskId);
  }

  /** The travel started and not yet ended. */
  @Override
  public TTT getActiveTravel() {
    // Newest start first, so when several travels are open the most recently started one is
    // returned.
    return firstTravel(travels(acquire("SELECT * FROM TTT WHERE " + ACTIVE_TRAVEL + " ORDER BY startTime DESC LIMIT 1")));
  }

  @Override
  public TTT getLastTravel() {
    // Any travel, open or closed, with the greatest startTime; null when the table is empty.
    return firstTravel(travels(acquire("SELECT * FROM TTT ORDER BY startTime DESC LIMIT 1")));
  }

  @Override
  public Task getTaskLinkedToActiveTravel() {
    // The first task whose id appears on any active travel, or null when there is none.
    return firstTask(tasks(acquire("SELECT * FROM Task WHERE taskID IN (SELECT taskID FROM TTT WHERE " + ACTIVE_TRAVEL + ") LIMIT 1"), true));
  }

  @Override
  public List<TTT> getTravelsLinkedToTask(String taskId) {
    // Oldest first, by startTime.
    return travels(acquire("SELECT * FROM TTT WHERE taskID = ? ORDER BY startTime", taskId));
  }

  /** Looked up by the travel's own id (TTTID), as upsert(TTT) passes it. */
  @Override
  TTT getTravelToTask(String taskId) {
    return firstTravel(travels(acquire("SELECT * FROM TTT WHERE TTTID = ?", taskId)));
  }

  @Override
  public void markTaskAuditSynced(String taskId, long currentTime) {
    // Only the audit row with that exact modification time is marked, so later edits of the same
    // task stay unsynced.
    execute("UPDATE TaskAudit SET synced = 1 WHERE taskID = ? AND lastModifiedTs = ?", taskId, currentTime);
  }

  @Override
  public void markTaskAuditNotSynced(String taskId, long currentTime) {
    execute("UPDATE TaskAudit SET synced = 0 WHERE taskID = ? AND lastModifiedTs = ?", taskId, currentTime);
  }

  @Override
  public void markTaskSynced(String taskId) {
    execute("UPDATE Task SET synced = 1 WHERE taskID = ?", taskId);
  }

  @Override
  public void updateTaskAddress(String taskId, String address) {
    // The address comes first in SET, so the arguments go address then taskId to match the
    // placeholders.
    execute("UPDATE Task SET taskAddress = ? WHERE taskID = ?", address, taskId);
  }

  /** Removes the travels started before the cutoff; returns how many rows went. */
  @Override
  public int deleteOldTravels(long time) {
    return execute("DELETE FROM TTT WHERE startTime < ?", time);
  }

  @Override
  public void deleteAllTravelDangerous() {
    // Empties the whole TTT table, with no filter.
    execute("DELETE FROM TTT");
  }

  @Override
  public void deleteAllDangerous() {
    // Empties the whole Task table. TaskAudit and TTT rows are left as they are.
    execute("DELETE FROM Task");
  }

  @Override
  public void deleteTask(String taskId) {
    // An id with no row changes nothing.
    execute("DELETE FROM Task WHERE taskID = ?", taskId);
  }

  private static RoomSQLiteQuery acquire(String sql, Object... args) {
    // Takes a pooled query sized for args.length arguments. The caller must release it, or hand it
    // to a LiveData or Flow whose finalize does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(_statement, args);
    return _statement;
  }

  private static void bindArgs(SupportSQLiteProgram program, Object... args) {
    // Binds by position from 1, in the order the arguments are given.
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      if (arg == null) {
        program.bindNull(i + 1);
      } else if (arg instanceof Long) {
        program.bindLong(i + 1, (Long) arg);
      } else {
        program.bindString(i + 1, arg.toString());
      }
    }
  }

  /** Runs one UPDATE or DELETE in a transaction and returns the number of rows it touched. */
  private int execute(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    // Compiles a new statement on each call and binds its arguments before the transaction opens.
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    bindArgs(_stmt, args);
    __db.beginTransaction();
    try {
      // Returns the number of rows the UPDATE or DELETE changed; for example, 3 when three old
      // tasks are removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private Integer count(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Reads every row as a Task; the statement is released unless a LiveData or Flow reuses it. */
  private List<Task> tasks(RoomSQLiteQuery _statement, boolean release) {
    // LiveData and Flow callables skip both the check and the release, because Room calls them
    // again with the same statement on each change.
    if (release) {
      __db.assertNotSuspendingTransaction();
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizes the list to the cursor's row count.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Task _item = new Task();
        readTask(_cursor, _item);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  private LiveData<List<Task>> tasksLD(final RoomSQLiteQuery _statement) {
    // Watches the Task table and reruns the statement on each change. The statement is released
    // only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Task"}, false, new Callable<List<Task>>() {
      @Override
      public List<Task> call() {
        return tasks(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<TTT> travels(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TTT> _result = new ArrayList<TTT>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TTT _item = new TTT();
        readTravel(_cursor, _item);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Null for an empty result, so single-row lookups return null instead of failing.
   */
  private static Task firstTask(List<Task> tasks) {
    return tasks.isEmpty() ? null : tasks.get(0);
  }

  private static TTT firstTravel(List<TTT> travels) {
    return travels.isEmpty() ? null : travels.get(0);
  }

  /**
   * Routes null text to bindNull, since bindString does not take null.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Looks columns up by name, so the column order of SELECT * does not matter; a missing column
   * throws.
   */
  private static String readText(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Boxed, so a NULL column reads as null and not as 0.
   */
  private static Integer readInteger(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  /** Binds the Task columns in table order, from position offset + 1. */
  private static void bindTask(SupportSQLiteStatement stmt, int offset, Task task) {
    bindText(stmt, offset + 1, task.taskID);
    bindText(stmt, offset + 2, task.belraRaVisitID);
    bindText(stmt, offset + 3, task.taskDescription);
    // Lists become text through ListConverter, and readTask reverses this with stringToArray.
    bindText(stmt, offset + 4, ListConverter.fromArray(task.photos));
    bindText(stmt, offset + 5, ListConverter.fromArray(task.formIDList));
    stmt.bindLong(offset + 6, task.startTime);
    stmt.bindLong(offset + 7, task.endTime);
    stmt.bindLong(offset + 8, task.employeeID);
    stmt.bindDouble(offset + 9, task.origLat);
    stmt.bindDouble(offset + 10, task.origLon);
    stmt.bindDouble(offset + 11, task.latitude);
    stmt.bindDouble(offset + 12, task.longitude);
    stmt.bindDouble(offset + 13, task.finishLat);
    stmt.bindDouble(offset + 14, task.finishLon);
    stmt.bindLong(offset + 15, task.exitTime);
    bindText(stmt, offset + 16, task.rescheduleFromTaskID);
    bindText(stmt, offset + 17, task.clientID);
    bindText(stmt, offset + 18, task.date);
    bindText(stmt, offset + 19, task.endDate);
    bindText(stmt, offset + 20, task.holdOrRescheduleComment);
    stmt.bindLong(offset + 21, task.holdOrReschedule);
    stmt.bindLong(offset + 22, task.adminAssigned);
    stmt.bindLong(offset + 23, task.timeCheckedIn);
    stmt.bindLong(offset + 24, task.timeCheckedOut);
    // Booleans are stored as 1 or 0, and readTask turns them back with != 0.
    stmt.bindLong(offset + 25, task.selected ? 1 : 0);
    stmt.bindLong(offset + 26, task.dirty ? 1 : 0);
    stmt.bindLong(offset + 27, task.eta);
    stmt.bindDouble(offset + 28, task.rted);
    stmt.bindDouble(offset + 29, task.rtsd);
    bindText(stmt, offset + 30, task.repeatingJobID);
    // rwd is packed into one Integer, and a null result is stored as NULL.
    final Integer _rwd = ListConverter.fromIntList(task.rwd);
    if (_rwd == null) {
      stmt.bindNull(offset + 31);
    } else {
      stmt.bindLong(offset + 31, _rwd);
    }
    bindText(stmt, offset + 32, task.taskAddress);
    stmt.bindLong(offset + 33, task.otpVerified);
    stmt.bindLong(offset + 34, task.otp);
    // customFields is stored as text, and readTask turns it back with
    // CustomFieldsSerializer.fromString.
    bindText(stmt, offset + 35, CustomFieldsSerializer.fromList(task.customFields));
    bindText(stmt, offset + 36, task.customEntityID);
    bindText(stmt, offset + 37, task.stageOptionValue);
    stmt.bindLong(offset + 38, task.synced ? 1 : 0);
    stmt.bindLong(offset + 39, task.createdTS);
    stmt.bindLong(offset + 40, task.lastModifiedTs);
  }

  /**
   * Fills the object it is given, so the same routine serves both Task and TaskAudit rows.
   */
  private static void readTask(Cursor cursor, Task task) {
    task.taskID = readText(cursor, "taskID");
    task.belraRaVisitID = readText(cursor, "belraRaVisitID");
    task.taskDescription = readText(cursor, "taskDescription");
    task.photos = ListConverter.stringToArray(readText(cursor, "photos"));
    task.formIDList = ListConverter.stringToArray(readText(cursor, "formIDList"));
    task.startTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startTime"));
    task.endTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endTime"));
    task.employeeID = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "employeeID"));
    task.origLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origLat"));
    task.origLon = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origLon"));
    task.latitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitude"));
    task.longitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitude"));
    task.finishLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "finishLat"));
    task.finishLon = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "finishLon"));
    task.exitTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "exitTime"));
    task.rescheduleFromTaskID = readText(cursor, "rescheduleFromTaskID");
    task.clientID = readText(cursor, "clientID");
    task.date = readText(cursor, "date");
    task.endDate = readText(cursor, "endDate");
    task.holdOrRescheduleComment = readText(cursor, "holdOrRescheduleComment");
    task.holdOrReschedule = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "holdOrReschedule"));
    task.adminAssigned = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "adminAssigned"));
    task.timeCheckedIn = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timeCheckedIn"));
    task.timeCheckedOut = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timeCheckedOut"));
    task.selected = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "selected")) != 0;
    task.dirty = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "dirty")) != 0;
    task.eta = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "eta"));
    task.rted = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "rted"));
    task.rtsd = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "rtsd"));
    task.repeatingJobID = readText(cursor, "repeatingJobID");
    // readInteger keeps a NULL rwd as null before it is handed to ListConverter.toIntList.
    task.rwd = ListConverter.toIntList(readInteger(cursor, "rwd"));
    task.taskAddress = readText(cursor, "taskAddress");
    task.otpVerified = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "otpVerified"));
    task.otp = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "otp"));
    task.customFields = CustomFieldsSerializer.fromString(readText(cursor, "customFields"));
    task.customEntityID = readText(cursor, "customEntityID");
    task.stageOptionValue = readText(cursor, "stageOptionValue");
    task.synced = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "synced")) != 0;
    task.createdTS = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createdTS"));
    task.lastModifiedTs = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedTs"));
  }

  /**
   * Binds the 21 TTT columns in table order from offset + 1, matching the column lists of both TTT
   * adapters.
   */
  private static void bindTravel(SupportSQLiteStatement stmt, int offset, TTT ttt) {
    bindText(stmt, offset + 1, ttt.TTTID);
    bindText(stmt, offset + 2, ttt.taskID);
    stmt.bindLong(offset + 3, ttt.startTime);
    stmt.bindLong(offset + 4, ttt.endTime);
    // employeeID is boxed: null is stored as NULL, and readTravel brings it back as null through
    // readInteger.
    final Integer _employeeID = ttt.employeeID;
    if (_employeeID == null) {
      stmt.bindNull(offset + 5);
    } else {
      stmt.bindLong(offset + 5, _employeeID);
    }
    stmt.bindDouble(offset + 6, ttt.origDestLat);
    stmt.bindDouble(offset + 7, ttt.origDestLon);
    bindText(stmt, offset + 8, ttt.origPolyline);
    stmt.bindDouble(offset + 9, ttt.srcLat);
    stmt.bindDouble(offset + 10, ttt.srcLon);
    stmt.bindDouble(offset + 11, ttt.destLat);
    stmt.bindDouble(offset + 12, ttt.destLon);
    bindText(stmt, offset + 13, ttt.polyline);
    bindText(stmt, offset + 14, ttt.origDestAddress);
    bindText(stmt, offset + 15, ttt.srcAddress);
    bindText(stmt, offset + 16, ttt.destAddress);
    stmt.bindDouble(offset + 17, ttt.origTravelTime);
    stmt.bindDouble(offset + 18, ttt.travelTime);
    stmt.bindDouble(offset + 19, ttt.origDistance);
    stmt.bindDouble(offset + 20, ttt.distance);
    stmt.bindLong(offset + 21, ttt.synced ? 1 : 0);
  }

  private static void readTravel(Cursor cursor, TTT ttt) {
    ttt.TTTID = readText(cursor, "TTTID");
    ttt.taskID = readText(cursor, "taskID");
    ttt.startTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startTime"));
    ttt.endTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endTime"));
    ttt.employeeID = readInteger(cursor, "employeeID");
    ttt.origDestLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origDestLat"));
    ttt.origDestLon = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origDestLon"));
    ttt.origPolyline = readText(cursor, "origPolyline");
    ttt.srcLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "srcLat"));
    ttt.srcLon = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "srcLon"));
    ttt.destLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "destLat"));
    ttt.destLon = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "destLon"));
    ttt.polyline = readText(cursor, "polyline");
    ttt.origDestAddress = readText(cursor, "origDestAddress");
    ttt.srcAddress = readText(cursor, "srcAddress");
    ttt.destAddress = readText(cursor, "destAddress");
    ttt.origTravelTime = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origTravelTime"));
    ttt.travelTime = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "travelTime"));
    ttt.origDistance = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "origDistance"));
    ttt.distance = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "distance"));
    // A stored 1 becomes true; any other stored number becomes false only when it is 0.
    ttt.synced = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "synced")) != 0;
  }
}
