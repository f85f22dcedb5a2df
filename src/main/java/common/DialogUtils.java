package common;

/**
 * Shared dialog helpers. Members are added as their callers join the build.
 */
public final class DialogUtils {
    private DialogUtils() {
    }
}
