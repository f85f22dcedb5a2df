/*
 * Holds one shared scheduler, created when the class loads, that posts work to the Android main
 * thread's looper.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

public final class MainThreadSchedulers {
    private static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    public static Scheduler getScheduler() {
        return scheduler;
    }
}
