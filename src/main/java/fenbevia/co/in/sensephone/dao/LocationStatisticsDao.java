/*
 * Abstract access to location statistics: insert one record, or fetch the most recent records as a
 * list.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.LocationStatistics;

public abstract class LocationStatisticsDao {

    public abstract List<LocationStatistics> getMostRecentLocationStatistics();

    public abstract void insertLocationStatistics(LocationStatistics locationStatistics);
}
