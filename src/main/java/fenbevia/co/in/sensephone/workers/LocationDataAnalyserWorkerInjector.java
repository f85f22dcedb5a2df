/*
 * Assigns the location and statistics repositories of the location analyser worker, one static
 * method per field. Both must be set before doWork reads and saves data.
 */
package fenbevia.co.in.sensephone.workers;

import app.sync.LocationDataRepository;
import app.sync.LocationStatisticsRepository;

public final class LocationDataAnalyserWorkerInjector {
  public static void injectLocationDao(LocationDataAnalyserWorker instance,
      LocationDataRepository locationDao) {
    instance.locationDao = locationDao;
  }

  public static void injectStatisticsDao(LocationDataAnalyserWorker instance,
      LocationStatisticsRepository statisticsDao) {
    instance.statisticsDao = statisticsDao;
  }
}
