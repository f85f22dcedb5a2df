/*
 * Adapts app-state rows for the shared batch upload in BaseDataRepository. Each stored AppState is
 * converted to a DeviceState, and a batch is sent as one insert mutation whose response becomes an
 * UploadResult. Rows the caller has marked as synced are then written back through the DAO. The
 * Apollo client, executor, DAO and context are injected through the constructor and kept for the
 * object's life.
 */
package app.sync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;

import com.google.android.gms.tasks.Task;

import app.field.DeviceState;

import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.UploadResult;

import fenbevia.co.in.sensephone.dao.AppStateDao;
import fenbevia.co.in.sensephone.model.AppState;

import app.telvonex.InsertAppStateBatchMutation;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AppStateSyncTask extends BatchUploader<AppState, DeviceState> {
    public AppStateSyncTask(ApolloClient syncApi, ExecutorService executor, AppStateDao appStateDao, Context context) {
        this.syncApi = syncApi;
        this.executor = executor;
        this.appStateDao = appStateDao;
        this.context = context;
    }

    private final AppStateDao appStateDao;
    private final Context context;
    private final ApolloClient syncApi;
    private final ExecutorService executor;

    private void updateAppStatesInDb(List<AppState> appStateModels){
        appStateDao.updateAppState(appStateModels);
    }

    @Override
    public void saveSynced(List<AppState> appStateModels) {
        // The database update is queued on the executor rather than run here, so the upload's
        // completion listener returns at once; executeSafely from the base class is handed the
        // write together with the context.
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
        ApolloCall<InsertAppStateBatchMutation.Data> callback = syncApi.mutate(insertAppStateBatchMutation);
        // Bridges Apollo's callback into a Task: the callbacks below complete this source, and the
        // task it hands out is what uploadBatch attaches its listener to.
        TaskCompletionSource<UploadResult> tcs = new TaskCompletionSource<>();
        callback.enqueue(new ApolloCall.Callback<InsertAppStateBatchMutation.Data>() {
            @Override
            public void onFailure(ApolloException e) {
                tcs.setException(e);
            }

            @Override
            public void onResponse(Response<InsertAppStateBatchMutation.Data> response) {
                try {
                    InsertAppStateBatchMutation.Data data = response.data();
                    // Failed ids and GraphQL errors both travel in the result; a null data object
                    // or payload throws here, and the catch turns that into a failed task instead
                    // of letting it escape the callback.
                    UploadResult result = new UploadResult(
                            data.getInsertAppStateBatch().getFailedIds(),
                            response.errors()
                    );
                    tcs.setResult(result);
                } catch (Exception e) {
                    // trySetException does not throw when the task has already been completed by
                    // setResult.
                    tcs.trySetException(e);
                }
            }
        });
        return tcs.getTask();
    }

    @Override
    public DeviceState toUploadModel(AppState appState) {
        // Fields copy one to one from the stored row's short names, and the battery level is cast
        // to double for batteryPct.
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
