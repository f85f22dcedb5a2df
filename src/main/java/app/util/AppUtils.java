package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /**
     * Today's debug log in the app's files folder, named "yyyy-MM-dd_log.txt" (the debug-log
     * upload reads the date back from the first 10 characters). The file is not created here.
     */
    public static File getLogFile(Context context) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(context.getFilesDir(), day + "_log.txt");
    }

    /**
     * Logs the message and appends it, with the time and tag, to today's debug log. A failed
     * write is ignored.
     */
    public static void logMessage(String tag, String message, Context context) {
        Log.d(tag, message);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(getLogFile(context), true)) {
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * A stored yyyy-MM-dd date as a short "MMM dd" label in the app's locale; text that is not
     * such a date is shown as it is.
     */
    public static String reformatDateShort(String date, Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            return new SimpleDateFormat("MMM dd", locale).format(DateFormats.DATE_FORMAT.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Styles a status label: its text, text colour and background. */
    public static void applyTextStyle(TextView view, Context context, int colorRes, int backgroundRes, int textRes) {
        view.setText(textRes);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        view.setBackgroundResource(backgroundRes);
    }

    /** Sets a label's text and its colour. */
    public static void setTextWithColor(TextView view, int colorRes, int textRes, Resources resources) {
        view.setText(resources.getString(textRes));
        view.setTextColor(resources.getColor(colorRes, null));
    }
}
