package app.sync;

import android.content.Context;

import app.events.BaseEventUploader;
import app.events.UploadResult;
import app.field.EventLog;
import app.telvonex.InsertEventDataBatchMutation;

import c8.a_2;
import c8.b_2;

import java.util.List;
import java.util.concurrent.ExecutorService;

import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.model.AppEvent;

import xc.TaskCompletionSource;

/**
 * Stores app events locally and uploads them in batches as event logs.
 */
public class AppEventSender extends BaseEventUploader<AppEvent, EventLog> {
    private b_2 apiService;
    private AppEventDao appEventDao;
    private Context context;
    private ExecutorService executor;

    public AppEventSender(b_2 apiService, ExecutorService executor, AppEventDao appEventDao, Context context) {
        this.apiService = apiService;
        this.executor = executor;
        this.appEventDao = appEventDao;
        this.context = context;
    }


    private void saveEvents(List<AppEvent> events) {
        this.appEventDao.updateAppEvents(events);
    }

    private void saveEventsInBackground(List<AppEvent> events) {
        runWithContext(()->saveEvents(events), context);
    }

    @Override
    public void sendEvents(List<AppEvent> events) {
        // The database write goes through the executor, keeping it off the calling thread.
        this.executor.execute(() -> saveEventsInBackground(events));
    }

    @Override
    public com.google.android.gms.tasks.Task<UploadResult> uploadBatch(List<EventLog> list) {
        InsertEventDataBatchMutation insertToEventLogsMutation = InsertEventDataBatchMutation.builder().events(list).build();
        a_2 apiCall = this.apiService.b(insertToEventLogsMutation);

        TaskCompletionSource<UploadResult> tcs = new TaskCompletionSource<>();
        apiCall.b(new a_2.a_3<InsertEventDataBatchMutation.Data>() {
            @Override
            public void b(k8.b_2 e) {
                tcs.b(e);
            }

            @Override
            public void f(d8.p_2<InsertEventDataBatchMutation.Data> response) {
                try {
                    InsertEventDataBatchMutation.Data data = response.b();
                    // A null data or insert result throws here and fails the task through the
                    // catch.
                    int updatedCount = data.getInsertEvents().getCount();
                    UploadResult result = new UploadResult(updatedCount, response.c());
                    tcs.c(result);
                } catch (Exception e) {
                    tcs.d(e);
                }
            }
        }
        );

        return tcs.a();
    }

    @Override
    public EventLog toEventLog(AppEvent source) {
        return EventLog.builder()
                .id(source.id)
                .eventTypeId(source.eti)
                .eventParam(String.valueOf(source.po))
                .eventParamTwo(source.p2)
                .eventParamThree(source.p3)
                .timestamp(source.ts)
                .build();
    }

}
