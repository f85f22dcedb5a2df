package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's shared helpers, which callers import from several package names; all of them point
 * here. Members are added as their callers join the build.
 */
public final class AppUtils {
    private AppUtils() {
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
