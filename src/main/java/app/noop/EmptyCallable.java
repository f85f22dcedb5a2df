package app.noop;

import java.util.concurrent.Callable;

/**
 * Callable that does nothing but touch StartupState.value and return null; use the shared
 * instance.
 */
public final class EmptyCallable implements Callable
{
    public static final EmptyCallable instance = new EmptyCallable();

    private EmptyCallable() {
    }

    @Override
    public final Object call() {
        // only reads the field; the value is not used
        int ignored = StartupState.value;
        return null;
    }
}
