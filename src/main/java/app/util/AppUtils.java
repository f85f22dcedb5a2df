package app.util;

/**
 * The app's shared helpers, which callers import from several package names; all of them point
 * here. Members are added as their callers join the build.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** What a map marker or list entry stands for. */
    public enum EntityType {
        TASK, CLIENT
    }
}
