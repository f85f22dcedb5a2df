/*
 * Sets the task repository that the delayed-task reminder worker reads in doWork.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.FormRepository;

public final class DelayedTasksReminderWorkerInjector {
  public static void injectTaskDao(DelayedTasksReminderWorker instance,
      FormRepository taskDao) {
    instance.taskDao = taskDao;
  }
}
