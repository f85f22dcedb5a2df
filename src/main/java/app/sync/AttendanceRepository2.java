/*
 * Uploads attendance rows as LocationEvent batches through a GraphQL mutation and writes the
 * synced rows back. It plugs into BatchUploader by mapping entities, sending one batch and
 * persisting the result. uploadTask turns Apollo's callback into a Task that yields an
 * UploadResult or fails. saveSynced hands the rows to the executor, where executeSafely runs the
 * DAO update.
 */
package app.sync;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;

import com.google.android.gms.tasks.Task;

import app.field.LocationEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;

import upload.BatchUploader;
import upload.UploadResult;

import fenbevia.co.in.sensephone.dao.AttendanceDao;
import fenbevia.co.in.sensephone.model.Attendance;

import app.telvonex.InsertAttendanceBatchMutation;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AttendanceRepository2 extends BatchUploader<Attendance, LocationEvent> {

    private ApolloClient apiService;
    private ExecutorService executor;
    private AttendanceDao attendanceDao;
    private Context context;

    public AttendanceRepository2(ApolloClient apiService, ExecutorService executor, AttendanceDao attendanceDao, Context context) {
        this.apiService = apiService;
        this.executor = executor;
        this.attendanceDao = attendanceDao;
        this.context = context;
    }

    /**
     * Returns at once; the update runs later on the executor.
     */
    @Override
    public void saveSynced(List<Attendance> data) {
        executor.execute(() -> updateAttendanceInBackground(data));
    }

    private void updateAttendanceInBackground(List<Attendance> data) {
        executeSafely(() -> updateAttendance(data), context);
    }

    private void updateAttendance(List<Attendance> data) {
        attendanceDao.updateAttendance(data);
    }

    /**
     * The whole request list goes into one mutation, and the call is enqueued, so the Task
     * completes from Apollo's callback rather than on return.
     */
    @Override
    public Task<UploadResult> uploadTask(List<LocationEvent> requests) {
        InsertAttendanceBatchMutation query = InsertAttendanceBatchMutation.builder().setInput(requests).build();
        ApolloCall call = apiService.mutate(query);

        TaskCompletionSource<UploadResult> task = new TaskCompletionSource<>();

        call.enqueue(new ApolloCall.Callback<InsertAttendanceBatchMutation.InsertAttendanceBatchData>() {

            @Override
            public void onResponse(Response<InsertAttendanceBatchMutation.InsertAttendanceBatchData> response) {
                try {
                    // A response without data makes the next line throw, and the catch turns that
                    // into a failed task rather than a result.
                    InsertAttendanceBatchMutation.InsertAttendanceBatchData data = response.getData();
                    // The result carries the ids the server could not store and the response errors.
                    UploadResult result = new UploadResult(data.getInsertAttendanceBatch().getFailed(), response.getErrors());
                    task.setResult(result);
                }
                catch (Exception e) {
                    task.setException(e);
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                // Network or API failures complete the task exceptionally, so callers see no
                // UploadResult.
                task.setException(e);
            }
        });

        return task.getTask();
    }

    /**
     * Copies fields one to one. ts is sent as timestamp, clientID and clientName as siteID and
     * siteName, and the short fields ac, spd, br, eti, furl and purl go under accuracy, speed,
     * bearing, eventTypeID, formURL and photoURL.
     */
    @Override
    public LocationEvent toUploadModel(Attendance entity) {
        return LocationEvent.builder()
                .id(entity.id)
                .lat(entity.lat)
                .lon(entity.lon)
                .timestamp(entity.ts)
                .accuracy(entity.ac)
                .speed(entity.spd)
                .bearing(entity.br)
                .age(entity.age)
                .eventTypeID(entity.eti)
                .src(entity.src)
                .formURL(entity.furl)
                .photoURL(entity.purl)
                .siteID(entity.clientID)
                .siteName(entity.clientName)
                .tz(entity.tz)
                .elapsedRealTime(entity.elapsedRealTime)
                .elapsedRealTimeAge(entity.elapsedRealTimeAge)
                .build();
    }

}
