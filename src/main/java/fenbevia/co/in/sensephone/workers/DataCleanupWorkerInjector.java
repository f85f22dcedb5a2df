/*
 * Fills the five repository fields of the cleanup worker from outside the worker, one static
 * method per field. Each method only assigns the given object to the instance field, with no
 * checks. The caller therefore decides which objects are shared, and must call every method the
 * worker relies on before the worker runs.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.AppStateRepository;
import app.sync.AttendanceRepository;
import app.sync.AppEventRepository;
import app.sync.LocationDataRepository;
import app.sync.FormRepository;

public final class DataCleanupWorkerInjector {
  public static void injectExitInfoDao(DataCleanupWorker instance,
      AppEventRepository exitInfoDao) {
    instance.exitInfoDao = exitInfoDao;
  }

  public static void injectAppStateRepository(DataCleanupWorker instance,
      AppStateRepository appStateRepository) {
    instance.appStateRepository = appStateRepository;
  }

  public static void injectAttendanceRepository(DataCleanupWorker instance, AttendanceRepository attendanceRepository) {
    instance.attendanceRepository = attendanceRepository;
  }

  public static void injectLocationDao(DataCleanupWorker instance,
      LocationDataRepository locationDao) {
    instance.locationDao = locationDao;
  }

  public static void injectTaskDao(DataCleanupWorker instance, FormRepository taskDao) {
    instance.taskDao = taskDao;
  }
}
