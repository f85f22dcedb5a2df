/*
 * Reports the Kotlin runtime version, or null when Kotlin standard library classes cannot be
 * loaded.
 */
package app.version;

import kotlin.KotlinVersion;

public final class LibraryInfo {
    public static String getVersionString() {
        try {
            return KotlinVersion.CURRENT.toString();
        }
        catch (NoClassDefFoundError exception) {
            return null;
        }
    }
}
