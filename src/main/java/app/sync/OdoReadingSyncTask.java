package app.sync;

import android.content.Context;

import c8.a_2;
import c8.b_2;

import com.google.android.gms.tasks.Task;

import field.OdoReadingEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.UploadResult;

import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.model.OdoReading;

import app.telvonex.InsertOdometerReadingBatchMutation;

import xc.l_2;

/**
 * Uploads odometer readings as OdoReadingEvent rows in one batch insert per call, and marks rows
 * accepted by the server as synced locally.
 */
public class OdoReadingSyncTask extends BatchUploader<OdoReading, OdoReadingEvent> {
    private final OdometerDao odoReadingDao;
    private final Context context;
    private final b_2 syncApi;
    private final ExecutorService executor;

    public OdoReadingSyncTask(b_2 syncApi, ExecutorService executor, OdometerDao odoReadingDao, Context c) {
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
        // The DB update runs on the executor inside executeSafely, so a DAO failure stays out of
        // the upload callback chain.
        executor.execute(() -> executeSafely(
                () -> markReadingsSyncedInDb(odoReadingModels),
                context
        ));
    }

    @Override
    public Task<UploadResult> uploadTask(List<OdoReadingEvent> odoReadingEvents) {
        InsertOdometerReadingBatchMutation insertOdometerReadingBatchMutation = InsertOdometerReadingBatchMutation.builder()
                .variables(odoReadingEvents)
                .build();
        a_2<InsertOdometerReadingBatchMutation.Data> callback = syncApi.b(insertOdometerReadingBatchMutation);
        l_2<UploadResult> tcs = new l_2<>();
        // The task completes once: a transport error fails it, and a response yields the failed
        // ids plus any response errors.
        callback.b(new a_2.a_3<InsertOdometerReadingBatchMutation.Data>() {
            @Override
            public void b(k8.b_2 e) {
                tcs.b(e);
            }

            @Override
            public void f(d8.p_2<InsertOdometerReadingBatchMutation.Data> response) {
                // Reading the batch result can throw when the payload is absent, and catching it
                // still settles the task.
                try {
                    InsertOdometerReadingBatchMutation.Data data = response.b();
                    UploadResult result = new UploadResult(
                            data.getInsertOdometerReadingBatch().getFailedIds(),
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
    public OdoReadingEvent toUploadModel(OdoReading odoReading) {
        // Fields are copied one to one, so a null photo, attendance or task id is sent as null.
        return OdoReadingEvent.builder()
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
