package fenbevia.co.in.sensephone.workers;

import app.sync.TaskDataRepository;

/**
 * Sets the field directly, so this class must stay in the worker's package.
 */
public final class DelayedTasksReminderWorkerInjector {
  public static void injectTaskDao(DelayedTasksReminderWorker instance,
      TaskDataRepository taskDao) {
    instance.taskDao = taskDao;
  }
}
