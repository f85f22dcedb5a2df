/*
 * Returns a new random (version 4) UUID on every call; nothing is cached or stored.
 */
package util;

import java.util.UUID;

/**
 * Identifiers the tracking SDK makes on the device (local trip and event ids).
 */
public final class SdkId {

    private SdkId() {
    }

    public static UUID get() {
        return UUID.randomUUID();
    }
}
