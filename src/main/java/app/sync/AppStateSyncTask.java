package app.sync;

import android.content.Context;

import c8.a_2;
import c8.b_2;

import com.google.android.gms.tasks.Task;

import app.field.DeviceState;

import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.UploadResult;

import fenbevia.co.in.sensephone.dao.AppStateDao;
import fenbevia.co.in.sensephone.model.AppState;

import app.telvonex.InsertAppStateBatchMutation;

import xc.l_2;

/**
 * Uploads AppState rows as DeviceState events in one batch insert per call, and records rows
 * accepted by the server back in the local table.
 */
public class AppStateSyncTask extends BatchUploader<AppState, DeviceState> {
    public AppStateSyncTask(b_2 syncApi, ExecutorService executor, AppStateDao appStateDao, Context context) {
        this.syncApi = syncApi;
        this.executor = executor;
        this.appStateDao = appStateDao;
        this.context = context;
    }

    private final AppStateDao appStateDao;
    private final Context context;
    private final b_2 syncApi;
    private final ExecutorService executor;

    private void updateAppStatesInDb(List<AppState> appStateModels){
        appStateDao.updateAppState(appStateModels);
    }

    @Override
    public void saveSynced(List<AppState> appStateModels) {
        // Runs off the caller's thread on the shared executor, wrapped in executeSafely, so a
        // failing DAO write does not propagate to the upload callback.
        executor.execute(
                () -> executeSafely(
                        () -> updateAppStatesInDb(appStateModels),
                        context
                )
        );
    }

    @Override
    public Task<UploadResult> uploadTask(List<DeviceState> deviceStates) {
        InsertAppStateBatchMutation insertAppStateBatchMutation = InsertAppStateBatchMutation.builder()
                .variables(deviceStates)
                .build();
        a_2<InsertAppStateBatchMutation.Data> callback = syncApi.b(insertAppStateBatchMutation);
        l_2<UploadResult> tcs = new l_2<>();
        // The returned task completes exactly once, from whichever callback fires: a transport
        // failure fails it, and a response completes it with the failed ids and the response's
        // errors.
        callback.b(new a_2.a_3<InsertAppStateBatchMutation.Data>() {
            @Override
            public void b(k8.b_2 e) {
                tcs.b(e);
            }

            @Override
            public void f(d8.p_2<InsertAppStateBatchMutation.Data> response) {
                // A missing data payload or batch field throws here, and the task fails instead of
                // leaving the caller waiting forever.
                try {
                    InsertAppStateBatchMutation.Data data = response.b();
                    UploadResult result = new UploadResult(
                            data.getInsertAppStateBatch().getFailedIds(),
                            response.c()
                    );
                    tcs.c(result);
                } catch (Exception e) {
                    tcs.d(e);
                }
            }
        });
        return tcs.a();
    }

    @Override
    public DeviceState toUploadModel(AppState appState) {
        return DeviceState.builder()
                .id(appState.id)
                .flag(appState.flag)
                .numForegroundServices(appState.nfs)
                .timestamp(appState.ts)
                .uptime(appState.ut)
                .batteryPct((double) appState.bl)
                .build();
    }
}
