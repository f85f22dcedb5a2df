/*
 * Stores the app's version locally and pushes an unsynced version row to the server with an upsert
 * mutation. Saving writes the row under the locked-database retry and, when a network connection
 * exists, uploads in the same executor task; syncAppVersions starts the upload on its own.
 * UploadCallback handles the mutation's outcome and writes the synced flag back through
 * appVersionDao.
 */
package app.sync;

import android.app.Application;

import com.apollographql.apollo.ApolloCall;

import app.field.AppVersionEvent;

import fenbevia.co.in.sensephone.dao.AppVersionDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.AppVersion;

import app.telvonex.UpsertAppVersionMutation;

import app.util.AppUtils;

public class AppVersionRepository extends BaseDataRepository {

    final AppVersionDao appVersionDao;

    public AppVersionRepository(Application application) {
        super(application);

        appVersionDao = AppDatabase.getInstance(application).appVersionDao();
    }

    private void upsertAppVersionRow(AppVersion appVersion) {
        appVersionDao.upsertAppVersion(appVersion);
    }

    private void queueAppVersionUpsert(AppVersion appVersion) {
        runWithRetry(() -> upsertAppVersionRow(appVersion));
    }


    public void saveAppVersion(AppVersion appVersion) {
        if (appVersion == null) return;
        // The upload runs after this write in the same task, so the new row is visible when the
        // upload reads it (the executor has several threads).
        executor.execute(() -> {
            queueAppVersionUpsert(appVersion);
            if (AppUtils.isNetworkConnected(context)) uploadUnsyncedAppVersion();
        });
    }

    private void uploadUnsyncedAppVersion() {
        // Reads whichever row the DAO returns as unsynced, which need not be the one just saved;
        // when it returns null, no network call is made.
        AppVersion appVersion = appVersionDao.getUnsycedAppVersion();
        if (appVersion == null) return;
        AppVersionEvent appVersionEvent = AppVersionEvent.builder()
                .setAppVersion(appVersion.version)
                .setTimestamp(appVersion.ts)
                .build();
        UpsertAppVersionMutation upsertAppVersionMutation = UpsertAppVersionMutation.builder()
                .variables(appVersionEvent)
                .build();
        final ApolloCall<UpsertAppVersionMutation.Data> callback = primaryApiClient.mutate(upsertAppVersionMutation);
        // enqueue returns at once, so any synced flag is written later from the callback, not
        // within this executor task.
        callback.enqueue(new UploadCallback(this, appVersion));
    }

    public void syncAppVersions() {
        executor.execute(this::uploadUnsyncedAppVersion);
    }
}
