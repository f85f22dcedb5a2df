package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import app.field.LeaveRequest;
import app.field.LeaveStatus;

import java.util.ArrayList;
import java.util.HashMap;

import k8.b_2;

import fenbevia.co.in.sensephone.model.LeaveOverview;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import c8.a_2;
import d8.p_2;

import app.telvonex.DeleteLeaveMutation;
import app.telvonex.GetLeaveOverviewByEmpIDQuery;
import app.telvonex.GetLeaveRangeQuery;
import app.telvonex.LeavesByEmpIdQuery;
import app.telvonex.UpsertLeavesMutation;

import xc.l_2;

public class LeaveViewModel extends BaseDataRepository {
    Application application;

    public LeaveViewModel(Application application) {
        super(application);
        this.application = application;
    }

    private LeaveRequest createLeaveEntry(String fromDate, int fromPeriod, String toDate, int toPeriod) {
        return LeaveRequest.builder()
            .startDate(fromDate)
            .startSession(fromPeriod)
            .endDate(toDate)
            .endSession(toPeriod)
            .build();
    }

    /**
     * Despite its name, this sends DeleteLeaveMutation. It completes with true on success, with
     * false when the server fails without a message, and with an error when a message is given.
     */
    public Task<Boolean> fetchLeaveStatus(String leaveId) {
        var source = new l_2<Boolean>();

        var mutation = DeleteLeaveMutation.newBuilder()
            .leaveId(leaveId)
            .build();

        apiClient
            .b(mutation)
            .b(new a_2.a_3<DeleteLeaveMutation.Data>() {
                @Override
                public void b(b_2 e) {
                    source.b(e);
                }

                @Override
                public void f(p_2<DeleteLeaveMutation.Data> response) {
                    var errors = response.c();
                    if (errors != null) {
                        // Only the last GraphQL error's message is reported; any earlier ones are
                        // dropped.
                        source.b(new Exception(errors.get(errors.size() - 1).a()));
                        return;
                    }

                    var deleteLeaveResult = response.b().getDeleteLeave();

                    if (deleteLeaveResult.getSuccess() == false) {
                        if (deleteLeaveResult.getMessage() != null) {
                            source.b(new Exception(deleteLeaveResult.getMessage()));
                            return;
                        } else {
                            source.c(false);
                            return;
                        }
                    }

                    source.c(true);
                }
            });

        return source.a();
    }

    /**
     * The result is keyed by leave id, so a later row with the same id replaces an earlier one. A
     * null leave list completes with null, not an empty map.
     */
    public Task<HashMap<String, LeavesTaken>> fetchLeavesTaken(String userId, String channelId) {
        var source = new l_2<HashMap<String, LeavesTaken>>();

        apiClient
            .d(new LeavesByEmpIdQuery(userId, channelId))
            .b(new a_2.a_3<LeavesByEmpIdQuery.LeavesData>() {
                @Override
                public void b(b_2 e) {
                    source.b(e);
                }

                @Override
                public void f(p_2<LeavesByEmpIdQuery.LeavesData> response) {
                    var errors = response.c();
                    if (errors != null) {
                        source.b(new Exception(errors.get(errors.size() - 1).a()));
                        return;
                    }

                    var leaves = response.b().getLeaves();

                    if (leaves == null) {
                        source.c(null);
                        return;
                    }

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
                        // A missing leave range is stored as zero rather than null.
                        leaveMetadata.leaveRange = BaseDataRepository.doubleOrZero(leave.getLeaveRange());
                        leavesHashMap.put(leaveMetadata.leaveID, leaveMetadata);
                    }
                    source.c(leavesHashMap);
                }
            });

        return source.a();
    }

    /**
     * The result is keyed by leave type id; a duplicate type keeps the last row. A null list
     * completes with null.
     */
    public Task<HashMap<String, LeaveOverview>> fetchLeaveOverview(String userId) {
        var source = new l_2<HashMap<String, LeaveOverview>>();

        apiClient
            .d(new GetLeaveOverviewByEmpIDQuery(userId))
            .b(new a_2.a_3<GetLeaveOverviewByEmpIDQuery.Data>() {
                @Override
                public void b(b_2 e) {
                    source.b(e);
                }

                @Override
                public void f(p_2<GetLeaveOverviewByEmpIDQuery.Data> response) {
                    var errors = response.c();
                    if (errors != null) {
                        source.b(new Exception(errors.get(errors.size() - 1).a()));
                        return;
                    }

                    var leaveOverviews = response.b().getLeaveOverviews();

                    if (leaveOverviews == null) {
                        source.c(null);
                        return;
                    }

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
                    source.c(leavesOverviewHashMap);
                }
            });

        return source.a();
    }

    /**
     * Asks the server how many leave units the given dates and sessions span; the value is passed
     * through as the server returns it.
     */
    public Task<Double> fetchLeaveBalance(String fromDate, int fromPeriod, String toDate, int toPeriod) {
        var source = new l_2<Double>();

        var inputQuery = createLeaveEntry(fromDate, fromPeriod, toDate, toPeriod);

        apiClient
            .d(new GetLeaveRangeQuery(inputQuery))
            .b(new a_2.a_3<GetLeaveRangeQuery.Data>() {
                @Override
                public void b(b_2 e) {
                    source.b(e);
                }

                @Override
                public void f(p_2<GetLeaveRangeQuery.Data> response) {
                    var errors = response.c();
                    if (errors != null) {
                        source.b(new Exception(errors.get(errors.size() - 1).a()));
                        return;
                    }

                    var getLeaveRangeResponse = response.b().getLeaveRangeByEmpID();
                    source.c(getLeaveRangeResponse.getLeaveRange());
                }
            });

        return source.a();
    }

    /**
     * Every upsert is sent with PENDING status, whatever status the passed leave holds.
     */
    public Task<Boolean> applyLeave(LeavesTaken leave) {
        var source = new l_2<Boolean>();

        var leaveRequestInput = new ArrayList<LeaveRequest>();
        leaveRequestInput.add(LeaveRequest.builder()
            .leaveId(leave.leaveID)
            .startDate(leave.startDate)
            .startSession(leave.startSession)
            .endDate(leave.endDate)
            .endSession(leave.endSession)
            .leaveStatus(LeaveStatus.PENDING)
            .remarks(leave.remarks)
            .leaveTypeId(leave.leaveTypeID)
            .createdTs(leave.createdTs)
            .lastModifiedTs(leave.lastModifiedTs)
            .build()
        );

        var leaveMutation = UpsertLeavesMutation.newBuilder()
            .leaves(leaveRequestInput)
            .build();

        apiClient.b(leaveMutation)
            .b(new a_2.a_3<UpsertLeavesMutation.Data>() {
                @Override
                public void b(b_2 e) {
                    source.b(e);
                }

                @Override
                public void f(p_2<UpsertLeavesMutation.Data> response) {
                    var errors = response.c();
                    if (errors != null) {
                        source.b(new Exception(errors.get(errors.size() - 1).a()));
                        return;
                    }

                    var upsertLeavesResult = response.b().getUpsertLeaves();

                    // Same outcome rule as the delete: true on success, false on a failure without
                    // a message, an error when a message is present.
                    if (upsertLeavesResult.isSuccess() == false) {
                        if (upsertLeavesResult.getMessage() != null) {
                            source.b(new Exception(upsertLeavesResult.getMessage()));
                            return;
                        } else {
                            source.c(false);
                            return;
                        }
                    }

                    source.c(true);
                }
            });

        return source.a();
    }

}
