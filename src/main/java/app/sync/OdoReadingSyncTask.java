/*
 * Plugs odometer readings into the shared batch upload. toUploadModel copies each reading's fields
 * into a ReadingEntry. uploadTask sends one batch as an insert mutation and turns the server's
 * failed list and GraphQL errors into an UploadResult. saveSynced writes the marked rows back on
 * the injected executor, and the client, executor, DAO and context all come from the constructor.
 */
package app.sync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;

import com.google.android.gms.tasks.Task;

import app.field.ReadingEntry;

import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.UploadResult;

import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.model.OdoReading;

import app.telvonex.InsertOdometerReadingBatchMutation;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Uploads odometer readings as ReadingEntry rows in one batch insert per call, and marks rows
 * accepted by the server as synced locally.
 */
public class OdoReadingSyncTask extends BatchUploader<OdoReading, ReadingEntry> {
    private final OdometerDao odoReadingDao;
    private final Context context;
    private final ApolloClient syncApi;
    private final ExecutorService executor;

    public OdoReadingSyncTask(ApolloClient syncApi, ExecutorService executor, OdometerDao odoReadingDao, Context c) {
        this.syncApi = syncApi;
        this.executor = executor;
        this.odoReadingDao = odoReadingDao;
        this.context = c;
    }

    private void markReadingsSyncedInDb(List<OdoReading> odoReadingModels) {
        odoReadingDao.markReadingsSynced(odoReadingModels);
    }


    @Override
    public void saveSynced(List<OdoReading> odoReadingModels) {
        // The DAO write is queued rather than run on the completion listener's thread;
        // executeSafely from the base class is handed the write together with the context.
        executor.execute(() -> executeSafely(
                () -> markReadingsSyncedInDb(odoReadingModels),
                context
        ));
    }

    @Override
    public Task<UploadResult> uploadTask(List<ReadingEntry> odoReadingEvents) {
        InsertOdometerReadingBatchMutation insertOdometerReadingBatchMutation = InsertOdometerReadingBatchMutation.builder()
                .setInput(odoReadingEvents)
                .build();
        ApolloCall<InsertOdometerReadingBatchMutation.Data> callback = syncApi.mutate(insertOdometerReadingBatchMutation);
        // The callbacks below complete this source, and the task it hands out is what uploadBatch
        // attaches its listener to.
        TaskCompletionSource<UploadResult> tcs = new TaskCompletionSource<>();
        callback.enqueue(new ApolloCall.Callback<InsertOdometerReadingBatchMutation.Data>() {
            @Override
            public void onFailure(ApolloException e) {
                tcs.setException(e);
            }

            @Override
            public void onResponse(Response<InsertOdometerReadingBatchMutation.Data> response) {
                try {
                    InsertOdometerReadingBatchMutation.Data data = response.data();
                    // A null data object or batch payload throws here, and the catch turns that
                    // into a failed task instead of letting the exception escape the callback with
                    // the task left incomplete.
                    UploadResult result = new UploadResult(
                            data.getInsertOdometerReadingBatch().getFailed(),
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
    public ReadingEntry toUploadModel(OdoReading odoReading) {
        // Copies each field one to one, with ts becoming the timestamp; no value is derived or
        // defaulted.
        return ReadingEntry.newBuilder()
                .id(odoReading.id)
                .initialReading(odoReading.initialReading)
                .userConfirmedReading(odoReading.userConfirmedReading)
                .photoId(odoReading.photoId)
                .timestamp(odoReading.ts)
                .attendanceId(odoReading.attendanceId)
                .taskId(odoReading.taskId)
                .build();
    }
}
