/*
 * Adds map coordinates to Syncable; getLang returns the longitude.
 */
package interfaces;

/**
 * An item shown as a marker on the map, at its latitude and longitude.
 */
public interface MapItem extends Syncable {
    double getLat();

    double getLang();
}
