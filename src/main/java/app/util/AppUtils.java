package app.util;

import android.content.Context;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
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

    /** What the server's settings say of the logged-in user. */
    public enum UserValidity {
        USER_VALID, USER_INVALID
    }

    /** Whether an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows a message with an OK button; with finishActivity set, closing it finishes the
     * activity that showed it.
     */
    public static void showMessageDialog(Context context, String message, boolean finishActivity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (finishActivity && context instanceof Activity) {
            dialog.setOnDismissListener(d -> ((Activity) context).finish());
        }
        dialog.show();
    }

    /** showMessageDialog with a string resource. */
    public static void showMessageResource(Context context, int messageRes, boolean finishActivity) {
        showMessageDialog(context, context.getString(messageRes), finishActivity);
    }

    /** The same check as isNetworkAvailable, under the name the tracking and sync code calls. */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * How many fixes the tracking collects before it uploads them ("lsf", the settings'
     * locationSyncFrequency); 0 uploads each fix as it comes.
     */
    public static int getLocationSyncFrequency(SensephonePreferences preferences) {
        return preferences.getInt("lsf", 0);
    }

    /** The app's private files folder, where the daily debug logs are kept. */
    public static File getAppFilesDir(Context context) {
        return context.getFilesDir();
    }
}
