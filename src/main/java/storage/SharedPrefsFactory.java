/*
 * A static, non-instantiable helper; Android returns the same SharedPreferences object for the
 * same name, so every caller shares one file's values.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's named preference files, always private to the app.
 */
public final class SharedPrefsFactory {
    private SharedPrefsFactory() {
    }

    public static SharedPreferences create(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
