/*
 * Completes the task from a server lookup of the employee's last attendance event. Transport
 * failures, GraphQL errors, a null data payload and a missing get_last_attendance field each fail
 * the task. When the returned event type id is 9, the record is rebuilt as an Attendance, marked
 * synced and saved locally through saveAttendanceInBackground. Every successful reply then
 * resolves the task with the event type id and its timestamp.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import app.common.Pair2;

import app.telvonex.GetLastAttendanceQuery;

import app.util.AppUtils;

import fenbevia.co.in.sensephone.model.Attendance;

import com.google.android.gms.tasks.TaskCompletionSource;

class LastAttendanceCallback extends ApolloCall.Callback<GetLastAttendanceQuery.Data> {

    private final AttendanceRepository repository;
    private final TaskCompletionSource completionSource;

    LastAttendanceCallback(AttendanceRepository attendanceDataRepository, TaskCompletionSource completionSource) {
        this.repository = attendanceDataRepository;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApolloException e) {
        // The null check only guards the log line; setException is still called with e.
        if (e != null && repository.context != null) {
            AppUtils.logMessage("AttendanceDataRepository", "getLastAttendanceServer error: " + e.getMessage(),
                    repository.context);
        }
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetLastAttendanceQuery.Data> response) {
        GetLastAttendanceQuery.Data data = response.getData();
        List<Error> errors = response.getErrors();

        // The message of the last error, not the first, is logged and becomes the task's
        // exception.
        if (errors != null) {
            if (repository.context != null) {
                AppUtils.logMessage("AttendanceDataRepository",
                        "getLastAttendanceServer: " + errors.get(errors.size() - 1).getMessage(), repository.context);
            }
            completionSource.setException(new Exception(errors.get(errors.size() - 1).getMessage()));
            return;
        }

        if (data == null) {
            if (repository.context != null) {
                AppUtils.logMessage("AttendanceDataRepository", "getLastAttendanceServer error: null Data",
                        repository.context);
            }
            completionSource.setException(new Exception("GetLastAttendanceQuery failed with data: (null)"));
            return;
        }

        // A reply can carry data yet still lack the lookup field, and that case fails the task
        // with its own message.
        if (data.getGetLastAttendance() == null) {
            if (repository.context != null) {
                AppUtils.logMessage("AttendanceDataRepository",
                        "getLastAttendanceServer error: get_last_attendance is null", repository.context);
            }
            completionSource.setException(new Exception("get_last_attendance is null"));
            return;
        }

        int status = data.getGetLastAttendance().getEventTypeId();
        // Only event type 9 is written to the local database; every other type just reports its id
        // and timestamp.
        if (status == 9) {
            // Accuracy, speed and bearing are narrowed to float for the Attendance fields. The -1
            // and the two nulls are passed as fixed values rather than read from the reply.
            Attendance attendance = new Attendance(
                    data.getGetLastAttendance().getLat(),
                    data.getGetLastAttendance().getLon(),
                    data.getGetLastAttendance().getTimestamp(),
                    (float) data.getGetLastAttendance().getAccuracy(),
                    data.getGetLastAttendance().getEventTypeId(),
                    (float) data.getGetLastAttendance().getSpeed(),
                    (float) data.getGetLastAttendance().getBearing(),
                    data.getGetLastAttendance().getAge(),
                    data.getGetLastAttendance().getSrc(),
                    -1,
                    data.getGetLastAttendance().getPhotoURL(),
                    data.getGetLastAttendance().getFormURL(),
                    null,
                    null,
                    data.getGetLastAttendance().getTz()
            );
            // Set before saving because the record came from the server.
            attendance.synced = true;
            // Uses the background save, so the record is inserted locally without being uploaded
            // again.
            repository.saveAttendanceInBackground(attendance, "getLastAttendanceServer");
        }

        if (repository.context != null) {
            AppUtils.logMessage("AttendanceDataRepository", "getLastAttendanceServer Success: " + status,
                    repository.context);
        }
        // Resolves for any event type: a reply with type 3 and timestamp 1000 gives (3, 1000) and
        // stores nothing.
        completionSource.setResult(new Pair2<>(status, data.getGetLastAttendance().getTimestamp()));
    }
}
