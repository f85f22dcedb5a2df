/*
 * Declares an empty final class implementing nc.h_2.
 */
package location2;

public final class LocationListenerHolder implements nc.h_2 {
}
