package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import oo.d_2;

/**
 * Holds one scheduler shared by every caller, bound to the main looper so posted work runs on the
 * UI thread.
 */
public final class MainThreadSchedulers {
    private static final d_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    public static d_2 getScheduler() {
        return scheduler;
    }
}
