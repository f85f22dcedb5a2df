package app.version;

import app.runtime.RuntimeVersion;

public final class LibraryInfo {
    /**
     * Returns null when the runtime version class cannot be loaded, instead of failing.
     */
    public static String getVersionString() {
        try {
            return RuntimeVersion.CURRENT.toString();
        }
        catch (NoClassDefFoundError exception) {
            return null;
        }
    }
}
