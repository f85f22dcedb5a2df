/*
 * Holds the mean and standard deviation of accuracy and an actual distance; the constructor sets
 * only the timestamp and leaves the rest at 0.
 */
package fenbevia.co.in.sensephone.model;

public class LocationStatistics {
    public double meanAccuracy;
    public double stdDevAccuracy;
    public double actualDistance;
    public long timestamp;

    public LocationStatistics(long timestamp) {
        this.timestamp = timestamp;
    }
}
