/*
 * Uploads stored app events in batches and writes them back once synced, through the BatchUploader
 * hooks it overrides. toUploadModel maps each AppEvent to an EventLog. uploadTask sends a whole
 * list of those in one GraphQL mutation and bridges Apollo's callback into a Play services Task
 * that carries an UploadResult. saveSynced writes events back through the DAO on the executor
 * passed to the constructor.
 */
package app.sync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import android.content.Context;

import upload.BatchUploader;
import upload.UploadResult;
import app.field.EventLog;
import app.telvonex.InsertEventDataBatchMutation;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;

import java.util.List;
import java.util.concurrent.ExecutorService;

import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.model.AppEvent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AppEventSender extends BatchUploader<AppEvent, EventLog> {
    private ApolloClient apiService;
    private AppEventDao appEventDao;
    private Context context;
    private ExecutorService executor;

    public AppEventSender(ApolloClient apiService, ExecutorService executor, AppEventDao appEventDao, Context context) {
        this.apiService = apiService;
        this.executor = executor;
        this.appEventDao = appEventDao;
        this.context = context;
    }


    /**
     * Persists the events' current state through updateAppEvents. In the shown code it is reached
     * only through saveEventsInBackground.
     */
    private void saveEvents(List<AppEvent> events) {
        this.appEventDao.updateAppEvents(events);
    }

    private void saveEventsInBackground(List<AppEvent> events) {
        executeSafely(()->saveEvents(events), context);
    }

    @Override
    public void saveSynced(List<AppEvent> events) {
        // The write is handed to the executor, so the caller returns at once and the DAO call
        // happens later on an executor thread.
        this.executor.execute(() -> saveEventsInBackground(events));
    }

    @Override
    public com.google.android.gms.tasks.Task<UploadResult> uploadTask(List<EventLog> list) {
        // The whole list goes into a single mutation, so one network request covers the batch.
        InsertEventDataBatchMutation insertToEventLogsMutation = InsertEventDataBatchMutation.builder().input(list).build();
        ApolloCall apiCall = this.apiService.mutate(insertToEventLogsMutation);

        // TaskCompletionSource turns Apollo's callback into a Task that the caller can chain on.
        // It is completed from onFailure or from onResponse.
        TaskCompletionSource<UploadResult> tcs = new TaskCompletionSource<>();
        apiCall.enqueue(new ApolloCall.Callback<InsertEventDataBatchMutation.Data>() {
            @Override
            public void onFailure(ApolloException e) {
                // Network and parse failures reported by Apollo fail the Task with the same
                // exception.
                tcs.setException(e);
            }

            @Override
            public void onResponse(Response<InsertEventDataBatchMutation.Data> response) {
                try {
                    // GraphQL errors do not fail the Task; they travel inside UploadResult next to
                    // the IDs the server listed as failed. A response with no data payload throws
                    // here, and the catch turns that into a failed Task.
                    InsertEventDataBatchMutation.Data data = response.data();
                    List<String> failedIds = data.getInsertEventDataBatch().getFailed();
                    UploadResult result = new UploadResult(failedIds, response.errors());
                    tcs.setResult(result);
                } catch (Exception e) {
                    // trySetException does not throw if the Task was already completed.
                    tcs.trySetException(e);
                }
            }
        }
        );

        return tcs.getTask();
    }

    @Override
    public EventLog toUploadModel(AppEvent source) {
        // po is converted with String.valueOf, while the other fields are copied as they are.
        return EventLog.builder()
                .setId(source.id)
                .setEventTypeId(source.eti)
                .setEventParam(String.valueOf(source.po))
                .setEventParamTwo(source.p2)
                .setEventParamThree(source.p3)
                .setTimestamp(source.ts)
                .build();
    }

}
