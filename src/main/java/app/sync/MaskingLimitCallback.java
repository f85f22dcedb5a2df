package app.sync;

import app.clientmap.SyncResult;
import app.telvonex.IsMaskingLimitReachedQuery;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import com.google.android.gms.tasks.TaskCompletionSource;

// Callback for masking limit operations
// Handles the response from the server regarding the masking limit
class MaskingLimitCallback extends ApolloCall.Callback<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> {
    // Reference to the repository that initiated the request
    final ClientDataRepository repository;
    // Task completion source to complete when operation finishes
    final TaskCompletionSource<SyncResult> completion;

    /**
     * Creates callback to handle masking limit query
     *
     * @param repository Parent repository instance
     * @param completion Task completion source
     */
    MaskingLimitCallback(
            ClientDataRepository repository,
            TaskCompletionSource<SyncResult> completion) {
        this.repository = repository;
        this.completion = completion;
    }

    /**
     * Handles network or other failures when fetching masking limit
     * Simply propagates the exception to the task completion source
     *
     * @param e Exception that occurred during the operation
     */
    @Override
    public void onFailure(ApolloException e) {
        completion.setException(e);
    }

    /**
     * Processes server response for masking limit query
     * Checks for errors in the response
     * If no errors, extracts the masking limit status from the data
     * and completes the task with result or exception accordingly
     *
     * @param response Parsed response containing masking limit status
     */
    @Override
    public void onResponse(Response<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> response) {
        List<Error> errors = response.errors();
        if (errors != null && !errors.isEmpty()) {
            // Only the first error message reaches the caller.
            Error error = errors.get(0);
            completion.setException(new Exception(error.message()));
        } else {
            IsMaskingLimitReachedQuery.IsMaskingLimitReachedData data = response.data();
            if (data != null) {
                boolean masked = data.getMaskingLimitReached();
                completion.setResult(SyncResult.fromBoolean(masked));
            } else {
                // A response with neither errors nor data is reported as a failure, not as "limit
                // not reached".
                completion.setException(new Exception("Error: While fetching masking limit"));
            }
        }
    }
}
