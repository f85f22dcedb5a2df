/*
 * Writes tracking log lines to logcat under a fixed tag and, while SdkSettings reports the logger
 * as on, appends them to a file in the app's files directory; clear deletes that file. Both
 * methods are synchronized on the one instance, so appends from different threads never interleave
 * and a clear never lands in the middle of a write.
 */
package app.talrevia;

import android.content.Context;
import android.util.Log;

import app.settings.SdkSettings;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The tracking SDK's log: every line goes to logcat, and while the logger setting is on it is
 * also appended, with its time, to a file in the app's files directory.
 */
public final class Logger {

    private static final String FILE_NAME = "roam_sdk.log";

    private static Logger instance;

    private final Context context;
    private final SdkSettings settings;

    private Logger(Context context) {
        // Holding the application context keeps the singleton from pinning an Activity.
        this.context = context.getApplicationContext();
        this.settings = SdkSettings.getInstance(context);
    }

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) {
            instance = new Logger(context);
        }
        return instance;
    }

    public synchronized void log(String message) {
        Log.d("Roam", message);
        // The setting is read on every call, so switching it off stops file writes at once without
        // rebuilding the logger.
        if (!settings.isLogger()) {
            return;
        }
        // The file is opened in append mode and closed per call, so each line is written out
        // before log returns.
        try (FileWriter writer = new FileWriter(file(), true)) {
            // Each line is the epoch milliseconds, a space, the message and a newline.
            writer.write(System.currentTimeMillis() + " " + message + "\n");
        } catch (IOException e) {
            // A write failure is only reported to logcat, so log itself never throws IOException
            // to its caller.
            Log.e("Roam", "log file: " + e.getMessage());
        }
    }

    public synchronized void clear() {
        File file = file();
        if (file.exists()) {
            // The result of delete is ignored; the next log call with the setting on creates the
            // file again.
            file.delete();
        }
    }

    private File file() {
        return new File(context.getFilesDir(), FILE_NAME);
    }
}
