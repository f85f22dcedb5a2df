/*
 * Implements the BatchUploader hooks for stored Location rows. toUploadModel turns each row into a
 * LocationEvent2. uploadTask sends one batch as a single insert_location_batch mutation and
 * reports the server's reply as an UploadResult. saveSynced writes the rows the caller passes back
 * through LocationDao. The network step finishes on Apollo's callback, and the database write is
 * moved onto the executor.
 */
package app.sync;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.field.LocationEvent2;
import app.telvonex.InsertLocationBatchMutation;
import fenbevia.co.in.sensephone.dao.LocationDao;
import fenbevia.co.in.sensephone.model.Location;
import upload.BatchUploader;
import upload.UploadResult;

/**
 * Uploads Location rows as LocationEvent2 inputs in one insert_location_batch call per batch, and
 * writes the rows, marked synced where the server took them, back to the local table.
 */
public class LocationSyncRepository extends BatchUploader<Location, LocationEvent2> {
    private final ApolloClient syncApi;
    /**
     * Runs the DAO write in saveSynced, so the table is never written on the caller's thread.
     */
    private final ExecutorService executor;
    private final LocationDao locationDao;
    /**
     * Only handed to executeSafely together with the DAO write.
     */
    private final Context context;

    public LocationSyncRepository(ApolloClient syncApi, ExecutorService executor, LocationDao locationDao, Context context) {
        this.syncApi = syncApi;
        this.executor = executor;
        this.locationDao = locationDao;
        this.context = context;
    }

    private void markLocationsSyncedInDb(List<Location> locations) {
        locationDao.markLocationsSynced(locations);
    }

    @Override
    public void saveSynced(List<Location> locations) {
        // The write is queued rather than done inline, so saveSynced returns before the rows are
        // marked. A caller that reads the table at once may still see them unsynced.
        executor.execute(() -> executeSafely(() -> markLocationsSyncedInDb(locations), context));
    }

    @Override
    public Task<UploadResult> uploadTask(List<LocationEvent2> locationEvents) {
        // The whole batch goes into one mutation as one input list. Its size is whatever list the
        // caller passed, with no splitting here.
        InsertLocationBatchMutation mutation = InsertLocationBatchMutation.builder()
                .setInput(locationEvents)
                .build();
        // Bridges Apollo's callback style to a Task that the caller can chain or wait on.
        TaskCompletionSource<UploadResult> tcs = new TaskCompletionSource<>();
        syncApi.mutate(mutation).enqueue(new ApolloCall.Callback<InsertLocationBatchMutation.Data>() {
            @Override
            public void onFailure(ApolloException e) {
                tcs.setException(e);
            }

            @Override
            public void onResponse(Response<InsertLocationBatchMutation.Data> response) {
                // A missing data payload fails the task instead of leaving the caller waiting.
                try {
                    InsertLocationBatchMutation.Data data = response.getData();
                    // The failed value and the GraphQL error list travel together in UploadResult.
                    // A reply with data and errors therefore still completes the task instead of
                    // failing it, and the caller decides what a partial result means.
                    tcs.setResult(new UploadResult(data.getInsertLocationBatch().getFailed(), response.getErrors()));
                } catch (Exception e) {
                    // trySetException does nothing when the task is already complete. So an
                    // exception raised after setResult cannot throw a second time from inside this
                    // catch.
                    tcs.trySetException(e);
                }
            }
        });
        return tcs.getTask();
    }

    @Override
    public LocationEvent2 toUploadModel(Location location) {
        // Copies each field one to one with no conversion or rounding, so values keep the units
        // they have in the Location row.
        return LocationEvent2.builder()
                .setId(location.id)
                .setEventTypeID(location.eti)
                .setLat(location.lat)
                .setLon(location.lon)
                .setAccuracy(location.ac)
                .setTimestamp(location.ts)
                .setSpeed(location.spd)
                .setBearing(location.br)
                .setAge(location.age)
                .setSrc(location.src)
                .setElapsedRealTime(location.elapsedRealTime)
                .setElapsedRealTimeAge(location.elapsedRealTimeAge)
                .build();
    }
}
