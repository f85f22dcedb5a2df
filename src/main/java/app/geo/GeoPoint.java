/*
 * Holds a mutable latitude and longitude pair that compares by exact coordinate values and prints
 * as "lat,lon" with eight decimals.
 */
package app.geo;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class GeoPoint implements Serializable {
    public double latitude;
    public double longitude;

    public GeoPoint() {
    }

    // Method to format coordinates to 8 decimal places
    public String formatCoordinates() {
        // Locale.ENGLISH keeps '.' as the decimal mark, so the comma stays the only separator; for
        // example, (12.5, 77.25) gives "12.50000000,77.25000000".
        return String.format(Locale.ENGLISH, "%.8f,%.8f", latitude, longitude);
    }

    // Override equals method for comparison
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GeoPoint geoPoint = (GeoPoint) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the boxed Double hashing in hashCode.
        return Double.compare(geoPoint.latitude, latitude) == 0 &&
                Double.compare(geoPoint.longitude, longitude) == 0;
    }

    // Override hashCode method for consistency with equals
    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString() {
        return formatCoordinates();
    }


    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
