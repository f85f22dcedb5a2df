/*
 * Stores a chosen language code in the default shared preferences under the key "lk", falling back
 * to "en" when nothing is saved. It builds Context objects whose configuration uses that language
 * and also makes it the JVM default locale.
 */
package app.permission;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    public static String getSavedLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("lk", "en");
    }

    private static void saveLanguage(Context context, String language) {
        // commit writes synchronously and returns only after the write, so the value is stored
        // before setLanguage builds the new context.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("lk", language)
                .commit();
    }

    public static Context applyStoredLanguage(Context context) {
        String lang = getSavedLanguage(context);
        return createLocaleContext(context, lang);
    }

    public static Context setLanguage(Context context, String language) {
        saveLanguage(context, language);
        return createLocaleContext(context, language);
    }

    private static Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the process-wide default locale, which affects every later Locale.getDefault
        // caller, not only the returned context.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // The configuration is copied so the existing resources are left unchanged; callers must
        // use the returned context to see the new language.
        Configuration config = new Configuration(res.getConfiguration());

        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
