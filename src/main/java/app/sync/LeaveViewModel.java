/*
 * Sends leave queries and mutations to the server through the inherited apiClient and turns each
 * Apollo callback into a Task for the caller. Each network method builds a TaskCompletionSource,
 * enqueues the call directly on the calling thread, and settles the source from an anonymous
 * callback. An ApolloException fails the Task, and a non-null GraphQL error list fails it with the
 * last error's message. Otherwise the response data is mapped into model objects, a Boolean or a
 * Double. Read methods return maps keyed by leave id or leave type id, and the two mutations
 * report true, false, or a failure carrying the server's message.
 */
package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import app.field.LeaveRequest;
import app.field.LeaveStatus;

import java.util.ArrayList;
import java.util.HashMap;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;

import app.telvonex.DeleteLeaveMutation;
import app.telvonex.GetLeaveOverviewByEmpIDQuery;
import app.telvonex.GetLeaveRangeQuery;
import app.telvonex.LeavesByEmpIdQuery;
import app.telvonex.UpsertLeavesMutation;

import com.google.android.gms.tasks.TaskCompletionSource;

import repository.LeaveRepository;

public class LeaveViewModel extends BaseDataRepository implements LeaveRepository {
    Application application;

    public LeaveViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Builds the LeaveRequest used as input for the range query; only the start and end dates and
     * sessions are set.
     */
    private LeaveRequest createLeaveEntry(String fromDate, int fromPeriod, String toDate, int toPeriod) {
        return LeaveRequest.builder()
            .setStartDate(fromDate)
            .setStartSession(fromPeriod)
            .setEndDate(toDate)
            .setEndSession(toPeriod)
            .build();
    }

    /**
     * Sends DeleteLeaveMutation for leaveId and reports whether the server accepted the deletion;
     * deleteLeave forwards here.
     */
    public Task<Boolean> fetchLeaveStatus(String leaveId) {
        var source = new TaskCompletionSource<Boolean>();

        var mutation = DeleteLeaveMutation.newBuilder()
            .setLeaveID(leaveId)
            .build();

        apiClient
            .mutate(mutation)
            .enqueue(new ApolloCall.Callback<DeleteLeaveMutation.Data>() {
                @Override
                public void onFailure(ApolloException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Response<DeleteLeaveMutation.Data> response) {
                    var errors = response.errors();
                    if (errors != null) {
                        // Only the last error in the list becomes the exception message; for
                        // example, errors ["A", "B"] fail the Task with "B".
                        source.setException(new Exception(errors.get(errors.size() - 1).message()));
                        return;
                    }

                    var deleteLeaveResult = response.data().getDeleteLeave();

                    // There are three outcomes. Success gives true, and a refusal with a message
                    // fails the Task with that message. A refusal without a message gives false,
                    // so false means the server declined without saying why.
                    if (deleteLeaveResult.getSuccess() == false) {
                        if (deleteLeaveResult.getMessage() != null) {
                            source.setException(new Exception(deleteLeaveResult.getMessage()));
                            return;
                        } else {
                            source.setResult(false);
                            return;
                        }
                    }

                    source.setResult(true);
                }
            });

        return source.getTask();
    }

    public Task<HashMap<String, LeavesTaken>> fetchLeavesTaken(String userId, String channelId) {
        var source = new TaskCompletionSource<HashMap<String, LeavesTaken>>();

        apiClient
            .query(new LeavesByEmpIdQuery(userId, channelId))
            .enqueue(new ApolloCall.Callback<LeavesByEmpIdQuery.LeavesData>() {
                @Override
                public void onFailure(ApolloException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Response<LeavesByEmpIdQuery.LeavesData> response) {
                    var errors = response.errors();
                    if (errors != null) {
                        source.setException(new Exception(errors.get(errors.size() - 1).message()));
                        return;
                    }

                    // A null leaves list resolves the Task with null, not an empty map, so callers
                    // must handle both null and an empty map.
                    var leaves = response.data().getLeaves();

                    if (leaves == null) {
                        source.setResult(null);
                        return;
                    }

                    // Keyed by leave id, so two entries sharing an id keep only the later one in
                    // server order.
                    var leavesHashMap = new HashMap<String, LeavesTaken>();
                    for (var leave : leaves) {
                        var leaveMetadata = new LeavesTaken();
                        leaveMetadata.leaveID = leave.getLeaveId();
                        leaveMetadata.leaveStatus = leave.getLeaveStatus().getValue();
                        leaveMetadata.startDate = leave.getStartDate();
                        leaveMetadata.startSession = leave.getStartSession();
                        leaveMetadata.endDate = leave.getEndDate();
                        leaveMetadata.endSession = leave.getEndSession();
                        leaveMetadata.leaveTypeID = leave.getLeaveTypeId();
                        leaveMetadata.leaveType = leave.getLeaveType();
                        leaveMetadata.leaveStatus = leave.getLeaveStatus().getValue();
                        leaveMetadata.remarks = leave.getRemarks();
                        leaveMetadata.reason = leave.getReason();
                        // The range is passed through BaseDataRepository.doubleOrZero before being
                        // stored in the model.
                        leaveMetadata.leaveRange = BaseDataRepository.doubleOrZero(leave.getLeaveRange());
                        leavesHashMap.put(leaveMetadata.leaveID, leaveMetadata);
                    }
                    source.setResult(leavesHashMap);
                }
            });

        return source.getTask();
    }

