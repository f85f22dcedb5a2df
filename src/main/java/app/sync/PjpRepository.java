/*
 * Reads and writes journey plans through the primary Apollo client, each call wrapped in a
 * TaskCompletionSource. fetchPjps maps the selection mode onto the server's TaskScope, queries a
 * date range and converts every returned plan and visit through toPjp. syncPjpWithVisits flattens
 * a PjpV2 and its visits into a PjpVisitRecord for the upsert mutation and returns the server's
 * success flag and message. syncPjp is the same call under another name.
 */
package app.sync;

import android.app.Application;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import app.field.ClientEntity;
import app.field.PjpVisitRecord;
import app.field.TaskScope;
import app.telvonex.GetPjpWithinDateRangeQuery;
import app.telvonex.UpsertPjpMutation;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.pjp.PjpV2;
import fenbevia.co.in.sensephone.model.pjp.SyncPjpResponse;
import fenbevia.co.in.sensephone.model.pjp.Visit;

/**
 * Journey plans on the server: the plans of a date range (GQL GetPjpWithinDateRange) and the
 * upsert of one plan with its visits (GQL UpsertPjp). Nothing is kept on the device.
 */
public class PjpRepository extends BaseDataRepository {

    public PjpRepository(Application application) {
        super(application);
    }

    public Task<List<PjpV2>> fetchPjps(String startDate, String endDate, AppUtils.TaskSelectionMode mode) {
        TaskCompletionSource<List<PjpV2>> tcs = new TaskCompletionSource<>();
        // The mode is converted by name: TaskSelectionMode.X becomes TaskScope.X. The two enums
        // must keep matching constant names or valueOf throws IllegalArgumentException.
        // Input.fromNullable wraps the value even when the mode is null.
        GetPjpWithinDateRangeQuery query = new GetPjpWithinDateRangeQuery(startDate, endDate,
                Input.fromNullable(mode != null ? TaskScope.valueOf(mode.name()) : null));
        primaryApiClient.query(query).enqueue(new ApolloCall.Callback<GetPjpWithinDateRangeQuery.Data>() {
            @Override
            public void onResponse(Response<GetPjpWithinDateRangeQuery.Data> response) {
                // Any error fails the task with the first message. A reply with neither errors nor
                // data fails with "No data".
                if (response.hasErrors() || response.getData() == null) {
                    tcs.setException(new Exception(response.hasErrors()
                            ? response.getErrors().get(0).getMessage() : "No data"));
                    return;
                }
                List<PjpV2> pjps = new ArrayList<>();
                // A null plan list gives an empty result rather than a failure, so callers cannot
                // tell no plans from a missing field.
                if (response.getData().getPjps() != null)
                    for (GetPjpWithinDateRangeQuery.Pjp pjp : response.getData().getPjps())
                        pjps.add(toPjp(pjp));
                tcs.setResult(pjps);
            }

            @Override
            public void onFailure(ApolloException e) {
                tcs.setException(e);
            }
        });
        return tcs.getTask();
    }

    /**
     * Static and stateless, so the callback can call it once per plan without touching the
     * repository.
     */
    private static PjpV2 toPjp(GetPjpWithinDateRangeQuery.Pjp from) {
        PjpV2 pjp = new PjpV2();
        pjp.pjpID = from.getPjpID();
        pjp.status = from.getStatus();
        pjp.createdTs = longOrZero(from.getCreatedTs());
        pjp.lastModifiedTs = longOrZero(from.getLastModifiedTs());
        pjp.admin = from.getAdmin();
        pjp.reason = from.getReason();
        // The date scalar is turned into its string form; a missing date stays null.
        pjp.date = from.getDate() != null ? from.getDate().toString() : null;
        // Always a fresh list, so pjp.visits is never null after mapping, even when the reply has
        // no visits.
        pjp.visits = new ArrayList<>();
        if (from.getVisits() != null)
            for (GetPjpWithinDateRangeQuery.Visit2 v : from.getVisits()) {
                Visit visit = new Visit(v.getClientID());
                visit.clientName = v.getClientName();
                visit.address = v.getAddress();
                visit.phoneNumber = v.getPhoneNumber();
                visit.employeeID = intOrZero(v.getEmployeeID());
                // The custom entity is optional. When it is absent, both custom fields keep
                // whatever Visit starts with.
                if (v.getCustomEntity() != null) {
                    visit.customEntityID = v.getCustomEntity().getCustomEntityID();
                    visit.customEntityName = v.getCustomEntity().getCustomEntityName();
                }
                pjp.visits.add(visit);
            }
        return pjp;
    }

    /** Sends the plan, its visits and its delete mark as they are. */
    public Task<SyncPjpResponse> syncPjpWithVisits(PjpV2 pjp) {
        // Each Visit is reduced to its client id and, when present, its custom entity id. Name,
        // address, phone and employee are not part of the input.
        List<ClientEntity> visits = new ArrayList<>();
        if (pjp.visits != null)
            for (Visit visit : pjp.visits) {
                ClientEntity.ClientEntityBuilder entity = ClientEntity.builder().setClientId(visit.clientID);
                // Only a non-null custom entity id is passed to the builder.
                if (visit.customEntityID != null) entity.setCustomEntityId(visit.customEntityID);
                visits.add(entity.build());
            }
        // Every plan field is copied as it is, toDelete included. A removal is therefore sent as
        // this same upsert with the mark set.
        PjpVisitRecord record = PjpVisitRecord.newBuilder()
                .setPjpID(pjp.pjpID)
                .setStatus(pjp.status)
                .setCreatedTs(pjp.createdTs)
                .setLastModifiedTs(pjp.lastModifiedTs)
                .setDate(pjp.date)
                .setToDelete(pjp.toDelete)
                .setVisits(visits)
                .build();
        TaskCompletionSource<SyncPjpResponse> tcs = new TaskCompletionSource<>();
        primaryApiClient.mutate(new UpsertPjpMutation(record)).enqueue(new ApolloCall.Callback<UpsertPjpMutation.UpsertPjpMutationData>() {
            @Override
            public void onResponse(Response<UpsertPjpMutation.UpsertPjpMutationData> response) {
                // Unlike fetchPjps, a missing payload completes the task instead of failing it.
                // The result is success false with the first error's message, or a null message
                // when the server sent no errors.
                if (response.getData() == null || response.getData().getUpsertPjp() == null) {
                    tcs.setResult(new SyncPjpResponse(false, response.hasErrors()
                            ? response.getErrors().get(0).getMessage() : null));
                    return;
                }
                UpsertPjpMutation.UpsertPjp result = response.getData().getUpsertPjp();
                // The server's success flag and message pass through unchanged, so a refused
                // upsert still arrives as a completed task.
                tcs.setResult(new SyncPjpResponse(result.getSuccess(), result.getMessage()));
            }

            @Override
            public void onFailure(ApolloException e) {
                tcs.setException(e);
            }
        });
        return tcs.getTask();
    }

    /** An edit is sent the same way as a new plan: the server upserts by pjpID. */
    public Task<SyncPjpResponse> syncPjp(PjpV2 pjp) {
        return syncPjpWithVisits(pjp);
    }
}
