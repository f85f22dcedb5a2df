/*
 * Declares app-version storage and builds upsertAppVersion on it: the version is looked up by its
 * number and inserted only when no row matches, so a second call with the same number writes
 * nothing and only logs.
 */
package fenbevia.co.in.sensephone.dao;

import android.util.Log;

import fenbevia.co.in.sensephone.model.AppVersion;

public abstract class AppVersionDao {
    public static String TAG = "AppVersionDao";

    abstract void insertAppVersion(AppVersion appVersion);


    public abstract void updateAppVersion(AppVersion appVersion);

    public abstract AppVersion getAppVersion(float versionNumber);

    public abstract AppVersion getUnsycedAppVersion();

    public void upsertAppVersion(AppVersion appVersion) {
        AppVersion appVersionFromDb = getAppVersion(appVersion.version);
        if (appVersionFromDb == null) {
            // Insert the version as it does not exist in db
            Log.v(TAG, "Inserting app version");
            insertAppVersion(appVersion);
        } else {
            // An existing version is left unchanged
            Log.v(TAG, "Version already exist");
        }
    }
}