    public Task<HashMap<String, LeaveOverview>> fetchLeaveOverview(String userId) {
        var source = new TaskCompletionSource<HashMap<String, LeaveOverview>>();

        apiClient
            .query(new GetLeaveOverviewByEmpIDQuery(userId))
            .enqueue(new ApolloCall.Callback<GetLeaveOverviewByEmpIDQuery.Data>() {
                @Override
                public void onFailure(ApolloException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Response<GetLeaveOverviewByEmpIDQuery.Data> response) {
                    var errors = response.errors();
                    if (errors != null) {
                        source.setException(new Exception(errors.get(errors.size() - 1).message()));
                        return;
                    }

                    // Follows the same rules as fetchLeavesTaken: a null list resolves with null,
                    // and an empty list resolves with an empty map.
                    var leaveOverviews = response.data().getLeaveOverviews();

                    if (leaveOverviews == null) {
                        source.setResult(null);
                        return;
                    }

                    // Keyed by leave type id, so repeated type ids keep the last overview
                    // received.
                    var leavesOverviewHashMap = new HashMap<String, LeaveOverview>();
                    for (var leaveOverview : leaveOverviews) {
                        var leaveOverviewMetadata = new LeaveOverview();
                        leaveOverviewMetadata.leaveTypeID = leaveOverview.getLeaveTypeID();
                        leaveOverviewMetadata.leaveType = leaveOverview.getLeaveType();
                        leaveOverviewMetadata.entitlement = leaveOverview.getEntitlement();
                        leaveOverviewMetadata.leavesTaken = leaveOverview.getLeavesTaken();
                        leaveOverviewMetadata.leaveBalance = leaveOverview.getLeaveBalance();
                        leaveOverviewMetadata.leavesPending = leaveOverview.getLeavesPending();
                        leaveOverviewMetadata.leavesApproved = leaveOverview.getLeavesApproved();
                        leavesOverviewHashMap.put(leaveOverviewMetadata.leaveTypeID, leaveOverviewMetadata);
                    }
                    source.setResult(leavesOverviewHashMap);
                }
            });

        return source.getTask();
    }

    /**
     * Returns the leaveRange value the server computes for the given start and end dates and
     * sessions, through GetLeaveRangeQuery.
     */
    public Task<Double> fetchLeaveBalance(String fromDate, int fromPeriod, String toDate, int toPeriod) {
        var source = new TaskCompletionSource<Double>();

        var inputQuery = createLeaveEntry(fromDate, fromPeriod, toDate, toPeriod);

        apiClient
            .query(new GetLeaveRangeQuery(inputQuery))
            .enqueue(new ApolloCall.Callback<GetLeaveRangeQuery.Data>() {
                @Override
                public void onFailure(ApolloException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Response<GetLeaveRangeQuery.Data> response) {
                    var errors = response.errors();
                    if (errors != null) {
                        source.setException(new Exception(errors.get(errors.size() - 1).message()));
                        return;
                    }

                    var getLeaveRangeResponse = response.data().getLeaveRangeByEmpID();
                    // Unlike the other read methods, there is no null branch here; the Double is
                    // handed over exactly as the server returned it.
                    source.setResult(getLeaveRangeResponse.getLeaveRange());
                }
            });

        return source.getTask();
    }

    /**
     * Submits one leave as a single-element list to UpsertLeavesMutation. The status is always
     * sent as PENDING whatever leave.leaveStatus holds, and the leave's reason and type name are
     * not sent.
     */
    public Task<Boolean> applyLeave(LeavesTaken leave) {
        var source = new TaskCompletionSource<Boolean>();

        var leaveRequestInput = new ArrayList<LeaveRequest>();
        leaveRequestInput.add(LeaveRequest.builder()
            .setLeaveID(leave.leaveID)
            .setStartDate(leave.startDate)
            .setStartSession(leave.startSession)
            .setEndDate(leave.endDate)
            .setEndSession(leave.endSession)
            .setLeaveStatus(LeaveStatus.PENDING)
            .setRemarks(leave.remarks)
            .setLeaveTypeID(leave.leaveTypeID)
            .setCreatedTs(leave.createdTs)
            .setLastModifiedTs(leave.lastModifiedTs)
            .build()
        );

        var leaveMutation = UpsertLeavesMutation.builder()
            .input(leaveRequestInput)
            .build();

        apiClient.mutate(leaveMutation)
            .enqueue(new ApolloCall.Callback<UpsertLeavesMutation.Data>() {
                @Override
                public void onFailure(ApolloException e) {
                    source.setException(e);
                }

                @Override
                public void onResponse(Response<UpsertLeavesMutation.Data> response) {
                    var errors = response.errors();
                    if (errors != null) {
                        source.setException(new Exception(errors.get(errors.size() - 1).message()));
                        return;
                    }

                    var upsertLeavesResult = response.data().getUpsertLeaves();

                    // Uses the same true, false or exception mapping as the delete result in
                    // fetchLeaveStatus.
                    if (upsertLeavesResult.isSuccess() == false) {
                        if (upsertLeavesResult.getMessage() != null) {
                            source.setException(new Exception(upsertLeavesResult.getMessage()));
                            return;
                        } else {
                            source.setResult(false);
                            return;
                        }
                    }

                    source.setResult(true);
                }
            });

        return source.getTask();
    }

    /**
     * Deletes one leave on the server; the result is that of {@link #fetchLeaveStatus(String)}.
     */
    public Task<Boolean> deleteLeave(String leaveId) {
        return fetchLeaveStatus(leaveId);
    }
}
