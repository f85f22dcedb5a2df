package fenbevia.co.in.sensephone.workers;

import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.AppEventRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

/**
 * Each method sets one package-private field, so this class must share the worker's package and
 * field names.
 */
public final class DataCleanupWorkerInjector {
  public static void injectExitInfoDao(DataCleanupWorker instance,
      AppEventRepository exitInfoDao) {
    instance.exitInfoDao = exitInfoDao;
  }

  public static void injectNotificationDao(DataCleanupWorker instance,
      AppStateRepository notificationDao) {
    instance.notificationDao = notificationDao;
  }

  public static void injectLogDao(DataCleanupWorker instance, AttendanceRepository logDao) {
    instance.logDao = logDao;
  }

  public static void injectLocationDao(DataCleanupWorker instance,
      LocationDataRepository locationDao) {
    instance.locationDao = locationDao;
  }

  public static void injectTaskDao(DataCleanupWorker instance, FormRepository taskDao) {
    instance.taskDao = taskDao;
  }
}
