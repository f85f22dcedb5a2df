/*
 * Empty implementation of LegacyLocationMarker; it adds no members of its own.
 */
package location2;

import location3.LegacyLocationMarker;

public final class LegacyLocationMarkerImpl implements LegacyLocationMarker {
}
