/*
 * Sets the task repository field on a reminder worker instance from outside the worker.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.FormRepository;

public final class AllTasksReminderWorkerInjector {
  public static void injectTaskDao(AllTasksReminderWorker instance, FormRepository taskDao) {
    instance.taskDao = taskDao;
  }
}
